// Stand-in for Minecraft's client start: loads a square spawn area on the loading screen, a frame per tick.
package net.minecraft.client.main;

import net.minecraft.class_2806;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3928;
import net.minecraft.class_3953;

/** Starts the client and loads a world. */
public class Main {
    /**
     * Loads an N by N spawn area, N from the first argument (3 by default): a wave from one
     * corner moves each chunk one stage per tick until all are Full, and the screen renders
     * twice a tick, as the game draws frames more often than the world ticks.
     */
    public static void main(String[] args) {
        int side = args.length > 0 ? Integer.parseInt(args[0]) : 3;
        new class_310();
        class_3953 tracker = new class_3953(side);
        class_3928 screen = new class_3928(tracker, 800, 480);
        class_332 context = new class_332();
        class_2806[] stages = class_2806.values();
        for (int tick = 0; tick <= 2 * side + stages.length - 2; tick++) {
            for (int x = 0; x < side; x++) {
                for (int z = 0; z < side; z++) {
                    int stage = Math.min(tick - x - z - 1, stages.length - 1);
                    if (stage >= 0) tracker.setChunkStatus(x, z, stages[stage]);
                }
            }
            System.out.printf("-- tick %d: %d%%%n", tick, tracker.method_17679());
            screen.render(context, 0, 0, 0f);
            screen.render(context, 0, 0, 0.5f);
        }
    }
}
