/*
 * Chooses at random among Tapsell, Pandora and AppBrain to show banners and interstitials, and
 * falls back to another source when the chosen one has nothing ready. Callers get the shared
 * instance from getInstance, call initializePTAAds and initializePandora before any show, then
 * call showPTAManagerBannerAd or showPTAManagerInterstitialAd. The interstitial entry point draws
 * one of four sources (Tapsell, Pandora middle splash, Pandora app list, AppBrain). On failure it
 * hands off to a narrower chooser over the sources not yet tried in that chain. Shared state is
 * the latest Context, the Tapsell zone id, the preloaded AppBrain builder, the static AppBrain
 * loaded flag and each network's listener for the show under way.
 */
package com.valravex.mafatihkamel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.util.Random;

/**
 * Manager of Pandora Appbrain Tapsell
 * implementing flows:
 * show tapsell banner
 * show pandora banner
 * show appbrain banner
 * show tapsell interstitial
 * show pandora interstitial
 * show appbrain interstitial
 * show pandora applist
 * show listener callbacks
 */
public class PTAManager {

    private static final String TAG = PTAManager.class.getSimpleName();
    /**
     * These tokens are only compared with equals against what getRandomAds returned, or against
     * the adType passed on to showAppbrainBanner, so they only need to be distinct.
     */
    private static final String SHOW_PANDORA_AD = "show_pandora_ad";
    private static final String SHOW_TAPSELL_AD = "show_tapsell_ad";
    private static final String SHOW_APPBRAIN_AD = "show_appbrain_ad";
    private static final String SHOW_APP_LIST = "show_app_list";

    /**
     * The single instance takes the Context of each call to getInstance, so ads use the screen
     * that asked last.
     */
    private static PTAManager mInstance;
    private Context context;

    //for tapsell
    private String tapsellInterstitialId;

    //for appbrain
    private InterstitialBuilder interstitialBuilder;
    /**
     * Stays false until the builder's first onAdLoaded, so an AppBrain show requested before that
     * goes straight to the caller's fallback.
     */
    private static boolean isAppbrainLoaded;

    /**
     * Replaced on every Tapsell show, even with null, and not cleared after its callback fires.
     */
    private ITapsellInterstitialListener mTapsellInterstitialListener;
    /**
     * Set only when an AppBrain ad is really shown, and cleared after onDismissed or
     * onAdFailedToLoad, so each stored listener gets at most one callback.
     */
    private IAppbrainInterstitialListener mAppbrainInterstitialListener;

    /**
     * for using manager class as singleton
     *
     * @param context
     * @return
     */
    public static PTAManager getInstance(Context context) {
        // Built on the first call only; every later call reuses the same object.
        if (mInstance == null) {
            mInstance = new PTAManager(context);
        }
        mInstance.context = context;

        return mInstance;
    }

    /**
     * private constructor
     *
     * @param context
     */
    private PTAManager(Context context) {
        this.context = context;
    }

    /**
     * initialize all ad manager for loading
     */
    public void initializePTAAds() {
        // Tapsell must be initialized before its interstitial is requested, which
        // initializeTapsell does in that order; Pandora is set up separately through
        // initializePandora.
        initializeTapsell();
        initializeAppbrain();
    }

    /***---------------------------- USING TAPSELL --------------------------------------------***/

    /**
     * initialize tapsell
     */
    private void initializeTapsell() {
        // The context is cast to Activity here, so these Tapsell calls throw ClassCastException if
        // the last getInstance call passed a non-Activity Context.
        TapsellPlus.initialize((Activity) context, context.getString(R.string.tapsell_key));
        // Requests the first interstitial right after init so one may be loaded by the first show.
        initializeTapsellInterstitialAd();
    }

    /**
     * initialize tapsell interstitial
     */
    private void initializeTapsellInterstitialAd() {
        // The same zone id is used for the request and for later showAd calls, so both must read
        // this field.
        tapsellInterstitialId = context.getString(R.string.tapsell_interstitial_banner);
        loadInterstitialAd();
    }

    /**
     * load tapsell  interstitial
     */
    private void loadInterstitialAd() {
        // Both callbacks are empty and no Tapsell readiness flag is kept; a failure at show time
        // reaches the caller through the onError branch of showTapsellInterstitialAd.
        TapsellPlus.requestInterstitial((Activity) context, tapsellInterstitialId, new AdRequestCallback() {
            @Override
            public void response() {
            }

            @Override
            public void error(String message) {
            }
        });
    }

    /**
     * show tapsell banner (standard)
     *
     * @param viewTapsell
     */
    private void showTapsellBanner(ViewGroup viewTapsell) {
        // Fixed 320x50 size; errors are ignored, so nothing further is tried once a banner chain
        // reaches Tapsell.
        String tapsellBannerId = context.getString(R.string.tapsell_standard_banner);

        TapsellPlus.showBannerAd((Activity) context, viewTapsell, tapsellBannerId, TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
            @Override
            public void response() {
            }

            @Override
            public void error(String message) {
            }

        });

    }


    /**
     * show for tapsell
     * with listener
     * if you want listener of ad
     *
     * @param iTapsellInterstitialListener
     */
    private void showTapsellInterstitialAd(final ITapsellInterstitialListener iTapsellInterstitialListener) {
        // The callbacks read this field rather than the argument, so they reach whichever listener
        // the latest show stored.
        mTapsellInterstitialListener = iTapsellInterstitialListener;
        TapsellPlus.showAd((Activity) context, tapsellInterstitialId, new AdShowListener() {
            @Override
            public void onClosed() {
                super.onClosed();
                if (mTapsellInterstitialListener != null) {
                    mTapsellInterstitialListener.onInterstitialAdClosed();
                }
                // Requests a new interstitial after each close so the next show has one to use.
                loadInterstitialAd();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                if (mTapsellInterstitialListener != null) {
                    mTapsellInterstitialListener.onInterstitialAdNotLoaded();
                }
                // Also requests again after an error, so a failed show does not leave Tapsell
                // without a pending load.
                loadInterstitialAd();
            }
        });
    }


    /***---------------------------- USING PANDORA --------------------------------------------***/

    /**
     * initialize pandora
     */
    public void initializePandora() {
        // Call before any show method here, since they all reach Pandora through Pandora.get().
        Pandora.create(context, "identity").active_end_splash().active_middle_splash().active_app_list().active_banner();

    }

    /**
     * show pandora banner (standard)
     *
     * @param viewGroup
     */
    private void showPandoraBanner(ViewGroup viewGroup) {
        // The banner view is added with wrap-content size before the banner feature is activated
        // again.
        ad pandoraBanner = new ad(context);
        viewGroup.addView(pandoraBanner, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Pandora.get().active_banner();
    }


    /**
     * show pandora end splash
     */
    public void showPandoraEndSplash() {
        // When the splash is not ready nothing is shown and no other source is tried.
        if (Pandora.get().is_Splash_Code_Ready())
            Pandora.get().displayEndSplash();
    }

    /**
     * show pandora middle splash
     */
    private void showPandoraMiddleSplash() {
        if (Pandora.get().is_Splash_Code_Ready())
            Pandora.get().displayMiddleSplash();
    }

    /**
     * show pandora applist
     */
    public void showPandoraAppsList() {
        // The app list shows only when its status is both ready and true; otherwise the call does
        // nothing.
        if (Pandora.get().is_ApplistStatus_Ready() && Pandora.get().get_ApplistStatus())
            Pandora.get().displayAppList();
    }

    /**
     * for pandora interstitial
     * it picks applist or middle splash
     */
    private void showPandoraInterstitialAd() {

        // With an app list code of zero or less the method shows nothing at all; for example, when
        // an AppBrain failure in showPAAInterstitialAd or a Tapsell failure in
        // showTPApplistInterstitialAd lands here with code 0, no ad appears.
        if (Pandora.get().get_Applist_Code() > 0) {
            String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD};
            String adType = getRandomAds(adsList);
            // Each branch falls back to the other Pandora format. The fallback methods check
            // readiness again, so when neither format is ready nothing is shown.
            if (adType.equals(SHOW_APP_LIST)) {
                if (Pandora.get().is_ApplistStatus_Ready()) {
                    if (Pandora.get().get_ApplistStatus()) {
                        Pandora.get().displayAppList();
                    } else {
                        showPandoraMiddleSplash();
                    }
                } else {
                    showPandoraMiddleSplash();
                }
            } else {
                if (Pandora.get().is_Splash_Code_Ready()) {
                    Pandora.get().displayMiddleSplash();
                } else {
                    showPandoraAppsList();
                }
            }
        }
    }


    /***---------------------------- USING APPBRAIN --------------------------------------------***/

    /**
     * initialize appbrain
     */
    private void initializeAppbrain() {
        // The builder uses the LEVEL_COMPLETE placement and preloads at once; its done callback
        // preloads again, so the builder starts a fresh load after each use.
        interstitialBuilder = InterstitialBuilder.create()
                .setAdId(AdId.LEVEL_COMPLETE).setListener(new InterstitialListener() {
                    @Override
                    public void onAdLoaded() {
                        // The flag is static and is only read in showAppbrainInterstitialAd; it is
                        // set by the load callbacks and reset when an ad is shown.
                        isAppbrainLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialError interstitialError) {
                        // A failed load notifies only the listener of a show still under way,
                        // and that listener is then dropped, so its fallback runs once.
                        if (mAppbrainInterstitialListener != null)
                            mAppbrainInterstitialListener.onInterstitialAdNotLoaded();
                        mAppbrainInterstitialListener = null;

                        isAppbrainLoaded = false;
                    }

                    @Override
                    public void onPresented() {
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onDismissed(boolean userClicked) {
                        if (mAppbrainInterstitialListener != null)
                            mAppbrainInterstitialListener.onInterstitialAdClosed();
                        mAppbrainInterstitialListener = null;
                    }
                }).setOnDoneCallback(() -> interstitialBuilder.preload(context)).preload(context);
    }

    /**
     * show for appbrain
     * with listener
     *
     * @param iInterstitialListener
     */
    private void showAppbrainInterstitialAd(final IAppbrainInterstitialListener iInterstitialListener) {
        // The show decision rests only on the last load result; when no ad is loaded, the given
        // listener is told at once instead of waiting for a callback. A shown ad is used up, so the
        // flag is reset until the next load.
        if (isAppbrainLoaded) {
            // The listener is stored only when a show really starts, so the builder callbacks
            // never notify a caller that got the immediate not-loaded path.
            mAppbrainInterstitialListener = iInterstitialListener;
            isAppbrainLoaded = false;
            interstitialBuilder.show(context);
        } else {
            if (iInterstitialListener != null)
                iInterstitialListener.onInterstitialAdNotLoaded();
        }
    }


    /**
     * show appbrain banner (standard)
     *
     * @param viewGroup
     * @param adType
     */
    private void showAppbrainBanner(ViewGroup viewGroup, String adType) {
        // The AppBrain view is added before its request completes and stays in the group even when
        // a fallback banner is added next to it.
        AppBrainBanner banner = new AppBrainBanner(context);
        viewGroup.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean hasAd) {
                // adType records which network was drawn in showPTAManagerBannerAd. If Pandora was
                // drawn, it was already not ready, so Tapsell is used. If AppBrain was drawn,
                // Pandora is tried first and Tapsell only if the Pandora banner is not ready.
                if (!hasAd) {
                    // Banner still not loaded, load other method
                    if (adType.equals(SHOW_PANDORA_AD)) {
                        showTapsellBanner(viewGroup);
                    } else if (adType.equals(SHOW_APPBRAIN_AD)) {
                        if (Pandora.get().is_Banner_Code_Ready()) {
                            showPandoraBanner(viewGroup);
                        } else {
                            showTapsellBanner(viewGroup);
                        }
                    }
                } else {
                    // The logo is added only when AppBrain reports an ad, not for Pandora or
                    // Tapsell fallbacks.
                    addAdsLogo(viewGroup);
                }
            }

            @Override
            public void onClick() {
            }
        });

    }

    /**
     * when ad is shown
     * we add ad logo to it with imageview
     *
     * @param viewGroup
     */
    private void addAdsLogo(ViewGroup viewGroup) {
        ImageView ads_logo = new ImageView(context);
        ads_logo.setImageResource(R.drawable.ads_logo_);
        // Width and height are 40 pixels each, not density-scaled.
        viewGroup.addView(ads_logo, 40, 40);
    }


    /**
     * applist for tapsell interstitial
     */
    private void showTApplistInterstitialAd() {
        // Even odds between Tapsell and the app list. Each side falls back to the other, with a
        // null listener on the Tapsell fallback, so a chain ends after at most two tries.
        String[] adsList = {SHOW_APP_LIST, SHOW_TAPSELL_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_TAPSELL_AD)) {

            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraAppsList();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showTapsellInterstitialAd(null);
                }
            } else {
                showTapsellInterstitialAd(null);
            }
        }
    }

    /**
     * show tapsell or appbrain interstitial with listeners
     * if one is not loaded, the other one is shown
     */
    private void showTAInterstitialAd() {

        // Even odds; each network falls back to the other with a null listener, so a chain makes
        // at most two tries and then stops.
        String[] adsList = {SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showAppbrainInterstitialAd(null);
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showTapsellInterstitialAd(null);
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        }
    }

    /**
     * show pandora applist or appbrain interstitial ad
     */
    private void showAAInterstitialAd() {
        // Even odds between AppBrain and the app list, each falling back to the other once.
        String[] adsList = {SHOW_APP_LIST, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraAppsList();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showAppbrainInterstitialAd(null);
                }
            } else {
                showAppbrainInterstitialAd(null);
            }
        }
    }

    /**
     * it will show pandora ad or tapsell ad
     */
    private void showPTInterstitialAd() {
        // Even odds between the Pandora middle splash and Tapsell. When Tapsell fails, the splash
        // is shown only if ready; nothing else is tried.
        String[] adsList = {SHOW_PANDORA_AD, SHOW_TAPSELL_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTapsellInterstitialAd(null);
            }
        } else if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    if (Pandora.get().is_Splash_Code_Ready()) {
                        Pandora.get().displayMiddleSplash();
                    }
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        }
    }

    /**
     * show pandora, applist or appbrain interstitial ad
     */
    private void showPAAInterstitialAd() {
        // One-in-three draw. A not-ready splash narrows to app list or AppBrain, a failed app list
        // narrows to Pandora or AppBrain, and a failed AppBrain ad narrows to the Pandora formats.
        String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showAAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showPAInterstitialAd();
                }
            } else {
                showPAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        }

    }

    /**
     * it will show appbrain or pandora interstitial ad
     */
    private void showPAInterstitialAd() {
        // Even odds between the Pandora middle splash and AppBrain; each falls back to the other
        // once.
        String[] adsList = {SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showAppbrainInterstitialAd(null);
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraMiddleSplash();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        }
    }

    /**
     * it will show tapsell or appbrain or applist
     */
    private void showTAAInterstitialAd() {
        // One-in-three draw. For example, drawing AppBrain with no loaded ad calls
        // showTApplistInterstitialAd, which draws again between Tapsell and the app list.
        String[] adsList = {SHOW_APP_LIST, SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showAAInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showTAInterstitialAd();
                }
            } else {
                showTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showTApplistInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        }
    }

    /**
     * it will show tapsell or pandora or applist
     */
    private void showTPApplistInterstitialAd() {
        // One-in-three draw. A failed Tapsell ad goes to the Pandora formats, a not-ready splash
        // goes to Tapsell or the app list, and a failed app list goes to the splash or Tapsell.
        String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD, SHOW_TAPSELL_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });

        } else if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTApplistInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showPTInterstitialAd();
                }
            } else {
                showPTInterstitialAd();
            }
        }
    }

    /**
     * it will show tapsell or pandora or appbrain
     */
    private void showPTAInterstitialAd() {
        // One-in-three draw; each failure hands off to an even-odds chooser over the other two
        // networks.
        String[] adsList = {SHOW_PANDORA_AD, SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPAInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPTInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        }
    }

    /**
     * it will show pandora or appbrain banner, with tapsell as fallback
     *
     * @param viewGroup
     */
    public void showPTAManagerBannerAd(ViewGroup viewGroup) {

        // Even odds. A ready Pandora banner is used directly; otherwise the AppBrain banner is
        // tried and adType tells its listener which fallback order to take.
        String[] adsList = {SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Banner_Code_Ready()) {
                showPandoraBanner(viewGroup);
            } else {
                showAppbrainBanner(viewGroup, adType);
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainBanner(viewGroup, adType);
        }
    }

    /**
     * it will show  tapsell or appbrain or applist or pandora
     * ptaInterstitial
     */
    public void showPTAManagerInterstitialAd() {
        // Each of the four sources is drawn with odds of 1 in 4. For example, drawing the app list
        // while its status is false calls showPTAInterstitialAd; if that draws Pandora and the
        // splash is not ready, showTAInterstitialAd tries Tapsell and AppBrain.
        String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD, SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);

        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showPAAInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });

        } else if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTAAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showPTAInterstitialAd();
                }
            } else {
                showPTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdNotLoaded() {
                    showTPApplistInterstitialAd();
                }

                @Override
                public void onInterstitialAdClosed() {
                }
            });
        }
    }


    /**
     * get random ad value
     *
     * @param adsList
     * @return
     */
    private String getRandomAds(String[] adsList) {
        // A new Random per call gives a uniform index from 0 to length minus 1. Callers pass two
        // to four entries; an empty array would make nextInt throw IllegalArgumentException.
        Random random = new Random();
        return adsList[random.nextInt(adsList.length)];
    }

    /**
     * interface for listen tapsell ads
     */
    public interface ITapsellInterstitialListener {
        /**
         * Fired from AdShowListener.onClosed; every caller here leaves it empty.
         */
        void onInterstitialAdClosed();

        /**
         * Fired from the Tapsell onError callback; each caller in this class uses it to start the
         * next fallback source.
         */
        void onInterstitialAdNotLoaded();
    }

    /**
     * interface for listen appbrain ads
     */
    public interface IAppbrainInterstitialListener {
        /**
         * Fired from the builder's onDismissed for the stored listener.
         */
        void onInterstitialAdClosed();

        /**
         * Fired either at once, when no AppBrain ad is loaded at show time, or from
         * onAdFailedToLoad for a show under way.
         */
        void onInterstitialAdNotLoaded();
    }

}
