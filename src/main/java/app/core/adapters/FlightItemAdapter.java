/*
 * Fills one RecyclerView with ItemFlight values: section headers, flight legs and brand rows, each
 * with its own layout and holder. A brand row draws one option per applicable price and marks the
 * one whose key matches the price key stored in FlightBookingManager's user selection. Tapping an
 * option works only when a host activity was given. It writes that price into the shared
 * selection, copies its booking classes onto matching leg items, rebinds the whole list and calls
 * the host's resetCouponStatus.
 */
package app.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.models.flight.CustomFlightBrandModel;
import com.cyneto.models.flight.FlightSelectedBrandsModel;
import com.cyneto.models.sectionitem.ItemFlight;
import com.cyneto.models.sectionitem.SectionItemFlight;
import com.cyneto.service.models.flightPriceDetail.ApplicablePriceModel;
import com.cyneto.service.models.flightPriceDetail.BaggageAllowanceModel;
import com.cyneto.service.models.flightPriceDetail.BookingClassModel;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightServiceModel;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.managers.FlightBookingManager;
import app.core.network.requests.RequestQueueManager;

/**
 * Flight summary list: direction headers, flight legs and brand (fare family) choices. Without a host the
 * brand choices are shown but cannot be changed.
 */
public class FlightItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType checks the section flag before the brand flag, so an item that reports both
     * is drawn as a section.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_LEG = 1;
    private static final int TYPE_BRAND = 2;

    private final Context context;
    private final ArrayList<ItemFlight> items;
    /**
     * May be null. In that case no option gets a click listener, so selectBrand never runs and
     * never reaches host.resetCouponStatus.
     */
    private final DetailAndPassengersInfoActivity host;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    /**
     * Up to two decimals with no trailing zeros: 120.0 prints "120" and 99.456 prints "99.46".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("##.##");

    public FlightItemAdapter(Context context, ArrayList<ItemFlight> items, DetailAndPassengersInfoActivity host) {
        this.context = context;
        this.items = items;
        this.host = host;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = RequestQueueManager.getInstance(context).getImageLoader();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemFlight item = items.get(position);
        if (item.isSection()) {
            return TYPE_SECTION;
        }
        return item.isBrand() ? TYPE_BRAND : TYPE_LEG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new SectionHolder(inflater.inflate(R.layout.listitem_flight_section, parent, false));
        } else if (viewType == TYPE_BRAND) {
            return new BrandHolder(inflater.inflate(R.layout.listitem_flight_brand, parent, false));
        }
        return new LegHolder(inflater.inflate(R.layout.listitem_flight_leg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemFlight item = items.get(position);
        // The casts follow the view type. Section items must be SectionItemFlight, brand items
        // CustomFlightBrandModel and the rest FlightLegModel, or a ClassCastException follows.
        if (holder instanceof SectionHolder) {
            bindSection((SectionHolder) holder, (SectionItemFlight) item);
        } else if (holder instanceof BrandHolder) {
            bindBrand((BrandHolder) holder, (CustomFlightBrandModel) item);
        } else {
            bindLeg((LegHolder) holder, (FlightLegModel) item);
        }
    }

    private void bindSection(SectionHolder holder, SectionItemFlight section) {
        // The background and title colour are resource ids taken from the section; the date below
        // reuses the title colour.
        holder.itemView.setBackgroundResource(section.getBgColor());
        int titleColor = ContextCompat.getColor(context, section.getTitleColor());
        holder.title.setText(section.getTitle());
        holder.title.setTextColor(titleColor);
        // An empty date hides its view; otherwise visibility is set back to VISIBLE in case a
        // recycled holder had hidden it.
        if (StringUtils.isNullOrEmpty(section.getDate())) {
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setText(section.getDate());
            holder.date.setTextColor(titleColor);
            holder.date.setVisibility(View.VISIBLE);
        }
        // The image is a drawable name resolved at run time. An empty name, or one with no
        // matching drawable, gives 0 and hides the icon.
        int icon = StringUtils.isNullOrEmpty(section.getImage()) ? 0
                : context.getResources().getIdentifier(section.getImage(), "drawable", context.getPackageName());
        if (icon != 0) {
            holder.icon.setImageResource(icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    private void bindLeg(LegHolder holder, FlightLegModel leg) {
        // The logo falls back to the operator code when the leg has no logo code. With neither
        // code, the logo is cleared to transparent so a recycled row shows no old logo.
        String logoCode = !StringUtils.isNullOrEmpty(leg.getAirlineLogoCode()) ? leg.getAirlineLogoCode() : leg.getOperatorCode();
        if (!StringUtils.isNullOrEmpty(logoCode)) {
            holder.logo.setImageUrl(ImageUtils.getAirlineIconUrl(logoCode), imageLoader);
        } else {
            holder.logo.setImageUrl(null, imageLoader);
            holder.logo.setImageResource(android.R.color.transparent);
        }
        // Uses the operator name when present, else the operating airline name.
        holder.airlineName.setText(!StringUtils.isNullOrEmpty(leg.getOperatorName()) ? leg.getOperatorName() : leg.getOperatingAirlineName());
        holder.flightNo.setText(leg.getFlightNo());

        holder.departureCode.setText(leg.getDepartureAirportCode());
        holder.departureName.setText(leg.getDepartureAirportName());
        holder.departureDate.setText(leg.getDepartureDate());
        holder.departureTime.setText(leg.getDepartureTime());
        holder.arrivalCode.setText(leg.getArrivalAirportCode());
        holder.arrivalName.setText(leg.getArrivalAirportName());
        holder.arrivalDate.setText(leg.getArrivalDate());
        holder.arrivalTime.setText(leg.getArrivalTime());
        // Changed times take the highlight colour. Unchanged ones get the colour captured when the
        // holder was created, which undoes a highlight left on a recycled row.
        int timeColor = leg.isTimeChanged() ? ContextCompat.getColor(context, R.color.booking_changed_highlight) : holder.defaultTextColor;
        holder.departureTime.setTextColor(timeColor);
        holder.arrivalTime.setTextColor(timeColor);

        // Combines the localized class type and the class code: type T with code "Y" gives "T
        // (Y)". A missing type gives "Y" alone, a missing code gives T alone, and both missing
        // hide the line.
        String classType = StringTitleUtils.getFlightClassType(context, leg.getLegPriceType());
        String classText;
        if (StringUtils.isNullOrEmpty(classType)) {
            classText = leg.getClassCode();
        } else if (StringUtils.isNullOrEmpty(leg.getClassCode())) {
            classText = classType;
        } else {
            classText = String.format("%s (%s)", classType, leg.getClassCode());
        }
        if (StringUtils.isNullOrEmpty(classText)) {
            holder.classType.setVisibility(View.GONE);
        } else {
            holder.classType.setText(context.getString(R.string.title_booking_flight_class, classText));
            // Highlighted when the class changed or when selectBrand marked the leg for a
            // non-default brand.
            holder.classType.setTextColor(leg.isClassChanged() || leg.isCustomChangedBrand()
                    ? ContextCompat.getColor(context, R.color.booking_changed_highlight) : holder.defaultTextColor);
            holder.classType.setVisibility(View.VISIBLE);
        }

        // A leg with null stops counts as 0 and shows the direct text.
        holder.bindExtras(context, leg.getBaggageAllowance(), leg.getStops() != null ? leg.getStops().size() : 0, leg.getDifferentPortWarning());
    }

    private void bindBrand(BrandHolder holder, final CustomFlightBrandModel brand) {
        // Options are plain child views, not recycled rows, so the container is emptied on every
        // bind. A null price list leaves it empty.
        holder.options.removeAllViews();
        List<ApplicablePriceModel> prices = brand.getApplicablePriceModel();
        if (prices == null) {
            return;
        }
        FlightSelectedBrandsModel selectedBrands = FlightBookingManager.getInstance().getUserSelection().getFlightSelectedBrandsModel();
        // Departure and return brands keep separate keys in the shared selection.
        String selectedKey = brand.isDepartureFlight() ? selectedBrands.getSelectedDeparturePriceKey() : selectedBrands.getSelectedReturnPriceKey();
        for (final ApplicablePriceModel price : prices) {
            View option = inflater.inflate(R.layout.listitem_brand_option, holder.options, false);
            // With no stored key, the price flagged as default is selected. Once a key is stored,
            // only the price with that key is selected, so no option is marked if the key matches
            // none of these prices.
            boolean selected = selectedKey != null ? selectedKey.equals(price.getPriceKey()) : price.isDefaultApplicablePrice();
            option.setBackgroundResource(selected ? R.color.booking_brand_selected : R.color.white);
            ((RadioButton) option.findViewById(R.id.rb_brandSelected)).setChecked(selected);
            ((TextView) option.findViewById(R.id.tv_brandName)).setText(price.getBrandName());
            ((TextView) option.findViewById(R.id.tv_brandPrice)).setText(String.format("%s %s", priceFormat.format(price.getTotalPrice()), price.getCurrency()));

            TextView priceDiff = option.findViewById(R.id.tv_brandPriceDiff);
            // A zero difference hides the line. A positive one gets a "+" and a negative one
            // carries the format's minus, so 25.5 shows "+25.5" followed by the currency.
            if (price.getTotalPriceDiff() != 0) {
                priceDiff.setText(String.format("%s%s %s", price.getTotalPriceDiff() > 0 ? "+" : "", priceFormat.format(price.getTotalPriceDiff()), price.getCurrency()));
                priceDiff.setVisibility(View.VISIBLE);
            } else {
                priceDiff.setVisibility(View.GONE);
            }

            TextView services = option.findViewById(R.id.tv_brandServices);
            // Each service adds its description, or its type when the description is empty, one
            // per line. The trailing newline is trimmed before showing.
            StringBuilder serviceText = new StringBuilder();
            if (price.getAvailableServices() != null) {
                for (FlightServiceModel service : price.getAvailableServices()) {
                    String name = !StringUtils.isNullOrEmpty(service.getDescription()) ? service.getDescription() : service.getServiceType();
                    if (!StringUtils.isNullOrEmpty(name)) {
                        serviceText.append(name).append('\n');
                    }
                }
            }
            if (serviceText.length() > 0) {
                services.setText(serviceText.toString().trim());
                services.setVisibility(View.VISIBLE);
            } else {
                services.setVisibility(View.GONE);
            }

            // Without a host, options show the selection but ignore taps.
            if (host != null) {
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectBrand(brand, price);
                    }
                });
            }
            holder.options.addView(option);
        }
    }

    private void selectBrand(CustomFlightBrandModel brand, ApplicablePriceModel price) {
        // Writes into FlightBookingManager's shared selection object, so later reads of it,
        // including bindBrand's, see the new key, total price and per-person fares.
        FlightSelectedBrandsModel selectedBrands = FlightBookingManager.getInstance().getUserSelection().getFlightSelectedBrandsModel();
        if (brand.isDepartureFlight()) {
            selectedBrands.setSelectedDeparturePriceKey(price.getPriceKey());
            selectedBrands.setDepartureTotalPrice(price.getTotalPrice());
            selectedBrands.setDeparturePersonFares(price.getFares());
        } else {
            selectedBrands.setSelectedReturnPriceKey(price.getPriceKey());
            selectedBrands.setReturnTotalPrice(price.getTotalPrice());
            selectedBrands.setReturnPersonFares(price.getFares());
        }
        // Each leg item in this list takes the class code of the first booking class whose
        // departure and arrival airport codes equal its own, ignoring case. Legs with no match
        // keep their class.
        if (price.getBookingClasses() != null) {
            for (ItemFlight item : items) {
                if (!(item instanceof FlightLegModel)) {
                    continue;
                }
                FlightLegModel leg = (FlightLegModel) item;
                for (BookingClassModel bookingClass : price.getBookingClasses()) {
                    if (bookingClass.getDepartureAirport() != null && bookingClass.getDepartureAirport().equalsIgnoreCase(leg.getDepartureAirportCode())
                            && bookingClass.getArrivalAirport() != null && bookingClass.getArrivalAirport().equalsIgnoreCase(leg.getArrivalAirportCode())) {
                        leg.setClassCode(bookingClass.getClassCode());
                        // A non-default price marks the leg so that bindLeg highlights its class;
                        // choosing the default price clears the mark.
                        leg.setCustomChangedBrand(!price.isDefaultApplicablePrice());
                        break;
                    }
                }
            }
        }
        // Rebinds every row so the brand rows re-mark the selection and the legs show their new
        // classes and colours.
        notifyDataSetChanged();
        // host is non-null here, because only options built with a host have this listener.
        host.resetCouponStatus();
    }

    private static class SectionHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView date;

        SectionHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_sectionIcon);
            title = view.findViewById(R.id.tv_sectionTitle);
            date = view.findViewById(R.id.tv_sectionDate);
        }
    }

    /** A leg's row (listitem_flight_leg); FlightLegAdapter shows its legs in it too. */
    static class LegHolder extends RecyclerView.ViewHolder {
        final NetworkImageView logo;
        final TextView airlineName;
        final TextView flightNo;
        final TextView departureCode;
        final TextView departureName;
        final TextView departureDate;
        final TextView departureTime;
        final TextView arrivalCode;
        final TextView arrivalName;
        final TextView arrivalDate;
        final TextView arrivalTime;
        final TextView classType;
        final TextView baggage;
        final TextView stops;
        final TextView differentPortWarning;
        final int defaultTextColor;

        LegHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.iv_airlineLogo);
            airlineName = view.findViewById(R.id.tv_airlineName);
            flightNo = view.findViewById(R.id.tv_flightNo);
            departureCode = view.findViewById(R.id.tv_departureAirportCode);
            departureName = view.findViewById(R.id.tv_departureAirportName);
            departureDate = view.findViewById(R.id.tv_departureDate);
            departureTime = view.findViewById(R.id.tv_departureTime);
            arrivalCode = view.findViewById(R.id.tv_arrivalAirportCode);
            arrivalName = view.findViewById(R.id.tv_arrivalAirportName);
            arrivalDate = view.findViewById(R.id.tv_arrivalDate);
            arrivalTime = view.findViewById(R.id.tv_arrivalTime);
            classType = view.findViewById(R.id.tv_classType);
            baggage = view.findViewById(R.id.tv_baggage);
            stops = view.findViewById(R.id.tv_stops);
            differentPortWarning = view.findViewById(R.id.tv_differentPortWarning);
            // Captured before any bind recolours the view; bindLeg restores unchanged times and
            // classes to this colour.
            defaultTextColor = departureTime.getCurrentTextColor();
        }

        /** The baggage allowance, the stops and a different-port warning, as every leg row shows them. */
        void bindExtras(Context context, List<BaggageAllowanceModel> baggages, int stopCount, String differentPortWarning) {
            // A null or empty allowance list hides the baggage line.
            if (baggages != null && baggages.size() > 0) {
                baggage.setText(StringTitleUtils.getBaggageAllowanceString(context, baggages));
                baggage.setVisibility(View.VISIBLE);
            } else {
                baggage.setVisibility(View.GONE);
            }

            // A count above 0 is filled into the stop-count string; 0 shows the direct text.
            if (stopCount > 0) {
                stops.setText(context.getString(R.string.title_booking_flight_stop_count, stopCount));
            } else {
                stops.setText(R.string.title_booking_flight_direct);
            }

            // An empty warning hides the line; otherwise it is shown and made visible again for
            // recycled rows.
            if (StringUtils.isNullOrEmpty(differentPortWarning)) {
                this.differentPortWarning.setVisibility(View.GONE);
            } else {
                this.differentPortWarning.setText(differentPortWarning);
                this.differentPortWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    private static class BrandHolder extends RecyclerView.ViewHolder {
        final LinearLayout options;

        BrandHolder(View view) {
            super(view);
            options = view.findViewById(R.id.ll_brandOptions);
        }
    }
}
