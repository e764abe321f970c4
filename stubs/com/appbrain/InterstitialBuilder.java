// Stand-in for the AppBrain SDK, which no registry serves: only what PTAManager calls. No ad server can be
// had, so every preload fails with NO_FILL and nothing is ever shown.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class InterstitialBuilder {
    private AdId adId;
    private InterstitialListener listener;
    private Runnable onDone;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setOnDoneCallback(Runnable onDone) {
        this.onDone = onDone;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        Log.i("AppBrain", "no interstitial for " + adId);
        if (listener != null) {
            // Fires before preload returns, unlike the real SDK, which reports after loading.
            listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL);
        }
        return this;
    }

    public boolean show(Context context) {
        Log.i("AppBrain", "no interstitial to show");
        return false;
    }
}
