// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint the launcher calls.
package net.fabricmc.api;

/** A mod's client entrypoint. */
public interface ClientModInitializer {
    /** Called once on the client after the common entrypoints. */
    void onInitializeClient();
}
