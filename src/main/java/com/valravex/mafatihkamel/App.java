/*
 * Keeps a static reference to the application and loads the two asset typefaces once at process
 * start, so every screen reuses the same Typeface objects.
 */
package com.valravex.mafatihkamel;

import android.graphics.Typeface;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {
    public static App GlobalContext=null;
    public static Typeface quranFont;
    public static Typeface translateFont;

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalContext = this;
        quranFont = Typeface.createFromAsset(getAssets(), "Neirizi.ttf");
        translateFont = Typeface.createFromAsset(getAssets(), "Sahel-FD.ttf");
    }
}
