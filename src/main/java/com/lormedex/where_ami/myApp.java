/*
 * Runs once per app process, before any activity starts. It registers BackPressHandler for
 * activity lifecycle callbacks, turns on offline persistence for the database, initializes the ads
 * SDK, and installs a custom Picasso as the process-wide instance. If a user is already signed in,
 * it then reads that user's user_info record once. If the record has children, it marks the user
 * online and queues server-side writes for when the connection drops. The order of these steps
 * matters, because persistence and the Picasso singleton can only be set before first use.
 */
package com.lormedex.where_ami;

import android.app.Application;
import android.content.Context;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.OnDisconnect;
import com.google.firebase.database.ServerValue;
import com.squareup.picasso.Dispatcher;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.Stats;
import com.squareup.picasso.Picasso;

import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.ads.MobileAds;
import com.lormedex.where_ami.Models.UserInfo;

import java.util.Map;

public class myApp extends Application{


    public FirebaseAuth auth;
    public FirebaseUser currentUser;
    public DatabaseReference userRef;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new BackPressHandler());

        // setPersistenceEnabled must run before any other use of this FirebaseDatabase instance,
        // which is why it comes first. The disk cache it enables also backs the keepSynced paths
        // in the activities.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // builds the image loader instance shared by the whole app
        Context applicationContext = getApplicationContext();
        // The disk cache may grow to Integer.MAX_VALUE bytes; the memory LruCache is sized from
        // the app's available memory.
        OkHttp3Downloader downloader = new OkHttp3Downloader(this, Integer.MAX_VALUE);
        LruCache cache = new LruCache(applicationContext);
        PicassoExecutorService executorService = new PicassoExecutorService();
        Picasso.RequestTransformer requestTransformer = Picasso.RequestTransformer.IDENTITY;
        Stats stats = new Stats(cache);
        Dispatcher dispatcher = new Dispatcher(applicationContext, executorService, Picasso.HANDLER, downloader, cache, stats);
        // Built by hand so that this instance owns the dispatcher, caches and stats.
        // setSingletonInstance must run before anything calls Picasso.get(), as SearchActivity
        // does when it binds rows.
        Picasso imageLoader = new Picasso(applicationContext, dispatcher, cache, null, requestTransformer, null, stats, null, false, false);
        // Indicators mark every image in the app by its source (memory, disk or network), and
        // request logging is on.
        imageLoader.setIndicatorsEnabled(true);
        imageLoader.setLoggingEnabled(true);
        Picasso.setSingletonInstance(imageLoader);


        auth = FirebaseAuth.getInstance();
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Only a user already signed in when the process starts gets these presence writes;
        // signing in later does not pass through here.
        if (currentUser != null) {

            userRef = FirebaseDatabase.getInstance().getReference().child("user_info").child(auth.getCurrentUser().getUid());
            FirebaseDatabase.getInstance().getReference().child("Friends");

            userRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    UserInfo user = CustomClassMapper.convertToCustomClass(snapshot.node.node.getValue(), UserInfo.class);
                    // A missing or empty user_info record has zero children, so nothing below runs
                    // for it.
                    boolean connected = snapshot.node.node.getChildCount() > 0;
                    // Nothing is written unless getChildCount() returns a positive value.
                    if (connected) {

                        // onlinetime gets the server's time, not the device's, because the server
                        // replaces ServerValue.TIMESTAMP when it applies the write.
                        myApp.this.userRef.child("status").setValue("online");
                        DatabaseReference onlineTimeRef = myApp.this.userRef.child("onlinetime");
                        Map<String, String> timestamp = ServerValue.TIMESTAMP;
                        onlineTimeRef.setValue(timestamp);

                        // on disconnect the server writes its timestamp to "status" and "offlinetime"
                        Query statusRef = myApp.this.userRef.child("status");
                        // validateWritablePath throws for a path that may not be written, before
                        // the OnDisconnect is built. Each OnDisconnect is queued on the server and
                        // runs when this client's connection ends, replacing "online" in status
                        // with the timestamp.
                        Validation.validateWritablePath(statusRef.path);
                        new OnDisconnect(statusRef.repo, statusRef.path).setValue(timestamp);
                        Query offlineTimeRef = myApp.this.userRef.child("offlinetime");
                        Validation.validateWritablePath(offlineTimeRef.path);
                        new OnDisconnect(offlineTimeRef.repo, offlineTimeRef.path).setValue(timestamp);
                    }


                }


                @Override
                public void onCancelled(DatabaseError databaseError) {


                }
            });
        }
    }
}
