package app.friends.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.m.b.m;

import c.d.d.p.s;
import c.d.d.r.a0.w0;
import c.d.d.r.c_2$a;
import c.d.d.r.c_2$a$a;
import c.d.d.r.q;
import c.d.d.r.w;

import app.social.adapters.UserListAdapter;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.ChatHome.AllCountryChat;
import com.lormedex.where_ami.Models.Friends;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current user's friends. It reads the entries under Friends/<uid>, then keeps the
 * user_info entries whose uid matches one of them.
 */
public class FriendsFragment extends m {


    public c.d.d.r.g_2 friendsRef, userInfoRef;
    public List<Friends> friends;
    public List<UserInfo> users;
    public UserListAdapter adapter;
    public RecyclerView friendsRecycler;
    public LinearLayout emptyLayout;
    public Button emptyButton;
    public c.d.d.r.g_2 chatRef;
    public s currentUser;
    public String currentUid;
    public w friendsListener;
    public FriendsListListener usersListener;

    public FriendsFragment() {
        // Required empty public constructor
    }


    @Override
    public View Y(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        friendsRef = c.d.d.r.j_2.b().d("Friends");
        userInfoRef = c.d.d.r.j_2.b().d("user_info");
        chatRef = c.d.d.r.j_2.b().c().m("district_chat/others");
        c.d.d.r.j_2.b().c().m("district_chat/online/others");
        friendsRecycler = view.findViewById(R.id.friends_rv);
        friendsRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(n());
        linearLayoutManager.D1(true);
        linearLayoutManager.E1(true);
        friendsRecycler.setLayoutManager(linearLayoutManager);
        emptyLayout = view.findViewById(R.id.empty_lin);
        emptyButton = view.findViewById(R.id.empty_but2);
        //get friends
        currentUser = FirebaseAuth.getInstance().f;
        // Assumes a signed-in user, because that uid keys the friends query.
        currentUid =  currentUser.U0();
        friends = new ArrayList<>();
        friendsRef.f(true);
        c.d.d.r.q friendsQuery = friendsRef.m(currentUid);
        friendsQuery.a(new w0(friendsQuery.a, friendsListener = new w() {
            @Override
            public void g(c.d.d.r.c_2 dataSnapshot) {
                // With no friends, the empty view replaces the list. Its button opens
                // AllCountryChat only once chatRef's listener receives a snapshot.
                if (dataSnapshot.d() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    friendsRecycler.setVisibility(View.GONE);
                    emptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chatRef.b(new w() {
                                @Override
                                public void g(c.d.d.r.c_2 dataSnapshot) {
                                    Intent intent = new Intent(n(), AllCountryChat.class);
                                    I0(intent);
                                }

                                @Override
                                public void e(c.d.d.r.d_2 databaseError) {

                                }
                            });
                        }
                    });
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    friendsRecycler.setVisibility(View.VISIBLE);
                }
                // The list is cleared and refilled on every update, so it mirrors the latest
                // snapshot instead of accumulating.
                friends.clear();
                c_2$a children = (c_2$a) dataSnapshot.c();
                c_2$a$a iterator = new c_2$a$a(children);
                while (iterator.hasNext()) {
                    c.d.d.r.c_2 dataSnapshot1 = (c.d.d.r.c_2) iterator.next();
                    Friends friend = c.d.d.r.a0.d1.p.a_2.b(dataSnapshot1.a.n.getValue(), Friends.class);
                    friends.add(friend);
                }
                //get users info; the user_info listener of the previous update is dropped first
                users = new ArrayList<>();
                q usersQuery = userInfoRef;
                if (usersListener != null) usersQuery.h(usersListener);
                usersListener = new FriendsListListener(FriendsFragment.this);
                usersQuery.a(new w0(usersQuery.a, usersListener, usersQuery.e()));
            }

            @Override
            public void e(c.d.d.r.d_2 databaseError) {

            }
        }, friendsQuery.e()));
        return view;
    }

    @Override
    public void a0() {
        super.a0();
        // The view goes away, so the listeners added for it and its rows are removed.
        friendsRef.m(currentUid).h(friendsListener);
        if (usersListener != null) userInfoRef.h(usersListener);
        if (adapter != null) adapter.release();
    }


}
