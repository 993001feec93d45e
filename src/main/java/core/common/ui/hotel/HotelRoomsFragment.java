/*
 * Builds the rooms tab of the hotel detail from the chosen board's rooms. showBoard records the
 * board on the host and resets the counts when the board changes. groupRooms sorts the searched
 * rooms and the board's rooms into guest groups, bindRooms draws one row per board room under its
 * group title, and updateSelection writes the counts back to the host. roomGroups and roomCounts
 * run parallel to the current board's room list, so they must be rebuilt whenever the board
 * changes. With several searched rooms, plus and minus buttons keep each group within its size;
 * with one, a tap chooses a room and continues.
 */
package core.common.ui.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyneto.R;
import com.cyneto.activity.hotel.DialogHotelRoomProperties;
import com.cyneto.activity.hotel.HotelDetailMainActivity;
import com.cyneto.models.hotel.HotelRoomsModel;
import com.cyneto.models.hotel.HotelSelectedRoomsModel;
import com.cyneto.service.models.searchHotelsV3.AvailableRoomModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.google.gson.Gson;

import app.core.managers.HotelSearchSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms tab of the hotel detail: the user picks a board, then for each group of searched
 * rooms with the same guests as many of the board's rooms for those guests as were searched. The
 * choice is written to the host's selectedBoardIndex, selectedRooms, maxAdultCount and
 * maxChildCount. With one searched room, tapping a room chooses it and continues at once.
 */
public class HotelRoomsFragment extends Fragment {

    /**
     * Host activity whose public fields (boardList, hotelInfo, selectedBoardIndex, selectedRooms
     * and the guest maxima) are read and written directly.
     */
    private HotelDetailMainActivity host;
    private List<SearchResultBoardModel> boards;
    private LinearLayout roomsContainer;
    private boolean singleRoom;
    /** The guests of each group of searched rooms, and how many rooms the group asked for. */
    private final List<HotelRoomsModel> groupGuests = new ArrayList<>();
    private final List<Integer> groupSizes = new ArrayList<>();
    /** For each room of the board: its group, and how many of it are chosen. */
    private int[] roomGroups;
    /**
     * Indexed like the board's room list. countTexts and the buttons stay null for rows in
     * single-room mode.
     */
    private int[] roomCounts;
    private TextView[] countTexts;
    private View[] minusButtons;
    private View[] plusButtons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_rooms, container, false);
        // Assumes the hosting activity is HotelDetailMainActivity. The host's board list takes
        // precedence over the search session's.
        host = (HotelDetailMainActivity) getActivity();
        boards = host.boardList != null ? host.boardList : HotelSearchSession.getInstance().getBoards();
        roomsContainer = view.findViewById(R.id.ll_rooms);
        singleRoom = host.hotelInfo.getRoomCount() == 1;

        // Without boards, only the no-room message shows, and no room rows are built.
        if (boards == null || boards.isEmpty()) {
            view.findViewById(R.id.ll_board).setVisibility(View.GONE);
            view.findViewById(R.id.tv_noRoom).setVisibility(View.VISIBLE);
            return view;
        }

        List<String> boardNames = new ArrayList<>();
        for (SearchResultBoardModel board : boards) {
            boardNames.add(board.getDescription());
        }
        ArrayAdapter<String> boardAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_item, boardNames);
        boardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // A stored index beyond the list falls back to the first board. For example, index 3 with
        // two boards gives 0.
        int boardIndex = host.selectedBoardIndex < boards.size() ? host.selectedBoardIndex : 0;
        Spinner boardSpinner = view.findViewById(R.id.sp_board);
        boardSpinner.setAdapter(boardAdapter);
        boardSpinner.setSelection(boardIndex);
        boardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // The spinner also reports its initial selection. By then showBoard has stored
                // that index, so this check stops a second rebuild and the loss of chosen counts.
                if (position != host.selectedBoardIndex) {
                    showBoard(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        showBoard(boardIndex);
        return view;
    }

    /** A new board starts with no rooms chosen; the same board keeps the rooms chosen before. */
    private void showBoard(int boardIndex) {
        // roomCounts survives in the fragment when its view is recreated. On the same board,
        // earlier counts are kept; a new board gets zeroed counts, and the host's selection is
        // cleared at once.
        if (roomCounts == null || boardIndex != host.selectedBoardIndex) {
            host.selectedBoardIndex = boardIndex;
            host.hotelInfo.setBookingBoardName(boards.get(boardIndex).getDescription());
            roomCounts = new int[getBoardRooms().size()];
            updateSelection();
        }
        // Groups and rows are rebuilt on every call, since the board's rooms decide the groups.
        groupRooms();
        bindRooms();
    }

    private List<AvailableRoomModel> getBoardRooms() {
        List<AvailableRoomModel> rooms = boards.get(host.selectedBoardIndex).getRooms();
        // A board without a room list is treated as having no rooms.
        return rooms != null ? rooms : new ArrayList<AvailableRoomModel>();
    }

    /**
     * Searched rooms with the same adults and children form one group, and each of the board's
     * rooms belongs to the group of its adults and children. When a room fits no group, all the
     * board's rooms form one group for all the searched rooms.
     */
    private void groupRooms() {
        groupGuests.clear();
        groupSizes.clear();
        // Equal guest counts share a group whose size counts its searched rooms. For example,
        // searched rooms 2A, 2A and 1A+1C give groups 2A (size 2) and 1A+1C (size 1).
        List<HotelRoomsModel> searched = HotelSearchSession.getInstance().getRoomList();
        if (searched != null) {
            for (HotelRoomsModel room : searched) {
                int group = findGroup(room.getAdultCount(), room.getChildCount());
                if (group < 0) {
                    groupGuests.add(room);
                    groupSizes.add(1);
                } else {
                    groupSizes.set(group, groupSizes.get(group) + 1);
                }
            }
        }

        List<AvailableRoomModel> rooms = getBoardRooms();
        roomGroups = new int[rooms.size()];
        // With no searched rooms, allFit starts false, so the fallback below always applies.
        boolean allFit = !groupGuests.isEmpty();
        for (int i = 0; i < rooms.size(); i++) {
            roomGroups[i] = findGroup(rooms.get(i).getAdultCount(), rooms.get(i).getChildCount());
            allFit = allFit && roomGroups[i] >= 0;
        }

        // The fallback is one group holding the hotel's total adults and children, sized by the
        // room count (at least 1). Every board room belongs to it, because the new array is all
        // zeros.
        if (!allFit) {
            HotelRoomsModel allGuests = new HotelRoomsModel();
            allGuests.setAdultCount(host.hotelInfo.getTotalAdultCount());
            allGuests.setChildCount(host.hotelInfo.getTotalChildCount());
            groupGuests.clear();
            groupGuests.add(allGuests);
            groupSizes.clear();
            groupSizes.add(Math.max(1, host.hotelInfo.getRoomCount()));
            roomGroups = new int[rooms.size()];
        }
    }

    /**
     * Returns the first group with exactly these counts, or -1 when none matches.
     */
    private int findGroup(int adultCount, int childCount) {
        for (int group = 0; group < groupGuests.size(); group++) {
            if (groupGuests.get(group).getAdultCount() == adultCount && groupGuests.get(group).getChildCount() == childCount) {
                return group;
            }
        }
        return -1;
    }

    private void bindRooms() {
        roomsContainer.removeAllViews();
        List<AvailableRoomModel> rooms = getBoardRooms();
        LayoutInflater inflater = LayoutInflater.from(roomsContainer.getContext());
        countTexts = new TextView[rooms.size()];
        minusButtons = new View[rooms.size()];
        plusButtons = new View[rooms.size()];

        // Rows come in group order, then board order within a group. Only a group's first row
        // shows the title, and a group with no board rooms gets no rows.
        for (int group = 0; group < groupGuests.size(); group++) {
            boolean first = true;
            for (int index = 0; index < rooms.size(); index++) {
                if (roomGroups[index] != group) {
                    continue;
                }
                View row = inflater.inflate(R.layout.listitem_hotel_room_select, roomsContainer, false);
                if (first) {
                    int size = groupSizes.get(group);
                    String guests = buildGuestText(groupGuests.get(group).getAdultCount(), groupGuests.get(group).getChildCount());
                    TextView groupTitle = row.findViewById(R.id.tv_guestGroup);
                    // The plural form is chosen by the group's size, which is also the first
                    // format argument; the guest text is the second.
                    groupTitle.setText(getResources().getQuantityString(R.plurals.title_hotel_rooms_for_guests, size, size, guests));
                    groupTitle.setVisibility(View.VISIBLE);
                    first = false;
                }
                bindRoom(row, rooms.get(index), index);
                roomsContainer.addView(row);
            }
        }
        // Counts and button states are refreshed after all rows exist, since limits depend on
        // every room in a group.
        updateCounts();
    }

    private void bindRoom(View row, final AvailableRoomModel room, final int index) {
        ((TextView) row.findViewById(R.id.tv_roomName)).setText(room.getRoomName());
        ((TextView) row.findViewById(R.id.tv_guestInfo)).setText(buildGuestText(room.getAdultCount(), room.getChildCount()));
        ((TextView) row.findViewById(R.id.tv_roomPrice)).setText(String.format("%s %s", host.decimalFormat.format(room.getRoomPrice()), room.getCurrency()));

        TextView cancellation = row.findViewById(R.id.tv_cancellation);
        // Free cancellation takes precedence over non-refundable. With neither, the layout's own
        // visibility stays.
        if (room.isFreeCancellation()) {
            cancellation.setText(R.string.msg_hotel_free_cancellation);
            cancellation.setVisibility(View.VISIBLE);
        } else if (room.isNonRefundable()) {
            cancellation.setText(R.string.msg_hotel_non_refundable);
            cancellation.setVisibility(View.VISIBLE);
        }

        row.findViewById(R.id.iv_roomInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DialogHotelRoomProperties.class);
                // The room is passed to the dialog as a Gson JSON string under "roomInfo".
                intent.putExtra("roomInfo", new Gson().toJson(room));
                startActivity(intent);
            }
        });

        // In single-room mode the counters are hidden. A tap zeroes all counts, chooses just this
        // room once, and asks the host to validate and continue.
        if (singleRoom) {
            row.findViewById(R.id.ll_roomCount).setVisibility(View.GONE);
            row.findViewById(R.id.ll_room).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomCounts = new int[roomCounts.length];
                    roomCounts[index] = 1;
                    updateSelection();
                    host.validateAndContinue();
                }
            });
            return;
        }

        countTexts[index] = row.findViewById(R.id.tv_roomCount);
        minusButtons[index] = row.findViewById(R.id.btn_minusRoom);
        plusButtons[index] = row.findViewById(R.id.btn_plusRoom);
        minusButtons[index].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(index, -1);
            }
        });
        plusButtons[index].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(index, 1);
            }
        });
    }

    /** A group takes no more rooms than it asked for, and a room no more than are free. */
    private void changeCount(int index, int change) {
        // A change that would go below zero or above getMaxCount is ignored, with no update.
        int count = roomCounts[index] + change;
        if (count < 0 || count > getMaxCount(index)) {
            return;
        }
        roomCounts[index] = count;
        updateSelection();
        updateCounts();
    }

    /**
     * The free count is the group size minus what the group's other rooms already hold. For
     * example, size 3, this room 1 and another room 1 gives 3 - 2 + 1 = 2. A positive available
     * count caps it further, while zero or less sets no cap.
     */
    private int getMaxCount(int index) {
        int group = roomGroups[index];
        int free = groupSizes.get(group) - getGroupCount(group) + roomCounts[index];
        int available = getBoardRooms().get(index).getAvailableCount();
        return available > 0 ? Math.min(free, available) : free;
    }

    private int getGroupCount(int group) {
        int count = 0;
        for (int i = 0; i < roomCounts.length; i++) {
            if (roomGroups[i] == group) {
                count += roomCounts[i];
            }
        }
        return count;
    }

    private void updateCounts() {
        if (singleRoom) {
            return;
        }
        // Every row is refreshed, not just the changed one, because a change in one room alters
        // the limits of the others in its group.
        for (int i = 0; i < roomCounts.length; i++) {
            if (countTexts[i] == null) {
                continue;
            }
            countTexts[i].setText(String.valueOf(roomCounts[i]));
            minusButtons[i].setEnabled(roomCounts[i] > 0);
            plusButtons[i].setEnabled(roomCounts[i] < getMaxCount(i));
        }
    }

    /** The chosen rooms with their numbers, in the board's order, and the guests they hold together. */
    private void updateSelection() {
        // Rebuilt from scratch on each change. For example, two of a 2-adult room plus one
        // 1-adult, 1-child room give maxAdultCount 5 and maxChildCount 1.
        List<AvailableRoomModel> rooms = getBoardRooms();
        host.selectedRooms.clear();
        host.maxAdultCount = 0;
        host.maxChildCount = 0;

        for (int i = 0; i < roomCounts.length; i++) {
            if (roomCounts[i] == 0) {
                continue;
            }
            AvailableRoomModel room = rooms.get(i);
            HotelSelectedRoomsModel selected = new HotelSelectedRoomsModel();
            selected.setRoomKey(room.getRoomKey());
            selected.setRoomName(room.getRoomName());
            selected.setNum(roomCounts[i]);
            host.selectedRooms.add(selected);
            host.maxAdultCount += room.getAdultCount() * roomCounts[i];
            host.maxChildCount += room.getChildCount() * roomCounts[i];
        }
    }

    /** "2 Adult" or "2 Adult, 1 Child". */
    private String buildGuestText(int adultCount, int childCount) {
        // A child count of zero is left out of the text.
        String text = String.format("%s %s", String.valueOf(adultCount), getString(R.string.title_general_adult));
        if (childCount != 0) {
            text += String.format(", %s %s", String.valueOf(childCount), getString(R.string.title_general_child));
        }
        return text;
    }
}
