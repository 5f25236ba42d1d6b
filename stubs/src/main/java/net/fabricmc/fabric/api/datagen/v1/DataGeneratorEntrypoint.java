// Stand-in for Fabric API's DataGeneratorEntrypoint: the "fabric-datagen" entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/** A mod's data generation entrypoint. */
public interface DataGeneratorEntrypoint {
    /** Called in a data generation run with the generator the mod adds its packs to. */
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
