package app.callbacks;

import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Models.UserInfo;

/**
 * Sends one message notification per send, guarded by notifyOnSend on the chat screen.
 */
public class ChatMessageNotifier implements c.d.d.r.w {
    public final ChatActivity4 activity;
    public final String userId;
    public final String username;
    public ChatMessageNotifier(ChatActivity4 activity, String userId, String username) {
        this.activity = activity;
        this.userId = userId;
        this.username = username;
    }

    @Override
    public void e(c.d.d.r.d_2 error) {
    }

    @Override
    public void g(c.d.d.r.c_2 snapshot) {
        UserInfo info = c.d.d.r.a0.d1.p.a_2.b(snapshot.a.n.getValue(), UserInfo.class);
        // notifyOnSend is reset after every snapshot, so the next change to the user's entry does
        // not notify again.
        if (this.activity.notifyOnSend) {
            // notify every device token of the receiving user
            c.d.d.r.j_2.b().d("user_info").g("uid").d(this.userId).b(new ChatNotifier(this.activity, info.getUsername(), this.username, "sendMessage"));
        }

        this.activity.notifyOnSend = false;
    }

}
