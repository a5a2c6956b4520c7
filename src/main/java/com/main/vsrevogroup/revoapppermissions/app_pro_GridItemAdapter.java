/*
 * Supplies the permission grid from three caller-supplied lists indexed by grid position:
 * description text, icon resource id and app count. The cell count comes from the description
 * list, so the icon and count lists must be at least as long. Each cell shows the text, the icon
 * and the count with a singular or plural suffix. A nested comparator orders PackageInfo entries
 * by a stored size, by label or by first install time, according to SortBy.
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

//this is the adapter for the permissions gridview
public class app_pro_GridItemAdapter extends BaseAdapter {
    String MyPREFERENCES = "Revo7012P";
    /**
     * Description per cell; its size is the adapter's count.
     */
    private final List<String> permiss;
    List<String> shownObjects;
    private List<Integer> icons;
    private List<Integer> allcounts;

    // Sorting by name, size or last installation date
    public enum SortBy
    {
        Name,
        Date,
        Size
    };

    // Saved comparator field from last sort
    public SortBy lastSortedBy;
    public SortBy savedsortedby;
    int sharednowstate;
    //Set if sorting is ascending (true) or descending (false)
    private boolean sortedAscending;
    private final Context mContext;

    SharedPreferences sharedPref;

    public PackageManager packageManager;


    /**
     * Keeps references to the caller's lists rather than copying them, and opens the same
     * "Revo7012P" preferences that the comparator's size lookup reads.
     */
    public app_pro_GridItemAdapter(Context mContext, List<String> permiss, List<Integer> icons, List<Integer> allcounts) {

        this.mContext = mContext;
        this.permiss = permiss;
        this.shownObjects = new ArrayList<>();
        this.icons = icons;
        this.allcounts = allcounts;
        packageManager = this.mContext.getPackageManager();
        sharedPref = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return permiss.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given and inflates a new one only otherwise; the
        // child views are looked up on every call.
        if (convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.app_pro_gridview_item, null);
        }
        //declare the items and check
        final TextView system = convertView.findViewById(R.id.app_pro_gi_system_label);
        final ImageView iv = convertView.findViewById(R.id.app_pro_gi_icon);
        final TextView m_c_label = convertView.findViewById(R.id.app_pro_gi_label);

        sharedPref = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        system.setText(permiss.get(position));
        iv.setImageResource(icons.get(position));

        // A count of exactly 1 uses the pro_app_app string, and every other count, 0 included,
        // uses pro_app_apps.
        if (allcounts.get(position) == 1) {
            m_c_label.setText(allcounts.get(position) + " " + mContext.getResources().getString(R.string.pro_app_app));
        } else {
            m_c_label.setText(allcounts.get(position) + " " + mContext.getResources().getString(R.string.pro_app_apps));
        }

        return convertView;
    }

    public void changebutton( ) {
    }

    //sort comparator -> names, size and date
    public class PackageInfoComparator implements Comparator<PackageInfo>
    {
        /**
         * Decides which key `compare` uses, and is fixed at construction.
         */
        private SortBy sortBy;

        public PackageInfoComparator(SortBy sortBy)
        {
            this.sortBy = sortBy;
        }

        @Override
        public int compare(PackageInfo obj1, PackageInfo obj2)
        {
            switch (sortBy) {
                case Size:
                    // Size is read from preferences under "Long" plus the package name and
                    // defaults to 0 when absent, so packages with no stored size come first in
                    // ascending order.
                    long objsize1 = sharedPref.getLong("Long" + obj1.packageName, 0);
                    return Long.valueOf(objsize1).compareTo(sharedPref.getLong("Long" + obj2.packageName, 0));
                case Name:
                    // Compares the visible application labels, ignoring case.
                    return packageManager.getApplicationLabel(obj1.applicationInfo).toString()
                            .compareToIgnoreCase(packageManager.getApplicationLabel(obj2.applicationInfo).toString());
                case Date:
                    // Orders by first install time in milliseconds, earliest first.
                    return Long.valueOf(obj1.firstInstallTime).compareTo(obj2.firstInstallTime);
                default:
                    return 0;
            }
        }
    }
}
