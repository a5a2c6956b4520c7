/*
 * A grid adapter that shows one cell per package name from the list it is given. It keeps that
 * list by reference, so the activity's sorted order is the display order. Each cell reads the app
 * icon from the package manager and reads the label and user or system type from the shared
 * preferences file. A nested comparator also orders PackageInfo objects by label, install time or
 * a stored size value.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class app_pro_applistpage_GridItemAdapter extends BaseAdapter {

    public enum SortBy {Name,Date,Size};

    /**
     * Same list object the caller passed in, not a copy; its size and order drive getCount and
     * getView.
     */
    private final List<String> packages;
    private final Context mContext;
    private boolean sortedAscending;
    public SortBy lastSortedBy;
    public SortBy savedsortedby;
    public PackageManager packageManager;
    String MyPREFERENCES = "Revo7012P";
    SharedPreferences sharedPref;
    List<String> shownObjects;
    int sharednowstate;

    public app_pro_applistpage_GridItemAdapter(Context context,List<String> packages) {
        this.mContext=context;
        this.packages=packages;
        this.shownObjects=new ArrayList<String>();
        packageManager = mContext.getPackageManager();
        sharedPref = mContext.getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return packages.size() ;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so click handlers must read the package name from their own list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled cell is reused as is; a new one is inflated only when none is supplied.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.app_pro_applist_gridview_item, null);
        }

        ImageView iconImg = view.findViewById(R.id.pro_grid_item_image);
        ImageView endlogoImg = view.findViewById(R.id.pro_grid_item_end_logo);
        TextView countAPPS = view.findViewById(R.id.pro_grid_item_label);
        TextView proType = view.findViewById(R.id.pro_type);

        sharedPref = mContext.getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);

        // For a package that is no longer installed the icon is cleared and the stack trace is
        // logged.
        try {
            // Looks up the icon by package name. A package that is no longer installed throws
            // NameNotFoundException.
            iconImg.setImageDrawable(packageManager.getApplicationIcon((packages.get(position))));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            iconImg.setImageDrawable(null);
        }
        sharedPref.getInt(packages.get(position)+"_incex_end", -1);
        // Shows "no" when no label was stored for the package.
        countAPPS.setText(sharedPref.getString(packages.get(position)+"_label", "no"));
        int ftype=sharedPref.getInt(packages.get(position)+"_type", 0);
        // Only types 1 (system) and 0 (user) set the badge and text. Any other value leaves
        // whatever a recycled cell showed before.
        if(ftype==1)
        {
            endlogoImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pro_system));
            proType.setText(mContext.getResources().getString(R.string.pro_app_page_type_system));
        }
        if(ftype==0)
        {
            endlogoImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pro_user));
            proType.setText(mContext.getResources().getString(R.string.pro_app_page_type_user));
        }

        return view;
    }

    /**
     * Name compares application labels case-insensitively, Date compares first install time
     * ascending, and Size compares a long stored under "Long" plus the package name, where a
     * missing value counts as 0.
     */
    public class PackageInfoComparator implements Comparator<PackageInfo> {

        private SortBy sortBy;

        public PackageInfoComparator(SortBy sortBy) {
            this.sortBy = sortBy;
        }

        @Override
        public int compare(PackageInfo o1, PackageInfo o2) {
            switch(sortBy) {
                case Name:
                    String string1 = packageManager.getApplicationLabel(o1.applicationInfo).toString();
                    String string2 = packageManager.getApplicationLabel(o2.applicationInfo).toString();
                    return string1.compareToIgnoreCase(string2);
                case Date:
                    return Long.valueOf(o1.firstInstallTime).compareTo(Long.valueOf(o2.firstInstallTime));
                case Size:
                    long int1 = sharedPref.getLong("Long"+o1.packageName, 0);
                    long int2 = sharedPref.getLong("Long"+o2.packageName, 0);
                    return Long.valueOf(int1).compareTo(Long.valueOf(int2));

            }
            return 0;
        }
    }

    public void changebutton()
    {
    }
}
