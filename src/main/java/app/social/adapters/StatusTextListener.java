package app.social.adapters;

import android.widget.TextView;

import c.d.d.r.w;

import com.lormedex.where_ami.Models.UserInfo;

/**
 * g() converts the snapshot to UserInfo and writes its getMomenttext() into one TextView. A null
 * conversion leaves the text unchanged.
 */
public class StatusTextListener    implements w {

    public final TextView textView;

    public StatusTextListener(UserListAdapter adapter, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void g(c.d.d.r.c_2 dataSnapshot) {

        UserInfo user2 = c.d.d.r.a0.d1.p.a_2.b(dataSnapshot.a.n.getValue(), UserInfo.class);

        if (user2 != null) {
            textView.setText(user2.getMomenttext());
        }


    }

    /**
     * Errors are ignored, so the view keeps its last text.
     */
    @Override
    public void e(c.d.d.r.d_2 databaseError) {
    }
}
