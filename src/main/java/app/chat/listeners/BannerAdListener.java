package app.chat.listeners;

import c.d.d.r.d_2;
import c.d.d.r.w;

import com.lormedex.where_ami.ChatHome.AllCountryChat;

/**
 * Holds the chat screen, but neither callback touches it or keeps anything.
 */
public class BannerAdListener implements w {
    public final AllCountryChat chat;

    public BannerAdListener(AllCountryChat chat) {
        this.chat = chat;
    }

    @Override
    public void g(c.d.d.r.c_2 configRemoteConfig) {
        String.valueOf(configRemoteConfig.a("banner2").f());
    }

    @Override
    public void e(d_2 throwable) {

    }
}
