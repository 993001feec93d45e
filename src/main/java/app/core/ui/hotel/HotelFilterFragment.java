/*
 * Draws one filter page into a layout that holds the views of every page, revealing only those the
 * page needs: the check-box list, the range panel with a seek bar added in code, or the switches
 * plus a score range. Each page reads its bounds from the activity's filterController options and
 * edits the object returned by getPendingFilter in place, so every listener writes straight into
 * that filter and nothing here commits it.
 */
package app.core.ui.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyneto.R;
import com.cyneto.activity.hotel.HotelFilterActivity;
import com.cyneto.customview.rangeseekbar.RangeSeekBar;
import com.cyneto.models.hotel.HotelFilterModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.managers.HotelSearchSession;
import app.core.managers.LocaleHelper2;

/**
 * One page of the hotel filter, chosen by the "screenId" argument: 1 hotel names, 2 price,
 * 3 distance, 4 stars, 5 boards, 6 other (free cancellation, available rooms, review score).
 * Every change is written to the pending filter at once; the options come from the screen's
 * HotelFilterController.
 */
public class HotelFilterFragment extends Fragment {

    /**
     * Formats distances and scores with at most one decimal and no trailing zero, using the
     * default HALF_EVEN rounding and the default locale's separator: 2.0 shows as 2, 3.25 as 3.2.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.#");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_filter, container, false);
        // The cast ties the fragment to HotelFilterActivity; hosted by any other activity it
        // throws ClassCastException.
        HotelFilterActivity activity = (HotelFilterActivity) requireActivity();
        HotelFilterModel options = activity.filterController.getOptions();
        // Whatever object this returns is the one the listeners below mutate, so changes land in
        // it as the user makes them.
        HotelFilterModel filter = HotelSearchSession.getInstance().getPendingFilter();
        // Missing arguments or a missing key give screen 1, and any number outside 2 to 6 also
        // falls to the default case, the hotel-name list.
        int screenId = getArguments() != null ? getArguments().getInt("screenId", 1) : 1;
        switch (screenId) {
            case 2:
                showPriceRange(view, options, filter, activity.getCurrency());
                break;
            case 3:
                showDistanceRange(view, options, filter, LocaleHelper2.getDistanceUnitLabel(requireContext()));
                break;
            case 4:
                // Labels are built in the same order as options.getStars(), because the adapter
                // pairs a value with its label by position.
                List<String> starLabels = new ArrayList<>();
                for (Integer stars : options.getStars()) {
                    // getQuantityString picks the plural form from stars and also passes stars as
                    // the format argument, so a count of 1 and a count of 3 can read differently.
                    starLabels.add(getResources().getQuantityString(R.plurals.title_hotel_filter_stars, stars, stars));
                }
                showCheckBoxes(view, options.getStars(), starLabels, filter.getStars());
                break;
            case 5:
                // Boards are shown by their own strings, so the same list serves as both values
                // and labels; the hotel-name page below does the same.
                showCheckBoxes(view, options.getBoards(), options.getBoards(), filter.getBoards());
                break;
            case 6:
                showOther(view, options, filter);
                break;
            default:
                showCheckBoxes(view, options.getHotelList(), options.getHotelList(), filter.getHotelList());
                break;
        }
        return view;
    }

    /**
     * labels needs at least as many entries as values, and checked is the filter's own list, which
     * the adapter edits on every click.
     */
    private <T> void showCheckBoxes(View view, List<T> values, List<String> labels, List<T> checked) {
        ListView listView = view.findViewById(R.id.lv_hotel_filter);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new CheckBoxAdapter<>(values, labels, checked));
    }

    private void showPriceRange(View view, HotelFilterModel options, final HotelFilterModel filter, final String currency) {
        final TextView valuesView = showRange(view);
        // Price bounds are cut to int for the bar, so options of 99.9 to 250.7 give a bar from 99
        // to 250.
        RangeSeekBar<Integer> bar = new RangeSeekBar<>((int) options.getMinPrice(), (int) options.getMaxPrice(), 1, 0, requireContext());
        // Selections come from the filter, so a page opened again shows the range picked before.
        bar.setSelectedMinValue((int) filter.getMinPrice());
        bar.setSelectedMaxValue((int) filter.getMaxPrice());
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, Integer minValue, Integer maxValue) {
                // Once the bar reports a change, both ends are written back as whole numbers,
                // including the end the user did not move.
                filter.setMinPrice(minValue);
                filter.setMaxPrice(maxValue);
                valuesView.setText(rangeText(minValue + " " + currency, maxValue + " " + currency));
            }
        });
        // The label is filled from the filter before any drag, with the same int truncation the
        // bar uses.
        valuesView.setText(rangeText((int) filter.getMinPrice() + " " + currency, (int) filter.getMaxPrice() + " " + currency));
        ((ViewGroup) view.findViewById(R.id.ll_hotel_filter_range)).addView(bar);
    }

    private void showDistanceRange(View view, HotelFilterModel options, final HotelFilterModel filter, final String unit) {
        final TextView valuesView = showRange(view);
        // Distance bounds stay doubles, so the filter gets them unrounded; only the label rounds,
        // e.g. 1.25 to 12 shows as 1.2 and 12.
        RangeSeekBar<Double> bar = new RangeSeekBar<>(options.getMinDistance(), options.getMaxDistance(), 0, 0, requireContext());
        bar.setSelectedMinValue(filter.getMinDistance());
        bar.setSelectedMaxValue(filter.getMaxDistance());
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Double>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, Double minValue, Double maxValue) {
                filter.setMinDistance(minValue);
                filter.setMaxDistance(maxValue);
                valuesView.setText(rangeText(decimalFormat.format(minValue) + " " + unit, decimalFormat.format(maxValue) + " " + unit));
            }
        });
        valuesView.setText(rangeText(decimalFormat.format(filter.getMinDistance()) + " " + unit,
                decimalFormat.format(filter.getMaxDistance()) + " " + unit));
        ((ViewGroup) view.findViewById(R.id.ll_hotel_filter_range)).addView(bar);
    }

    /**
     * Only this page turns on the range title and gives it its own text, since the review-score
     * bar shares the screen with the two switches.
     */
    private void showOther(View view, HotelFilterModel options, final HotelFilterModel filter) {
        SwitchCompat freeCancellationSwitch = view.findViewById(R.id.sw_hotel_filter_free_cancellation);
        freeCancellationSwitch.setVisibility(View.VISIBLE);
        // Each switch's state is set before its listener is attached, so restoring the saved value
        // does not write back to the filter.
        freeCancellationSwitch.setChecked(filter.isFreeCancelation());
        freeCancellationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.setFreeCancelation(isChecked);
            }
        });
        SwitchCompat availableSwitch = view.findViewById(R.id.sw_hotel_filter_available);
        availableSwitch.setVisibility(View.VISIBLE);
        availableSwitch.setChecked(filter.isAvailableHotel());
        availableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.setAvailableHotel(isChecked);
            }
        });
        TextView titleView = view.findViewById(R.id.tv_hotel_filter_range_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_sort_review_score);
        final TextView valuesView = showRange(view);
        RangeSeekBar<Double> bar = new RangeSeekBar<>(options.getMinScore(), options.getMaxScore(), 0, 0, requireContext());
        bar.setSelectedMinValue(filter.getMinScore());
        bar.setSelectedMaxValue(filter.getMaxScore());
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Double>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, Double minValue, Double maxValue) {
                filter.setMinScore(minValue);
                filter.setMaxScore(maxValue);
                valuesView.setText(rangeText(decimalFormat.format(minValue), decimalFormat.format(maxValue)));
            }
        });
        valuesView.setText(rangeText(decimalFormat.format(filter.getMinScore()), decimalFormat.format(filter.getMaxScore())));
        ((ViewGroup) view.findViewById(R.id.ll_hotel_filter_range)).addView(bar);
    }

    /**
     * Reveals the range panel and returns its values label; each caller then adds one bar to
     * ll_hotel_filter_range per inflated view.
     */
    private TextView showRange(View view) {
        view.findViewById(R.id.sv_hotel_filter_range).setVisibility(View.VISIBLE);
        return view.findViewById(R.id.tv_hotel_filter_range_values);
    }

    /**
     * The two ends become the first and second format arguments of msg_hotel_filter_range.
     */
    private String rangeText(String min, String max) {
        return getString(R.string.msg_hotel_filter_range, min, max);
    }

    /** Check-box rows (listitem_filter) for the options; a row is checked while its value is in checked. */
    public static class CheckBoxAdapter<T> extends BaseAdapter {

        private final List<T> values;
        private final List<String> labels;
        /**
         * The reference is kept, not copied, so clicks change the list the filter holds.
         */
        private final List<T> checked;

        public CheckBoxAdapter(List<T> values, List<String> labels, List<T> checked) {
            this.values = values;
            this.labels = labels;
            this.checked = checked;
        }

        @Override
        public int getCount() {
            // Row count follows values alone; getView then reads labels at the same positions.
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // The logo is hidden only when a row is first inflated; a recycled row keeps that
            // state.
            if (row == null) {
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_filter, parent, false);
                row.findViewById(R.id.iv_operatorLogo).setVisibility(View.GONE);
            }
            final T value = values.get(position);
            final AppCompatCheckBox checkBox = row.findViewById(R.id.checkBoxList);
            // A recycled row's old listener is bound to another position's value, so it is dropped
            // before the row is rebound.
            checkBox.setOnClickListener(null);
            checkBox.setText(labels.get(position));
            // contains compares with equals, so Integer stars and String boards match by value.
            checkBox.setChecked(checked.contains(value));
            color(checkBox);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the box has already toggled, so isChecked is the
                    // new state; the contains test keeps a value from being added twice.
                    if (checkBox.isChecked()) {
                        if (!checked.contains(value)) {
                            checked.add(value);
                        }
                    } else {
                        // value is typed T, so this is remove(Object) even for Integer stars, not
                        // removal by index; it drops the first equal element.
                        checked.remove(value);
                    }
                    color(checkBox);
                }
            });
            return row;
        }

        private static void color(AppCompatCheckBox checkBox) {
            // Runs on bind and after each click so the text color follows the box: dark_blue_color
            // when checked, grey when not.
            checkBox.setTextColor(ContextCompat.getColor(checkBox.getContext(), checkBox.isChecked() ? R.color.dark_blue_color : R.color.grey));
        }
    }
}
