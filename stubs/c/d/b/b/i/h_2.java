// Stand-in for Play services' SettingsClient (plain stand-in): the settings check never completes.
package c.d.b.b.i;

import android.app.Activity;

import c.d.b.b.e.m.m.r;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

public class h_2 {
    public final Activity activity;

    public h_2(Activity activity) {
        this.activity = activity;
    }

    public Task<e_2> c(int method, r call) {
        return new TaskImpl<>();
    }
}
