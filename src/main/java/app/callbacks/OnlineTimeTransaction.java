package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import c.d.d.r.a0.v0;

import com.lormedex.where_ami.FriendsAllActivity;
import com.lormedex.where_ami.Models.UserInfo;

/**
 * Transaction handler that adds the span between onlinetime and offlinetime to totalonlinetime.
 */
public class OnlineTimeTransaction implements c.d.d.r.u {
    public final FriendsAllActivity activity;
    public OnlineTimeTransaction(FriendsAllActivity activity) {
        this.activity = activity;
    }

    public c.d.d.r.v a(c.d.d.r.m mutableData) {
        UserInfo info;
        info = c.d.d.r.a0.d1.p.a_2.b(mutableData.a().getValue(), UserInfo.class);
        // With no stored value, the data is returned unchanged and still marked as success.
        if (info == null) {
            return new c.d.d.r.v(true, mutableData.a(), null);
        } else {
            // Both fields hold millisecond server timestamps and the result is in whole minutes,
            // e.g. 1000180000 minus 1000000000 gives 180000 ms, which is 3.
            int totalSeconds = (int) ((((Number) info.offlinetime).longValue() - ((Number) info.onlinetime).longValue()) / 1000 / 60);
            // The handler runs on the database thread, so the toast is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Successfully updated!" + totalSeconds, Toast.LENGTH_SHORT).show();
                }
            });
             info.totalonlinetime += (long) totalSeconds;
            v0.e(mutableData.b, info);
            final Object userInfoMap = c.d.d.r.a0.d1.p.a_2.f(info);
            c.d.d.r.a0.d1.o.d(userInfoMap);
            mutableData.a.a(mutableData.b, c.d.b.c.a_2.a(userInfoMap));
            return new c.d.d.r.v(true, mutableData.a(), null);
        }
    }

    /**
     * Only the error is logged; committed and snapshot are not read.
     */
    public void b(c.d.d.r.d_2 error, boolean committed, c.d.d.r.c_2 snapshot) {
        Log.d("ContentValues", "postTransaction:onComplete:" + error);
    }
}
