// Stand-in for Retrofit's @POST annotation (working replacement, read by k.c0).
package k.i0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface o {
    String value();
}
