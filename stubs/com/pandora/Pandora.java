// Stand-in for the Pandora ad SDK, which no registry serves: only what PTAManager calls. No ad server can be
// had, so no splash, app list or banner code is ever ready and the display calls show nothing.
package com.pandora;

import android.content.Context;
import android.util.Log;

public class Pandora {
    private static final String TAG = "Pandora";
    private static Pandora instance;

    private Pandora() {
    }

    public static Pandora create(Context context, String identity) {
        instance = new Pandora();
        return instance;
    }

    public static Pandora get() {
        return instance;
    }

    public Pandora active_end_splash() {
        return this;
    }

    public Pandora active_middle_splash() {
        return this;
    }

    public Pandora active_app_list() {
        return this;
    }

    public Pandora active_banner() {
        return this;
    }

    public boolean is_Splash_Code_Ready() {
        return false;
    }

    public boolean is_ApplistStatus_Ready() {
        return false;
    }

    public boolean get_ApplistStatus() {
        return false;
    }

    public int get_Applist_Code() {
        return 0;
    }

    public boolean is_Banner_Code_Ready() {
        return false;
    }

    public void displayEndSplash() {
        Log.i(TAG, "no end splash");
    }

    public void displayMiddleSplash() {
        Log.i(TAG, "no middle splash");
    }

    public void displayAppList() {
        Log.i(TAG, "no app list");
    }
}
