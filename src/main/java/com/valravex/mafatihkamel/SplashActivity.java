/*
 * Shows a splash layout and, 3000 ms later, opens FirstListActivity and finishes itself, so back
 * does not return to the splash. The window setup matches the other screens: the translucent
 * status bit is added, then cleared, and layout flags let content draw under the status bar.
 */
package com.valravex.mafatihkamel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SplashActivity extends Activity {

    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    public Context ctx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set.
        PTAManager.getInstance(SplashActivity.this).initializePandora();
        setContentView(R.layout.splash_activity);
        setStatusBarTranslucent(true);

        final Window window = getWindow();
        final WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        winParams.flags &= ~bits;
        window.setAttributes(winParams);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The preferences and the editor both refer to the same private "MyPrefs" file.
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        ctx = this;
        // A Handler made with no arguments uses the current thread's looper, here the main thread,
        // so the runnable runs on the UI thread after 3000 ms. It still runs if the activity
        // closes first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(SplashActivity.this, FirstListActivity.class);
                startActivity(in);
                // Finishing removes the splash from the back stack.
                finish();
            }
        }, 3000);
    }

    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if(makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); }
        else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); }
    }
}
