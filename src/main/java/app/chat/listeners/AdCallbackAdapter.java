package app.chat.listeners;

import android.view.View;

import c.d.b.b.a.m;

import com.lormedex.where_ami.ChatHome.AllCountryChat;

public class AdCallbackAdapter extends c.d.b.b.a.c_2 {

    public final AllCountryChat chat;

    public AdCallbackAdapter(final AllCountryChat chat) {
        this.chat = chat;
    }

    @Override
    public void c(m adError) {
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void a() {
    }

    @Override
    public void m() {
    }

    @Override
    public void g() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    /**
     * The only callback with an effect; adLayout is shown here and no callback in this class ever
     * hides it again.
     */
    @Override
    public void f() {
        chat.adLayout.setVisibility(View.VISIBLE);
    }
}
