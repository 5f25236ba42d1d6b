package com.lanvanex.betterworldloading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvanex.betterworldloading.client.BetterworldloadingClient;
import com.lanvanex.betterworldloading.config.BWLMidnightConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the mod through the stand-in launcher, which applies its mixins to the loading screen,
 * and checks what that screen drew and played while a world loaded.
 */
class BetterWorldLoadingTest {
    /** The mod's config file, under the test's working directory. */
    private static final Path CONFIG = Path.of("config", "betterworldloading.json");

    /** Both entries back at their defaults, and no stored file. */
    @BeforeEach
    void defaults() throws Exception {
        BWLMidnightConfig.enableChunkInfo = true;
        BWLMidnightConfig.enableLoadingSound = true;
        Files.deleteIfExists(CONFIG);
    }

    /** Stores {@code config} as the mod's config file. */
    private static void store(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
    }

    /** Runs the launcher after storing {@code config} (nothing where null) and returns what it printed. */
    private static String run(String config, String... args) throws Exception {
        if (config != null) store(config);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Launcher.main(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString().replace(System.lineSeparator(), "\n");
    }

    /** The lines printed for one tick's two frames. */
    private static List<String> tick(String output, int tick) {
        List<String> lines = List.of(output.split("-- tick ")[tick + 1].split("\n"));
        return lines.subList(1, lines.size());
    }

    @Test
    void barReplacesTheChunkMap() throws Exception {
        String output = run(null, "3");
        String bar = "fill 300,237 500,243 FF333333";
        String line = "text \"0/9 chunks\" centred 400,247 FFFFFF";
        // At 0 % the fill has no width, and no chunk-map fill is drawn beside the bar.
        String empty = "fill 301,238 301,242 FFBBBBBB";
        assertEquals(List.of(bar, empty, line, bar, empty, line), tick(output, 0));
        // 33 % fills floor(0.33 * 200) = 66 pixels, drawn 64 wide inside the border.
        assertTrue(tick(output, 13).contains("fill 301,238 365,242 FFBBBBBB"), output);
    }

    @Test
    void chunkLineCountsLoadedChunks() throws Exception {
        assertTrue(tick(run(null, "3"), 13).contains("text \"3/9 chunks\" centred 400,247 FFFFFF"));
        assertFalse(run(null, "0").contains("chunks"));
    }

    @Test
    void legendListsPresentStagesInTableOrder() throws Exception {
        String frame = String.join("\n", tick(run(null, "3"), 3));
        int empty = frame.indexOf("fill 370,264 378,272 FF545454\ntext \"Empty: 3\" at 382,264 FFFFFF");
        int starts = frame.indexOf("text \"Structure Starts: 2\" at 349,275");
        int references = frame.indexOf("text \"Structure References: 1\" at 337,286");
        assertTrue(empty >= 0 && empty < starts && starts < references, frame);
        assertFalse(frame.contains("Biomes"), frame);

        String off = run("{\"enableChunkInfo\": false}", "3");
        assertTrue(off.lines().filter(l -> l.startsWith("text")).allMatch(l -> l.contains(" chunks\"")), off);
    }

    @Test
    void soundPlaysOncePerRise() throws Exception {
        for (int load = 0; load < 2; load++) {
            // The second load starts at 0 %, which resets the baseline the first one left at 100 %.
            String output = run(null, "3");
            assertEquals(4, output.lines().filter(l -> l.startsWith("sound ")).count(), output);
            assertFalse(String.join("\n", tick(output, 12)).contains("sound"), output);
            assertEquals(1, tick(output, 13).stream().filter(l -> l.equals("sound entity.experience_orb.pickup pitch 1.5 volume 0.7")).count());
        }
        assertFalse(run("{\"enableLoadingSound\": false}", "3").contains("sound"));
    }

    @Test
    void configFileSetsTheEntries() throws Exception {
        store("{\"enableChunkInfo\": false}");
        new BetterworldloadingClient().onInitializeClient();
        assertFalse(BWLMidnightConfig.enableChunkInfo);
        assertTrue(BWLMidnightConfig.enableLoadingSound);
        String stored = Files.readString(CONFIG);
        assertTrue(stored.contains("\"enableChunkInfo\": false") && stored.contains("\"enableLoadingSound\": true"), stored);

        defaults();
        store("{ not json");
        new BetterworldloadingClient().onInitializeClient();
        assertTrue(BWLMidnightConfig.enableChunkInfo && BWLMidnightConfig.enableLoadingSound);
    }

    @Test
    void dataGenerationMakesOneEmptyPack() throws Exception {
        Path folder = Path.of("datagen-out");
        Files.deleteIfExists(folder);
        assertTrue(run(null, "datagen", folder.toString()).contains("1 pack(s), 0 provider(s)"));
        assertEquals(0, new File(folder.toString()).list().length);
    }
}
