package com.cyneto.activity.passengersinfo;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.activity.favoritepassengers.FavoritePassengerListActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.flight.FlightSelectedBrandsModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.general.AddressModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import d.b.c.f.FieldRestrictionLoader;
import d.b.g.AddressSession;
import d.b.g.AppSession;
import d.b.g.BookingSession;
import d.b.g.DailyTourSelectionManager;
import d.b.g.FlightBookingManager;
import d.b.h.e.EditTextWatcher;
import d.b.m.b.BookingRequest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects contact and passenger details for several booking kinds. The isFlight, isHotel,
 * isTransfer, isDailyTour, isInsurance and isBus flags choose which steps run. A couponCodeId of
 * -1 means no coupon is applied.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {
    public PassengerAdapter passengersAdapter;
    public int passengerIndex;
    public double totalPrice;
    public MenuScreen menuScreen;
    public ImageView ivCountryFlag;
    public TextView tvFillFromProfile;
    public TextInputEditText etPhone;
    public TextInputEditText etPhoneCode;
    public TextInputEditText etEmail;
    public TextInputLayout myProfilePhone;
    public Button btnContinue;
    public List<TourPickupPointModel> pickupPoints;
    public RecyclerView recyclerViewPassengers;
    public CustomUserModel myProfile;
    public int pickUpPointIndex;
    public PaymentAmountModel paymentAmount;
    public InsuranceUserSelectionModel insuranceSelection;
    public LinearLayout contentLayout;
    public TextInputEditText etCity;
    public TextInputEditText etAddress;
    public TextInputEditText etZipCode;
    public ArrayList<String> cityNames;
    public AppCompatCheckBox cbCampaign;
    public AppCompatCheckBox cbInvoice;
    public LinearLayout llCouponInfo;
    public LinearLayout llCouponDetails;
    public ImageLoader imageLoader;
    public boolean isEnsureIdentity;
    public TextInputEditText etInfoPrimary;
    public TextView tvCountryCode;
    public Button btnApply;
    public Button btnDelete;
    public PassengerListAdapter passengerAdapter2;
    public TransferDetailInfoModel transferDetail2;
    public TextInputEditText etInfoSecondary;
    public boolean isFlight = false;
    public boolean isHotel = false;
    public boolean isTransfer = false;
    public boolean isGenderFixed = false;
    public boolean isDailyTour = false;
    public boolean isInsurance = false;
    public boolean isBus = false;
    public ArrayList<String> passengerTypes = new ArrayList<>();
    public FlightPriceDetailResponseModel priceDetail = new FlightPriceDetailResponseModel();
    public BookingSession busSeatSelection = BookingSession.getInstance();
    public DailyTourSelectionManager tourSelectionManager = DailyTourSelectionManager.getInstance();
    public boolean couponDetailsOpen = false;
    public int couponCodeId = -1;

    /**
     * When a contact field gains focus, asks the window to show the soft keyboard.
     */
    public class SoftInputFocusListener implements View.OnFocusChangeListener {
        public SoftInputFocusListener() {}

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                // 4 is SOFT_INPUT_STATE_VISIBLE. Losing focus leaves the input mode as it is.
                DetailAndPassengersInfoActivity.this.getWindow().setSoftInputMode(4);
            }
        }
    }

    /**
     * Does nothing unless the coupon block is shown. The total is still reset to the flight price
     * first.
     */
    public void resetCouponStatus() {
        // Sets the shown total back to the departure plus return brand totals.
        updateTotalPrice(getTotalPrice2());
        if (llCouponInfo.getVisibility() == 0) {
            btnApply.setVisibility(0);
            btnDelete.setVisibility(8);
            // The field and the payment model must agree, so both get -1.
            couponCodeId = -1;
            paymentAmount.setCouponCodeId(-1);
            // An open details panel is collapsed and its arrow turned to point down.
            if (couponDetailsOpen) {
                couponDetailsOpen = false;
                setCouponPanelOpen(true);
                llCouponDetails.setVisibility(8);
                tvCountryCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cyneto.R.drawable.icn_arrow_blue_down, 0);
            } else {
                setCouponPanelOpen(false);
            }
            // The adapter may not exist yet. When it does, its rows are redrawn after the coupon
            // state changes.
            BaseAdapter adapter = this.passengerAdapter2;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static void callHandleItemClick(DetailAndPassengersInfoActivity activity, int position) {
        activity.handleItemClick(position);
    }

    /**
     * These six wrappers behave the same way and only delegate to getTextValue.
     */
    public static String textOfInput(DetailAndPassengersInfoActivity activity, EditText text) {
        return activity.getTextValue(text);
    }

    public static String inputTextOf(DetailAndPassengersInfoActivity activity, EditText text) {
        return activity.getTextValue(text);
    }

    public static String extractInputText(DetailAndPassengersInfoActivity activity, EditText text) {
        return activity.getTextValue(text);
    }

    public static String fieldTextOf(DetailAndPassengersInfoActivity activity, EditText text) {
        return activity.getTextValue(text);
    }

    public static String valueOfInput(DetailAndPassengersInfoActivity activity, EditText text) {
        return activity.getTextValue(text);
    }

    public static String inputValueOf(DetailAndPassengersInfoActivity activity, EditText text) {
        return activity.getTextValue(text);
    }

    /**
     * Returns the stored index, so the call can sit inside an expression.
     */
    public static int setPickUpPointIndex(DetailAndPassengersInfoActivity activity, int index) {
        activity.pickUpPointIndex = index;
        return index;
    }

    public static void callHandleItemSelected(DetailAndPassengersInfoActivity activity, int position) {
        activity.handleItemSelected(position);
    }

    public static int setCouponCodeId(DetailAndPassengersInfoActivity activity, int couponCodeId) {
        activity.couponCodeId = couponCodeId;
        return couponCodeId;
    }

    public final void clearNameFocus() {
        recyclerViewPassengers.clearFocus();
    }

    /**
     * A logged-in user's profile fills the phone and email fields. A guest is sent to the
     * favourite passenger list instead.
     */
    public final void fillContactFromProfile() {
        if (appData.isLoggedIn()) {
            String phone = myProfile.getPhone();
            // An empty phone falls back to the GSM number. If both are empty, the phone field and
            // its country are left untouched.
            if (phone.equalsIgnoreCase("")) {
                phone = myProfile.getGsm();
            }
            if (!phone.equalsIgnoreCase("")) {
                etPhone.setText(formatPhone(phone, myProfile.getMyProfilePhoneCode()));
                setPhoneCountry(myProfile.getMyProfilePhoneCode(), myProfile.getMyProfileCountryCode());
            }
            if (!myProfile.getEmail().equals("")) {
                etEmail.setText(myProfile.getEmail());
            }
        } else {
            Intent intent = new Intent(this, FavoritePassengerListActivity.class);
            intent.putExtra("forSelection", true);
            // Request code 4 marks the result coming back from the favourite passenger picker.
            startActivityForResult(intent, 4);
        }
    }

    /**
     * Nothing happens unless validation passes. The transfer, daily tour and flight step runs
     * first. After it, the flow still goes on to insurance, bus or payment.
     */
    public final void onContinueClicked() {
        if (validateInputItems()) {
            if (isTransfer) {
                proceedTransfer();
            } else if (isDailyTour) {
                storeSessionValue(tourSelectionManager.getSelection(), "DTUS");
            } else if (isFlight) {
                // Keeps the invoice choice for flights. initViews clears it to false.
                appData.setChecked(cbInvoice.isChecked());
            }
            if (isInsurance) {
                insuranceSelection.getAddress().setAddress(getTextValue(etAddress));
                insuranceSelection.getAddress().setZipCode(getTextValue(etZipCode));
                // The search result screen is opened before the booking request is started.
                openScreen("SEARCH_RESULT", false);
                new BookingRequest(getApplicationContext(), this).execute();
            } else if (isBus) {
                SBusSeatResponseModel model = AppSession.getInstance().getBusSeats();
                // If random seats came back, they are dealt with before the bus flow can go on.
                if (model != null && model.getRandomSeats() != null && model.getRandomSeats().size() > 0) {
                    handleRandomSeats();
                } else {
                    proceedBus(true);
                }
            } else {
                proceedToPayment();
            }
        }
    }

    /**
     * Only the first passenger is filled, so the list must hold at least one passenger.
     */
    public final void fillPassengerFromProfile() {
        PassengerModel model = (PassengerModel) appData.getPassengers().get(0);
        // Name and surname pass through encodeEnglish before they are stored.
        model.setName(StringUtils.encodeEnglish(myProfile.getName(), true));
        model.setSurname(StringUtils.encodeEnglish(myProfile.getSurname(), true));
        model.setPersontype(((PassengerModel) appData.getPassengers().get(0)).getPersontype());
        // A fixed gender stays as it is. Otherwise the profile's gender is used.
        model.setGender(isGenderFixed ? ((PassengerModel) appData.getPassengers().get(0)).getGender() : myProfile.getGender());
        // Each optional field is copied only when the passenger's field restrictions allow it.
        if (FieldRestrictionLoader.isFieldAllowed(model.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
            model.setBirthdate(myProfile.getBirthdate());
        }
        if (FieldRestrictionLoader.isFieldAllowed(model.getFieldRestriction(), EnumFieldRestrictions.tcNo.toString())) {
            model.setIdNo(myProfile.getTcno());
        }
        if (FieldRestrictionLoader.isFieldAllowed(model.getFieldRestriction(), EnumFieldRestrictions.passportNo.toString())) {
            model.setPassportNo(myProfile.getPassNo());
        }
        if (FieldRestrictionLoader.isFieldAllowed(model.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString())) {
            model.setPassportEndDate(myProfile.getPassExpireDate());
        }
        if (FieldRestrictionLoader.isFieldAllowed(model.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
            String passCitizenshipCountry = myProfile.getPassCitizenshipCountry();
            model.setPassportCitizenshipCountryCode(passCitizenshipCountry);
            // The country name is looked up only for a non-empty code. If no country is found, the
            // name stays unchanged.
            if (!passCitizenshipCountry.equals("")) {
                CountryModel country = appData.findCountry(passCitizenshipCountry, "");
                if (country != null) {
                    model.setPassportCitizenshipCountryName(country.getCountry());
                }
            }
        }
        // Mile cards are assigned only when the profile has at least one.
        if (FieldRestrictionLoader.isFieldAllowed(model.getFieldRestriction(), EnumFieldRestrictions.mile.toString())
                && myProfile.getMilesList() != null && myProfile.getMilesList().size() > 0) {
            assignMileCards(myProfile.getMilesList(), model);
        }
    }

    /**
     * Needs a selected flight. For example, a departure of 120.0 plus a return of 80.0 gives
     * 200.0.
     */
    public final double getTotalPrice2() {
        FlightSelectedBrandsModel flightSelectedBrandsModel = FlightBookingManager.getInstance().getSelectedFlight().getFlightSelectedBrandsModel();
        return flightSelectedBrandsModel.getDepartureTotalPrice() + flightSelectedBrandsModel.getReturnTotalPrice();
    }

    public final String[] getPickupPointTexts() {
        int size = pickupPoints.size();
        String[] pickupTexts = new String[size];
        for (int i = 0; i < size; i++) {
            // Two spaces separate the time from the point, for example "09:00  Hotel lobby".
            pickupTexts[i] = String.format("%s  %s", pickupPoints.get(i).getPickupTime(), pickupPoints.get(i).getPickupPoint());
        }
        return pickupTexts;
    }

    public final void initViews() {
        findViewById(com.cyneto.R.id.nsv_passengersInfo).setOnTouchListener(hideKeyboardTouchListener);
        recyclerViewPassengers = (RecyclerView) findViewById(com.cyneto.R.id.recycler_view_passengers_info);
        cbCampaign = (AppCompatCheckBox) findViewById(com.cyneto.R.id.cb_wantCampaign);
        ivCountryFlag = (ImageView) findViewById(com.cyneto.R.id.iv_countryFlag);
        (tvFillFromProfile = (TextView) findViewById(com.cyneto.R.id.tv_fillFromProfile)).setOnClickListener(this);
        myProfilePhone = (TextInputLayout) findViewById(com.cyneto.R.id.input_layout_phone);
        (etPhoneCode = (TextInputEditText) findViewById(com.cyneto.R.id.et_mobilephoneCode)).setOnClickListener(this);
        (etPhone = (TextInputEditText) findViewById(com.cyneto.R.id.et_phone)).setOnFocusChangeListener(new SoftInputFocusListener());
        TextInputEditText phoneText = etPhone;
        phoneText.addTextChangedListener(new EditTextWatcher(phoneText) {
            @Override
            public void afterTextChanged(Editable editable) {
                // A Turkish number (code 90) is entered without the leading zero
                if (DetailAndPassengersInfoActivity.getContactInfo(DetailAndPassengersInfoActivity.this) != null
                        && DetailAndPassengersInfoActivity.getContactInfo(DetailAndPassengersInfoActivity.this).getPhoneCode()
                        != null && DetailAndPassengersInfoActivity.getContactInfo(DetailAndPassengersInfoActivity.this)
                        .getPhoneCode().equals("90")
                        && DetailAndPassengersInfoActivity.readInputText(DetailAndPassengersInfoActivity.this, editText).equals("0")) {
                    DetailAndPassengersInfoActivity.getPhoneInput(DetailAndPassengersInfoActivity.this).setText("");
                }
            }
        });
        TextInputEditText emailText = (TextInputEditText) findViewById(com.cyneto.R.id.et_email);
        etEmail = emailText;
        emailText.addTextChangedListener(new EditTextWatcher(emailText));
        etEmail.setOnFocusChangeListener(new SoftInputFocusListener());
        ((TextInputLayout) findViewById(com.cyneto.R.id.input_layout_email))
                .setHint(String.format("%s *", getString(com.cyneto.R.string.title_general_email)));
        (btnContinue = (Button) findViewById(com.cyneto.R.id.btn_continue)).setOnClickListener(this);
        // Clears the invoice flag so a value from an earlier booking does not carry over.
        appData.setChecked(false);
    }

    /**
     * Needs bus detail with field restrictions. Without them, only a no-result message is shown.
     */
    public final void setBusDetails() {
        BusSearchDetailResponseModel model = AppSession.getInstance().getBusSearchDetail();
        if (model != null && model.getFieldRestrictions() != null) {
            // The restrictions are kept both in AppSession and under the session key "FREST".
            AppSession.getInstance().setFieldRestrictions(model.getFieldRestrictions());
            storeSessionValue((Object) model.getFieldRestrictions(), "FREST");
            TextView tvDepDate = (TextView) findViewById(com.cyneto.R.id.tv_busDepDate);
            TextView tvFromDestination = (TextView) findViewById(com.cyneto.R.id.tv_busFromDestination);
            TextView tvToDestination = (TextView) findViewById(com.cyneto.R.id.tv_busToDestination);
            TextView tvDepartureTime = (TextView) findViewById(com.cyneto.R.id.tv_busDepartureTime);
            TextView tvArrivalTime = (TextView) findViewById(com.cyneto.R.id.tv_busArrivalTime);
            TextView tvCompany = (TextView) findViewById(com.cyneto.R.id.tv_busCompany);
            TextView tvSeatNumbers = (TextView) findViewById(com.cyneto.R.id.tv_busSeatNumbers);
            TextView tvTotalPrice = (TextView) findViewById(com.cyneto.R.id.tv_busTotalPrice);
            TextView tvVoyageTrackingNumber = (TextView) findViewById(com.cyneto.R.id.tv_voyageTrackingNumber);
            TextView tvTerminalNames = (TextView) findViewById(com.cyneto.R.id.tv_terminalNames);
            ((NetworkImageView) findViewById(com.cyneto.R.id.img_busLogo))
                    .setImageUrl(busSeatSelection.getSelectedBus().getSelectedImageUrl(), imageLoader);
            totalPrice = model.getTotalPrice();
            isEnsureIdentity = model.isEnsureIdentity();
            // Total and currency go into the payment model before updatePaymentAmount reads them.
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(model.getTotalPriceCurrency());
            updatePaymentAmount();
            Object[] args = new Object[2];
            args[0] = df.format(totalPrice);
            args[1] = model.getTotalPriceCurrency();
            // Shows the formatted amount followed by the currency.
            tvTotalPrice.setText(String.format("%s %s", args));
            tvFromDestination.setText(model.getDeparture());
            tvToDestination.setText(model.getDestination());
            tvCompany.setText(model.getCompanyName());
            tvDepartureTime.setText(busSeatSelection.getSelectedBus().getDepartureTime());
            tvArrivalTime.setText(busSeatSelection.getSelectedBus().getArrivalTime());
            tvVoyageTrackingNumber.setText(String.format("%s: %s", getString(com.cyneto.R.string.title_bus_voyage_tracking_number),
                    model.getVoyageTrackingNumber() != null ? model.getVoyageTrackingNumber() : ""));
            if (!StringUtils.isNullOrEmpty(model.getDepartureTerminalNamesHours())) {
                tvTerminalNames.setText(model.getDepartureTerminalNamesHours());
            } else {
                // An empty terminal text hides the row entirely (GONE), so it takes up no space.
                tvTerminalNames.setVisibility(8);
            }
            // The GUID is copied onto the selected bus before that bus is stored under "BD", so
            // the stored copy carries it.
            busSeatSelection.getSelectedBus().setGuid(model.getGuid());
            storeSessionValue(busSeatSelection.getSelectedBus(), "BD");
            // Shows day, full month name, year and full weekday in the activity's locale.
            tvDepDate.setText(new SimpleDateFormat("dd MMMM yyyy EEEE", locale).format(appData.parseDate(model.getDepartureDate())));
            StringBuilder builder = new StringBuilder();
            for (BusSeatGenderModel seat : model.getDepSelecteds()) {
                builder.append(seat.getSeatNumber());
                builder.append(", ");
            }
            // Drops the trailing ", ". For example, seats 3 and 4 give "3, 4".
            tvSeatNumbers.setText(String.format("%s: %s", getString(com.cyneto.R.string.title_bus_seat_number),
                    builder.substring(0, builder.length() - 2)));
            ((LinearLayout) findViewById(com.cyneto.R.id.ll_busDetailInfo)).setVisibility(0);
            // Runs after every bus view has been filled.
            fillFromData();
        } else {
            showMessage(getString(com.cyneto.R.string.warning_general_no_result), true);
        }
    }

    /**
     * The city field is always enabled. With a null or empty list, cityNames keeps its old value.
     */
    public final void fillCities() {
        etCity.setEnabled(true);
        AddressModel model = AddressSession.getInstance().getAddress();
        List<CitiesModel> list = AppSession.getInstance().getCities();
        if (list != null && list.size() > 0) {
            cityNames = new ArrayList<>();
            for (CitiesModel city : list) {
                cityNames.add(city.getCityName());
                // Matches the saved city name without regard to case. When it matches, the field
                // and the insurance address both get the city. If several cities match, the last
                // one wins.
                if (!StringUtils.isNullOrEmpty(model.getCityName())
                        && model.getCityName().equalsIgnoreCase(city.getCityName())) {
                    etCity.setText(city.getCityName());
                    insuranceSelection.getAddress().setCityName(city.getCityName());
                }
            }
        }
    }
}
