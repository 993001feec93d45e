/*
 * Shows the detail of one sea bus order as a dialog-styled screen. The order is picked from the
 * orders response held in AppSession, using the "position" intent extra. onCreate fills the PNR,
 * the creation date and the price. It then passes the segments to bindSegments, which builds a
 * mixed list of section headers and segment rows in sectionItems for SBusDetailAdapter, and passes
 * the passengers to bindPeople, which feeds PassengerAdapter. The change button stays active only
 * for a status 4 order whose departure is still ahead; every other bound order greys it out
 * through disableChange.
 */
package com.cyneto.activity.orders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.managers.AppSession;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemGeneral;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.service.models.orders.SBusOrderDetailModel;
import com.cyneto.service.models.orders.SBusOrderPeopleModel;
import com.cyneto.service.models.orders.SBusOrderSegmentModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogOrderSBusDetail extends BaseActivity {

    /**
     * Assigned in onCreate before any call to disableChange or any listener setup, because both
     * use it.
     */
    public TextView changeButton;

    /**
     * The order picked from the session list; the change button's click listener reads it later
     * for the PNR and reservation id.
     */
    public SBusOrderDetailModel orderDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A recreated instance closes itself at once, so the screen is only ever bound on a fresh
        // launch with its intent extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the window spans the full width and wraps its height; on tablets the window
        // keeps the size it already has.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Bundle extras = getIntent().getExtras();
        // Index into the session's sea bus order list; Bundle.getInt gives 0 when the extra is
        // absent.
        int position = extras.getInt("position");

        changeButton = findViewById(R.id.tv_change);
        TextView pnr = findViewById(R.id.tv_pnr);
        TextView creationDate = findViewById(R.id.tv_creationDate);

        ResultOrdersResponse model = AppSession.getInstance().getOrdersResponse();
        // When the session has no sea bus orders, only the close button gets bound, and the change
        // button keeps its layout state.
        if (model != null && model.getSbusOrders() != null && model.getSbusOrders().size() > 0) {
            orderDetail = model.getSbusOrders().get(position);
            if (orderDetail != null) {
                pnr.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), orderDetail.getPnr()));
                // An empty creation date hides the row rather than showing the label with nothing
                // after it.
                if (!StringUtils.isNullOrEmpty(orderDetail.getCreationDate()))
                    creationDate.setText(String.format("%s : %s", getString(R.string.title_order_date), orderDetail.getCreationDate()));
                else
                    creationDate.setVisibility(View.GONE);

                showPrice(orderDetail);

                bindSegments(orderDetail.getSegments());
                bindPeople(orderDetail.getPeople());
                // Status 4 orders can be changed until the departure date has passed
                if (orderDetail.getStatus() == 4) {
                    // A departure time earlier than now means the trip has started or passed, so
                    // the change is blocked.
                    if (sessionManager.parseDate(orderDetail.getDepDate()).before(new Date())) {
                        disableChange();
                    } else {
                        changeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the change request for this order with its PNR and its
                                // reservation id as a string, tagged as a sea bus product.
                                sessionManager.openChangeRequest(DialogOrderSBusDetail.this, "", orderDetail.getPnr(), String.valueOf(orderDetail.getReservationId()), ProductType.SeaBus);
                            }
                        });
                    }
                } else {
                    disableChange();
                }

            }
        }

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Marks the change button as unavailable: it is disabled, given grey text and given the grey
     * change icon on its left. onCreate uses it both for non-status-4 orders and for past
     * departures.
     */
    public final void disableChange() {
        changeButton.setEnabled(false);
        changeButton.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        changeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * Shows the total paid and, when there are installments, a per-installment line. For example,
     * with amount 1000, discount 100, 3 installments and rate 6, the discounted amount is 900. The
     * total is then 900 + 900*6/100 = 954, each installment is 954/3 = 318, and the shown total is
     * 318*3 = 954. Without installments, the total is simply amount minus discount.
     */
    public final void showPrice(SBusOrderDetailModel orderDetail) {
        TextView totalPrice = findViewById(R.id.tv_totalPrice);
        TextView installments = findViewById(R.id.tv_installments);

        double amount = orderDetail.getAmount();
        if (orderDetail.getDiscountAmount() != 0) {
            amount = amount - orderDetail.getDiscountAmount();
        }

        if (orderDetail.getInstallmentCount() != 0) {
            double total = amount + ((amount * orderDetail.getInstallmentRate()) / 100);
            double installmentPrice = total / orderDetail.getInstallmentCount();
            // The amount is rebuilt from the per-installment price, so the total shown includes
            // the installment interest and matches count times installment.
            amount = installmentPrice * orderDetail.getInstallmentCount();
            installments.setText(String.format("(%sx%s %s)", String.valueOf(orderDetail.getInstallmentCount()), decimalFormat.format(installmentPrice), orderDetail.getCurrency()));
            installments.setVisibility(View.VISIBLE);
        } else {
            installments.setVisibility(View.GONE);
        }

        // Both amounts go through the inherited decimalFormat, followed by the order's currency
        // code.
        totalPrice.setText(String.format("%s %s", decimalFormat.format(amount), orderDetail.getCurrency()));

    }

    /**
     * Only the first two segments are used: the first as the departure leg and the second as the
     * return leg. Each leg is added as a header row followed by its segment row. The header colors
     * are passed as color resource names and resolved to resources in SBusDetailAdapter.
     */
    public final void bindSegments(List<SBusOrderSegmentModel> segments) {
        // Input dates come as "dd/MM/yyyy HH:mm". The header shows day, full month name, year and
        // weekday name in the inherited locale.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        // With no segments nothing is added and lv_sBusDetail gets no adapter.
        if (segments == null || segments.size() <= 0) {
            return;
        }

        String depDate = "";
        if (!StringUtils.isNullOrEmpty(segments.get(0).getDepartureDate())) {
            try {
                // On a parse failure depDate stays empty, so the departure header shows no date.
                // The return leg instead keeps the raw string.
                depDate = dateFormat2.format(dateFormat3.parse(segments.get(0).getDepartureDate()));
            } catch (ParseException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        SectionItemGeneral depSection = new SectionItemGeneral(getString(R.string.title_general_departure), depDate, "", "blue_menu_color");
        sectionItems.add(depSection);
        sectionItems.add(segments.get(0));
        // Any segment after the second is ignored.
        if (segments.size() > 1) {
            // Keeps the unformatted date when it cannot be parsed
            String retDate = segments.get(1).getDepartureDate();
            if (!StringUtils.isNullOrEmpty(retDate)) {
                try {
                    retDate = dateFormat2.format(dateFormat3.parse(retDate));
                } catch (ParseException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
            SectionItemGeneral retSection = new SectionItemGeneral(getString(R.string.title_general_return), retDate, "", "orange_cyneto_color");
            sectionItems.add(retSection);
            sectionItems.add(segments.get(1));
        }

        SBusDetailAdapter newAdapter = new SBusDetailAdapter(getApplicationContext(), sectionItems);
        ListView lvSBusDetail = findViewById(R.id.lv_sBusDetail);
        lvSBusDetail.setAdapter(newAdapter);
        HelperScrollView.getListViewSize(lvSBusDetail);

    }

    /**
     * Holds SectionItemGeneral headers and SBusOrderSegmentModel rows in display order;
     * SBusDetailAdapter tells them apart with isSection.
     */
    public ArrayList<Item> sectionItems = new ArrayList<Item>();

    /**
     * A null list leaves lv_people without an adapter, while an empty list binds an adapter with
     * zero rows.
     */
    public final void bindPeople(List<SBusOrderPeopleModel> people) {
        if (people == null)
            return;

        ListView lvPeople = findViewById(R.id.lv_people);
        lvPeople.setAdapter(new PassengerAdapter(people));

        HelperScrollView.getListViewSize(lvPeople);
    }

    /**
     * Shows one row per passenger. Every row uses the same layout, so recycled views are reused.
     */
    public class PassengerAdapter extends BaseAdapter {

        public List<SBusOrderPeopleModel> passengers;
        public LayoutInflater inflater;

        public PassengerAdapter(List<SBusOrderPeopleModel> passengerList) {
            this.passengers = passengerList;
            // Uses the enclosing activity's getSystemService to get the inflater.
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return passengers.size();
        }

        @Override
        public Object getItem(int position) {
            return passengers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = inflater.inflate(R.layout.listitem_myorder_sbus_passengers, parent, false);
            }

            SBusOrderPeopleModel people = passengers.get(position);
            // A null entry returns the inflated or recycled view without setting any of its text.
            if (people != null) {
                TextView tvPasName = view.findViewById(R.id.tv_passengersName);
                TextView tvVehicleType = view.findViewById(R.id.tv_vehicleType);
                TextView tvSeatNum = view.findViewById(R.id.tv_seatNumber);

                tvPasName.setText(String.format("%s %s (%s)", people.getName(), people.getSurname(),
                        StringTitleUtils.getPassengerType(getApplicationContext(), people.getSbusPersonType())));
                // When there is no seat number, the same field shows the birth date, or blank if
                // that is null.
                if (!StringUtils.isNullOrEmpty(people.getSeatNumbers()))
                    tvSeatNum.setText(String.format("%s : %s", getString(R.string.title_bus_seat_number), people.getSeatNumbers()));
                else
                    tvSeatNum.setText(people.getBirthDate() != null ? people.getBirthDate() : "");

                // Only driver rows, matched ignoring case, show the vehicle type and license
                // plate; every other passenger type hides that line.
                if (people.getSbusPersonType().equalsIgnoreCase("DRIVER")) {
                    tvVehicleType.setText(String.format("%s  %s", people.getVehicleType(), people.getLicensePlate()));
                    tvVehicleType.setVisibility(View.VISIBLE);
                } else
                    tvVehicleType.setVisibility(View.GONE);

            }

            return view;
        }
    }

    /**
     * Shows header rows and segment rows from one list. It inflates a fresh view on every call and
     * ignores the recycled one, because the two row kinds use different layouts and the adapter
     * declares no view types.
     */
    public class SBusDetailAdapter extends BaseAdapter {

        public Context context;
        public List<Item> items;
        public LayoutInflater inflater;
        /**
         * Both formats use Locale.US, so segment timestamps in "dd/MM/yyyy HH:mm" parse the same
         * way on any device locale.
         */
        public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        public SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", Locale.US);

        public SBusDetailAdapter(Context context, List<Item> bookingPaxList) {
            this.context = context;
            this.items = bookingPaxList;
            inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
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

            Item item = items.get(position);
            if (item != null) {
                if (item.isSection()) {
                    SectionItemGeneral section = ((SectionItemGeneral) item);
                    view = inflater.inflate(R.layout.listitem_sbus_detail_section, parent, false);
                    TextView tvDepRetTitle = view.findViewById(R.id.tv_titleDepRet);
                    tvDepRetTitle.setText(section.getTitle());

                    TextView tvDate = view.findViewById(R.id.tv_date);
                    tvDate.setText(section.getDate());

                    RelativeLayout bgView = view.findViewById(R.id.ll_bg_view);
                    // Resolves the color by its resource name, for example "blue_menu_color" for
                    // departure and "orange_cyneto_color" for return.
                    bgView.setBackgroundResource(context.getResources().getIdentifier(section.getColor(), "color", context.getPackageName()));
                } else {
                    SBusOrderSegmentModel segment = (SBusOrderSegmentModel) item;
                    view = inflater.inflate(R.layout.listitem_ido_price_detail, parent, false);

                    TextView tvLineInfo = view.findViewById(R.id.tv_voyageNumber);
                    TextView tvDepartureName = view.findViewById(R.id.tv_departureName);
                    TextView tvDepartureTime = view.findViewById(R.id.tv_departureTime);
                    TextView tvArrivalName = view.findViewById(R.id.tv_arrivalName);
                    TextView tvArrivalTime = view.findViewById(R.id.tv_arrivalTime);

                    TextView tvFerryBoat = view.findViewById(R.id.tv_ferryBoatType);
                    TextView tvFerryBoatDesc = view.findViewById(R.id.tv_ferryBoatTypeDesc);
                    TextView tvClassName = view.findViewById(R.id.tv_className);

                    tvLineInfo.setText(segment.getVoyageNo());
                    tvDepartureName.setText(segment.getDeparture());
                    tvArrivalName.setText(segment.getArrival());


                    tvFerryBoat.setText(segment.getFerryType());
                    tvFerryBoatDesc.setText(segment.getFerryBoatTypeDesc());
                    tvClassName.setText(segment.getClassName());

                    // Only the time part of the timestamp is shown, for example "dd/MM/yyyy 09:30"
                    // becomes "09:30". A missing or unparsable date leaves the field's layout
                    // text.
                    if (!StringUtils.isNullOrEmpty(segment.getDepartureDate())) {
                        try {
                            tvDepartureTime.setText(simpleTimeFormat.format(dateTimeFormat.parse(segment.getDepartureDate())));
                        } catch (ParseException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }

                    if (!StringUtils.isNullOrEmpty(segment.getArrivalDate())) {
                        try {
                            tvArrivalTime.setText(simpleTimeFormat.format(dateTimeFormat.parse(segment.getArrivalDate())));
                        } catch (ParseException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }

                }

            }

            return view;
        }
    }

    /**
     * A dialog-styled screen, so it has no navigation drawer and an empty title.
     */
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_sbus_detail;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
