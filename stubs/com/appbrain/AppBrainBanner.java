// Stand-in for the AppBrain SDK, which no registry serves: only what PTAManager calls. No ad server can be
// had, so every banner request is answered with "no ad" once the banner is on screen.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {

    public AppBrainBanner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // no ad is loaded, so the banner takes no room
        setMeasuredDimension(0, 0);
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
