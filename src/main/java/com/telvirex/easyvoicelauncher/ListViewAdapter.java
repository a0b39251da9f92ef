/*
 * Supplies a list view with one row per launchable activity, found by asking the package manager
 * for activities that handle a main intent in the launcher category. The two-argument constructor
 * narrows that list to entries whose label contains the filter text, ignoring spaces and case.
 * Each row shows the label and icon, loaded through the same package manager.
 */
package com.telvirex.easyvoicelauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
	private Context context;
	private List<ResolveInfo> appList;
	private PackageManager pm;
	
	public ListViewAdapter(Context context) {
		this.context = context;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
		pm = context.getPackageManager();
	    appList = pm.queryIntentActivities(intent,0);
	}
	
	public ListViewAdapter(Context context, String toFilter) {
		this.context = context;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
		pm = context.getPackageManager();
	    appList = pm.queryIntentActivities(intent,0);
	    
	    // Spaces are stripped from both the filter and each label, so "my app" matches a label
	    // "MyApp". A filter made only of spaces becomes empty and keeps every entry.
	    String filter = toFilter.replace(" ", "");
	    if (!filter.equals("")) {
			filter = filter.toLowerCase();
			// The index only advances when the current entry is kept
		    for (int i=0; i < appList.size(); ) {
		    	String realName = appList.get(i).activityInfo.loadLabel(pm).toString();
		    	realName = realName.replace(" ", "");
		    	realName = realName.toLowerCase();
		    	int pos = realName.indexOf(filter);
		    	if (pos < 0) {
		    		appList.remove(i);
		    	} else {
		    		++i;
		    	}
		    }
	    } 
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so after filtering the same app can get a different id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View view;
		// A recycled row is reused as it is, which is fine because the title and icon are both
		// overwritten below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.listitem, parent, false);			
		} else {
			view = convertView;
		}
		
		ResolveInfo ri = appList.get(position);
		
		TextView tv = view.findViewById(R.id.itemTitle);
		ImageView iv = view.findViewById(R.id.itemIcon);
		tv.setText(ri.activityInfo.loadLabel(pm));
		iv.setImageDrawable(ri.loadIcon(pm));

		return view;
	}

}
