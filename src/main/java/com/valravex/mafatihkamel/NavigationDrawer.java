/*
 * Inflates the drawer's layout and wires its bookmark entry to close the right-hand drawer and
 * then start SuraPage with a "night" extra of true and no suraID. The host must call setUp before
 * the entry can be tapped, because the click handler reaches the drawer only through the field
 * that setUp fills.
 */
package com.valravex.mafatihkamel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * The right-hand drawer of parant_activity. Its one entry opens the bookmarked page: SuraPage started
 * without a "suraID" restores the page that checkPoint saved.
 */
public class NavigationDrawer extends Fragment {

    private DrawerLayout mDrawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_drawer, container, false);
        view.findViewById(R.id.bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(getActivity(), SuraPage.class);
                intent.putExtra("night", true);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Only the drawer is kept; the toolbar argument is not used.
     */
    public void setUp(DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
    }
}
