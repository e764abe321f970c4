/*
 * Shows one group of sura titles as a list inside the drawer layout inherited from ParantActivity
 * and opens SuraPage for the tapped title. The launching intent supplies the "value", "position"
 * and "title" extras. initialize() runs from onCreate and again from every onResume. It rebuilds
 * the database connection, the list adapter and the click listener. It also uses the "checkPoint"
 * preferences, shared with SuraPage, to remove the old data directory on the first run only.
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

public class SubListActivity extends ParantActivity  {

	String header;
	
	/**
	 * Zero-based index read from the "value" extra; the query adds one to it.
	 */
	Integer value;
	
	Integer groupPosition;
	
	SqlConnection con = null;

	ListView suraList = null;

	private boolean night =true;
	
	ArrayList<ArrayList<String>> suraListValue = null;

	SharedPreferences sh = null;

	SharedPreferences.Editor editor = null;

	/**
	 * Copy of the "turn_run" preference; zero means the old-directory cleanup has not yet run.
	 */
	private static int TURN_RUN = 0;
	
	 public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);

		    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View contentView = inflater.inflate(R.layout.list, null, false);
		    // The inflated list goes in at index 0 of the inherited drawer layout, so views the
		    // parent already added stay after it.
		    mDrawer_layout.addView(contentView, 0);
		    
		    	PTAManager.getInstance(this).showPTAManagerBannerAd(
						findViewById(R.id.Banner));
			
	    // The translucent-status flag is added and then masked out of the window attributes. The
	    // net result is an opaque status bar, with the stable and fullscreen layout flags drawing
	    // content beneath it.
	    setStatusBarTranslucent(true);
	    Window w = getWindow();
	    WindowManager.LayoutParams winParams = w.getAttributes();
	    winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	    w.setAttributes(winParams);
	    w.getDecorView().setSystemUiVisibility(
	                  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	        
	        // getExtras() is dereferenced directly, so the starting intent must carry extras;
	        // missing int keys read as 0.
	        value = getIntent().getExtras().getInt("value");
	        groupPosition = getIntent().getExtras().getInt("position");
	        header = getIntent().getStringExtra("title");
	        // super.header is the parent's title view, not the String field of the same name.
	        super.header.setText(header);

	        initialize();
	    }

		private void initialize() {

			con = new SqlConnection(this);
			
			sh = getSharedPreferences("checkPoint", Context.MODE_PRIVATE);
			
			editor =  sh.edit();
			
			String rootDir = "/sdcard/"+getPackageName();


	        File dataAppDirectory = new File(rootDir);
				
			TURN_RUN = sh.getInt("turn_run", 0);
				
			// On the first run, remove the old data directory
			if(TURN_RUN ==0){
				try {
					Log.e("RootDir", rootDir);
					// If the directory is missing, listFiles returns null and the loop throws; the
					// catch below absorbs this and skips the directory delete.
					File[] files= dataAppDirectory.listFiles();
					
					// Only direct entries are deleted, and File.delete returns false rather than
					// throwing when a directory still has contents.
					for (File file : files) {
				        if (file.exists()) {
				            file.delete();
				        }
				    }
					
				    if (dataAppDirectory.exists()) {
				    	dataAppDirectory.delete();
				    }
				} catch (Exception e) {
				    e.printStackTrace();
				}
			}
			// This is written outside the if, so every initialize stores 1 and later runs skip the
			// cleanup; apply saves asynchronously.
			editor.putInt("turn_run",1);
			
			editor.apply();
			suraList = findViewById(R.id.partitionListView);
			
			// Both indexes are 0-based list positions and the query takes 1-based ones, e.g.
			// positions 0 and 2 query 1 and 3. Row 0 of the result holds the titles shown, and row
			// 1 holds matching IDs as strings, so the two rows must be parallel.
			suraListValue = con.selectSuraContentList(value+1,groupPosition+1);
			suraList.setAdapter(new SuraListAdapter(getApplicationContext(),suraListValue.get(0)));
		    suraList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	        {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	            {
	            	Intent suraActivity = new Intent(getApplicationContext(), SuraPage.class);
	            	// The ID string at the same position is parsed here; a non-numeric entry
	            	// throws NumberFormatException on click.
	            	suraActivity.putExtra("suraID", Integer.parseInt(suraListValue.get(1).get(position)));
	            	suraActivity.putExtra("title", suraListValue.get(0).get(position));
	            	suraActivity.putExtra("night",night);
	            	startActivity(suraActivity);
	                
	            }

	        });
		}

		@Override
		public void onBackPressed() {
			
		    super.onBackPressed();

		}
		public void ToastFire(String s){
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

		}
		@Override
		   protected void onStart() {
		      super.onStart();
		   }

		   @Override
		   protected void onStop() {
		      super.onStop();
		   }
		   @Override protected void onResume()
		    {

		        // Runs after onCreate's own call on first launch, and on every later return, so
		        // the list is re-queried each time.
		        this.initialize();
		        super.onResume();


		    }



		protected void setStatusBarTranslucent(boolean makeTranslucent) {
	        if (makeTranslucent) {
	           getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        } else {
	           getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        }
	     }

}
