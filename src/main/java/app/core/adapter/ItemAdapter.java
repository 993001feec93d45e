/*
 * Binds a mixed list into two row types: a section title, used when the item reports isSection,
 * and a tracked-flight row. A flight row fills the airline name and logo (through Volley's
 * ImageLoader), the airports, the times with their GMT offset, a status text and a coloured route
 * indicator. Its detail block with terminals, gates and on-time or delay figures is visible only
 * when the row's position equals selectedPosition.
 */
package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyneto.R;
import com.cyneto.models.flighttracker.FlightTrackerMainListModel;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemTitle;
import com.cyneto.util.general.ImageUtils;

import java.util.ArrayList;

import app.core.network.requests.RequestQueueManager;

/**
 * The tracked flights under their section titles. A flight row shows its airline, route, times
 * and status; the row at selectedPosition also shows its terminals, gates and delays.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must agree.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_FLIGHT = 1;

    private final Context context;
    private final ArrayList<Item> items;
    /**
     * Obtained once from RequestQueueManager, so every logo request in this adapter goes through
     * the same loader.
     */
    private final ImageLoader imageLoader;
    /** The tapped row, -1 for none. */
    public int selectedPosition = -1;

    /**
     * Items are held by reference. Items whose isSection is true must be SectionItemTitle and the
     * rest FlightTrackerMainListModel, because onBindViewHolder casts on that basis.
     */
    public ItemAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = items;
        imageLoader = RequestQueueManager.getInstance(context).getImageLoader();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_sectionTitle);
        }
    }

    static class FlightHolder extends RecyclerView.ViewHolder {
        final NetworkImageView airlineLogo;
        final ImageView departureCircle, arrivalCircle, lineGreen, lineGray, airplaneIcon;
        final TextView airlineName, status, departureAirportCode, departureAirportName, departureDate, departureTime;
        final TextView arrivalAirportCode, arrivalAirportName, arrivalDate, arrivalTime;
        final TextView departureTerminal, departureGate, arrivalTerminal, arrivalGate, onTime;
        final TextView estimatedDeparture, departureGateDelay, estimatedArrival, arrivalGateDelay, updatedDate;
        final View detailView, delayView;

        FlightHolder(View view) {
            super(view);
            airlineLogo = view.findViewById(R.id.iv_airlineLogo);
            departureCircle = view.findViewById(R.id.iv_departureCircle);
            arrivalCircle = view.findViewById(R.id.iv_arrivalCircle);
            lineGreen = view.findViewById(R.id.iv_lineGreen);
            lineGray = view.findViewById(R.id.iv_lineGray);
            airplaneIcon = view.findViewById(R.id.iv_airplaneIcon);
            airlineName = view.findViewById(R.id.tv_airlineName);
            status = view.findViewById(R.id.tv_status);
            departureAirportCode = view.findViewById(R.id.tv_departureAirportCode);
            departureAirportName = view.findViewById(R.id.tv_departureAirportName);
            departureDate = view.findViewById(R.id.tv_departureDate);
            departureTime = view.findViewById(R.id.tv_departureTime);
            arrivalAirportCode = view.findViewById(R.id.tv_arrivalAirportCode);
            arrivalAirportName = view.findViewById(R.id.tv_arrivalAirportName);
            arrivalDate = view.findViewById(R.id.tv_arrivalDate);
            arrivalTime = view.findViewById(R.id.tv_arrivalTime);
            departureTerminal = view.findViewById(R.id.tv_departureTerminal);
            departureGate = view.findViewById(R.id.tv_departureGate);
            arrivalTerminal = view.findViewById(R.id.tv_arrivalTerminal);
            arrivalGate = view.findViewById(R.id.tv_arrivalGate);
            onTime = view.findViewById(R.id.tv_onTime);
            estimatedDeparture = view.findViewById(R.id.tv_estimatedGateDepartureDate);
            departureGateDelay = view.findViewById(R.id.tv_departureGateDelay);
            estimatedArrival = view.findViewById(R.id.tv_estimatedGateArrivalDate);
            arrivalGateDelay = view.findViewById(R.id.tv_arrivalGateDelay);
            updatedDate = view.findViewById(R.id.tv_updatedDate);
            detailView = view.findViewById(R.id.ll_detailView);
            delayView = view.findViewById(R.id.ll_delayView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Picks the layout from the item's own flag; the holder's class then picks the bind path.
        return items.get(position).isSection() ? TYPE_SECTION : TYPE_FLIGHT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SECTION) {
            return new SectionHolder(inflater.inflate(R.layout.listitem_section_header_darkblue, parent, false));
        }
        return new FlightHolder(inflater.inflate(R.layout.listitem_flight_tracker, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // The cast below assumes a section item is a SectionItemTitle; any other class throws
        // ClassCastException.
        if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).title.setText(((SectionItemTitle) item).getTitle());
        } else {
            // selectedPosition is read only here. After changing it, the owner must notify the old
            // and new positions so their detail blocks open or close.
            bindFlight((FlightHolder) holder, (FlightTrackerMainListModel) item, position == selectedPosition);
        }
    }

    private void bindFlight(FlightHolder holder, FlightTrackerMainListModel flight, boolean selected) {
        holder.airlineName.setText(String.format("%s %s", flight.getAirlineName(), flight.getFlightNumber()));
        // Without a code the URL is cleared and the image set transparent, so a recycled row does
        // not keep the previous airline's logo.
        if (flight.getAirlineCode() != null) {
            holder.airlineLogo.setImageUrl(ImageUtils.getAirlineIconUrl(flight.getAirlineCode()), imageLoader);
        } else {
            holder.airlineLogo.setImageUrl(null, imageLoader);
            holder.airlineLogo.setImageResource(android.R.color.transparent);
        }
        holder.departureAirportCode.setText(flight.getDepartureAirportCode());
        holder.departureAirportName.setText(flight.getDepartureAirportName());
        holder.departureDate.setText(flight.getDepartureDate());
        holder.departureTime.setText(timeWithZone(flight.getDepartureTime(), flight.getDepartureAirportTimeZoneOffset()));
        holder.arrivalAirportCode.setText(flight.getArrivalAirportCode());
        holder.arrivalAirportName.setText(flight.getArrivalAirportName());
        holder.arrivalDate.setText(flight.getArrivalDate());
        holder.arrivalTime.setText(timeWithZone(flight.getArrivalTime(), flight.getArrivalAirportTimeZoneOffset()));

        // A delayed flight shows the delay text unless its status is "A" or "L"; those two keep
        // their own status text even when delayed.
        String status = flight.getStatus();
        // In the air and landed flights show their status; the others show a delay when they have one.
        if (flight.isHasDelay() && !"A".equals(status) && !"L".equals(status)) {
            holder.status.setText(R.string.title_flight_tracker_status_delay);
        } else {
            // The status text is looked up by resource name: status "L" reads the string
            // title_flight_tracker_status_L. A status with no matching string gives id 0 and an
            // empty text.
            int statusId = context.getResources().getIdentifier("title_flight_tracker_status_" + status, "string", context.getPackageName());
            holder.status.setText(statusId != 0 ? context.getString(statusId) : "");
        }
        setIndicators(holder, flight);

        // Only visibility depends on selection. The terminal and gate texts below are filled on
        // every bind, so they are ready when the row is selected.
        holder.detailView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.departureTerminal.setText(labelled(R.string.title_flight_tracker_terminal, flight.getDepartureTerminal()));
        holder.departureGate.setText(labelled(R.string.title_flight_tracker_gate, flight.getDepartureGate()));
        holder.arrivalTerminal.setText(labelled(R.string.title_flight_tracker_terminal, flight.getArrivalTerminal()));
        holder.arrivalGate.setText(labelled(R.string.title_flight_tracker_gate, flight.getArrivalGate()));
        // With a delay, the on-time label hides and each direction shows its estimate and delay
        // only if that direction's delay minutes are non-zero. Without a delay, the whole delay
        // block hides.
        if (flight.isHasDelay()) {
            holder.onTime.setVisibility(View.GONE);
            holder.delayView.setVisibility(View.VISIBLE);
            setDelay(holder.estimatedDeparture, holder.departureGateDelay, flight.getDepartureGateDelay(),
                    R.string.title_flight_tracker_estimated_departure_date, flight.getEstimatedGateDepartureDate(), R.string.title_departure_gate_delay);
            setDelay(holder.estimatedArrival, holder.arrivalGateDelay, flight.getArrivalGateDelay(),
                    R.string.title_flight_tracker_estimated_arrival_date, flight.getEstimatedGateArrivalDate(), R.string.title_arrival_gate_delay);
        } else {
            holder.onTime.setVisibility(View.VISIBLE);
            holder.delayView.setVisibility(View.GONE);
        }
        // The update stamp appears on every flight row, selected or not.
        holder.updatedDate.setText(String.format("%s: %s", context.getString(R.string.title_general_update), flight.getUpdatedDate()));
    }

    /** "14:05 GMT +3": negative offsets carry their own sign. */
    private static String timeWithZone(String time, int offset) {
        // Zero and positive offsets get a "+": offset 3 gives "14:05 GMT +3", 0 gives "GMT +0" and
        // -2 gives "GMT -2". A null time gives an empty string whatever the offset.
        return time == null ? "" : time + " GMT " + (offset < 0 ? "" : "+") + offset;
    }

    private String labelled(int label, String value) {
        // A null value shows as "--" after the label and colon.
        return String.format("%s: %s", context.getString(label), value != null ? value : "--");
    }

    private void setDelay(TextView estimate, TextView delay, int minutes, int estimateLabel, String estimated, int delayLabel) {
        // Zero minutes hides both texts. For 15, it shows the estimate label with the estimated
        // date and the delay label followed by "15" and the short minute word.
        if (minutes != 0) {
            estimate.setText(String.format("%s: %s", context.getString(estimateLabel), estimated));
            delay.setText(String.format("%s: %s %s", context.getString(delayLabel), minutes, context.getString(R.string.title_general_minute_short)));
            estimate.setVisibility(View.VISIBLE);
            delay.setVisibility(View.VISIBLE);
        } else {
            estimate.setVisibility(View.GONE);
            delay.setVisibility(View.GONE);
        }
    }

    /** The route line: green up to where the flight is, orange where it is late, grey and dashed ahead. */
    private static void setIndicators(FlightHolder holder, FlightTrackerMainListModel flight) {
        // Each branch sets both lines' visibility, both circles and the backgrounds of the lines
        // it shows, so a recycled row keeps nothing from its previous flight.
        String status = flight.getStatus();
        // For "L", the whole route uses one colour: ic_cizgi_turuncu and the orange full circles
        // when the flight has any delay, otherwise ic_cizgi_yesil and the green full circles.
        if ("L".equals(status)) {
            int circle = flight.isHasDelay() ? R.drawable.ic_circle_orange_full : R.drawable.ic_circle_green_full;
            holder.lineGreen.setVisibility(View.VISIBLE);
            holder.lineGray.setVisibility(View.GONE);
            holder.lineGreen.setBackgroundResource(flight.isHasDelay() ? R.drawable.ic_cizgi_turuncu : R.drawable.ic_cizgi_yesil);
            holder.departureCircle.setImageResource(circle);
            holder.arrivalCircle.setImageResource(circle);
        } else if ("A".equals(status)) {
            // For "A", both lines show. The departure side turns orange only for a non-zero
            // departure gate delay, and the arrival circle only for a non-zero arrival gate delay.
            holder.lineGreen.setVisibility(View.VISIBLE);
            holder.lineGray.setVisibility(View.VISIBLE);
            holder.lineGray.setBackgroundResource(R.drawable.ic_cizgi_gri);
            boolean lateOut = flight.isHasDelay() && flight.getDepartureGateDelay() != 0;
            holder.departureCircle.setImageResource(lateOut ? R.drawable.ic_circle_orange_full : R.drawable.ic_circle_green_full);
            holder.lineGreen.setBackgroundResource(lateOut ? R.drawable.ic_cizgi_turuncu : R.drawable.ic_cizgi_yesil);
            holder.arrivalCircle.setImageResource(flight.isHasDelay() && flight.getArrivalGateDelay() != 0
                    ? R.drawable.ic_circle_orange : R.drawable.ic_circle_gray);
        } else {
            // Any other status shows only the dashed grey line ic_kesikli_cizgi_gri, with a
            // non-full departure circle that is orange when delayed and a grey arrival circle.
            holder.lineGreen.setVisibility(View.GONE);
            holder.lineGray.setVisibility(View.VISIBLE);
            holder.lineGray.setBackgroundResource(R.drawable.ic_kesikli_cizgi_gri);
            holder.departureCircle.setImageResource(flight.isHasDelay() ? R.drawable.ic_circle_orange : R.drawable.ic_circle_green);
            holder.arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
        }
        // The airplane icon is visible in every state.
        holder.airplaneIcon.setVisibility(View.VISIBLE);
    }
}
