/*
 * Lists sura titles, one string per row, using the sura_item layout and the shared Quran font.
 * Each getView inflates a new row and never reuses the one passed in. The position is returned as
 * both item and ID, so callers keep their own parallel data, such as an ID list.
 */
package com.valravex.mafatihkamel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SuraListAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	ArrayList<String> suraList;
	public class Holder {
		TextView suraName = null;
		RelativeLayout back  = null;

	}

	public int getCount() {
		return this.suraList.size();
	}

	public SuraListAdapter(Context context, ArrayList<String> suraList) {

		inflater = LayoutInflater.from(context);

		this.suraList = suraList;
	}

	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {

		Holder holder = new Holder();
		View v = inflater.inflate(R.layout.sura_item, null, true);

		
		holder.suraName = v.findViewById(R.id.suraItem);
		
		holder.back = v.findViewById(R.id.sureaitemrooot);


		// An index past the list's end throws, but the framework only asks for positions below
		// getCount.
		holder.suraName.setText(this.suraList.get(i));
		holder.suraName.setTypeface(App.quranFont);
		return v;
	}

}
