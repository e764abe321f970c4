/*
 * Binds a sura's verses to rows of verse_item from a pair of parallel lists: index 0 holds verse
 * text and index 1 holds translations. Every getView inflates a fresh row, and Holder only groups
 * that call's view references. Text size comes from dimension resources plus the zoom offset
 * passed in by SuraPage.
 */
package com.valravex.mafatihkamel;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SuraAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	/**
	 * Zoom offset in sp added to both text sizes; it may be negative.
	 */
	int size=0;
	ArrayList<ArrayList<String>> verses;
	Context context;
	public class Holder {
		ImageView friendAvatar = null;
		TextView verse = null;
		TextView trans =null;
		LinearLayout back  = null;
		

	}

	public int getCount() {
		// The row count comes from the translation list, so the verse list must be at least as
		// long.
		return verses.get(1).size();
	}

	public SuraAdapter(Context context, ArrayList<ArrayList<String>> verses,
			int zoomIn) {

		inflater = LayoutInflater.from(context);
		size = zoomIn;
		this.verses = verses;
		this.context=context;


	}

	/**
	 * Returns the position itself rather than the verse data.
	 */
	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		Holder holder = new Holder();
		View v = inflater.inflate(R.layout.verse_item, null, true);

		holder.verse = v.findViewById(R.id.verse);
		holder.trans = v.findViewById(R.id.trans);
		holder.back = v.findViewById(R.id.verseroot);
		holder.verse.setTypeface(App.quranFont);
		holder.trans.setTypeface(App.translateFont);
		
		// Text equal to this one fixed string is shown plain with its translation, and every other
		// verse goes through the HTML path below.
		if(verses.get(0).get(i).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ")){
		holder.verse.setText(verses.get(0).get(i));
		holder.trans.setText(verses.get(1).get(i));
		}
		else{
			holder.verse.setText(Html
					.fromHtml("<html><body><pre align=\"justify\">"
							+ (verses.get(0).get(i))
							+ "</pre> </body></html>"));
			boolean check = false;
			try {
				// A null translation makes equals throw; the catch leaves check false and the null
				// is passed to setText.
				check = verses.get(1).get(i).equals("0");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if( check ){
				// Since rows are never reused, the hidden translation never needs to be made
				// visible again.
				holder.trans.setVisibility(View.GONE);
			}else
				holder.trans.setText( verses.get(1).get(i));
		}

		

		// getDimension gives pixels, so the dimension is divided by the density before the zoom
		// offset is added and setTextSize reads the sum as sp.
		holder.verse.setTextSize(context.getResources().getDimension(R.dimen.verseItemSize)/context.getResources().getDisplayMetrics().density+size);
		// Same conversion for the translation, e.g. 32 px at density 2.0 with zoom 2 gives 16 + 2
		// = 18 sp.
		holder.trans.setTextSize((context.getResources().getDimension(R.dimen.verseTransItemSize)/context.getResources().getDisplayMetrics().density+size));
		
		return v;
	}

}
