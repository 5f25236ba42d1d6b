package com.lanvanex.betterworldloading.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator entrypoint for the Better World Loading mod.
 * Currently initializes the data generation pack, but contains no generated data.
 */
public class BetterworldloadingDataGenerator implements DataGeneratorEntrypoint {
	/**
	 * Called by Fabric Loader during the data generation phase.
	 *
	 * @param fabricDataGenerator provided {@link FabricDataGenerator} used for registering data providers
	 */
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// Creating the pack is required before any provider could be added; with none added, the
		// run produces an empty pack.
		fabricDataGenerator.createPack();
	}
}
