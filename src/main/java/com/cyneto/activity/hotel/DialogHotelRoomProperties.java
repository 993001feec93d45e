/*
 * Shows a room's name, an HTML description and a two-column grid of property icons and labels in a
 * dialog-styled screen. The room arrives as JSON under the "roomInfo" extra, and a missing
 * property list or description hides its section. showRoomProperties pairs the properties into
 * rows for RoomPropertiesAdapter, which looks up each icon by property id. An instance recreated
 * with saved state closes itself instead of rebuilding.
 */
package com.cyneto.activity.hotel;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.searchHotelsV3.AvailableRoomModel;
import com.cyneto.service.models.searchHotelsV3.RoomPropertiesModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogHotelRoomProperties extends BaseActivity {

    public AvailableRoomModel roomModel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hotel_room_properties;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }


    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
            finish();
            return;
        }

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();

        if(bundle != null) {
            // If parsing yields null, the whole content block below is skipped and only the close
            // button works.
            roomModel = (AvailableRoomModel) new Gson().fromJson(bundle.getString("roomInfo"), new TypeToken<AvailableRoomModel>() {}.getType());
        }

        if(roomModel != null) {
            TextView tvRoomName = findViewById(R.id.tv_roomName);
            tvRoomName.setText(roomModel.getRoomName());

            List<RoomPropertiesModel> roomProperties = roomModel.getRoomProperties();

            // An empty or null list hides the whole properties section instead of showing an empty
            // grid.
            if(roomProperties != null && roomProperties.size() > 0) {
                showRoomProperties(roomProperties);
            }
            else {
                LinearLayout llRoomProperties = findViewById(R.id.ll_roomProperties);
                llRoomProperties.setVisibility(View.GONE);
            }

            String roomDescription = roomModel.getRoomDescription();

            if(roomDescription != null) {
                WebView wvRoomInfo = findViewById(R.id.webViewRoomInfo);
                // The description is HTML from the room model, loaded without a base URL; new
                // windows, zoom and scrollbars are turned off.
                wvRoomInfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                wvRoomInfo.getSettings().setSupportMultipleWindows(false);
                wvRoomInfo.getSettings().setSupportZoom(false);
                wvRoomInfo.setVerticalScrollBarEnabled(false);
                wvRoomInfo.setHorizontalScrollBarEnabled(false);
                wvRoomInfo.loadDataWithBaseURL(null, roomModel.getRoomDescription(), "text/html", "utf-8", null);
            }
            else {
                LinearLayout llRoomDescription = findViewById(R.id.ll_roomDescription);
                llRoomDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Packs properties into row maps keyed "First" and "Second". An even index goes to "First" and
     * an odd index to "Second", and a row is closed after two entries or at the last item. For
     * five properties this gives rows {0,1}, {2,3} and {4}, the last with no "Second".
     */
    public final void showRoomProperties(List<RoomPropertiesModel> roomProperties) {
        ArrayList<HashMap<String, RoomPropertiesModel>> list = new ArrayList<>();

        HashMap<String, RoomPropertiesModel> map = new HashMap<>();
        RoomPropertiesModel element;
        final int listSize = roomProperties.size();
        int columnSize = 2;
        int columnIndex = 0;
        for (int i = 0; i < roomProperties.size(); i++) {
            columnIndex++;
            element = roomProperties.get(i);
            switch (i%columnSize) {
                case 0:
                    map.put("First", element);
                    break;
                case 1:
                    map.put("Second", element);
                    break;
            }

            // The (i + 1) == listSize test flushes a half-filled final row, which would otherwise
            // never be added.
            if (columnIndex == columnSize || (i + 1) == listSize){
                list.add(map);
                map = new HashMap<>();
                columnIndex = 0;
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_roomFacilities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        RoomPropertiesAdapter roomPropertiesAdapter = new RoomPropertiesAdapter(list);
        recyclerView.setAdapter(roomPropertiesAdapter);
    }

    /**
     * Each item is one row map. A row always has "First" because only an even index starts a row;
     * "Second" can be missing on the last row only.
     */
    public class RoomPropertiesAdapter extends RecyclerView.Adapter<RoomPropertiesAdapter.RoomPropertyViewHolder> {

        public ArrayList<HashMap<String, RoomPropertiesModel>> items;

        public RoomPropertiesAdapter(final ArrayList<HashMap<String, RoomPropertiesModel>> items) {
            this.items = items;
        }

        @Override
        public DialogHotelRoomProperties.RoomPropertiesAdapter.RoomPropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View roomPropertyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hotel_room_properties, parent, false);
            return new DialogHotelRoomProperties.RoomPropertiesAdapter.RoomPropertyViewHolder(roomPropertyView);
        }

        @Override
        public void onBindViewHolder(DialogHotelRoomProperties.RoomPropertiesAdapter.RoomPropertyViewHolder holder, int position) {
            HashMap<String, RoomPropertiesModel> item = items.get(position);

            if(item != null) {
                RoomPropertiesModel property;

                property = item.get("First");

                if(property != null) {
                    holder.firstText.setText(property.getPropertyName());
                    // On API 17 and above the relative variant places the icon on the start side,
                    // so it flips in right-to-left layouts.
                    if (Build.VERSION.SDK_INT >= 17)
                        holder.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(getPropertyIconRes(property.getPropertyId()), 0 ,0, 0);
                    else
                        holder.firstText.setCompoundDrawablesWithIntrinsicBounds(getPropertyIconRes(property.getPropertyId()), 0,0, 0);
                }

                property = item.get("Second");

                if(property != null) {
                    holder.secondText.setText(property.getPropertyName());
                    if (Build.VERSION.SDK_INT >= 17)
                        holder.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(getPropertyIconRes(property.getPropertyId()), 0 ,0, 0);
                    else
                        holder.secondText.setCompoundDrawablesWithIntrinsicBounds(getPropertyIconRes(property.getPropertyId()), 0,0, 0);
                }
                else {
                    // Clearing the text and icon matters because a recycled holder may still show
                    // the second property of an earlier row.
                    holder.secondText.setText("");
                    if (Build.VERSION.SDK_INT >= 17)
                        holder.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    else
                        holder.secondText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }

        /**
         * Resolves a drawable by name from "ic_room_property_" plus the id; for example, id 12
         * looks up ic_room_property_12. An unknown name returns 0, which is replaced with the
         * transparent color so no icon shows.
         */
        public final int getPropertyIconRes(int propertyId) {
            int res = getResources().getIdentifier("ic_room_property_" + propertyId, "drawable", getPackageName());
            if (res == 0) {
                res = android.R.color.transparent;
            }
            return res;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class RoomPropertyViewHolder extends RecyclerView.ViewHolder {

            public TextView firstText;
            public TextView secondText;

            public RoomPropertyViewHolder(View v) {
                super(v);
                firstText = v.findViewById(R.id.tv_first);
                secondText = v.findViewById(R.id.tv_second);
            }
        }
    }
}
