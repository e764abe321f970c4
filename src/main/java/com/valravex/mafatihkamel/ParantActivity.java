/*
 * Base screen that sets up a toolbar, a right-side navigation drawer and a status bar the layout
 * draws under. FirstListActivity.flag picks one of two toolbar modes: a search button with an ad
 * icon, or a back icon with a visible header. The ad icon starts a random interstitial through
 * PTAManager, and the back icon acts as the back button.
 */
package com.valravex.mafatihkamel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ParantActivity extends AppCompatActivity {

    public DrawerLayout mDrawer_layout;
    public NavigationDrawer mNavigationDrawerFragment;

    /**
     * The toolbar views of this screen.
     */
    public TextView header;
    public ImageView search, mNavigation, ads;
    public RelativeLayout toolbar_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parant_activity);

        setStatusBarTranslucent(true);
        Window w = getWindow();
        WindowManager.LayoutParams winParams = w.getAttributes();
        // FLAG_TRANSLUCENT_STATUS was just added by setStatusBarTranslucent(true) and is cleared
        // again here, so the window ends with the flag off.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(winParams);

        View decorView = w.getDecorView();
        // These flags let the content lay out behind the status bar while keeping the insets
        // stable.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);


        mNavigation = findViewById(R.id.mNavigation);
        mNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer(mDrawer_layout);
            }
        });

        ads = findViewById(R.id.ads);
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's constant state tells which mode the screen is in, as set from
                // FirstListActivity.flag below: the ad icon starts an interstitial, any other icon
                // goes back.
                if (ads.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ad).getConstantState()) {
                    // The manager gets this screen, so the interstitial shows over it.
                    PTAManager.getInstance(ParantActivity.this).showPTAManagerInterstitialAd();
                } else {
                    onBackPressed();
                }
            }
        });

        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ParantActivity.this, SearchResult.class));
            }
        });

        header = findViewById(R.id.header);
        header.setTypeface(App.quranFont);
        toolbar_layout = findViewById(R.id.toolbar_layout);

        mDrawer_layout = findViewById(R.id.mDrawer_layout);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // This static flag is read once in onCreate, so a later change does not update a screen
        // that is already open.
        if (FirstListActivity.flag) {
            search.setVisibility(View.GONE);
            ads.setImageResource(R.drawable.back_btn);
            header.setVisibility(View.VISIBLE);
        } else {
            search.setVisibility(View.VISIBLE);
            ads.setImageResource(R.drawable.ad);
            header.setVisibility(View.GONE);
        }

        initialize();

        mNavigationDrawerFragment = (NavigationDrawer) getSupportFragmentManager()
                .findFragmentById(R.id.mNavigation_drawer_fragment);
        // Needs the drawer and toolbar found above; the fragment must exist in this layout, or
        // setUp is called on null.
        mNavigationDrawerFragment.setUp(mDrawer_layout, mToolbar);
    }

    private void initialize() {
    }

    private void openDrawer(DrawerLayout mDrawer_layout) {
        // The drawer opens from the right, so each toggle and check uses Gravity.RIGHT.
        if (mDrawer_layout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawer_layout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawer_layout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (mDrawer_layout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawer_layout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
