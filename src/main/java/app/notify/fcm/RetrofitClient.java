package app.notify.fcm;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit retrofit=null;

    /**
     * Builds the shared instance only on the first call; later calls return it and ignore baseUrl,
     * even a different one.
     */
    public static Retrofit getRetrofit(String baseUrl){
        if (retrofit==null){
            // The system property "where_ami.fcm_url", when set, points the client at another
            // endpoint. The base URL has to end with a slash, or build() throws.
            retrofit=new Retrofit.Builder()
                    .baseUrl(System.getProperty("where_ami.fcm_url", baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
