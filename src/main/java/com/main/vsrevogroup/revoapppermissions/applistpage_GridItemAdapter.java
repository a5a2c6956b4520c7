/*
 * Adapts a list of package names to grid cells, each showing the package's icon from
 * PackageManager and its label from the "Revo7012P" preferences. The constructor keeps a reference
 * to the caller's list rather than building a copy, so the cell count and each position's package
 * follow that list's current contents and order. A nested comparator can order PackageInfo objects
 * by label, first install time or a stored "Long" value.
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

public class applistpage_GridItemAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> packages;
    public PackageManager packageManager;
    public SortBy lastSortedBy;
    public SortBy savedsortedby;
    private boolean sortedAscending;
    SharedPreferences sharedPref;
    List<String> shownObjects;
    int index;
    int sharednowstate;
    String MyPREFERENCES = "Revo7012P";

    public enum SortBy {
        Name, Date, Size
    }

    public applistpage_GridItemAdapter(Context context, List<String> packages, int index) {
        mContext = context;
        this.packages = packages;
        this.shownObjects = new ArrayList<String>();
        this.index = index;
        this.packageManager = mContext.getPackageManager();
        sharedPref = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

    }


    @Override
    public int getCount() {
        // The count always matches the caller's list, including after the activity sorts that list
        // in place.
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers resolve a position against their own list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        // A recycled cell is reused as is; only when none is supplied is gridview_item inflated,
        // without a parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.gridview_item, null);


        } else {
            grid = convertView;
        }
        ImageView imageView = grid.findViewById(R.id.grid_item_image);
        ImageView imageViewback = grid.findViewById(R.id.grid_item_image_back);
        TextView textView = grid.findViewById(R.id.grid_item_label);
        sharedPref = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // If the package is not installed, the stack trace is logged and the cell is still
        // returned with its label and no icon.
        try {
            imageView.setImageDrawable(packageManager.getApplicationIcon(packages.get(position)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            imageView.setImageDrawable(null);
        }
        int end = sharedPref.getInt(packages.get(position) + "_incex_end", -1);
        // The label comes from "<package>_label", falling back to "no" when no label is stored.
        textView.setText(sharedPref.getString(packages.get(position) + "_label", "no"));

        int type = sharedPref.getInt(packages.get(position) + "_type", 0);
        return grid;
    }
    public class PackageInfoComparator implements Comparator<PackageInfo> {
        private SortBy sortBy;

        public PackageInfoComparator(SortBy SortBy)   {
            this.sortBy = SortBy;
        }

        /**
         * Name compares application labels ignoring case, and Date compares firstInstallTime
         * ascending, so older installs come first.
         */
        public int compare(PackageInfo lhs, PackageInfo rhs) {
            switch (sortBy) {
                case Name:
                    return packageManager.getApplicationLabel(lhs.applicationInfo).toString().
                            compareToIgnoreCase(packageManager.getApplicationLabel(rhs.applicationInfo).toString());
                case Date:
                    return Long.valueOf(lhs.firstInstallTime).compareTo(rhs.firstInstallTime);
                case Size:
                    // A package with no stored "Long" value counts as 0.
                    long lhs_Long = sharedPref.getLong("Long"+lhs.packageName, 0);
                    long rhs_Long = sharedPref.getLong("Long"+rhs.packageName, 0);
                    return Long.valueOf(lhs_Long).compareTo(rhs_Long);
            }
            return 0;
        }
    }
    public void changebutton() {
    }
}
