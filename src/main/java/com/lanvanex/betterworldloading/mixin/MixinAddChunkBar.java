/*
 * Replaces the loading screen's chunk map with a centered progress bar, a chunk counter and, when
 * the config enables it, a per-status legend. A HEAD injection cancels the map drawing, and a TAIL
 * injection on render draws the replacement after the screen's own content, reading the provider
 * through the accessor interface. Each frame one clamped progress value drives the bar width, the
 * chunk count and the optional sound logic, whose last-seen progress lives in a static field
 * shared by all screen instances.
 */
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
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_3928.class, priority = Integer.MAX_VALUE)
public abstract class MixinAddChunkBar
{
    /**
     * Static, so it outlives any single screen; -1 is a sentinel meaning no progress has been
     * recorded yet.
     */
    @Unique private static float lastProgress = -1.0f;

    @Inject(method = "drawChunkMap", at = @At("HEAD"), cancellable = true)
    private static void disableChunkMap(
        class_332 graphics,
        class_3953 tracker,
        int x,
        int y,
        int pixelSize,
        int pixelMargin,
        CallbackInfo ci )
    {
        // Cancelling at HEAD skips the whole original body, so no chunk map is ever drawn.
        ci.cancel();
    }

    @Inject( method = "render", at = @At( "TAIL" ) )
    private void replaceChunkMapWithBar( class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci )
    {
        // The double cast through Object is needed because the mixin class is not a subtype of the
        // target at compile time.
        @SuppressWarnings( "DataFlowIssue" )
        class_3928 self = (class_3928) (Object) this;

        // Drop any child elements attached to the loading screen
        self.method_25396().clear();

        class_3953 tracker = ( (LevelLoadingScreenAccessor) self ).getProgressProvider();

        int barWidth = 200;
        int barHeight = 6;
        // Example: on a 320 by 240 screen, centerX is 160, x0 is 60 and y0 is 117, so the bar
        // spans 60 to 260.
        int centerX = self.field_22789 / 2;
        int centerY = self.field_22790 / 2;
        int x0 = centerX - barWidth / 2;
        int y0 = centerY - barHeight / 2;

        class_310 mc = class_310.method_1551();
        class_327 font = mc.field_1772;

        // The provider reports a percentage, so 45 becomes 0.45; clamping keeps the fill inside
        // the bar.
        float progress = class_3532.method_15363( tracker.method_17679() / 100.0f, 0.0f, 1.0f );

        graphics.method_25294( x0, y0, x0 + barWidth, y0 + barHeight, 0xFF333333 );
        int filledWidth = class_3532.method_15375( progress * barWidth );
        // The fill is inset one pixel on each side; at progress 0.5 filledWidth is 100 and the
        // fill runs from x0+1 to x0+99, while Math.max stops a negative width when filledWidth is
        // below 2.
        graphics.method_25294( x0 + 1, y0 + 1, x0 + 1 + Math.max( filledWidth - 2, 0 ), y0 + barHeight - 1, 0xFFBBBBBB );

        // The provider reports the side of the square chunk grid, so the total is its square.
        int gridSize = tracker.method_17678();
        int totalChunks = gridSize * gridSize;
        // A zero-sized grid skips the counter and the legend, but the sound logic still runs.
        if( totalChunks > 0 )
        {
            // The count is estimated from progress rather than counted: 0.5 of 121 is 60.5, which
            // rounds to 61.
            int currentChunks = Math.round( progress * totalChunks );
            String text = String.format( "%d/%d chunks", currentChunks, totalChunks );
            int textY = y0 + barHeight + 4;
            graphics.method_25300( font, text, centerX, textY, 0xFFFFFF );

            if( BWLMidnightConfig.enableChunkInfo )
            {
                // If a cell reports null, HashMap counts it under a null key that the legend never
                // reads.
                Map<class_2806, Integer> statusCounts = new HashMap<>();
                // The status grid is scanned as gridSize by gridSize cells, so the cost grows
                // with the total every frame.
                for( int i = 0; i < gridSize; i++ )
                {
                    for( int j = 0; j < gridSize; j++ )
                    {
                        class_2806 status = tracker.method_17676( i, j );
                        statusCounts.put( status, statusCounts.getOrDefault( status, 0 ) + 1 );
                    }
                }

                // Fixed display order; each row holds a status, its label and an ARGB swatch
                // color. Statuses not listed here are counted but never shown.
                Object[][] statusEntries = { { class_2806.field_12798, "Empty", 0xFF545454 }, { class_2806.field_16423, "Structure Starts", 0xFF999999 }, { class_2806.field_16422, "Structure References", 0xFF5F6191 }, { class_2806.field_12794, "Biomes", 0xFF80B252 }, { class_2806.field_12804, "Noise", 0xFFD1D1D1 }, { class_2806.field_12796, "Surface", 0xFF726809 }, { class_2806.field_12801, "Carvers", 0xFF303572 }, { class_2806.field_12795, "Features", 0xFF21C600 }, { class_2806.field_44633, "Initialize Light", 0xFFCCCCCC }, { class_2806.field_12805, "Light", 0xFFFFE0A0 }, { class_2806.field_12786, "Spawn", 0xFFF26060 }, { class_2806.field_12803, "Full", 0xFFFFFFFF } };

                int startY = textY + font.field_2000 + 8;
                int lineHeight = font.field_2000 + 2;
                int squareSize = 8;
                int squareMargin = 4;

                for( Object[] entry : statusEntries )
                {
                    class_2806 status = (class_2806) entry[0];
                    String name = (String) entry[1];
                    int color = (int) entry[2];
                    int count = statusCounts.getOrDefault( status, 0 );

                    // Skipped rows do not advance startY, so the shown rows stack without gaps.
                    if( count == 0 ) continue;

                    String displayText = String.format( "%s: %d", name, count );
                    int textWidth = font.method_1727( displayText );
                    int totalWidth = squareSize + squareMargin + textWidth;
                    // Centers the swatch, gap and text together as one unit.
                    int startX = centerX - totalWidth / 2;
                    graphics.method_25294( startX, startY, startX + squareSize, startY + squareSize, color );
                    graphics.method_25303( font, displayText, startX + squareSize + squareMargin, startY, 0xFFFFFF );

                    startY += lineHeight;
                }
            }
        }

        // While the flag is off, lastProgress is not updated and keeps its old value.
        if( BWLMidnightConfig.enableLoadingSound ) handleProgressSounds( progress );
    }

    @Unique
    private void handleProgressSounds( float currentProgress )
    {
        // Clamping returns exactly 0 at the start, so this check resets the sentinel when a new
        // load begins.
        if( currentProgress == 0.0f )
        {
            lastProgress = -1.0f;
            return;
        }

        // The first nonzero value is only recorded, with no sound; later, 0.10 then 0.15 plays a
        // sound, while a repeated 0.15 does not.
        if( lastProgress == -1.0f )
        {
            lastProgress = currentProgress;
            return;
        }
        if( currentProgress > lastProgress )
        {
            class_310.method_1551().method_1483().method_4873( class_1109.method_4757( class_3417.field_15204.comp_349(), 1.5f, 0.7f ) );
            lastProgress = currentProgress;
        }
    }
}
