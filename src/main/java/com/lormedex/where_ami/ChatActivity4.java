/*
 * Runs a one-to-one chat screen between the signed-in user and the user passed in the "user_id"
 * extra. onCreate builds the views and attaches continuing Firebase listeners, each handed to a
 * callback class that receives this activity: one for the other user's profile, one for the shared
 * Chats node and one for each direction of the Block subtree. A photo takes a fixed path: a
 * granted permission opens the picker, onActivityResult compresses the pick to WEBP bytes, and
 * uploadImage stores them, writes a Chats message, refreshes both Chatlist entries and can notify
 * the receiver. The chat listener is detached in onPause and onStop and attached again in
 * onResume.
 */
package com.lormedex.where_ami;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import id.zelory.compressor.FileUtil;
import app.callbacks.BlockStateListener;
import app.callbacks.BlockUserClickListener;
import app.callbacks.ChatCloseListener;
import app.callbacks.ChatProfileClickListener;
import app.callbacks.ImagePickClickListener;
import app.callbacks.MessageSeenMarker;
import app.callbacks.PhotoNotifier;
import app.callbacks.SendMessageClickListener;
import app.callbacks.UnblockStateListener;
import app.callbacks.UserInfoLoader;
import app.callbacks.UserProfileClickListener;
import app.social.adapters.ChatMessageAdapter;
import app.notify.fcm.FcmService;
import app.notify.fcm.RetrofitClient;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.Messages;
import com.lormedex.where_ami.Models.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import id.zelory.compressor.Compressor;

public class ChatActivity4 extends AppCompatActivity {
    public String otherUserId, myUserId, chatKey;
    public FirebaseDatabase database;
    /**
     * A single Messages object is reused for every photo sent; uploadImage sets its fields again
     * before each write.
     */
    public Messages m;
    public DatabaseReference userInfoRef,chatsRef,blockRef;
    public LinearLayout chatLayout,closeChatLayout,unblockLayout;
    public FirebaseUser currentUser;
    public CircleImageView addButton;
    public StorageReference storageRef;
    public File imageFile;
    public UploadTask uploadTask;
    public CircleImageView profileImage;
    public TextView profileName,lastSeenText;
    public EditText messageInput;
    public RecyclerView messageList;
    public Button unblockButton;
    /**
     * The listener currently registered on Chats. Removal in onPause, onStop and onResume needs
     * this exact instance.
     */
    public ValueEventListener chatListener;
    public List<Messages> messages;
    public ChatMessageAdapter chatAdapter;
    public static final int DEFAULT_INT;
    public ImageView sendButton;
    public Intent intent;
    /**
     * Set to true just before an upload starts and cleared after the sender's profile is read, so
     * each successful photo sends at most one notification.
     */
    public boolean notifyOnSend=false;
    public FcmService apiService;
    static {
        DEFAULT_INT = 0;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        LinearLayout closeChatButton=findViewById(R.id.li_arrow);
        closeChatButton.setOnClickListener(new ChatCloseListener(this));

        // Status bar colouring needs API 21; on older versions the bar keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.dark_gray));
            getWindow().getDecorView().setSystemUiVisibility(0x00002000); // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        //getting instance to use cloud messaging
        apiService= RetrofitClient.getRetrofit("https://fcm.googleapis.com/").create(FcmService.class);
        //getting intent
        intent=getIntent();
        //getting id of the user whose chat is open
        otherUserId=intent.getStringExtra("user_id");
        FirebaseAuth firebaseAuth=FirebaseAuth.getInstance();
        //checking unique id of current user
        currentUser=firebaseAuth.getCurrentUser();
        myUserId=currentUser.getUid();
        //getting database 
        database=FirebaseDatabase.getInstance();
        //getting users info node
        userInfoRef=database.getReference().child("user_info");
        // Uploaded photos are stored under the storage folder chat_im.
        storageRef = FirebaseStorage.getInstance().getReference().child("chat_im");
        blockRef=database.getReference().child("Block");

        // chatsRef is the database root, not a Chats node; each use appends child("Chats").
        chatsRef=database.getReference();
        profileImage=(CircleImageView)findViewById(R.id.prof_image);
        profileName=(TextView)findViewById(R.id.prof_name);
        sendButton=(ImageView)findViewById(R.id.chatSendButton);
        addButton=(CircleImageView)findViewById(R.id.add_but);
        messageInput=(EditText)findViewById(R.id.chatMessageView);
        lastSeenText=findViewById(R.id.chat_user_last_seen);


        LinearLayout closeArrow=findViewById(R.id.lin);


        chatLayout=(LinearLayout)findViewById(R.id.linearLayout);
        m = new Messages();
        unblockLayout=(LinearLayout)findViewById(R.id.lin_unblock);
        closeChatLayout=(LinearLayout)findViewById(R.id.lin_closechat);
        unblockButton=(Button)findViewById(R.id.btnUnblock);
        messageList = (RecyclerView) findViewById(R.id.recycleViewMessageList);


        messageList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // stackFromEnd fills the list from the bottom, so the newest messages sit at the bottom
        // and the list opens scrolled there.
        linearLayoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(linearLayoutManager);


        // The screen starts in the open-chat state: the unblock and closed-chat panels are hidden
        // and input is enabled. The block callbacks registered below run later, once their data
        // arrives.
        unblockLayout.setVisibility(View.GONE);
        closeChatLayout.setVisibility(View.GONE);
        chatLayout.setVisibility(View.VISIBLE);
        messageInput.setEnabled(true);
        sendButton.setEnabled(true);
        database.getReference().child("ad");


        // keepSynced keeps these nodes cached and updated locally even while no listener is
        // attached, so reads of block and profile data can be answered from the cache.
        blockRef.keepSynced(true);
        userInfoRef.keepSynced(true);
        Query userChecking=userInfoRef.child(otherUserId);
        ValueEventListener userListener=new UserInfoLoader(this);
        // This is the same registration addValueEventListener makes: UserInfoLoader is called with
        // the other user's user_info now and again on each change.
        userChecking.addEventRegistration(new ValueEventRegistration(userChecking.repo, userListener, userChecking.getSpec()));
        listenForChats();
        // Block/<otherUserId> holds the other user's block entries and goes to BlockStateListener;
        // Block/<myUserId> holds this user's own entries and goes to UnblockStateListener.
        Query blockChecking=blockRef.child(otherUserId);
        ValueEventListener blockListener=new BlockStateListener(this);
        blockChecking.addEventRegistration(new ValueEventRegistration(blockChecking.repo, blockListener, blockChecking.getSpec()));

        Query unblockChecking=blockRef.child(myUserId);
        ValueEventListener unblockListener=new UnblockStateListener(this);
        unblockChecking.addEventRegistration(new ValueEventRegistration(unblockChecking.repo, unblockListener, unblockChecking.getSpec()));

        unblockButton.setOnClickListener(new BlockUserClickListener(this));
        profileImage.setOnClickListener(new ChatProfileClickListener(this));
        profileName.setOnClickListener(new UserProfileClickListener(this));
        addButton.setOnClickListener(new ImagePickClickListener(this));
        sendButton.setOnClickListener(new SendMessageClickListener(this));
    }

    /**
     * Listens to the whole Chats node, not only this pair's messages, with MessageSeenMarker as
     * the callback. The local variable shadows the field, which is updated only after registering,
     * so a caller must remove the previous listener first, as onResume does.
     */
    public final void listenForChats() {
        Query loadingChats=chatsRef.child("Chats");
        ValueEventListener chatListener=new MessageSeenMarker(this);
        loadingChats.addEventRegistration(new ValueEventRegistration(loadingChats.repo, chatListener, loadingChats.getSpec()));
        this.chatListener=chatListener;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intentFriends;
        if (item.getItemId()==R.id.pro_block){
            intentFriends=new Intent(ChatActivity4.this,BlockActivity.class);
            intentFriends.putExtra("user_id",otherUserId);
            startActivity(intentFriends);
        }
        else if (item.getItemId()==R.id.pro_view){
            intentFriends=new Intent(ChatActivity4.this,ProfileActivity.class);
            intentFriends.putExtra("from_user_id",otherUserId);
            startActivity(intentFriends);
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onStart() {
        super.onStart();
    }
    
    /**
     * Shows a progress dialog, uploads the bytes and chains a lookup of the download URL; the
     * message is written only when both steps succeed. The completion and failure callbacks of
     * that chain dismiss the dialog.
     */
    public final void uploadImage(final byte[] imageBytes) {
        ProgressDialog dlg=new ProgressDialog(this);
        dlg.setMessage("Sending please wait..");
        dlg.show();

        if (imageBytes != null){
            String imId = UUID.randomUUID().toString();
            // With ids a and b the name is a_b_<random UUID>.WEBP, so each photo gets its own
            // object and two photos never overwrite each other.
            String userset = myUserId+"_"+otherUserId+"_"+imId+".WEBP";
            final StorageReference imRef = storageRef.child(userset);//Creating the root for saving image
            uploadTask = imRef.putBytes(imageBytes);

            // Rethrowing the upload's exception makes urlTask fail with it; otherwise the
            // continuation returns the getDownloadUrl task, so urlTask completes with the image
            // URL.
            Task<Uri> urlTask = uploadTask.continueWithTask(null, new Continuation() {
                @Override
                public Object then(@NonNull Task task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return imRef.getDownloadUrl();
                }
            });
            // On failure both this listener and the failure listener below run, so the "Failed!"
            // toast is followed by a second toast with the exception message.
            urlTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    if (task.isSuccessful()) {

                        //adding chat to Chats node
                        final String dUrl = task.getResult().toString();//getting url of saved image
                        // push() creates a unique, time-ordered key on the client, and the message
                        // is written under Chats/<key>.
                        DatabaseReference new_chat_push = chatsRef.child("Chats").push();
                        chatKey = new_chat_push.getKey();
                        // The timestamp set here is replaced by 0 further down in this block, so
                        // the written message carries its send time only in time.
                        m.setTimestamp(System.currentTimeMillis());
                        m.setMessage("Photo");
                        m.setSeen(false);
                        m.setTo(otherUserId);
                        m.setTime(System.currentTimeMillis());
                        m.setFrom(myUserId);
                        m.setIm_url(dUrl);
                        m.setTimestamp(Long.parseLong(String.valueOf(0)));
                        m.setTy("1");
                        m.setA("0");
                        m.setB("0");
                        m.setC("0");
                        if (chatKey != null) {
                            chatsRef.child("Chats").child(chatKey).setValue(m);
                        }

                        //adding chatlist for sender
                        final DatabaseReference send_chat_list=FirebaseDatabase.getInstance().getReference("Chatlist").child(myUserId).child(otherUserId);
                        // The single read only sequences the writes; its snapshot is ignored, so
                        // id and ts are written whether or not the entry existed.
                        // ServerValue.TIMESTAMP is replaced by the server's clock when the write
                        // is applied.
                        send_chat_list.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                send_chat_list.child("id").setValue(otherUserId);
                                send_chat_list.child("ts").setValue(ServerValue.TIMESTAMP);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                        //adding chatlist for reciver
                        final DatabaseReference recive_chat_list=FirebaseDatabase.getInstance().getReference("Chatlist").child(otherUserId).child(myUserId);
                        // This is the mirror entry for the receiver, keyed the other way round, so
                        // the chat appears in both users' Chatlists.
                        recive_chat_list.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                recive_chat_list.child("id").setValue(myUserId);
                                recive_chat_list.child("ts").setValue(ServerValue.TIMESTAMP);
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                        //notify otherUser
                        Query loadingInfo=userInfoRef.child(myUserId);
                        // Reads the sender's own user_info to get a name for the notification. The
                        // flag is cleared even when no notification is sent.
                        ValueEventListener profileListener=new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // Maps the raw snapshot value onto UserInfo, as
                                // getValue(UserInfo.class) does.
                                UserInfo currentUserInfo=CustomClassMapper.convertToCustomClass(snapshot.node.node.getValue(), UserInfo.class);
                                if (notifyOnSend){
                                    sendNotification(otherUserId,currentUserInfo.getUsername(),"sendPhoto");
                                }
                                notifyOnSend=false;
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        };
                        loadingInfo.addListenerForSingleValueEvent(profileListener);

                    }else{
                        Toast.makeText(ChatActivity4.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }

                    dlg.dismiss();
                }
            });
            urlTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    String error = e.getMessage();
                    Toast.makeText(ChatActivity4.this, error, Toast.LENGTH_SHORT).show();
                    dlg.dismiss();
                }
            });
        }else{
            // With null bytes nothing is uploaded, and this branch only shows a toast.
            Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
        }

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used when onRequestPermissionsResult launches the picker.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                try {
                    // Copies the picked content into a local file that Compressor can read.
                    imageFile = FileUtil.from(this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                    // An earlier pick's file must not be sent in place of this one.
                    imageFile = null;
                }
                if (imageFile != null && imageFile.exists() && imageFile.canRead()) {

                    try {

                        //Compressing the Image
                        Compressor compressor = new Compressor(ChatActivity4.this);
                        // Limits the decoded bitmap to 200 pixels on each side.
                        compressor.maxWidth = 200;
                        compressor.maxHeight = 200;
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath();
                        Bitmap compressedImageBitmap = compressor.compressToBitmap(imageFile);

                        //Converting our bitmap to a byte array sothat we can upload it to the firebase storage
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // WEBP at quality 75 matches the .WEBP suffix that uploadImage gives the
                        // stored name.
                        compressedImageBitmap.compress(Bitmap.CompressFormat.WEBP, 75, baos);
                        final byte[] imageData = baos.toByteArray();

                        // A new pick is not queued: while uploadTask.isInProgress() is true, the
                        // compressed bytes are dropped with only a toast.
                        if (uploadTask != null && uploadTask.isInProgress()) {
                            Toast.makeText(ChatActivity4.this, "Sending image..", Toast.LENGTH_SHORT).show();
                        } else {
                            notifyOnSend = true;//to notify after sending
                            uploadImage(imageData);//Once the image is picked lets upload it

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            }
        }




    }



    @Override
    public void onResume() {
        super.onResume();
        String currentuser=otherUserId;
        // While the activity is resumed, PREFS/currentuser holds the open chat's user id; onPause
        // sets it back to "none".
        SharedPreferences.Editor editor=getSharedPreferences("PREFS",MODE_PRIVATE).edit();
        editor.putString("currentuser",currentuser);
        editor.apply();
        // onPause and onStop remove the chat listener, so it is attached again here; the one
        // attached in onCreate is replaced rather than doubled.
        chatsRef.child("Chats").removeEventListener(chatListener);
        listenForChats();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here stops MessageSeenMarker from being called while the chat is not in front.
        chatsRef.child("Chats").removeEventListener(chatListener);
        SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
        editor.putString("currentuser", "none");
        editor.apply();
    }

    @Override
    public void onStop() {
        super.onStop();
        chatsRef.child("Chats").removeEventListener(chatListener);
    }
    @Override
    public void onBackPressed() {
        // super is not called, so the default finish on back does not run;
        // BackPressHandler.handle() alone handles the press.
        BackPressHandler.handle();
    }
    /**
     * Finds the receiver's user_info entry with a single read. It hands the result to
     * PhotoNotifier along with the sender's name and the type string, which is "sendPhoto" for
     * photos.
     */
    public final void sendNotification(final String receiverId, final String userName, final String types) {

        DatabaseReference settingsRef = FirebaseDatabase.getInstance().getReference("user_info");
        // orderByChild plus equalTo selects the user_info entries whose uid child equals
        // receiverId, so the snapshot may hold one entry, several or none.
        Query notify_query= settingsRef.orderByChild("uid").equalTo(receiverId);
        ValueEventListener notifyListener=new PhotoNotifier(this,userName,types);
        notify_query.addListenerForSingleValueEvent(notifyListener);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // 786 is the permission request code for picking a photo. A granted result opens the
            // system content picker for images with request code 101.
            case 786:
                //opening the image picker once the permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickerIntent;
                    pickerIntent = new Intent()
                            .setType("image/*")
                            .setAction("android.intent.action.GET_CONTENT");
                    startActivityForResult(pickerIntent, 101);
                }
                break;

            case 687:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A chat with oneself gets no menu, so blocking or viewing oneself is not offered from
        // here; the method returns true either way.
        if (!myUserId.equals(otherUserId)) {
            getMenuInflater().inflate(R.menu.pro_menu2, menu);
        }
        return true;
    }

}
