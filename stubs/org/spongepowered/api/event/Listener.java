// Stand-in for SpongeAPI's @Listener: the stand-in server posts events to the methods it marks.
package org.spongepowered.api.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Listener {
}
