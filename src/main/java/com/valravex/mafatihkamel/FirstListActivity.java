/*
 * Builds the top-level grid of categories from the bundled data.xml asset and sends a tap either
 * to SubListActivity or to ListActivity, depending on how many entries the database returns for
 * that category. initialize does a one-time cleanup of an external-storage folder, parses the XML
 * into the static hashMaps list and binds it to the grid through FirstListAdapter. Grid positions
 * are 0-based, while the database queries take position + 1. The activity also owns the
 * back-button flow: a counter in the "setting" preferences opens a rating dialog every few
 * presses, and otherwise two presses within three seconds are needed to leave.
 */
package com.valravex.mafatihkamel;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FirstListActivity extends ParantActivity {

    SqlConnection con = null;
    GridView portionList = null;
    SharedPreferences sh = null;
    SharedPreferences.Editor editor = null;

    /**
     * Static so that onBackPressed and the rating listener share one handle on the "setting" file,
     * which holds the "show" back-press counter.
     */
    public static SharedPreferences sp;
    /**
     * Set by a back press that did not open the dialog and cleared 3000 ms later by a posted
     * Runnable; a press while it is true leaves the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    ArrayList<ArrayList<String>> suraListValue = null;


    static final String KEY_ID = "id";
    static final String KEY_NAME = "name";

    /**
     * One map per <data> element, with "id" and "name" keys; the list index equals the grid
     * position, which the click handler relies on when it looks up the title.
     */
    public static List<HashMap<String, String>> hashMaps;
    /**
     * Raised on every grid tap and lowered again in onResume.
     */
    public static boolean flag = false;

    /**
     * Copy of the "turn_run" preference, which is 0 only until some initialize call has stored 1.
     */
    private static int TURN_RUN;
    private AdView rateBanner;
    private TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_firstlist, null, false);
        // Inserted as child 0 of the base activity's layout, so the screen content comes before
        // any child the base class already added there.
        mDrawer_layout.addView(contentView, 0);


        // The ads are initialized before the banner is requested, and the banner is placed in this
        // layout's Banner view.
        PTAManager.getInstance(this).initializePTAAds();
        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));

        setStatusBarTranslucent(true);
        // The translucent-status flag added just above is cleared again here, and the decor flags
        // below still let the layout extend under the status bar.
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);

        sp = getSharedPreferences("setting", MODE_PRIVATE);

        initialize();
        // ads is inherited from ParantActivity; tapping it shows an interstitial ad.
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAManager.getInstance(FirstListActivity.this).showPTAManagerInterstitialAd();

            }
        });

    }

    private void initialize() {

        title=findViewById(R.id.title);
        title.setTypeface(App.quranFont);
        con = new SqlConnection(FirstListActivity.this);
        sh = getSharedPreferences("checkPoint", MODE_PRIVATE);
        editor = sh.edit();
        // Fixed path built from the package name, for example "/sdcard/" followed by the
        // application id.
        String RootDir = "/sdcard/" + getPackageName();
        File myDataAppDirectory = new File(RootDir);


        TURN_RUN = sh.getInt("turn_run", 0);

        // On the first run, remove the leftover app folder on external storage
        if (TURN_RUN == 0) {
            try {

                Log.e("RootDir", RootDir);
                File[] myFiles = myDataAppDirectory.listFiles();
                // File.delete removes a directory only when it is empty, so the direct children
                // are deleted before the folder itself.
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
        // Written on every run, so the cleanup happens only while the stored value is still 0;
        // ListActivity reads and writes the same key in the same "checkPoint" file, so whichever
        // screen initializes first does the work.
        editor.putInt("turn_run", 1);
        editor.apply();
        portionList = findViewById(R.id.partitionListView);

        try {
            // Parses data.xml with DOM; each <data> element must contain an <id> and a <name>
            // element whose first child is a text node.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = null;
            AssetManager assetManager = getAssets();
            try (InputStream is = assetManager.open("data.xml")) {
                doc = db.parse(is);
            }
            // Assigned only after a successful parse, so a failure before this line leaves
            // hashMaps at its previous value, which is null on the first launch of the process.
            hashMaps = new ArrayList<>();
            doc.getDocumentElement().normalize();
            NodeList w_nodes = doc.getElementsByTagName("data");
            for (int i = 0; i < w_nodes.getLength(); i++) {
                HashMap<String, String> map = new HashMap<>();
                Node w_node = w_nodes.item(i);
                if (w_node.getNodeType() == Node.ELEMENT_NODE) {
                    Element w_element = (Element) w_node;

                    NodeList w_id = w_element.getElementsByTagName(KEY_ID);
                    Element w_idElement = (Element) w_id.item(0);
                    NodeList t_id = w_idElement.getChildNodes();
                    // The text is trimmed so that whitespace and line breaks around the value in
                    // the XML do not reach the grid.
                    map.put(KEY_ID, t_id.item(0).getNodeValue().trim());
                    NodeList w_name = w_element.getElementsByTagName(KEY_NAME);
                    Element w_nameElement = (Element) w_name.item(0);
                    NodeList t_name = w_nameElement.getChildNodes();
                    map.put(KEY_NAME, t_name.item(0).getNodeValue().trim());
                    // Maps are appended in document order, so the first <data> element becomes
                    // grid position 0.
                    hashMaps.add(map);

                }
            }
        } catch (IOException ex) {
            Log.e("Error", ex.getMessage());
        } catch (Exception ex) {
            Log.e("Error", "Loading exception");
        }

        FirstListAdapter bindingData = new FirstListAdapter(this, hashMaps);
        portionList.setAdapter(bindingData);

        portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                suraListValue = con.selectSuraContentList(position + 1, position + 1);
                // selectSuraList takes the 1-based category number, so tapping the third cell
                // queries category 3; entry 0 of the result holds the titles checked below.
                suraListValue = con.selectSuraList(position + 1);
                // A category with exactly one title skips the intermediate list and opens
                // SubListActivity for its only item, position 0.
                if (suraListValue.get(0).size() == 1) {
                    Intent subListActivity = new Intent(getApplicationContext(), SubListActivity.class);
                    subListActivity.putExtra("position", 0);
                    // "value" carries the 0-based category index, and the title comes from the
                    // same hashMaps entry as the tapped cell.
                    subListActivity.putExtra("value", position);
                    subListActivity.putExtra("title", hashMaps.get(position).get(KEY_NAME));
                    startActivity(subListActivity);
                } else {

                    try {

                        Intent mIntent = new Intent(FirstListActivity.this, com.valravex.mafatihkamel.ListActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("position", position);
                        // Both extras carry the same index; ListActivity treats a "namee" of 0 as
                        // the category whose rows open text pages directly.
                        mBundle.putInt("namee", position);
                        mBundle.putString("header", hashMaps.get(position).get(KEY_NAME));
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);


                    } catch (Exception ex) {
                        ToastFire("داده ای وحود ندارد");
                    }
                }
                flag = true;
            }
        });
    }


    /**
     * Shows the message in a short custom toast using the toast layout and the Quran typeface.
     */
    public void ToastFire(String s) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, findViewById(R.id.toast_layout_root));

        TextView mes = layout.findViewById(R.id.text);
        mes.setText(s);
        mes.setTypeface(App.quranFont);
        Toast toast = new Toast(FirstListActivity.this);
        // Centred horizontally and vertically, then moved 20 pixels down from the centre.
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
        // Cleared whenever the grid is visible again, so flag is true only between a tap and the
        // return to this screen.
        flag = false;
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

    @Override
    public void onBackPressed() {

        // The first press reads the default 1 and stores 2, and the second press stores 3, so 3 %
        // 3 == 0 shows the dialog; it shows again at 6, 9 and so on.
        sp.edit().putInt("show", sp.getInt("show", 1) + 1).apply();

            // Every third back press asks for a rating, until the user has rated once
            if (sp.getInt("show", 0) % 3 == 0 && sp.getInt("show", 0) > 0 && !doubleBackToExitPressedOnce) {

                // The dialog is cancelable, so dismissing it with back or an outside tap leaves
                // "show" unchanged, and the dialog returns three presses later.
                final Dialog dialog = showSingleOptionTextDialogOption(this);
                RatingBar rate = dialog.findViewById(R.id.ratee);
                TextView desc = dialog.findViewById(R.id.desc);
                TextView t = dialog.findViewById(R.id.titr);
                t.setTypeface(App.quranFont);
                rate.setNumStars(5);
                desc.setTypeface(App.quranFont);
                rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

                        // Any change of rating ends the prompt; only a full five stars opens the
                        // store listing for this package through ACTION_VIEW.
                        if (v == 5) {

                            dialog.dismiss();
                            // -10000 keeps the counter at or below zero for the next 10000
                            // presses, which fails the "> 0" test above.
                            sp.edit().putInt("show", -10000).apply();
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + FirstListActivity.this.getPackageName());
                            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goMarket);

                        } else {

                            sp.edit().putInt("show", -10000).apply();
                            // Ratings below five are only acknowledged with a toast and never
                            // leave the app.
                            Toast.makeText(getApplicationContext(), "نظر شما با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
                            dialog.dismiss();

                        }

                    }
                });
                dialog.show();
            } else {
                // The first press only arms the flag, and a second press before the timer clears
                // it shows the end splash and lets the base class finish the activity.
                if (doubleBackToExitPressedOnce) {
                    PTAManager.getInstance(this).showPandoraEndSplash();


                    super.onBackPressed();
                }
                doubleBackToExitPressedOnce = true;

                // The default Snackbar text is hidden and a custom view is inserted at index 0 so
                // the exit notice uses the Quran typeface.
                Snackbar snackbar = Snackbar.make(findViewById(R.id.main), "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                TextView textView = layout.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setVisibility(View.INVISIBLE);

                View snackView = LayoutInflater.from(FirstListActivity.this).inflate(R.layout.custom_toast, null, false);
                TextView txtNoticToExit = snackView.findViewById(R.id.txtCustomToast);
                txtNoticToExit.setTypeface(App.quranFont);
                txtNoticToExit.setText(getResources().getString(R.string.txtTwoStepForExitApp));
                layout.setPadding(0, 0, 0, 0);
                layout.addView(snackView, 0);
                snackbar.show();
                // The handler is created on the main thread, so the reset runs there after 3000 ms
                // and ends the window for a second press.
                new Handler().postDelayed(
                        new Runnable() {

                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;

                            }
                        }, 3000);
            }


    }

    /**
     * Builds the rating dialog with a transparent background, wrap-content size and the
     * DialogAnimation style; the caller looks up its views and shows it.
     */
    private Dialog showSingleOptionTextDialogOption(FirstListActivity activity) {

        Dialog textDialog = new Dialog(activity, R.style.DialogAnimation);

        textDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.dialog_final);
        textDialog.setCancelable(true);
        return textDialog;
    }


}
