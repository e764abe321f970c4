// Stand-in for the AppBrain SDK, which no registry serves: only what PTAManager calls. No ad server can be had.
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError {
        NO_FILL
    }

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onPresented();

    void onClick();

    void onDismissed(boolean userClicked);
}
