/*
 * Shows the entries of one category, chosen by the "position" extra, read through
 * SqlConnection.selectSuraList and bound with SuraListAdapter, with the "header" extra as the
 * toolbar title. Row 0 of the query result supplies the visible titles and row 1 the numeric IDs
 * passed to SuraPage as "suraID". A tap opens SuraPage directly, or SubListActivity when the
 * "namee" extra is non-zero and portionClick is set. onResume sets portionClick again and rebuilds
 * the list each time the screen comes back.
 */
package com.valravex.mafatihkamel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class ListActivity extends ParantActivity {

    SqlConnection con = null;
    ListView suraList = null;
    /**
     * Passed to SuraPage as the "night" extra; nothing in this class changes it from true.
     */
    private boolean night = true;
    ArrayList<ArrayList<String>> suraListValue = null;
    SharedPreferences sh = null;
    SharedPreferences.Editor editor = null;
    private static int TURN_RUN;
    String header;
    /**
     * Static and set to true in onResume, then cleared after a tap takes the category-dependent
     * branch; while it is false, a tap always opens SuraPage.
     */
    public static boolean portionClick;
    /**
     * value is the 0-based category index and category the "namee" extra; FirstListActivity puts
     * the same number in both.
     */
    Integer value, category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.list, null, false);
        mDrawer_layout.addView(contentView, 0);

        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));


        setStatusBarTranslucent(true);
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);

        // getExtras must return a bundle, which FirstListActivity always supplies through
        // putExtras.
        value = getIntent().getExtras().getInt("position");
        category = getIntent().getExtras().getInt("namee");
        header = getIntent().getStringExtra("header");

        // header is the toolbar's title view of this screen, from ParantActivity.
        super.header.setText(header);

        initialize();

    }

    private void initialize() {
        con = new SqlConnection(ListActivity.this);
        sh = getSharedPreferences("checkPoint", MODE_PRIVATE);
        editor = sh.edit();
        String RootDir = "/sdcard/" + getPackageName();
        File myDataAppDirectory = new File(RootDir);

        // Same "checkPoint" key as FirstListActivity, so the folder cleanup runs only if neither
        // screen has stored 1 yet.
        TURN_RUN = sh.getInt("turn_run", 0);

        // On the first run, remove the leftover app folder on external storage
        if (TURN_RUN == 0) {
            try {

                Log.e("RootDir", RootDir);
                File[] myFiles = myDataAppDirectory.listFiles();
                for (File myFile : myFiles) {
                    if (!myFile.exists()) {

                    } else {
                        myFile.delete();
                    }
                }
                if (myDataAppDirectory.exists())
                    myDataAppDirectory.delete();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        editor.putInt("turn_run", 1);
        editor.apply();
        suraList = findViewById(R.id.partitionListView);
        // value + 1 converts the 0-based grid index into the 1-based category number the query
        // expects, for example 0 becomes 1.
        suraListValue = con.selectSuraList(value + 1);


        // The adapter receives only the title row, so row positions match the indexes used on both
        // rows in the click handler.
        SuraListAdapter bindingData = new SuraListAdapter(getApplicationContext(), suraListValue.get(0));
        suraList.setAdapter(bindingData);

        suraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {

                    if (portionClick) {
                        // category 0, the first grid cell, opens the text page straight away; any
                        // other category first goes through SubListActivity.
                        if (category == 0) {

                            Intent intent = new Intent(getApplicationContext(), SuraPage.class);
                            // The ID row holds strings, so a non-numeric value or an index outside
                            // the row throws and falls through to the toast in the catch.
                            intent.putExtra("suraID", Integer.parseInt(suraListValue.get(1).get(position)));
                            intent.putExtra("title", suraListValue.get(0).get(position));
                            intent.putExtra("night", night);

                            startActivity(intent);
                        } else {
                            Intent subListActivity = new Intent(getApplicationContext(), SubListActivity.class);
                            subListActivity.putExtra("position", position);
                            // SubListActivity gets the tapped row and the 0-based category, the
                            // same pair FirstListActivity sends for single-entry categories.
                            subListActivity.putExtra("value", value);
                            subListActivity.putExtra("title", suraListValue.get(0).get(position));
                            startActivity(subListActivity);
                        }
                        // Cleared after the intent is started, so a second tap before onResume
                        // runs takes the else branch and opens SuraPage.
                        portionClick = false;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SuraPage.class);
                        intent.putExtra("suraID", Integer.parseInt(suraListValue.get(1).get(position)));
                        intent.putExtra("title", suraListValue.get(0).get(position));
                        intent.putExtra("night", night);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    // Any failure while building or starting the intent is reported with the
                    // custom toast instead of ending the activity.
                    ToastFire("داده ای وجود ندارد");
                }
            }
        });
    }


    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }

    public void ToastFire(String Message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, findViewById(R.id.toast_layout_root));

        TextView mes = layout.findViewById(R.id.text);
        mes.setText(Message);
        mes.setTypeface(App.quranFont);
        Toast toast = new Toast(ListActivity.this);
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {

        // Runs initialize again on every return, so the database query and adapter are rebuilt and
        // any change to the list shows up.
        initialize();
        portionClick = true;
        super.onResume();

    }

    @Override
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
