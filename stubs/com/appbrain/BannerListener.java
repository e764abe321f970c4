// Stand-in for the AppBrain SDK, which no registry serves: only what PTAManager calls. No ad server can be had.
package com.appbrain;

public interface BannerListener {
    void onAdRequestDone(boolean hasAd);

    void onClick();
}
