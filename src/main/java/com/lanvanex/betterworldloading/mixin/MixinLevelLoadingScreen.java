package com.lanvanex.betterworldloading.mixin;

import com.lanvanex.betterworldloading.config.BWLMidnightConfig;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_2806;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3928;
import net.minecraft.class_3953;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin for modifying the behavior and appearance of the level loading screen.
 * This mixin replaces the chunk map rendering with a custom progress bar and optionally displays chunk status information.
 *
 * It also handles playing a sound effect as loading progresses, based on the {@code enableLoadingSound} field in {@link BWLMidnightConfig}.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_3928.class)
public abstract class MixinLevelLoadingScreen {

    /**
     * The last known progress of chunk loading as a float between 0.0 and 1.0.
     * Used to determine when sound should be triggered.
     */
    @Unique
    private static float lastProgress = -1.0F;

    /**
     * Replaces the verbose chunk map rendering with a minimal progress bar and optionally renders chunk status info if enabled in config.
     *
     * @param context  The {@link class_332} used to render elements.
     *                 This provides access for drawing shapes, and text within the chunk progress view.
     * @param tracker  The {@link class_3953} which provides world generation status data including chunk completion percentage.
     * @param centerX  The X coordinate of the center of the chunk map area.
     *                 Used as the horizontal anchor point for both the progress bar and text elements.
     * @param centerY  The Y coordinate of the center of the chunk map area.
     *                 Used as the vertical anchor for the progress bar.
     * @param pixelSize The pixel size of the original chunk map. Unused.
     * @param pixelMargin  The pixel margin of the original chunk map. Unused.
     */
    @Redirect(method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screen/world/LevelLoadingScreen;drawChunkMap(Lnet/minecraft/client/gui/DrawContext;Lnet/minecraft/server/WorldGenerationProgressTracker;IIII)V"))
    private void replaceChunkMapWithBar(class_332 context, class_3953 tracker,
                                        int centerX, int centerY, int pixelSize, int pixelMargin) {
        // Dimensions for the progress bar
        int barWidth = 200; // Total width of the progress bar
        int barHeight = 6;  // Height of the progress bar
        int x0 = centerX - barWidth / 2; // X coordinate of the bar (centered)
        int y0 = centerY - barHeight / 2; // Y coordinate of the bar (centered)

        // Draw the background of the progress bar
        context.method_25294(x0, y0,
                x0 + barWidth, y0 + barHeight,
                0xFF333333); // Dark gray background

        // Calculate the filled portion of the bar based on chunk loading progress
        float progress = class_3532.method_15363(tracker.method_17679() / 100f, 0f, 1f);
        // Rounds down, so the bar only shows full at exactly 100 percent; for example, 0.995 times
        // 200 gives 199 pixels.
        int filledWidth = class_3532.method_15375(progress * barWidth);
        // The fill is inset one pixel on each side; max keeps the right edge from passing left of
        // the start at low progress, so at zero nothing visible is drawn.
        context.method_25294(
                x0 + 1, y0 + 1, // Start slightly inside the bar for padding
                x0 + 1 + Math.max(filledWidth - 2, 0), y0 + barHeight - 1, // End slightly inside the bar
                0xFFBBBBBB // Light gray fill
        );

        // Render text indicating the number of chunks loaded out of total; the tracker reports the
        // side of the square chunk grid, so the total is its square.
        int chunkGridSize = tracker.method_17678(); // Pull the chunk grid size from the tracker
        int totalChunks = chunkGridSize * chunkGridSize;
        // Skips all text and status counting when the tracker reports no chunks, which also avoids
        // an empty grid loop.
        if (totalChunks > 0) {
            class_310 client = class_310.method_1551();
            class_327 textRenderer = client.field_1772;

            // Calculate the current number of loaded chunks
            int currentChunks = Math.round(progress * totalChunks);
            String text = String.format("%d/%d chunks", currentChunks, totalChunks);
            int textY = y0 + barHeight + 4; // Position text below the bar
            context.method_25300(textRenderer, text, centerX, textY, 0xFFFFFF);

            // Count chunks per status
            Map<class_2806, Integer> statusCounts = new HashMap<>();
            // The loop visits each cell of the square grid, one chunk per cell.
            // Cost grows with the square of the size and runs on every frame the screen renders.
            for (int x = 0; x < chunkGridSize; ++x) {
                for (int z = 0; z < chunkGridSize; ++z) {
                    // Get the status of each chunk
                    class_2806 status = tracker.method_17676(x, z);
                    // Increment the count for this status
                    statusCounts.put(status, statusCounts.getOrDefault(status, 0) + 1);
                }
            }

            // Define all possible chunk statuses and their associated colors
            Object[][] statusEntries = {
                    {class_2806.field_12798, "Empty", 0xFF545454},
                    {class_2806.field_16423, "Structure Starts", 0xFF999999},
                    {class_2806.field_16422, "Structure References", 0xFF5F6191},
                    {class_2806.field_12794, "Biomes", 0xFF80B252},
                    {class_2806.field_12804, "Noise", 0xFFD1D1D1},
                    {class_2806.field_12796, "Surface", 0xFF726809},
                    {class_2806.field_12801, "Carvers", 0xFF303572},
                    {class_2806.field_12795, "Features", 0xFF21C600},
                    {class_2806.field_44633, "Initialize Light", 0xFFCCCCCC},
                    {class_2806.field_12805, "Light", 0xFFFFE0A0},
                    {class_2806.field_12786, "Spawn", 0xFFF26060},
                    {class_2806.field_12803, "Full", 0xFFFFFFFF}
            };

            // Only render chunk info text if enabled in config
            if (BWLMidnightConfig.enableChunkInfo) {
                // The list starts one line height plus an 8 pixel gap below the count text.
                int startY = textY + textRenderer.field_2000 + 8; // Starting Y position for chunk info
                int lineHeight = textRenderer.field_2000 + 2; // Height between lines
                int squareSize = 8; // Size of color squares
                int squareMargin = 4; // Margin between square and text

                // Rows follow the order of this table, not the order of the map, so the display
                // order stays stable between frames.
                for (Object[] entry : statusEntries) {
                    class_2806 status = (class_2806) entry[0];
                    String name = (String) entry[1];
                    int color = (int) entry[2];
                    int count = statusCounts.getOrDefault(status, 0);

                    // Statuses missing from the map count as zero and take no row, so the list
                    // only grows as stages appear.
                    if (count == 0) continue; // Skip statuses with zero count

                    // Format the text for display
                    String displayText = String.format("%s: %d", name, count);
                    int textWidth = textRenderer.method_1727(displayText);
                    int totalWidth = squareSize + squareMargin + textWidth;
                    // Centers the square and the text together as one unit around centerX.
                    int startX = centerX - totalWidth / 2;

                    // Draw the color square
                    context.method_25294(startX, startY, startX + squareSize, startY + squareSize, color);
                    // Draw the text next to the square
                    context.method_25303(textRenderer, displayText, startX + squareSize + squareMargin, startY, 0xFFFFFF);
                    startY += lineHeight; // Move to the next line
                }
            }
        }

        // The sound runs from the clamped progress even when the chunk total is zero, so it does
        // not depend on the text branch.
        if (BWLMidnightConfig.enableLoadingSound) {
            handleProgressSounds(progress);
        }
    }

    /**
     * Plays a sound whenever the progress value *increases* from the last recorded step.
     * This method avoids repeated triggers on the same progress value and ensures a single sound plays per increment.
     *
     * @param currentProgress The current chunk progress as a float between 0 and 1.
     */
    @Unique
    private void handleProgressSounds(float currentProgress) {
        // Reset progress if we start fresh
        if (currentProgress == 0.0F) {
            // A zero reading marks a new load, so the next nonzero reading only primes the state
            // and plays nothing.
            lastProgress = -1.0F;
            return;
        }

        // First run handling
        if (lastProgress == -1.0F) {
            // The first nonzero value is stored without sound, which keeps a load that resumes
            // partway from chiming at once.
            lastProgress = currentProgress;
            return;
        }

        // Only play sound if progress increased
        if (currentProgress > lastProgress) {
            // Plays at most once per render call and only on a strict increase; a drop in progress
            // neither plays nor updates the stored value.
            class_310.method_1551().method_1483().method_4873(
                    class_1109.method_4757(
                            class_3417.field_15204.comp_349(), // Sound event
                            1.5f, // Pitch
                            0.7f // Volume
                    )
            );

            // The field is static, so the stored value carries across screen instances until a
            // zero reading resets it.
            lastProgress = currentProgress; // Remember the new progress
        }
    }
}
