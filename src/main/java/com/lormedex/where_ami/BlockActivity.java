/*
 * Shows one switch that records whether the signed-in user blocks the user named in the "user_id"
 * extra, stored as Block/<myUid>/<otherUserId> = "true". onCreate registers a continuing listener
 * on Block/<myUid> and only then attaches the switch's change listener. onCheckedChanged turns
 * each flip into a one-shot read, followed by a confirmed write or a removal. onDestroy detaches
 * the continuing listener.
 */
package com.lormedex.where_ami;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import app.callbacks.BlockCloseListener;

import com.google.firebase.auth.FirebaseAuth;

public class BlockActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * myUid keys the Block subtree that is read and written; otherUserId is the child key inside
     * it that marks the block.
     */
    public String myUid, otherUserId;
    public Switch blockSwitch;
    public FirebaseDatabase database;
    public DatabaseReference blockRef;
    public FirebaseUser currentUser;
    public TextView titleText;
    // The block-state listener, kept so that onDestroy can remove it
    public ValueEventListener blockListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        titleText=(TextView)findViewById(R.id.txtTitle);
        titleText.setText("Block");
        LinearLayout closeChatButton=(LinearLayout)findViewById(R.id.li_arrow);
        closeChatButton.setOnClickListener(new BlockCloseListener(this));
        blockSwitch=(Switch)findViewById(R.id.sw_block);
        Intent intent=getIntent();
        // ChatActivity4 sets this extra from its block menu item, and every read and write below
        // uses it as a child key.
        otherUserId=intent.getStringExtra("user_id");
        FirebaseAuth firebaseAuth=FirebaseAuth.getInstance();
        currentUser=firebaseAuth.getCurrentUser();
        myUid=currentUser.getUid();
        database=FirebaseDatabase.getInstance();
        DatabaseReference rootRef=database.getReference();
        DatabaseReference uinfoRef=rootRef.child("user_info");
        blockRef=database.getReference().child("Block");
        //get block state
        Query blocked=blockRef.child(myUid);
        // Only the absent case is acted on: with no Block/<myUid>/<otherUserId> child the switch
        // is cleared, and when the child exists the switch is left as it is. setChecked notifies
        // only on a real change, so clearing an unchecked switch fires nothing, while clearing a
        // checked one runs onCheckedChanged(false).
        blockListener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!snapshot.hasChild(otherUserId)) {
                    blockSwitch.setChecked(false);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // Registers blockListener as a continuing value listener on Block/<myUid>, the same
        // registration addValueEventListener makes. It fires with the current data and again on
        // every change until onDestroy removes it.
        blocked.addEventRegistration(new ValueEventRegistration(blocked.repo, blockListener, blocked.getSpec()));
        blockSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal needs an equal query and the same listener instance, which is why blockListener
        // is kept as a field and Block/<myUid> is built again here.
        blockRef.child(myUid).removeEventListener(blockListener);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches read Block/<myUid> once before acting; the snapshot contents are never
        // inspected, so the read only defers the action until the data is available.
        Query blockCheck;
        ValueEventListener listener;
        // Turning the switch on asks for confirmation. Yes writes the string "true" and shows a
        // toast. Cancel turns the switch back off, which enters this method again with isChecked
        // false and removes any entry.
        if (isChecked) {
            blockCheck=blockRef.child(myUid);
            listener=new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    AlertDialog builder=new AlertDialog.Builder(BlockActivity.this).setMessage("Do you really want to block this person?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blockRef.child(myUid).child(otherUserId).setValue("true");
                            Toast.makeText(BlockActivity.this,"Blocked!",Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blockSwitch.setChecked(false);
                        }
                    }).show();
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            };
        }
        else {
            blockCheck=blockRef.child(myUid);
            listener=new ValueEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Turning the switch off deletes Block/<myUid>/<otherUserId>; removing a child
                    // that is absent leaves the data unchanged.
                    blockRef.child(myUid).child(otherUserId).removeValue();
                }
            };
        }
        // A single-value read fires once and is then dropped, so it needs no removal.
        blockCheck.addListenerForSingleValueEvent(listener);
    }
}
