// Stand-in for Minecraft's SoundEvents, with the one sound the mod plays.
package net.minecraft;

/** The game's sounds. */
public class class_3417 {
    /** The experience orb pickup sound. */
    public static final class_6880<class_3414> field_15204 = new class_6880<>(new class_3414("entity.experience_orb.pickup"));
}
