// Stand-in for Minecraft's SoundEvent.
package net.minecraft;

/** A sound, named by its id. */
public record class_3414(String id) {
}
