/*
 * Backs a ListView whose items are section headers and sea-bus price detail rows, told apart by
 * Item.isSection(). Each header shows a title, a date and a background colour looked up by name
 * among the app's colour resources. Each row fills the voyage fields and reduces the departure and
 * arrival timestamps to HH:mm through setTime. Views are inflated anew for every call.
 */
package core.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyneto.R;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemGeneral;
import com.cyneto.service.models.sBusDetail.SBusPriceDetailModel;
import com.cyneto.util.stringUtils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/** Sea-bus price detail list: a coloured header per direction followed by that direction's voyage row. */
public class PriceDetailAdapter extends BaseAdapter {

    private final Context context;
    private final int rowLayout;
    private final List<Item> items;
    private final LayoutInflater inflater;
    /**
     * Parses "dd/MM/yyyy HH:mm" values, which timeFormat then writes back out as HH:mm only.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    public PriceDetailAdapter(Context context, int rowLayout, List<Item> items) {
        this.context = context;
        this.rowLayout = rowLayout;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null entry yields the recycled view, or a blank View when there is none, so the list
        // never gets a null view.
        Item item = items.get(position);
        if (item == null) {
            return view != null ? view : new View(context);
        }
        // Items that report isSection() must be SectionItemGeneral, and all others
        // SBusPriceDetailModel, or the casts throw.
        if (item.isSection()) {
            SectionItemGeneral section = (SectionItemGeneral) item;
            // The passed view is not reused, so a recycled row never lands where a header belongs,
            // or the other way round.
            view = inflater.inflate(R.layout.listitem_sbus_detail_section, parent, false);
            ((TextView) view.findViewById(R.id.tv_titleDepRet)).setText(section.getTitle());
            ((TextView) view.findViewById(R.id.tv_date)).setText(section.getDate());
            // The section's colour string is used as a colour resource name and resolved in the
            // app's own package at run time.
            view.findViewById(R.id.ll_bg_view).setBackgroundResource(
                    context.getResources().getIdentifier(section.getColor(), "color", context.getPackageName()));
        } else {
            SBusPriceDetailModel detail = (SBusPriceDetailModel) item;
            view = inflater.inflate(rowLayout, parent, false);
            ((TextView) view.findViewById(R.id.tv_voyageNumber)).setText(detail.getVoyageNumber());
            ((TextView) view.findViewById(R.id.tv_departureName)).setText(detail.getDeparture());
            ((TextView) view.findViewById(R.id.tv_arrivalName)).setText(detail.getDestination());
            ((TextView) view.findViewById(R.id.tv_ferryBoatType)).setText(detail.getFerryBoatType());
            ((TextView) view.findViewById(R.id.tv_ferryBoatTypeDesc)).setText(detail.getFerryBoatTypeDesc());
            ((TextView) view.findViewById(R.id.tv_className)).setText(detail.getClassName());
            // Both times go through setTime, so a missing or malformed value leaves the layout's
            // own text in place.
            setTime((TextView) view.findViewById(R.id.tv_departureTime), detail.getDepartureDate());
            setTime((TextView) view.findViewById(R.id.tv_arrivalTime), detail.getArrivalDate());
        }
        return view;
    }

    /**
     * Null or empty input returns at once. A parse failure is reported to Crashlytics and printed,
     * and the text view is left unchanged.
     */
    private void setTime(TextView textView, String dateTime) {
        if (StringUtils.isNullOrEmpty(dateTime)) {
            return;
        }
        try {
            textView.setText(timeFormat.format(dateTimeFormat.parse(dateTime)));
        } catch (ParseException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
