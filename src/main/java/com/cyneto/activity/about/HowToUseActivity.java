/*
 * Shows either a "how to use" guide or an FAQ as an expandable list, depending on a boolean intent
 * extra. The about data is read from the app session. The first menu whose key matches the chosen
 * mode supplies the items. Each item becomes one group: its header is the group title and its HTML
 * is the group's only child, rendered in a WebView. The activity and its inner adapter share
 * expandedGroup and listView so that only one group stays open at a time.
 */
package com.cyneto.activity.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.about.AboutMenuItemModel;
import com.cyneto.service.models.about.AboutMenuModel;
import com.cyneto.service.models.about.GetAboutResponse;

import app.core.managers.AppSession;

import java.util.ArrayList;
import java.util.List;

public class HowToUseActivity extends BaseActivity {

    /**
     * Items of the matched menu. This stays null when no menu key matches, and the list is then
     * left empty with no alert.
     */
    public List<AboutMenuItemModel> items;
    public boolean showHowToUse;
    public GetAboutResponse aboutResponse;
    public ExpandableListView listView;
    public HowToUseAdapter adapter;

    /**
     * Position of the currently open group, written by the adapter's onGroupExpanded. It is -1
     * until a group is first expanded.
     */
    public int expandedGroup = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, or no "isHowToUse" flag, showHowToUse stays false and the screen shows
        // the FAQ section.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            showHowToUse = bundle.getBoolean("isHowToUse",false);
        }

        listView = findViewById(R.id.listView_howToUse);
        // Returning false from both click listeners leaves the clicks unhandled, so the list's
        // default expand and collapse behaviour still runs.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        // The adapter starts with empty lists and is filled later by populateAdapter through
        // addSection, which appends to these same list instances.
        adapter = new HowToUseAdapter(this, new ArrayList<String>(), new ArrayList<ArrayList<String>>());
        listView.setAdapter(adapter);

        if(showHowToUse){
            getSupportActionBar().setTitle(getString(R.string.How_To_Use_Cyneto));
        } else {
            getSupportActionBar().setTitle(getString(R.string.Frequently_Asked_Questions));
        }

        aboutResponse = AppSession.getInstance().getAboutResponse();

        // A missing response, missing menus or an empty menu list all produce the same warning,
        // and nothing is loaded.
        if(aboutResponse == null || aboutResponse.getMenus() == null || aboutResponse.getMenus().size() <= 0) {
            showAlert(getResources().getString(R.string.warning_general_no_result), true);
        }else {
            loadMenuItems();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_howtouse;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    /**
     * Holds two parallel lists: groups.get(i) is the header of group i and children.get(i) holds
     * that group's HTML strings.
     */
    public class HowToUseAdapter extends BaseExpandableListAdapter {

        public ArrayList<ArrayList<String>> children;
        public Context context;
        public ArrayList<String> groups;

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return this.children.get(groupPosition).get(childPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Recycled rows keep their WebView, and each bind reloads the HTML inline with a null base
         * URL.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            String content = (String) getChild(groupPosition, childPosition);
            if (convertView == null) {
                convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_how_to_use_child, parent, false);
            }

            WebView view = convertView.findViewById(R.id.webViewChild);
            view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

            return convertView;
        }


        public int getChildrenCount(int groupPosition) {
            return this.children.get(groupPosition).size();
        }


        public Object getGroup(int groupPosition) {
            return this.groups.get(groupPosition);
        }


        public int getGroupCount() {
            return this.groups.size();
        }


        public long getGroupId(int groupPosition) {
            return groupPosition;
        }


        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String group = (String) getGroup(groupPosition);
            if (convertView == null) {
                convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_how_to_use_group, parent, false);
            }

            ((TextView)convertView.findViewById(R.id.tvGroup)).setText(group);

            return convertView;
        }

        /**
         * Ids are the positions, so they only stay stable while sections are appended at the end
         * and never reordered.
         */
        public boolean hasStableIds() {
            return true;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Collapses the previously open group before recording the new one. For example, with
         * group 0 open, expanding group 2 collapses 0 and sets expandedGroup to 2. Re-expanding
         * the same group skips the collapse.
         */
        public void onGroupExpanded(int groupPosition) {

            if (groupPosition != expandedGroup)
                listView.collapseGroup(expandedGroup);
            super.onGroupExpanded(groupPosition);
            expandedGroup = groupPosition;
        }


        /**
         * Appends a header and a one-element child list together, keeping both lists the same
         * length, which getChildrenCount relies on.
         */
        public void addSection(String group, String item) {
            this.groups.add(group);
            ArrayList<String> children = new ArrayList();
            children.add(item);
            this.children.add(children);
        }


        public HowToUseAdapter(Context context, ArrayList<String> groups, ArrayList<ArrayList<String>> children) {
            this.context = context;
            this.groups = groups;
            this.children = children;
        }
    }



    /**
     * Adds one section per item in list order, then refreshes the list once. The msg array only
     * holds each header briefly.
     */
    public final void populateAdapter() {
        String msg[] = new String[items.size()];
        for(int i = 0 ; i < items.size() ; i++) {
            AboutMenuItemModel model = items.get(i);
            msg[i] = model.getHeader();
            adapter.addSection(msg[i], model.getHtml());
        }
        adapter.notifyDataSetChanged();
    }

    public final void loadMenuItems() {
        // Only the first menu matching the mode is used. Keys are compared without regard to case,
        // so "faq" style casing differences still match.
        for(AboutMenuModel model : aboutResponse.getMenus()) {
            if(showHowToUse && model.getKey().equalsIgnoreCase("How_To_Use_Cyneto")) {
                items = model.getItems();
                break;
            } else if(!showHowToUse && model.getKey().equalsIgnoreCase("Frequently_Asked_Questions")) {
                items = model.getItems();
                break;
            }
        }
        if(items != null) {
            populateAdapter();
        }
    }
}
