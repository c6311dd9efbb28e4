// Stand-in for Retrofit's GsonConverterFactory (working replacement): carries the Gson k.c0 uses.
package k.h0.a;

import c.d.e.i_2;

public class a_2 {
    public final i_2 gson;

    public a_2(i_2 gson) {
        this.gson = gson;
    }
}
