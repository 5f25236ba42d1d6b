// Stand-in for Minecraft's DrawContext: prints each fill and text instead of rendering it.
package net.minecraft;

/** Draws onto the screen, here by printing each call. */
public class class_332 {
    /** Fills the rectangle from x1, y1 to x2, y2 with an ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d %d,%d %08X%n", x1, y1, x2, y2, color);
    }

    /** Draws text centred on x. */
    public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.printf("text \"%s\" centred %d,%d %06X%n", text, x, y, color);
    }

    /** Draws text from x. */
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.printf("text \"%s\" at %d,%d %06X%n", text, x, y, color);
    }
}
