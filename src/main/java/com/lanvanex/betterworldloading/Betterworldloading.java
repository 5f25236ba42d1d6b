package com.lanvanex.betterworldloading;

import net.fabricmc.api.ModInitializer;

/**
 * Common initializer for the Better World Loading mod.
 * Loaded on both client and server environments.
 */
public class Betterworldloading implements ModInitializer {

    /**
     * Initializes common mod functionality.
     * Currently, no common-side features are needed for Better World Loading.
     */
    @Override
    public void onInitialize() {

    }
}
