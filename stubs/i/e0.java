// Stand-in for OkHttpClient (obfuscated name; working replacement): wraps a real okhttp3 client.
package i;

import okhttp3.OkHttpClient;

public class e0 {
    public final OkHttpClient client;

    public e0(a_2 builder) {
        client = builder.builder.build();
    }

    public static class a_2 {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    }
}
