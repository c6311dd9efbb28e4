package app.callbacks;

import com.lormedex.where_ami.ChatActivity4;

public class ChatActiveIdWriter implements c.d.d.r.w {
    public final ChatActivity4 activity;
    public final c.d.d.r.g_2 writer;
    public ChatActiveIdWriter(ChatActivity4 activity, c.d.d.r.g_2 wr) {
        this.activity = activity;
        this.writer = wr;
    }

    @Override
    public void e(c.d.d.r.d_2 error) {
    }

    @Override
    public void g(c.d.d.r.c_2 snapshot) {
        // Each snapshot pairs "id" with otherUserId and "ts" with c.d.d.r.r.a on writer; the
        // snapshot is not read.
        this.writer.m("id").q(this.activity.otherUserId);
        this.writer.m("ts").q(c.d.d.r.r.a);
    }

}
