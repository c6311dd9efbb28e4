package app.notify.fcm;

import com.lormedex.where_ami.Notifications.Sender;

import k.i0.k_2;
import k.i0.o;

/**
 * Every call posts the Sender body to fcm/send with the same two fixed headers.
 */
public interface FcmService {
    @k_2({"Content-Type:application/json",
            "Authorization:key=YOUR_FCM_SERVER_KEY" })
    @o("fcm/send")
    k.b_2<FcmResponse> sendNotification(@k.i0.a_2 Sender body);
}
