// Stand-in for MidnightLib's MidnightConfig: reads and writes config/<modId>.json with Gson; no config screen.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;

/** Base class of a mod's config; its public static {@link Entry} fields are the entries. */
public abstract class MidnightConfig {
    /** Marks a public static field as a config entry, named by the field. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        /** The category the entry is listed under. */
        String category() default "default";
    }

    /**
     * Loads {@code config/<modId>.json} from the game directory into the entries of {@code config},
     * then writes every entry back, so the first start creates the file with the defaults.
     * A missing or unreadable file leaves every default.
     */
    public static void init(String modId, Class<? extends MidnightConfig> config) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Path file = Path.of("config", modId + ".json");
        JsonObject stored = new JsonObject();
        try {
            stored = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException | JsonParseException | IllegalStateException e) {
            // Keeps the defaults, as the file is missing or not a JSON object.
        }
        JsonObject written = new JsonObject();
        try {
            for (Field field : config.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || !field.isAnnotationPresent(Entry.class)) continue;
                if (stored.has(field.getName())) {
                    field.set(null, gson.fromJson(stored.get(field.getName()), field.getGenericType()));
                }
                written.add(field.getName(), gson.toJsonTree(field.get(null)));
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, gson.toJson(written));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
