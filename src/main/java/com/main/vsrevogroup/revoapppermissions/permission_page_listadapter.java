/*
 * Feeds the horizontal row of nine permission categories on permission_page and keeps it in step
 * with the page's picks. Each row shows a label from mData and either the plain or the highlighted
 * icon, depending on whether its code in mDataADD is in the page's myselected. Tapping the label
 * or the icon toggles that code in myselected and calls loadlist(true), so the grid below is
 * refiltered on every tap. The row passed as position at construction is picked automatically on
 * its first bind.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commonlib.R;

public class permission_page_listadapter extends RecyclerView.Adapter<permission_page_listadapter.ViewHolder> {

    public String[] mData;
    private LayoutInflater mInflater;
    private permission_page_listadapter.ItemClickListener mClickListener;
    public int[] mImg;
    public int[] mImgselected;
    public String[] mDataADD;
    /**
     * Index of the row to pick on first bind, or -1 for none. It is reset to -1 after use, so
     * scrolling and rebinding do not add the code again.
     */
    private int firstopen =-1;
    /**
     * The owning page; the adapter reads and changes its myselected and mtextIds and calls its
     * loadlist directly.
     */
    permission_page mycontext ;

    // data is passed into the constructor
    permission_page_listadapter(permission_page context, String[] data, String[] myper, int[] img, int[] img_res, int position) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mDataADD = myper;
        this.mImg = img;
        this.mImgselected = img_res;
        this.mycontext = context;
        this.firstopen = position;

    }

    // inflates the row layout from xml when needed
    @Override
    public permission_page_listadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.permission_page_item, parent, false);
        return new permission_page_listadapter.ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder( final  permission_page_listadapter.ViewHolder viewHolder, final int position) {

        String label = mData[position];

        int img;


        Log.d("sample_dev","position !!!!!!!!! "+position);

        // The first bind of the preselected row adds its category and calls loadlist. The grid
        // is first filled only once this row is bound; later binds treat it as any other row.
        if(firstopen==position)
        {
            img = mImgselected[position];
            mycontext.myselected.add(mDataADD[position]);
            mycontext.click_firebase("PermissionPage_icon", mycontext.mtextIds[firstopen],1);
            firstopen = -1;
            mycontext.loadlist(true);
        }
        else
        {

            // For any row other than the pending preselected one, the icon follows whether this
            // row's code is in myselected, which keeps highlights correct when rows are recycled
            // and rebound.
            if (mycontext.myselected.size() > 0)
            {
                if(mycontext.myselected.contains(mDataADD[position]))
                {
                    img = mImgselected[position];
                    Log.d("sample_dev","mImgselected");

                }
                else
                {
                    img = mImg[position];
                    Log.d("sample_dev","else mimg");
                }
            }
            else
            {
                img = mImg[position];
                Log.d("sample_dev","mimg");
            }


        }



        viewHolder.myTextView.setText(label);
        viewHolder.myImageView.setImageResource(img);


        // Tapping toggles the row. If the code is already picked, it is removed and the plain icon
        // is set; otherwise it is added, highlighted and reported through click_firebase. Either
        // way, the grid is refiltered.
        viewHolder.myTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ALex Miller", "on clocl "+viewHolder.myImageView.getId()+" "+mImg[position]);
                String myperADD = mDataADD[position];

                // This highlight is always replaced by one of the branches below.
                viewHolder.myImageView.setImageResource(mImgselected[position]);

                if (mycontext.myselected.contains(myperADD))
                {
                    viewHolder.myImageView.setImageResource(mImg[position]);
                    mycontext.myselected.remove(myperADD);

                }
                else
                {
                    viewHolder.myImageView.setImageResource(mImgselected[position]);
                    mycontext.myselected.add(myperADD);
                    mycontext.click_firebase("PermissionPage_icon", mData[position],1);

                }
                mycontext.loadlist(true);
            }
        });

        // Same toggle as the label, so tapping either part of the row behaves alike.
        viewHolder.myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ALex Miller", "on clocl "+viewHolder.myImageView.getId()+" "+mImg[position]);
                String myperADD = mDataADD[position];

                viewHolder.myImageView.setImageResource(mImgselected[position]);

                if (mycontext.myselected.contains(myperADD))
                {
                    viewHolder.myImageView.setImageResource(mImg[position]);
                    mycontext.myselected.remove(myperADD);

                }
                else
                {
                    viewHolder.myImageView.setImageResource(mImgselected[position]);
                    mycontext.myselected.add(myperADD);
                    mycontext.click_firebase("PermissionPage_icon", mData[position],1);

                }
                mycontext.loadlist(true);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from the labels alone, not from the category codes in mDataADD.
        return mData.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView myImageView;
        TextView myTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = itemView.findViewById(R.id.permission_page_item_image);
            myTextView = itemView.findViewById(R.id.permission_page_item_text);

        }


    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the label, not the category code.
        return mData[id];
    }

    // stores a click listener
    public void setClickListener(permission_page_listadapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
