package com.lanvanex.betterworldloading.client;

import com.lanvanex.betterworldloading.config.BWLMidnightConfig;

import eu.midnightdust.lib.config.MidnightConfig;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side initializer for the Better World Loading mod.
 * Initializes client-specific functionality such as configuration.
 */
public class BetterworldloadingClient implements ClientModInitializer {

    /**
     * Called when the client initializes the mod.
     * Registers configuration handling using MidnightConfig.
     */
    @Override
    public void onInitializeClient() {
        // The mod id string must match the one the config screen and stored config file are
        // registered under, and the class passed supplies every annotated entry.
        MidnightConfig.init("betterworldloading", BWLMidnightConfig.class);
    }
}
