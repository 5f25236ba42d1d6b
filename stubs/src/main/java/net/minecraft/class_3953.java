// Stand-in for Minecraft's WorldGenerationProgressTracker over a square of spawn chunks.
package net.minecraft;

/** Records the stage of every chunk in a side by side grid. */
public class class_3953 {
    /** The stage of each chunk, null where it has none yet. */
    private final class_2806[][] stages;

    /** Makes a tracker for a {@code side} by {@code side} grid with no chunk started. */
    public class_3953(int side) {
        stages = new class_2806[side][side];
    }

    /** Records the stage a chunk has reached. */
    public void setChunkStatus(int x, int z, class_2806 status) {
        stages[x][z] = status;
    }

    /** The side of the chunk grid. */
    public int method_17678() {
        return stages.length;
    }

    /** The stage of the chunk at x, z of the grid, null where none yet. */
    public class_2806 method_17676(int x, int z) {
        return stages[x][z];
    }

    /** The share of chunks that are Full, as a floored percentage. */
    public int method_17679() {
        int full = 0;
        for (class_2806[] row : stages) {
            for (class_2806 status : row) {
                if (status == class_2806.field_12803) full++;
            }
        }
        return stages.length == 0 ? 0 : full * 100 / (stages.length * stages.length);
    }
}
