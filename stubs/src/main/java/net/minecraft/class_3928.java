// Stand-in for Minecraft's LevelLoadingScreen: draws the chunk map of a world load, one fill per chunk.
package net.minecraft;

/** The screen shown while a world loads. */
public class class_3928 extends class_437 {
    /** The progress of the world being loaded. */
    private final class_3953 progressProvider;

    /** Makes the screen for a load and a screen size. */
    public class_3928(class_3953 progressProvider, int width, int height) {
        this.progressProvider = progressProvider;
        this.field_22789 = width;
        this.field_22790 = height;
    }

    /** Renders a frame: the chunk map at the centre. */
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        drawChunkMap(context, progressProvider, field_22789 / 2, field_22790 / 2, 2, 0);
    }

    /** Draws one square per chunk, coloured by its stage, centred on x, y. */
    public static void drawChunkMap(class_332 context, class_3953 tracker, int x, int y, int pixelSize, int pixelMargin) {
        int side = tracker.method_17678();
        int cell = pixelSize + pixelMargin;
        int x0 = x - side * cell / 2;
        int y0 = y - side * cell / 2;
        for (int i = 0; i < side; i++) {
            for (int j = 0; j < side; j++) {
                class_2806 status = tracker.method_17676(i, j);
                // Stages are shown as shades of grey by ordinal here, whereas Minecraft takes each
                // stage's colour from a fixed table.
                int shade = status == null ? 0 : (status.ordinal() + 1) * 0x15;
                context.method_25294(x0 + i * cell, y0 + j * cell, x0 + i * cell + pixelSize, y0 + j * cell + pixelSize,
                        0xFF000000 | shade * 0x010101);
            }
        }
    }
}
