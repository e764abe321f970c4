/*
 * Feeds a grid with one cell per map in partitions, each showing the value under
 * FirstListActivity.KEY_NAME in App.quranFont. getItem and getItemId both return the position
 * itself, so callers work with indexes rather than with the maps.
 */
package com.valravex.mafatihkamel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Grid adapter of the categories read from data.xml; cell i shows the "name" of entry i.
 */
public class FirstListAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	List<HashMap<String, String>> partitions;

	public FirstListAdapter(Context context, List<HashMap<String, String>> partitions) {

		inflater = LayoutInflater.from(context);

		this.partitions = partitions;
	}

	public int getCount() {
		return this.partitions.size();
	}

	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {

		// Each call inflates a fresh sura_item row and does not reuse the passed view, so no cell
		// keeps text left over from another position.
		View v = inflater.inflate(R.layout.sura_item, null, true);

		TextView name = v.findViewById(R.id.suraItem);
		name.setText(this.partitions.get(i).get(FirstListActivity.KEY_NAME));
		name.setTypeface(App.quranFont);
		return v;
	}

}
