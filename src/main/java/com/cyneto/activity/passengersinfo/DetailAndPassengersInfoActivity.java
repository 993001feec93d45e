package com.cyneto.activity.passengersinfo;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.sBusSeats.RandomSeatModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.common.restrictions.FieldRestrictionLoader;
import app.core.managers.AppSession;
import app.core.managers.BillingInfoManager;
import app.core.managers.BookingSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.InsuranceSelectionManager;
import app.core.managers.NavigationHelper;
import app.core.managers.PaymentSession;
import app.core.managers.SearchSession;
import app.core.managers.SeatSelectionManager;
import app.core.managers.TransferSelectionManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen state for passenger, contact, billing, coupon, transfer and tour input. Nested listeners
 * reach that state through the static accessors below.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    // Shows the soft keyboard when the observed view gains focus.
    public class KeyboardFocusListener implements View.OnFocusChangeListener {
        public KeyboardFocusListener() {}

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                // 4 = SOFT_INPUT_STATE_VISIBLE
                DetailAndPassengersInfoActivity.this.getWindow().setSoftInputMode(4);
            }
        }
    }

    public PassengerAdapter passengerAdapter;
    public TextInputEditText depFromTimeInput;
    public int passengerIndex;
    public TextInputEditText depToTimeInput;
    public double totalPrice;
    public TextInputEditText departureFlightNoInput;
    public MenuScreen currentScreen;
    public TextInputEditText arrFromTimeInput;
    public ImageView countryFlag;
    public TextInputEditText returnFlightNoInput;
    public TextView phoneCodeText;
    public TextInputEditText arrToTimeInput;
    public EditText departurePickupTimeInput;
    public TextInputEditText phoneInput;
    public EditText returnPickupTimeInput;
    public TextInputEditText countryCodeInput;
    public TextInputEditText emailInput;
    public TextInputLayout phoneLayout;
    public ContactInfoModel contactInfo;
    public TextView meetingPointText;
    public Button continueButton;
    public List<TourPickupPointModel> pickupPoints;
    public RecyclerView passengerRecyclerView;
    public TourSearchDetailResponseModel tourDetail;
    public CustomUserModel currentUser;
    public CustomSecurePreferences securePreferences;
    public int selectedPickupIndex;
    public PaymentAmountModel paymentAmount;
    public InsuranceUserSelectionModel insuranceSelection;
    public LinearLayout contactLayout;
    public TextInputEditText addressInput;
    public LinearLayout footerLayout;
    public TextInputEditText cityInput;
    public LinearLayout bottomLayout;
    public TextInputEditText insuranceZipCodeInput;
    public LinearLayout passengerFormLayout;
    public TextInputEditText insuranceCountryInput;
    public String flightGuid;
    public ProgressBar cityLoadingBar;
    public String countryCode;
    public ArrayList<String> cityNames;
    public AppCompatCheckBox campaignCheckBox;
    public AppCompatCheckBox invoiceCheckBox;
    public AppCompatCheckBox agreementCheckBox;
    public LinearLayout couponCodeView;
    public boolean fdsEnabled;
    public LinearLayout contentLayout;
    public TextView totalPriceView;
    public LinearLayout couponDetailLayout;
    public ImageLoader imageLoader;
    public ListView listView;
    public ProgressBar loadingBar;
    public boolean autoFillEnabled;
    public TextView totalWithDiscountText;
    public TextView discountAmountText;
    public AppCompatCheckBox invoiceRequestCheckBox;
    public TextView couponNumberText;
    public TextInputEditText companyNameInput;
    public TextView contactView;
    public TextInputEditText companyTaxOfficeInput;
    public TextInputEditText couponCodeInput;
    public TextInputEditText companyAddressInput;
    public Button applyCouponButton;
    public TextInputEditText billTaxIdInput;
    public Button removeCouponButton;
    public TextInputEditText billPersonNameInput;
    public TextInputEditText billPersonIdentityInput;
    public CouponAdapter couponAdapter;
    public TextInputEditText billPersonAddressInput;
    public LinearLayout passengerListView;
    public LinearLayout companyBillingLayout;
    /**
     * Selects which transfer time field applyTimeSelection writes. Codes 1, 2 and 6 are departure
     * fields and 4, 5 and 7 are return fields. Any other value makes the time pick write nothing.
     */
    public int selectedTimeField;
    public int selectedHour;
    public int selectedMinute;
    public TransferUserSelectionModel transferSelection;
    public TransferDetailInfoModel departureTransferDetail;
    public TransferDetailInfoModel returnTransferDetail;
    public TextInputEditText departureAddressInput;
    public TextInputEditText returnAddressInput;
    public boolean isFlight = false;
    public boolean isHotel = false;
    public boolean isEnsureIrknRequired = false;
    public boolean genderHidden = false;
    public boolean isDailyTour = false;
    public boolean insuranceEnabled = false;
    public boolean contactEnabled = false;
    public boolean houseInfoShown = false;
    public boolean fieldRestrictionsEnabled = false;
    public boolean isSBusSeats = false;
    public ArrayList<String> passengerTypes = new ArrayList<>();
    public ArrayList<String> guestTypes = new ArrayList<>();
    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    public BookingSession bookingSession = BookingSession.getInstance();
    public SeatSelectionManager seatSelectionManager = SeatSelectionManager.getInstance();
    public SearchSession searchSession = SearchSession.getInstance();
    public TransferSelectionManager transferManager = TransferSelectionManager.getInstance();
    public DailyTourUserSelectionModel tourSelection = new DailyTourUserSelectionModel();
    public DailyTourSelectionManager meetingPointManager = DailyTourSelectionManager.getInstance();
    /**
     * Starts at -1, which is not a valid list index.
     */
    public int checkedPickupItem = -1;
    public InsuranceSelectionManager insuranceManager = InsuranceSelectionManager.getInstance();
    public BillingInfoManager billingManager = BillingInfoManager.getInstance();
    public PaymentSession paymentSession = PaymentSession.getInstance();
    public boolean couponExpanded = false;
    public int couponCodeId = -1;
    public DatePickerDialog.OnDateSetListener passportEndDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
            // DatePicker months are zero-based, so one is added. Day 5 with monthOfYear 2 gives
            // "5/3/" followed by the year, which matches the "d/M/yyyy" pattern below.
            String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), Integer.toString(monthOfYear + 1), Integer.toString(year));
            SimpleDateFormat inputFormat = new SimpleDateFormat("d/M/yyyy",
                    DetailAndPassengersInfoActivity.getPassportDateLocale(DetailAndPassengersInfoActivity.this));
            Date currentDate = null;
            Date endDate = null;
            try {
                endDate = inputFormat.parse(date);
                // The picked date is formatted and then parsed again with the same helper. The
                // stored text and the compared Date then come from the same representation.
                date = DetailAndPassengersInfoActivity.getPassportDateFormatter(DetailAndPassengersInfoActivity.this).formatDate(endDate);
                endDate = DetailAndPassengersInfoActivity.getPassportDateParser(DetailAndPassengersInfoActivity.this).parseDate(date);
                // Today goes through the same format and parse as the chosen date, so the two are
                // compared at the precision that format keeps.
                currentDate = DetailAndPassengersInfoActivity.getTodayParser(DetailAndPassengersInfoActivity.this)
                        .parseDate(DetailAndPassengersInfoActivity.getTodayFormatter(DetailAndPassengersInfoActivity.this).formatDate(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // If any parse above failed, one of the dates is null and the past-date check is
            // skipped. If the first parse failed, the raw "d/M/yyyy" text is what gets stored.
            if (endDate != null && currentDate != null && endDate.before(currentDate)) {
                DetailAndPassengersInfoActivity activity = DetailAndPassengersInfoActivity.this;
                DetailAndPassengersInfoActivity.showMessage(activity,
                        activity.getResources().getString(com.cyneto.R.string.error_passport_date_should_not_before_today), false);
            } else {
                // The date goes to the passenger at passengerIndex. That index must already point
                // at the passenger whose picker was opened. Only that row is refreshed.
                DetailAndPassengersInfoActivity.getPassportPassengerHelper(DetailAndPassengersInfoActivity.this).getPassengers()
                        .get(DetailAndPassengersInfoActivity.getPassengerIndex(DetailAndPassengersInfoActivity.this))
                        .setPassportEndDate(date);
                DetailAndPassengersInfoActivity activity = DetailAndPassengersInfoActivity.this;
                DetailAndPassengersInfoActivity.refreshPassenger(activity, DetailAndPassengersInfoActivity.getPassengerIndex(activity));
            }
        }
    };
    public DatePickerDialog.OnDateSetListener birthdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
            // Same zero-based month correction as the passport picker.
            String date = String.format("%s/%s/%s", Integer.toString(dayOfMonth), Integer.toString(monthOfYear + 1), Integer.toString(year));
            SimpleDateFormat inputFormat = new SimpleDateFormat("d/M/yyyy",
                    DetailAndPassengersInfoActivity.getBirthdateLocale(DetailAndPassengersInfoActivity.this));
            try {
                // If parsing fails, the unformatted "d/M/yyyy" text is what reaches
                // validateBirthdate.
                date = DetailAndPassengersInfoActivity.getBirthdateFormatter(DetailAndPassengersInfoActivity.this).formatDate(inputFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // The birthdate is stored and the row refreshed only when validation passes. A
            // rejected date leaves the passenger unchanged.
            if (DetailAndPassengersInfoActivity.validateBirthdate(DetailAndPassengersInfoActivity.this, date, true)) {
                DetailAndPassengersInfoActivity.getBirthdatePassengerHelper(DetailAndPassengersInfoActivity.this).getPassengers()
                        .get(DetailAndPassengersInfoActivity.getPassengerIndex(DetailAndPassengersInfoActivity.this)).setBirthdate(date);
                DetailAndPassengersInfoActivity activity = DetailAndPassengersInfoActivity.this;
                DetailAndPassengersInfoActivity.refreshPassenger(activity, DetailAndPassengersInfoActivity.getPassengerIndex(activity));
            }
        }
    };
    public TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            DetailAndPassengersInfoActivity.setSelectedHour(DetailAndPassengersInfoActivity.this, hour);
            DetailAndPassengersInfoActivity.setSelectedMinute(DetailAndPassengersInfoActivity.this, minute);
            // Hour and minute are always stored, but an exact 00:00 pick is never written to a
            // field.
            if (DetailAndPassengersInfoActivity.getSelectedHour(DetailAndPassengersInfoActivity.this) != 0
                    || DetailAndPassengersInfoActivity.getSelectedMinute(DetailAndPassengersInfoActivity.this) != 0) {
                DetailAndPassengersInfoActivity.updateTimeField(DetailAndPassengersInfoActivity.this);
            }
        }
    };

    /**
     * Several of these accessors return the same passengerHelper under different names: the
     * formatter, parser, today and passenger-helper getters. Replacing that one field changes all
     * of them.
     */
    public static Locale getBirthdateLocale(DetailAndPassengersInfoActivity activity) {
        return activity.locale;
    }

    public static NavigationHelper getBirthdateFormatter(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    public static NavigationHelper getBirthdatePassengerHelper(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    public static LinearLayout getPassengerListView(DetailAndPassengersInfoActivity activity) {
        return activity.passengerListView;
    }

    public static InsuranceUserSelectionModel getInsuranceSelection(DetailAndPassengersInfoActivity activity) {
        return activity.insuranceSelection;
    }

    public static LinearLayout getCompanyBillingLayout(DetailAndPassengersInfoActivity activity) {
        return activity.companyBillingLayout;
    }

    public static int getSelectedHour(DetailAndPassengersInfoActivity activity) {
        return activity.selectedHour;
    }

    public static int getSelectedMinute(DetailAndPassengersInfoActivity activity) {
        return activity.selectedMinute;
    }

    public static void updateTimeField(DetailAndPassengersInfoActivity activity) {
        activity.applyTimeSelection();
    }

    public static int getSelectedPickupIndex(DetailAndPassengersInfoActivity activity) {
        return activity.selectedPickupIndex;
    }

    public static List getPickupPoints(DetailAndPassengersInfoActivity activity) {
        return activity.pickupPoints;
    }

    public static DailyTourSelectionManager getMeetingPointManager(DetailAndPassengersInfoActivity activity) {
        return activity.meetingPointManager;
    }

    public static TextView getMeetingPointText(DetailAndPassengersInfoActivity activity) {
        return activity.meetingPointText;
    }

    public static boolean isInputValid(DetailAndPassengersInfoActivity activity) {
        return activity.validateInputs();
    }

    public static TextInputEditText getCityInput(DetailAndPassengersInfoActivity activity) {
        return activity.cityInput;
    }

    public static AppCompatCheckBox getInvoiceRequestCheckBox(DetailAndPassengersInfoActivity activity) {
        return activity.invoiceRequestCheckBox;
    }

    public static void requestVposService(DetailAndPassengersInfoActivity activity) {
        activity.requestVposService();
    }

    public static boolean isCouponExpanded(DetailAndPassengersInfoActivity activity) {
        return activity.couponExpanded;
    }

    public static LinearLayout getCouponCodeView(DetailAndPassengersInfoActivity activity) {
        return activity.couponCodeView;
    }

    public static PaymentAmountModel getPaymentAmount(DetailAndPassengersInfoActivity activity) {
        return activity.paymentAmount;
    }

    public static LinearLayout getContentLayout(DetailAndPassengersInfoActivity activity) {
        return activity.contentLayout;
    }

    public static TextView getContactView(DetailAndPassengersInfoActivity activity) {
        return activity.contactView;
    }

    public static NavigationHelper getPassengerHelper(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    public static void fillPassengerFromProfile(DetailAndPassengersInfoActivity activity) {
        activity.fillPassengerFromProfile();
    }

    public static int getCouponCodeId(DetailAndPassengersInfoActivity activity) {
        return activity.couponCodeId;
    }

    public static LinearLayout getCouponDetailLayout(DetailAndPassengersInfoActivity activity) {
        return activity.couponDetailLayout;
    }

    public static ContactInfoModel getContactInfo(DetailAndPassengersInfoActivity activity) {
        return activity.contactInfo;
    }

    public static DecimalFormat getDecimalFormat(DetailAndPassengersInfoActivity activity) {
        return activity.decimalFormat;
    }

    public static void refreshAdapter(DetailAndPassengersInfoActivity activity) {
        activity.refreshAdapter();
    }

    public static CustomUserModel getCurrentUser(DetailAndPassengersInfoActivity activity) {
        return activity.currentUser;
    }

    public static boolean isGenderHidden(DetailAndPassengersInfoActivity activity) {
        return activity.genderHidden;
    }

    public static CustomSecurePreferences getSecurePreferences(DetailAndPassengersInfoActivity activity) {
        return activity.securePreferences;
    }

    public static ArrayList getGuestTypes(DetailAndPassengersInfoActivity activity) {
        return activity.guestTypes;
    }

    public static boolean isInsuranceEnabled(DetailAndPassengersInfoActivity activity) {
        return activity.insuranceEnabled;
    }

    public static boolean isFlight(DetailAndPassengersInfoActivity activity) {
        return activity.isFlight;
    }

    public static boolean isEnsureIrknRequired(DetailAndPassengersInfoActivity activity) {
        return activity.isEnsureIrknRequired;
    }

    public static boolean isDailyTour(DetailAndPassengersInfoActivity activity) {
        return activity.isDailyTour;
    }

    public static boolean isHotel(DetailAndPassengersInfoActivity activity) {
        return activity.isHotel;
    }

    public static boolean isContactEnabled(DetailAndPassengersInfoActivity activity) {
        return activity.contactEnabled;
    }

    public static boolean isFieldRestrictionsEnabled(DetailAndPassengersInfoActivity activity) {
        return activity.fieldRestrictionsEnabled;
    }

    public static boolean isHouseInfoShown(DetailAndPassengersInfoActivity activity) {
        return activity.houseInfoShown;
    }

    public static Locale getLocale(DetailAndPassengersInfoActivity activity) {
        return activity.locale;
    }

    public static int getPassengerIndex(DetailAndPassengersInfoActivity activity) {
        return activity.passengerIndex;
    }

    public static void showBirthdatePicker(DetailAndPassengersInfoActivity activity) {
        activity.showBirthdatePicker();
    }

    public static void clearNameFocus(DetailAndPassengersInfoActivity activity) {
        activity.clearNameFocus();
    }

    public static TextInputEditText getPhoneInput(DetailAndPassengersInfoActivity activity) {
        return activity.phoneInput;
    }

    public static boolean isAutoFillEnabled(DetailAndPassengersInfoActivity activity) {
        return activity.autoFillEnabled;
    }

    public static void showPassportEndDatePicker(DetailAndPassengersInfoActivity activity) {
        activity.showPassportEndDatePicker();
    }

    public static Locale getPassportDateLocale(DetailAndPassengersInfoActivity activity) {
        return activity.locale;
    }

    public static NavigationHelper getPassportDateFormatter(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    public static ArrayList getCityNames(DetailAndPassengersInfoActivity activity) {
        return activity.cityNames;
    }

    public static NavigationHelper getPassportDateParser(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    public static NavigationHelper getTodayFormatter(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    public static NavigationHelper getTodayParser(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    public static NavigationHelper getPassportPassengerHelper(DetailAndPassengersInfoActivity activity) {
        return activity.passengerHelper;
    }

    /**
     * Replaces every passenger with one adult per insured person. A count of zero leaves the list
     * empty.
     */
    public final void createAdultPassengers() {
        passengerHelper.getPassengers().clear();
        final String personType = EnumPassengerType.ADULT.toString();
        // Restrictions are loaded once for the adult type and then handed to every new passenger.
        FieldRestrictionLoader restrictionLoader = new FieldRestrictionLoader(personType, getApplicationContext());
        List<FieldRestriction> fieldRestrictions = restrictionLoader.load();
        for (int i = 0; i < insuranceSelection.getNumberOfPassenger(); i++) {
            PassengerModel passengerModel = new PassengerModel();
            passengerModel.setPersontype(personType);
            passengerModel.setFieldRestriction(fieldRestrictions);
            passengerHelper.getPassengers().add(passengerModel);
        }
    }

    public final void fillContactFromInfo() {
        // Without contact info or a phone code, the contact fields come from the user profile
        // instead.
        if (contactInfo == null || contactInfo.getPhoneCode() == null) {
            fillContactFromProfile();
        } else {
            // An empty mobile number leaves the phone input as it was.
            if (!StringUtils.isNullOrEmpty(contactInfo.getMobilePhone())) {
                // The phone code is stripped first, so the input holds only the local part of the
                // number.
                String clean = stripCountryCode(contactInfo.getMobilePhone(), contactInfo.getPhoneCode());
                phoneInput.setText(clean);
            }
            emailInput.setText(contactInfo.getEmail());
            if (contactInfo.getPhoneCode() != null) {
                updatePhoneCountry(contactInfo.getPhoneCode(), contactInfo.getCountryCodeforPhone());
            } else {
                fillContactFromProfile();
            }
        }
    }

    /**
     * Rebuilds each passenger with restrictions reloaded for its person type. Values for fields
     * the new restrictions don't include are dropped. Person type, gender, name, surname and seat
     * number always carry over.
     */
    public final void copyPassengers() {
        List<PassengerModel> newPassengers = new ArrayList<>();
        for (PassengerModel existing : passengerHelper.getPassengers()) {
            PassengerModel model = new PassengerModel();
            model.setPersontype(existing.getPersontype());
            model.setGender(existing.getGender());
            model.setName(existing.getName());
            model.setSurname(existing.getSurname());
            FieldRestrictionLoader loader = new FieldRestrictionLoader(existing.getPersontype(), getApplicationContext());
            model.setFieldRestriction(loader.load());
            // Each field below is copied only when the freshly loaded restrictions still contain
            // it.
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
                model.setBirthdate(existing.getBirthdate());
            }
            // tcNo and irsaNo both carry the same idNo and citizenship flag, so either restriction
            // alone keeps them.
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.tcNo.toString())) {
                model.setIdNo(existing.getIdNo());
                model.setNotTCcitizens(existing.isNotTCcitizens());
            }
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.irsaNo.toString())) {
                model.setIdNo(existing.getIdNo());
                model.setNotTCcitizens(existing.isNotTCcitizens());
            }
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.mile.toString())) {
                model.setPersonMilesModels(existing.getPersonMilesModels());
            }
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportNo.toString())) {
                model.setPassportNo(existing.getPassportNo());
            }
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString())) {
                model.setPassportEndDate(existing.getPassportEndDate());
                model.setNoExpiryDate(existing.isNoExpiryDate());
            }
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
                model.setPassportCitizenshipCountryCode(existing.getPassportCitizenshipCountryCode());
                model.setPassportCitizenshipCountryName(existing.getPassportCitizenshipCountryName());
            }
            // seatNumber is copied unconditionally. No other seat field is carried to the new
            // model.
            model.setSeatNumber(existing.getSeatNumber());
            newPassengers.add(model);
        }
        // The old list is emptied before the new one is installed, so any code still holding the
        // old list sees it empty.
        passengerHelper.getPassengers().clear();
        passengerHelper.setPassengers(newPassengers);
    }

    /**
     * Appends one passenger per entry of passengerTypes, in order, without clearing existing
     * passengers.
     */
    public final void createPassengersFromTypes() {
        for (int i = 0; i < passengerTypes.size(); i++) {
            PassengerModel model = new PassengerModel();
            model.setPersontype(passengerTypes.get(i));
            FieldRestrictionLoader loader = new FieldRestrictionLoader(passengerTypes.get(i), getApplicationContext());
            model.setFieldRestriction(loader.load());
            passengerHelper.getPassengers().add(model);
        }
    }

    /**
     * An empty passenger list is built from the session's person restrictions. Otherwise the
     * existing passengers are rebuilt with fresh restrictions.
     */
    public final void initPassengersFromSession() {
        if (passengerHelper.getPassengers() == null || passengerHelper.getPassengers().size() == 0) {
            List<PersonFieldRestriction> personRestrictions = AppSession.getInstance().getPersonRestrictions();
            for (PersonFieldRestriction pfr : personRestrictions) {
                // "ADT" and "CHD" are mapped to the ADULT and CHILD names, matched without regard
                // to case. Any other type is kept as given.
                if (pfr.getType().equalsIgnoreCase("ADT")) {
                    passengerTypes.add("ADULT");
                } else if (pfr.getType().equalsIgnoreCase("CHD")) {
                    passengerTypes.add("CHILD");
                } else {
                    passengerTypes.add(pfr.getType());
                }
            }
            createPassengersFromTypes();
        } else {
            copyPassengers();
        }
    }

    // Gives every non-child passenger the next random seat that has a departure seat number.
    public final void assignRandomSeats() {
        SBusSeatResponseModel seatResponse = AppSession.getInstance().getSeatResponse();
        // The request takes its seat key from the same response whose random seats are handed out
        // below.
        seatSelectionManager.getSeatRequest().setSeatKey(seatResponse.getSeatKey());
        applySeatSource(seatSelectionManager.getSeatRequest(), "IDOUS");
        // seatIndex walks randomSeats once across all passengers, so no entry goes to two
        // passengers. Children consume no entry. For example, with entries ["", "12", "14"] and
        // passengers ADULT, CHILD, ADULT, the first adult skips index 0 and takes "12", the child
        // is skipped, and the second adult takes "14".
        int seatIndex = 0;
        for (PassengerModel passenger : passengerHelper.getPassengers()) {
            if (!passenger.getPersontype().equals("CHILD")) {
                int nextIndex = seatIndex;
                while (seatIndex < seatResponse.getRandomSeats().size()) {
                    RandomSeatModel randomSeat = seatResponse.getRandomSeats().get(seatIndex);
                    // An entry with no departure seat number is skipped and counted as used.
                    if (StringUtils.isNullOrEmpty(randomSeat.getDepartureSeatNo())) {
                        nextIndex++;
                        seatIndex++;
                        continue;
                    }
                    passenger.setDepartureSeatNumber(randomSeat.getDepartureSeatNo());
                    // The return seat is set only when the entry has one. Otherwise the passenger
                    // keeps the return seat it already had.
                    if (!StringUtils.isNullOrEmpty(randomSeat.getReturnSeatNo())) {
                        passenger.setReturnSeatNumber(randomSeat.getReturnSeatNo());
                    }
                    nextIndex++;
                    break;
                }
                // After an assignment, nextIndex points one past the used entry. If the list ran
                // out first, it equals the list size, so this and every later passenger keep
                // whatever seat fields they already held.
                seatIndex = nextIndex;
            }
        }
        // The VPOS request is sent even when some passengers got no seat.
        requestVposService();
    }

    // Writes the picked time into the transfer field selected by selectedTimeField.
    public final void applyTimeSelection() {
        // Hour and minute are joined as "hour:minute" through padTwoDigits. The same text goes to
        // the input and to the transfer detail.
        String timeStr = String.format("%s:%s", padTwoDigits(selectedHour), padTwoDigits(selectedMinute));
        // Departure codes write departureTransferDetail and return codes write
        // returnTransferDetail. Each case sets the numeric hour and minute together with the
        // matching text field.
        switch (selectedTimeField) {
            case 1:
                depFromTimeInput.setText(timeStr);
                departureTransferDetail.setDephour(selectedHour);
                departureTransferDetail.setDepmin(selectedMinute);
                departureTransferDetail.setDepFromTime(timeStr);
                break;
            case 2:
                depToTimeInput.setText(timeStr);
                departureTransferDetail.setArrhour(selectedHour);
                departureTransferDetail.setArrmin(selectedMinute);
                departureTransferDetail.setDepToTime(timeStr);
                break;
            case 6:
                departurePickupTimeInput.setText(timeStr);
                departureTransferDetail.setPickuphour(selectedHour);
                departureTransferDetail.setPickupmin(selectedMinute);
                departureTransferDetail.setStrPickupTime(timeStr);
                break;
            case 4:
                arrFromTimeInput.setText(timeStr);
                returnTransferDetail.setDephour(selectedHour);
                returnTransferDetail.setDepmin(selectedMinute);
                returnTransferDetail.setArrFromTime(timeStr);
                break;
            case 5:
                arrToTimeInput.setText(timeStr);
                returnTransferDetail.setArrhour(selectedHour);
                returnTransferDetail.setArrmin(selectedMinute);
                returnTransferDetail.setArrToTime(timeStr);
                break;
            case 7:
                returnPickupTimeInput.setText(timeStr);
                returnTransferDetail.setPickuphour(selectedHour);
                returnTransferDetail.setPickupmin(selectedMinute);
                returnTransferDetail.setStrPickupTime(timeStr);
                break;
        }
    }

}
