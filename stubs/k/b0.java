// Stand-in for retrofit2.Response as the obfuscated code reads it (working replacement): a is the
// raw response (q its code), b the body.
package k;

import retrofit2.Response;

public final class b0<T> {
    public final Raw a;
    public final T b;

    b0(Response<T> response) {
        a = new Raw(response.code());
        b = response.body();
    }

    public static final class Raw {
        public final int q;

        Raw(int code) {
            q = code;
        }
    }
}
