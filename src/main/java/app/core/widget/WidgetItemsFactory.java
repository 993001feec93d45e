/*
 * Supplies the rows of a collection widget from the saved searches stored in secure preferences.
 * The host calls onDataSetChanged to load the list before it asks for getCount and getViewAt, so
 * every row is built from the list read there. onDestroy empties that list. Each row carries its
 * index in a fill-in intent, so a tap reports which saved search was chosen.
 */
package app.core.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.cyneto.R;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.util.security.CustomSecurePreferences;

import app.core.models.SavedSearchModel;
import app.core.storage.keys.StorageKeys;

import java.util.ArrayList;
import java.util.List;

/** The rows of the home-screen widget: the stored recent flight searches, newest first. */
public class WidgetItemsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before the first load.
     */
    private List<SavedSearchModel> savedSearches = new ArrayList<>();

    public WidgetItemsFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        List<SavedSearchModel> stored = new CustomSecurePreferences(context).getStoredUserData(StorageKeys.WIDGET_ITEMS_TYPE, "WIGDETITEMS");
        // A missing stored value becomes an empty list, which gives a widget with no rows.
        savedSearches = stored != null ? stored : new ArrayList<SavedSearchModel>();
    }

    @Override
    public void onDestroy() {
        savedSearches.clear();
    }

    @Override
    public int getCount() {
        return savedSearches.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.listitem_widget_recent_search);
        // A position outside the list yields the bare row layout with no texts and no click
        // intent.
        if (position < 0 || position >= savedSearches.size()) {
            return row;
        }
        SavedSearchModel savedSearch = savedSearches.get(position);

        row.setTextViewText(R.id.tv_widgetRoute, String.format("%s \u2192 %s",
                airportName(savedSearch.getFromDestination()), airportName(savedSearch.getToDestination())));

        String dates = savedSearch.getFromDate() != null ? savedSearch.getFromDate() : "";
        // The return date is appended only when it is present and non-empty, so a one-way search
        // shows just its departure date. A missing departure date with a return date gives " - "
        // followed by the return date.
        if (savedSearch.getToDate() != null && savedSearch.getToDate().length() > 0) {
            dates = String.format("%s - %s", dates, savedSearch.getToDate());
        }
        row.setTextViewText(R.id.tv_widgetDates, dates);

        int total = savedSearch.getTotalCount();
        row.setTextViewText(R.id.tv_widgetPax, String.format("%d %s", total,
                context.getString(total == 1 ? R.string.title_general_passenger : R.string.title_general_passengers)));

        // The fill-in intent is merged with the template intent set on the widget's list, adding
        // widgetIndex as this row's position.
        row.setOnClickFillInIntent(R.id.ll_widgetItem, new Intent().putExtra("widgetIndex", position));
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private static String airportName(AirportsModel airport) {
        if (airport == null) {
            return "";
        }
        // The airport code is preferred, then the city name, then an empty string when both are
        // absent.
        if (airport.getAirportCode() != null && airport.getAirportCode().length() > 0) {
            return airport.getAirportCode();
        }
        return airport.getCityName() != null ? airport.getCityName() : "";
    }
}
