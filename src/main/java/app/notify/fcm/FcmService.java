/*
 * Retrofit interface that posts a Sender as a JSON body to fcm/send, relative to the Retrofit
 * instance's base URL.
 */
package app.notify.fcm;

import com.lormedex.where_ami.Notifications.Sender;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FcmService {
    @Headers({"Content-Type:application/json",
            "Authorization:key=YOUR_FCM_SERVER_KEY" })
    @POST("fcm/send")
    Call<FcmResponse> sendNotification(@Body Sender body);
}
