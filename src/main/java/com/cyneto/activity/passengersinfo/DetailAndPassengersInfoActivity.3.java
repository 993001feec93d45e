package com.cyneto.activity.passengersinfo;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.payment.PaymentUserSelectionModel;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemGeneral;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.service.models.yachtDetail.YachtPriceDetailModel;
import com.cyneto.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import core.logic.adapters.PriceDetailAdapter;
import core.logic.managers.AppSession;
import core.logic.managers.DailyTourSelectionManager;
import core.logic.managers.FavoritePassengerIntents;
import core.logic.managers.FlightBookingManager;
import core.logic.managers.HouseManager;
import core.logic.managers.IdoManager;
import core.logic.managers.SearchCriteriaManager;
import core.logic.managers.YachtManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the selected product's details together with the passenger information form.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Overwritten by whichever show method runs. It always holds the total of the product on
     * screen, not a sum across products.
     */
    public double totalPrice;
    public ContactInfoModel contactInfo;
    public TextView meetingPointText;
    public Button continueButton;
    public List<TourPickupPointModel> pickupPoints;
    public RecyclerView recyclerView;
    public TourSearchDetailResponseModel tourSearchDetail;
    public CustomUserModel currentUser;
    public CustomSecurePreferences securePreferences;
    public PaymentAmountModel paymentAmount;
    public InsuranceUserSelectionModel insuranceSelection;
    public LinearLayout contactLayout;
    public TextInputEditText et_insuranceCountry;
    public TextInputEditText et_insuranceCity;
    public TextInputEditText et_insuranceAddress;
    public TextInputEditText et_insuranceZipCode;
    public String selectedValue;
    public ProgressBar loadingBar;
    public AppCompatCheckBox cb_campaign;
    public AppCompatCheckBox invoiceCheckBox;
    public AppCompatCheckBox insuranceCheckBox;
    public boolean fdsEnabled;
    public TextView infoText;
    public ProgressBar progressBar;
    public AppCompatCheckBox invoiceCheckBox2;
    public TextView summaryText;
    public LinearLayout extrasLayout;
    public int selectedIndex;
    public int currentIndex;
    public int lastIndex;
    public TransferUserSelectionModel transferSelection;
    public TransferDetailInfoModel departureTransferInfo;
    public TransferDetailInfoModel returnTransferInfo;
    /**
     * Insurance and invoice choices are saved as false unless this is true, whatever their check
     * boxes show.
     */
    public boolean isFlight = false;
    public boolean houseInfoShown = false;
    public boolean fieldRestrictionsEnabled = false;
    public ArrayList<String> selectedValues = new ArrayList<>();
    public ArrayList<String> guestTypes = new ArrayList<>();
    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    public IdoManager appSettings = IdoManager.getInstance();
    public SearchCriteriaManager searchCriteriaManager = SearchCriteriaManager.getInstance();
    public DailyTourSelectionManager meetingPointManager = DailyTourSelectionManager.getInstance();
    public HouseManager flightSearchManager = HouseManager.getInstance();
    public YachtManager yachtManager = YachtManager.getInstance();

    // Builds the flight warnings text and shows it in the general warnings view.
    public final void buildFlightWarnings() {
        DepartureReturnFlightModel departureFlight = flightPriceDetail.getDepartureFlight();
        DepartureReturnFlightModel returnFlight = flightPriceDetail.getReturnFlight();

        // Append warning to general warning text
        String warningText = "";

        // This check must stay first: it assigns rather than appends, so moving it below another
        // warning would wipe that warning.
        if(!fdsEnabled && FlightBookingManager.getInstance().getSearchCriteria().getStudentCount() > 0) {
            warningText = getString(R.string.warning_flight_student_id_2) + "\n\n";
        }

        // Added for every flight that is not domestic, before any provider-specific warnings, so
        // it always comes after the student warning and before the rest.
        if(!flightPriceDetail.isDomestic())
            warningText += getString(R.string.warning_flight_transit_visa) + "\n\n";

        // True unless both flights exist and their provider keys match ignoring case, so "THY" and
        // "thy" count as the same provider. When it is false, the return block below is skipped
        // entirely and the departure warnings stand for both legs.
        boolean isProviderDifferent = !(departureFlight != null && returnFlight != null && departureFlight.getProviderKey().equalsIgnoreCase(returnFlight.getProviderKey()));
        if (departureFlight != null) {

            // Price detail 0 is read as the departure leg; the size check keeps get(0) from
            // throwing on an empty list.
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 0 && flightPriceDetail.getPriceDetails().get(0).isNonRefundable()) {
                String providerKey = flightPriceDetail.getPriceDetails().get(0).getProviderKey();
                if ("THY".equalsIgnoreCase(providerKey) || "THY DOM".equalsIgnoreCase(providerKey)) {
                    warningText += getString(R.string.warning_flight_nonrefundable_thy) + "\n\n";
                } else {
                    warningText += getString(R.string.warning_flight_nonrefundable) + "\n\n";
                }
            }

            if ("TravelFusion".equalsIgnoreCase(departureFlight.getProviderKey())) {
                warningText += getString(R.string.warning_flight_travel_fusion) + "\n\n";
            }
            if (departureFlight.isCharter() || "Charter".equalsIgnoreCase(departureFlight.getProviderKey())) {
                warningText += getString(R.string.warning_flight_charter_nonrefundable) + "\n\n";
            }

            if ("AtlasJet".equalsIgnoreCase(departureFlight.getProviderKey()) && (
                    flightPriceDetail.getDepClassCode() != null && flightPriceDetail.getDepClassCode().contains("YE"))) {
                warningText += getString(R.string.warning_flight_atlasJet_YE) + "\n\n";
            }

            if (departureFlight.isShowHajUmrahInfo()) {
                warningText += getString(R.string.warning_flight_haj_umrah_info) + "\n\n";
            }
        }

        // Same logic for the return flight unless both flights share the provider
        if (returnFlight != null && isProviderDifferent) {

            // Price detail 1 is read as the return leg, so it needs at least two entries; a
            // one-way price list never adds a non-refundable warning from here.
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 1 && flightPriceDetail.getPriceDetails().get(1).isNonRefundable()) {

                if ("THY".equalsIgnoreCase(returnFlight.getProviderKey()) || "THY DOM".equalsIgnoreCase(returnFlight.getProviderKey())) {
                    // The contains checks keep a warning that the departure leg already added from
                    // appearing twice.
                    if (!warningText.contains(getString(R.string.warning_flight_nonrefundable_thy)))
                        warningText += getString(R.string.warning_flight_nonrefundable_thy) + "\n\n";
                }
                else if (!warningText.contains(getString(R.string.warning_flight_nonrefundable)))
                    warningText += getString(R.string.warning_flight_nonrefundable) + "\n\n";
            }

            if ("TravelFusion".equalsIgnoreCase(returnFlight.getProviderKey())) {
                if (!warningText.contains(getString(R.string.warning_flight_travel_fusion)))
                    warningText += getString(R.string.warning_flight_travel_fusion) + "\n\n";
            }
            if (returnFlight.isCharter() || "Charter".equalsIgnoreCase(returnFlight.getProviderKey())) {
                if (!warningText.contains(getString(R.string.warning_flight_charter_nonrefundable)))
                    warningText += getString(R.string.warning_flight_charter_nonrefundable) + "\n\n";
            }

            // Uses the return class code, while the departure check uses the departure class code;
            // either leg can add this warning on its own.
            if ("AtlasJet".equalsIgnoreCase(returnFlight.getProviderKey()) && (
                    flightPriceDetail.getRetClassCode() != null && flightPriceDetail.getRetClassCode().contains("YE"))) {
                warningText += getString(R.string.warning_flight_atlasJet_YE) + "\n\n";
            }

            if (returnFlight.isShowHajUmrahInfo() && !warningText.contains(getString(R.string.warning_flight_haj_umrah_info)))
                warningText += getString(R.string.warning_flight_haj_umrah_info) + "\n\n";
        }

        // Hide the warnings layout when there is nothing to show
        if(StringUtils.isNullOrEmpty(warningText))
            contactLayout.setVisibility(View.GONE);
        else {
            contactLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_generalWarnings)).setText(warningText.substring(0, warningText.length() - 2));
        }
        // Logged even when the text is empty and the layout was hidden.
        logSection(warningText, "FWI");
    }

    // Insert data to house ui and show
    public final void showHouseDetails() {
        // Set before the null check, so the flag and the visible layout stay on even when no price
        // detail exists and only the no-result message is shown.
        houseInfoShown = true;
        findViewById(R.id.ll_houseDetailInfo).setVisibility(View.VISIBLE);
        HouseUserSelectionModel houseSelection = flightSearchManager.getUserSelection();
        HousePriceDetailModel houseDetail = AppSession.getInstance().getHousePriceDetail();
        if(houseDetail != null) {
            TextView hotelName = (TextView) findViewById(R.id.tv_houseName);
            TextView hotelLocation = (TextView) findViewById(R.id.tv_houseLocation);
            TextView hotelDates = (TextView) findViewById(R.id.tv_houseDates);

            // The house name and city come from the manager's user selection, while dates and
            // price come from the session price detail.
            hotelName.setText(houseSelection.getSelectedHouseName());
            hotelLocation.setText(houseSelection.getSelectedHouseCity());
            hotelDates.setText(String.format("%s - %s - %s %s", houseDetail.getStartDate(),
                    houseDetail.getEndDate(), String.valueOf(houseSelection.getBookingNightCount()),
                        getString(R.string.title_general_night)));

            if (houseDetail.getCancelPolicy() != null) {
                View cancelPolicy = findViewById(R.id.tv_houseCancellationInfo);
                cancelPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.openCancellationPolicy(DetailAndPassengersInfoActivity.this, 3);
                    }
                });
            } else {
                findViewById(R.id.tv_houseCancellationInfo).setVisibility(View.GONE);
            }

            // Order matters in this block: the total and currency go into paymentAmount first,
            // then updatePaymentAmount saves it, then bindScreenData runs on the saved state.
            totalPrice = houseDetail.getTotalPrice();

            // House detail price details
            TextView tourPrice = (TextView) findViewById(R.id.tv_houseTotalPrice);
            tourPrice.setText(String.format("%s %s", priceFormat.format(totalPrice), houseDetail.getCurrency()));

            // Set values to paymentAmount class
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(houseDetail.getCurrency());
            updatePaymentAmount();
            bindScreenData();
        } else {
            showMessage(getString(R.string.warning_general_no_result), true);
        }
    }

    // Shows the insurance address fields and fills them from the insurance selection
    public final void showInsuranceAddress() {
        ((LinearLayout) findViewById(R.id.ll_insuranceAddressView)).setVisibility(View.VISIBLE);
        // Country and city use this activity as click listener, so taps are handled in onClick.
        // Address and zip code are plain text inputs.
        loadingBar = findViewById(R.id.pb_loadingCity);
        et_insuranceCountry = findViewById(R.id.et_insurance_country);
        et_insuranceCity = findViewById(R.id.et_insurance_city);
        et_insuranceCountry.setOnClickListener(this);
        et_insuranceCity.setOnClickListener(this);
        et_insuranceAddress = findViewById(R.id.et_insurance_address);
        et_insuranceZipCode = findViewById(R.id.et_insurance_zipCode);

        // Fill the address fields from the insurance selection
        et_insuranceAddress.setText(insuranceSelection.getAddress().getAddress());
        et_insuranceZipCode.setText(insuranceSelection.getAddress().getZipCode());
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceCountry)).setHint(String.format("%s *", getString(R.string.title_general_country)));
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceCity)).setHint(String.format("%s *", getString(R.string.title_general_city)));
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceAddress)).setHint(String.format("%s *", getString(R.string.title_general_address)));
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceZipCode)).setHint(String.format("%s *", getString(R.string.title_zip_code)));
        // Runs after the hints and the address and zip code text are set, and before
        // bindScreenData.
        fillInsuranceAddress();
        bindScreenData();
    }

    // Stores the entered data and the user's choices, then continues to payment
    public final void continueToPayment() {
        // Stores the guest types and passenger info before opening payment, so they are kept even
        // if the payment screen is left.
        FavoritePassengerIntents.getInstance().store(guestTypes, getApplicationContext());

        securePreferences.storeUserData(navigationHelper.getPassengerInfo(), "P_INFO");

        // Cleared before the amount is saved, so payment always starts from a non-reservation
        // amount.
        paymentAmount.setTicketReservation(false);
        updatePaymentAmount();

        PaymentUserSelectionModel userSelection = new PaymentUserSelectionModel();
        userSelection.setWantCampaign(cb_campaign.isChecked());
        userSelection.setWantInsurance(isFlight && insuranceCheckBox.isChecked());
        userSelection.setWantInvoice(isFlight && invoiceCheckBox.isChecked());
        navigationHelper.savePaymentUserSelection(userSelection);

        // Logged-in users continue with the phone from their profile, others with the contact phone
        if ((navigationHelper.isUserLoggedIn())) {
            // Profile phone first; an empty or null phone falls back to the GSM number. Either way
            // it goes through preparePhone.
            if (!StringUtils.isNullOrEmpty(currentUser.getPhone()))
                navigationHelper.openPayment(this, navigationHelper.preparePhone(currentUser.getPhone()));
            else
                navigationHelper.openPayment(this, navigationHelper.preparePhone(currentUser.getGsm()));
        } else {
            // Guests have no profile, so the mobile phone typed into the contact form is used.
            String phone = contactInfo.getMobilePhone();
            navigationHelper.openPayment(this, navigationHelper.preparePhone(phone));
        }
    }

    // Shows the SBus price details and the seat selection option
    public final void showSBusDetails() {
        SBusSearchDetailResponseModel sBusSearchResponse = AppSession.getInstance().getSBusSearchDetail();

        // Field restrictions are required as well as the response; without them the screen shows
        // the no-result message and keeps the earlier restrictions in the session.
        if (sBusSearchResponse != null && sBusSearchResponse.getFieldRestrictions() != null) {
            AppSession.getInstance().setFieldRestrictions(sBusSearchResponse.getFieldRestrictions());
            logSection((Object) sBusSearchResponse.getFieldRestrictions(), "FREST");

            // Reset the seat selection and store the booking keys
            IDOUserSelectionModel userSelection = appSettings.getUserSelection();
            // An empty seat key clears any seat picked for an earlier search, so a new seat must
            // be chosen for this detail.
            userSelection.setSeatKey("");
            userSelection.setPayOnProvider(sBusSearchResponse.isPayOnProvider());
            userSelection.setGuid(sBusSearchResponse.getGuid());
            userSelection.setPriceDetailKey(sBusSearchResponse.getPriceDetailKey());

            LinearLayout ll_sBus_choose_seat_view = (LinearLayout) findViewById(R.id.ll_sBus_seat_select_view);
            ll_sBus_choose_seat_view.setVisibility(View.VISIBLE);
            invoiceCheckBox2 = (AppCompatCheckBox)findViewById(R.id.cb_sbus_choose_seat);
            invoiceCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Seat selection turns the passenger view off. If seat selection is not
                    // allowed, the box is unchecked again right away, so it only stays checked
                    // when allowed.
                    if(isChecked && isSeatSelectionAllowed(DetailAndPassengersInfoActivity.this)) {
                        setPassengerViewEnabled(DetailAndPassengersInfoActivity.this, false);
                    } else {
                        getSeatCheckBox(DetailAndPassengersInfoActivity.this).setChecked(false);
                    }
                }
            });

            // SBUS details price details
            TextView tv_sBusTotalPrice = (TextView) findViewById(R.id.tv_sBusTotalPrice);
            // A round trip is the sum of both legs shown in the departure currency. Example: 150
            // departure plus 120 return gives 270.
            totalPrice = sBusSearchResponse.getPriceDetail().getTotalPrice();
            if (sBusSearchResponse.getReturnPriceDetail() != null) {
                totalPrice += sBusSearchResponse.getReturnPriceDetail().getTotalPrice();
            }
            tv_sBusTotalPrice.setText(String.format("%s %s", priceFormat.format(totalPrice), sBusSearchResponse.getPriceDetail().getCurrency()));

            // Set values to paymentAmount class
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(sBusSearchResponse.getPriceDetail().getCurrency());
            updatePaymentAmount();

            // Departure and return sections of the price detail list
            ArrayList<Item> flightPriceDetailList = new ArrayList<Item>();

            // Dates come as dd/MM/yyyy HH:mm and are shown with month and day names
            SimpleDateFormat hUtcFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
            SimpleDateFormat hTimeZoneFormat = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);

            String sBusDepartureDateStr = sBusSearchResponse.getPriceDetail().getDepartureDate();
            if (!StringUtils.isNullOrEmpty(sBusDepartureDateStr)) {
                try {
                    Date sBusDepartureDate = hUtcFormat.parse(sBusDepartureDateStr);
                    sBusDepartureDateStr = hTimeZoneFormat.format(sBusDepartureDate);
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                    Crashlytics.logException(parseException);
                }
            }
            // Each leg is a header row followed by its price detail row. The list order is
            // departure header, departure detail, then the same pair for the return.
            SectionItemGeneral departureSection = new SectionItemGeneral(getString(R.string.title_general_departure),
                                                            sBusDepartureDateStr, "", "blue_menu_color");
            flightPriceDetailList.add(departureSection);
            flightPriceDetailList.add(sBusSearchResponse.getPriceDetail());

            // Store the departure price detail in the user selection
            userSelection.setDeparturePriceDetail(sBusSearchResponse.getPriceDetail());

            // Return departures if available
            if (sBusSearchResponse.getReturnPriceDetail() != null) {
                // The return date is converted the same way; a null or empty date skips the parse
                // and is shown as it is.
                String sBusReturnDateStr = sBusSearchResponse.getReturnPriceDetail().getDepartureDate();
                if (!StringUtils.isNullOrEmpty(sBusReturnDateStr))
                    try {
                        Date sBusReturnDate = hUtcFormat.parse(sBusReturnDateStr);
                        sBusReturnDateStr = hTimeZoneFormat.format(sBusReturnDate);
                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                        Crashlytics.logException(parseException);
                    }
                SectionItemGeneral returnSection = new SectionItemGeneral(getString(R.string.title_general_return),
                        sBusReturnDateStr, "", "orange_cyneto_color");
                flightPriceDetailList.add(returnSection);
                flightPriceDetailList.add(sBusSearchResponse.getReturnPriceDetail());

                // Store the return price detail in the user selection
                userSelection.setReturnPriceDetail(sBusSearchResponse.getReturnPriceDetail());
            }

            // Logged after both price details are stored, so the log holds the final selection.
            logSection(userSelection, "IDOUS");

            PriceDetailAdapter adapter = new PriceDetailAdapter(getApplicationContext(), R.layout.listitem_ido_price_detail, flightPriceDetailList);
            ListView list_sBusDetail = (ListView) findViewById(R.id.lv_sBusDetail);
            list_sBusDetail.setAdapter(adapter);
            HelperScrollView.getListViewSize(list_sBusDetail);
            ((LinearLayout) findViewById(R.id.ll_sbusDetailInfo)).setVisibility(View.VISIBLE);
            bindScreenData();
        } else {
            showMessage(getString(R.string.warning_general_no_result), true);
        }
    }

    // Fills the tour detail views and shows them
    public final void showTourDetails() {
        tourSearchDetail = AppSession.getInstance().getTourSearchDetail();
        // Both the tour detail and its field restrictions must exist; otherwise the no-result
        // message is shown.
        if (tourSearchDetail != null && tourSearchDetail.getFieldRestrictions() != null) {
            DailyTourUserSelectionModel tourSelection = meetingPointManager.getUserSelection();

            // Clear pickup point number and pickup point to update new pickup point
            tourSelection.setPickUpPointId(0);
            meetingPointManager.setSelectedHotel((HotelAutoCompleteList) null);
            tourSelection.setMeetingPoint("");
            // Compared ignoring case. Package tours show a start to end range and the package
            // description; other tours show only the start date.
            boolean isPackage = tourSelection.getTourSaleType().equalsIgnoreCase("PACKAGE");

            ((TextView) findViewById(R.id.tv_tourName)).setText(tourSearchDetail.getTourName());
            TextView tourDate = (TextView) findViewById(R.id.tv_tourDate);
            if (tourSearchDetail.getStartDate() != null) {
                String sDate = tourSearchDetail.getStartDate();
                if (isPackage)
                    sDate += " - " + tourSearchDetail.getEndDate();
                tourDate.setText(sDate);
                // The shown date string, including the range for packages, is stored as the tour
                // date. With no start date, the text and the stored date are left as they were.
                tourSelection.setTourDate(sDate);
            }

            // Show package tour details if tour is package tour
            if (isPackage) {
                LinearLayout ll_packageTourDetail = (LinearLayout) findViewById(R.id.ll_packageTourDetail);
                TextView tv_packageTourDetail = (TextView) findViewById(R.id.tv_tourDetail);

                ll_packageTourDetail.setVisibility(View.VISIBLE);
                tv_packageTourDetail.setText(tourSelection.getTourPriceDescription());
            }

            // Select layout where there is show cancellation info option
            LinearLayout ll_cancellationInfo = (LinearLayout) findViewById(R.id.ll_cancellationInfo);
            ll_cancellationInfo.setOnClickListener(this);
            // The cancellation row still gets the click listener when hidden; it is only reachable
            // when a cancel policy exists.
            ll_cancellationInfo.setVisibility(tourSearchDetail.getCancelPolicy() != null ? View.VISIBLE : View.GONE);
            meetingPointText = (TextView) findViewById(R.id.tv_tourMeetingPoint);
            LinearLayout ll_meetingPointsView = (LinearLayout) findViewById(R.id.ll_meetingPointsView);
            LinearLayout ll_chooseMeetingPoint = (LinearLayout) findViewById(R.id.ll_chooseMeetingPoint);
            ll_chooseMeetingPoint.setOnClickListener(this);

            // Select TextView where to show total tour price
            TextView tourPrice = (TextView) findViewById(R.id.tv_tourTotalPrice);
            totalPrice = tourSearchDetail.getTotalPrice();
            tourPrice.setText(String.format("%s %s", priceFormat.format(totalPrice), tourSearchDetail.getCurrency()));

            // Set values to paymentAmount class
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(tourSearchDetail.getCurrency());
            updatePaymentAmount();

            // Keep the pickup points for the meeting point selection
            pickupPoints = tourSearchDetail.getPickupPoints();
            // Stored on the manager as well as in this activity so the meeting point selection can
            // read the same list.
            meetingPointManager.setPickupPoints(pickupPoints);

            // if there are no pickup points, hide pickup point selection layout
            if (tourSearchDetail.getPickupType() == 0 || pickupPoints == null || pickupPoints.size() <= 0)
                ll_meetingPointsView.setVisibility(View.GONE);
            else
                ll_meetingPointsView.setVisibility(View.VISIBLE);

            // Show tour details as it is ready
            ((LinearLayout) findViewById(R.id.ll_tourDetailInfo)).setVisibility(View.VISIBLE);
            bindScreenData();
        } else {
            showMessage(getString(R.string.warning_general_no_result), true);
        }
    }

    // Fills the yacht detail views and shows them
    public final void showYachtDetails() {
        // Set and the layout made visible before the null check, so both stay on even when the
        // no-result message is shown.
        fieldRestrictionsEnabled = true;
        findViewById(R.id.ll_yachtDetailInfo).setVisibility(View.VISIBLE);
        YachtUserSelectionModel yachtSelection = yachtManager.getUserSelection();
        YachtPriceDetailResponse yachtDetailResponse = AppSession.getInstance().getYachtPriceDetail();
        if (yachtDetailResponse != null && yachtDetailResponse.getFieldRestrictions() != null) {
            YachtPriceDetailModel yachtDetail = yachtDetailResponse.getPriceDetail();
            // Stored in the session before the views are filled, so anything reading the
            // restrictions after this method sees the yacht ones.
            AppSession.getInstance().setFieldRestrictions(yachtDetailResponse.getFieldRestrictions());
            logSection((Object) yachtDetailResponse.getFieldRestrictions(), "FREST");
            TextView yachtName = (TextView) findViewById(R.id.tv_yachtName);
            TextView reservationDateAndNightCount = (TextView) findViewById(R.id.tv_reservation_date);
            TextView yachtPax = (TextView) findViewById(R.id.tv_yacht_pax);

            yachtName.setText(yachtDetail.getYachtName());
            yachtPax.setText(String.format("%s %s", String.valueOf(yachtDetail.getPax()),
                    getString(R.string.title_hotel_people)));

            // Zero nights shows its own text instead of "0" plus the night title. Example: 3
            // nights shows "3" followed by the night title.
            String stayingDayInfo = (yachtSelection.getBookingNightCount() == 0) ? getString(R.string.title_general_yacht_zero_night) :
                    String.format("%s %s", String.valueOf(yachtSelection.getBookingNightCount()),
                            getString(R.string.title_general_night));

            reservationDateAndNightCount.setText(String.format("%s - %s / %s", yachtDetail.getStartDate(),
                    yachtDetail.getEndDate(), stayingDayInfo));
            if (yachtDetail.getCancelPolicy() != null) {
                View cancelPolicy = findViewById(R.id.tv_yachtCancellationInfo);
                cancelPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.openCancellationPolicy(DetailAndPassengersInfoActivity.this, 4);
                    }
                });
            } else {
                findViewById(R.id.tv_yachtCancellationInfo).setVisibility(View.GONE);
            }
            totalPrice = yachtDetail.getTotalPrice();
            TextView yachtPrice = (TextView) findViewById(R.id.tv_yachtTotalPrice);
            yachtPrice.setText(String.format("%s %s", priceFormat.format(totalPrice), yachtDetail.getCurrency()));

            // Set values to paymentAmount class
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(yachtDetail.getCurrency());
            updatePaymentAmount();
            bindScreenData();
        } else {
            showMessage(getString(R.string.warning_general_no_result), true);
        }
    }

    // Passes the current payment amount to the navigation helper
    public final void updatePaymentAmount() {
        // Called after each change to paymentAmount in this class so the navigation helper holds
        // the latest total, currency and reservation flag.
        navigationHelper.savePaymentAmount(getApplicationContext(), paymentAmount);
    }
}
