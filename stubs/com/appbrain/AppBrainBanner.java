// Stand-in for the AppBrain SDK, which no registry serves: only what PTAManager calls. No ad server can be
// had, so every banner request is answered with "no ad" once the banner is on screen.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {

    public AppBrainBanner(Context context) {
        super(context);
    }

    public void setBannerListener(final BannerListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdRequestDone(false);
            }
        });
    }
}
