/*
 * Lets the user choose hotel rooms and, for each room, adults, children and child ages for a
 * search. It edits copies of either the session's new-info room list or its main room list, chosen
 * by an intent extra, so nothing in the session changes unless Apply passes the child-age check.
 * saveRooms then replaces the chosen session list and writes the room and guest totals into the
 * matching HotelInfoModel. For the main search it also stores the list and the info under "HRI"
 * and "HSI", which onCreate reads back. onClickBtnPlus and onClickBtnMinus take a button from a
 * list row and edit that row's room.
 */
package com.cyneto.activity.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.HotelRoomsModel;

import app.core.managers.HotelSearchSession;
import app.core.storage.keys.StorageKeys;

import java.util.ArrayList;
import java.util.List;

public class HotelGuestSelectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Mirrors rooms.size(); the room buttons change both together.
	 */
	public int roomCount;
	public boolean isNewInfoSearch;
	/**
	 * Working copies shown in the list; session lists change only in saveRooms.
	 */
	public List<HotelRoomsModel> rooms = new ArrayList<HotelRoomsModel>();
	public List<HotelRoomsModel> sourceRooms;
	public TextView roomCountView;
	public ListView guestListView;
	public GuestAdapter guestAdapter;
	public HotelSearchSession searchManager = HotelSearchSession.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After recreation, hotel info saved by saveRooms under "HSI" is put back into the
		// session.
		if (savedInstanceState != null) {
			HotelInfoModel restoredHotelInfo = (HotelInfoModel) getObjectPreference(StorageKeys.HOTEL_INFO, "HSI");
			if (restoredHotelInfo != null) {
				searchManager.setHotelInfo(restoredHotelInfo);
			}
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isNewInfoSearch = bundle.getBoolean("isHotelNewInfoSearch", false);
		}

		sourceRooms = isNewInfoSearch ? searchManager.getNewInfoRoomList() : searchManager.getRoomList();
		// Stored rooms are added only to the main list, and only when it exists and is empty. The
		// new-info list is never restored here.
		if (searchManager.getRoomList() != null && searchManager.getRoomList().size() == 0) {
			List<HotelRoomsModel> restoredRooms = (List<HotelRoomsModel>) getObjectPreference(StorageKeys.HOTEL_ROOMS, "HRI");
			if (restoredRooms != null) {
				searchManager.getRoomList().addAll(restoredRooms);
			}
		}

		this.roomCount = sourceRooms.size();

		findViewById(R.id.btn_minus).setOnClickListener(this);
		findViewById(R.id.btn_plus).setOnClickListener(this);

		roomCountView = findViewById(R.id.tv_roomCount);
		roomCountView.setText(String.valueOf(roomCount));

		// Copies, so that leaving without Apply discards every edit.
		rooms.addAll(copyRooms());

		guestListView = findViewById(R.id.lv_guestInfo);
		guestAdapter = new GuestAdapter();
		guestListView.setAdapter(guestAdapter);
	}

	@Override
	public String getScreenTitle() {
		return getResources().getString(R.string.title_general_guests);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_apply, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.btn_apply:
			// On invalid ages the alert shows and the screen stays open with the edits kept.
			if (hasValidChildAges()) {
				saveRooms();
				finish();
			} else {
				showAlert(getResources().getString(R.string.error_hotel_enter_child_ages), false);
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_minus:
			// At least one room stays; minus removes the last room in the list.
			if (roomCount > 1) {
				roomCountView.setText("" + (--roomCount));
				rooms.remove(rooms.size() - 1);
				refreshAdapter();
			}
			break;
		case R.id.btn_plus:
			// At most four rooms; a new room starts with one adult.
			if (roomCount < 4) {
				roomCountView.setText("" + (++roomCount));

				HotelRoomsModel room = new HotelRoomsModel();
				room.setAdultCount(1);
				rooms.add(room);
				refreshAdapter();
			}
			break;
		}
	}

	public void onClickBtnPlus(View view) {
		// ListView maps the button's parent view to the row position, which indexes the same rooms
		// list the adapter shows.
		int i = guestListView.getPositionForView((View) view.getParent());
		HotelRoomsModel room = rooms.get(i);
		switch (view.getId()) {
		case R.id.btn_plusAdult:
			// Adults are capped at 4, children at 3, and each child age at 11.
			if (room.getAdultCount() < 4) {
				room.setAdultCount(room.getAdultCount() + 1);
			}
			break;
		case R.id.btn_plusChild:
			if (room.getChildCount() < 3) {
				room.setChildCount(room.getChildCount() + 1);
			}
			break;
		case R.id.btn_plusChildAge1:
			if (room.getChildAge1() < 11) {
				room.setChildAge1(room.getChildAge1() + 1);
			}
			break;
		case R.id.btn_plusChildAge2:
			if (room.getChildAge2() < 11) {
				room.setChildAge2(room.getChildAge2() + 1);
			}
			break;
		case R.id.btn_plusChildAge3:
			if (room.getChildAge3() < 11) {
				room.setChildAge3(room.getChildAge3() + 1);
			}
			break;
		}
		// Redraws all rows so the new counts and child-age rows show.
		refreshAdapter();
	}

	public void onClickBtnMinus(View view) {
		int i = guestListView.getPositionForView((View) view.getParent());
		HotelRoomsModel room = rooms.get(i);
		switch (view.getId()) {
		case R.id.btn_minusAdult:
			// At least one adult stays; children and ages stop at 0.
			if (room.getAdultCount() > 1) {
				room.setAdultCount(room.getAdultCount() - 1);
			}
			break;
		case R.id.btn_minusChild:
			if (room.getChildCount() > 0) {
				room.setChildCount(room.getChildCount() - 1);
				// clear the ages of children that were removed
				switch (room.getChildCount()) {
				// For example, going from 3 children to 2 resets only age 3, so a hidden age never
				// reaches hasValidChildAges or saveRooms.
				case 0:
					room.setChildAge1(0);
					room.setChildAge2(0);
					room.setChildAge3(0);
					break;
				case 1:
					room.setChildAge2(0);
					room.setChildAge3(0);
					break;
				case 2:
					room.setChildAge3(0);
					break;
				default:
					break;
				}
			}
			break;
		case R.id.btn_minusChildAge1:
			if (room.getChildAge1() > 0) {
				room.setChildAge1(room.getChildAge1() - 1);
			}
			break;
		case R.id.btn_minusChildAge2:
			if (room.getChildAge2() > 0) {
				room.setChildAge2(room.getChildAge2() - 1);
			}
			break;
		case R.id.btn_minusChildAge3:
			if (room.getChildAge3() > 0) {
				room.setChildAge3(room.getChildAge3() - 1);
			}
			break;
		}
		refreshAdapter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_hotel_guest_select;
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	/**
	 * An age of 0 counts as unset. For example, 2 children with ages 5 and 0 fail, while rooms
	 * with no children always pass.
	 */
	public final boolean hasValidChildAges() {
		for (HotelRoomsModel room : rooms) {
			if(room.getChildCount() == 1) {
				if (room.getChildAge1() == 0) {
					return false;
				}
			}
			if(room.getChildCount() == 2) {
				if (room.getChildAge1() == 0 || room.getChildAge2() == 0) {
					return false;
				}
			}
			if(room.getChildCount() == 3) {
				if (room.getChildAge1() == 0 || room.getChildAge2() == 0 || room.getChildAge3() == 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Copies the adult and child counts and the three ages into new room objects.
	 */
	public final List<HotelRoomsModel> copyRooms() {
		List<HotelRoomsModel> roomClone = new ArrayList<HotelRoomsModel>();
		for (HotelRoomsModel room : sourceRooms) {
			HotelRoomsModel roomCopy = new HotelRoomsModel();
			roomCopy.setAdultCount(room.getAdultCount());
			roomCopy.setChildCount(room.getChildCount());
			roomCopy.setChildAge1(room.getChildAge1());
			roomCopy.setChildAge2(room.getChildAge2());
			roomCopy.setChildAge3(room.getChildAge3());
			roomClone.add(roomCopy);
		}
		return roomClone;
	}

	public final void refreshAdapter() {
		// Guards calls made before onCreate has set up the adapter.
		if (guestAdapter != null) {
			guestAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Totals are summed over the working rooms. For example, rooms of 2 adults with 1 child and 1
	 * adult with none give 2 rooms, 3 adults and 1 child.
	 */
	public final void saveRooms() {
		int totalAdults = 0;
		int totalChildren = 0;
		for (HotelRoomsModel room : rooms) {
			totalAdults += room.getAdultCount();
			totalChildren += room.getChildCount();
		}

		if (isNewInfoSearch) {
			searchManager.getNewInfoRoomList().clear();
			// The working room objects themselves go into the session list.
			searchManager.getNewInfoRoomList().addAll(rooms);

			HotelInfoModel newInfo = searchManager.getNewHotelInfo();
			newInfo.setRoomCount(rooms.size());
			newInfo.setTotalAdultCount(totalAdults);
			newInfo.setTotalChildCount(totalChildren);
		} else {
			searchManager.getRoomList().clear();
			searchManager.getRoomList().addAll(rooms);

			HotelInfoModel hotelInfo = searchManager.getHotelInfo();
			hotelInfo.setRoomCount(rooms.size());
			hotelInfo.setTotalAdultCount(totalAdults);
			hotelInfo.setTotalChildCount(totalChildren);

			// Only the main search is stored, under the keys onCreate restores from; the new-info
			// branch stores nothing.
			putObjectPreference(searchManager.getRoomList(), "HRI");
			putObjectPreference(hotelInfo, "HSI");
		}
	}

	public class GuestAdapter extends BaseAdapter {

		public LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		@Override
		public int getCount() {
			return rooms.size();
		}

		@Override
		public Object getItem(int i) {
			return rooms.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			ViewHolder holder = null;
			// New rows look up their child views once and keep them in the tag, and recycled rows
			// reuse them.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listitem_hotel_guest_select, viewGroup, false);
				holder.roomLabel = convertView.findViewById(R.id.tv_roomCount);
				holder.adultCountText = convertView.findViewById(R.id.tv_adultCount);
				holder.childCountText = convertView.findViewById(R.id.tv_childCount);
				holder.childAgeTitle1 = convertView.findViewById(R.id.tv_childAgeTitle1);
				holder.childAgeTitle2 = convertView.findViewById(R.id.tv_childAgeTitle2);
				holder.childAgeTitle3 = convertView.findViewById(R.id.tv_childAgeTitle3);
				holder.childAge1Text = convertView.findViewById(R.id.tv_childAge1);
				holder.childAge2Text = convertView.findViewById(R.id.tv_childAge2);
				holder.childAge3Text = convertView.findViewById(R.id.tv_childAge3);
				holder.childAgeLayout1 = convertView.findViewById(R.id.ll_childAgeView1);
				holder.childAgeLayout2 = convertView.findViewById(R.id.ll_childAgeView2);
				holder.childAgeLayout3 = convertView.findViewById(R.id.ll_childAgeView3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			HotelRoomsModel room = (HotelRoomsModel) getItem(i);
			if (room != null) {
				// Rows are numbered from 1, so position 0 shows "1. " followed by the room title.
				holder.roomLabel.setText(String.format("%s. %s", String.valueOf(i + 1),
						getString(R.string.title_hotel_room)));
				holder.childAgeTitle1.setText(String.format("%s. %s", "1", getString(R.string.title_hotel_child_age)));
				holder.childAgeTitle2.setText(String.format("%s. %s", "2", getString(R.string.title_hotel_child_age)));
				holder.childAgeTitle3.setText(String.format("%s. %s", "3", getString(R.string.title_hotel_child_age)));
				holder.adultCountText.setText(String.valueOf(room.getAdultCount()));
				holder.childCountText.setText(String.valueOf(room.getChildCount()));
				holder.childAge1Text.setText(String.valueOf(room.getChildAge1()));
				holder.childAge2Text.setText(String.valueOf(room.getChildAge2()));
				holder.childAge3Text.setText(String.valueOf(room.getChildAge3()));

				// Each case sets all three age rows, because a recycled view keeps the visibility
				// of the room it last showed. A count outside 0 to 3 leaves it unchanged.
				switch (room.getChildCount()) {
				case 0:
					holder.childAgeLayout1.setVisibility(View.GONE);
					holder.childAgeLayout2.setVisibility(View.GONE);
					holder.childAgeLayout3.setVisibility(View.GONE);
					break;
				case 1:
					holder.childAgeLayout1.setVisibility(View.VISIBLE);
					holder.childAgeLayout2.setVisibility(View.GONE);
					holder.childAgeLayout3.setVisibility(View.GONE);
					break;
				case 2:
					holder.childAgeLayout1.setVisibility(View.VISIBLE);
					holder.childAgeLayout2.setVisibility(View.VISIBLE);
					holder.childAgeLayout3.setVisibility(View.GONE);
					break;
				case 3:
					holder.childAgeLayout1.setVisibility(View.VISIBLE);
					holder.childAgeLayout2.setVisibility(View.VISIBLE);
					holder.childAgeLayout3.setVisibility(View.VISIBLE);
					break;
				}
			}
			return convertView;
		}

		public class ViewHolder {
			public TextView roomLabel;
			public TextView adultCountText;
			public TextView childCountText;
			public TextView childAgeTitle1;
			public TextView childAgeTitle2;
			public TextView childAgeTitle3;
			public TextView childAge1Text;
			public TextView childAge2Text;
			public TextView childAge3Text;
			public LinearLayout childAgeLayout1;
			public LinearLayout childAgeLayout2;
			public LinearLayout childAgeLayout3;
		}
	}
}
