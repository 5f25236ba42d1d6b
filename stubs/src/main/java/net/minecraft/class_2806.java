// Stand-in for Minecraft's ChunkStatus: the stages a chunk passes through, in order.
package net.minecraft;

/** A chunk's generation stage. */
public enum class_2806 {
    field_12798, field_16423, field_16422, field_12794, field_12804, field_12796,
    field_12801, field_12795, field_44633, field_12805, field_12786, field_12803
}
