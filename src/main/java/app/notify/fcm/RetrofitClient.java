package app.notify.fcm;

import c.d.e.i_2;

import i.a0;
import i.e0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import k.c0;
import k.y;

public class RetrofitClient {

    public static c0 retrofit=null;

    /**
     * Builds the shared instance only on the first call; later calls return it and ignore baseUrl,
     * even a different one.
     */
    public static c0 getRetrofit(String baseUrl){
        if (retrofit==null){
            y platform=y.a;
            ArrayList converterFactories=new ArrayList<>();
            ArrayList callAdapterFactories=new ArrayList<>();
            a0.a_2 urlBuilder=new a0.a_2();
            // The system property "where_ami.fcm_url", when set, points the client at another endpoint.
            urlBuilder.d(null, System.getProperty("where_ami.fcm_url", baseUrl));
            a0 httpUrl=urlBuilder.a();
            List<String> pathSegments=httpUrl.i_3;
            // the base URL has to end with a slash
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))){
                String message="baseUrl must end in /: " + httpUrl;
                throw new IllegalArgumentException(message);
            }
            i_2 gson=new i_2();
            converterFactories.add(new k.h0.a.a_2(gson));
            e0 client=new e0(new e0.a_2());
            Executor callbackExecutor=platform.b();
            ArrayList allCallAdapterFactories=new ArrayList<>(callAdapterFactories);
            // Adapters from callAdapterFactories (none here) come before those platform.a gives
            // for the callback executor.
            allCallAdapterFactories.addAll(platform.a(callbackExecutor));
            // Presized for one converter added first, the gson one, and platform.d() more: 1 + 1 +
            // d().
            int withBuiltIn=converterFactories.size() + 1;
            int capacity=platform.d() + withBuiltIn;
            ArrayList allConverterFactories=new ArrayList<>(capacity);
            // Fixed order: this converter first, then the gson-backed one, then those from
            // platform.c().
            allConverterFactories.add(new k.a_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.c());
            List converters=Collections.unmodifiableList(allConverterFactories);
            List adapters=Collections.unmodifiableList(allCallAdapterFactories);
            retrofit=new c0(client, httpUrl, converters, adapters, callbackExecutor, false);
        }
        return retrofit;
    }
}
