// Stand-in for Fabric API's FabricDataGenerator: keeps the packs a mod creates and runs their providers.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Collects the packs of a data generation run and writes them into one output folder. */
public class FabricDataGenerator {
    /** The folder every pack's providers write into. */
    private final Path output;
    /** The packs created so far, in order. */
    private final List<Pack> packs = new ArrayList<>();

    /** Made by the host for the mod, writing into {@code output}. */
    public FabricDataGenerator(Path output) {
        this.output = output;
    }

    /** Creates a new, empty pack and keeps it for the run. */
    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** Makes the output folder, lets every provider write into it and reports what ran. */
    public void run() throws IOException {
        Files.createDirectories(output);
        int providers = 0;
        for (Pack pack : packs) {
            for (Consumer<Path> provider : pack.providers) {
                provider.accept(output);
                providers++;
            }
        }
        System.out.printf("Data generation: %d pack(s), %d provider(s), output in %s%n", packs.size(), providers, output);
    }

    /** One pack; each provider writes its files into the output folder it is given. */
    public static class Pack {
        /** The pack's providers; the mod adds none. */
        final List<Consumer<Path>> providers = new ArrayList<>();
    }
}
