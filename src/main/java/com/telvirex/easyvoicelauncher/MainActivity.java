/*
 * Fills its list from a ListViewAdapter, built with the search query carried by the starting
 * intent when there is one, otherwise without a query.
 */
package com.telvirex.easyvoicelauncher;

import android.app.ListActivity;
import android.app.SearchManager;
import android.os.Bundle;

/**
 * Lists the launcher apps, or those matching its search query.
 */
public class MainActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String query = getIntent().getStringExtra(SearchManager.QUERY);
		setListAdapter(query == null ? new ListViewAdapter(this) : new ListViewAdapter(this, query));
	}
}
