package com.cyneto.activity.passengersinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.R;
import com.cyneto.activity.ido.IDOSeatSelectActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.enums.EnumTransferPointTypes;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.general.AddressModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.hotel.BillingInfo;
import com.cyneto.models.insurance.InsuranceAddressModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetailItineraryModel;
import com.cyneto.service.models.sBusSeats.RandomSeatModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.config.restrictions.FieldRestrictionLoader;
import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.managers.BookingSession;
import app.core.managers.HotelSearchSession;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.managers.SelectionManager;
import app.core.network.requests.VposServiceRequest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    public PassengerAdapter passengerAdapter;
    public TextInputEditText depFromTimeInput;
    public TextInputEditText depToTimeInput;
    public double totalPrice;
    public TextInputEditText arrFromFlightNoInput;
    public TextInputEditText arrFromTimeInput;
    public ImageView countryFlag;
    public TextInputEditText arrToFlightNoInput;
    public TextView contactView;
    public TextInputEditText arrToTimeInput;
    public EditText departurePickupTimeInput;
    public TextInputEditText phoneInput;
    public EditText returnPickupTimeInput;
    public TextInputEditText emailInput;
    public TextInputLayout phoneLayout;
    public ContactInfoModel contactInfo;
    public Button continueButton;
    public RecyclerView passengersRecyclerView;
    public CustomUserModel currentUser;
    public CustomSecurePreferences securePreferences;
    public PaymentAmountModel paymentAmount;
    public InsuranceUserSelectionModel insuranceSelection;
    public LinearLayout contactLayout;
    public TextInputEditText insuranceCountryInput;
    public LinearLayout bottomLayout;
    public TextInputEditText cityInput;
    public LinearLayout bottomLayout2;
    public LinearLayout footerLayout;
    public String flightGuid;
    public String countryCode;
    public AppCompatCheckBox invoiceCheckBox;
    public AppCompatCheckBox campaignCheckBox;
    public boolean fdsEnabled;
    public TextView contactViewerText;
    public ListView listView;
    public boolean detailLoaded;
    public AppCompatCheckBox invoiceCheckBox2;
    public TextInputEditText billPersonNameInput;
    public TextView totalPriceView;
    public TextInputEditText billPersonIdentityInput;
    public TextInputEditText couponCodeInput;
    public TextInputEditText billPersonAddressInput;
    public Button applyCouponButton;
    public TextInputEditText companyNameInput;
    public Button removeCouponButton;
    public TextInputEditText companyTaxOfficeInput;
    public TextInputEditText billTaxIdInput;
    public PassengerListAdapter passengerAdapter2;
    public TextInputEditText companyAddressInput;
    public int selectedPassengerPosition;
    public TransferUserSelectionModel transferSelection;
    public TransferDetailInfoModel transferDetail;
    public TransferDetailInfoModel transferDetail2;
    public TextInputEditText depFromFlightNoInput;
    public TextInputEditText transferToFlightCodeInput;
    /**
     * These flags pick the price source in resetCouponAndPrice, checked in their declared order.
     */
    public boolean isFlight = false;
    public boolean isHotel = false;
    public boolean isEnsureIrknRequired = false;
    public boolean genderHidden = false;
    public boolean isDailyTour = false;
    public boolean insuranceEnabled = false;
    public boolean contactEnabled = false;
    public boolean houseInfoShown = false;
    public ArrayList<String> passengerTypes = new ArrayList<>(); // daily tour case
    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    public BookingSession busSeatManager = BookingSession.getInstance();
    public AppSettings appSettings = AppSettings.getInstance();
    public HotelSearchSession billingManager = HotelSearchSession.getInstance();
    public SelectionManager transferManager = SelectionManager.getInstance();
    public DailyTourUserSelectionModel tourSelection = new DailyTourUserSelectionModel();
    /**
     * -1 means no pickup point has been chosen yet.
     */
    public int checkedPickupItem = -1;
    /**
     * -1 means no coupon is applied, and resetCouponAndPrice restores it.
     */
    public int couponCodeId = -1;

    public class SoftInputFocusListener implements View.OnFocusChangeListener {
        public SoftInputFocusListener() {
        }

        @Override
        public void onFocusChange(View view, boolean z) {
            // The soft input mode changes only when focus is gained. Losing focus leaves the mode
            // as it is.
            if (z) {
                DetailAndPassengersInfoActivity.this.getWindow().setSoftInputMode(4);
            }
        }
    }

    /**
     * This needs transferSelection and paymentAmount to be set, with both destinations present.
     * With no transfer search detail, it shows a no-result alert instead.
     */
    public final void setupTransferDetails() {
        if (AppSession.getInstance().getTransferSearchDetail() != null) {
            this.transferDetail = new TransferDetailInfoModel();
            this.transferDetail2 = new TransferDetailInfoModel();
            TextView textView = (TextView) findViewById(R.id.tv_departureDate);
            TextView textView2 = (TextView) findViewById(R.id.tv_depFromPointTitle);
            TextView textView3 = (TextView) findViewById(R.id.tv_depToPointTitle);
            TextView textView4 = (TextView) findViewById(R.id.tv_arrDate);
            TextView textView5 = (TextView) findViewById(R.id.tv_arrFromPointTitle);
            TextView textView6 = (TextView) findViewById(R.id.tv_arrToPointTitle);
            TextView textView7 = (TextView) findViewById(R.id.tv_transferTotalPrice);
            TextView textView8 = (TextView) findViewById(R.id.tv_providerName);
            TextView textView9 = (TextView) findViewById(R.id.tv_vehicleType);
            TextView textView10 = (TextView) findViewById(R.id.tv_transferType);
            this.depFromFlightNoInput = (TextInputEditText) findViewById(R.id.et_depFromFlightNo);
            this.transferToFlightCodeInput = (TextInputEditText) findViewById(R.id.et_depToFlightNo);
            this.depFromTimeInput = (TextInputEditText) findViewById(R.id.et_depFromTime);
            this.depToTimeInput = (TextInputEditText) findViewById(R.id.et_depToTime);
            this.arrFromFlightNoInput = (TextInputEditText) findViewById(R.id.et_arrFromFlightNo);
            this.arrFromTimeInput = (TextInputEditText) findViewById(R.id.et_arrFromTime);
            this.arrToFlightNoInput = (TextInputEditText) findViewById(R.id.et_arrToFlightNo);
            this.arrToTimeInput = (TextInputEditText) findViewById(R.id.et_arrToTime);
            this.departurePickupTimeInput = (EditText) findViewById(R.id.et_departurePickupTime);
            this.returnPickupTimeInput = (EditText) findViewById(R.id.et_returnPickupTime);
            this.depFromTimeInput.setOnClickListener(this);
            this.depToTimeInput.setOnClickListener(this);
            this.arrFromTimeInput.setOnClickListener(this);
            this.arrToTimeInput.setOnClickListener(this);
            this.departurePickupTimeInput.setOnClickListener(this);
            this.returnPickupTimeInput.setOnClickListener(this);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_transferDetailInfo);
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.ll_depFromFlightInfo);
            LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.ll_depToFlightInfo);
            LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.ll_arrFromFlightInfo);
            LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.ll_arrToFlightInfo);
            LinearLayout linearLayout6 = (LinearLayout) findViewById(R.id.ll_returnInfo);
            LinearLayout linearLayout7 = (LinearLayout) findViewById(R.id.ll_departurePickupTimeView);
            LinearLayout linearLayout8 = (LinearLayout) findViewById(R.id.ll_returnPickupTimeView);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
            if (!StringUtils.isNullOrEmpty(this.transferSelection.getFromDate())) {
                textView.setText(dateFormat.format(utils.parseDate(this.transferSelection.getFromDate())));
            }
            String transferType = this.transferSelection.getFromDestination().getTransferType();
            String transferName = this.transferSelection.getFromDestination().getTransferName();
            String transferType2 = this.transferSelection.getToDestination().getTransferType();
            String transferName2 = this.transferSelection.getToDestination().getTransferName();
            String enumTransferPointTypes = EnumTransferPointTypes.AIRPORT.toString();
            textView2.setText(transferName);
            textView3.setText(transferName2);
            // A flight-number row is kept only for an airport end of the departure leg.
            if (!transferType.equals(enumTransferPointTypes)) {
                linearLayout2.setVisibility(View.GONE);
            }
            if (!transferType2.equals(enumTransferPointTypes)) {
                linearLayout3.setVisibility(View.GONE);
            }

            // Pickup times are asked only when neither end of the transfer is an airport.
            if (!transferType.equals(enumTransferPointTypes) && !transferType2.equals(enumTransferPointTypes)) {
                linearLayout7.setVisibility(View.VISIBLE);
                // Within a non-airport transfer, the return pickup row also needs a return date. A
                // one-way trip shows only the departure pickup time.
                if (this.transferSelection.getToDate() != null) {
                    linearLayout8.setVisibility(View.VISIBLE);
                }
            } else {
                linearLayout7.setVisibility(View.GONE);
                linearLayout8.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullOrEmpty(this.transferSelection.getToDate())) {
                textView4.setText(dateFormat.format(utils.parseDate(this.transferSelection.getToDate())));
                // The return leg shows the names swapped, destination then origin. The airport
                // checks below are swapped in the same way, so each flight-number row matches the
                // airport end of that leg.
                textView5.setText(transferName2);
                textView6.setText(transferName);
                if (!transferType2.equals(enumTransferPointTypes)) {
                    linearLayout4.setVisibility(View.GONE);
                }
                if (!transferType.equals(enumTransferPointTypes)) {
                    linearLayout5.setVisibility(View.GONE);
                }
            } else {
                linearLayout6.setVisibility(View.GONE);
            }
            TransferSearchDetailItineraryModel transfer = AppSession.getInstance().getTransferSearchDetail().getTransfer();
            if (transfer != null) {
                this.totalPrice = transfer.getPrice();
                // The payment amount is updated before the price text is drawn, so the amount
                // shown matches the amount that will be paid.
                this.paymentAmount.setTotalPaidAmount(this.totalPrice);
                this.paymentAmount.setCurrentCurrency(transfer.getCurrency());
                updatePaymentAmount();
                textView7.setText(String.format("%s %s", priceFormat.format(this.totalPrice), transfer.getCurrency()));
                textView10.setText(this.transferManager.getTransferTypeName(getApplicationContext(), transfer.getTransferType().toString()));
                textView9.setText(transfer.getVehicleCategory());
                textView8.setText(transfer.getProviderName());
                linearLayout.setVisibility(View.VISIBLE);
                saveToCache(this.transferManager.getUserSelection(), "TD");
            }
            // This runs whether or not a transfer itinerary came back, so screen data is still
            // bound when the price block stays hidden.
            bindScreenData();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }
    }

    public final void refreshAdapter() {
        RecyclerView.Adapter adapter = this.passengerAdapter;
        // The adapter may not be created yet, so a refresh before then does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void reloadData() {
        // The keyboard is hidden before moving on to payment.
        hideKeyboard();
        continueToPayment();
    }

    public final void requestVposService() {
        // The "GET_VPOS_SERVICE" key ties this progress display to the request sent below.
        toggleProgress("GET_VPOS_SERVICE", false);
        new VposServiceRequest(getApplicationContext(), this).send(ScreenManager.getInstance().getVposParameters());
    }

    public final void saveContactInfo() {
        if (!getInputText(phoneInput).equals("")) {
            // The stored number is the phone code followed by the raw input. For example, code
            // "90" and input "5321234567" give "905321234567". An empty input stores "" rather
            // than the code on its own.
            this.contactInfo.setMobilePhone(contactInfo.getPhoneCode() + getInputText(phoneInput));
        } else {
            this.contactInfo.setMobilePhone("");
        }
        this.contactInfo.setEmail(getInputText(emailInput));
        saveToCache(this.contactInfo, "CI");
        // Billing is saved only for hotels that have a person or company choice. "C" fills the
        // company fields and "P" fills the personal fields. Any other value leaves the billing
        // info as it was, but it is still cached under "HBI".
        if (this.isHotel && this.billingManager.getBillingOptions().getBillingPersonOrCompany() != null) {
            BillingInfo billingInfo = new BillingInfo();
            if (this.billingManager.getBillingOptions().getBillingPersonOrCompany().equals("C")) {
                billingInfo.setCompanyName(getInputText(companyNameInput));
                billingInfo.setCompanyTaxID(getInputText(billTaxIdInput));
                billingInfo.setCompanyTaxOffice(getInputText(companyTaxOfficeInput));
                billingInfo.setCompanyAddress(getInputText(companyAddressInput));
                this.billingManager.setBillingInfo(billingInfo);
            } else if (this.billingManager.getBillingOptions().getBillingPersonOrCompany().equals("P")) {
                billingInfo.setPersonalName(getInputText(billPersonNameInput));
                billingInfo.setPersonalID(getInputText(billPersonIdentityInput));
                billingInfo.setPersonalAddress(getInputText(billPersonAddressInput));
                this.billingManager.setBillingInfo(billingInfo);
            }
            saveToCache(this.billingManager.getUserSelection(), "HBI");
        }
    }

    public final void saveFlightNumbers() {
        // This is an else-if, so when both ends are airports only the departure flight number from
        // the origin side is saved. The destination-side input is ignored in that case.
        if (this.transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            this.transferDetail.setDepFlightNo(this.depFromFlightNoInput.getText().toString());
        } else if (this.transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            this.transferDetail.setArrFlightNo(this.transferToFlightCodeInput.getText().toString());
        }
        if (this.transferSelection.getToDate() != null) {
            if (this.transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                // The return leg runs in the other direction. If the origin is an airport, the
                // return flight is an arrival and its number comes from the arrival-to input. If
                // the destination is an airport, the return flight is a departure and its number
                // comes from the arrival-from input.
                this.transferDetail2.setArrFlightNo(this.arrToFlightNoInput.getText().toString());
            } else if (this.transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                this.transferDetail2.setDepFlightNo(this.arrFromFlightNoInput.getText().toString());
            }
            // Return-leg info is attached only when a return date exists. Departure info is always
            // attached, even if no flight number was set.
            this.transferManager.getUserSelection().setArrivalInfo(this.transferDetail2);
        }
        this.transferManager.getUserSelection().setDepartureInfo(this.transferDetail);
    }

    public final void showPickupPointDialog() {
        b.b.k.c_2.a_2 builder = new b.b.k.c_2.a_2(this);
        builder.b(R.string.title_general_choose);
        builder.a(getPickupPointLabels(), this.checkedPickupItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Recording the index lets the dialog reopen with the last choice checked. The
                // pickup point id is stored alongside it, so the id and the index always refer to
                // the same entry of the pickup point list.
                DetailAndPassengersInfoActivity.setCheckedPickupItem(DetailAndPassengersInfoActivity.this, i);
                DetailAndPassengersInfoActivity activity = DetailAndPassengersInfoActivity.this;
                DetailAndPassengersInfoActivity.setPickupPointId(activity,
                        ((TourPickupPointModel) DetailAndPassengersInfoActivity.getPickupPoints(activity).get(i)).getPickupPointId());
                String str = String.format(
                        "%s  %s",
                        ((TourPickupPointModel) DetailAndPassengersInfoActivity.getPickupPoints(DetailAndPassengersInfoActivity.this)
                                .get(i)).getPickupTime(),
                        ((TourPickupPointModel) DetailAndPassengersInfoActivity.getPickupPoints(DetailAndPassengersInfoActivity.this)
                                .get(i)).getPickupPoint());
                DetailAndPassengersInfoActivity.getTourManager(DetailAndPassengersInfoActivity.this).getTourUserSelection().setMeetingPoint(str);
                DetailAndPassengersInfoActivity.getTourManager(DetailAndPassengersInfoActivity.this).getTourUserSelection()
                        .setPickUpPointId(DetailAndPassengersInfoActivity.getPickupPointId(DetailAndPassengersInfoActivity.this));
                DetailAndPassengersInfoActivity.getMeetingPointView(DetailAndPassengersInfoActivity.this).setText(str);
                dialogInterface.dismiss();
            }
        });
        builder.a(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.a().show();
    }

    public final void initPassengerList() {
        // Passengers are built only when none exist yet. Otherwise the existing passengers are
        // shown as they are, so earlier input is kept.
        if (utils.getPassengers() == null || utils.getPassengers().size() == 0) {
            // Field restrictions for the adult passenger type.
            String enumPassengerType = EnumPassengerType.ADULT.toString();
            FieldRestrictionLoader restrictionLoader = new FieldRestrictionLoader(enumPassengerType, getApplicationContext());
            List<FieldRestriction> list = restrictionLoader.load();
            PassengerModel passengerModel;

            // One adult passenger is created per selected departure seat, carrying that seat's
            // gender and number. All passengers share the one restriction list loaded above.
            for (BusSeatGenderModel selectedDepartureSeatModel : this.busSeatManager.getUserSelection().getDepartureSelectedSeatNumbers()) {
                passengerModel = new PassengerModel();
                passengerModel.setGender(selectedDepartureSeatModel.getGender());
                passengerModel.setSeatNumber(selectedDepartureSeatModel.getSeatNumber());
                passengerModel.setPersontype(enumPassengerType);
                passengerModel.setFieldRestriction(list);
                utils.getPassengers().add(passengerModel);
            }
        } else {
            showPassengers();
        }
    }

    public final void fillContactFromProfile() {
        ContactInfoModel contactInfoModel;
        boolean z = true;
        boolean isLoginUser = utils.isLoggedIn();
        String str = null;
        String number;
        if (isLoginUser) {
            contactInfoModel = this.contactInfo;
            if (contactInfoModel == null || contactInfoModel.getMobilePhone() == null) {
                // The phone is prefilled only when no mobile number is known yet, so a number the
                // user already entered is not replaced. Phone is tried first, then gsm.
                number = this.currentUser.getPhone();
                if (StringUtils.isNullOrEmpty(number)) {
                    number = this.currentUser.getGsm();
                }
                if (!StringUtils.isNullOrEmpty(number)) {
                    this.phoneInput.setText(formatPhoneNumber(number, this.currentUser.getMyProfilePhoneCode()));
                }
            }
            contactInfoModel = this.contactInfo;
            if (contactInfoModel == null || contactInfoModel.getEmail() == null) {
                this.emailInput.setText(this.currentUser.getEmail());
            }
            str = this.currentUser.getMyProfilePhoneCode();
            number = this.currentUser.getMyProfileCountryCode();
            if (!StringUtils.isNullOrEmpty(str)) {
                updatePhoneCountry(str, number);
                z = false;
            }
        } else {
            number = null;
        }
        // z stays true while no phone country has been chosen yet. A profile phone code clears it;
        // otherwise the country comes from countryCode, unless that is "ZZ", then from the
        // location.
        if (z) {
            String code;
            if (!this.countryCode.equalsIgnoreCase("ZZ")) {
                code = this.countryCode;
            } else if (utils.getLocation().getCountryCode() == null) {
                // Default to Turkey when no country is known.
                number = "TR";
                str = "90";
                code = "";
                z = false;
            } else {
                code = utils.getLocation().getCountryCode();
            }
            // If findCountry returns null, str and number keep their earlier values. Those are
            // null for a guest, or the profile values for a logged-in user whose phone code was
            // empty. The null or leftover values are then stored below.
            if (z) {
                CountryModel country = utils.findCountry(code, "");
                if (country != null) {
                    updatePhoneCountry(country.getPhoneCode(), country.getCode());
                    str = country.getPhoneCode();
                    number = country.getCode();
                }
            }
        }
        if (this.contactInfo == null) {
            this.contactInfo = new ContactInfoModel();
        }
        // The phone code and country are always written back and cached under "CI". This
        // overwrites whatever phone code was cached before.
        this.contactInfo.setPhoneCode(str);
        this.contactInfo.setCountryCodeforPhone(number);
        contactInfoModel = this.contactInfo;
        saveToCache(contactInfoModel, "CI");
    }

    public final void fillInsuranceAddress() {
        InsuranceAddressModel address = this.insuranceSelection.getAddress();
        // A countryId of 0 means no country is chosen yet. The country then comes from the
        // navigation address, and the first country with a matching code wins. Only the country
        // code is set on the address; the countryId stays 0. If nothing matches, the fields stay
        // empty.
        if (address.getCountryId() != 0) {
            this.insuranceCountryInput.setText(address.getCountryName());
            this.cityInput.setText(address.getCityName());
            loadCities(address.getCountryId());
        } else {
            List<CountryModel> countries = AppSession.getInstance().getCountries();
            AddressModel addressModel = NavigationHelper.getInstance().getAddress();
            if (!(addressModel == null || StringUtils.isNullOrEmpty(addressModel.getCountryCode()) || countries == null || countries.size() <= 0)) {
                Iterator<CountryModel> it = countries.iterator();
                while (it.hasNext()) {
                    CountryModel next = it.next();
                    if (next.getCode().equals(addressModel.getCountryCode())) {
                        this.insuranceCountryInput.setText(next.getCountry());
                        address.setCountryCode(addressModel.getCountryCode());
                        loadCities(next.getCountryId());
                        return;
                    }
                }
            }
        }
    }

    public final void buildPassengerTypes() {
        if (utils.getPassengers() == null || utils.getPassengers().size() == 0) {
            // Entries 0, 1 and 2 of the selected passengers list are read as adult, child and
            // infant counts, so the list must hold at least three entries in that order. For
            // example, counts 2, 1 and 0 give [ADULT, ADULT, CHILD].
            for (int i = 0; i < ((PassengerSelectModel) this.tourSelection.getSelectedPassengersList().get(0))
                    .getSelectedCount(); i++) {
                this.passengerTypes.add(EnumPassengerType.ADULT.toString());
            }
            for (int i2 = 0; i2 < ((PassengerSelectModel) this.tourSelection.getSelectedPassengersList().get(1))
                    .getSelectedCount(); i2++) {
                this.passengerTypes.add(EnumPassengerType.CHILD.toString());
            }
            for (int i3 = 0; i3 < ((PassengerSelectModel) this.tourSelection.getSelectedPassengersList().get(2))
                    .getSelectedCount(); i3++) {
                this.passengerTypes.add(EnumPassengerType.INFANT.toString());
            }
            buildPassengerList();
        } else {
            showPassengers();
        }
    }

    public final void resetCouponAndPrice() {
        setCouponApplied(false);
        this.applyCouponButton.setVisibility(View.VISIBLE);
        this.removeCouponButton.setVisibility(View.GONE);
        this.couponCodeInput.setText("");
        this.couponCodeId = -1;
        // The flags are tested in this order and the first true one picks the price source. If
        // none is set, totalPrice keeps its current value, and that value is what gets written to
        // the payment amount.
        if (this.isFlight) {
            this.totalPrice = getTotalPrice2();
        } else if (this.isHotel) {
            this.totalPrice = AppSession.getInstance().getHotelPriceDetail().getTotalAmount();
        } else if (this.isEnsureIrknRequired) {
            this.totalPrice = AppSession.getInstance().getTransferSearchDetail().getTransfer().getPrice();
        } else if (this.genderHidden) {
            this.totalPrice = AppSession.getInstance().getBusSearchDetail().getTotalPrice();
        } else if (this.isDailyTour) {
            this.totalPrice = AppSession.getInstance().getTourSearchDetail().getTotalPrice();
        } else if (this.contactEnabled) {
            this.totalPrice = AppSession.getInstance().getHealthSearchDetail().getPriceDetail().getTotalPrice();
        } else if (this.houseInfoShown) {
            this.totalPrice = AppSession.getInstance().getHouseSearchDetail().getTotalPrice();
        }
        // -1 means no coupon, both here and in couponCodeId above, so the payment no longer
        // carries the removed coupon.
        this.paymentAmount.setCouponCodeId(-1);
        this.paymentAmount.setTotalPaidAmount(this.totalPrice);
        updatePaymentAmount();
        BaseAdapter adapter = this.passengerAdapter2;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void showSeatSelection() {
        this.invoiceCheckBox2.setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.tv_sbus_selected_seats);
        Button button = (AppCompatButton) findViewById(R.id.btn_sbus_change_seat);
        SBusSeatResponseModel seatResponse = AppSession.getInstance().getSBusSeats();
        // The seat key is stored before the random seats are read, so it is recorded even when no
        // random seats are returned.
        this.appSettings.getUserSelection().setSeatKey(seatResponse.getSeatKey());
        List<RandomSeatModel> randomSeats = seatResponse.getRandomSeats();
        int randomSeatCounter = 0;
        if (randomSeats != null && randomSeats.size() > 0) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            for (RandomSeatModel randomSeatModel : randomSeats) {
                if (!StringUtils.isNullOrEmpty(randomSeatModel.getDepartureSeatNo())) {
                    // Only departure seats are counted. That count becomes the seat limit passed
                    // to the seat selection screen.
                    randomSeatCounter++;
                    sb.append(randomSeatModel.getDepartureSeatNo());
                    sb.append(", ");
                }
                if (!StringUtils.isNullOrEmpty(randomSeatModel.getReturnSeatNo())) {
                    sb2.append(randomSeatModel.getReturnSeatNo());
                    sb2.append(", ");
                }
            }
            // Drop the trailing ", " separators.
            StringBuilder sb3 = new StringBuilder(sb.substring(0, sb.length() - 2));
            // A non-empty return seat list switches to the round-trip message. For example, "12,
            // 13, " is trimmed to "12, 13" for each leg.
            if (StringUtils.isNullOrEmpty(sb2.toString())) {
                textView.setText(getString(R.string.msg_sbus_seat_selection_single, sb3.toString()));
            } else {
                StringBuilder sb4 = new StringBuilder(sb2.substring(0, sb2.length() - 2));
                textView.setText(
                        getString(R.string.msg_sbus_seat_selection_round_trip, sb3.toString(), sb4.toString()));
            }
            textView.setVisibility(View.VISIBLE);
        }
        // The change-seat button is shown even when there are no random seats. In that case
        // maxPassengersCount is 0.
        button.setVisibility(View.VISIBLE);
        final int maxPassengersCount = randomSeatCounter;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailAndPassengersInfoActivity.this.getApplicationContext(),
                        IDOSeatSelectActivity.class);
                intent.putExtra("maxPassengersCount", maxPassengersCount);
                // Request code 8 identifies this seat selection result when it comes back to the
                // activity.
                DetailAndPassengersInfoActivity.this.startActivityForResult(intent, 8);
            }
        });
    }
}
