/*
 * Tests MainActivity under Robolectric. Each test first registers two launcher activities in the
 * shadow package manager, then starts the activity with an optional query and reads the row titles
 * from its adapter. The expected lists also show the app's own launcher entry after the two added
 * apps.
 */
package com.telvirex.easyvoicelauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity with Gmail and Maps installed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The activity is only built here, not yet set up, so the packages registered below are in
	 * place when setup() runs onCreate.
	 */
	private ListAdapter start(String query) {
		var activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(SearchManager.QUERY, query));
		var pm = shadowOf(activity.get().getPackageManager());
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		for (String label : new String[] {"Gmail", "Maps"}) {
			var cn = new ComponentName(label, "Main");
			pm.addActivityIfNotPresent(cn).nonLocalizedLabel = label;
			pm.addIntentFilterForActivity(cn, filter);
		}
		return activity.setup().get().getListAdapter();
	}

	/**
	 * Joins each row's title with a trailing comma, so two rows give "Gmail,Maps,", and asserts
	 * that every row has an icon drawable.
	 */
	private static String titles(ListAdapter adapter, View convertView) {
		String titles = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, convertView, null);
			assertNotNull(((ImageView) row.findViewById(R.id.itemIcon)).getDrawable());
			titles += ((TextView) row.findViewById(R.id.itemTitle)).getText() + ",";
		}
		return titles;
	}

	@Test
	public void listsAllWithoutQueryInNewAndRecycledRows() {
		ListAdapter adapter = start(null);
		String all = "Gmail,Maps,Easy Voice Launcher,";
		assertEquals(all, titles(adapter, null));
		// Passing an existing row as convertView checks that recycled rows are refilled with the
		// right title and icon.
		assertEquals(all, titles(adapter, adapter.getView(0, null, null)));
	}

	@Test
	public void queryKeepsMatchingLabels() {
		assertEquals("Gmail,", titles(start("g Mail"), null));
		// A query of only spaces keeps all three entries.
		assertEquals(3, start("   ").getCount());
	}
}
