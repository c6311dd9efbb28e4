/*
 * Ad listener for the chat screen that shows the chat's ad container once an ad finishes loading.
 * Every other ad event, load failures included, is ignored, so the container keeps whatever
 * visibility it already had.
 */
package app.chat.listeners;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

import com.lormedex.where_ami.ChatHome.AllCountryChat;

public class AdCallbackAdapter extends AdListener {

    public final AllCountryChat chat;

    public AdCallbackAdapter(final AllCountryChat chat) {
        this.chat = chat;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // This writes straight to the chat's view, so adLayout must be assigned before any ad load
        // can complete.
        chat.adLayout.setVisibility(View.VISIBLE);
    }
}
