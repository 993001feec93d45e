/*
 * Fills the hotel detail's information tab from the hotel detail response held by AppSession. Each
 * section is built as text with appendLine, one "label: value" line per present value. It is then
 * passed to bindSection, which trims trailing whitespace and makes the section visible only when
 * text remains. Room facilities are first grouped by group name in the order first seen. Distances
 * combine the value with its code.
 */
package core.common.ui.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.cyneto.R;
import com.cyneto.service.models.getHotelDetail.GetHotelDetailResponse;
import com.cyneto.service.models.getHotelDetail.HotelDetailsHotel;
import com.cyneto.service.models.getHotelDetail.HotelDetailsHotelProperties;
import com.cyneto.service.models.getHotelDetail.HotelDistancesModel;
import com.cyneto.service.models.getHotelDetail.RoomFacilitiesModel;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The details tab of the hotel detail: description, check-in and check-out times, hotel and room
 * facilities, distances and contact details of AppSession's hotel detail response. A section
 * without data stays hidden.
 */
public class HotelDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_details, container, false);
        // Without a response or hotel, the layout is returned untouched and every section keeps
        // the visibility the layout gives it.
        GetHotelDetailResponse response = AppSession.getInstance().getHotelDetailResponse();
        HotelDetailsHotel hotel = response != null ? response.getHotel() : null;
        if (hotel == null) {
            return view;
        }

        // The description is HTML, turned into styled text. Any trailing blank lines from the
        // conversion are removed later by bindSection.
        if (!StringUtils.isNullOrEmpty(hotel.getHotelDescription())) {
            bindSection(view, R.id.ll_description, R.id.tv_description,
                    HtmlCompat.fromHtml(hotel.getHotelDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // If both check times are empty, the builder stays empty and the section stays hidden.
        StringBuilder checkTimes = new StringBuilder();
        appendLine(checkTimes, getString(R.string.title_hotel_checkin), hotel.getCheckInTime());
        appendLine(checkTimes, getString(R.string.title_hotel_checkout), hotel.getCheckOutTime());
        bindSection(view, R.id.ll_checkTimes, R.id.tv_checkTimes, checkTimes);

        StringBuilder properties = new StringBuilder();
        if (response.getHotelProperties() != null) {
            for (HotelDetailsHotelProperties property : response.getHotelProperties()) {
                // Property names go in without a label, one per line.
                appendLine(properties, null, property.getPropertyName());
            }
        }
        bindSection(view, R.id.ll_hotelProperties, R.id.tv_hotelProperties, properties);

        // LinkedHashMap keeps groups in the order their first facility appears. A null group name
        // becomes the "" key, which is written without a label. For example, Bath and Hairdryer in
        // group Bathroom plus TV with no group give "Bathroom: Bath, Hairdryer" and then "TV".
        Map<String, List<String>> facilityGroups = new LinkedHashMap<>();
        if (hotel.getRoomFacilities() != null) {
            for (RoomFacilitiesModel facility : hotel.getRoomFacilities()) {
                if (StringUtils.isNullOrEmpty(facility.getName())) {
                    continue;
                }
                String group = facility.getGroupName() != null ? facility.getGroupName() : "";
                if (!facilityGroups.containsKey(group)) {
                    facilityGroups.put(group, new ArrayList<String>());
                }
                facilityGroups.get(group).add(facility.getName());
            }
        }
        StringBuilder facilities = new StringBuilder();
        for (Map.Entry<String, List<String>> group : facilityGroups.entrySet()) {
            appendLine(facilities, group.getKey().isEmpty() ? null : group.getKey(), join(group.getValue()));
        }
        bindSection(view, R.id.ll_roomFacilities, R.id.tv_roomFacilities, facilities);

        StringBuilder distances = new StringBuilder();
        if (hotel.getDistances() != null) {
            for (HotelDistancesModel distance : hotel.getDistances()) {
                // The distance is turned to text with String.valueOf, then the code is appended
                // after a space when present. A null name writes the value without a label.
                String value = String.valueOf(distance.getDistance());
                if (!StringUtils.isNullOrEmpty(distance.getFmtCode())) {
                    value += " " + distance.getFmtCode();
                }
                appendLine(distances, distance.getName(), value);
            }
        }
        bindSection(view, R.id.ll_distances, R.id.tv_distances, distances);

        StringBuilder contact = new StringBuilder();
        // Each contact field gets its own labelled line, and empty fields are left out.
        appendLine(contact, getString(R.string.title_general_address), hotel.getAddress());
        appendLine(contact, getString(R.string.title_general_phone), hotel.getPhone());
        appendLine(contact, getString(R.string.title_hotel_fax), hotel.getFax());
        appendLine(contact, getString(R.string.title_general_email), hotel.getEmail());
        appendLine(contact, getString(R.string.title_hotel_web_site), hotel.getWebUrl());
        bindSection(view, R.id.ll_contact, R.id.tv_contact, contact);

        return view;
    }

    /** Shows the section with its text, unless the text is empty. */
    private void bindSection(View view, int sectionId, int textId, CharSequence text) {
        // Trimming comes first, so text made only of whitespace, such as an HTML description that
        // converts to blank lines, also leaves the section hidden.
        CharSequence shown = trimEnd(text);
        if (shown.length() == 0) {
            return;
        }
        ((TextView) view.findViewById(textId)).setText(shown);
        view.findViewById(sectionId).setVisibility(View.VISIBLE);
    }

    /** "label: value" on a line of its own, or the value alone without a label; empty values add nothing. */
    private static void appendLine(StringBuilder text, String label, String value) {
        // The newline goes before every line except the first, so the text never begins or ends
        // with a line break.
        if (StringUtils.isNullOrEmpty(value)) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        if (label != null) {
            text.append(label).append(": ");
        }
        text.append(value);
    }

    private static String join(List<String> values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(value);
        }
        return text.toString();
    }

    /** The text without the blank lines HTML leaves at its end. */
    private static CharSequence trimEnd(CharSequence text) {
        // subSequence on styled text keeps its spans, so the HTML description keeps its formatting
        // after trimming.
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }
}
