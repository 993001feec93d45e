/*
 * Binds an order's flight legs into recycled rows, using the row holder of FlightItemAdapter. Each
 * bind sets the airline logo and name, the flight number, and for both ends the airport code, a
 * place name and a date split from its time. It then hands baggage, the stop count and the
 * different-airport warning to the holder. The image loader comes once from the shared request
 * queue and is reused by every row.
 */
package app.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.cyneto.R;
import com.cyneto.service.models.orders.OrdersLegs;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringUtils;

import java.util.List;

import app.core.network.requests.RequestQueueManager;

/**
 * The legs of a booked flight (an order's legs), one row each: airline, flight number, the two
 * airports with their times, stops, baggage and a different-airport warning.
 */
public class FlightLegAdapter extends RecyclerView.Adapter<FlightItemAdapter.LegHolder> {

    private final Context context;
    private final List<OrdersLegs> legs;
    private final ImageLoader imageLoader;

    public FlightLegAdapter(Context context, List<OrdersLegs> legs) {
        this.context = context;
        this.legs = legs;
        this.imageLoader = RequestQueueManager.getInstance(context).getImageLoader();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return legs == null ? 0 : legs.size();
    }

    @Override
    public FlightItemAdapter.LegHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlightItemAdapter.LegHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_flight_leg, parent, false));
    }

    @Override
    public void onBindViewHolder(FlightItemAdapter.LegHolder holder, int position) {
        OrdersLegs leg = legs.get(position);

        if (!StringUtils.isNullOrEmpty(leg.getOperatorCode())) {
            holder.logo.setImageUrl(ImageUtils.getAirlineIconUrl(leg.getOperatorCode()), imageLoader);
        } else {
            // Clearing the URL before setting the transparent placeholder keeps a recycled row
            // from showing the previous leg's logo.
            holder.logo.setImageUrl(null, imageLoader);
            holder.logo.setImageResource(android.R.color.transparent);
        }
        // The operator's own name wins; if it is null or empty, the operating airline's name is
        // shown.
        holder.airlineName.setText(!StringUtils.isNullOrEmpty(leg.getOperatorName()) ? leg.getOperatorName() : leg.getOperatedAirlineName());
        holder.flightNo.setText(leg.getFlightNo());

        holder.departureCode.setText(leg.getDepartureAirport());
        holder.departureName.setText(placeName(leg.getDepartureAirportName(), leg.getDepartureCityName()));
        bindDateTime(leg.getDepartureTime(), holder.departureDate, holder.departureTime);
        holder.arrivalCode.setText(leg.getArrivalAirport());
        holder.arrivalName.setText(placeName(leg.getArrivalAirportName(), leg.getArrivalCityName()));
        bindDateTime(leg.getArrivalTime(), holder.arrivalDate, holder.arrivalTime);

        holder.classType.setVisibility(View.GONE);

        // A null stop list counts as zero stops.
        holder.bindExtras(context, leg.getBaggages(), leg.getStopAirportList() != null ? leg.getStopAirportList().size() : 0, leg.getDifferentPortWarning());
    }

    private static String placeName(String airportName, String cityName) {
        if (StringUtils.isNullOrEmpty(cityName)) {
            // Example: ("X Airport", "Y") gives "X Airport, Y". An empty city gives the airport
            // alone and an empty airport gives the city alone. When both are empty, the airport
            // value is returned as it came, null included.
            return airportName;
        }
        if (StringUtils.isNullOrEmpty(airportName)) {
            return cityName;
        }
        return String.format("%s, %s", airportName, cityName);
    }

    /** Order times come as "dd/MM/yyyy HH:mm": the day goes under the time; a bare time stays alone. */
    private static void bindDateTime(String value, TextView dateView, TextView timeView) {
        if (value == null) {
            value = "";
        }
        // The split runs on the trimmed text, so "dd/MM/yyyy HH:mm" breaks at its last space
        // (index 10) into "dd/MM/yyyy" and "HH:mm". A leading space cannot count, because trimming
        // removes it.
        int space = value.trim().lastIndexOf(' ');
        if (space > 0) {
            dateView.setText(value.trim().substring(0, space));
            dateView.setVisibility(View.VISIBLE);
            timeView.setText(value.trim().substring(space + 1));
        } else {
            // With no space, as in a bare "HH:mm" or a null turned empty, the date is hidden and
            // the value is shown untrimmed.
            dateView.setVisibility(View.GONE);
            timeView.setText(value);
        }
    }
}
