/*
 * Lists each booked room with its name, price, board name and guest counts in a dialog-styled
 * screen. The rooms come from the hotel price detail stored in AppSession, not from the intent,
 * and every row reads the board name from HotelSearchSession. When no price detail is stored the
 * list stays empty, and an instance recreated with saved state finishes itself.
 */
package com.cyneto.activity.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelSearchResultRoomModel;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;

import java.util.List;

public class DialogHotelRoomsandGuestInfo extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hotel_rooms_and_guestinfo;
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

        // A non-null saved state means the system recreated this screen; it closes instead of
        // rebuilding from session data.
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

        HotelPriceDetailModel priceModel = AppSession.getInstance().getHotelPriceDetail();

        // Without a stored price detail no adapter is set, leaving only the close button usable.
        if(priceModel != null) {
            RecyclerView recyclerViewRoomsDetail = findViewById(R.id.recyclerView_rooms_detail);
            recyclerViewRoomsDetail.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recyclerViewRoomsDetail.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

            RoomsAdapter roomsAdapter = new RoomsAdapter(priceModel.getRooms());

            recyclerViewRoomsDetail.setAdapter(roomsAdapter);
        }
    }

    /**
     * Binds one room model per row; the list is kept by reference as passed in from the price
     * detail.
     */
    public class RoomsAdapter extends RecyclerView.Adapter<DialogHotelRoomsandGuestInfo.RoomsAdapter.RoomViewHolder> {

        public List<HotelSearchResultRoomModel> rooms;

        public RoomsAdapter(final List<HotelSearchResultRoomModel> rooms) {
            this.rooms = rooms;
        }

        @Override
        public DialogHotelRoomsandGuestInfo.RoomsAdapter.RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View roomView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hotel_price_detail_rooms, parent, false);
            return new DialogHotelRoomsandGuestInfo.RoomsAdapter.RoomViewHolder(roomView);
        }

        @Override
        public void onBindViewHolder(DialogHotelRoomsandGuestInfo.RoomsAdapter.RoomViewHolder roomViewHolder, int position) {
            HotelSearchResultRoomModel room = rooms.get(position);
            roomViewHolder.roomNameText.setText(room.getRoomName());
            roomViewHolder.priceText.setText(String.format("%s %s", decimalFormat.format(room.getRoomPrice()), room.getCurrency()));
            // The board name is the same for every row, since it comes from the session's hotel
            // info rather than from the room.
            String boardName = HotelSearchSession.getInstance().getHotelInfo().getBookingBoardName();

            if(!StringUtils.isNullOrEmpty(boardName)) {
                roomViewHolder.boardNameText.setText(boardName);
                roomViewHolder.boardNameText.setVisibility(View.VISIBLE);
            }
            else {
                roomViewHolder.boardNameText.setVisibility(View.GONE);
            }

            // Adults always appear, and a second line for children is appended only for a nonzero
            // count. For example, 2 adults and 1 child gives "2" plus the adult label, then on a
            // new line "1" plus the child label.
            String guestInfo = String.format("%s %s", String.valueOf(room.getAdultCount()), getString(R.string.title_general_adult));

            if(room.getChildCount() != 0) {
                guestInfo += String.format("\n%s %s", String.valueOf(room.getChildCount()), getString(R.string.title_general_child));
            }

            roomViewHolder.guestInfoText.setText(guestInfo);
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        /**
         * Holds the four text views, looked up once when each row view is inflated.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {

            public TextView roomNameText;
            public TextView boardNameText;
            public TextView priceText;
            public TextView guestInfoText;

            public RoomViewHolder(View v) {
                super(v);
                roomNameText = v.findViewById(R.id.tv_roomName);
                boardNameText = v.findViewById(R.id.tv_boardName);
                priceText = v.findViewById(R.id.tv_roomPrice);
                guestInfoText = v.findViewById(R.id.tv_guestInfo);
            }
        }
    }
}
