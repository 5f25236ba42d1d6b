// Stand-in for Minecraft's TextRenderer: a fixed 6 pixel wide, 9 pixel high font; draws nothing itself.
package net.minecraft;

/** Measures text. */
public class class_327 {
    /** The font height. */
    public final int field_2000 = 9;

    /** The width of a string in pixels. */
    public int method_1727(String text) {
        // Every character counts as 6 pixels here, whereas Minecraft's renderer adds up each
        // glyph's own width.
        return text.length() * 6;
    }
}
