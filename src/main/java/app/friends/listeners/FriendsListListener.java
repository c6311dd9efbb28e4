package app.friends.listeners;

import c.d.d.r.c_2$a;
import c.d.d.r.c_2$a$a;
import c.d.d.r.w;

import app.social.adapters.UserListAdapter;

import com.lormedex.where_ami.Models.Friends;
import com.lormedex.where_ami.Models.UserInfo;

/**
 * Builds the displayed list from user_info. It keeps each user whose uid equals some friend's id,
 * in user_info order.
 */
public class FriendsListListener implements w {

    public final FriendsFragment fragment;

    public FriendsListListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void g(c.d.d.r.c_2 dataSnapshot) {
        fragment.users.clear();
        c_2$a children = (c_2$a) dataSnapshot.c();
        c_2$a$a iterator = new c_2$a$a(children);
        while (iterator.hasNext()) {
            c.d.d.r.c_2 dataSnapshot1 = (c.d.d.r.c_2) iterator.next();
            UserInfo user = c.d.d.r.a0.d1.p.a_2.b(dataSnapshot1.a.n.getValue(), UserInfo.class);
            // A uid listed twice among friends adds that user twice. Entries that do not map to
            // UserInfo are skipped.
            for (Friends friend : fragment.friends) {
                if (user != null) {
                    if (user.getUid().equals(friend.getId())) {
                        fragment.users.add(user);
                    }
                }
            }
        }
        // A new adapter replaces the old one on every update; the existing one is not refreshed,
        // only its rows' listeners are removed.
        if (fragment.adapter != null) fragment.adapter.release();
        fragment.adapter = new UserListAdapter(fragment.n(), fragment.users);
        fragment.friendsRecycler.setAdapter(fragment.adapter);

    }

    @Override
    public void e(c.d.d.r.d_2 databaseError) {

    }
}
