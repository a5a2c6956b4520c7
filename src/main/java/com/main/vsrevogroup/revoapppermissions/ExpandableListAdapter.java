/*
 * Backs an expandable list whose group headers are permission-group names and whose children are
 * the strings mapped to each header. The header list and child map passed to the constructor are
 * read on every count and lookup call, so each header needs an entry in the map. When a header row
 * is bound, its title is matched against a fixed set of group names. The match picks a group icon
 * and then asks PackageManager, through mycheckpermission, about one or more permissions of the
 * stored package. The answers set a tick or cross image.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    Button app_page_permission_button;
    /**
     * Package name queried by every permission check in getGroupView; one adapter instance reports
     * on one package only.
     */
    private String _pckname;

    private String[] allpermisisons={
            "READ_CALENDAR",
            "WRITE_CALENDAR",
            "CAMERA",
            "READ_CONTACTS",
            "WRITE_CONTACTS",
            "GET_ACCOUNTS",
            "ACCESS_FINE_LOCATION",
            "ACCESS_COARSE_LOCATION",
            "RECORD_AUDIO",
            "READ_PHONE_STATE",
            "READ_PHONE_NUMBERS",
            "CALL_PHONE",
            "ANSWER_PHONE_CALLS",
            "READ_CALL_LOG",
            "WRITE_CALL_LOG",
            "ADD_VOICEMAIL",
            "USE_SIP",
            "PROCESS_OUTGOING_CALLS",
            "BODY_SENSORS",
            "SEND_SMS",
            "RECEIVE_SMS",
            "READ_SMS",
            "RECEIVE_WAP_PUSH",
            "RECEIVE_MMS",
            "READ_EXTERNAL_STORAGE",
            "WRITE_EXTERNAL_STORAGE"

    };

    /**
     * Keeps the caller's list and map objects by reference, so later edits the caller makes to
     * them are what this adapter reads on its next call.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData,String pckname) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this._pckname=pckname;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The header at groupPosition is used as the map key; a header without a map entry makes
        // get return null, and the chained get then throws NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Only a fresh row is inflated; a recycled row is reused and only its text is overwritten
        // below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        // The list_item layout must contain a view with id lblListItem, or setText below fails on
        // null.
        TextView txtListChild = convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same lookup as getChild, so the same rule holds: every header needs a non-null child
        // list, and an empty list gives a group with zero children.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Group rows use a different layout from child rows, so the two are recycled
            // separately by the list.
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        ImageView lblListIcon = convertView
                .findViewById(R.id.lblListIcon);
        ImageView lblListIcon_permission = convertView
                .findViewById(R.id.lblListIcon_permission);

        // Bold is applied on every bind rather than only at inflation; it costs little and keeps
        // recycled rows consistent.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        // Titles are compared ignoring case, so "Calendar" and "CALENDAR" both match; the tests
        // are separate ifs, but the names differ, so at most one branch runs per header.
        if(headerTitle.equalsIgnoreCase("CALENDAR")) {
            lblListIcon.setImageResource(R.drawable.ic_calender_w);


            // Rule for multi-permission groups: a cross only when every listed permission is
            // denied, else a tick.
            if(!mycheckpermission("android.permission.READ_CALENDAR",_pckname)) {
                // Reached only when READ_CALENDAR is denied; for example, READ denied and WRITE
                // granted gives a tick, and both denied gives a cross.
                if(!mycheckpermission("android.permission.WRITE_CALENDAR",_pckname))
                    lblListIcon_permission.setImageResource(R.drawable.ic_close);
                else
                    lblListIcon_permission.setImageResource(R.drawable.ic_right);
            }
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_right);

        }
        if(headerTitle.equalsIgnoreCase("CAMERA")) {
            lblListIcon.setImageResource(R.drawable.ic_camera_w);


            // Single-permission groups map directly: granted gives a tick, anything else a cross.
            if(mycheckpermission("android.permission.CAMERA",_pckname))
                lblListIcon_permission.setImageResource(R.drawable.ic_right);
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_close);

        }
        if(headerTitle.equalsIgnoreCase("CONTACTS")) {
            lblListIcon.setImageResource(R.drawable.ic_contact_w);



            // READ_CONTACTS is checked first; if denied, the cross needs both WRITE_CONTACTS and
            // GET_ACCOUNTS denied too. READ denied, WRITE denied, GET_ACCOUNTS granted makes the
            // inner condition false, so a tick is shown.
            if(!mycheckpermission("android.permission.READ_CONTACTS",_pckname)) {
                if( (!mycheckpermission("android.permission.WRITE_CONTACTS",_pckname))
                        && (!mycheckpermission("android.permission.GET_ACCOUNTS",_pckname)))
                    lblListIcon_permission.setImageResource(R.drawable.ic_close);
                else
                    lblListIcon_permission.setImageResource(R.drawable.ic_right);
            }
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_right);

        }
        if(headerTitle.equalsIgnoreCase("LOCATION")) {
            lblListIcon.setImageResource(R.drawable.ic_location_w);


            // Either location permission alone is enough for a tick; fine is checked first, and
            // coarse only when fine is denied.
            if(!mycheckpermission("android.permission.ACCESS_FINE_LOCATION",_pckname)) {
                if(!mycheckpermission("android.permission.ACCESS_COARSE_LOCATION",_pckname))
                    lblListIcon_permission.setImageResource(R.drawable.ic_close);
                else
                    lblListIcon_permission.setImageResource(R.drawable.ic_right);
            }
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_right);

        }
        if(headerTitle.equalsIgnoreCase("MICROPHONE")) {
            lblListIcon.setImageResource(R.drawable.ic_microphone_w);

            if(mycheckpermission("android.permission.RECORD_AUDIO",_pckname))
                lblListIcon_permission.setImageResource(R.drawable.ic_right);
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_close);

        }
        if(headerTitle.equalsIgnoreCase("PHONE")) {
            lblListIcon.setImageResource(R.drawable.ic_phone_w);


            if(!mycheckpermission("android.permission.READ_PHONE_STATE",_pckname)) {
                // The && chain stops at the first granted permission. With READ_PHONE_STATE and
                // READ_PHONE_NUMBERS denied and CALL_PHONE granted, three checks run in total and
                // a tick is shown. ADD_VOICEMAIL is checked under the
                // com.android.voicemail.permission prefix rather than android.permission.
                if( (!mycheckpermission("android.permission.READ_PHONE_NUMBERS",_pckname))
                        && (!mycheckpermission("android.permission.CALL_PHONE",_pckname))
                        && (!mycheckpermission("android.permission.ANSWER_PHONE_CALLS",_pckname))
                        && (!mycheckpermission("android.permission.READ_CALL_LOG",_pckname))
                        && (!mycheckpermission("android.permission.WRITE_CALL_LOG",_pckname))
                        && (!mycheckpermission("com.android.voicemail.permission.ADD_VOICEMAIL",_pckname))
                        && (!mycheckpermission("android.permission.USE_SIP",_pckname))
                        && (!mycheckpermission("android.permission.PROCESS_OUTGOING_CALLS",_pckname)))
                    lblListIcon_permission.setImageResource(R.drawable.ic_close);
                else
                    lblListIcon_permission.setImageResource(R.drawable.ic_right);
            }
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_right);

        }
        if(headerTitle.equalsIgnoreCase("SENSORS")) {
            lblListIcon.setImageResource(R.drawable.ic_sensor_w);

            if(mycheckpermission("android.permission.BODY_SENSORS",_pckname))
                lblListIcon_permission.setImageResource(R.drawable.ic_right);
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_close);

        }
        if(headerTitle.equalsIgnoreCase("SMS")) {
            lblListIcon.setImageResource(R.drawable.ic_sms_w);


            if(!mycheckpermission("android.permission.SEND_SMS",_pckname)) {
                // Same pattern as PHONE: SEND_SMS first, then a cross only if all four receive and
                // read permissions are denied as well.
                if( (!mycheckpermission("android.permission.RECEIVE_SMS",_pckname))
                        && (!mycheckpermission("android.permission.READ_SMS",_pckname))
                        && (!mycheckpermission("android.permission.RECEIVE_WAP_PUSH",_pckname))
                        && (!mycheckpermission("android.permission.RECEIVE_MMS",_pckname)))
                    lblListIcon_permission.setImageResource(R.drawable.ic_close);
                else
                    lblListIcon_permission.setImageResource(R.drawable.ic_right);
            }
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_right);

        }
        if(headerTitle.equalsIgnoreCase("STORAGE")) {
            lblListIcon.setImageResource(R.drawable.ic_storage_w);


            // READ_EXTERNAL_STORAGE is checked first; WRITE_EXTERNAL_STORAGE is checked only when
            // READ is denied.
            if(!mycheckpermission("android.permission.READ_EXTERNAL_STORAGE",_pckname)) {
                if(!mycheckpermission("android.permission.WRITE_EXTERNAL_STORAGE",_pckname))
                    lblListIcon_permission.setImageResource(R.drawable.ic_close);
                else
                    lblListIcon_permission.setImageResource(R.drawable.ic_right);
            }
            else
                lblListIcon_permission.setImageResource(R.drawable.ic_right);

        }
        // OTHERS runs no permission check and always shows a tick.
        if(headerTitle.equalsIgnoreCase("OTHERS")) {
            lblListIcon.setImageResource(R.drawable.ic_others_w);
            lblListIcon_permission.setImageResource(R.drawable.ic_right);
        }
        // A title matching none of the names gets no setImageResource call, so its two image views
        // keep whatever they already held.
        return convertView;
    }
    /**
     * Asks PackageManager whether package pname holds the given permission. Any result other than
     * PERMISSION_GRANTED gives false. Each call writes a debug log line, so one PHONE header can
     * log up to nine lines per bind.
     */
    public boolean mycheckpermission(String permission,String pname) {
        // Compares against PERMISSION_GRANTED rather than testing for PERMISSION_DENIED, so any
        // result that is not a grant counts as false.
        if(_context.getPackageManager().checkPermission(permission,pname)
                !=PackageManager.PERMISSION_GRANTED){
            Log.d("Permissions???????  ", "nooooo " + permission);
            return false;
        }else{
            Log.d("Permissions???????  ", "OKKKKKK");
            return true;
        }
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions and can change when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list can deliver click events for child rows.
        return true;
    }
}
