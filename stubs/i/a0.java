// Stand-in for OkHttp's HttpUrl (obfuscated name; working replacement): wraps a real okhttp3.HttpUrl.
package i;

import java.util.List;

import okhttp3.HttpUrl;

public final class a0 {
    public final HttpUrl url;
    public final List<String> i_3;

    a0(HttpUrl url) {
        this.url = url;
        this.i_3 = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    /** HttpUrl.Builder: d(null, url) parses, a() builds. */
    public static final class a_2 {
        private HttpUrl parsed;

        public a_2 d(a0 base, String url) {
            parsed = HttpUrl.get(url);
            return this;
        }

        public a0 a() {
            return new a0(parsed);
        }
    }
}
