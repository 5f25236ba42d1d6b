// Stand-in for Minecraft's PositionedSoundInstance.
package net.minecraft;

/** A sound to play at a pitch and volume. */
public record class_1109(class_3414 sound, float pitch, float volume) {
    /** Makes a non-positional sound instance. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }
}
