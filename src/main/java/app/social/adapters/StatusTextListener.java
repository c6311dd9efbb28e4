package app.social.adapters;

import android.widget.TextView;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import com.lormedex.where_ami.Models.UserInfo;

/**
 * onDataChange converts the snapshot to UserInfo and writes its getMomenttext() into one TextView.
 * A null conversion leaves the text unchanged.
 */
public class StatusTextListener    implements ValueEventListener {

    public final TextView textView;

    public StatusTextListener(UserListAdapter adapter, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        UserInfo user = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);

        if (user != null) {
            textView.setText(user.getMomenttext());
        }


    }

    /**
     * Errors are ignored, so the view keeps its last text.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
