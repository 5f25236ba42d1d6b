package com.lanvanex.betterworldloading.config;

import eu.midnightdust.lib.config.MidnightConfig;

/**
 * Configuration class for Better World Loading using MidnightConfig.
 * Provides config options for enabling/disabling loading sound effects and chunk info display.
 */
public class BWLMidnightConfig extends MidnightConfig {
    /**
     * Config category for all entries.
     */
    public static final String ENTRIES = "entries";

    /**
     * Boolean config entry to enable or disable the loading sound effect.
     */
    @Entry(category = ENTRIES)
    public static boolean enableLoadingSound = true;

    /**
     * Boolean config entry to enable or disable the chunk info display.
     */
    @Entry(category = ENTRIES)
    public static boolean enableChunkInfo = true;
}
