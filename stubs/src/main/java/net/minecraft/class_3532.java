// Stand-in for Minecraft's MathHelper.
package net.minecraft;

/** Math helpers. */
public class class_3532 {
    /** Clamps a value into min..max. */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Floors a value to an int. */
    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }
}
