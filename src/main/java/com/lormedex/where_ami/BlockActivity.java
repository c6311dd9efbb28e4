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

import b.b.c.j_2;

import c.d.d.p.s;
import c.d.d.r.a0.w0;
import c.d.d.r.d_2;
import c.d.d.r.g_2;
import c.d.d.r.q;
import c.d.d.r.w;
import app.callbacks.BlockCloseListener;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Screen that blocks or unblocks the user passed in the "user_id" extra. Every action here uses
 * blockRef together with myUid and otherUserId.
 */
public class BlockActivity extends j_2 implements CompoundButton.OnCheckedChangeListener {
    public String myUid, otherUserId;
    public Switch blockSwitch;
    public c.d.d.r.j_2 database;
    public g_2 blockRef;
    public s currentUser;
    public TextView titleText;
    // The block-state listener, kept so that onDestroy can remove it
    public w blockListener;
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
        // getStringExtra returns null when the caller leaves out "user_id", so callers must always
        // supply it.
        otherUserId=intent.getStringExtra("user_id");
        FirebaseAuth firebaseAuth=FirebaseAuth.getInstance();
        // Needs a signed-in user: firebaseAuth.f is dereferenced on the next line with no null
        // check.
        currentUser=firebaseAuth.f;
        myUid=currentUser.U0();
        database=c.d.d.r.j_2.b();
        g_2 rootRef=database.c();
        g_2 uinfoRef=rootRef.m("user_info");
        blockRef=database.c().m("Block");
        //get block state
        q blocked=blockRef.m(myUid);
        // This listener can only ever uncheck the switch, never check it.
        blockListener=new w() {
            @Override
            public void g(@NonNull c.d.d.r.c_2 snapshot) {
                if (!snapshot.h(otherUserId)) {
                    blockSwitch.setChecked(false);
                }
            }

            @Override
            public void e(@NonNull d_2 error) {

            }
        };
        blocked.a(new w0(blocked.a, blockListener, blocked.e()));
        // Registered last, so from here on every setChecked call, including the one in
        // blockListener, also runs onCheckedChanged.
        blockSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        blockRef.m(myUid).h(blockListener);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        q blockCheck;
        w listener;
        // Neither branch reads its snapshot; what happens depends only on isChecked.
        if (isChecked) {
            blockCheck=blockRef.m(myUid);
            listener=new w() {
                @Override
                public void g(@NonNull c.d.d.r.c_2 snapshot) {
                    AlertDialog builder=new AlertDialog.Builder(BlockActivity.this).setMessage("Do you really want to block this person?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only when the user confirms with Yes.
                            blockRef.m(myUid).m(otherUserId).q("true");
                            Toast.makeText(BlockActivity.this,"Blocked!",Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Unchecking calls onCheckedChanged again with isChecked false, so
                            // Cancel also runs the else branch below.
                            blockSwitch.setChecked(false);
                        }
                    }).show();
                }
                @Override
                public void e(@NonNull d_2 error) {

                }
            };
        }
        else {
            blockCheck=blockRef.m(myUid);
            listener=new w() {
                @Override
                public void e(@NonNull d_2 error) {

                }
                @Override
                public void g(@NonNull c.d.d.r.c_2 snapshot) {
                    blockRef.m(myUid).m(otherUserId).p();
                }
            };
        }
        blockCheck.b(listener);
    }
}
