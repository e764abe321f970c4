/*
 * Displays the verses of one sura, chosen by ID, from SqlConnection.selectSura. There are three
 * entry paths: from a search, which scrolls to the matched line and uses SearchIntoSuraPage; with
 * a "suraID" extra; or without one, which restores the bookmarked sura and scroll position. The
 * bookmark, zoom offset and sura ID live in the "checkPoint" preferences shared with
 * SubListActivity. The bookmark and zoom buttons update those preferences, and zoom rebuilds the
 * list adapter.
 */
package com.valravex.mafatihkamel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SuraPage extends Activity implements Runnable {

	private ProgressDialog progressDialog;
	SqlConnection con = null;
	ArrayList<ArrayList<String>> verses = null;
	TextView suraTitle = null;
	ImageView zoomIn = null;
	ImageView zoomOut = null;
	ImageView checkPoint = null;
	ListView verseList = null;
	SharedPreferences sh = null;

	SharedPreferences.Editor editor = null;

	/**
	 * -1 marks "no sura given" and triggers the bookmark restore in initialize.
	 */
	private int suraID = -1;
	private int zoom = 0;
	private int zoomCountIn = 0;
	private int zoomCountOut = 0;
	private int positionScroll = 0;
	private boolean night = false;
	private boolean searchCome=false;

	protected void setStatusBarTranslucent(boolean makeTranslucent) {
		if (makeTranslucent) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sura);
		
		PTAManager.getInstance(this).showPTAManagerBannerAd(
				findViewById(R.id.Banner));
		
		PTAManager.getInstance(this).showPTAManagerInterstitialAd();

		setStatusBarTranslucent(true);
		Window w = getWindow();
		WindowManager.LayoutParams winParams = w.getAttributes();
		winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		w.setAttributes(winParams);
		w.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		initialize();

	}

	private void initialize() {

		night = getIntent().getBooleanExtra("night", false);

		suraTitle = findViewById(R.id.suraTitle);
		checkPoint = findViewById(R.id.checkPoint);
		zoomIn = findViewById(R.id.zoomIn);
		zoomOut = findViewById(R.id.zoomOut);

		progressDialog = new ProgressDialog(SuraPage.this);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog
				.setMessage("\u062f\u0631\u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f...\n\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f.");
		progressDialog.setCancelable(false);

		sh = getSharedPreferences("checkPoint", Context.MODE_PRIVATE);
		editor = sh.edit();

		zoom = sh.getInt("zoom", 0);

		searchCome = getIntent().getBooleanExtra("searchCome", false);
		if (searchCome) {

			// 1-based line number of the search hit; a missing extra gives 0, and subtracting one
			// then gives -1.
			positionScroll = getIntent().getIntExtra("positionWord", 0);
			suraID = getIntent().getIntExtra("suraID", 0);
			
			this.fillList(1);

			
			// positionScroll is the line's 1-based place, so the list row is one less; it is
			// placed 70 pixels from the top. A smooth scroll would do nothing here, before the
			// list has any children.
			verseList.setSelectionFromTop(positionScroll - 1, 70);

		} else {
			// The default is the field's -1, so an intent without "suraID" falls through to the
			// stored bookmark.
			suraID = getIntent().getExtras().getInt("suraID", suraID);
			if (suraID == -1) {
				// If nothing was ever bookmarked, this stays -1 and that ID is queried.
				suraID = sh.getInt("suraID", suraID);

				this.fillList(0);
				int index = sh.getInt("index", 0);
				int top = sh.getInt("top", 0);

				// doClick always stores top as 0, so the restored row sits flush with the list's
				// top edge.
				verseList.setSelectionFromTop(index, top);
			} else
				this.fillList(0);
		}

		// The bookmark icon is filled only when a bookmark exists and belongs to the sura now
		// shown.
		if (sh.getInt("checkType", 0) == 1)
			if (sh.getInt("suraID", 0) == suraID) {
				checkPoint.setImageResource(R.drawable.bookmark_full);
			} else {
				checkPoint.setImageResource(R.drawable.bookmark_empty);

			}
		else {
			checkPoint.setImageResource(R.drawable.bookmark_empty);

		}

		con = new SqlConnection(getApplicationContext());

		suraTitle.setText(con.name(suraID));

		suraTitle.setTypeface(App.quranFont);

	}

	/**
	 * Assigns verseList, so callers must run this before touching the list. t == 0 selects the
	 * plain adapter, and any other value selects the search adapter with the zero-based hit row
	 * and a font path.
	 */
	public void fillList(int t) {

		con = new SqlConnection(getApplicationContext());

		verses = con.selectSura(suraID);

		verseList = findViewById(R.id.verseListView);

		Log.e("fill the list:", zoom + "");

		if (t == 0)
			verseList.setAdapter(new SuraAdapter(getApplicationContext(),
					verses, zoom));
		else
			verseList.setAdapter(new SearchIntoSuraPage(getApplicationContext(),
					verses, zoom, positionScroll -1 ,"fonts/BNazanin.ttf"));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The fixed message appears only for a successful result whose request code is not 1.
		if (requestCode != 1 && resultCode == Activity.RESULT_OK)
			this.ToastFire("\u062a\u0642\u0633\u06cc\u0631 \u0622\u06cc\u0647 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0628\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0634\u062a\u0647 \u0634\u062f.");

	}

	public void ToastFire(String s) {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast, findViewById(R.id.toast_layout_root));

		TextView mes = layout.findViewById(R.id.text);
		mes.setText(s);
		mes.setTypeface(App.quranFont);

		final Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 20);

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
		// Cancels the toast after 500 ms, sooner than LENGTH_SHORT. The Handler posts to the
		// looper of the thread calling ToastFire.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				toast.cancel();
			}
		}, 500);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Dispatches on the clicked view's ID; unknown IDs do nothing.
	 */
	public void doClick(View view) {
		switch (view.getId()) {

		case R.id.checkPoint:
			editor.putInt("suraID", suraID);
			editor.putInt("checkType", 1);
			// Only the first visible row is kept, not its pixel offset.
			editor.putInt("index", verseList.getFirstVisiblePosition());
			editor.putInt("top", 0);
			// commit writes synchronously, so the bookmark is saved before the toast appears.
			editor.commit();
			ToastFire("\u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0646\u0634\u0627\u0646\u0647 \u06af\u0630\u0627\u0631\u06cc \u0634\u062f...");
			checkPoint.setImageResource(R.drawable.bookmark_full);
			break;
		case R.id.zoomIn:
			zoomCountIn = zoom;
			Log.e("--------------", zoom + "");
			// The bound is inclusive: if font1 were 6, zoom 4 becomes 6, and the next tap (8 > 6)
			// shows the limit toast. The rebuilt list always uses SuraAdapter, even for a page
			// opened from search.
			if (zoomCountIn + 2 <= getResources().getInteger(R.integer.font1)) {
				zoom = zoomCountIn + 2;
				verseList.setAdapter(new SuraAdapter(getApplicationContext(),
						verses, zoom));
				editor.putInt("zoom", zoom);
				editor.commit();
			} else {
				ToastFire("\u062d\u062f\u0627\u06a9\u062b\u0631 \u0628\u0632\u0631\u06af\u0646\u0645\u0627\u06cc\u06cc");

			}
			Log.e("-------", zoom + "---" + zoomCountIn);
			break;
		case R.id.zoomOut:
			zoomCountOut = zoom;
			// The bound is strict: if font2 were -2, zoom 0 cannot go to -2. The lower limit is
			// never reached, unlike the upper one.
			if (zoomCountOut - 2 > getResources().getInteger(R.integer.font2)) {
				zoom = zoomCountOut - 2;
				verseList.setAdapter(new SuraAdapter(getApplicationContext(),
						verses, zoom));
				editor.putInt("zoom", zoom);
				editor.commit();
			} else {
				ToastFire("\u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632");

			}
			Log.e("-------", zoom + "---" + zoomCountOut);
			break;
		default:
			break;
		}

	}

	@Override
	public void run() {
		// Logs the list's maximum scroll amount, and needs fillList to have set verseList first.
		Log.e("-------------", "" + verseList.getMaxScrollAmount());

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Click handler that passes the click to the normal back behaviour.
	 */
	public void back(View view) {
		onBackPressed();
	}
}
