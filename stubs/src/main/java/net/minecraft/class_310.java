// Stand-in for Minecraft's MinecraftClient: the running client with its text renderer and sound manager.
package net.minecraft;

/** The game client. */
public class class_310 {
    /** The running client. */
    private static class_310 instance;
    /** The client's text renderer. */
    public final class_327 field_1772 = new class_327();
    /** The client's sound manager. */
    private final class_1144 soundManager = new class_1144();

    /** Makes the client and makes it the running one. */
    public class_310() {
        instance = this;
    }

    /** The running client. */
    public static class_310 method_1551() {
        return instance;
    }

    /** The client's sound manager. */
    public class_1144 method_1483() {
        return soundManager;
    }
}
