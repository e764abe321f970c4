/*
 * Screen with a search box whose results update live. Each non-empty text change runs
 * SqlConnection.searchSura on the trimmed text with type 1, stores the lists in result, and
 * attaches a new SearchAdapter built from them. Tapping a row opens SuraPage using that row's sura
 * id and row id from the same result lists. The click handler therefore always reads whatever the
 * latest text change stored.
 */
package com.valravex.mafatihkamel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchView.OnQueryTextListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SearchResult extends Activity implements OnItemClickListener{
	
	/**
	 * Column layout from searchSura: 0 text, 1 translation, 2 row id, 3 sura id; index i across
	 * the lists is one row.
	 */
	ArrayList<ArrayList<String>> result = null;
	private ArrayList<String> suraListValue;
	ListView searchList = null;
	SearchAdapter searchAdapter;
	SqlConnection con = null;
	SearchView searchView;
	private int zoom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);

		PTAManager.getInstance(SearchResult.this).showPTAManagerBannerAd(findViewById(R.id.Banner));

		setStatusBarTranslucent(true);

		final Window window = getWindow();
		final WindowManager.LayoutParams winParams = window.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// The translucent bit added just above is cleared again here, so the window ends with it
		// off; the layout flags below still let content extend under the status bar.
		winParams.flags &= ~bits;
		window.setAttributes(winParams);

		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				
		con = new SqlConnection(App.GlobalContext);
		searchList = findViewById(R.id.searchListView);
		searchView = findViewById(R.id.search_view);
		searchList.setOnItemClickListener(this);
		// Expanding the view and requesting focus lets typing start without a tap on the search
		// icon.
		searchView.setIconifiedByDefault(true);
		searchView.setFocusable(true);
		searchView.setIconified(false);
		searchView.requestFocusFromTouch();
		// search_src_text is the inner EditText of the appcompat SearchView; its text and hint
		// take the theme text color and are right-aligned.
		EditText searchEditText = searchView.findViewById(R.id.search_src_text);
		searchEditText.setTextColor(getResources().getColor(R.color.txt));
		searchEditText.setHintTextColor(getResources().getColor(R.color.txt));
	    if(searchEditText != null) {
	        searchEditText.setGravity(Gravity.RIGHT);
	    }
	    
		searchView.setOnQueryTextListener(new OnQueryTextListener() {
			 
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; searching
                // already happens on each change.
                return false;
            }
 
            @Override
            public boolean onQueryTextChange(String newText) {
        		// Empty text only hides the list; the last adapter and result stay in place.
        		if(newText.length()>0){
        			searchList.setVisibility(View.VISIBLE);
        			if(searchAdapter != null) {
        				searchAdapter.notifyDataSetChanged();
					}
        			// The query runs on the UI thread for every change. Trimming means "  ab "
        			// searches "%ab%", while text of only spaces becomes "" and the pattern "%%"
        			// matches every row whose L_fors is not null.
        			result = con.searchSura(newText.trim(), 1);
        			setSearchResult(newText.trim());
        		}else{
        			searchList.setVisibility(View.GONE);
        		}
        		return false;
            }
        });
	}
	
	/**
	 * Looks up a hidden InputMethodManager method by reflection and calls it with flags 0 and no
	 * receiver. If the method is missing or the call throws, nothing happens.
	 */
	private void showSoftInputUnchecked() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            Method method = null;
            try {
                method = imm.getClass().getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
            } catch (NoSuchMethodException ignored) {
            }
            if (method != null) {
                try {
                    method.invoke(imm, 0, null);
                } catch (IllegalAccessException e) {
                    // Ignore
                } catch (InvocationTargetException e) {
                    // Ignore
                }
            }
        }
    }
	
	private void setSearchResult(String word) {
		// A new adapter is made on every change; the favor flag comes from the launching intent
		// and defaults to false.
		searchList.setAdapter(new SearchAdapter(getApplicationContext(), result, suraListValue, zoom, getIntent().getBooleanExtra("favor", false)));
	}

	protected void setStatusBarTranslucent(boolean makeTranslucent) {
	    if(makeTranslucent) {
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); }
	    else {
	        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
	    }
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		Intent intent = new Intent(this, SuraPage.class);
		// Column 3 (sura id) and column 2 (row id) are parsed as integers, so a non-numeric value
		// throws NumberFormatException here.
		intent.putExtra("suraID", Integer.parseInt(result.get(3).get(pos)));
		intent.putExtra("suraListValue", suraListValue);
		intent.putExtra("positionWord", Integer.valueOf(result.get(2).get(pos)));
		intent.putExtra("searchCome", true);

		startActivity(intent);
	}
	
	/**
	 * The single View parameter fits an android:onClick layout attribute; it runs the same back
	 * handling as the system back key.
	 */
	public void backSearch(View v) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed () {
		super.onBackPressed();
	}

}
