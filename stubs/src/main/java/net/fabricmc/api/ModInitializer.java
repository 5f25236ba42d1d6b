// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint the launcher calls.
package net.fabricmc.api;

/** A mod's common entrypoint. */
public interface ModInitializer {
    /** Called once when the mod is loaded. */
    void onInitialize();
}
