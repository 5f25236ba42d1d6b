// Stand-in for Minecraft's SoundManager: prints each sound instead of playing it.
package net.minecraft;

/** Plays sounds, here by printing each. */
public class class_1144 {
    /** Plays a sound instance. */
    public void method_4873(class_1109 sound) {
        System.out.printf("sound %s pitch %.1f volume %.1f%n", sound.sound().id(), sound.pitch(), sound.volume());
    }
}
