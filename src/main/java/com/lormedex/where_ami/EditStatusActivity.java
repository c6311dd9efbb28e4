/*
 * Lets the signed-in user edit the status text kept in the momenttext child of user_info/<uid>.
 * onCreate reads the record once to fill in the input. The update button reads the record again
 * and, once it arrives, writes the trimmed input back and closes the screen.
 */
package com.lormedex.where_ami;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.EditStatusCloseListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;

public class EditStatusActivity extends AppCompatActivity {

    public EditText statusInput;
    public Button updateButton;
    public TextView titleText;
    public DatabaseReference userRef;
    /**
     * Taken from FirebaseAuth without a null check, so a user must be signed in before onCreate
     * runs.
     */
    public String userId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_status);
        titleText = findViewById(R.id.txtTitle);
        titleText.setText("Status");
        ((LinearLayout)findViewById(R.id.li_arrow)).setOnClickListener(new EditStatusCloseListener(EditStatusActivity.this));
        // The layout reuses the et_name and bt_upName ids for the status input and its button.
        statusInput = findViewById(R.id.et_name);
        updateButton = findViewById(R.id.bt_upName);
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        userRef = FirebaseDatabase.getInstance().getReference("user_info").child(userId);
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                UserInfo userInfo = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);
                // Fills the input with the current status, which the user can then edit.
                statusInput.setText(userInfo.getMomenttext());
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the same user_info/<uid> reference for the read below and the write
                // inside it.
                userRef = FirebaseDatabase.getInstance().getReference("user_info").child(userId);
                userRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        UserInfo userInfo = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);
                        // The text is trimmed but not checked for emptiness, so an empty input
                        // stores an empty status.
                        final String momenttext = statusInput.getText().toString().trim();
                        // The write is not awaited: the toast and finish() follow at once, and the
                        // database client completes the write in the background.
                        userRef.child("momenttext").setValue(momenttext);
                        Toast.makeText(EditStatusActivity.this, "Successfully updated!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Only a cancelled read reaches this toast, because the write above has no
                        // listener attached.
                        Toast.makeText(EditStatusActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
