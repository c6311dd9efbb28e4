/*
 * Empty response type for the FCM send call, so Gson maps no reply fields.
 */
package app.notify.fcm;

public class FcmResponse {
}
