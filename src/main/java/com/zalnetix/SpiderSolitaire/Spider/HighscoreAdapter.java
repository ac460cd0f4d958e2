/*
 * Supplies score list rows to a list view, one per Highscore, showing its score and date.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnetix.SpiderSolitaire.R;

import java.util.ArrayList;

public final class HighscoreAdapter extends ArrayAdapter<Highscore> {
	public final Context context;
	public final int layout;
	/**
	 * The same list handed to super, so getView reads the entries the adapter holds.
	 */
	public final ArrayList<Highscore> items;

	public HighscoreAdapter(final Context context, final ArrayList<Highscore> objects) {
		super(context, R.layout.spider_score_list, objects);
		this.context = context;
		this.layout = R.layout.spider_score_list;
		this.items = objects;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Reuses a recycled row when given one; otherwise inflates the row layout without a
		// parent.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layout, null);
		}
		
		final Highscore data = items.get(position);
		
		// A null entry returns the row untouched, so a recycled row keeps its old text; missing
		// views are skipped and errors from setText are ignored.
		if (data != null) {			
			final TextView scoreview = convertView.findViewById(R.id.score);
			final TextView dateview = convertView.findViewById(R.id.date);
			try {
				if(scoreview != null) scoreview.setText(Integer.toString(data.score));
				if(dateview != null) dateview.setText(data.date);
			} catch (Exception ignored) {
			}
		}
		
		return convertView;
	}
}
