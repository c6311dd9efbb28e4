/*
 * Lets the signed-in user change the username stored under user_info/<uid> in the Firebase
 * Realtime Database. onCreate reads that record once to fill in the input. The update button
 * checks the text, disables itself and posts a job on a Handler. 3000 ms later that job reads the
 * record again and writes the trimmed text to its username child. The handler field is shared with
 * onDestroy, which removes the waiting job if the screen closes first. A successful write closes
 * the screen, while a failed write or a cancelled read hides the progress bar and turns the button
 * back on.
 */
package com.lormedex.where_ami;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.lormedex.where_ami.Models.UserInfo;

import java.util.Objects;

public class EditNameActivity extends AppCompatActivity {

    public EditText nameInput;
    public ProgressBar progressBar;
    public Button updateButton;
    public TextView titleText;
    public DatabaseReference userRef;
    /**
     * Root-level allstudents node; here it is only marked to be kept synced, and nothing is read
     * from it or written to it.
     */
    public DatabaseReference studentsRef;
    /**
     * Firebase uid of the current user; both the first read and the delayed save build their path
     * from it.
     */
    public String userId;
    // Holds the delayed save, so that onDestroy can cancel it
    public Handler handler;

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        // After BackPressHandler.handle() returns, this screen is closed and the one below it in
        // the task comes back.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ActivityManager mngr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        titleText = findViewById(R.id.txtTitle);
        titleText.setText("Edit Name");
        ((LinearLayout)findViewById(R.id.li_arrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen and then starts a new EditProfileActivity, rather than only
                // returning to the screen that opened it.
                EditNameActivity.this.finish();
                EditNameActivity.this.startActivity(new Intent(EditNameActivity.this, EditProfileActivity.class));
            }
        });
        nameInput = findViewById(R.id.et_name);
        progressBar = findViewById(R.id.progressBar2);
        updateButton = findViewById(R.id.bt_upName);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Throws NullPointerException when no user is signed in, so this screen may only be opened
        // after sign-in.
        Objects.requireNonNull(user);
        userId = user.getUid();
        userRef = FirebaseDatabase.getInstance().getReference("user_info").child(userId);
        studentsRef = FirebaseDatabase.getInstance().getReference().child("allstudents");
        // keepSynced asks the client to keep a local copy of each node up to date, so reads like
        // the one below can be answered from that copy.
        studentsRef.keepSynced(true);
        userRef.keepSynced(true);
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Maps the raw snapshot value to UserInfo; when the record is missing the result
                // is null and the input is left empty.
                UserInfo userInfo = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);
                if (userInfo != null) {
                    nameInput.setText(userInfo.getUsername());
                }
                // Focus is requested whether or not a name was found.
                nameInput.requestFocus();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input type is set only when the button is pressed, and from then on it gives
                // text input with sentence capitalisation.
                nameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES|InputType.TYPE_CLASS_TEXT);
                // An empty field, or one of only spaces, is rejected.
                if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                    nameInput.setError("Required");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // One save at a time: the button stays off until the save fails or the screen
                    // closes.
                    updateButton.setEnabled(false);
                    // Save the new name after a short delay, once the user record has been read again
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds the same user_info/<uid> reference that onCreate made, and
                            // the write below goes through it.
                            userRef = FirebaseDatabase.getInstance().getReference("user_info").child(userId);
                            userRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // The text is read here, when the record arrives, not at click
                                    // time, so anything typed during the 3000 ms wait is what gets
                                    // saved; the content of the record itself is not used.
                                    final String name = nameInput.getText().toString().trim();
                                    // Only the username child is written, and the other fields of
                                    // the record are left as they are.
                                    userRef.child("username").setValue(name).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            Toast.makeText(EditNameActivity.this, "Successfully updated!", Toast.LENGTH_SHORT).show();
                                            progressBar.setVisibility(View.INVISIBLE);
                                            // The button is not turned back on here because the
                                            // screen is closing.
                                            finish();
                                        }
                                    }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Toast.makeText(EditNameActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                                            progressBar.setVisibility(View.INVISIBLE);
                                            // Turning the button back on lets the user retry, and
                                            // each retry posts a new Handler job.
                                            updateButton.setEnabled(true);
                                        }
                                    });
                                }
                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Toast.makeText(EditNameActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.INVISIBLE);
                                    updateButton.setEnabled(true);
                                }
                            });
                        }
                    }, 3000);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A save still waiting for its delay is dropped with the screen
        if (handler != null) {
            // Passing null removes every callback and message on this handler. The field holds
            // only the handler from the latest click, and since the button stays off while a job
            // waits, that job is the only one pending.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
