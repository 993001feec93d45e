package com.cyneto.activity.passengersinfo;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.R;
import com.cyneto.activity.favoritepassengers.FavoritePassengerListActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.enums.EnumTransferPointTypes;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.cyneto.service.models.insuranceProducts.ProductType;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.core.config.fields.FieldRestrictionLoader;
import app.core.dialogs.info.MoneyTransferInfoDialog;
import app.core.session.AppSession;
import app.core.session.AppSettings;
import app.core.session.DailyTourSelectionManager;
import app.core.session.FavoritePassengerIntents;
import app.core.session.FlightBookingManager;
import app.core.session.HotelSearchSession;
import app.core.session.HouseManager;
import app.core.session.InsuranceSelectionManager;
import app.core.session.SelectionManager;
import app.core.storage.keys.StorageKeys;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    public PassengerAdapter passengerAdapter;
    public TextInputEditText fromAirportFlightTimeInput;
    public int passengerIndex;
    public TextInputEditText toAirportFlightTimeInput;
    public double totalPrice;
    public TextInputEditText returnToAirportFlightNoInput;
    public TextInputEditText returnToAirportFlightTimeInput;
    public ImageView countryFlag;
    public TextInputEditText returnFromAirportFlightNoInput;
    public TextInputEditText returnFromAirportFlightTimeInput;
    public TextInputEditText phoneInput;
    public ContactInfoModel contactInfo;
    public List<TourPickupPointModel> pickupPoints;
    public RecyclerView passengersRecyclerView;
    public TourSearchDetailResponseModel tourSearchDetail;
    public CustomUserModel currentUser;
    public int selectedPickupIndex;
    public PaymentAmountModel paymentAmount;
    public InsuranceUserSelectionModel insuranceSelection;
    public TextInputEditText insuranceCountryInput;
    public TextInputEditText cityInput;
    public TextInputEditText addressInput;
    public TextInputEditText insuranceZipCodeInput;
    public String countryCode;
    public ArrayList<String> cityNames;
    public AppCompatCheckBox insuranceCheckBox;
    public boolean fdsEnabled;
    public LinearLayout contentLayout;
    public TextView totalPriceView;
    public boolean autoFillEnabled;
    public TextInputEditText billPersonNameInput;
    public TextView contactView;
    public TextInputEditText billPersonIdentityInput;
    public TextInputEditText billPersonAddressInput;
    public TextInputEditText companyNameInput;
    public TextInputEditText companyTaxOfficeInput;
    public TextInputEditText billTaxIdInput;
    public TextInputEditText companyAddressInput;
    public LinearLayout passengerListView;
    public int childCount;
    public int infantCount;
    public TransferUserSelectionModel transferSelection;
    public TransferDetailInfoModel transferDetail2;
    public TextInputEditText fromAirportFlightNoInput;
    public TextInputEditText toAirportFlightNoInput;
    public boolean isFlight = false;
    public boolean isHotel = false;
    public boolean isEnsureIrknRequired = false;
    public boolean genderHidden = false;
    public boolean isDailyTour = false;
    public boolean insuranceEnabled = false;
    public boolean fieldRestrictionsEnabled = false;
    public boolean isSBusSeats = false;
    public boolean contactEnabled = false;
    public ArrayList<String> passengerTypes = new ArrayList<>();
    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    public AppSettings appSettings = AppSettings.getInstance();
    public HotelSearchSession billingManager = HotelSearchSession.getInstance();
    public SelectionManager transferManager = SelectionManager.getInstance();
    public DailyTourSelectionManager meetingPointManager = DailyTourSelectionManager.getInstance();
    public int checkedPickupItem = -1;
    public InsuranceSelectionManager insuranceHolder = InsuranceSelectionManager.getInstance();
    public HouseManager flightSearchManager = HouseManager.getInstance();
    public boolean couponExpandedFlag = false;


    /**
     * Focus forces the soft keyboard visible. Losing focus does not hide it.
     */
    public class SoftInputFocusListener implements View.OnFocusChangeListener {
        public SoftInputFocusListener() {}

        @Override public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    /**
     * Types are added in a fixed order: adults, children, infants, then older, student, young and
     * military. The adapter rows follow this order. This appends to passengerTypes and never
     * clears it. When passengers already exist, they are loaded instead and no types are built.
     */
    public final void buildPassengerTypesForFlight() {
        int adultCount, childCount, youngCount, olderCount, studentCount, infantCount, militaryCount;

        if(DateUtils.getPassengers() == null || DateUtils.getPassengers().size() == 0) {
            // The stored counts under "FDAC", "FDCC" and "FDIC" give only adult, child and infant.
            // The other categories stay 0 and their loops are skipped.
            if(fdsEnabled){
                adultCount = getIntValue("FDAC");
                childCount = getIntValue("FDCC");
                infantCount = getIntValue("FDIC");

                youngCount = 0;
                olderCount = 0;
                studentCount = 0;
                militaryCount = 0;
            }else{
                FlightUserSelectionModel selectedFlight = FlightBookingManager.getInstance().getUserSelection();

                adultCount = selectedFlight.getAdultCount();
                childCount = selectedFlight.getChildCount();
                infantCount = selectedFlight.getInfantCount();

                olderCount = selectedFlight.getOlderCount();
                studentCount = selectedFlight.getStudentCount();
                youngCount = selectedFlight.getYoungCount();
                militaryCount = selectedFlight.getMilitaryCount();
            }

            for (int i = 0; i < adultCount; i++) {
                passengerTypes.add(EnumPassengerType.ADULT.toString());
            }

            for (int i = 0; i < childCount; i++) {
                passengerTypes.add(EnumPassengerType.CHILD.toString());
            }

            for (int i = 0; i < infantCount; i++) {
                passengerTypes.add(EnumPassengerType.INFANT.toString());
            }

            if(!fdsEnabled) {
                for (int i = 0; i < olderCount; i++) {
                    passengerTypes.add(EnumPassengerType.OLDER.toString());
                }

                for (int i = 0; i < studentCount; i++) {
                    passengerTypes.add(EnumPassengerType.STUDENT.toString());
                }

                for (int i = 0; i < youngCount; i++) {
                    passengerTypes.add(EnumPassengerType.YOUNG.toString());
                }

                for (int i = 0; i < militaryCount; i++) {
                    passengerTypes.add(EnumPassengerType.MILITARY.toString());
                }
            }

            populatePassengerAdapter();
        }
        else{
            loadExistingPassengers();
        }
    }

    /**
     * Same pattern as the flight version, but with adults and children only, taken from the hotel
     * search parameters.
     */
    public final void buildPassengerTypesFromUser() {
        if(DateUtils.getPassengers() == null || DateUtils.getPassengers().size() == 0) {
            for (int i = 0; i < billingManager.getSearchParams().getTotalAdultCount(); i++) {
                passengerTypes.add(EnumPassengerType.ADULT.toString());
            }

            for (int i = 0; i < billingManager.getSearchParams().getTotalChildCount(); i++) {
                passengerTypes.add(EnumPassengerType.CHILD.toString());
            }

            populatePassengerAdapter();
        }
        else{
            loadExistingPassengers();
        }
    }

    /**
     * Runs only when no passengers exist. Every passenger is created as an adult, and the adult
     * restrictions are loaded once and given to all of them.
     */
    public final void createEmptyPassengers() {
        if(DateUtils.getPassengers() == null || DateUtils.getPassengers().size() == 0) {
            int totalPassenger = flightSearchManager.getSearchModel().getNumberOfPassenger();
            String personType = EnumPassengerType.ADULT.toString();
            FieldRestrictionLoader loader = new FieldRestrictionLoader(personType, getApplicationContext());
            List<FieldRestriction> fieldRestrictions = loader.load();

            for (int i = 0; i < totalPassenger; i++) {
                PassengerModel passengerInfo = new PassengerModel();
                passengerInfo.setPersontype(personType);
                passengerInfo.setFieldRestriction(fieldRestrictions);

                DateUtils.getPassengers().add(passengerInfo);
            }
        }
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_person_info);
    }


    /**
     * Checks run in a fixed order and the first failure returns, so the user sees one message at a
     * time. Field restriction checks and the contact check show their own messages.
     * loadFlightDetails runs first so the canBook check sees the current price detail.
     */
    public final boolean validateInputs() {
        loadFlightDetails();

        if (isFlight && !flightPriceDetail.isCanBook()) {
            showMessage(getString(R.string.error_flight_can_not_book), false);
            return false;
        }

        if (!validatePassengerFieldRestrictions())
            return false;

        if (isEnsureIrknRequired && !validateTransferFields()) {
            showMessage(getString(R.string.warning_transfer_fill_flight_info), false);
            return false;
        }

        if (!validatePassengerNames()) {
            showMessage(getString(R.string.error_invalid_passenger_name), false);
            return false;
        }

        if (!validateContact())
            return false;

        if (isDailyTour) {
            // Pickup type 1 treats index 0 as "nothing chosen". Type 2 uses the meeting point held
            // in DailyTourSelectionManager. Both checks apply only when pickup points exist.
            if (tourSearchDetail.getPickupType() == 1 && selectedPickupIndex == 0 &&
                    (pickupPoints != null && pickupPoints.size() > 0)) {
                showMessage(getString(R.string.warning_select_pickup_point), false);
                return false;
            }

            if (tourSearchDetail.getPickupType() == 2 && meetingPointManager.getSelectedPickupPoint() == null &&
                    (pickupPoints != null && pickupPoints.size() > 0)) {
                showMessage(getString(R.string.warning_select_pickup_point), false);
                return false;
            }
        }

        if (insuranceEnabled && (StringUtils.isNullOrEmpty(readText(insuranceCountryInput)) ||
                StringUtils.isNullOrEmpty(readText(cityInput)) ||
                StringUtils.isNullOrEmpty(readText(addressInput)) ||
                StringUtils.isNullOrEmpty(readText(insuranceZipCodeInput)))) {
            showMessage(getString(R.string.error_mandatory_message), false);
            return false;
        }

        // Billing type "P" needs the person fields and "C" needs the company fields. Any other
        // value skips billing checks. Text of only spaces is not equal to "", so it counts as
        // filled.
        if (isHotel && billingManager.getSearchParams().getBillingPersonOrCompany() != null) {
            if (billingManager.getSearchParams().getBillingPersonOrCompany().equals("P")) {
                if (readText(billPersonNameInput).equals("")
                        || readText(billPersonIdentityInput).equals("")
                        || readText(billPersonAddressInput).equals("")) {
                    showMessage(getString(R.string.error_mandatory_message), false);
                    return false;
                }
            } else if (billingManager.getSearchParams().getBillingPersonOrCompany().equals("C")) {
                if (readText(companyNameInput).equals("")
                        || readText(billTaxIdInput).equals("")
                        || readText(companyTaxOfficeInput).equals("")
                        || readText(companyAddressInput).equals("")) {
                    showMessage(getString(R.string.error_mandatory_message), false);
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean validatePassengerNames() {
        Matcher alphaNumericMatcher;
        Matcher alphaNumericMatcherSurname;
        // matches() requires the whole name to be letters from this set or spaces. Digits, hyphens
        // and apostrophes fail, and an empty name fails because of "+". The pattern is compiled
        // once per call, outside the loop.
        Pattern alphaNumericPattern = Pattern.compile("[a-zA-ZğüşöçıİĞÜŞÖÇ ]+");

        for (PassengerModel passengerInfo : DateUtils.getPassengers()) {
            alphaNumericMatcher = alphaNumericPattern.matcher(passengerInfo.getName());
            alphaNumericMatcherSurname = alphaNumericPattern.matcher(passengerInfo.getSurname());

            if (!alphaNumericMatcher.matches() || !alphaNumericMatcherSurname.matches())
                return false;
        }
        return true;
    }

    public final boolean validateContact() {
        // A missing contact model, phone or email returns early, so the checks below can read
        // them.
        if(contactInfo == null || StringUtils.isNullOrEmpty(contactInfo.getMobilePhone()) || StringUtils.isNullOrEmpty(contactInfo.getEmail())) {
            showMessage(getString(R.string.error_mandatory_message), false);
            return false;
        }

        if (!VerificationUtils.isValidEmailAddress(contactInfo.getEmail())) {
            showMessage(getString(R.string.error_invalid_email_format), false);
            return false;
        }

        // Phone rules, checked together with a single error message: the stored number may be at
        // most 19 characters, the typed text must be at least 7 characters, and a phone code must
        // be set. Code "90" needs exactly 10 digits after digitsOnly, and codes "7" and "380"
        // allow at most 15. For example, "(532) 123 45 67" gives 10 digits and passes for "90".
        // Other codes get only the length checks.
        if (contactInfo.getMobilePhone().length() > 19
                || readText(phoneInput).length() < 7
                || contactInfo.getPhoneCode() == null ||
                (contactInfo.getPhoneCode().equals("90") && DateUtils.digitsOnly(readText(phoneInput)).length() != 10) ||
                ((contactInfo.getPhoneCode().equals("7") || contactInfo.getPhoneCode().equals("380")) &&
                        (DateUtils.digitsOnly(readText(phoneInput)).length() > 15))) {
            showMessage(getString(R.string.error_invalid_phone_format), false);
            return false;
        }
        return true;
    }

    /**
     * Mandatory fields go through validateField. Optional fields are still checked through
     * validateVisibility when visible. Hidden optional fields are skipped. The first failure stops
     * the loop.
     */
    public final boolean validatePassengerFieldRestrictions() {
        for (PassengerModel passengerInfo : DateUtils.getPassengers()) {
            for (FieldRestriction field : passengerInfo.getFieldRestriction()) {
                if (field.isMandatory()) {
                    if (!validateField(passengerInfo, field))
                        return false;
                } else {
                    if (field.isVisibility() && !validateVisibility(passengerInfo, field))
                        return false;
                }
            }
        }
        return true;
    }

    public final boolean validateTransferFields() {
        boolean isValid = true;

        // With an airport pickup, only the outbound "from airport" flight number and time are
        // required. The "to airport" inputs are checked only when the pickup is not an airport.
        if (transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            if (StringUtils.isNullOrEmpty(fromAirportFlightNoInput.getText().toString())
                    || StringUtils.isNullOrEmpty(fromAirportFlightTimeInput.getText().toString()))
                return false;

        } else if (transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            if (StringUtils.isNullOrEmpty(toAirportFlightNoInput.getText().toString())
                    || StringUtils.isNullOrEmpty(toAirportFlightTimeInput.getText().toString()))
                return false;
        }
        // A return date means a return leg, and the same pickup-first rule decides which pair of
        // return inputs must be filled.
        if (transferSelection.getToDate() != null) {
            if (transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                if (StringUtils.isNullOrEmpty(returnFromAirportFlightNoInput.getText().toString())
                        || StringUtils.isNullOrEmpty(returnFromAirportFlightTimeInput.getText().toString()))
                    return false;
            } else if (transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                if (StringUtils.isNullOrEmpty(returnToAirportFlightNoInput.getText().toString())
                        || StringUtils.isNullOrEmpty(returnToAirportFlightTimeInput.getText().toString()))
                    return false;
            }
        }

        return isValid;
    }

    public final void showCityDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_general_city);
        alertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen city is written to both the address model and the city input so the
                // two stay in sync.
                String strName = (String) DetailAndPassengersInfoActivity.getCityNames(DetailAndPassengersInfoActivity.this).get(which);
                DetailAndPassengersInfoActivity.getAddressOwner(DetailAndPassengersInfoActivity.this).getAddress().setCityName(strName);
                DetailAndPassengersInfoActivity.getCityInput(DetailAndPassengersInfoActivity.this).setText(strName);
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog cityDialog = alertDialog.create();
        cityDialog.show();
    }

    // Pads single-digit values with a leading zero
    public static String twoDigits(int value) {
        // For example, 7 becomes "07". Values of 10 and above are returned unchanged.
        if (value >= 10) {
            return String.valueOf(value);
        }
        return "0" + value;
    }

    public final void restoreTransferState(Bundle savedInstanceState) {
        // Setting this flag makes validateInputs require the transfer flight inputs.
        isEnsureIrknRequired = true;

        if (savedInstanceState != null) {
            // The restored selection is pushed back into the transfer manager, and the search
            // detail into AppSession, so code reading those singletons sees the same state after
            // recreation.
            TransferUserSelectionModel selection = (TransferUserSelectionModel) getSavedState(StorageKeys.TRANSFER_USER, "TD");
            if (selection != null) {
                transferSelection = selection;
                transferManager.saveTransfer(selection);
            }

            TransferSearchDetail detail = (TransferSearchDetail) getSavedState(StorageKeys.TRANSFER_SEARCH, "TSD");
            if (detail != null) {
                AppSession.getInstance().setTransferSearchDetail(detail);
            }
        } else {
            transferSelection = transferManager.getTransfer();
        }
        // Must run after transferSelection is assigned in either branch.
        setupTransferDetails();
    }



    public void showInsuranceResult(boolean isSuccess) {
        // The progress indicator is hidden before either branch, so a failure still dismisses it.
        this.hideProgress();

        if (isSuccess) {
            insuranceSelection = insuranceHolder.getSelection();

            totalPrice = insuranceSelection.getTotalPaidAmount();
            String totalAmountText = String.format("%s : %s %s",
                    getString(R.string.title_insurance_total_amount),
                    priceFormat.format(totalPrice), insuranceSelection.getTotalPaidCurrency());

            // The insurance total is written to paymentAmount before the dialog opens. Choosing
            // "update" closes the dialog but leaves the amount applied.
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(insuranceSelection.getTotalPaidCurrency());
            updatePaymentAmount();

            String insuranceTitle;
            // Any product type other than TRAVEL gets the cancellation title.
            if (insuranceSelection.getProductType().equals(ProductType.TRAVEL)) {
                insuranceTitle = getString(R.string.title_insurance_standart_travel);
            } else {
                insuranceTitle = getString(R.string.title_insurance_cancellation_travel);
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailAndPassengersInfoActivity.this);
            alertDialog.setTitle(insuranceTitle);
            alertDialog.setMessage(totalAmountText);
            // The dialog cannot be dismissed by back or outside touch, so the user must choose
            // continue or update.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getString(R.string.action_title_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DetailAndPassengersInfoActivity activity = DetailAndPassengersInfoActivity.this;
                    // The address owner is saved under "I_DESTINATION" before the payment service
                    // request, so it is stored first.
                    activity.saveObject(DetailAndPassengersInfoActivity.getAddressOwner(activity), "I_DESTINATION");
                    DetailAndPassengersInfoActivity.requestVposService(DetailAndPassengersInfoActivity.this);
                }
            });

            alertDialog.setNegativeButton(getString(R.string.action_title_update), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog hotelDialog = alertDialog.create();
            hotelDialog.show();

        } else {
            showApiError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }


    public final void showPassengerInfoDialog(int position) {
        new MoneyTransferInfoDialog(this).show(position);
    }

    public final void pickFavoritePassenger(int position) {
        // The index is stored here because the result arrives later in applyFavoritePassenger,
        // which writes to this position.
        this.passengerIndex = position;
        Intent intent = new Intent(this, FavoritePassengerListActivity.class);
        intent.putExtra("forSelection", true);
        // Request code 3 identifies this selection result, and "forSelection" asks the list to
        // return a passenger.
        startActivityForResult(intent, 3);
    }

    public final void confirmAutoFill(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getResources().getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passenger types are rebuilt before the autofill flag is saved under "USERMODEL"
                // and before autofill is applied. Choosing no does nothing and stores no
                // preference.
                DetailAndPassengersInfoActivity.buildPassengerTypes(DetailAndPassengersInfoActivity.this);

                DetailAndPassengersInfoActivity.getCurrentUser(DetailAndPassengersInfoActivity.this).setAutoFill(true);
                DetailAndPassengersInfoActivity.getSecurePreferences(DetailAndPassengersInfoActivity.this)
                        .storeUserData(DetailAndPassengersInfoActivity.getCurrentUser(DetailAndPassengersInfoActivity.this),
                        "USERMODEL");
                DetailAndPassengersInfoActivity.applyAutoFill(DetailAndPassengersInfoActivity.this);
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        alertDialog.show();
    }

    public final void restoreFlightState(Bundle savedInstanceState) {
        // Setting this flag enables the canBook check in validateInputs and the flight-only mile
        // copy in applyFavoritePassenger.
        isFlight = true;
        if (savedInstanceState != null) {
            // The restored price detail is written back to AppSession so the session and this
            // activity hold the same object.
            flightPriceDetail = (FlightPriceDetailResponseModel) getSavedState(StorageKeys.FLIGHT_PRICE, "FPD");
            AppSession.getInstance().setFlightPriceDetail(flightPriceDetail);
        } else {
            flightPriceDetail = AppSession.getInstance().getFlightPriceDetail();
        }
        FlightBookingManager.getInstance().init(getApplicationContext());
        setupInvoiceViews();
    }


    public final void applyFavoritePassenger(Intent data) {
        FavoritePassengerModel favPerson = FavoritePassengerIntents.fromIntent(data);
        if (favPerson != null) {
            PassengerModel passenger;

            if (DateUtils.getPassengers().size() > passengerIndex && DateUtils.getPassengers().get(passengerIndex) != null){
                passenger = DateUtils.getPassengers().get(passengerIndex);
            }
            else{
                passenger = new PassengerModel();
            }

            // A null name or surname becomes "". Non-null values pass through
            // StringUtils.encodeEnglish.
            if (favPerson.getName() != null)
                passenger.setName(StringUtils.encodeEnglish(favPerson.getName(), true));
            else
                passenger.setName("");
            if (favPerson.getSurname() != null)
                passenger.setSurname(StringUtils.encodeEnglish(favPerson.getSurname(), true));
            else
                passenger.setSurname("");

            // Each favorite field is copied only if this passenger's restrictions include it.
            // Otherwise it is cleared, so values from an earlier booking with other fields do not
            // carry over.
            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
                // A birthdate is copied only if validateBirthdate accepts it. Otherwise it is
                // cleared.
                if (validateBirthdate(favPerson.getBirthdate(), false))
                    passenger.setBirthdate(favPerson.getBirthdate());
                else
                    passenger.setBirthdate("");
            } else {
                passenger.setBirthdate("");
            }


            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.tcNo.toString()))
                passenger.setIdNo(favPerson.getIdNo());
            else
                passenger.setIdNo("");

            // irsaNo also writes to idNo. When tcNo is absent, idNo was just cleared above and is
            // restored here.
            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.irsaNo.toString()))
                passenger.setIdNo(favPerson.getIdNo());

            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.passportNo.toString()))
                passenger.setPassportNo(favPerson.getPassportNo());
            else
                passenger.setPassportNo("");

            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString()))
                passenger.setPassportEndDate(favPerson.getPassportEndDate());
            else
                passenger.setPassportEndDate("");

            // When the nationality restriction is present but the favorite has no country, the
            // passenger's current country is left as is. When the restriction is absent, only the
            // code is cleared and the country name is kept.
            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
                if (favPerson.getPassportCitizenshipCountry() != null) {

                    passenger.setPassportCitizenshipCountryCode(favPerson.getPassportCitizenshipCountry());
                    CountryModel country = DateUtils.findCountry(favPerson.getPassportCitizenshipCountry(),"");
                    if (country != null)
                        passenger.setPassportCitizenshipCountryName(country.getCountry());
                }
            } else {
                passenger.setPassportCitizenshipCountryCode("");
            }
            // When gender is hidden, the passenger's existing gender is kept.
            if (!genderHidden)
                passenger.setGender(favPerson.getGender());

            if (isFlight) {
                // Mile cards are copied only for flights, only when the favorite has a list, and
                // only when the mile restriction is present.
                if (favPerson.getMilesList() != null && FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.mile.toString())) {
                    assignMileCards(favPerson.getMilesList(), passenger);
                }
            }

            // The edited passenger is written back at the stored index. clearNameFocus runs before
            // the row is refreshed.
            DateUtils.getPassengers().set(passengerIndex, passenger);

            clearNameFocus();
            refreshPassenger(passengerIndex);
        }
    }

}
