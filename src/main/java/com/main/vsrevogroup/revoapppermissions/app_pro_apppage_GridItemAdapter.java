/*
 * Feeds the permission grid from two caller-supplied lists read by the same position: the icon
 * resource ids and the description texts. It also declares a nested comparator that orders
 * PackageInfo objects by label, stored size or first install time.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.R;

import java.util.Comparator;
import java.util.List;

public class app_pro_apppage_GridItemAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Holds the permission description strings passed in by the page, not package names.
     */
    private final List<String> packages;
    private final List<Integer> myicon;
    public PackageManager packageManager;
    int sharednowstate;
    SharedPreferences sharedPref;
    String MyPREFERENCES = "Revo7012P";
    private boolean sortedAscending;
    public SortBy lastSortedBy;
    /**
     * Only the comparator below uses SortBy.
     */
    public SortBy savedsortedby;

    public enum SortBy {
        Name, Date, Size
    }

    public app_pro_apppage_GridItemAdapter(Context c, List<String> packages, List<Integer> myicon) {

        mContext = c;
        this.packages = packages;
        this.myicon = myicon;
        packageManager = c.getPackageManager();
        sharedPref = c.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

    }

    public class PackageInfoComparator implements Comparator<PackageInfo> {
        private SortBy sortBy;

        public PackageInfoComparator(SortBy sortBy) {
            this.sortBy = sortBy;
        }

        @Override
        public int compare(PackageInfo object1, PackageInfo object2) {
            // Each switch handles one key, and all three give ascending order. Name compares
            // labels ignoring case, Size compares longs stored under "Long" plus the package name
            // (0 when absent), and Date compares first install times.
            switch (this.sortBy) {
                case Name:
                    String name1 = packageManager.getApplicationLabel(object1.applicationInfo).toString();
                    String name2 = packageManager.getApplicationLabel(object2.applicationInfo).toString();
                    return name1.compareToIgnoreCase(name2);
            }
            switch (this.sortBy) {
                case Size:
                    Long size1 = sharedPref.getLong("Long" + object1.packageName, 0);
                    Long size2 = sharedPref.getLong("Long" + object2.packageName, 0);

                    return size1.compareTo(size2);
            }

            switch (this.sortBy) {
                case Date:
                    Long date1 = object1.firstInstallTime;
                    Long date2 = object2.firstInstallTime;
                    return date1.compareTo(date2);
            }
            return 0;
        }
    }

    public int getCount() {
        // The grid size comes from the icon list alone, so the description list must have at least
        // as many entries, or get(position) fails.
        return myicon.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // inflates (or reuses) a grid item showing a permission icon and its description
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        // Recycled cells are reused as they are; every field is overwritten below, so no stale
        // content remains.
        if (convertView == null) {
            // Inculdemos la View de la grilla
            grid = LayoutInflater.from(mContext).inflate(R.layout.app_pro_apppage_gridview_item, null);

        } else {
            grid = convertView;
        }

        // obtenemos el nombre y el icono que se le pasa
        // a este metodo a traves de sus arrays

        ImageView gi_icon = grid.findViewById(R.id.app_pro_apppage_gi_icon);
        TextView gi_label = grid.findViewById(R.id.app_pro_apppage_gi_label);

        sharedPref = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        Log.d("DANA KELL", "nameTextView " + position);

        // cargamos los datos en los controles
        gi_icon.setImageResource(myicon.get(position));
        // Concatenating with "" turns the entry into text, so a null entry shows as "null".
        gi_label.setText("" + packages.get(position));


        return grid;
    }

    public void changebutton() {
    }
}
