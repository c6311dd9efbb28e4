package com.lormedex.where_ami;

import android.app.Application;
import android.content.Context;

import c.d.b.b.a.o;
import c.d.d.p.s;
import c.d.d.r.a0.d1.p.a_2;
import c.d.d.r.c_2;
import c.d.d.r.d_2;
import c.d.d.r.g_2;
import c.d.d.r.j_2;
import c.d.d.r.q;
import c.d.d.r.w;
import c.f.a.i_2;
import c.f.a.n;
import c.f.a.r;
import c.f.a.u;
import c.f.a.z;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;

import java.util.Map;

/**
 * Runs once per process, before any activity, so the image loader and the presence writes are
 * ready ahead of every screen.
 */
public class myApp extends Application{


    public FirebaseAuth auth;
    public s currentUser;
    public g_2 userRef;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new BackPressHandler());

        j_2.b().e(true);
        o.l(this, "ca-app-pub-0000000000000000~0000000000");

        // builds the image loader instance shared by the whole app
        Context applicationContext = getApplicationContext();
        r downloader = new r(this, Integer.MAX_VALUE);
        n cache = new n(applicationContext);
        u executorService = new u();
        c.f.a.s.e_2 requestTransformer = c.f.a.s.e_2.a;
        z stats = new z(cache);
        i_2 dispatcher = new i_2(applicationContext, executorService, c.f.a.s.a, downloader, cache, stats);
        c.f.a.s imageLoader = new c.f.a.s(applicationContext, dispatcher, cache, null, requestTransformer, null, stats, null, false, false);
        imageLoader.g(true);
        imageLoader.h(true);
        c.f.a.s.i(imageLoader);


        auth = FirebaseAuth.getInstance();
        currentUser = FirebaseAuth.getInstance().c();
        // Presence is tracked only for a user who is already signed in when the process starts.
        // Signing in later attaches no listener until the next launch.
        if (currentUser != null) {

            userRef = j_2.b().c().m("user_info").m(auth.c().U0());
            c.d.d.r.j_2.b().c().m("Friends");

            userRef.b(new w() {
                @Override
                public void g(c_2 snapshot) {

                    UserInfo user = a_2.b(snapshot.a.n.getValue(), UserInfo.class);
                    boolean connected = snapshot.a.n.X() > 0;
                    // Nothing is written unless X() returns a positive value.
                    if (connected) {

                        // "status" is set to "online" now and overwritten on disconnect below, so
                        // both writes must target the same child.
                        myApp.this.userRef.m("status").q("online");
                        g_2 onlineTimeRef = myApp.this.userRef.m("onlinetime");
                        // One map serves both the online time written now and the two disconnect
                        // writes below.
                        Map<String, String> timestamp = c.d.d.r.r.a;
                        onlineTimeRef.q(timestamp);

                        // on disconnect the server writes its timestamp to "status" and "offlinetime"
                        q statusRef = myApp.this.userRef.m("status");
                        c.d.d.r.a0.d1.o.e(statusRef.b);
                        new c.d.d.r.o(statusRef.a, statusRef.b).a(timestamp);
                        q offlineTimeRef = myApp.this.userRef.m("offlinetime");
                        c.d.d.r.a0.d1.o.e(offlineTimeRef.b);
                        new c.d.d.r.o(offlineTimeRef.a, offlineTimeRef.b).a(timestamp);
                    }


                }


                @Override
                public void e(d_2 databaseError) {


                }
            });
        }
    }
}
