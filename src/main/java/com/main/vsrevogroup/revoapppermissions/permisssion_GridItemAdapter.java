/*
 * Shows one grid cell per package name in the given list: the app icon comes from PackageManager,
 * and the label comes from the "Revo7012P" shared preferences under "<package>_label". getView
 * inflates gridview_item, or reuses a recycled cell, and fills it again on every call. The nested
 * comparator orders PackageInfo entries by label, by a size stored under "Long<package>", or by
 * first install time. It reads the enclosing adapter's PackageManager and preferences, so it can
 * only be built through an adapter instance.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.R;

import java.util.Comparator;
import java.util.List;

public class permisssion_GridItemAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held by reference, not copied. getCount returns its size and getView indexes it by position,
     * so changes made to the caller's list show up on the next refresh.
     */
    private final List<String> packages;
    public PackageManager packageManager;
    SharedPreferences sharedPref;
    int sharednowstate;
    String MyPREFERENCES = "Revo7012P";
    int index;

    /**
     * The PackageManager and preferences are looked up once here from c, and the comparator uses
     * them as well.
     */
    public permisssion_GridItemAdapter(Context c, List<String> packages,int i) {
        mContext = c;

        this.packages = packages;
        index=i;

        packageManager = c.getPackageManager();
        sharedPref = c.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // inflate (or reuse) the grid item view for each package
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Only reached when there is no recycled cell. Otherwise the old cell is refilled
            // below, so every view it shows must be set again on each call.
            grid = inflater.inflate(R.layout.gridview_item, null);

        } else {
            grid = convertView;
        }

        ImageView imageView = grid.findViewById(R.id.grid_item_image);
        ImageView imageView2back = grid.findViewById(R.id.grid_item_image_back);
        TextView textView = grid.findViewById(R.id.grid_item_label);

        // The preferences are fetched again on every call.
        sharedPref =  mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        try {
            // If the package can't be resolved, the image view is cleared.
            Drawable icon = packageManager.getApplicationIcon(packages.get(position));
            imageView.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Clearing the icon keeps a recycled cell from showing the previous package's icon.
            imageView.setImageDrawable(null);
        }

        String packagename=packages.get(position);

        int incex_end =sharedPref.getInt(packagename+"_incex_end",-1);
        // Falls back to "no" when the key is absent, so a package whose label was never stored
        // shows "no".
        String name_text =sharedPref.getString(packagename+"_label","no");

        textView.setText(name_text);

        int state = sharedPref.getInt(packagename+"_type", 0);

        return grid;
    }


    /**
     * A non-static inner class, so it shares packageManager and sharedPref with the adapter that
     * created it.
     */
    public class PackageInfoComparator implements Comparator<PackageInfo> {

        private applistpage_GridItemAdapter.SortBy sortBy;

        public PackageInfoComparator(applistpage_GridItemAdapter.SortBy sortBy) {
            this.sortBy = sortBy;
        }

        @Override
        public int compare(PackageInfo lhs, PackageInfo rhs) {
            switch (sortBy) {
                case Name:
                    // Compares labels without regard to case, so "camera" sorts before "Clock".
                    return packageManager.getApplicationLabel(lhs.applicationInfo).toString().compareToIgnoreCase(packageManager.getApplicationLabel(rhs.applicationInfo).toString());
                case Size:
                    // A package with no stored size reads as 0, so it sorts ahead of every package
                    // with a positive stored size.
                    long l_lhs=sharedPref.getLong("Long"+lhs.packageName,0);
                    long l_rhs=sharedPref.getLong("Long"+rhs.packageName,0);

                    return ((Long) l_lhs).compareTo(l_rhs);
                case Date:
                    // Install times in milliseconds, ascending, so older installs come first.
                    return ((Long) lhs.firstInstallTime).compareTo(rhs.firstInstallTime);
            }

            // Any SortBy value not handled above treats the two entries as equal.
            return 0;
        }
    }

}
