/*
 * Builds the list from the three parallel arrays and keeps them aligned by position, both when
 * drawing a row and when handling a tap. The same index picks the name, the logo and the address.
 * A tap first calls MainActivity's static interstitial hook and then hands the address to whatever
 * activity handles a view intent.
 */
package com.example.android.effectivenavigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Lists one section's entries, each logo beside its name; a tap shows the interstitial and opens
 * the entry's site. Index i of the three arrays describes the same entry.
 */
public class NewsPaperFragment extends ListFragment {

	private final String[] web;
	private final int[] imageId;
	private final String[] newsUrl;

	public NewsPaperFragment(String[] web, int[] imageId, String[] newsUrl) {
		this.web = web;
		this.imageId = imageId;
		this.newsUrl = newsUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_single, R.id.txt, web) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The superclass inflates list_single, or reuses convertView, and puts
				// web[position] into R.id.txt. The logo must still be set on every call, because a
				// recycled row would otherwise keep the logo of the entry it last showed. imageId
				// must be at least as long as web.
				View row = super.getView(position, convertView, parent);
				((ImageView) row.findViewById(R.id.img)).setImageResource(imageId[position]);
				return row;
			}
		});
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		MainActivity.showAdmobInterstitial();
		// newsUrl must have an entry for every position of web, or a tap on a later row throws
		// ArrayIndexOutOfBoundsException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newsUrl[position])));
	}
}
