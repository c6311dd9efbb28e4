/*
 * Shows another user's profile, named by the from_user_id extra, and lets the signed-in user send,
 * cancel, accept or decline a friend request, open a chat, view the picture in a popup, open
 * blocking, and upload a picture returned under request code 1. onCreate reads both user ids,
 * builds the database references and registers persistent listeners on the profile entry, the
 * viewer's friend list, the viewer's request list, the other user's block list and the ad
 * settings. Those listeners decide which buttons show. The button handlers write the Friendreq,
 * Friends, Follower, Following and Notifications trees, and onDestroy removes the persistent
 * listeners from the same paths.
 */
package com.lormedex.where_ami;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import app.callbacks.FriendRequestListener;
import app.callbacks.ProfileCloseListener;
import app.callbacks.RequestCanceledListener;
import app.callbacks.RequestSentSuccessListener;
import app.notify.fcm.FcmService;
import app.notify.fcm.RetrofitClient;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.FirebaseDatabase;
import id.zelory.compressor.FileUtil;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import id.zelory.compressor.Compressor;

public class ProfileActivity extends AppCompatActivity {
    /**
     * currentUserId is the signed-in viewer and otherUserId the profile on screen; both are set in
     * onCreate and used as path keys everywhere. imageUrl holds the last imageURL read by
     * profileListener, and the retry in that listener's callback reads it again.
     */
    public String currentUserId, chatOutValue,otherUserId, imageUrl;
    public TextView nameView, statusView, titleView, friendCountView, pendingRequestsView;
    public TextView districtView;
    public Button sendMessageButton;
    public Button friendRequestButton;
    public CircleImageView profileImage;
    public Button acceptButton, declineButton,cancelButton;
    public InterstitialAd interstitialAd;
    public DatabaseReference friendRequestRef,notificationsRef,userInfoRootRef,adRef;
    public DatabaseReference friendsRef;
    public DatabaseReference followerRef,followingRef,blockRef;
    /**
     * Set true when a request is sent or accepted, and set false only when the accept handler's
     * read of the viewer's user_info returns.
     */
    public boolean acceptPending =false;
    /**
     * Holds the latest upload, so onActivityResult can check isInProgress and refuse to start a
     * second upload to the same object.
     */
    public UploadTask uploadTask;
    public DatabaseReference userImageRef;
    public FcmService fcmService;
    public File imageFile;
    public DatabaseReference rootRef,userInfoRef;
    public ProgressDialog progressDialog;
    /**
     * Storage folder pro_image; each user's picture is stored as <uid>.WEBP, so a later upload by
     * the same user writes over the same object.
     */
    public StorageReference profileImageStorageRef;
    // The persistent listeners, kept so that onDestroy can remove them
    public ValueEventListener adListener, friendshipListener, blockListener, profileListener, requestStateListener;
    /**
     * The AvatarLoader registered by the newest popup, kept apart from the other listeners so
     * showPopupFinal can detach the previous one and onDestroy can remove the last one.
     */
    public ValueEventListener popupImageListener;

    /**
     * Uploads the bytes to pro_image/<viewer>.WEBP, chains a download-URL request onto the upload,
     * and on success writes that URL to user_info/<viewer>/imageURL. On one's own profile,
     * profileListener and any open popup listener then see the new value.
     */
    public final void uploadProfileImage(byte[] byteArray) {

        // Kept as a final local, not in progressDialog, so the callbacks below can dismiss this
        // dialog without touching the screen's loading dialog.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Uploading please wait..");
        dialog.show();
        if (byteArray != null) {
            final StorageReference imageRef = profileImageStorageRef.child(currentUserId + ".WEBP");
            uploadTask = imageRef.putBytes(byteArray);
            // Once the upload finishes, request the image's download URL
            Task<Uri> urlTask = uploadTask.continueWithTask(null, new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    // Rethrowing fails urlTask with the upload's own cause, so the listeners below
                    // see an unsuccessful task instead of a download-URL request for an object
                    // that may not exist.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    return imageRef.getDownloadUrl();
                }
            });


            // Both listeners run on the main thread because they show toasts and dismiss the
            // dialog. A failed urlTask reaches both the completion listener and the failure
            // listener, so each of them shows a toast and dismisses the dialog.
            urlTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri imageURL = task.getResult();
                        String imageURL_String = imageURL.toString();
                        // updateChildren with a one-key map changes only imageURL and leaves the
                        // other fields of the viewer's entry as they are.
                        userImageRef = FirebaseDatabase.getInstance().getReference("user_info").child(currentUserId);
                        Map image = new HashMap();
                        image.put("imageURL", "" + imageURL_String);
                        userImageRef.updateChildren(image, null);
                    }
                    else {
                        Toast.makeText(ProfileActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(ProfileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        } else
            Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
    }


        @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null data Uri is handled; any other result
        // is ignored. If FileUtil.from throws, imageFile is set to null and the check below stops
        // the method.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            try {
                imageFile = FileUtil.from(this, data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                imageFile = null;
            }
            if (imageFile != null && imageFile.exists() && imageFile.canRead()) {
                try {
                    Compressor compressor = new Compressor(this);
                    // Limits the image to a maximum width and height of 200 before the bitmap is
                    // re-encoded as WEBP at quality 75, which keeps the uploaded byte array small.
                    compressor.maxWidth = 200;
                    compressor.maxHeight = 200;
                    String filePath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath();
                    Bitmap compressedImageBitmap = compressor.compressToBitmap(imageFile);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    compressedImageBitmap.compress(Bitmap.CompressFormat.WEBP, 75, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // A second pick while uploadTask is still running only shows a toast, so two
                    // uploads never write pro_image/<viewer>.WEBP at the same time.
                    if (uploadTask != null && uploadTask.isInProgress()) {
                        Toast.makeText(ProfileActivity.this, "Upload in preogress", Toast.LENGTH_SHORT).show();
                    } else {
                        uploadProfileImage(byteArray);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


        @Override
        public void onBackPressed() {
            BackPressHandler.handle();
            // The ad shows only if adListener has created an InterstitialAd and it has finished
            // loading; otherwise no ad appears.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        @Override
   public void onCreate(Bundle savedInstanceState) {
        // Needs the from_user_id extra and a signed-in user: userInfoRef is built from
        // otherUserId, and getCurrentUser() returns null when nobody is signed in, so getUid()
        // would throw. Both ids are set before any listener below is registered, because every
        // listener uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        titleView=(TextView)findViewById(R.id.txtTitle);
        LinearLayout li_txt=(LinearLayout)findViewById(R.id.li_arrow);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        titleView.setText("Profile");
        li_txt.setOnClickListener(new ProfileCloseListener(this));
        adRef=FirebaseDatabase.getInstance().getReference().child("ad");
        // Each change to the ad node builds a new InterstitialAd whose unit id is the ad/chatout
        // value and starts loading it, replacing the previous ad object. A missing chatout makes
        // String.valueOf return the text "null" as the id.
        adListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                chatOutValue= String.valueOf(dataSnapshot.child("chatout").getValue());
                interstitialAd = new InterstitialAd(ProfileActivity.this);
                interstitialAd.setAdUnitId(chatOutValue);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // Keeps listening for changes to the ad settings
        adRef.addEventRegistration(new ValueEventRegistration(adRef.repo, adListener, adRef.getSpec()));
       getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Closes the screen, then shows the interstitial if one has loaded, the same ad check as
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if(interstitialAd != null && interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
            }
        });

        // The loading dialog cannot be closed by touching outside it, and it stays up until
        // requestStateListener's first callback. The decline and accept handlers later replace
        // this field with their own dialogs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading user Profile..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        otherUserId = getIntent().getStringExtra("from_user_id");
        profileImageStorageRef = FirebaseStorage.getInstance().getReference("pro_image");
        // user_info/<otherUserId> is shared by profileListener and the popup's AvatarLoader.
        userInfoRef = FirebaseDatabase.getInstance().getReference().child("user_info").child(otherUserId);
        friendRequestRef = FirebaseDatabase.getInstance().getReference().child("Friendreq");
        friendsRef = FirebaseDatabase.getInstance().getReference().child("Friends");
        followerRef = FirebaseDatabase.getInstance().getReference().child("Follower");
        followingRef = FirebaseDatabase.getInstance().getReference().child("Following");
        blockRef = FirebaseDatabase.getInstance().getReference().child("Block");
        userInfoRootRef = FirebaseDatabase.getInstance().getReference().child("user_info");
        fcmService = RetrofitClient.getRetrofit("https://fcm.googleapis.com/").create(FcmService.class);
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        rootRef = FirebaseDatabase.getInstance().getReference();
        notificationsRef = rootRef.child("Notifications");
        rootRef.child("user_info").child(currentUserId);
        nameView = (TextView)findViewById(R.id.prof_name);
        statusView =(TextView)findViewById(R.id.prof_status);
        friendRequestButton = (Button)findViewById(R.id.prof_frreq_but);
        acceptButton = (Button)findViewById(R.id.prof_acce_f_r);
        profileImage = (CircleImageView)findViewById(R.id.prof_image);
        declineButton = (Button)findViewById(R.id.prof_frreq_decline_but);
        cancelButton = (Button)findViewById(R.id.pro_can_fr_but);
        friendCountView = (TextView)findViewById(R.id.textView7);
        pendingRequestsView = (TextView)findViewById(R.id.textView10);
        TextView emailView = (TextView)findViewById(R.id.txtemail);
        districtView = (TextView)findViewById(R.id.txtDistrict);
        sendMessageButton = (Button)findViewById(R.id.btn_send_msg);
        // Keeps the local copy of user_info/<otherUserId> cached and updated even when no listener
        // is attached, so later reads of that entry can be served locally.
        userInfoRef.keepSynced(true);
        // Starting state before any data arrives: messaging is disabled and greyed, and cancel,
        // decline and accept are hidden. The listeners below turn buttons on from the friendship
        // and request state.
        sendMessageButton.setEnabled(false);
        sendMessageButton.setBackgroundResource(R.drawable.rounded_border_button2_disable);
        cancelButton.setVisibility(View.GONE);
        declineButton.setVisibility(View.GONE);
        acceptButton.setVisibility(View.GONE);
        // Read once, not updated while the screen is open. The count is the number of children
        // under Friends/<otherUserId>: three entries show "3 friends", and a missing node shows "0
        // friends".
        friendsRef.child(otherUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    long count = dataSnapshot.getChildrenCount();
                    int countInt = (int)count;
                    friendCountView.setText(countInt+" friends");
                }
                else
                    friendCountView.setText("0 friends");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Counts only the entries of Friendreq/<otherUserId> whose req_type is "received", meaning
        // requests the other user has not answered yet. orderByChild on req_type is what lets
        // equalTo filter on it. This is also read only once.
        friendRequestRef.child(otherUserId).orderByChild("req_type").equalTo("received").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    long count=dataSnapshot.getChildrenCount();
                    int countInt=(int) count;
                    pendingRequestsView.setText("Pending Requests: "+countInt);
                }
                else
                    pendingRequestsView.setText("Pending Requests: 0");

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query currentUserFriends = friendsRef.child(currentUserId);
        // When the viewer's friend list contains otherUserId, switches to the friend state:
        // messaging on, the request button disabled and labelled Friend, and accept, decline and
        // cancel hidden. It has no else branch, so a friendship removed later does not change the
        // buttons back.
        friendshipListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.hasChild(otherUserId))
                {
                    sendMessageButton.setVisibility(View.VISIBLE);
                    sendMessageButton.setEnabled(true);
                    sendMessageButton.setBackgroundResource(R.drawable.rounded_border_button2);
                    friendRequestButton.setEnabled(false);
                    friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button_disable);
                    friendRequestButton.setText("Friend");
                    friendRequestButton.setVisibility(View.VISIBLE);
                    acceptButton.setVisibility(View.GONE);
                    declineButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    declineButton.setVisibility(View.GONE);
                    declineButton.setEnabled(false);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        currentUserFriends.addEventRegistration(new ValueEventRegistration(currentUserFriends.repo, friendshipListener, currentUserFriends.getSpec()));

        Query otherUserBlocks = blockRef.child(otherUserId);
        // If the other user's Block entry contains the viewer, messaging is disabled. This
        // listener and friendshipListener both set the message button and run independently, so
        // whichever callback runs last decides its state.
        blockListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.hasChild(currentUserId))
                {
                    sendMessageButton.setEnabled(false);
                    sendMessageButton.setBackgroundResource(R.drawable.rounded_border_button2_disable);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        otherUserBlocks.addEventRegistration(new ValueEventRegistration(otherUserBlocks.repo, blockListener, otherUserBlocks.getSpec()));

       // On one's own profile every request and messaging button is hidden; onCreateOptionsMenu
       // also leaves out the block menu in this case.
       if(currentUserId.equals(otherUserId)) {
            friendRequestButton.setVisibility(View.GONE);
            acceptButton.setVisibility(View.GONE);
            sendMessageButton.setVisibility(View.GONE);
            declineButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            declineButton.setEnabled(false);
        }

        Query profileQuery = userInfoRef;
        // Refreshes name, status (momenttext) and district (curlocation) on every change to the
        // profile entry. All four children must exist, since getValue() is null for a missing
        // child and toString would throw. The value "default" leaves the image view as laid out,
        // with nothing loaded.
        profileListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String name= dataSnapshot.child("username").getValue().toString();
                String status = dataSnapshot.child("momenttext").getValue().toString();
                String districtName= dataSnapshot.child("curlocation").getValue().toString();
                imageUrl= dataSnapshot.child("imageURL").getValue().toString();
                districtView.setText(districtName);
                statusView.setText(status);
                nameView.setText(name);
                if(!imageUrl.equals("default")) {
                    // NetworkPolicy.OFFLINE serves the image only from Picasso's cache. On a cache
                    // miss onError runs, and that retry loads without the offline policy, using
                    // the imageUrl field.
                    RequestCreator requestCreator = Picasso.get().load(imageUrl);
                    requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                    requestCreator.placeholder(R.drawable.image_load_anim);
                    requestCreator.into(profileImage, new Callback() {
                        // Retries the load once if the first attempt fails
                        @Override
                        public void onError(Exception e) {
                            RequestCreator requestCreator = Picasso.get().load(imageUrl);
                            requestCreator.placeholder(R.drawable.image_load_anim);
                            requestCreator.into(profileImage, null);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        profileQuery.addEventRegistration(new ValueEventRegistration(profileQuery.repo, profileListener, profileQuery.getSpec()));



        Query currentUserRequests = friendRequestRef.child(currentUserId);
        // Works from the viewer's own request list. "received" means the other user asked the
        // viewer, so accept and decline show while messaging and the request button hide. "sent"
        // means the viewer asked, so cancel shows and the request button is greyed as Request
        // Sent. Any other value hides cancel. With no entry for otherUserId the buttons stay as
        // they are, and a missing req_type child would throw at toString.
        requestStateListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.hasChild(otherUserId))
                {
                    String requestType = dataSnapshot.child(otherUserId).child("req_type").getValue().toString();
                    if(requestType.equals("received")) {
                        acceptButton.setVisibility(View.VISIBLE);
                        sendMessageButton.setVisibility(View.GONE);
                        friendRequestButton.setVisibility(View.GONE);
                        declineButton.setVisibility(View.VISIBLE);
                        declineButton.setEnabled(true);

                    } else if (requestType.equals("sent")) {
                        cancelButton.setVisibility(View.VISIBLE);
                        friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button_disable);
                        friendRequestButton.setEnabled(false);
                        friendRequestButton.setText("Request Sent");
                        declineButton.setVisibility(View.GONE);
                        declineButton.setEnabled(false);

                    }
                    else {
                        cancelButton.setVisibility(View.GONE);
                    }
                }
                // Runs on every callback, whether or not a request exists, so the loading dialog
                // ends with the first snapshot of Friendreq/<viewer>.
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        currentUserRequests.addEventRegistration(new ValueEventRegistration(currentUserRequests.repo, requestStateListener, currentUserRequests.getSpec()));

        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen receives the other user's id as user_id.
                Intent intent = new Intent(ProfileActivity.this,ChatActivity4.class);
                intent.putExtra("user_id",otherUserId);
                startActivity(intent);
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupFinal(v);
            }
        });

        // Removes the request from both sides. The viewer's entry is deleted first, and the other
        // user's entry only after that delete succeeds. If the first delete fails, the second is
        // never attempted and RequestSentSuccessListener never runs.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(ProfileActivity.this);
                progressDialog.setMessage("Declining request..");
                progressDialog.show();
                friendRequestRef.child(currentUserId).child(otherUserId).removeValue()
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(@NonNull Void aVoid) {
                                friendRequestRef.child(otherUserId).child(currentUserId).removeValue()
                                        .addOnSuccessListener(new RequestSentSuccessListener(ProfileActivity.this));
                            }
                        });
            }
        });

        friendRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled at once, so a second tap cannot send another request
                // while the write is pending.
                acceptPending = true;
                friendRequestButton.setEnabled(false);
                friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button_disable);
                // One multi-path updateChildren writes both sides together:
                // Friendreq/<viewer>/<other>/req_type = "sent" and
                // Friendreq/<other>/<viewer>/req_type = "received". Either both paths are written
                // or neither is.
                Map reqMap = new HashMap();
                reqMap.put("Friendreq/" + currentUserId + "/" + otherUserId + "/req_type", "sent");
                reqMap.put("Friendreq/" + otherUserId + "/" + currentUserId + "/req_type", "received");
                // Notification payload pushed under Notifications/<other> with a generated key,
                // carrying the sender's id and the type "request".
                final Map data = new HashMap();
                data.put("from", currentUserId);
                data.put("type", "request");

                rootRef.updateChildren(reqMap, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                        // A failed request write sends no notification and makes no follow links
                        if (databaseError != null) {
                            friendRequestButton.setEnabled(true);
                            friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button);
                            Toast.makeText(ProfileActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The UI switches to Request Sent, and the follow links are written, only
                        // after the notification is stored. The links are
                        // Follower/<other>/<viewer>/id and Following/<viewer>/<other>/id. If the
                        // push fails, no listener runs here and the button stays disabled.
                        notificationsRef.child(otherUserId).push().setValue(data).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(@NonNull Void aVoid) {
                                        friendRequestButton.setEnabled(true);
                                        friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button);
                                        cancelButton.setVisibility(View.VISIBLE);
                                        Toast.makeText(ProfileActivity.this, "Request sent Succesfully", Toast.LENGTH_SHORT).show();
                                        declineButton.setVisibility(View.GONE);
                                        declineButton.setEnabled(false);
                                        followerRef.child(otherUserId).child(currentUserId).child("id").setValue(currentUserId);
                                        followingRef.child(currentUserId).child(otherUserId).child("id").setValue(otherUserId);
                                        friendRequestButton.setEnabled(false);
                                        friendRequestButton.setText("Request Sent");
                                        friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button_disable);
                                        userInfoRootRef = FirebaseDatabase.getInstance().getReference().child("user_info");
                                        // Reads the viewer's own user_info once and hands the
                                        // snapshot to FriendRequestListener.
                                        userInfoRootRef.child(currentUserId).addListenerForSingleValueEvent(new FriendRequestListener(ProfileActivity.this));
                                    }
                                });
                            }
                        });
            }
        });

        // Uses the same two-step delete as decline, the viewer's entry first and then the other's,
        // but without a progress dialog. The request button is disabled before the deletes start,
        // so it cannot be tapped while they run.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendRequestButton.setEnabled(false);
                friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button_disable);
                friendRequestRef.child(currentUserId).child(otherUserId).removeValue()
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(@NonNull Void aVoid) {
                                friendRequestRef.child(otherUserId).child(currentUserId).removeValue()
                                        .addOnSuccessListener(new RequestCanceledListener(ProfileActivity.this));

                            }
                        });
            }
        });

        // Builds one multi-path update that adds the friendship on both sides, with an id and the
        // same date, and deletes both Friendreq entries by mapping them to null. One
        // updateChildren applies all six paths together, so the friendship and the removal of the
        // request land at once.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptPending =true;
                // Formatted with the device's default locale and stored as display text rather
                // than as a timestamp.
                String currentDate = DateFormat.getDateTimeInstance().format(new Date());
                progressDialog = new ProgressDialog(ProfileActivity.this);
                progressDialog.setMessage("Accepting Friend Request..");
                progressDialog.show();
                Map friendsMap = new HashMap();
                friendsMap.put("Friends/" + currentUserId + "/"+ otherUserId +"/id", otherUserId);
                friendsMap.put("Friends/" + currentUserId + "/"+ otherUserId + "/date", currentDate);
                friendsMap.put("Friends/" + otherUserId + "/" + currentUserId+"/id", currentUserId);
                friendsMap.put("Friends/" + otherUserId + "/" + currentUserId + "/date", currentDate);
                friendsMap.put("Friendreq/" + currentUserId + "/" + otherUserId, null);
                friendsMap.put("Friendreq/" + otherUserId + "/" + currentUserId, null);
                // Reads the viewer's user_info once and converts it to UserInfo; the only state it
                // changes is clearing acceptPending. It runs alongside the write below, not after
                // it.
                userInfoRootRef.child(currentUserId).addListenerForSingleValueEvent(new ValueEventListener(){

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        UserInfo userRoot = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);
                        acceptPending=false;
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

               rootRef.updateChildren(friendsMap, new DatabaseReference.CompletionListener() {
                   @Override
                    public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                        // Switches the buttons to the friend state: messaging on, friend button
                        // disabled, accept and decline hidden. A failed write changes nothing.
                        progressDialog.dismiss();
                        if (databaseError != null) {
                            Toast.makeText(ProfileActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        acceptButton.setVisibility(View.GONE);
                        friendRequestButton.setEnabled(false);
                        friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button_disable);
                        // The viewer becomes a follower of the other user on the same two paths
                        // the send handler writes. If the viewer had already sent a request,
                        // setValue writes the same id again.
                        followerRef.child(otherUserId).child(currentUserId).child("id").setValue(currentUserId);
                        followingRef.child(currentUserId).child(otherUserId).child("id").setValue(otherUserId);
                        declineButton.setVisibility(View.GONE);
                        declineButton.setEnabled(false);
                        sendMessageButton.setVisibility(View.VISIBLE);
                        sendMessageButton.setEnabled(true);
                        sendMessageButton.setBackgroundResource(R.drawable.rounded_border_button2);
                        friendRequestButton.setEnabled(false);
                        friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button_disable);
                        friendRequestButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });



    }

        /**
         * Shows the other user's picture in a dialog. The builder's params are set directly: an
         * "OK" button with no listener, which just closes the dialog, and cancelable set to true.
         * After show(), the dialog is sized to 70% of the width and 50% of the height of the
         * visible display frame; for a 1080×2000 frame that gives 756×1000.
         */
        public void showPopupFinal(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.popup_image, null);
        // "OK" button without a click listener
        AlertController.AlertParams params = builder.P;
        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = null;
        builder.setView(dialogLayout);
        // Dialog can be cancelled
        builder.P.mCancelable = true;
        ImageView imageprofile = (ImageView) dialogLayout.findViewById(R.id.imageView);
        Query imageGetRef = userInfoRef;
        AvatarLoader valueEventListener = new AvatarLoader(this,imageprofile);
        // AvatarLoader fills the popup image from the same user_info entry that the profile screen
        // reads. Only the newest popup keeps a listener.
        if (popupImageListener != null) {
            imageGetRef.removeEventListener(popupImageListener);
        }
        popupImageListener = valueEventListener;
        imageGetRef.addEventRegistration(new ValueEventRegistration(imageGetRef.repo, valueEventListener, imageGetRef.getSpec()));
        Dialog dialog=builder.create();
        dialog.show();
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.70f), (int) (displayRectangle.height() * 0.50f));
    }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Removes the persistent listeners added in onCreate and by the picture popup
            adRef.removeEventListener(adListener);
            // child(...) builds new references to the same paths used in onCreate. That is enough
            // for removal, because a listener is matched by its location and the listener object.
            friendsRef.child(currentUserId).removeEventListener(friendshipListener);
            blockRef.child(otherUserId).removeEventListener(blockListener);
            userInfoRef.removeEventListener(profileListener);
            friendRequestRef.child(currentUserId).removeEventListener(requestStateListener);
            if (popupImageListener != null) {
                userInfoRef.removeEventListener(popupImageListener);
            }
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // The block menu is inflated only for another user's profile. Returning true shows the
            // menu either way, even when it is empty.
            if(!currentUserId.equals(otherUserId))
                getMenuInflater().inflate(R.menu.pro_menu,menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            // The block item opens BlockActivity for the other user; every item, including this
            // one, is still passed on to super.
            if(item.getItemId()==R.id.pro_block)
            {
                Intent intent = new Intent(this, BlockActivity.class);
                intent.putExtra("user_id",otherUserId);
                startActivity(intent);
            }

            return super.onOptionsItemSelected(item);
        }
    }
