/*
 * Adds one session's online minutes to a user's running total inside a database transaction.
 * doTransaction reads the node as a UserInfo, takes offlinetime minus onlinetime in whole minutes,
 * adds it to totalonlinetime and writes the whole object back. A missing node is committed
 * unchanged. onComplete only logs the outcome's error.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.snapshot.NodeUtilities;

import com.lormedex.where_ami.FriendsAllActivity;
import com.lormedex.where_ami.Models.UserInfo;

public class OnlineTimeTransaction implements Transaction.Handler {
    public final FriendsAllActivity activity;
    public OnlineTimeTransaction(FriendsAllActivity activity) {
        this.activity = activity;
    }

    public Transaction.Result doTransaction(MutableData mutableData) {
        UserInfo info;
        info = CustomClassMapper.convertToCustomClass(mutableData.getNode().getValue(), UserInfo.class);
        if (info == null) {
            // Absent data is handed back as it is, so the transaction succeeds without writing
            // anything.
            return new Transaction.Result(true, mutableData.getNode(), null);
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
             // Integer division drops partial minutes each session, e.g. 179999 ms gives 179
             // seconds, then 2 minutes added.
             info.totalonlinetime += (long) totalSeconds;
            // The updated object is checked against the transaction path before conversion, so a
            // value the database cannot store is rejected here.
            ValidationPath.validateWithObject(mutableData.prefixPath, info);
            final Object userInfoMap = CustomClassMapper.convertToPlainJavaTypes(info);
            Validation.validateWritableObject(userInfoMap);
            // Replaces the whole node with the converted map, so every field is rewritten from the
            // copy read in this attempt.
            mutableData.holder.update(mutableData.prefixPath, NodeUtilities.NodeFromJSON(userInfoMap));
            // If the node changed on the server meanwhile, the database runs doTransaction again
            // on the new value, which also shows the toast again.
            return new Transaction.Result(true, mutableData.getNode(), null);
        }
    }

    public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
        Log.d("ContentValues", "postTransaction:onComplete:" + error);
    }
}
