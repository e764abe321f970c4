/*
 * Turns a search result into ListView rows, one per entry in list 0 (verse text), with list 1
 * holding the matching translation. Each getView call builds a new verse_item row, fills its two
 * text views, sizes them from the zoom offset and applies the fonts held in App.
 */
package com.valravex.mafatihkamel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	ArrayList<ArrayList<String>> verses;
	ArrayList<String> suraName;
	/**
	 * Zoom offset in sp that is added to the base text size of both views.
	 */
	int size = 0;
	private final boolean favor;
	Context context;

	public  SearchAdapter(Context context, ArrayList<ArrayList<String>> verses, ArrayList<String> suraListValue, int zoomIn, boolean favor) {
		inflater = LayoutInflater.from(context);
		size = zoomIn;
		this.verses = verses;
		suraName = suraListValue;
		this.favor = favor;
		this.context = context;
	}

	/**
	 * The row count comes from list 0 only, so list 1 must be at least as long or getView throws
	 * on get(pos).
	 */
	public int getCount() {
		return verses.get(0).size();
	}

	/**
	 * The item and the id are both just the position; callers index the result lists directly.
	 */
	public Object getItem(int pos) {
		return pos;
	}
	
	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int pos, View view, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// A new row is inflated on every call, and the view passed in is not used.
		rowView = inflater.inflate(R.layout.verse_item, null, true);
		
		holder.verse = rowView.findViewById(R.id.verse);
		holder.trans = rowView.findViewById(R.id.trans);
		
		// When the verse equals this fixed string, the translation is always shown as stored, even
		// if it is "0".
		if(verses.get(0).get(pos).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ")) {
			holder.verse.setText(verses.get(0).get(pos));
			holder.trans.setText(verses.get(1).get(pos));
		} else {
			holder.verse.setText(verses.get(0).get(pos));

			// "0" in the translation column means there is nothing to show, so the view is set to
			// GONE and takes no space in the row.
			if(verses.get(1).get(pos).equals("0")) {
				holder.trans.setVisibility(View.GONE);
			} else {
				holder.trans.setText(verses.get(1).get(pos));
			}
		}
		
		// Both sizes add the zoom offset to the same dimension resource; getDimension returns
		// pixels, so it is divided by the density for setTextSize, which reads scaled units.
		holder.verse.setTextSize(size+context.getResources().getDimension(R.dimen.verseTransItemSize)/context.getResources().getDisplayMetrics().density);
		// Worked example: zoom 2 with a 24 px dimension at density 1.5 gives 2 + 24 / 1.5 = 18 sp.
		holder.trans.setTextSize(size+context.getResources().getDimension(R.dimen.verseTransItemSize)/context.getResources().getDisplayMetrics().density);
		holder.verse.setTypeface(App.quranFont);
		holder.trans.setTypeface(App.translateFont);
		return rowView;
	}

	/**
	 * Per-row view references, filled and used within a single getView call.
	 */
	public class Holder {
        ImageView friendAvatar = null;
        TextView verse = null;
        TextView trans = null;
	}

}
