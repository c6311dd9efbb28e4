/*
 * Runs one chat room named by the "room_n" intent extra: onCreate marks the signed-in user present
 * under online/<room> and wires the send, share, exit and online-list controls. Each onStart
 * builds a fresh adapter over allchat messages whose rn equals the room, and onStop stops it and
 * frees the listeners its rows hold; the online popup does the same when dismissed. Sending writes
 * a new allchat child, first deleting up to 50 of the oldest once the node holds 1000 entries.
 * Separately, location settings are checked, locationCallback is registered for updates, and
 * lastLocation is reverse-geocoded.
 */
package com.lormedex.where_ami;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ChatMessageListener;
import app.callbacks.ChatUserInfoListener;
import app.callbacks.ChatScrollObserver;
import app.callbacks.OpenProfileClickListener;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.NoOpRunnable;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.RegisterListenerCall;
import com.google.android.gms.common.api.internal.ApiCallMessage;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.LocationRequestInternal;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.CheckLocationSettingsCall;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.RemoveLocationUpdatesCall;
import com.google.android.gms.location.RequestLocationUpdatesCall;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.ChatHome.AllCountryChat;
import com.lormedex.where_ami.Models.AllChat;
import com.lormedex.where_ami.Models.COnline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the Google API client connection callbacks, whose three methods below are all empty;
 * the screen's state lives in the public fields, which onCreate sets up before onStart reads them.
 */
public class ChatActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Log tag used by the location-settings, activity-result and permission paths.
     */
    public static final String TAG = ChatActivity.class.getSimpleName();

    public FirebaseDatabase database;
    /**
     * onlineRef points at online/<roomName>, so it needs roomName read from the intent first;
     * allChatRef is the single allchat node shared by every room, and rooms are told apart only by
     * each message's rn value.
     */
    public DatabaseReference onlineRef, allChatRef, userInfoRef;
    public Button exitButton;
    /**
     * userId is both the key of this user's presence entry and the by value of every message sent
     * from here.
     */
    public String roomName, userId;
    public TextView titleText;
    public RecyclerView chatRecyclerView;
    public ImageView shareImage, onlineImage;
    public EditText shoutText;
    /**
     * One AllChat instance reused for every send; each send overwrites all its fields before
     * writing, so no value from an earlier message carries over.
     */
    public AllChat chatMessage;
    /**
     * Kept as a field because the trim listener below changes it, and a captured local would have
     * to be effectively final.
     */
    public int removedCount;
    /**
     * Replaced by a new instance on every onStart; onStop stops whichever instance is current.
     */
    public FirebaseRecyclerAdapter<AllChat, ChatViewHolder> chatAdapter;
    /**
     * Reassigned on every popup open, so it refers only to the latest popup's adapter.
     */
    public FirebaseRecyclerAdapter<COnline, OnlineViewHolder> onlineAdapter;
    // The rows made for the message list and for the open popup, whose listeners are released
    // when the list stops or the popup closes.
    public final List<ChatViewHolder> chatHolders = new ArrayList<>();
    public final List<OnlineViewHolder> onlineHolders = new ArrayList<>();

    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    /**
     * Set only from restored state in this class; updateAddress does nothing while it is null.
     */
    public Location lastLocation;
    /**
     * Only passed through saved state: written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    public String lastUpdatedTime;
    /**
     * A boxed Boolean, so it is null until some path assigns it; each geocoding failure, settings
     * failure or declined settings change sets it to false.
     */
    public Boolean requestingLocationUpdates;
    // The callback location updates are registered with.
    public LocationCallback locationCallback = new LocationCallback() {
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_chat);
        roomName = getIntent().getStringExtra("room_n");
        titleText = findViewById(R.id.txtTitle);
        exitButton = findViewById(R.id.buttonExit);
        titleText.setText(roomName);
        chatMessage = new AllChat();
        COnline onlineUserInfo = new COnline();
        com.lormedex.where_ami.Models.Location location = new com.lormedex.where_ami.Models.Location();
        // setStatusBarColor exists from API 21, so older versions skip this whole block and keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey_100));
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        LinearLayout arrowLayout = findViewById(R.id.li_arrow);
        shareImage = findViewById(R.id.iv_share3);
        onlineImage = findViewById(R.id.iv_online);
        // getCurrentUser() returns null when nobody is signed in, so this line requires a
        // signed-in user and throws NullPointerException otherwise.
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();
        userInfoRef = database.getReference().child("user_info");
        allChatRef = database.getReference().child("allchat");
        onlineRef = FirebaseDatabase.getInstance().getReference().child("online/" + roomName);
        // keepSynced keeps a local copy of these three paths updated even with no listener
        // attached, so the one-time reads below can be answered from it.
        allChatRef.keepSynced(true);
        userInfoRef.keepSynced(true);
        onlineRef.keepSynced(true);

        // Exit is confirmed only after a one-time read of the presence path succeeds; if that read
        // is cancelled, onCancelled is empty and no dialog appears.
        exitButton.setOnClickListener(v -> {

            onlineRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    new AlertDialog.Builder(ChatActivity.this)
                            .setMessage("Do you want to exit from this chat room?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Deleting online/<room>/<userId> drops this user from the
                                    // popup list; CLEAR_TOP then returns to an existing
                                    // AllCountryChat instance and finishes the screens above it.
                                    onlineRef.child(userId).removeValue();
                                    startActivity(new Intent(ChatActivity.this, AllCountryChat.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .show();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });

        });

        // Builds a link to this app's package and offers it to any app that accepts plain text.
        shareImage.setOnClickListener(view -> {
            String appPackageName = getPackageName(); // package name of the app
            String shareBody;
            try {
                // getPackageInfo throws NameNotFoundException when the com.android.vending package
                // is not installed, which selects the second link form in the catch.
                getPackageManager().getPackageInfo("com.android.vending", 0);
                shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
            } catch (ActivityNotFoundException | PackageManager.NameNotFoundException anfe) {
                shareBody = "https://play.app.goo.gl/?link=https://play.google.com/store/apps/details?id=" + appPackageName;
            }
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Come to chat here " + shareBody);
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        });
        // Tapping the title or the online icon opens the same popup, each tap building a new
        // dialog and adapter.
        titleText.setOnClickListener(view -> {
            showPopupFinal(view);
        });
        onlineImage.setOnClickListener(view -> {
            showPopupFinal(view);
        });
        chatRecyclerView = findViewById(R.id.posts_rv);
        TextView buttonShout = findViewById(R.id.shout_but);
        shoutText = findViewById(R.id.shout_text);
        shoutText.setAllCaps(true);
        // A fixed size lets RecyclerView skip re-measuring itself whenever its items change.
        chatRecyclerView.setHasFixedSize(true);

        // The write inside does not depend on the snapshot; it sets online/<room>/<userId>/id to
        // the uid, so the entry's key and its id value are the same, which the popup rows rely on.
        onlineRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                onlineRef.child(userId).child("id").setValue(userId);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        Api<Api.ApiOptions.NoOptions> apiKey = LocationServices.API;
        // Both clients are bound to this activity; checkLocationSettings uses settingsClient for
        // the check and locationClient's API manager for registering updates.
        locationClient = new FusedLocationProviderClient(this);
        settingsClient = new SettingsClient(this);
        buttonShout.setOnClickListener(view -> {

            // Trimmed, so a message of only spaces counts as empty and is refused with a toast.
            String shout = shoutText.getText().toString().trim();
            // push().getKey() makes a new chronologically ordered key locally without writing
            // anything, so computing it before the empty check costs no database write.
            String key = allChatRef.push().getKey();
            if (TextUtils.isEmpty(shout)) {
                Toast.makeText(ChatActivity.this, "Nothing to send..", Toast.LENGTH_SHORT).show();
            } else {
                // The whole allchat node, across all rooms, is read once to count its children
                // before this message is written.
                allChatRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Example: at 1000 children the trim runs, and the new message is still
                        // written right after without waiting for the deletes; once they all land,
                        // 951 remain.
                        if (dataSnapshot.getChildrenCount() >= 1000) {
                            // removedCount is reset for each trim so the counter below starts from
                            // zero. The counter caps one pass at 50 deletions, even if the snapshot
                            // holds more children.
                            removedCount = 0;
                            // query limited to the first 50 entries by timestamp, the oldest
                            // messages
                            Query timestampQuery = allChatRef.orderByChild("timestamp");
                            // A fresh orderByChild query carries no limit, so this guard does not
                            // fire here.
                            if (timestampQuery.params.hasLimit()) {
                                throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
                            }
                            Repo repo = timestampQuery.repo;
                            Path path = timestampQuery.path;
                            // The parameters are copied before the limit is set, so timestampQuery
                            // itself keeps no limit; LEFT with limit 50 keeps the start of the
                            // timestamp order.
                            QueryParams params = timestampQuery.params.copy();
                            params.limit = 50;
                            params.viewFrom = QueryParams.ViewFrom.LEFT;
                            boolean orderByCalled = timestampQuery.orderByCalled;
                            // The new Query shares repo and path with timestampQuery and keeps its
                            // orderByCalled flag, so it still orders by timestamp.
                            new Query(repo, path, params, orderByCalled).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    final Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                    // Each child is deleted through its own reference, one
                                    // removeValue call per message, and the deletes are not
                                    // awaited.
                                    for (final DataSnapshot child : children) {
                                        if (removedCount < 50) {
                                            child.query.removeValue();
                                            removedCount++;
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                        }

                        // Every field is overwritten on each send; rn is set to roomName, which is
                        // what places the message in this room's list query in setupChatList.
                        chatMessage.setBy(userId);
                        chatMessage.setTimestamp(System.currentTimeMillis());
                        chatMessage.setText(shout);
                        chatMessage.setTy("1");
                        chatMessage.setLoc("0");
                        chatMessage.setLa(0.000000);
                        chatMessage.setLo(0.000000);
                        chatMessage.setRn(roomName);
                        chatMessage.setColor("d");
                        chatMessage.setItatic("d");
                        chatMessage.setBold("d");
                        chatMessage.setFont("d");
                        chatMessage.setSeen("d");
                        chatMessage.setImage("d");
                        chatMessage.setSize("d");
                        chatMessage.setB("0");
                        chatMessage.setC("0");
                        chatMessage.setD("0");
                        chatMessage.setE("0");
                        // Written under the key generated before the read, as a set on a new child
                        // rather than a second push.
                        allChatRef.child(key).setValue(chatMessage);
                        // The box is cleared once the write is issued, not when the server
                        // confirms it.
                        shoutText.setText("");
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });

            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception while building the list ends the screen with a toast; on a first start
        // chatAdapter then stays null, hence the check before starting it.
        try {
            setupChatList();
        } catch (Exception ex) {
            Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (chatAdapter != null) {
            // startListening attaches the adapter's query listener; from then on each matching
            // message causes inserts and binds.
            chatAdapter.startListening();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        if (chatAdapter != null) {
            chatAdapter.stopListening();
        }
        // onStart builds new rows, so the old rows' user_info listeners go with them.
        for (ChatViewHolder holder : chatHolders) {
            if (holder.userListener != null) {
                holder.userRef.removeEventListener(holder.userListener);
            }
        }
        // Cleared so the next onStart's rows start a fresh list and already released holders are
        // not visited again.
        chatHolders.clear();
    }

    /**
     * Builds a new adapter over the room's messages and attaches it to chatRecyclerView; a caller
     * must start it, as onStart does, before rows appear.
     */
    public final void setupChatList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(false);
        // stackFromEnd pins the content to the bottom, so a short chat sits just above the input
        // field.
        linearLayoutManager.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(linearLayoutManager);
        // Every matching message has the same rn, so ties are ordered by key, and push keys put
        // older messages first.
        Query dataReference = allChatRef.orderByChild("rn").equalTo(roomName);
        ClassSnapshotParser<AllChat> messageParser = new ClassSnapshotParser<>(AllChat.class);
        // FirebaseArray keeps the query's children as an ordered list parsed into AllChat objects,
        // which the adapter reads by position.
        FirebaseArray snapshotArray = new FirebaseArray(dataReference, messageParser);
        FirebaseRecyclerOptions<AllChat> options = new FirebaseRecyclerOptions<AllChat>(snapshotArray, null, null);

        chatAdapter = new FirebaseRecyclerAdapter<AllChat, ChatViewHolder>(options) {

            @Override
            public void onBindViewHolder(@NonNull ChatViewHolder chatViewHolder, int position, @NonNull AllChat chat) {
                // The author id is the message's by value, filled from the sender's uid at send
                // time.
                final String userId = chat.getBy();
                // messageId is the row's child key under "allchat", so the read below fetches
                // exactly this message. It is read once per bind: the adapter binds the row again
                // when the message changes.
                String messageId = mSnapshots.getSnapshot(position).query.getKey();

                TextView momNameText = chatViewHolder.itemView.findViewById(R.id.mom_name);
                // View lookups are repeated on each bind and stored in the holder, so listeners
                // that receive the holder can fill its views.
                chatViewHolder.nameText = chatViewHolder.itemView.findViewById(R.id.mom_text_time);
                chatViewHolder.profileImage = chatViewHolder.itemView.findViewById(R.id.prof_image2);
                Query userInfoReference = allChatRef.child(messageId);
                // The message is read once more and ChatMessageListener, given this activity, the
                // holder and the author id, fills in the row.
                userInfoReference.addListenerForSingleValueEvent(new ChatMessageListener(ChatActivity.this, chatViewHolder, userId));
                // A new click listener carrying the author id replaces the old one on each bind,
                // so a recycled row never keeps the previous author.
                chatViewHolder.profileImage.setOnClickListener(new OpenProfileClickListener(ChatActivity.this, userId));
            }

            @Override
            public void onDataChanged() {
            }

            @NonNull
            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @NonNull
            @Override
            public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return inflateHolder(parent);
            }

            // Every created holder is recorded in chatHolders so onStop can release the listeners
            // it later holds; recycling reuses holders instead of creating them, so each appears
            // once.
            public ChatViewHolder inflateHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_chat, parent, false);
                ChatViewHolder holder = new ChatViewHolder(view);
                chatHolders.add(holder);
                return holder;
            }
        };
        chatRecyclerView.setAdapter(chatAdapter);

        // Smooth-scrolls to the first inserted position; for example, a message appended to a
        // 12-item list arrives at position 12 and is scrolled into view.
        chatAdapter.mObservable.registerObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                chatRecyclerView.smoothScrollToPosition(positionStart);
            }
        });

    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView profileImage;
        public View itemView;
        // The author's user_info listener this row holds, removed when the row is bound again.
        public Query userRef;
        public ValueEventListener userListener;

        public ChatViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }


    public static class OnlineViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView profileImage;
        public View itemView;
        // The user's user_info listener this row holds, removed when the row is bound again.
        public Query userRef;
        public ValueEventListener userListener;

        public OnlineViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Required by the implemented interfaces; these three callbacks take no action.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Each key is read only if present, and lastLocation may still be null afterwards, in which
     * case updateAddress returns at once.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if (savedInstanceState != null) {
            if (savedInstanceState.keySet().contains("requesting-location-updates")) {
                requestingLocationUpdates = savedInstanceState.getBoolean(
                        "requesting-location-updates");
            }
            if (savedInstanceState.keySet().contains("location")) {
                // A restored location is reverse-geocoded straight away; an IOException from the
                // geocoder sets requestingLocationUpdates to false.
                lastLocation = savedInstanceState.getParcelable("location");
                try {
                    updateAddress();
                } catch (IOException e) {
                    requestingLocationUpdates = false;
                    e.printStackTrace();
                }
            }
            if (savedInstanceState.keySet().contains("last-updated-time-string")) {
                lastUpdatedTime = savedInstanceState.getString("last-updated-time-string");
            }
            // updateAddress runs here and again after the null check, so a bundle holding a
            // location triggers three runs; each only geocodes when lastLocation is non-null.
            try {
                updateAddress();
            } catch (IOException e) {
                requestingLocationUpdates = false;
                e.printStackTrace();
            }
        }
        try {
            updateAddress();
        } catch (IOException e) {
            requestingLocationUpdates = false;
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog with a live list of the room's presence entries; each call builds its own
     * adapter and holders, which are released when the dialog is dismissed.
     */
    public void showPopupFinal(View view) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ChatActivity.this);
        View addContent = getLayoutInflater().inflate(R.layout.dialog_online, null);
        builder.setView(addContent);
        // Sets the builder's cancelable flag directly, so Back can dismiss the dialog, which still
        // runs the cleanup in the dismiss listener.
        builder.P.mCancelable = true;
        final RecyclerView onlineRecyclerView = addContent.findViewById(R.id.online_rv);
        final ImageView imageViewClose = addContent.findViewById(R.id.imageView6);
        TextView textView = addContent.findViewById(R.id.txtTitle);
        textView.setText("Online");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout puts position 0 at the bottom, so later entries appear above earlier
        // ones.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        onlineRecyclerView.setLayoutManager(linearLayoutManager);
        Query nonNullLocationQuery = onlineRef;
        ClassSnapshotParser<COnline> messageParser = new ClassSnapshotParser<>(COnline.class);
        // The list reads every child of online/<roomName>, one row per present user, parsed with
        // the COnline class.
        FirebaseArray snapshotArray = new FirebaseArray(nonNullLocationQuery, messageParser);
        FirebaseRecyclerOptions<COnline> options = new FirebaseRecyclerOptions<COnline>(snapshotArray, null, null);

        onlineAdapter = new FirebaseRecyclerAdapter<COnline, OnlineViewHolder>(options) {

            @Override
            public void onBindViewHolder(@NonNull OnlineViewHolder onlineUserViewHolder, int position, @NonNull COnline onlineUser) {
                // The user id comes from the entry's id value, which onCreate sets equal to the
                // entry key.
                final String userId = onlineUser.getId();
                // The row's key under online/<room> equals the user id written in onCreate, so it
                // addresses that user's presence entry, read once per bind: the adapter binds the
                // row again when the entry changes.
                String messageId = mSnapshots.getSnapshot(position).query.getKey();

                onlineUserViewHolder.nameText = onlineUserViewHolder.itemView.findViewById(R.id.name_online);
                onlineUserViewHolder.profileImage = onlineUserViewHolder.itemView.findViewById(R.id.prof_online);
                Query userInfoReference = onlineRef.child(messageId);
                // The presence entry is read once and ChatUserInfoListener receives the activity,
                // user id and holder to fill in the row.
                userInfoReference.addListenerForSingleValueEvent(new ChatUserInfoListener(ChatActivity.this, userId, onlineUserViewHolder));

            }

            @Override
            public void onDataChanged() {
            }

            @NonNull
            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @NonNull
            @Override
            public OnlineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return inflateHolder(parent);
            }

            public OnlineViewHolder inflateHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_online, parent, false);
                OnlineViewHolder holder = new OnlineViewHolder(view);
                // Recorded in onlineHolders so the dismiss listener can release the listeners
                // these holders later hold.
                onlineHolders.add(holder);
                return holder;
            }
        };
        // A new adapter is created and started on every popup open, and it listens to onlineRef
        // until the popup closes.
        onlineAdapter.startListening();
        onlineRecyclerView.setAdapter(onlineAdapter);
        // ChatScrollObserver is given the popup's own RecyclerView, not chatRecyclerView.
        onlineAdapter.mObservable.registerObserver(
                new ChatScrollObserver(ChatActivity.this, onlineRecyclerView));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // Captures this popup's adapter, because onlineAdapter is replaced when another popup
        // opens and the dismiss handler must stop the one it belongs to.
        final FirebaseRecyclerAdapter<COnline, OnlineViewHolder> popupAdapter = onlineAdapter;
        dialog.setOnDismissListener(dialogInterface -> {
            popupAdapter.stopListening();
            // onlineHolders is one list for every popup, so a dismiss releases the listeners of
            // all holders recorded since the last dismiss and then empties it.
            for (OnlineViewHolder holder : onlineHolders) {
                if (holder.userListener != null) {
                    holder.userRef.removeEventListener(holder.userListener);
                }
            }
            onlineHolders.clear();
        });
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the dismiss listener above, so the close icon cleans up the
                // same way Back does.
                dialog.dismiss();
            }
        });
        dialog.show();
        // Sized after show() to 80% of the visible frame, truncated to int; for example, a 1080 by
        // 2200 frame gives a 864 by 1760 dialog.
        Rect displayRectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialog.getWindow().setLayout((int) (displayRectangle.width() *
                        0.8f), (int) (displayRectangle.height() *
                        0.8f));

    }

    /**
     * Reverse-geocodes lastLocation into at most one address and returns early when there is no
     * location or no address; the geocoder's IOException on network or I/O failure is passed to
     * the caller, and every caller here catches it.
     */
    public final void updateAddress() throws IOException {
        if (lastLocation != null) {
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());
            addresses = geocoder.getFromLocation(latitude, longitude, 1); // at most 1 result
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            // getAddressLine returns null for an index beyond the address's last line, so address1
            // and address2 can be null.
            String address = addresses.get(0).getAddressLine(0);
            String address1 = addresses.get(0).getAddressLine(1);
            String address2 = addresses.get(0).getAddressLine(2);
            String area1 = addresses.get(0).getSubLocality();
            String city1 = addresses.get(0).getLocality();
            String state1 = addresses.get(0).getSubAdminArea();
            String region_code1 = addresses.get(0).getAdminArea();
            String country1 = addresses.get(0).getCountryName();
            String zipCode1 = addresses.get(0).getPostalCode();
            String knownName1 = addresses.get(0).getFeatureName();
            String area = addresses.get(0).getSubThoroughfare();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super under the same keys that onRestoreInstanceState reads back; either
        // value may be null.
        outState.putParcelable("location", lastLocation);
        outState.putString("last-updated-time-string", lastUpdatedTime);
        super.onSaveInstanceState(outState);
    }

    /**
     * super is called only when onlineRef cannot be read, so Back does not close the screen by
     * itself. Otherwise leaving happens only through "Yes", which also clears presence.
     */
    @Override
    public void onBackPressed() {
        onlineRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                new AlertDialog.Builder(ChatActivity.this)
                        .setMessage("Do you want to exit from this chat room?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Same exit action as the Exit button: clear this user's presence,
                                // then return to AllCountryChat with CLEAR_TOP.
                                onlineRef.child(userId).removeValue();
                                startActivity(new Intent(ChatActivity.this, AllCountryChat.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .show();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                ChatActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request code 1 is the one passed to startIntentSenderForResult when location settings need
     * resolving; any other result code for it just returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.i(TAG, "User agreed to make required location settings changes.");
                    // The user changed the settings, so the check runs again and, if it now
                    // succeeds, registers for location updates.
                    checkLocationSettings();
                    break;
                case Activity.RESULT_CANCELED:
                    Log.i(TAG, "User chose not to make required location settings changes.");
                    // Declining ends update requests, but an address is still derived from any
                    // lastLocation already held.
                    requestingLocationUpdates = false;
                    try {
                        updateAddress();
                    } catch (IOException e) {
                        requestingLocationUpdates = false;
                        e.printStackTrace();
                    }
                    break;
            }
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Only request code 34 is handled; a denied permission, where grantResults[0] is not
        // PERMISSION_GRANTED, leads to no action.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                if (requestingLocationUpdates) {
                    Log.i(TAG, "Permission granted, updates requested, starting location updates");
                    checkLocationSettings();
                }


            }
        }
    }

    /**
     * Asks Play services whether device location settings are met, registering locationCallback on
     * success and trying a resolution on failure; both listeners are activity-scoped, so they are
     * dropped if the activity stops before the task finishes.
     */
    public final void checkLocationSettings() {
        TaskApiCall.Builder settingsCall = TaskApiCall.builder();
        settingsCall.execute = new CheckLocationSettingsCall(null);
        settingsCall.methodKey = 2426;
        // doApiCall runs the built TaskApiCall and returns a Task that completes with the settings
        // response or fails with an ApiException.
        Task<LocationSettingsResponse> task = settingsClient.doApiCall(0, settingsCall.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse settingsResponse) {
                Log.i(TAG, "All location settings are satisfied.");
                // register for location updates on the current looper
                FusedLocationProviderClient client = locationClient;
                // Activity-scoped success listeners run on the main thread, whose looper exists,
                // so the null branch is not taken there; on a thread without a looper checkState
                // throws IllegalStateException.
                Looper looper = Looper.myLooper();
                LocationRequestInternal requestInternal = new LocationRequestInternal(null, LocationRequestInternal.DEFAULT_CLIENTS, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
                if (looper == null) {
                    Preconditions.checkState(Looper.myLooper() != null,
                            "Can't create handler inside thread that has not called Looper.prepare()");
                    looper = Looper.myLooper();
                }
                String listenerType = LocationCallback.class.getSimpleName();
                Preconditions.checkNotNull(locationCallback, "Listener must not be null");
                Preconditions.checkNotNull(looper, "Looper must not be null");
                Preconditions.checkNotNull(listenerType, "Listener type must not be null");
                // The holder binds locationCallback to this looper, so updates reach it on that
                // looper's thread; its listener key is what unregistering uses.
                ListenerHolder listenerHolder = new ListenerHolder<>(looper, locationCallback, listenerType);
                RemoveLocationUpdatesCall unregisterCall = new RemoveLocationUpdatesCall(client, listenerHolder);
                // The register call is built with the unregister call, pairing both to the same
                // holder and request.
                RequestLocationUpdatesCall registerCall = new RequestLocationUpdatesCall(client, unregisterCall, null, null, requestInternal, listenerHolder);
                RegistrationMethods.Builder registration = new RegistrationMethods.Builder<>(null);
                registration.register = registerCall;
                registration.unregister = unregisterCall;
                registration.holder = listenerHolder;
                registration.methodKey = 2436;
                // The first check always passes; the next two require the unregister call and
                // holder set just above.
                Preconditions.checkArgument(true, "Must set register function");
                Preconditions.checkArgument(registration.unregister != null, "Must set unregister function");
                Preconditions.checkArgument(registration.holder != null, "Must set holder");
                ListenerHolder.ListenerKey listenerKey = registration.holder.getListenerKey();
                Preconditions.checkNotNull(listenerKey, "Key must not be null");
                ListenerHolder holder = registration.holder;
                int methodKey = registration.methodKey;
                RegisterListenerMethod registerMethod = new RegisterListenerMethod(registration, holder, null, true, methodKey);
                UnregisterListenerMethod unregisterMethod = new UnregisterListenerMethod(registration, listenerKey);
                Runnable onSuspended = NoOpRunnable.INSTANCE;
                Preconditions.checkNotNull(holder.getListenerKey(), "Listener has already been released.");
                Preconditions.checkNotNull(listenerKey, "Listener has already been released.");
                GoogleApiManager apiManager = client.apiManager;
                TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
                // prepareCall ties taskSource to this method key and client before the call is
                // queued.
                apiManager.prepareCall(taskSource, methodKey, client);
                RegisterListenerCall registerListener = new RegisterListenerCall(new RegistrationMethods(registerMethod, unregisterMethod, onSuspended), taskSource);
                Handler handler = apiManager.handler;
                // Queues the registration on the manager's handler, tagged with the current
                // signInCount and the client; taskSource completes when the manager has run it.
                handler.sendMessage(handler.obtainMessage(8, new ApiCallMessage(registerListener, apiManager.signInCount.get(), client)));
                try {
                    // The address is refreshed once registration is queued, not once updates
                    // actually start.
                    updateAddress();
                } catch (IOException e) {
                    requestingLocationUpdates = false;
                    e.printStackTrace();
                }
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Every failure clears the flag first, whatever its status code.
                requestingLocationUpdates = false;
                int statusCode = ((ApiException) e).getStatus().getStatusCode();
                switch (statusCode) {
                    case 6: // resolution required
                        Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            Status status = rae.getStatus();
                            if (status.hasResolution()) {
                                PendingIntent resolution = status.getResolution();
                                Preconditions.checkNotNull(resolution);
                                // Request code 1 brings the user's answer back to
                                // onActivityResult, which either rechecks the settings or gives
                                // up.
                                ChatActivity.this.startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case 8502: // settings change unavailable
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        Log.e(TAG, errorMessage);
                        // A long toast, since these settings can only be changed outside this
                        // screen.
                        Toast.makeText(ChatActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
                // The address is refreshed after every failure, once the status handling is done.
                try {
                    updateAddress();
                } catch (IOException e2) {
                    requestingLocationUpdates = false;
                    e2.printStackTrace();
                }
            }
        });


    }
}
