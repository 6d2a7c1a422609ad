// Stand-in for SpongeAPI's @Plugin: the stand-in server reads its id at run time.
package org.spongepowered.api.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {
    String id();
    String name() default "";
    String description() default "";
    String url() default "";
    String[] authors() default {};
}
