// Stand-in for the Tapsell Plus SDK, which no registry serves: only what PTAManager calls. No ad server can
// be had, so every request and show is answered with an error and nothing is shown.
package ir.tapsell.plus;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class TapsellPlus {
    private static final String TAG = "TapsellPlus";
    private static final String NO_AD = "no ad available";

    public static void initialize(Activity activity, String key) {
        Log.i(TAG, "initialize " + key);
    }

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        Log.i(TAG, "requestInterstitial " + zoneId + ": " + NO_AD);
        // Errors before returning, unlike the real SDK, which answers after a network request.
        callback.error(NO_AD);
    }

    public static void showBannerAd(Activity activity, ViewGroup container, String zoneId,
                                    TapsellPlusBannerType type, AdRequestCallback callback) {
        Log.i(TAG, "showBannerAd " + zoneId + " " + type + ": " + NO_AD);
        callback.error(NO_AD);
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        Log.i(TAG, "showAd " + zoneId + ": " + NO_AD);
        listener.onError(NO_AD);
    }
}
