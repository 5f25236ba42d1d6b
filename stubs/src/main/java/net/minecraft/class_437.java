// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A screen with a size and child elements. */
public abstract class class_437 {
    /** The screen's width. */
    public int field_22789;
    /** The screen's height. */
    public int field_22790;
    /** The screen's child elements. */
    private final List<Object> children = new ArrayList<>();

    /** The screen's child elements. */
    public List<Object> method_25396() {
        return children;
    }
}
