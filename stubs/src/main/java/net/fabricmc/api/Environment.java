// Stand-in for Fabric Loader's Environment annotation.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class as present on one side only. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    /** The side the class is present on. */
    EnvType value();
}
