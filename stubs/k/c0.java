// Stand-in for Retrofit (obfuscated name; working replacement): b(service) makes calls from the
// service's annotations (k.i0.o path, k.i0.k_2 headers, k.i0.a_2 body), posts the body as Gson
// JSON with OkHttp to baseUrl + path and hands the answer, parsed with Gson, to the callback
// executor.
package k;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

public class c0 {
    private final OkHttpClient client;
    private final okhttp3.HttpUrl baseUrl;
    private final Executor callbackExecutor;
    private Gson gson;

    public c0(i.e0 client, i.a0 baseUrl, List converters, List adapters, Executor callbackExecutor, boolean validateEagerly) {
        this.client = client.client;
        this.baseUrl = baseUrl.url;
        this.callbackExecutor = callbackExecutor;
        for (Object converter : converters) {
            if (converter instanceof k.h0.a.a_2) {
                gson = ((k.h0.a.a_2) converter).gson.a;
            }
        }
    }

    /** create */
    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> new Call(method, args));
    }

    private Request request(Method method, Object[] args) {
        Request.Builder builder = new Request.Builder().url(baseUrl.resolve(method.getAnnotation(k.i0.o.class).value()));
        MediaType type = MediaType.get("application/json; charset=UTF-8");
        k.i0.k_2 headers = method.getAnnotation(k.i0.k_2.class);
        for (String header : headers == null ? new String[0] : headers.value()) {
            int colon = header.indexOf(':');
            String name = header.substring(0, colon).trim();
            String value = header.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("Content-Type")) {
                type = MediaType.get(value);
            } else {
                builder.addHeader(name, value);
            }
        }
        Object body = null;
        Annotation[][] params = method.getParameterAnnotations();
        for (int i = 0; i < params.length; i++) {
            for (Annotation a : params[i]) {
                if (a instanceof k.i0.a_2) {
                    body = args[i];
                }
            }
        }
        return builder.post(RequestBody.create(type, gson.toJson(body))).build();
    }

    /** One call: both k.b_2 and the real retrofit2.Call. */
    private final class Call implements b_2<Object> {
        private final Method method;
        private final Object[] args;
        private final okhttp3.Call raw;

        Call(Method method, Object[] args) {
            this.method = method;
            this.args = args;
            raw = client.newCall(c0.this.request(method, args));
        }

        private Response<Object> parse(okhttp3.Response response) throws IOException {
            try (ResponseBody body = response.body()) {
                String text = body.string();
                if (!response.isSuccessful()) {
                    return Response.error(ResponseBody.create(body.contentType(), text), response);
                }
                Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                return Response.success(gson.fromJson(text, type), response);
            }
        }

        @Override
        public Response<Object> execute() throws IOException {
            return parse(raw.execute());
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            raw.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    try {
                        Response<Object> parsed = parse(response);
                        callbackExecutor.execute(() -> callback.onResponse(Call.this, parsed));
                    } catch (Exception e) {
                        fail(e);
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    fail(e);
                }

                private void fail(Exception e) {
                    callbackExecutor.execute(() -> callback.onFailure(Call.this, e));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public Call clone() {
            return new Call(method, args);
        }

        @Override
        public Request request() {
            return raw.request();
        }

        @Override
        public Timeout timeout() {
            return raw.timeout();
        }
    }
}
