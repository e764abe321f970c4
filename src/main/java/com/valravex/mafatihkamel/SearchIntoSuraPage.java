/*
 * Adapts a column-wise verse list into ListView rows, as SearchAdapter does, but with three
 * differences. The row count comes from the translation list, verse text is parsed as HTML inside
 * a justified pre block, and verse and translation take separate base sizes. A position is kept
 * for a branch in getView that compares each row against it.
 */
package com.valravex.mafatihkamel;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchIntoSuraPage extends BaseAdapter {
	
	LayoutInflater inflater = null;
	ArrayList<ArrayList<String>> verses;
	Context context;
	int size = 0;
	private int positionVerse = 0;

	/**
	 * zoomIn is an sp offset added to both text sizes; position is compared with each row index in
	 * getView.
	 */
	public  SearchIntoSuraPage(Context context, ArrayList<ArrayList<String>> verses, int zoomIn, int position, String font) {
		inflater = LayoutInflater.from(context);
		size = zoomIn;
		this.verses = verses;
		this.context = context;
		this.positionVerse = position;
	}

	/**
	 * The count comes from list 1, so list 0 must be at least as long for get(pos) to succeed.
	 */
	public int getCount() {
		return verses.get(1).size();
	}

	public Object getItem(int pos) {
		return pos;
	}
	
	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int pos, View view, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		rowView = inflater.inflate(R.layout.verse_item, null, true);
		
		holder.verse = rowView.findViewById(R.id.verse);
		holder.trans = rowView.findViewById(R.id.trans);
		
		// When the verse equals this fixed string it is set as plain text, and its translation is
		// shown even if it is "0".
		if(verses.get(0).get(pos).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ")) {
			holder.verse.setText(verses.get(0).get(pos));
			holder.trans.setText(verses.get(1).get(pos));
		} else {
			// Other verses go through Html.fromHtml, so any tags in the stored text are
			// interpreted rather than shown, and the view receives styled text.
			holder.verse.setText(Html.fromHtml("<html><body><pre align=\"justify\">" + verses.get(0).get(pos) + "</pre> </body></html>"));

			// A translation of "0" hides the translation view entirely.
			if(verses.get(1).get(pos).equals("0")) {
				holder.trans.setVisibility(View.GONE);
			} else {
				holder.trans.setText(verses.get(1).get(pos));
			}
		}

		// Verse and translation use different base dimensions; only the zoom offset is shared.
		// getDimension gives pixels, so it is divided by the density for setTextSize's sp.
		holder.verse.setTextSize(size+context.getResources().getDimension(R.dimen.verseItemSize)/context.getResources().getDisplayMetrics().density);
		// Example: zoom 0 at density 2, with a 30 px verse dimension and a 24 px translation
		// dimension, gives 15 sp and 12 sp.
		holder.trans.setTextSize(size+context.getResources().getDimension(R.dimen.verseTransItemSize)/context.getResources().getDisplayMetrics().density);
		
		holder.verse.setTypeface(App.quranFont);
		holder.trans.setTypeface(App.translateFont);
	
		if(pos == positionVerse) {
			holder.verse.setTypeface(App.quranFont);
			holder.trans.setTypeface(App.translateFont);
		}
		return rowView;
	}

	public class Holder {
        ImageView friendAvatar = null;
        TextView verse = null;
        TextView trans = null;
	}

}
