/*
 * Shows the confirmation screen after a ticket is made: the PNR, an optional notice for either of
 * two payment methods, the departure and optional return price details, and the booked passengers.
 * The user selection and the ticket response come from the app's in-memory managers. When those
 * are missing, or the activity is recreated, they fall back to stored preferences. onCreate
 * restores the selection before setupPriceDetails and the passenger adapter read it. Both the OK
 * button and Back go to the home screen and finish, and onDestroy overwrites two stored preference
 * entries with empty strings.
 */
package com.cyneto.activity.ido;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemGeneral;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.crashlytics.android.Crashlytics;

import core.common.adapters.PriceDetailAdapter;
import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.managers.NavigationHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IDOReservationSuccessScreen extends BaseActivity {
    public ArrayList<Item> sectionItems = new ArrayList<>();
    public AppSettings bookingManager = AppSettings.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ido_reservation_success;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.app_name_cyneto);
    }

    @Override
    public boolean isRightMenuEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The stored selection is loaded when the in-memory one is gone or the activity is being
        // recreated. A null stored value leaves the current selection in place.
        if (bookingManager.getUserSelection() == null || savedInstanceState != null) {
            IDOUserSelectionModel model = (IDOUserSelectionModel) getObjectPreference(StorageKeys.IDO_SELECTION, "IDOUS");
            if (model != null)
                bookingManager.setUserSelection(model);
        }
        TextView pnrText = findViewById(R.id.tv_pnrNo);
        MakeTicketResponseModel response = AppSession.getInstance().getMakeTicketResponse();
        // Falls back to the stored response when the session has none. If both are missing, the
        // PNR line and the payment panel keep their layout defaults.
        if (response == null) {
            response = (MakeTicketResponseModel) getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE, "MTR");
        }
        if (response != null) {
            // Either payment flag shows the panel. The message and the icon are chosen by the
            // first flag, so the second one applies only when the first is false.
            if (response.isMasterPassPayment() || response.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                TextView successMessage = findViewById(R.id.tv_success_message);
                successMessage.setText(getString(response.isMasterPassPayment() ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ImageView paymentMethodIconImageView = findViewById(R.id.iv_payment_method);
                paymentMethodIconImageView.setImageResource(response.isMasterPassPayment() ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            } else {
                findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
            }
            pnrText.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), response.getPnr()));
        }

        setupPriceDetails();
        setupPassengerList();

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goHome(IDOReservationSuccessScreen.this);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Overwrites the entries stored under these two names with empty strings when the screen
        // is destroyed.
        putStringPreference("", "MTR");
        putStringPreference("", "IDOSD");
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Back does the same as the OK button.
        NavigationHelper.goHome(IDOReservationSuccessScreen.this);
        finish();

    }

    public final void setupPassengerList() {

        ListView peopleList = findViewById(R.id.lv_people);
        peopleList.setAdapter(new PassengerSummaryAdapter(sessionManager.getPassengers()));
        HelperScrollView.getListViewSize(peopleList);
    }

    public final void setupPriceDetails() {
        // Dates arrive as day/month/year with hours and minutes. They are shown as day, full month
        // name, year and weekday in the activity's locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
        SimpleDateFormat originDateForm = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        IDOUserSelectionModel bookingModel = this.bookingManager.getUserSelection();
        String date = bookingModel.getDeparturePriceDetail().getDepartureDate();
        if (!StringUtils.isNullOrEmpty(date)) {
            try {
                // If parsing fails, date keeps the raw string, so the header row still shows a
                // value.
                Date result = originDateForm.parse(date);
                date = sdf.format(result);
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }


        // Each leg adds a header row followed by its price detail item. The return leg is added
        // only when a return detail exists.
        sectionItems.add(new SectionItemGeneral(getString(R.string.title_general_departure), date, "", "blue_menu_color"));
        sectionItems.add(bookingModel.getDeparturePriceDetail());
        if (bookingModel.getReturnPriceDetail() != null) {
            date = bookingModel.getReturnPriceDetail().getDepartureDate();
            if (!StringUtils.isNullOrEmpty(date)) {
                try {
                    Date result = originDateForm.parse(date);
                    date = sdf.format(result);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            sectionItems.add(new SectionItemGeneral(getString(R.string.title_general_return), date, "", "orange_cyneto_color"));
            sectionItems.add(bookingModel.getReturnPriceDetail());
        }
        final PriceDetailAdapter priceDetailAdapter = new PriceDetailAdapter(getApplicationContext(),
                R.layout.listitem_ido_price_detail, sectionItems);

        ListView listView = findViewById(R.id.lv_sBusDetail);
        listView.setAdapter(priceDetailAdapter);
        HelperScrollView.getListViewSize(listView);
    }


    /**
     * Lists the booked passengers with name and type, then seat numbers or birth date. Driver rows
     * also show the vehicle type and plate.
     */
    public class PassengerSummaryAdapter extends BaseAdapter {
        public List<PassengerModel> passengers;
        public LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        public String vehicleTypeName;

        public PassengerSummaryAdapter(List<PassengerModel> passengers) {
            this.passengers = passengers;
            // Read once, at construction, from the shared selection that onCreate may have
            // restored.
            this.vehicleTypeName = AppSettings.getInstance().getUserSelection().getVehicleTypeName();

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are looked up again on each bind because the rows carry no holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_myorder_sbus_passengers, parent, false);
            }
            PassengerModel passengerModel = passengers.get(position);
            if (passengerModel != null) {
                TextView passengerNameText = convertView.findViewById(R.id.tv_passengersName);
                TextView vehicleTypeText = convertView.findViewById(R.id.tv_vehicleType);
                TextView seatNumberText = convertView.findViewById(R.id.tv_seatNumber);
                passengerNameText.setText(String.format("%s %s (%s)",
                        passengerModel.getName(),
                        passengerModel.getSurname(),
                        StringTitleUtils.getPassengerType(getApplicationContext(),
                                passengerModel.getPersontype())));
                // Without a departure seat, the row shows the birth date, or nothing if there is
                // none. Otherwise it shows the seat label with the departure seat, plus the return
                // seat after a comma when present: departure 12 and return 7 give "label : 12, 7".
                if (StringUtils.isNullOrEmpty(passengerModel.getDepartureSeatNumber())) {

                    seatNumberText.setText(passengerModel.getBirthdate() != null ? passengerModel.getBirthdate() : "");
                } else {
                    String seatNumberLabel = String.format("%s : %s", getString(R.string.title_bus_seat_number),
                            passengerModel.getDepartureSeatNumber());

                    seatNumberText.setText(!StringUtils.isNullOrEmpty(passengerModel.getReturnSeatNumber()) ?
                            seatNumberLabel + ", " + passengerModel.getReturnSeatNumber() : seatNumberLabel);
                }

                // Only passengers whose type is DRIVER, in any letter case, show the vehicle line.
                // The row hides it for everyone else, which also resets recycled rows.
                if (passengerModel.getPersontype().equalsIgnoreCase("DRIVER")) {
                    vehicleTypeText.setText(String.format("%s  %s", this.vehicleTypeName, passengerModel.getCarPlate()));
                    vehicleTypeText.setVisibility(View.VISIBLE);
                } else
                    vehicleTypeText.setVisibility(View.GONE);


            }
            return convertView;
        }


    }


}
