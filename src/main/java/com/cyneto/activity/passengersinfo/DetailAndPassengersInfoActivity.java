/*
 * Gathers passenger, contact, billing and coupon input for one booked product, shows that
 * product's price and details, and then hands everything on to payment. onCreate reads the current
 * screen from ScreenManager and sets one product flag. It restores that product's state and calls
 * its show method, which fills the detail views, sets paymentAmount and ends in bindScreenData.
 * bindScreenData builds or copies the passengers in sessionManager's list and wraps that same list
 * in a PassengerAdapter, so every card edit writes straight into the shared list. Pickers, dialogs
 * and child activities find their passenger through passengerIndex and reach the activity through
 * the static accessors. On continue, validateInputs checks the fields in a fixed order, and then
 * the product decides the next step: a booking request, sea bus seat handling, or the VPOS service
 * request; reloadData leads on to continueToPayment.
 */
package com.cyneto.activity.passengersinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;
import com.cyneto.R;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.favoritepassengers.FavoritePassengerListActivity;
import com.cyneto.activity.hotel.DialogHotelRoomsandGuestInfo;
import com.cyneto.activity.hotel.HotelListActivity;
import com.cyneto.activity.ido.IDOSeatSelectActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.recyclerview.NestedRecylerView;
import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.enums.EnumTransferPointTypes;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.models.flight.CustomFlightBrandModel;
import com.cyneto.models.flight.FlightSelectedBrandsModel;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.flight.PersonMilesModel;
import com.cyneto.models.general.AddressModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.hotel.BillingInfo;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.house.HouseUserSelectionModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.models.insurance.InsuranceAddressModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.payment.PaymentUserSelectionModel;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.ItemFlight;
import com.cyneto.models.sectionitem.SectionItemFlight;
import com.cyneto.models.sectionitem.SectionItemGeneral;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;
import com.cyneto.service.models.coupons.UserAvailableCouponsModel;
import com.cyneto.service.models.flightPriceDetail.ApplicablePriceModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PriceDetail;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetailItineraryModel;
import com.cyneto.service.models.insuranceProducts.ProductType;
import com.cyneto.service.models.loginRegister.UserMileCardModel;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.sBusSeats.RandomSeatModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.service.models.yachtDetail.YachtPriceDetailModel;
import com.cyneto.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.ui.dialogs.BirthdatePickerDialog;
import app.common.ui.watchers.EditTextWatcher;
import app.core.adapters.FlightItemAdapter;
import app.core.common.restrictions.FieldRestrictionLoader;
import app.core.dialogs.info.MoneyTransferInfoDialog;
import app.core.dialogs.info.PriceInfoDialog;
import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.managers.BookingSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.FavoritePassengerIntents;
import app.core.managers.FlightBookingManager;
import app.core.managers.HotelSearchSession;
import app.core.managers.HouseManager;
import app.core.managers.InsuranceSelectionManager;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.managers.SearchCriteriaManager;
import app.core.managers.SelectionManager;
import app.core.network.requests.BookingRequest;
import app.core.network.requests.CitiesRequest;
import app.core.network.requests.PriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.SBusSeatsRequest;
import app.core.network.requests.VposServiceRequest;
import app.core.storage.keys.StorageKeys;

import core.common.adapters.PriceDetailAdapter;
import core.common.helper.RatingBarStyler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen state for passenger, contact, billing, coupon, transfer and tour input. Nested listeners
 * reach that state through the static accessors below.
 * <p>
 * Shows the selected product's details together with the passenger information form, for every
 * product: flight, hotel, transfer, bus, sea bus, daily tour, insurance, rental house and yacht.
 * The isFlight, isHotel, isTransfer, isBus, isDailyTour, isInsurance, isSBus, isRentalHouse and
 * isYacht flags choose which steps run. A couponCodeId of -1 means no coupon is applied.
 * <p>
 * Each passenger gets one card from PassengerAdapter, and which fields that card shows is decided
 * by field restrictions loaded for the passenger's person type. The activity is the click listener
 * for the hotel cancellation and room info views.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt by bindScreenData and by updatePassengers, each time over sessionManager's current
     * passenger list. refreshAdapter and refreshPassenger do nothing while it is still null, so
     * redraw requests made before the first bindScreenData are dropped without error.
     */
    public PassengerAdapter passengerAdapter;
    public TextInputEditText depFromTimeInput;
	/**
	 * Row of the passenger that a date picker, the favorite list or the country list is working
	 * on. Callers set it just before they open the dialog or activity, and the result handler
	 * reads it back when the answer arrives. If a second picker opens before the first one
	 * answers, the second one's index wins.
	 */
	public int passengerIndex;
    public TextInputEditText depToTimeInput;
    /**
     * The current price of the product. Each show method writes it, the coupon code writes it, and
     * applyCouponStatus subtracts the discount from it. getCouponBaseTotal returns this value
     * unchanged when no product flag matches, as on the insurance and yacht screens.
     */
    public double totalPrice;
    public TextInputEditText departureFlightNoInput;
    /**
     * Read once in onCreate. bindScreenData switches on it again later, so it has to be set before
     * any restore or show method runs.
     */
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
	// model for storing contact info
    public ContactInfoModel contactInfo;
    public TextView meetingPointText;
    public Button continueButton;
    /**
     * Set from the tour detail by showTourDetails. getPickupPointTexts and the pickup dialog list
     * the points in this same order, so the index the dialog returns is also the index of the
     * chosen TourPickupPointModel.
     */
    public List<TourPickupPointModel> pickupPoints;
    public RecyclerView passengersRecyclerView;
    public TourSearchDetailResponseModel tourSearchDetail;
    public CustomUserModel currentUser;
    public CustomSecurePreferences securePreferences;
    /**
     * Stays 0 until a point is picked in the pickup dialog. For pickup type 1, validateInputs
     * reads 0 as "no point chosen yet".
     */
    public int selectedPickupPointId;
    /**
     * Shared with AppSession in onCreate. Every price change is followed by updatePaymentAmount,
     * so the navigation helper always gets the latest totals, currency and coupon id.
     */
    public PaymentAmountModel paymentAmount;
    public InsuranceUserSelectionModel insuranceSelection;
    public TextInputEditText addressInput;
    public LinearLayout footerLayout;
    public TextInputEditText cityInput;
    public LinearLayout invoiceLayout;
    public TextInputEditText insuranceZipCodeInput;
    public LinearLayout passengerFormLayout;
    public TextInputEditText insuranceCountryInput;
    /**
     * Taken from the flight price detail in showFlightInfo and also stored under "FGUID".
     * requestPriceDetail sends it as the guid of flight requests, with request type 1.
     */
    public String flightGuid;
    public ProgressBar cityLoadingBar;
    /**
     * Site country of the stored user. The flight footer is shown only when this is "TR".
     * stripCountryCode and fillContactFromProfile also use it to find a default phone code.
     */
    public String countryCode;
    /**
     * Stays null until fillCities gets a non-empty city list. The insurance city field opens its
     * dialog only when this list has entries.
     */
    public ArrayList<String> cityNames;
    public AppCompatCheckBox campaignCheckBox;
    public AppCompatCheckBox invoiceCheckBox;
    public AppCompatCheckBox agreementCheckBox;
    public LinearLayout couponCodeView;
    /**
     * Read from the "FDS" preference before any show method runs. When it is true, the coupon
     * section is not built, flight section headers have no dates, the student warning is skipped,
     * and the flight passenger counts come from stored preferences instead of the user selection.
     */
    public boolean fdsEnabled;
    public LinearLayout contentLayout;
    public TextView totalPriceView;
    public LinearLayout couponDetailLayout;
    public ImageLoader imageLoader;
    public ListView listView;
    public ProgressBar loadingBar;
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
    /**
     * Stays null until showCoupons gets a non-empty list. The two reset methods call
     * notifyDataSetChanged on it only when it exists.
     */
    public CouponAdapter couponAdapter;
    public TextInputEditText billPersonAddressInput;
    public LinearLayout passengerListView;
    public LinearLayout companyBillingLayout;
    /**
     * Which transfer time field the next picked time goes to. 1 and 2 are the departure leg's from
     * and to times, 4 and 5 are the return leg's from and to times, and 6 and 7 are the departure
     * and return pickup times. showTimePicker sets it, and applyTimeSelection switches on it.
     */
    public int selectedTimeField;
    /**
     * Both start at 0 and keep the last picked value. Every time picker opens at the previous
     * choice, even when it is for a different field.
     */
    public int selectedHour;
    public int selectedMinute;
    public TransferUserSelectionModel transferSelection;
    /**
     * Both are created fresh in setupTransferDetails. applyTimeSelection fills their hours,
     * minutes and time texts, and saveFlightNumbers adds the flight numbers and puts them into the
     * transfer selection when continue is pressed.
     */
    public TransferDetailInfoModel departureTransferDetail;
    public TransferDetailInfoModel returnTransferDetail;
    public TextInputEditText departureAddressInput;
    public TextInputEditText returnAddressInput;
    /**
     * One flag per product, set once in onCreate from the current screen. These flags pick the
     * price source in resetCouponAndPrice and requestPriceDetail, checked in their declared order.
     * Insurance and invoice choices are saved as false unless isFlight is true, whatever their
     * check boxes show.
     */
    public boolean isFlight = false;
    public boolean isHotel = false;
    public boolean isTransfer = false;
    public boolean isBus = false;
    public boolean isDailyTour = false;
    public boolean isInsurance = false;
    public boolean isSBus = false;
    public boolean isRentalHouse = false;
    public boolean isYacht = false;
    /**
     * Set by loadSBusSeats. It is true when the seat load was started from the continue button, so
     * onSelectionToggled then assigns the random seats and moves on to payment instead of showing
     * the seat selection views.
     */
    public boolean isSBusSeats = false;
    /**
     * Person type names in the order the cards will appear. createPassengersFromTypes reads them.
     * The build methods only ever append to this list.
     */
    public ArrayList<String> passengerTypes = new ArrayList<>();
    /**
     * Holds, as strings, the adapter positions of the passengers whose add-to-favorites box is
     * checked, for example "0" and "2". continueToPayment passes the list to
     * FavoritePassengerIntents.
     */
    public ArrayList<String> guestTypes = new ArrayList<>();
    /**
     * Starts as an empty model. restoreFlightState and loadFlightDetails replace it for flights.
     * updateTotalPrice reads its currency, and assignMileCards reads its legs.
     */
    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    public BookingSession bookingSession = BookingSession.getInstance();
	public AppSettings appSettings = AppSettings.getInstance();
	public HotelSearchSession hotelSearchSession = HotelSearchSession.getInstance();
    public SelectionManager transferManager = SelectionManager.getInstance();
    public DailyTourUserSelectionModel tourSelection = new DailyTourUserSelectionModel();
	// manager for storing global objects for daily tour search
	public DailyTourSelectionManager meetingPointManager = DailyTourSelectionManager.getInstance();
    /**
     * -1 opens the pickup dialog with no item checked. After a pick it holds that item's index, so
     * the dialog reopens with the same choice checked.
     */
    public int checkedPickupItem = -1;
    public InsuranceSelectionManager insuranceManager = InsuranceSelectionManager.getInstance();
    public SearchCriteriaManager searchCriteriaManager = SearchCriteriaManager.getInstance();
    public HouseManager houseManager = HouseManager.getInstance();
    /**
     * Flipped by clicks on the coupon header. resetCouponStatus sets it back to false when it
     * collapses the section.
     */
    public boolean couponExpanded = false;
    /**
     * CouponAdapter also compares this value with row positions, and the row whose position equals
     * it is drawn checked. So once a coupon is picked from the list, it holds that coupon's list
     * index.
     */
    public int couponCodeId = -1;

	public LinearLayout insuranceLayout;
	public LinearLayout discountView;
	public LinearLayout containerLayout;
	public AppCompatCheckBox insuranceCheckBox;
	public TextView fillFromProfileText;
    public String selectedValue;
    public TextView infoText;
    public ProgressBar progressBar;
    public AppCompatCheckBox seatCheckBox;
    public TextView summaryText;
    public LinearLayout extrasLayout;
    public int selectedIndex;
    public int currentIndex;
    public int lastIndex;
    public ArrayList<String> selectedValues = new ArrayList<>();
    /**
     * Copied from the bus search detail in setBusDetails. For a non-citizen passenger on a bus, it
     * marks passport number and nationality as required in the card hints.
     */
    public boolean isEnsureIdentity;
    public TextInputEditText etInfoPrimary;
    public TextInputEditText etInfoSecondary;
    public TextView infoTextView;
    public LinearLayout personalBillingLayout;
    public TextInputEditText arrFromFlightNoInput;
    public TextInputEditText arrToFlightNoInput;
    public TextView contactViewerText;
    public boolean detailLoaded;
    public int selectedPassengerPosition;
    public TextInputEditText depFromFlightNoInput;
    public TextInputEditText depToFlightNoInput;
    public TextInputEditText extraInput;
    public TextView headerText;
    public TextInputEditText primaryInput;
    public TextInputEditText secondaryInput;
    public boolean detailsLoaded = false;
    /**
     * Set to true when a coupon check succeeds, and back to false by resetCouponAndPrice through
     * setCouponApplied.
     */
    public boolean couponApplied = false;
    public TextView timerText;

    /**
     * Attached to the contact inputs and to most passenger text inputs. When one of them gains
     * focus, it sets the window's soft-input mode to 4, which replaces the 34 that onCreate set
     * last.
     */
    public class SoftInputFocusListener implements View.OnFocusChangeListener {
        public SoftInputFocusListener() {}

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                DetailAndPassengersInfoActivity.this.getWindow().setSoftInputMode(4);
            }
        }
    }

    /**
     * Handles the passport expiry picker for the passenger at passengerIndex. The picked day is
     * built as d/M/yyyy; for example 5 March 2030 arrives as monthOfYear 2 and becomes "5/3/2030".
     * It is parsed with the activity locale, then formatted and parsed again through
     * sessionManager, so it is compared in the same form as today's date. A date before today only
     * shows an alert and leaves the model unchanged. If any parse step fails, the check is skipped
     * and whatever text date holds at that point is stored.
     */
    public DatePickerDialog.OnDateSetListener passportEndDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
            String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), Integer.toString(monthOfYear + 1), Integer.toString(year));
            SimpleDateFormat inputFormat = new SimpleDateFormat("d/M/yyyy",
                    DetailAndPassengersInfoActivity.getPassportDateLocale(DetailAndPassengersInfoActivity.this));
            Date currentDate = null;
            Date endDate = null;
            try {
                endDate = inputFormat.parse(date);
                date = DetailAndPassengersInfoActivity.getPassportDateFormatter(DetailAndPassengersInfoActivity.this).formatDate(endDate);
                endDate = DetailAndPassengersInfoActivity.getPassportDateParser(DetailAndPassengersInfoActivity.this).parseDate(date);
                currentDate = DetailAndPassengersInfoActivity.getTodayParser(DetailAndPassengersInfoActivity.this)
                        .parseDate(DetailAndPassengersInfoActivity.getTodayFormatter(DetailAndPassengersInfoActivity.this).formatDate(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            if (endDate != null && currentDate != null && endDate.before(currentDate)) {
                DetailAndPassengersInfoActivity.this.showAlert(
                        DetailAndPassengersInfoActivity.this.getResources().getString(com.cyneto.R.string.error_passport_date_should_not_before_today), false);
            } else {
                DetailAndPassengersInfoActivity.getPassportPassengerHelper(DetailAndPassengersInfoActivity.this).getPassengers()
                        .get(DetailAndPassengersInfoActivity.getPassengerIndex(DetailAndPassengersInfoActivity.this))
                        .setPassportEndDate(date);
                DetailAndPassengersInfoActivity.refreshPassenger(DetailAndPassengersInfoActivity.this, DetailAndPassengersInfoActivity.getPassengerIndex(DetailAndPassengersInfoActivity.this));
            }
        }
    };
    /**
     * Same steps as the passport listener, but the check is validateBirthdate with its alert
     * shown. A rejected date is dropped and the card keeps its old birthdate. If parsing fails,
     * the raw d/M/yyyy text is what goes to validateBirthdate.
     */
    public DatePickerDialog.OnDateSetListener birthdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
            String date = String.format("%s/%s/%s", Integer.toString(dayOfMonth), Integer.toString(monthOfYear + 1), Integer.toString(year));
            SimpleDateFormat inputFormat = new SimpleDateFormat("d/M/yyyy",
                    DetailAndPassengersInfoActivity.getBirthdateLocale(DetailAndPassengersInfoActivity.this));
            try {
                date = DetailAndPassengersInfoActivity.getBirthdateFormatter(DetailAndPassengersInfoActivity.this).formatDate(inputFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            if (DetailAndPassengersInfoActivity.validateBirthdate(DetailAndPassengersInfoActivity.this, date, true)) {
                DetailAndPassengersInfoActivity.getBirthdatePassengerHelper(DetailAndPassengersInfoActivity.this).getPassengers()
                        .get(DetailAndPassengersInfoActivity.getPassengerIndex(DetailAndPassengersInfoActivity.this)).setBirthdate(date);
                DetailAndPassengersInfoActivity.refreshPassenger(DetailAndPassengersInfoActivity.this, DetailAndPassengersInfoActivity.getPassengerIndex(DetailAndPassengersInfoActivity.this));
            }
        }
    };
    /**
     * One listener serves all six transfer time inputs. selectedTimeField, set by showTimePicker
     * before the dialog opens, decides which input and which detail field get the time.
     */
    public TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            DetailAndPassengersInfoActivity.setSelectedHour(DetailAndPassengersInfoActivity.this, hour);
            DetailAndPassengersInfoActivity.setSelectedMinute(DetailAndPassengersInfoActivity.this, minute);
            // Hour and minute are always stored and then written to the selected field.
            DetailAndPassengersInfoActivity.updateTimeField(DetailAndPassengersInfoActivity.this);
        }
    };

    /**
     * Several of these accessors return the same sessionManager under different names: the
     * formatter, parser, today and passenger-helper getters. Replacing that one field changes all
     * of them.
     */
    public static Locale getBirthdateLocale(DetailAndPassengersInfoActivity activity) {
        return activity.locale;
    }

    public static NavigationHelper getBirthdateFormatter(DetailAndPassengersInfoActivity activity) {
        return activity.sessionManager;
    }

    public static NavigationHelper getBirthdatePassengerHelper(DetailAndPassengersInfoActivity activity) {
        return activity.sessionManager;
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

    public static int getSelectedPickupPointId(DetailAndPassengersInfoActivity activity) {
        return activity.selectedPickupPointId;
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

    /**
     * Runs the whole of validateInputs, so besides its result it saves the contact fields, reloads
     * the flight detail and may show an alert. The sea bus seat check box uses it before loading
     * seats.
     */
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
        return activity.sessionManager;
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

    public static boolean isBus(DetailAndPassengersInfoActivity activity) {
        return activity.isBus;
    }

    public static CustomSecurePreferences getSecurePreferences(DetailAndPassengersInfoActivity activity) {
        return activity.securePreferences;
    }

    public static ArrayList getGuestTypes(DetailAndPassengersInfoActivity activity) {
        return activity.guestTypes;
    }

    public static boolean isInsurance(DetailAndPassengersInfoActivity activity) {
        return activity.isInsurance;
    }

    public static boolean isFlight(DetailAndPassengersInfoActivity activity) {
        return activity.isFlight;
    }

    public static boolean isTransfer(DetailAndPassengersInfoActivity activity) {
        return activity.isTransfer;
    }

    public static boolean isDailyTour(DetailAndPassengersInfoActivity activity) {
        return activity.isDailyTour;
    }

    public static boolean isHotel(DetailAndPassengersInfoActivity activity) {
        return activity.isHotel;
    }

    public static boolean isSBus(DetailAndPassengersInfoActivity activity) {
        return activity.isSBus;
    }

    public static boolean isYacht(DetailAndPassengersInfoActivity activity) {
        return activity.isYacht;
    }

    public static boolean isRentalHouse(DetailAndPassengersInfoActivity activity) {
        return activity.isRentalHouse;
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


    public static void showPassportEndDatePicker(DetailAndPassengersInfoActivity activity) {
        activity.showPassportEndDatePicker();
    }

    public static Locale getPassportDateLocale(DetailAndPassengersInfoActivity activity) {
        return activity.locale;
    }

    public static NavigationHelper getPassportDateFormatter(DetailAndPassengersInfoActivity activity) {
        return activity.sessionManager;
    }

    public static ArrayList getCityNames(DetailAndPassengersInfoActivity activity) {
        return activity.cityNames;
    }

    public static NavigationHelper getPassportDateParser(DetailAndPassengersInfoActivity activity) {
        return activity.sessionManager;
    }

    public static NavigationHelper getTodayFormatter(DetailAndPassengersInfoActivity activity) {
        return activity.sessionManager;
    }

    public static NavigationHelper getTodayParser(DetailAndPassengersInfoActivity activity) {
        return activity.sessionManager;
    }

    public static NavigationHelper getPassportPassengerHelper(DetailAndPassengersInfoActivity activity) {
        return activity.sessionManager;
    }
    /**
     * Returns the stored id, so the call can sit inside an expression.
     */
    public static int setSelectedPickupPointId(DetailAndPassengersInfoActivity activity, int pickupPointId) {
        activity.selectedPickupPointId = pickupPointId;
        return pickupPointId;
    }

    public static int setCouponCodeId(DetailAndPassengersInfoActivity activity, int couponCodeId) {
        activity.couponCodeId = couponCodeId;
        return couponCodeId;
    }

    public static void setSelectedHour(DetailAndPassengersInfoActivity activity, int hour) {
        activity.selectedHour = hour;
    }

    public static void setSelectedMinute(DetailAndPassengersInfoActivity activity, int minute) {
        activity.selectedMinute = minute;
    }

    public static void setPassengerIndex(DetailAndPassengersInfoActivity activity, int index) {
        activity.passengerIndex = index;
    }

    public static void setCheckedPickupItem(DetailAndPassengersInfoActivity activity, int index) {
        activity.checkedPickupItem = index;
    }

    public static void setCouponExpanded(DetailAndPassengersInfoActivity activity, boolean expanded) {
        activity.couponExpanded = expanded;
    }

    public static void refreshPassenger(DetailAndPassengersInfoActivity activity, int index) {
        activity.refreshPassenger(index);
    }

    public static boolean validateBirthdate(DetailAndPassengersInfoActivity activity, String birthdate, boolean showError) {
        return activity.validateBirthdate(birthdate, showError);
    }

    public static LinearLayout getPersonalBillingLayout(DetailAndPassengersInfoActivity activity) {
        return activity.personalBillingLayout;
    }

    public static LinearLayout getDiscountView(DetailAndPassengersInfoActivity activity) {
        return activity.discountView;
    }

    public static AppCompatCheckBox getSeatCheckBox(DetailAndPassengersInfoActivity activity) {
        return activity.seatCheckBox;
    }

    public static boolean isEnsureIdentity(DetailAndPassengersInfoActivity activity) {
        return activity.isEnsureIdentity;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs before the screen is known, so it wires only the views that every product
		// uses: the contact inputs, the fill-from-profile link and the continue button.
		initViews();

		// The product comes from the ScreenManager singleton and not from the intent. Whoever
		// opens this activity must set the current screen first.
		currentScreen = ScreenManager.getInstance().getCurrentScreen();

		// One flag per product, set here before any restore or show method runs. isFlight enables
		// the canBook check in validateInputs and the flight-only mile copy in
		// applyFavoritePassenger. isTransfer makes validateInputs require the transfer flight
		// inputs. isHotel takes precedence over every other flag except isFlight in
		// requestPriceDetail, and isDailyTour and isSBus make it use request types 5 and 9.
		isFlight = currentScreen == MenuScreen.FLIGHT;
		isHotel = currentScreen == MenuScreen.HOTEL;
		isTransfer = currentScreen == MenuScreen.TRANSFER;
		isBus = currentScreen == MenuScreen.BUS;
		isDailyTour = currentScreen == MenuScreen.DAILYTOUR;
		isInsurance = currentScreen == MenuScreen.INSURANCE;
		isSBus = currentScreen == MenuScreen.SBUS;
		isRentalHouse = currentScreen == MenuScreen.RENTALHOUSE;
		isYacht = currentScreen == MenuScreen.YATCH;

		// restore contact info
		contactInfo = (ContactInfoModel) getObjectPreference(StorageKeys.CONTACT_INFO, "CI");

		// Needed before the passenger restore below, which reads from these preferences.
		securePreferences = new CustomSecurePreferences(getApplicationContext());
		currentUser = getStoredUser();
		imageLoader = RequestQueueManager.getInstance(this.getApplicationContext()).getImageLoader();
		// getStoredUser() must return a non-null user here, or this line throws.
		countryCode = currentUser.getUserSiteCountryCode();

		// Read before the show methods, because showFlightInfo, buildFlightWarnings,
		// buildPassengerTypesForFlight and the coupon check below all branch on it.
		fdsEnabled = getBooleanPreference("FDS");

		// On recreation, passengers come back from secure preferences under "P_INFO", where
		// onSaveInstanceState and continueToPayment put them, and the payment amount comes back
		// from its own stored key. A fresh start begins with an empty PaymentAmountModel and saves
		// it through updatePaymentAmount straight away.
		if (savedInstanceState != null) {
			// load the saved passenger list
			List<PassengerModel> passengerList = (List<PassengerModel>) securePreferences
					.getStoredUserData(StorageKeys.PASSENGER_INFO, "P_INFO");

			if (passengerList != null) {
				// The session list is replaced only when something was stored. Otherwise the list
				// sessionManager already holds is kept as it is.
				sessionManager.setPassengers(passengerList);
			}

			// restore previous payment amount
			paymentAmount = (PaymentAmountModel) securePreferences.getStoredUserData(StorageKeys.PAYMENT_AMOUNT,
					"PAYMENTAMOUNTMODEL");

			// create a new amount model if nothing stored
			if (paymentAmount == null) {
				paymentAmount = new PaymentAmountModel();
			}

			// AppSession gets the same object that this activity keeps updating, so later changes
			// are seen through it as well.
			AppSession.getInstance().setPaymentAmount(paymentAmount);
		} else {
			paymentAmount = new PaymentAmountModel();
			AppSession.getInstance().setPaymentAmount(paymentAmount);
			// On a fresh start the empty amount is saved at once, before the show method sets the
			// real total.
			updatePaymentAmount();
		}

		// Each screen type restores its own state here. The title and the coupon check below run
		// after this switch.
		switch (currentScreen) {
		case FLIGHT:
			restoreFlightState(savedInstanceState);
			break;
		case HOTEL:
			restoreHotelState(savedInstanceState);
			break;

		case TRANSFER:
			restoreTransferState(savedInstanceState);
			break;

		case BUS:
			restoreBusState(savedInstanceState);
			break;
		case DAILYTOUR:
			restoreTourState(savedInstanceState);
			break;

		case INSURANCE:
			restoreInsuranceState(savedInstanceState);
			break;

		case SBUS:
			restoreIdoState(savedInstanceState);
			break;
		case RENTALHOUSE:
			showHouseDetails();
			break;
		case YATCH:
			showYachtDetails();
			break;
		default:
			break;
		}

		// Hotel, rental house and yacht screens title the list as guest information; every other
		// product titles it as passenger information, in upper case.
		TextView personsView = findViewById(R.id.tv_guestTitle);
		personsView
				.setText(getString(
						isHotel || isRentalHouse || isYacht ? R.string.title_guest_info
								: R.string.title_passenger_information)
						.toUpperCase());

		// Coupon entry is built only when FDS, insurance and yacht are all off.
		// Otherwise the coupon fields stay null and the coupon buttons never get a click listener.
		if (!fdsEnabled && !isInsurance && !isYacht) {
			setupCouponViews();
		}

		// Set after the product sections are built. SoftInputFocusListener switches the mode to 4
		// when a contact or passenger field gains focus.
		getWindow().setSoftInputMode(34);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, including after a favorite or country pick. The link
		// text follows sessionManager's fill-from-profile flag. The campaign box is hidden in the
		// profile case and shown again only on flights; on other products it is left as it was.
		if (sessionManager.isFillFromProfile()) {
			fillFromProfileText.setText(getString(R.string.action_favorite_fill_from_profile));
			campaignCheckBox.setVisibility(View.GONE);
		} else {
			fillFromProfileText.setText(getString(R.string.action_favorite_fill_from_favorite));

			if (isFlight) {
				campaignCheckBox.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Passengers go to secure preferences under "P_INFO" and not into outState. onCreate reads
		// them back only when savedInstanceState is not null.
		List<PassengerModel> passengerList = sessionManager.getPassengers();
		securePreferences.storeUserData(passengerList, "P_INFO");

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		// Clears the "BSD" string preference, then cancels the four request tags this activity
		// uses with its cancellable progress dialogs and the coupon list.
		putStringPreference("", "BSD");
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("CHECK_USER_AVAILABLE_COUPONS");
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_VPOS_SERVICE");
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SBUS_SEATS");
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The contact and hotel billing fields are saved before leaving, and onCreate reads the
		// contact info back from "CI" the next time the screen opens.
		saveContactInfo();
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes come from this class: 1 is the passport nationality country, 2 is the
		// phone country, 3 is a favorite for a passenger card, 4 is a favorite for the contact
		// fields, 5 is a pickup hotel for a tour, 6 is the insurance country, 7 is the miles
		// screen, and 8 is seat selection. Codes 5, 7 and 8 are handled only when no data comes
		// back; 6 and 8 also need RESULT_OK.
		if (data != null) {
			if (requestCode == 3) {
				applyFavoritePassenger(data);
			} else if (requestCode == 1) {
				// country list dialog returns single country model
				// apply country name and code to passenger model
				PassengerModel model = (PassengerModel) sessionManager.getPassengers().get(passengerIndex);
				// CountriesActivity returns "code" and "country" extras. The same model is set
				// back at passengerIndex, and then only that card is redrawn.
				model.setPassportCitizenshipCountryCode(data.getStringExtra("code"));
				model.setPassportCitizenshipCountryName(data.getStringExtra("country"));
				sessionManager.getPassengers().set(passengerIndex, model);
				refreshPassenger(passengerIndex);
			} else if (requestCode == 2) {
				// get stored contact info
				ContactInfoModel model = (ContactInfoModel) getObjectPreference(StorageKeys.CONTACT_INFO, "CI");
				// apply country code and phone code
				model.setCountryCodeforPhone(data.getStringExtra("code"));
				model.setPhoneCode(data.getStringExtra("phoneCode"));
				// store the model and update local contact info model
				putObjectPreference(model, "CI");
				contactInfo = model;
				updatePhoneCountry(model.getPhoneCode(), contactInfo.getCountryCodeforPhone());
			} else if (requestCode == 4) {
				// retrieve favorite passenger object
				FavoritePassengerModel model = FavoritePassengerIntents.fromIntent(data);
				if (model != null) {
					emailInput.setText(model.getEmail());
					if (model.getMobilePhone() != null) {
						// Passing null makes stripCountryCode use the site country's phone code,
						// or "90" when none is found. Only the contact fields change here; no
						// passenger card is touched.
						String phoneNumber = stripCountryCode(model.getMobilePhone(), null);
						phoneInput.setText(phoneNumber);
					}
					// Saved straight away so that contactInfo matches the fields just filled.
					saveContactInfo();
				}
			} else if (resultCode == RESULT_OK && requestCode == 6) {
				String countryName = data.getStringExtra("country");
				// The id defaults to 0 when the extra is missing, and fillInsuranceAddress treats
				// 0 as no country chosen. loadCities then clears the city text and loads the new
				// country's cities.
				int countryId = data.getIntExtra("id", 0);
				insuranceSelection.getAddress().setCountryCode(data.getStringExtra("code"));
				insuranceSelection.getAddress().setCountryName(countryName);
				insuranceSelection.getAddress().setCountryId(countryId);
				insuranceCountryInput.setText(countryName);
				loadCities(countryId);
			}
		} else {
			if (requestCode == 5) {
				// The chosen pickup hotel comes back through DailyTourSelectionManager and not
				// through the intent, which is why this case sits in the branch for null data. The
				// meeting point text is the pickup time, " - ", and the hotel label.
				if (meetingPointManager.getSelectedHotel() != null) {
					String meetingPoint = String.format("%s - %s",
							meetingPointManager.getSelectedHotel().getPickupTime(),
							meetingPointManager.getSelectedHotel().getLabel());
					meetingPointText.setText(meetingPoint);
					meetingPointManager.getSelection().setMeetingPoint(meetingPoint);
				}
			} else if (requestCode == 7) {
				// Redraws the card at passengerIndex so the mile field shows the passenger's
				// current miles list.
				refreshPassenger(passengerIndex);
			} else {
				if (resultCode == RESULT_OK && requestCode == 8) {
					// Seat selection must end with RESULT_OK before the payment service is
					// requested.
					requestVposService();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Serves every view registered with setOnClickListener(this). Each time input passes its
		// selectedTimeField number to showTimePicker. Each country input passes whether to show
		// phone codes and the request code that onActivityResult will see.
		switch (v.getId()) {
		case R.id.btn_cancelCoupon:
			resetCouponAndPrice();
			break;

		case R.id.btn_continue:
			onContinueClicked();
			break;

		case R.id.btn_useCoupon:
			// A blank code only shows an alert. A typed code is sent with activateCoupon set to
			// true, which shows the cancellable coupon progress instead of the list spinner.
			if (!getTrimmedText(couponCodeInput).equals("")) {
				requestPriceDetail(getTrimmedText(couponCodeInput), true);
			} else {
				showAlert(getString(R.string.error_empty_discount_code), false);
			}
			break;

		case R.id.et_arrFromTime:
			showTimePicker(4);
			break;

		case R.id.et_arrToTime:
			showTimePicker(5);
			break;

		case R.id.et_depFromTime:
			showTimePicker(1);
			break;

		case R.id.et_depToTime:
			showTimePicker(2);
			break;

		case R.id.et_departurePickupTime:
			showTimePicker(6);
			break;

		case R.id.et_insurance_city:
			// The city dialog opens only after loadCities and fillCities have filled cityNames;
			// until then the tap does nothing.
			if (cityNames != null && cityNames.size() > 0) {
				showCityDialog();
			}
			break;

		case R.id.et_insurance_country:
			openCountries(false, 6);
			break;

		case R.id.et_mobilephoneCode:
			openCountries(true, 2);
			break;

		case R.id.et_returnPickupTime:
			showTimePicker(7);
			break;

		case R.id.ll_cancellationInfo:
			showPassengerInfoDialog(1);
			break;
		case R.id.ll_chooseMeetingPoint:
			// Pickup type 1 chooses from the tour's own points in a dialog. Type 2 picks a hotel
			// in HotelListActivity, which answers as request code 5. Any other type ignores the
			// tap.
			if (tourSearchDetail.getPickupType() == 1) {
				showPickupPointDialog();
			} else if (tourSearchDetail.getPickupType() == 2) {
				Intent intent = new Intent(this, HotelListActivity.class);
				intent.putExtra("isDailyTourSearch", true);
				intent.putExtra("isHotelNewInfoSearch", false);
				startActivityForResult(intent, 5);
			}
			break;

		case R.id.ll_priceInfo:
			PriceInfoDialog infoDialog = new PriceInfoDialog(this);
			// The dialog gets the FDS flag and the general fare title.
			infoDialog.show(fdsEnabled, getString(R.string.title_general_fare));
			break;

		case R.id.ll_providerWarnings:
			startActivity(new Intent(this, DialogFlightProviderWarnings.class));
			break;

		case R.id.tv_cancellationInfo:
			showPassengerInfoDialog(2);
			break;

		case R.id.tv_fillFromProfile:
			fillFromProfile();
			break;

		case R.id.tv_guestRoomInfo:
			startActivity(new Intent(this, DialogHotelRoomsandGuestInfo.class));
			break;
		}
	}

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_and_passengersinfo;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_person_info);
    }

	public final void setupInvoiceViews() {
		// Finds the flight-only views. contentLayout holds the general warnings that
		// buildFlightWarnings fills, and footerLayout holds the insurance and invoice rows that
		// showFlightInfo shows or hides.
		contentLayout = findViewById(R.id.ll_generalWarnings);

		findViewById(R.id.ll_priceInfo).setOnClickListener(this);

		findViewById(R.id.ll_providerWarnings).setOnClickListener(this);

		footerLayout = findViewById(R.id.ll_invoiceInsuranceInfo);

		invoiceLayout = findViewById(R.id.ll_invoiceView);
		insuranceLayout = findViewById(R.id.ll_insuranceView);

		invoiceCheckBox = findViewById(R.id.cb_invoice);

		insuranceCheckBox = findViewById(R.id.cb_insurance);

		// The stored flight warnings are cleared before showFlightInfo runs. If it stops early on
		// a missing detail, no warning text from an earlier flight stays stored.
		putStringPreference("", "FWI");

		showFlightInfo();
	}

    // Ucus detay bilgilerini getir ve goster
    public final void showFlightInfo() {
        // Without field restrictions the passenger cards cannot be built, so the screen shows the
        // no-result alert and returns before filling anything.
        if (flightPriceDetail == null || flightPriceDetail.getFieldRestrictions() == null) {
            showAlert(getString(R.string.warning_general_no_result), true);
            return;
        }
        // The flight's restrictions go into AppSession, any per-passenger restrictions there are
        // cleared, and a copy is kept under "FREST".
        AppSession.getInstance().setFieldRestrictions(flightPriceDetail.getFieldRestrictions());
        AppSession.getInstance().setPassengerFieldRestrictions(null);
        putObjectPreference((Object) flightPriceDetail.getFieldRestrictions(), "FREST");

        // Multiprovider uyarısı
        if (flightPriceDetail.isMultiprovider()) {
            // The multi-provider notice needs legs on both the departure and the return flight. It
            // compares the first leg of each by operating airline code, ignoring case, to choose
            // between the same-airline wording and the general wording.
            List<FlightLegModel> depLegs = flightPriceDetail.getDepartureFlight().getLegs();
            DepartureReturnFlightModel returnFlight = flightPriceDetail.getReturnFlight();
            if (returnFlight != null && depLegs != null && depLegs.size() > 0 && returnFlight.getLegs() != null && returnFlight.getLegs().size() > 0) {
                String warning = depLegs.get(0).getOperatingAirlineCode().equalsIgnoreCase(returnFlight.getLegs().get(0).getOperatingAirlineCode())
                        ? getString(R.string.warning_flight_reservation_multiprovider_sameairline)
                        : getString(R.string.warning_multi_provider);
                TextView tv = findViewById(R.id.tv_multiProvider);
                tv.setText(warning);
                tv.setVisibility(View.VISIBLE);
            }
        }
        if (flightPriceDetail.isSegmentChanged()) {
            findViewById(R.id.tv_segmendChange).setVisibility(View.VISIBLE);
        }
        if (flightPriceDetail.isTimeChanged()) {
            findViewById(R.id.tv_timeChanged).setVisibility(View.VISIBLE);
        }
        // The guid is kept both in flightGuid and in secure preferences under "FGUID". Flight
        // coupon requests send it.
        flightGuid = flightPriceDetail.getGuid();
        securePreferences.storeString(flightGuid, "FGUID");
        totalPriceView = findViewById(R.id.tv_flightTotalPrice);
        // The currency is set here; updateTotalPrice sets the amounts later, through
        // applyPriceDetails.
        paymentAmount.setCurrentCurrency(flightPriceDetail.getCurrency());
        DepartureReturnFlightModel depFlight = flightPriceDetail.getDepartureFlight();
        DepartureReturnFlightModel retFlight = flightPriceDetail.getReturnFlight();
        // The list mixes section headers, flight legs and brand models in the order
        // FlightItemAdapter receives them: departure header, departure legs, then the departure
        // brands, then the same for the return.
        ArrayList<ItemFlight> list = new ArrayList<>();
        if (depFlight != null && depFlight.getLegs() != null && depFlight.getLegs().size() > 0) {
            // Kalkis
            String depDate = fdsEnabled ? "" : FlightBookingManager.getInstance().getUserSelection().getFromDate();
            list.add(new SectionItemFlight(getString(R.string.title_general_departure), depDate,
                    "ic_flight_departure_white", R.color.blue_menu_color, R.color.white));
            List<PriceDetail> priceDetails = flightPriceDetail.getPriceDetails();
            List<ApplicablePriceModel> depApplicable = null;
            List<ApplicablePriceModel> retApplicable = null;
            // Brand choices come from applicable price lists. The first price detail holds the
            // departure list and possibly a return list, and a second price detail, when present,
            // holds the return list. showBranded is true only for one price detail with at most
            // one list, and then a single shared brand block follows all legs. For example, one
            // price detail with two lists gives true && false, so showBranded is false and each
            // direction gets its own block.
            boolean showBranded = true;
            if (priceDetails != null && priceDetails.size() > 0) {
                List<List<ApplicablePriceModel>> branded = priceDetails.get(0).getApplicablePrices();
                showBranded = priceDetails.size() <= 1 && (branded == null || branded.size() <= 1);
                if (branded != null && branded.size() > 0) {
                    depApplicable = branded.get(0);
                    if (branded.size() > 1) retApplicable = branded.get(1);
                }
                // A second price detail replaces any return list taken from the first one.
                if (priceDetails.size() > 1) {
                    List<List<ApplicablePriceModel>> retApplicables = priceDetails.get(1).getApplicablePrices();
                    if (retApplicables != null && retApplicables.size() > 0) {
                        retApplicable = retApplicables.get(0);
                    }
                }
            }
            for (FlightLegModel leg : depFlight.getLegs()) {
                // Each leg is tagged with its flight's provider key, its charter flag, and whether
                // a brand list exists for its direction, before it is added.
                leg.setProviderKey(depFlight.getProviderKey());
                leg.setCharter(depFlight.isCharter());
                leg.setCustomExistBrand(depApplicable != null);
                list.add(leg);
            }
            // A per-direction block is added only when the brands differ by direction and the
            // departure list is not empty.
            if (!showBranded && depApplicable != null && depApplicable.size() > 0) {
                list.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_departure), "", "", R.color.white, R.color.blue_menu_color));
                CustomFlightBrandModel brandModel = new CustomFlightBrandModel();
                brandModel.setApplicablePriceModel(depApplicable);
                brandModel.setDepartureFlight(true);
                list.add(brandModel);
            }
            // Donus
            if (retFlight != null && retFlight.getLegs() != null && retFlight.getLegs().size() > 0) {
                String retDate = fdsEnabled ? "" : FlightBookingManager.getInstance().getUserSelection().getToDate();
                list.add(new SectionItemFlight(getString(R.string.title_general_return), retDate,
                        "ic_flight_return_white", R.color.orange_cyneto_color, R.color.white));
                for (FlightLegModel leg : retFlight.getLegs()) {
                    leg.setProviderKey(retFlight.getProviderKey());
                    leg.setCharter(retFlight.isCharter());
                    leg.setCustomExistBrand(retApplicable != null);
                    list.add(leg);
                }
                // The return block is added only inside the return section, so a one-way flight
                // never gets one.
                if (!showBranded && retApplicable != null && retApplicable.size() > 0) {
                    list.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_return), "", "", R.color.white, R.color.orange_cyneto_color));
                    CustomFlightBrandModel brandModel = new CustomFlightBrandModel();
                    brandModel.setApplicablePriceModel(retApplicable);
                    brandModel.setDepartureFlight(false);
                    list.add(brandModel);
                }
            }
            // Tek branded model (gidis-donus ortak)
            if (showBranded && depApplicable != null) {
                list.add(new SectionItemFlight(getString(R.string.title_flight_branded_fare), "", "", R.color.blue_menu_color, R.color.white));
                CustomFlightBrandModel brandModel = new CustomFlightBrandModel();
                brandModel.setApplicablePriceModel(depApplicable);
                brandModel.setDepartureFlight(true);
                list.add(brandModel);
            }
        }
        // applyPriceDetails ends in updateTotalPrice, which writes to totalPriceView, so that view
        // has to be found before this call.
        applyPriceDetails(flightPriceDetail.getPriceDetails());
        buildFlightWarnings();

        // Ulke bazli footer (Sigorta + Fatura)
        if (countryCode.equalsIgnoreCase("TR")
                && (flightPriceDetail.isAskInsurance() || flightPriceDetail.isAskInvoice())) {
            footerLayout.setVisibility(View.VISIBLE);
            insuranceLayout.setVisibility(flightPriceDetail.isAskInsurance() ? View.VISIBLE : View.GONE);
            invoiceLayout.setVisibility(flightPriceDetail.isAskInvoice() ? View.VISIBLE : View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        // RecyclerView
        Context context = LocaleHelper.getCurrentContext(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        NestedRecylerView recyclerView = findViewById(R.id.recycler_view_flight_info);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new FlightItemAdapter(context, list, this));
        findViewById(R.id.ll_flightInfo).setVisibility(View.VISIBLE);
        // Passengers and contact fields are built last, after the flight's field restrictions are
        // in AppSession.
        bindScreenData();
    }

    public final void restoreFlightState(Bundle savedInstanceState) {
        // On recreation, the price detail comes back from the "FPD" preference and is put into
        // AppSession. Otherwise the detail already in AppSession is used as it is. The user
        // selection is restored in both cases, before setupInvoiceViews reads dates and counts
        // from it.
        if (savedInstanceState != null) {
            flightPriceDetail = (FlightPriceDetailResponseModel) getObjectPreference(StorageKeys.FLIGHT_PRICE_DETAIL, "FPD");
            AppSession.getInstance().setFlightPriceDetail(flightPriceDetail);
        } else {
            flightPriceDetail = AppSession.getInstance().getFlightPriceDetail();
        }
        FlightBookingManager.getInstance().restoreUserSelection(getApplicationContext());
        setupInvoiceViews();
    }

    // Builds the flight warnings text and shows it in the general warnings view.
    public final void buildFlightWarnings() {
        DepartureReturnFlightModel departureFlight = flightPriceDetail.getDepartureFlight();
        DepartureReturnFlightModel returnFlight = flightPriceDetail.getReturnFlight();

        // Append warning to general warning text
        String warningText = "";

        // The student warning needs the user selection's student count, so FDS mode never shows
        // it.
        if(!fdsEnabled && FlightBookingManager.getInstance().getUserSelection().getStudentCount() > 0) {
            warningText = getString(R.string.warning_flight_student_id_2) + "\n\n";
        }

        if(!flightPriceDetail.isDomestic())
            warningText += getString(R.string.warning_flight_transit_visa) + "\n\n";

        // isProviderDifferent is true when either flight is missing or when their provider keys
        // differ, ignoring case. Return warnings are added only in that case, and most of them are
        // skipped when the same text is already present, so a warning shared by both flights
        // appears once.
        boolean isProviderDifferent = !(departureFlight != null && returnFlight != null && departureFlight.getProviderKey().equalsIgnoreCase(returnFlight.getProviderKey()));
        if (departureFlight != null) {

            // The departure non-refundable warning uses the first price detail. Two provider keys
            // get their own wording, and every other provider gets the general wording.
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 0 && flightPriceDetail.getPriceDetails().get(0).isNonRefundable()) {
                String providerKey = flightPriceDetail.getPriceDetails().get(0).getProviderKey();
                if ("THY".equalsIgnoreCase(providerKey) || "THY DOM".equalsIgnoreCase(providerKey)) {
                    warningText += getString(R.string.warning_flight_nonrefundable_thy) + "\n\n";
                } else {
                    warningText += getString(R.string.warning_flight_nonrefundable) + "\n\n";
                }
            }

            // These provider checks use the departure flight's provider key, ignoring case.
            if ("TravelFusion".equalsIgnoreCase(departureFlight.getProviderKey())) {
                warningText += getString(R.string.warning_flight_travel_fusion) + "\n\n";
            }
            if (departureFlight.isCharter() || "Charter".equalsIgnoreCase(departureFlight.getProviderKey())) {
                warningText += getString(R.string.warning_flight_charter_nonrefundable) + "\n\n";
            }

            // This warning needs both the provider key match and a departure class code that
            // contains "YE".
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

            // The return non-refundable flag comes from the second price detail. With only one
            // price detail, no return non-refundable warning is added here.
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 1 && flightPriceDetail.getPriceDetails().get(1).isNonRefundable()) {

                if ("THY".equalsIgnoreCase(returnFlight.getProviderKey()) || "THY DOM".equalsIgnoreCase(returnFlight.getProviderKey())) {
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

            // Unlike the other return checks, this class-code warning is appended without a check
            // for text already present.
            if ("AtlasJet".equalsIgnoreCase(returnFlight.getProviderKey()) && (
                    flightPriceDetail.getRetClassCode() != null && flightPriceDetail.getRetClassCode().contains("YE"))) {
                warningText += getString(R.string.warning_flight_atlasJet_YE) + "\n\n";
            }

            if (returnFlight.isShowHajUmrahInfo() && !warningText.contains(getString(R.string.warning_flight_haj_umrah_info)))
                warningText += getString(R.string.warning_flight_haj_umrah_info) + "\n\n";
        }

        // Hide the warnings layout when there is nothing to show
        if(StringUtils.isNullOrEmpty(warningText))
            contentLayout.setVisibility(View.GONE);
        else {
            // Each warning ends with two newlines, and the last two characters are cut before
            // display, so for example "A\n\nB\n\n" shows as "A\n\nB".
            contentLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_generalWarnings)).setText(warningText.substring(0, warningText.length() - 2));
        }
        // Stored even when the text is empty and the layout was hidden.
        putStringPreference(warningText, "FWI");
    }

    // Otel detay bilgilerini getir ve goster
    public final void showHotelInfo() {
        // The hotel info is read before the price-detail check and is used right away for the room
        // title, so it has to exist even when the price detail does not.
        HotelInfoModel hotelInfo = hotelSearchSession.getHotelInfo();
        findViewById(R.id.tv_cancellationInfo).setOnClickListener(this);
        TextView roomView = findViewById(R.id.tv_guestRoomInfo);
        roomView.setOnClickListener(this);
        // The title is the rooms title followed, in brackets, by the room count and the single
        // room title.
        roomView.setText(String.format("%s (%s %s)", getString(R.string.title_hotel_rooms), String.valueOf(hotelInfo.getRoomCount()), getString(R.string.title_hotel_room)));
        ((TextView) findViewById(R.id.tv_checkinOutDateTitle)).setText(String.format("%s / %s", getString(R.string.title_hotel_checkin), getString(R.string.title_hotel_checkout)));
        HotelPriceDetailModel priceDetail = AppSession.getInstance().getHotelPriceDetail();
        if (priceDetail != null) {
            // The total uses a locale NumberFormat, while the pay-at-hotel amounts below use
            // decimalFormat.
            NumberFormat nf = NumberFormat.getInstance(locale);
            totalPrice = priceDetail.getTotalAmount();
            ((TextView) findViewById(R.id.tv_hotel_name)).setText(priceDetail.getHotelName());
            ((TextView) findViewById(R.id.tv_totalPrice)).setText(String.format("%s %s", nf.format(totalPrice), priceDetail.getCurrency()));
            // The paid total is the full amount. The taxes below are only shown and are not added
            // to it.
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(priceDetail.getCurrency());
            updatePaymentAmount();
            // sessionManager parses the check-in and check-out strings, and they are shown as day,
            // short month, year and short weekday name.
            Date cIn = sessionManager.parseDate(priceDetail.getCheckin());
            Date cOut = sessionManager.parseDate(priceDetail.getCheckout());
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy EEE", locale);
            ((TextView) findViewById(R.id.tv_checkinOutDate)).setText(String.format("%s / %s", sdf.format(cIn), sdf.format(cOut)));
            ((TextView) findViewById(R.id.tv_hotel_cityCountry)).setText(hotelInfo.getHotelDistrictCityName());
            ((TextView) findViewById(R.id.tv_totalGuestCount)).setText(String.format("%s %s", String.valueOf(hotelInfo.getTotalAdultCount() + hotelInfo.getTotalChildCount()), getString(R.string.title_hotel_people)));
            AppCompatRatingBar ratingBar = findViewById(R.id.ratingbarHotelStars);
            RatingBarStyler ratingHelper = new RatingBarStyler(getApplicationContext());
            ratingBar.setRating(hotelInfo.getStars());
            ratingHelper.bindRating(ratingBar);
            // Pay-at-hotel is the sum of mandatory tax, city tax and resort fee. For example 10 +
            // 5 + 0 gives 15, so the tax block shows with the mandatory and city tax rows and
            // without the resort fee row. Without a tax detail the sum stays 0 and the block stays
            // hidden.
            double totalHotelPay = 0.0;
            if (priceDetail.getTaxDetail() != null) {
                totalHotelPay = priceDetail.getTaxDetail().getMandatoryTax() + priceDetail.getTaxDetail().getCityTax() + priceDetail.getTaxDetail().getResortFee();
            }
            if (totalHotelPay > 0) {
                findViewById(R.id.ll_hotelTaxView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_hotelPayAtHotel)).setText(String.format("%s %s", decimalFormat.format(totalHotelPay), priceDetail.getCurrency()));
                if (priceDetail.getTaxDetail().getMandatoryTax() > 0) {
                    findViewById(R.id.ll_hotelMandatoryTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelMandatoryTax)).setText(String.format("%s %s", decimalFormat.format(priceDetail.getTaxDetail().getMandatoryTax()), priceDetail.getCurrency()));
                }
                if (priceDetail.getTaxDetail().getCityTax() > 0) {
                    findViewById(R.id.ll_hotelCityTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelCityTax)).setText(String.format("%s %s", decimalFormat.format(priceDetail.getTaxDetail().getCityTax()), priceDetail.getCurrency()));
                }
                if (priceDetail.getTaxDetail().getResortFee() > 0) {
                    findViewById(R.id.ll_hotelResortFeeView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelResortFee)).setText(String.format("%s %s", decimalFormat.format(priceDetail.getTaxDetail().getResortFee()), priceDetail.getCurrency()));
                }
            }
            findViewById(R.id.ll_hotelDetailInfo).setVisibility(View.VISIBLE);
            bindScreenData();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }
    }

    // Otel fatura bilgilerini ayarla
    public final void setupBillingInfo() {
        // The bill inputs are kept in fields because saveContactInfo and validateInputs read them
        // later.
        billPersonNameInput = findViewById(R.id.et_billPersonName);
        billPersonIdentityInput = findViewById(R.id.et_billPersonIdentity);
        billPersonAddressInput = findViewById(R.id.et_billPersonAddress);
        companyNameInput = findViewById(R.id.et_billCompanyName);
        companyTaxOfficeInput = findViewById(R.id.et_billTaxOffice);
        billTaxIdInput = findViewById(R.id.et_billTaxId);
        companyAddressInput = findViewById(R.id.et_billCompanyAddress);
        ((TextInputLayout) findViewById(R.id.input_layout_billPersonName)).setHint(String.format("%s *", getString(R.string.title_hotel_personal_name)));
        ((TextInputLayout) findViewById(R.id.input_layout_billPersonAddress)).setHint(String.format("%s *", getString(R.string.title_hotel_billing_address)));
        ((TextInputLayout) findViewById(R.id.input_layout_billCompanyName)).setHint(String.format("%s *", getString(R.string.title_hotel_company_name)));
        ((TextInputLayout) findViewById(R.id.input_layout_billTaxOffice)).setHint(String.format("%s *", getString(R.string.title_hotel_tax_office)));
        ((TextInputLayout) findViewById(R.id.input_layout_billTaxId)).setHint(String.format("%s *", getString(R.string.title_hotel_tax_id)));
        ((TextInputLayout) findViewById(R.id.input_layout_billingAddress)).setHint(String.format("%s *", getString(R.string.title_hotel_billing_address)));
        RadioButton radioNo = findViewById(R.id.radioNo);
        RadioButton radioCompany = findViewById(R.id.radioCompany);
        RadioButton radioIndividual = findViewById(R.id.radioIndividual);
        LinearLayout invoiceInfoLayout = findViewById(R.id.ll_billingInfo);
        personalBillingLayout = findViewById(R.id.ll_personalBilling);
        companyBillingLayout = findViewById(R.id.ll_companyBilling);
        HotelInfoModel hotelInfo = hotelSearchSession.getHotelInfo();
        // Each radio records the billing choice on the hotel info: an empty string for none, "C"
        // for company and "P" for personal. saveContactInfo and validateInputs branch on "C" and
        // "P", so the empty choice matches neither.
        radioNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPersonalBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    getCompanyBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    hotelInfo.setBillingPersonOrCompany("");
                }
            }
        });
        radioCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPersonalBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    getCompanyBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
                    hotelInfo.setBillingPersonOrCompany("C");
                }
            }
        });
        radioIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPersonalBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
                    getCompanyBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    hotelInfo.setBillingPersonOrCompany("P");
                }
            }
        });
        // A saved choice restores its radio and its fields from HotelSearchSession's billing info.
        // setChecked fires the listeners above, and they set the layout visibility and the billing
        // value again.
        if (hotelInfo.getBillingPersonOrCompany() != null) {
            BillingInfo billingInfo = hotelSearchSession.getBillingInfo();
            if (hotelInfo.getBillingPersonOrCompany().equals("C")) {
                radioCompany.setChecked(true);
                radioNo.setChecked(false);
                radioIndividual.setChecked(false);
                companyNameInput.setText(billingInfo.getCompanyName());
                companyTaxOfficeInput.setText(billingInfo.getCompanyTaxOffice());
                billTaxIdInput.setText(billingInfo.getCompanyTaxID());
                companyAddressInput.setText(billingInfo.getCompanyAddress());
                companyBillingLayout.setVisibility(View.VISIBLE);
            } else if (hotelInfo.getBillingPersonOrCompany().equals("P")) {
                radioCompany.setChecked(false);
                radioNo.setChecked(false);
                radioIndividual.setChecked(true);
                billPersonNameInput.setText(billingInfo.getPersonalName());
                billPersonIdentityInput.setText(billingInfo.getPersonalID());
                billPersonAddressInput.setText(billingInfo.getPersonalAddress());
                personalBillingLayout.setVisibility(View.VISIBLE);
            }
        }
        // The billing section appears only when the hotel asks for an invoice. Hotel passengers
        // are created here, because bindScreenData's hotel case calls only this method.
        invoiceInfoLayout.setVisibility(hotelInfo.isAskForInvoice() ? View.VISIBLE : View.GONE);
        buildPassengerTypesFromUser();
    }

    public final void restoreHotelState(Bundle savedInstanceState) {
        // On recreation, the stored hotel info and price detail replace the session copies only
        // when they are found.
        if (null != savedInstanceState) {
            HotelInfoModel hotelInfoModel = (HotelInfoModel)this.getObjectPreference(StorageKeys.HOTEL_INFO, "HSI");
            if (null != hotelInfoModel) {
                HotelSearchSession.getInstance().setHotelInfo(hotelInfoModel);
            }
            HotelPriceDetailModel hotelPriceDetailModel = (HotelPriceDetailModel)this.getObjectPreference(StorageKeys.HOTEL_PRICE_DETAIL, "HPD");
            if (null != hotelPriceDetailModel) {
                AppSession.getInstance().setHotelPriceDetail(hotelPriceDetailModel);
            }
        }
        showHotelInfo();
    }

    public final void setupTransferDetails() {
        // Fills the transfer summary and shows only the flight-number and time inputs that apply.
        // A point that is not an airport hides its flight fields. The return row shows only when a
        // return date exists, with the two ends swapped. The price comes from the transfer in
        // AppSession's search detail.
        if (AppSession.getInstance().getTransferSearchDetail() != null) {
            this.departureTransferDetail = new TransferDetailInfoModel();
            this.returnTransferDetail = new TransferDetailInfoModel();
            TextView departureDateText = findViewById(R.id.tv_departureDate);
            TextView depFromPointTitleText = findViewById(R.id.tv_depFromPointTitle);
            TextView depToPointTitleText = findViewById(R.id.tv_depToPointTitle);
            TextView arrDateText = findViewById(R.id.tv_arrDate);
            TextView arrFromPointTitleText = findViewById(R.id.tv_arrFromPointTitle);
            TextView arrToPointTitleText = findViewById(R.id.tv_arrToPointTitle);
            TextView transferTotalPriceText = findViewById(R.id.tv_transferTotalPrice);
            TextView providerNameText = findViewById(R.id.tv_providerName);
            TextView vehicleTypeText = findViewById(R.id.tv_vehicleType);
            TextView transferTypeText = findViewById(R.id.tv_transferType);
            this.depFromFlightNoInput = findViewById(R.id.et_depFromFlightNo);
            this.depToFlightNoInput = findViewById(R.id.et_depToFlightNo);
            this.depFromTimeInput = findViewById(R.id.et_depFromTime);
            this.depToTimeInput = findViewById(R.id.et_depToTime);
            this.arrFromFlightNoInput = findViewById(R.id.et_arrFromFlightNo);
            this.arrFromTimeInput = findViewById(R.id.et_arrFromTime);
            this.arrToFlightNoInput = findViewById(R.id.et_arrToFlightNo);
            this.arrToTimeInput = findViewById(R.id.et_arrToTime);
            this.departurePickupTimeInput = findViewById(R.id.et_departurePickupTime);
            this.returnPickupTimeInput = findViewById(R.id.et_returnPickupTime);
            // All six time inputs open the time picker through onClick, each with its own field
            // number.
            this.depFromTimeInput.setOnClickListener(this);
            this.depToTimeInput.setOnClickListener(this);
            this.arrFromTimeInput.setOnClickListener(this);
            this.arrToTimeInput.setOnClickListener(this);
            this.departurePickupTimeInput.setOnClickListener(this);
            this.returnPickupTimeInput.setOnClickListener(this);
            LinearLayout transferDetailInfoLayout = findViewById(R.id.ll_transferDetailInfo);
            LinearLayout depFromFlightInfoLayout = findViewById(R.id.ll_depFromFlightInfo);
            LinearLayout depToFlightInfoLayout = findViewById(R.id.ll_depToFlightInfo);
            LinearLayout arrFromFlightInfoLayout = findViewById(R.id.ll_arrFromFlightInfo);
            LinearLayout arrToFlightInfoLayout = findViewById(R.id.ll_arrToFlightInfo);
            LinearLayout returnInfoLayout = findViewById(R.id.ll_returnInfo);
            LinearLayout departurePickupTimeLayout = findViewById(R.id.ll_departurePickupTimeView);
            LinearLayout returnPickupTimeLayout = findViewById(R.id.ll_returnPickupTimeView);
            // Dates from the selection are parsed by sessionManager and shown as dd.MM.yyyy, for
            // example 07.08.2025-style day.month.year text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
            if (!StringUtils.isNullOrEmpty(this.transferSelection.getFromDate())) {
                departureDateText.setText(dateFormat.format(sessionManager.parseDate(this.transferSelection.getFromDate())));
            }
            String fromType = this.transferSelection.getFromDestination().getTransferType();
            String fromName = this.transferSelection.getFromDestination().getTransferName();
            String toType = this.transferSelection.getToDestination().getTransferType();
            String toName = this.transferSelection.getToDestination().getTransferName();
            String airportType = EnumTransferPointTypes.AIRPORT.toString();
            depFromPointTitleText.setText(fromName);
            depToPointTitleText.setText(toName);
            if (!fromType.equals(airportType)) {
                depFromFlightInfoLayout.setVisibility(View.GONE);
            }
            if (!toType.equals(airportType)) {
                depToFlightInfoLayout.setVisibility(View.GONE);
            }

            // Pickup times are asked only when neither end of the transfer is an airport.
            if (!fromType.equals(airportType) && !toType.equals(airportType)) {
                departurePickupTimeLayout.setVisibility(View.VISIBLE);
                // The return pickup row depends only on the return date not being null.
                if (this.transferSelection.getToDate() != null) {
                    returnPickupTimeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                departurePickupTimeLayout.setVisibility(View.GONE);
                returnPickupTimeLayout.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullOrEmpty(this.transferSelection.getToDate())) {
                arrDateText.setText(dateFormat.format(sessionManager.parseDate(this.transferSelection.getToDate())));
                // On the return row the ends are swapped: it starts at the destination and ends at
                // the origin.
                arrFromPointTitleText.setText(toName);
                arrToPointTitleText.setText(fromName);
                if (!toType.equals(airportType)) {
                    arrFromFlightInfoLayout.setVisibility(View.GONE);
                }
                if (!fromType.equals(airportType)) {
                    arrToFlightInfoLayout.setVisibility(View.GONE);
                }
            } else {
                returnInfoLayout.setVisibility(View.GONE);
            }
            TransferSearchDetailItineraryModel transfer = AppSession.getInstance().getTransferSearchDetail().getTransfer();
            if (transfer != null) {
                this.totalPrice = transfer.getPrice();
                this.paymentAmount.setTotalPaidAmount(this.totalPrice);
                this.paymentAmount.setCurrentCurrency(transfer.getCurrency());
                updatePaymentAmount();
                transferTotalPriceText.setText(String.format("%s %s", decimalFormat.format(this.totalPrice), transfer.getCurrency()));
                // The transfer type is passed to the manager as its string form to get a display
                // name.
                transferTypeText.setText(this.transferManager.getTransferTypeName(getApplicationContext(), transfer.getTransferType().toString()));
                vehicleTypeText.setText(transfer.getVehicleCategory());
                providerNameText.setText(transfer.getProviderName());
                transferDetailInfoLayout.setVisibility(View.VISIBLE);
                // The selection is saved under "TD", which restoreTransferState reads back on
                // recreation.
                putObjectPreference(this.transferManager.getSelection(), "TD");
            }
            bindScreenData();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }
    }

    /**
     * Copies typed flight numbers into the transfer details and puts them into the selection. Only
     * one end per leg is recorded, and the from-point is tested first, so when both ends are
     * airports only the from-side number is kept. On the return leg the roles swap: an airport
     * origin fills the return detail's arrival number.
     */
    public final void saveFlightNumbers() {
        if (this.transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            this.departureTransferDetail.setDepFlightNo(this.depFromFlightNoInput.getText().toString());
        } else if (this.transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            this.departureTransferDetail.setArrFlightNo(this.depToFlightNoInput.getText().toString());
        }
        // The return detail is attached only when a return date exists. The departure detail is
        // always attached.
        if (this.transferSelection.getToDate() != null) {
            if (this.transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                this.returnTransferDetail.setArrFlightNo(this.arrToFlightNoInput.getText().toString());
            } else if (this.transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                this.returnTransferDetail.setDepFlightNo(this.arrFromFlightNoInput.getText().toString());
            }
            this.transferManager.getSelection().setArrivalInfo(this.returnTransferDetail);
        }
        this.transferManager.getSelection().setDepartureInfo(this.departureTransferDetail);
    }

    public final void restoreTransferState(Bundle savedInstanceState) {
        // On recreation, the stored selection and search detail replace the session copies only
        // when found. Otherwise the manager's current selection is used.
        if (savedInstanceState != null) {
            TransferUserSelectionModel selection = (TransferUserSelectionModel) getObjectPreference(StorageKeys.TRANSFER_SELECTION, "TD");
            if (selection != null) {
                transferSelection = selection;
                transferManager.setSelection(selection);
            }

            TransferSearchDetail detail = (TransferSearchDetail) getObjectPreference(StorageKeys.TRANSFER_SEARCH_DETAIL, "TSD");
            if (detail != null) {
                AppSession.getInstance().setTransferSearchDetail(detail);
            }
        } else {
            transferSelection = transferManager.getSelection();
        }
        setupTransferDetails();
    }

    public final boolean validateTransferFields() {
        // Follows the same rule as saveFlightNumbers: one end per leg, from-point first, and both
        // the flight number and the time must be non-empty. For a one-way transfer from an
        // airport, only depFromFlightNoInput and depFromTimeInput are checked. isValid is never
        // changed, so getting to the end means the fields are valid.
        boolean isValid = true;

        if (transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            if (StringUtils.isNullOrEmpty(depFromFlightNoInput.getText().toString())
                    || StringUtils.isNullOrEmpty(depFromTimeInput.getText().toString()))
                return false;

        } else if (transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
            if (StringUtils.isNullOrEmpty(depToFlightNoInput.getText().toString())
                    || StringUtils.isNullOrEmpty(depToTimeInput.getText().toString()))
                return false;
        }
        if (transferSelection.getToDate() != null) {
            if (transferSelection.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                if (StringUtils.isNullOrEmpty(arrToFlightNoInput.getText().toString())
                        || StringUtils.isNullOrEmpty(arrToTimeInput.getText().toString()))
                    return false;
            } else if (transferSelection.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
                if (StringUtils.isNullOrEmpty(arrFromFlightNoInput.getText().toString())
                        || StringUtils.isNullOrEmpty(arrFromTimeInput.getText().toString()))
                    return false;
            }
        }

        return isValid;
    }

    // Writes the picked time into the transfer field selected by selectedTimeField.
    public final void applyTimeSelection() {
        // Hour and minute are joined as "hour:minute" through twoDigits. The same text goes to
        // the input and to the transfer detail.
        String timeStr = String.format("%s:%s", twoDigits(selectedHour), twoDigits(selectedMinute));
        // For example hour 9 and minute 5 give "09:05". Fields 1, 2 and 6 write the departure
        // detail, fields 4, 5 and 7 write the return detail, and any other value writes nothing.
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

    public final void showTimePicker(int n) {
        // The target field is remembered first, because timeListener reads it when the time is
        // set. The 24-hour dialog opens at the last chosen hour and minute.
        this.selectedTimeField = n;
        new TimePickerDialog(this, timeListener, selectedHour, selectedMinute, true).show();
    }

    // Pads single-digit values with a leading zero
    public static String twoDigits(int value) {
        // Picker values run from 0 to 23 or 0 to 59, so only single digits need padding; for
        // example 7 becomes "07" and 12 stays "12".
        if (value >= 10) {
            return String.valueOf(value);
        }
        return "0" + value;
    }

    public final void setBusDetails() {
        // Bus counterpart of showFlightInfo. It stores the bus field restrictions, fills the
        // summary from AppSession's bus search detail and BookingSession's selection, saves that
        // selection with the detail's guid under "BD", and ends in bindScreenData.
        BusSearchDetailResponseModel model = AppSession.getInstance().getBusSearchDetail();
        if (model != null && model.getFieldRestrictions() != null) {
            AppSession.getInstance().setFieldRestrictions(model.getFieldRestrictions());
            putObjectPreference((Object) model.getFieldRestrictions(), "FREST");
            TextView tvDepDate = findViewById(com.cyneto.R.id.tv_busDepDate);
            TextView tvFromDestination = findViewById(com.cyneto.R.id.tv_busFromDestination);
            TextView tvToDestination = findViewById(com.cyneto.R.id.tv_busToDestination);
            TextView tvDepartureTime = findViewById(com.cyneto.R.id.tv_busDepartureTime);
            TextView tvArrivalTime = findViewById(com.cyneto.R.id.tv_busArrivalTime);
            TextView tvCompany = findViewById(com.cyneto.R.id.tv_busCompany);
            TextView tvSeatNumbers = findViewById(com.cyneto.R.id.tv_busSeatNumbers);
            TextView tvTotalPrice = findViewById(com.cyneto.R.id.tv_busTotalPrice);
            TextView tvVoyageTrackingNumber = findViewById(com.cyneto.R.id.tv_voyageTrackingNumber);
            TextView tvTerminalNames = findViewById(com.cyneto.R.id.tv_terminalNames);
            ((NetworkImageView) findViewById(com.cyneto.R.id.img_busLogo))
                    .setImageUrl(bookingSession.getBusSelection().getSelectedImageUrl(), imageLoader);
            totalPrice = model.getTotalPrice();
            // isEnsureIdentity is read here. Later it makes the passport hints required for
            // non-citizen bus passengers.
            isEnsureIdentity = model.isEnsureIdentity();
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(model.getTotalPriceCurrency());
            updatePaymentAmount();
            Object[] args = new Object[2];
            args[0] = decimalFormat.format(totalPrice);
            args[1] = model.getTotalPriceCurrency();
            tvTotalPrice.setText(String.format("%s %s", args));
            tvFromDestination.setText(model.getDeparture());
            tvToDestination.setText(model.getDestination());
            tvCompany.setText(model.getCompanyName());
            tvDepartureTime.setText(bookingSession.getBusSelection().getDepartureTime());
            tvArrivalTime.setText(bookingSession.getBusSelection().getArrivalTime());
            // A missing tracking number shows the title with an empty value.
            tvVoyageTrackingNumber.setText(String.format("%s: %s", getString(com.cyneto.R.string.title_bus_voyage_tracking_number),
                    model.getVoyageTrackingNumber() != null ? model.getVoyageTrackingNumber() : ""));
            // The terminal line is hidden when the detail has no terminal text.
            if (!StringUtils.isNullOrEmpty(model.getDepartureTerminalNamesHours())) {
                tvTerminalNames.setText(model.getDepartureTerminalNamesHours());
            } else {
                tvTerminalNames.setVisibility(View.GONE);
            }
            bookingSession.getBusSelection().setGuid(model.getGuid());
            putObjectPreference(bookingSession.getBusSelection(), "BD");
            tvDepDate.setText(new SimpleDateFormat("dd MMMM yyyy EEEE", locale).format(sessionManager.parseDate(model.getDepartureDate())));
            // Seat numbers are joined with ", " and the last separator is cut off, so seats 3 and
            // 4 give "3, 4".
            StringBuilder builder = new StringBuilder();
            for (BusSeatGenderModel seat : model.getDepSelecteds()) {
                builder.append(seat.getSeatNumber());
                builder.append(", ");
            }
            tvSeatNumbers.setText(String.format("%s: %s", getString(com.cyneto.R.string.title_bus_seat_number),
                    builder.substring(0, builder.length() - 2)));
            findViewById(com.cyneto.R.id.ll_busDetailInfo).setVisibility(View.VISIBLE);
            bindScreenData();
        } else {
            showAlert(getString(com.cyneto.R.string.warning_general_no_result), true);
        }
    }

    public final void restoreBusState(Bundle savedInstanceState) {
        // On recreation, the stored bus selection and search detail replace the session copies
        // only when found.
        if (savedInstanceState != null) {
            BusUserSelectionModel savedState = (BusUserSelectionModel) getObjectPreference(StorageKeys.BUS_SELECTION, "BD");
            if (savedState != null) {
                bookingSession.setBusSelection(savedState);
            }
            BusSearchDetailResponseModel busSearchDetailResponseModel = (BusSearchDetailResponseModel) getObjectPreference(StorageKeys.BUS_SEARCH_DETAIL, "BSD");
            if (busSearchDetailResponseModel != null) {
                AppSession.getInstance().setBusSearchDetail(busSearchDetailResponseModel);
            }
        }
        setBusDetails();
    }

    public final void initPassengerList() {
        // For a new bus list, one adult is created per selected departure seat, carrying that
        // seat's gender and number. Bus cards disable the gender buttons, and favorite and profile
        // fill keep this gender.
        if (sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
            // Field restrictions for the adult passenger type.
            String enumPassengerType = EnumPassengerType.ADULT.toString();
            // One restriction list is loaded and the same list object is given to every bus
            // passenger.
            FieldRestrictionLoader restrictionLoader = new FieldRestrictionLoader(enumPassengerType, getApplicationContext());
            List<FieldRestriction> list = restrictionLoader.load();
            PassengerModel passengerModel;

            for (BusSeatGenderModel selectedDepartureSeatModel : this.bookingSession.getBusSelection().getDepartureSelectedSeatNumbers()) {
                passengerModel = new PassengerModel();
                passengerModel.setGender(selectedDepartureSeatModel.getGender());
                passengerModel.setSeatNumber(selectedDepartureSeatModel.getSeatNumber());
                passengerModel.setPersontype(enumPassengerType);
                passengerModel.setFieldRestriction(list);
                sessionManager.getPassengers().add(passengerModel);
            }
        } else {
            // An existing list is rebuilt against the current restrictions instead of being
            // created again.
            copyPassengers();
        }
    }

    // Fills the tour detail views and shows them
    public final void showTourDetails() {
        tourSearchDetail = AppSession.getInstance().getTourSearchDetail();
        if (tourSearchDetail != null && tourSearchDetail.getFieldRestrictions() != null) {
            DailyTourUserSelectionModel tourSelection = meetingPointManager.getSelection();

            // Clear pickup point number and pickup point to update new pickup point
            tourSelection.setPickUpPointId(0);
            meetingPointManager.setSelectedHotel((HotelAutoCompleteList) null);
            tourSelection.setMeetingPoint("");
            // PACKAGE is compared ignoring case. A package tour shows a start - end date range and
            // its price description.
            boolean isPackage = tourSelection.getTourSaleType().equalsIgnoreCase("PACKAGE");

            ((TextView) findViewById(R.id.tv_tourName)).setText(tourSearchDetail.getTourName());
            TextView tourDate = findViewById(R.id.tv_tourDate);
            if (tourSearchDetail.getStartDate() != null) {
                String sDate = tourSearchDetail.getStartDate();
                if (isPackage)
                    sDate += " - " + tourSearchDetail.getEndDate();
                tourDate.setText(sDate);
                // The shown date text is also stored on the selection as the tour date.
                tourSelection.setTourDate(sDate);
            }

            // Show package tour details if tour is package tour
            if (isPackage) {
                LinearLayout ll_packageTourDetail = findViewById(R.id.ll_packageTourDetail);
                TextView tv_packageTourDetail = findViewById(R.id.tv_tourDetail);

                ll_packageTourDetail.setVisibility(View.VISIBLE);
                tv_packageTourDetail.setText(tourSelection.getTourPriceDescription());
            }

            // Select layout where there is show cancellation info option
            LinearLayout ll_cancellationInfo = findViewById(R.id.ll_cancellationInfo);
            ll_cancellationInfo.setOnClickListener(this);
            // The cancellation row appears only when the tour has a cancel policy.
            ll_cancellationInfo.setVisibility(tourSearchDetail.getCancelPolicy() != null ? View.VISIBLE : View.GONE);
            meetingPointText = findViewById(R.id.tv_tourMeetingPoint);
            LinearLayout ll_meetingPointsView = findViewById(R.id.ll_meetingPointsView);
            LinearLayout ll_chooseMeetingPoint = findViewById(R.id.ll_chooseMeetingPoint);
            ll_chooseMeetingPoint.setOnClickListener(this);

            // Select TextView where to show total tour price
            TextView tourPrice = findViewById(R.id.tv_tourTotalPrice);
            totalPrice = tourSearchDetail.getTotalPrice();
            tourPrice.setText(String.format("%s %s", decimalFormat.format(totalPrice), tourSearchDetail.getCurrency()));

            // Set values to paymentAmount class
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(tourSearchDetail.getCurrency());
            updatePaymentAmount();

            // Keep the pickup points for the meeting point selection
            pickupPoints = tourSearchDetail.getPickupPoints();
            meetingPointManager.setPickupPoints(pickupPoints);

            // if there are no pickup points, hide pickup point selection layout
            if (tourSearchDetail.getPickupType() == 0 || pickupPoints == null || pickupPoints.size() <= 0)
                ll_meetingPointsView.setVisibility(View.GONE);
            else
                ll_meetingPointsView.setVisibility(View.VISIBLE);

            // Show tour details as it is ready
            findViewById(R.id.ll_tourDetailInfo).setVisibility(View.VISIBLE);
            bindScreenData();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }
    }

    public final void restoreTourState(Bundle savedInstanceState) {
        // On recreation, the stored selection and search detail replace the session copies only
        // when found. Either way showTourDetails then clears the pickup choice.
        if (null != savedInstanceState) {
            DailyTourUserSelectionModel dailyTourUserSelectionModel = (DailyTourUserSelectionModel)this.getObjectPreference(StorageKeys.DAILY_TOUR_SELECTION, "DTUS");
            if (null != dailyTourUserSelectionModel) {
                this.tourSelection = dailyTourUserSelectionModel;
                this.meetingPointManager.setSelection(dailyTourUserSelectionModel);
            }
            TourSearchDetailResponseModel tourSearchDetailResponseModel = (TourSearchDetailResponseModel)this.getObjectPreference(StorageKeys.DAILY_TOUR_SEARCH_DETAIL, "DTSD");
            if (null != tourSearchDetailResponseModel) {
                AppSession.getInstance().setTourSearchDetail(tourSearchDetailResponseModel);
            }
        } else {
            this.tourSelection = this.meetingPointManager.getSelection();
        }
        this.showTourDetails();
    }

    public final void showPickupPointDialog() {
        // Lists the points in pickupPoints order, so the clicked index i is also the index of the
        // chosen point. A pick saves the checked item, the pickup point id, and a "time  point"
        // text, which goes both to the selection and to the meeting point view.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_choose);
        builder.setSingleChoiceItems(getPickupPointTexts(), this.checkedPickupItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DetailAndPassengersInfoActivity.setCheckedPickupItem(DetailAndPassengersInfoActivity.this, i);
                DetailAndPassengersInfoActivity.setSelectedPickupPointId(DetailAndPassengersInfoActivity.this,
                        ((TourPickupPointModel) DetailAndPassengersInfoActivity.getPickupPoints(DetailAndPassengersInfoActivity.this).get(i)).getPickupPointId());
                String str = String.format(
                        "%s  %s",
                        ((TourPickupPointModel) DetailAndPassengersInfoActivity.getPickupPoints(DetailAndPassengersInfoActivity.this)
                                .get(i)).getPickupTime(),
                        ((TourPickupPointModel) DetailAndPassengersInfoActivity.getPickupPoints(DetailAndPassengersInfoActivity.this)
                                .get(i)).getPickupPoint());
                DetailAndPassengersInfoActivity.getMeetingPointManager(DetailAndPassengersInfoActivity.this).getSelection().setMeetingPoint(str);
                DetailAndPassengersInfoActivity.getMeetingPointManager(DetailAndPassengersInfoActivity.this).getSelection()
                        .setPickUpPointId(DetailAndPassengersInfoActivity.getSelectedPickupPointId(DetailAndPassengersInfoActivity.this));
                DetailAndPassengersInfoActivity.getMeetingPointText(DetailAndPassengersInfoActivity.this).setText(str);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    public final String[] getPickupPointTexts() {
        // Builds the same "time  point" text, with two spaces, that the dialog stores on a pick.
        int size = pickupPoints.size();
        String[] pickupTexts = new String[size];
        for (int i = 0; i < size; i++) {
            pickupTexts[i] = String.format("%s  %s", pickupPoints.get(i).getPickupTime(), pickupPoints.get(i).getPickupPoint());
        }
        return pickupTexts;
    }

    public final void buildPassengerTypes() {
        // For a new list, tour passengers come from the first three entries of the selection's
        // passenger list, read as adult, child and infant counts. For example counts 2, 1 and 0
        // give ADULT, ADULT, CHILD.
        if (sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
            for (int i = 0; i < this.tourSelection.getSelectedPassengersList().get(0)
                    .getSelectedCount(); i++) {
                this.passengerTypes.add(EnumPassengerType.ADULT.toString());
            }
            for (int i = 0; i < this.tourSelection.getSelectedPassengersList().get(1)
                    .getSelectedCount(); i++) {
                this.passengerTypes.add(EnumPassengerType.CHILD.toString());
            }
            for (int i = 0; i < this.tourSelection.getSelectedPassengersList().get(2)
                    .getSelectedCount(); i++) {
                this.passengerTypes.add(EnumPassengerType.INFANT.toString());
            }
            createPassengersFromTypes();
        } else {
            copyPassengers();
        }
    }

    public final void restoreInsuranceState(Bundle savedInstanceState) {
        // For insurance, continue becomes a calculate-price action. onContinueClicked then starts
        // a booking request instead of the payment service.
        this.continueButton.setText(this.getString(R.string.action_calculate_price));
        // On recreation, the stored selection replaces the manager's only when found; otherwise
        // the manager's current selection is used.
        if (null != savedInstanceState) {
            InsuranceUserSelectionModel insuranceUserSelectionModel = (InsuranceUserSelectionModel)this.getObjectPreference(StorageKeys.INSURANCE_SELECTION, "I_DESTINATION");
            if (null != insuranceUserSelectionModel) {
                this.insuranceSelection = insuranceUserSelectionModel;
                this.insuranceManager.setSelection(insuranceUserSelectionModel);
            }
        } else {
            this.insuranceSelection = this.insuranceManager.getSelection();
        }
        this.showInsuranceAddress();
    }

    // Shows the insurance address fields and fills them from the insurance selection
    public final void showInsuranceAddress() {
        // The country and city inputs are read-only pickers: a click on them opens the country
        // list or the city dialog.
        findViewById(R.id.ll_insuranceAddressView).setVisibility(View.VISIBLE);
        cityLoadingBar = findViewById(R.id.pb_loadingCity);
        insuranceCountryInput = findViewById(R.id.et_insurance_country);
        cityInput = findViewById(R.id.et_insurance_city);
        insuranceCountryInput.setOnClickListener(this);
        cityInput.setOnClickListener(this);
        addressInput = findViewById(R.id.et_insurance_address);
        insuranceZipCodeInput = findViewById(R.id.et_insurance_zipCode);

        // Fill the address fields from the insurance selection
        addressInput.setText(insuranceSelection.getAddress().getAddress());
        insuranceZipCodeInput.setText(insuranceSelection.getAddress().getZipCode());
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceCountry)).setHint(String.format("%s *", getString(R.string.title_general_country)));
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceCity)).setHint(String.format("%s *", getString(R.string.title_general_city)));
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceAddress)).setHint(String.format("%s *", getString(R.string.title_general_address)));
        ((TextInputLayout) findViewById(R.id.input_layout_insuranceZipCode)).setHint(String.format("%s *", getString(R.string.title_zip_code)));
        // fillInsuranceAddress may start a city load, which needs cityInput and cityLoadingBar,
        // both found above.
        fillInsuranceAddress();
        bindScreenData();
    }

    public final void fillInsuranceAddress() {
        // A stored country id other than 0 restores the country and city text and reloads that
        // country's cities. Otherwise the country is looked up by sessionManager's address code in
        // AppSession's country list, and the first match fills the field and loads its cities.
        // With no match, the fields stay empty.
        InsuranceAddressModel address = this.insuranceSelection.getAddress();
        if (address.getCountryId() != 0) {
            this.insuranceCountryInput.setText(address.getCountryName());
            this.cityInput.setText(address.getCityName());
            loadCities(address.getCountryId());
        } else {
            List<CountryModel> countries = AppSession.getInstance().getCountries();
            AddressModel addressModel = sessionManager.getAddress();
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

    public final void createAdultPassengers() {
        // Unlike the other builders, this one always clears the list first and creates one adult
        // per insured person, so insurance passengers are not carried over from an earlier list.
        sessionManager.getPassengers().clear();
        final String personType = EnumPassengerType.ADULT.toString();
        FieldRestrictionLoader restrictionLoader = new FieldRestrictionLoader(personType, getApplicationContext());
        List<FieldRestriction> fieldRestrictions = restrictionLoader.load();
        for (int i = 0; i < insuranceSelection.getNumberOfPassenger(); i++) {
            PassengerModel passengerModel = new PassengerModel();
            passengerModel.setPersontype(personType);
            passengerModel.setFieldRestriction(fieldRestrictions);
            sessionManager.getPassengers().add(passengerModel);
        }
    }

    public void showInsuranceResult(boolean isSuccess) {
        // Gets the insurance pricing outcome and first hides the progress. On success, the total
        // and currency come from InsuranceSelectionManager's refreshed selection. A dialog that
        // cannot be dismissed by tapping outside then offers either to continue, which saves the
        // selection and requests the payment service, or to go back and update.
        this.dismissProgress();

        if (isSuccess) {
            insuranceSelection = insuranceManager.getSelection();

            totalPrice = insuranceSelection.getTotalPaidAmount();
            String totalAmountText = String.format("%s : %s %s",
                    getString(R.string.title_insurance_total_amount),
                    decimalFormat.format(totalPrice), insuranceSelection.getTotalPaidCurrency());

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
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getString(R.string.action_title_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DetailAndPassengersInfoActivity.this.putObjectPreference(DetailAndPassengersInfoActivity.getInsuranceSelection(DetailAndPassengersInfoActivity.this), "I_DESTINATION");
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
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }

    public final void loadCities(int countryId) {
        // The city field is disabled and cleared while the request runs. The country id is
        // appended as a "&countryId=" query part.
        this.cityInput.setEnabled(false);
        this.cityInput.setText("");
        this.cityLoadingBar.setVisibility(View.VISIBLE);
        new CitiesRequest(this.getApplicationContext(), "&countryId=" + countryId, null, null,this).execute();
    }

    public void onCitiesResult(boolean state) {
        // The spinner is hidden either way. On failure the city field stays disabled and the
        // server error is shown.
        cityLoadingBar.setVisibility(View.GONE);
        if (state)
            fillCities();
        else
            showError(AppSession.getInstance().getErrorMessage(), false, false);
    }

    public final void fillCities() {
        // Collects every city name for the dialog. When sessionManager's address names one of
        // them, ignoring case, that city goes into the field and the insurance address. An empty
        // or missing list leaves cityNames as it was.
        cityInput.setEnabled(true);
        AddressModel model = sessionManager.getAddress();
        List<CitiesModel> list = AppSession.getInstance().getCities();
        if (list != null && list.size() > 0) {
            cityNames = new ArrayList<>();
            for (CitiesModel city : list) {
                cityNames.add(city.getCityName());
                if (model != null && !StringUtils.isNullOrEmpty(model.getCityName())
                        && model.getCityName().equalsIgnoreCase(city.getCityName())) {
                    cityInput.setText(city.getCityName());
                    insuranceSelection.getAddress().setCityName(city.getCityName());
                }
            }
        }
    }

    public final void showCityDialog() {
        // The dialog lists cityNames in order, so the clicked index gives the same name that is
        // written into the insurance address and the field.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_general_city);
        alertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = (String) DetailAndPassengersInfoActivity.getCityNames(DetailAndPassengersInfoActivity.this).get(which);
                DetailAndPassengersInfoActivity.getInsuranceSelection(DetailAndPassengersInfoActivity.this).getAddress().setCityName(strName);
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

    public final void openCountries(boolean varType, int addressType) {
        // The first argument becomes the "showPhoneCode" extra and the second is the request code,
        // which onActivityResult uses to pick the handler.
        Intent countriesIntent = new Intent(this, CountriesActivity.class);
        countriesIntent.putExtra("showPhoneCode", varType);
        this.startActivityForResult(countriesIntent, addressType);
    }

    // Shows the SBus price details and the seat selection option
    public final void showSBusDetails() {
        SBusSearchDetailResponseModel sBusSearchResponse = AppSession.getInstance().getSBusSearchDetail();

        if (sBusSearchResponse != null && sBusSearchResponse.getFieldRestrictions() != null) {
            AppSession.getInstance().setFieldRestrictions(sBusSearchResponse.getFieldRestrictions());
            putObjectPreference((Object) sBusSearchResponse.getFieldRestrictions(), "FREST");

            // Reset the seat selection and store the booking keys
            IDOUserSelectionModel userSelection = appSettings.getUserSelection();
            // The seat key is emptied for this new detail. showSeatSelection and assignRandomSeats
            // later set it from the seat response.
            userSelection.setSeatKey("");
            userSelection.setPayOnProvider(sBusSearchResponse.isPayOnProvider());
            userSelection.setGuid(sBusSearchResponse.getGuid());
            userSelection.setPriceDetailKey(sBusSearchResponse.getPriceDetailKey());

            LinearLayout ll_sBus_choose_seat_view = findViewById(R.id.ll_sBus_seat_select_view);
            ll_sBus_choose_seat_view.setVisibility(View.VISIBLE);
            seatCheckBox = findViewById(R.id.cb_sbus_choose_seat);
            seatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking the box loads the seats once the form is valid. Otherwise the box is
                    // unchecked again right away, so it only stays checked when allowed.
                    if(isChecked && isInputValid(DetailAndPassengersInfoActivity.this)) {
                        loadSBusSeats(false);
                    } else {
                        getSeatCheckBox(DetailAndPassengersInfoActivity.this).setChecked(false);
                    }
                }
            });

            // SBUS details price details
            TextView tv_sBusTotalPrice = findViewById(R.id.tv_sBusTotalPrice);
            // getSBusTotalPrice adds the return leg when there is one; for example 100 for the
            // departure and 80 for the return give 180.
            totalPrice = getSBusTotalPrice(sBusSearchResponse);
            tv_sBusTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalPrice), sBusSearchResponse.getPriceDetail().getCurrency()));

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
            // If the date cannot be parsed, the raw text stays in the header and the error is
            // logged.
            if (!StringUtils.isNullOrEmpty(sBusDepartureDateStr)) {
                try {
                    Date sBusDepartureDate = hUtcFormat.parse(sBusDepartureDateStr);
                    sBusDepartureDateStr = hTimeZoneFormat.format(sBusDepartureDate);
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                    Crashlytics.logException(parseException);
                }
            }
            SectionItemGeneral departureSection = new SectionItemGeneral(getString(R.string.title_general_departure),
                                                            sBusDepartureDateStr, "", "blue_menu_color");
            flightPriceDetailList.add(departureSection);
            // The list alternates headers and price details: departure header, departure detail,
            // then the return pair when present.
            flightPriceDetailList.add(sBusSearchResponse.getPriceDetail());

            // Store the departure price detail in the user selection
            userSelection.setDeparturePriceDetail(sBusSearchResponse.getPriceDetail());

            // Return departures if available
            if (sBusSearchResponse.getReturnPriceDetail() != null) {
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

            // Saved after both price details are stored, so it holds the final selection.
            putObjectPreference(userSelection, "IDOUS");

            PriceDetailAdapter adapter = new PriceDetailAdapter(getApplicationContext(), R.layout.listitem_ido_price_detail, flightPriceDetailList);
            ListView list_sBusDetail = findViewById(R.id.lv_sBusDetail);
            list_sBusDetail.setAdapter(adapter);
            HelperScrollView.getListViewSize(list_sBusDetail);
            findViewById(R.id.ll_sbusDetailInfo).setVisibility(View.VISIBLE);
            bindScreenData();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }
    }

    /**
     * Saved state is read only on recreation. A missing saved value leaves the current
     * singleton untouched.
     */
    public final void restoreIdoState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            IDOUserSelectionModel idoUserSelectionModel = (IDOUserSelectionModel)this.getObjectPreference(StorageKeys.IDO_SELECTION, "IDOUS");
            if (null != idoUserSelectionModel) {
                appSettings.setUserSelection(idoUserSelectionModel);
            }
            SBusSearchDetailResponseModel sbusSearchDetailResponseModel = (SBusSearchDetailResponseModel)this.getObjectPreference(StorageKeys.IDO_SEARCH_DETAIL, "IDOSD");
            if (sbusSearchDetailResponseModel != null) {
                AppSession.getInstance().setSBusSearchDetail(sbusSearchDetailResponseModel);
            }
        }
        showSBusDetails();
    }

    public final void loadSBusSeats(boolean fromBillingConfirm) {
        // fromBillingConfirm is true from the continue button and false from the seat check box.
        // It is kept in isSBusSeats for onSelectionToggled. The request carries the user token and
        // the contact info.
        this.isSBusSeats = fromBillingConfirm;
        this.showCancellableProgress("SBUS_SEATS", false);
        new SBusSeatsRequest(getApplicationContext(), this.getUserToken(), this.contactInfo, this).execute();
    }

    /**
     * This hides the loading shown by loadSBusSeats. isSBusSeats decides whether the random seats
     * are assigned or seat selection follows.
     */
    public void onSelectionToggled(boolean isChecked) {
        dismissProgress();
        if (isChecked) {
            if (isSBusSeats) {
                assignRandomSeats();
            } else {
                showSeatSelection();
            }
        } else {
            // A failed seat load unchecks the seat box and redraws passengers from the session
            // list.
            seatCheckBox.setChecked(false);
            updatePassengers(sessionManager.getPassengers());
        }
    }

    public final void showSeatSelection() {
        // Hides the seat check box and lists the random seats as departure and return numbers.
        // Only seats with a departure number are counted. For seats 12 and 14 with no return
        // numbers, the single-trip message gets "12, 14" and the count is 2.
        this.seatCheckBox.setVisibility(View.GONE);
        TextView selectedSeatsText = findViewById(R.id.tv_sbus_selected_seats);
        Button changeSeatButton = findViewById(R.id.btn_sbus_change_seat);
        SBusSeatResponseModel seatResponse = AppSession.getInstance().getSeatResponse();
        this.appSettings.getUserSelection().setSeatKey(seatResponse.getSeatKey());
        List<RandomSeatModel> randomSeats = seatResponse.getRandomSeats();
        int randomSeatCounter = 0;
        if (randomSeats != null && randomSeats.size() > 0) {
            StringBuilder departureSeats = new StringBuilder();
            StringBuilder returnSeats = new StringBuilder();
            for (RandomSeatModel randomSeatModel : randomSeats) {
                if (!StringUtils.isNullOrEmpty(randomSeatModel.getDepartureSeatNo())) {
                    randomSeatCounter++;
                    departureSeats.append(randomSeatModel.getDepartureSeatNo());
                    departureSeats.append(", ");
                }
                if (!StringUtils.isNullOrEmpty(randomSeatModel.getReturnSeatNo())) {
                    returnSeats.append(randomSeatModel.getReturnSeatNo());
                    returnSeats.append(", ");
                }
            }
            // Drop the trailing ", " separators.
            StringBuilder departureSeatText = new StringBuilder(departureSeats.substring(0, departureSeats.length() - 2));
            if (StringUtils.isNullOrEmpty(returnSeats.toString())) {
                selectedSeatsText.setText(getString(R.string.msg_sbus_seat_selection_single, departureSeatText.toString()));
            } else {
                StringBuilder returnSeatText = new StringBuilder(returnSeats.substring(0, returnSeats.length() - 2));
                selectedSeatsText.setText(
                        getString(R.string.msg_sbus_seat_selection_round_trip, departureSeatText.toString(), returnSeatText.toString()));
            }
            selectedSeatsText.setVisibility(View.VISIBLE);
        }
        changeSeatButton.setVisibility(View.VISIBLE);
        // The count of departure seats limits how many seats IDOSeatSelectActivity may pick. Its
        // RESULT_OK answer, as request code 8, then requests the payment service.
        final int maxPassengersCount = randomSeatCounter;
        changeSeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailAndPassengersInfoActivity.this.getApplicationContext(),
                        IDOSeatSelectActivity.class);
                intent.putExtra("maxPassengersCount", maxPassengersCount);
                DetailAndPassengersInfoActivity.this.startActivityForResult(intent, 8);
            }
        });
    }

    // Gives every non-child passenger the next random seat that has a departure seat number.
    public final void assignRandomSeats() {
        SBusSeatResponseModel seatResponse = AppSession.getInstance().getSeatResponse();
        // The seat key is set and the selection saved under "IDOUS" before the passengers are
        // given seats.
        appSettings.getUserSelection().setSeatKey(seatResponse.getSeatKey());
        putObjectPreference(appSettings.getUserSelection(), "IDOUS");
        int seatIndex = 0;
        // Children are skipped and get no seat. seatIndex walks the random seats once across all
        // passengers: seats without a departure number are passed over, and each seat used moves
        // it one step. For example seats A, empty, B with passengers adult, child, adult give the
        // first adult A and the second adult B. Once the seats run out, the remaining adults keep
        // their earlier seat numbers.
        for (PassengerModel passenger : sessionManager.getPassengers()) {
            if (!passenger.getPersontype().equals("CHILD")) {
                int nextIndex = seatIndex;
                while (seatIndex < seatResponse.getRandomSeats().size()) {
                    RandomSeatModel randomSeat = seatResponse.getRandomSeats().get(seatIndex);
                    if (StringUtils.isNullOrEmpty(randomSeat.getDepartureSeatNo())) {
                        nextIndex++;
                        seatIndex++;
                        continue;
                    }
                    passenger.setDepartureSeatNumber(randomSeat.getDepartureSeatNo());
                    if (!StringUtils.isNullOrEmpty(randomSeat.getReturnSeatNo())) {
                        passenger.setReturnSeatNumber(randomSeat.getReturnSeatNo());
                    }
                    nextIndex++;
                    break;
                }
                seatIndex = nextIndex;
            }
        }
        // The payment service is requested after the loop, however many seats were given.
        requestVposService();
    }

    public final void initPassengersFromSession() {
        // For a new list, sea bus passengers follow AppSession's field restrictions, one passenger
        // per restriction entry. "ADT" becomes ADULT, "CHD" becomes CHILD, and other types are
        // kept as given; for example ADT, ADT, CHD give two adults and a child.
        if (sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
            List<PersonFieldRestriction> personRestrictions = AppSession.getInstance().getFieldRestrictions();
            for (PersonFieldRestriction pfr : personRestrictions) {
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

    // Insert data to house ui and show
    public final void showHouseDetails() {
        // Shown before the null check, so the layout stays on even when no price detail exists
        // and only the no-result message is shown.
        findViewById(R.id.ll_houseDetailInfo).setVisibility(View.VISIBLE);
        HouseUserSelectionModel houseSelection = houseManager.getUserSelection();
        HousePriceDetailModel houseDetail = AppSession.getInstance().getHousePriceDetail();
        if(houseDetail != null) {
            TextView hotelName = findViewById(R.id.tv_houseName);
            TextView hotelLocation = findViewById(R.id.tv_houseLocation);
            TextView hotelDates = findViewById(R.id.tv_houseDates);

            hotelName.setText(houseSelection.getSelectedHouseName());
            hotelLocation.setText(houseSelection.getSelectedHouseCity());
            hotelDates.setText(String.format("%s - %s - %s %s", houseDetail.getStartDate(),
                    houseDetail.getEndDate(), String.valueOf(houseSelection.getBookingNightCount()),
                        getString(R.string.title_general_night)));

            // Without a cancel policy the link is hidden. With one, a click opens info dialog 3.
            if (houseDetail.getCancelPolicy() != null) {
                View cancelPolicy = findViewById(R.id.tv_houseCancellationInfo);
                cancelPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPassengerInfoDialog(3);
                    }
                });
            } else {
                findViewById(R.id.tv_houseCancellationInfo).setVisibility(View.GONE);
            }

            // The house total feeds the price view and the payment amount.
            totalPrice = houseDetail.getTotalPrice();

            // House detail price details
            TextView tourPrice = findViewById(R.id.tv_houseTotalPrice);
            tourPrice.setText(String.format("%s %s", decimalFormat.format(totalPrice), houseDetail.getCurrency()));

            // Set values to paymentAmount class
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(houseDetail.getCurrency());
            updatePaymentAmount();
            bindScreenData();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }
    }

    public final void createEmptyPassengers() {
        // Creates one adult per house guest, only for an empty list. Unlike most products, an
        // existing list is kept as it is and is not copied.
        if(sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
            int totalPassenger = houseManager.getUserSelection().getNumberOfPassenger();
            String personType = EnumPassengerType.ADULT.toString();
            FieldRestrictionLoader loader = new FieldRestrictionLoader(personType, getApplicationContext());
            List<FieldRestriction> fieldRestrictions = loader.load();

            for (int i = 0; i < totalPassenger; i++) {
                PassengerModel passengerInfo = new PassengerModel();
                passengerInfo.setPersontype(personType);
                passengerInfo.setFieldRestriction(fieldRestrictions);

                sessionManager.getPassengers().add(passengerInfo);
            }
        }
    }

    // Fills the yacht detail views and shows them
    public final void showYachtDetails() {
        // The layout is made visible before the null check, so it stays on even when the
        // no-result message is shown.
        findViewById(R.id.ll_yachtDetailInfo).setVisibility(View.VISIBLE);
        YachtUserSelectionModel yachtSelection = searchCriteriaManager.getYachtSelection();
        YachtPriceDetailResponse yachtDetailResponse = AppSession.getInstance().getYachtPriceDetail();
        // Both the response and its field restrictions must exist. The restrictions are stored in
        // AppSession and under "FREST", as for flights and buses.
        if (yachtDetailResponse != null && yachtDetailResponse.getFieldRestrictions() != null) {
            YachtPriceDetailModel yachtDetail = yachtDetailResponse.getPriceDetail();
            AppSession.getInstance().setFieldRestrictions(yachtDetailResponse.getFieldRestrictions());
            putObjectPreference((Object) yachtDetailResponse.getFieldRestrictions(), "FREST");
            TextView yachtName = findViewById(R.id.tv_yachtName);
            TextView reservationDateAndNightCount = findViewById(R.id.tv_reservation_date);
            TextView yachtPax = findViewById(R.id.tv_yacht_pax);

            yachtName.setText(yachtDetail.getYachtName());
            yachtPax.setText(String.format("%s %s", String.valueOf(yachtDetail.getPax()),
                    getString(R.string.title_hotel_people)));

            // Zero nights shows a separate text. Otherwise, for example, 3 nights shows "3"
            // followed by the nights title.
            String stayingDayInfo = (yachtSelection.getBookingNightCount() == 0) ? getString(R.string.title_general_yacht_zero_night) :
                    String.format("%s %s", String.valueOf(yachtSelection.getBookingNightCount()),
                            getString(R.string.title_general_night));

            reservationDateAndNightCount.setText(String.format("%s - %s / %s", yachtDetail.getStartDate(),
                    yachtDetail.getEndDate(), stayingDayInfo));
            // Without a cancel policy the link is hidden. With one, a click opens info dialog 4.
            if (yachtDetail.getCancelPolicy() != null) {
                View cancelPolicy = findViewById(R.id.tv_yachtCancellationInfo);
                cancelPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPassengerInfoDialog(4);
                    }
                });
            } else {
                findViewById(R.id.tv_yachtCancellationInfo).setVisibility(View.GONE);
            }
            totalPrice = yachtDetail.getTotalPrice();
            TextView yachtPrice = findViewById(R.id.tv_yachtTotalPrice);
            yachtPrice.setText(String.format("%s %s", decimalFormat.format(totalPrice), yachtDetail.getCurrency()));

            // Set values to paymentAmount class
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(yachtDetail.getCurrency());
            updatePaymentAmount();
            bindScreenData();
        } else {
            showAlert(getString(R.string.warning_general_no_result), true);
        }
    }

	/**
	 * Add default passengers according to passenger count in searchCriteriaModel.
	 * If passengers were added to the passengerModel list previously, don't do
	 * anything
	 */
	public final void initDefaultPassenger() {
		if (sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
			// search criteria manager for storing global criteria object
			SearchCriteriaManager searchCriteriaManager = SearchCriteriaManager.getInstance();

			// The yacht count comes from the same SearchCriteriaManager yacht selection that
			// showYachtDetails reads.
			int passengerCount = searchCriteriaManager.getYachtSelection().getNumberOfPassenger();
			EnumPassengerType type = EnumPassengerType.ADULT;
			List<FieldRestriction> fieldRestrictions = new FieldRestrictionLoader(type.toString(), getApplicationContext())
					.load();
			for (int i = 0; i < passengerCount; i++) {
				PassengerModel passengerModel = new PassengerModel();
				// assign default passenger type
				passengerModel.setPersontype(type.toString());
				passengerModel.setFieldRestriction(fieldRestrictions);
				sessionManager.getPassengers().add(passengerModel);
			}
		}
	}

    public final void copyPassengers() {
        // Rebuilds each passenger with restrictions reloaded for its person type. It always copies
        // type, gender, name, surname and seat number, and copies other fields only when the new
        // restrictions include them. Fields such as the hes code and the car plate are not copied.
        List<PassengerModel> newPassengers = new ArrayList<>();
        for (PassengerModel existing : sessionManager.getPassengers()) {
            PassengerModel model = new PassengerModel();
            model.setPersontype(existing.getPersontype());
            model.setGender(existing.getGender());
            model.setName(existing.getName());
            model.setSurname(existing.getSurname());
            FieldRestrictionLoader loader = new FieldRestrictionLoader(existing.getPersontype(), getApplicationContext());
            model.setFieldRestriction(loader.load());
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
                model.setBirthdate(existing.getBirthdate());
            }
            // tcNo and irsaNo both carry over the same ID number and the non-citizen flag.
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
            // The expiry date and the no-expiry flag travel together.
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString())) {
                model.setPassportEndDate(existing.getPassportEndDate());
                model.setNoExpiryDate(existing.isNoExpiryDate());
            }
            if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
                model.setPassportCitizenshipCountryCode(existing.getPassportCitizenshipCountryCode());
                model.setPassportCitizenshipCountryName(existing.getPassportCitizenshipCountryName());
            }
            model.setSeatNumber(existing.getSeatNumber());
            newPassengers.add(model);
        }
        // The old list is emptied and the new list object becomes sessionManager's list.
        sessionManager.getPassengers().clear();
        sessionManager.setPassengers(newPassengers);
    }

    public final void createPassengersFromTypes() {
        // Appends one passenger per passengerTypes entry, each with restrictions loaded for its
        // own type. It clears neither the session list nor passengerTypes.
        for (int i = 0; i < passengerTypes.size(); i++) {
            PassengerModel model = new PassengerModel();
            model.setPersontype(passengerTypes.get(i));
            FieldRestrictionLoader loader = new FieldRestrictionLoader(passengerTypes.get(i), getApplicationContext());
            model.setFieldRestriction(loader.load());
            sessionManager.getPassengers().add(model);
        }
    }

	// set the passengers according to restored transferSelection
	public final void initPassengerTypes() {
		if (sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
			// add adults
			for (int i = 0; i < transferSelection.getSelectedPassengersList().get(0).getSelectedCount(); i++) {
				passengerTypes.add(EnumPassengerType.ADULT.toString());
			}

			// add childs
			for (int i = 0; i < transferSelection.getSelectedPassengersList().get(1).getSelectedCount(); i++) {
				passengerTypes.add(EnumPassengerType.CHILD.toString());
			}

			// add infants
			for (int i = 0; i < transferSelection.getSelectedPassengersList().get(2).getSelectedCount(); i++) {
				passengerTypes.add(EnumPassengerType.INFANT.toString());
			}
			createPassengersFromTypes();
		} else {
			copyPassengers();
		}
	}

    public final void buildPassengerTypesForFlight() {
        // Types are added in a fixed order: adults, children, infants, then older, student, young
        // and military. With FDS on, only the first three counts are read, from the "FDAC", "FDCC"
        // and "FDIC" preferences. For example 1 adult, 1 infant and 1 student give ADULT, INFANT,
        // STUDENT, and the cards are numbered in that order.
        int adultCount, childCount, youngCount, olderCount, studentCount, infantCount, militaryCount;

        if(sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
            if(fdsEnabled){
                adultCount = getIntPreference("FDAC");
                childCount = getIntPreference("FDCC");
                infantCount = getIntPreference("FDIC");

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

            createPassengersFromTypes();
        }
        else{
            copyPassengers();
        }
    }

    public final void buildPassengerTypesFromUser() {
        // Hotel passengers are the hotel info's total adults followed by its total children.
        if(sessionManager.getPassengers() == null || sessionManager.getPassengers().size() == 0) {
            for (int i = 0; i < hotelSearchSession.getHotelInfo().getTotalAdultCount(); i++) {
                passengerTypes.add(EnumPassengerType.ADULT.toString());
            }

            for (int i = 0; i < hotelSearchSession.getHotelInfo().getTotalChildCount(); i++) {
                passengerTypes.add(EnumPassengerType.CHILD.toString());
            }

            createPassengersFromTypes();
        }
        else{
            copyPassengers();
        }
    }

    // Ekran tipine gore veri ayarla
    @SuppressLint("ClickableViewAccessibility")
    public final void bindScreenData() {
        // Each product builds or copies its passengers first. HOTEL does it inside
        // setupBillingInfo, and INSURANCE always rebuilds them.
        switch (currentScreen) {
            case FLIGHT:
                buildPassengerTypesForFlight();
                break;
            case HOTEL:
                setupBillingInfo();
                break;
            case TRANSFER:
                initPassengerTypes();
                break;
            case BUS:
                initPassengerList();
                break;
            case DAILYTOUR:
                buildPassengerTypes();
                break;
            case INSURANCE:
                createAdultPassengers();
                break;
            case SBUS:
                initPassengersFromSession();
                break;
            case RENTALHOUSE:
                createEmptyPassengers();
                break;
            case YATCH:
                initDefaultPassenger();
                break;
            default:
                break;
        }

        // Auto-fill from the profile happens when the user allows it and the first passenger's
        // name is empty. Otherwise the user is asked only when that name is null; an empty but
        // non-null name with auto-fill off asks nothing.
        if (sessionManager.hasPassengers()) {
            if (currentUser.isAutoFill() && StringUtils.isNullOrEmpty(sessionManager.getPassengers().get(0).getName())) {
                fillPassengerFromProfile();
            } else if (sessionManager.getPassengers().get(0).getName() == null) {
                confirmAutoFill(getResources().getString(R.string.msg_auto_fill_informations));
            }
        }
        // Contact fields are filled before the adapter is set, and the adapter covers only the
        // passengers.
        fillContactFromInfo();
        // The adapter wraps sessionManager's list itself, so card edits change that list directly.
        passengerAdapter = new PassengerAdapter(sessionManager.getPassengers());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        passengersRecyclerView.setLayoutManager(manager);
        passengersRecyclerView.setNestedScrollingEnabled(false);
        passengersRecyclerView.setAdapter(passengerAdapter);
    }

    public final void refreshAdapter() {
        RecyclerView.Adapter adapter = this.passengerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshPassenger(int n) {
        if (null != this.passengerAdapter) {
            this.passengerAdapter.notifyItemChanged(n);
        }
    }

    public final void clearNameFocus() {
        passengersRecyclerView.clearFocus();
    }

	public final void showBirthdatePicker() {
		// Opens at the passenger's stored birthdate when sessionManager can parse it, and at today
		// otherwise. The month read back from the date is made zero-based for the picker, so "05"
		// becomes 4.
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat fmtDay = new SimpleDateFormat("dd", locale);
		SimpleDateFormat fmtMonth = new SimpleDateFormat("MM", locale);
		SimpleDateFormat fmtYear = new SimpleDateFormat("yyyy", locale);

		int day, month, year;

		if (sessionManager.getPassengers().get(passengerIndex) != null
				&& !StringUtils.isNullOrEmpty(sessionManager.getPassengers().get(passengerIndex).getBirthdate())) {
			Date birthDate = sessionManager
					.parseDate(sessionManager.getPassengers().get(passengerIndex).getBirthdate());

			if (birthDate != null) {
				year = Integer.parseInt(fmtYear.format(birthDate));
				month = Integer.parseInt(fmtMonth.format(birthDate)) - 1;
				day = Integer.parseInt(fmtDay.format(birthDate));
			} else {
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
			}
		} else {
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}

		DatePickerDialog dialog = new BirthdatePickerDialog(DetailAndPassengersInfoActivity.this, birthdateListener,
				year, month, day);
		dialog.setTitle(getString(R.string.msg_select_birthdate));
		dialog.show();
	}

	public final void showPassportEndDatePicker() {
		// Same as showBirthdatePicker, but it opens at the stored passport expiry and hands the
		// result to passportEndDateListener, with no title set.
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat fmtDay = new SimpleDateFormat("dd", locale);
		SimpleDateFormat fmtMonth = new SimpleDateFormat("MM", locale);
		SimpleDateFormat fmtYear = new SimpleDateFormat("yyyy", locale);

		int day, month, year;

		if (sessionManager.getPassengers().get(passengerIndex) != null
				&& !StringUtils.isNullOrEmpty(sessionManager.getPassengers().get(passengerIndex).getPassportEndDate())) {
			Date passportEndDate = sessionManager
					.parseDate(sessionManager.getPassengers().get(passengerIndex).getPassportEndDate());

			if (passportEndDate != null) {
				year = Integer.parseInt(fmtYear.format(passportEndDate));
				month = Integer.parseInt(fmtMonth.format(passportEndDate)) - 1;
				day = Integer.parseInt(fmtDay.format(passportEndDate));
			} else {
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
			}
		} else {
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}

		new BirthdatePickerDialog(DetailAndPassengersInfoActivity.this, passportEndDateListener, year, month, day)
				.show();
	}

    public final void pickFavoritePassenger(int position) {
        // The card's position is stored first, so applyFavoritePassenger, answering request code
        // 3, writes to this card.
        this.passengerIndex = position;
        Intent intent = new Intent(this, FavoritePassengerListActivity.class);
        intent.putExtra("forSelection", true);
        startActivityForResult(intent, 3);
    }

    public final void applyFavoritePassenger(Intent data) {
        // Copies the chosen favorite into the passenger at passengerIndex and clears fields its
        // restrictions do not include. Names go through encodeEnglish, and a birthdate outside the
        // type's age range is dropped with no alert. The nationality code comes from the favorite,
        // and the country name only when findCountry finds it.
        FavoritePassengerModel favPerson = FavoritePassengerIntents.fromIntent(data);
        if (favPerson != null) {
            PassengerModel passenger;

            // A missing entry at the index gets a fresh model.
            if (sessionManager.getPassengers().size() > passengerIndex && sessionManager.getPassengers().get(passengerIndex) != null){
                passenger = sessionManager.getPassengers().get(passengerIndex);
            }
            else{
                passenger = new PassengerModel();
            }

            if (favPerson.getName() != null)
                passenger.setName(StringUtils.encodeEnglish(favPerson.getName(), true));
            else
                passenger.setName("");
            if (favPerson.getSurname() != null)
                passenger.setSurname(StringUtils.encodeEnglish(favPerson.getSurname(), true));
            else
                passenger.setSurname("");

            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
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

            // irsaNo only sets the ID number and never clears it, so the tcNo clear above stays
            // unless irsaNo applies.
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

            // With nationality allowed but no favorite country, the old code and name stay.
            // Without the restriction only the code is cleared, not the name.
            if (FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
                if (favPerson.getPassportCitizenshipCountry() != null) {

                    passenger.setPassportCitizenshipCountryCode(favPerson.getPassportCitizenshipCountry());
                    CountryModel country = sessionManager.findCountry(favPerson.getPassportCitizenshipCountry(),"");
                    if (country != null)
                        passenger.setPassportCitizenshipCountryName(country.getCountry());
                }
            } else {
                passenger.setPassportCitizenshipCountryCode("");
            }
            // Bus passengers keep their seat gender.
            if (!isBus)
                passenger.setGender(favPerson.getGender());

            // Miles are copied only on flights, only when the favorite has a list, and only when
            // miles apply. Otherwise the passenger's miles are left as they were.
            if (isFlight) {
                if (favPerson.getMilesList() != null && FieldRestrictionLoader.containsRestriction(passenger.getFieldRestriction(), EnumFieldRestrictions.mile.toString())) {
                    assignMileCards(favPerson.getMilesList(), passenger);
                }
            }

            sessionManager.getPassengers().set(passengerIndex, passenger);

            clearNameFocus();
            refreshPassenger(passengerIndex);
        }
    }

    public final void confirmAutoFill(String message) {
        // Used only by bindScreenData, when the first passenger has no name and auto-fill is off.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getResources().getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first passenger is filled from the profile before the autofill flag is saved
                // under "USERMODEL", and the list is redrawn after. Choosing no does nothing and
                // stores no preference.
                DetailAndPassengersInfoActivity.fillPassengerFromProfile(DetailAndPassengersInfoActivity.this);

                DetailAndPassengersInfoActivity.getCurrentUser(DetailAndPassengersInfoActivity.this).setAutoFill(true);
                DetailAndPassengersInfoActivity.getSecurePreferences(DetailAndPassengersInfoActivity.this)
                        .storeUserData(DetailAndPassengersInfoActivity.getCurrentUser(DetailAndPassengersInfoActivity.this),
                        "USERMODEL");
                DetailAndPassengersInfoActivity.refreshAdapter(DetailAndPassengersInfoActivity.this);
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        alertDialog.show();
    }

    public final void showPassengerInfoDialog(int position) {
        new MoneyTransferInfoDialog(this).show(position);
    }

    public final void fillPassengerFromProfile() {
        // Fills the first passenger in place from the stored user. Name, surname, type and gender
        // are always set, with bus passengers keeping their seat gender. The other fields are set
        // only when the restrictions include them.
        PassengerModel model = (PassengerModel) sessionManager.getPassengers().get(0);
        model.setName(StringUtils.encodeEnglish(currentUser.getName(), true));
        model.setSurname(StringUtils.encodeEnglish(currentUser.getSurname(), true));
        model.setPersontype(sessionManager.getPassengers().get(0).getPersontype());
        model.setGender(isBus ? sessionManager.getPassengers().get(0).getGender() : currentUser.getGender());
        if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
            model.setBirthdate(currentUser.getBirthdate());
        }
        if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.tcNo.toString())) {
            model.setIdNo(currentUser.getTcno());
        }
        if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportNo.toString())) {
            model.setPassportNo(currentUser.getPassNo());
        }
        if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString())) {
            model.setPassportEndDate(currentUser.getPassExpireDate());
        }
        if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
            String passCitizenshipCountry = currentUser.getPassCitizenshipCountry();
            model.setPassportCitizenshipCountryCode(passCitizenshipCountry);
            // An empty nationality code is stored as it is, without a name lookup.
            if (!passCitizenshipCountry.equals("")) {
                CountryModel country = sessionManager.findCountry(passCitizenshipCountry, "");
                if (country != null) {
                    model.setPassportCitizenshipCountryName(country.getCountry());
                }
            }
        }
        // Miles are taken only when miles apply and the user has at least one card.
        if (FieldRestrictionLoader.containsRestriction(model.getFieldRestriction(), EnumFieldRestrictions.mile.toString())
                && currentUser.getMilesList() != null && currentUser.getMilesList().size() > 0) {
            assignMileCards(currentUser.getMilesList(), model);
        }
    }

    public final void openAddMiles(int personIndex) {
        // The card's position goes in as "personIndex". The screen answers as request code 7 with
        // no data, and that answer redraws the card at passengerIndex.
        Intent AddMilesIntent = new Intent(this, AddMilesNoActivity.class);
        AddMilesIntent.putExtra("personIndex", personIndex);
        this.startActivityForResult(AddMilesIntent, 7);
    }

    public final void assignMileCards(List<UserMileCardModel> mileCards, PassengerModel passengerModel) {
        DepartureReturnFlightModel departureReturnFlightModel;
        FlightPriceDetailResponseModel flightPriceDetailResponseModel;
        List<PersonMilesModel> personMilesModels = new ArrayList<PersonMilesModel>();
        // Builds the passenger's miles from the user's cards. A card is added when its airline
        // operates any departure or return leg, at most once per airline. Without departure legs
        // the passenger gets an empty list. For example, cards for two airlines where only the
        // first flies a leg give one entry.
        if ((null != (departureReturnFlightModel = (flightPriceDetailResponseModel = this.flightPriceDetail).getDepartureFlight()) && departureReturnFlightModel.getLegs() != null) && departureReturnFlightModel.getLegs().size() > 0) {
            for (UserMileCardModel userMileCardModel : mileCards) {
                for (FlightLegModel flightLegModel : departureReturnFlightModel.getLegs()) {
                    addMileCard(personMilesModels, userMileCardModel, flightLegModel);
                }
                DepartureReturnFlightModel returnFlightModel;
                if (null != (returnFlightModel = flightPriceDetailResponseModel.getReturnFlight())) {
                    for (FlightLegModel flightLegModel : returnFlightModel.getLegs()) {
                        addMileCard(personMilesModels, userMileCardModel, flightLegModel);
                    }
                }
            }
        }
        passengerModel.setPersonMilesModels(personMilesModels);
    }

    public final void addMileCard(List<PersonMilesModel> personMiles, UserMileCardModel mileCard, FlightLegModel flightLegModel) {
        // Airline codes are compared ignoring case, and containsAirline stops a second entry for
        // the same airline.
        if (mileCard.getAirlineCode().equalsIgnoreCase(flightLegModel.getOperatingAirlineCode()) && !containsAirline(personMiles, flightLegModel.getOperatingAirlineCode())) {
            PersonMilesModel personMilesModel = new PersonMilesModel();
            personMilesModel.setMilesCode(mileCard.getMileCardNo());
            personMilesModel.setAirlineCode(mileCard.getAirlineCode());
            personMilesModel.setAirlineName(mileCard.getAirlineName());
            personMiles.add(personMilesModel);
        }
    }

    public final boolean containsAirline(List<PersonMilesModel> personMiles, String airlineCode) {
        // True at the first entry whose airline code equals the given one, ignoring case; false
        // for an empty list.
        for (PersonMilesModel personMilesModel : personMiles) {
            if (!personMilesModel.getAirlineCode().equalsIgnoreCase(airlineCode)) continue;
            return true;
        }
        return false;
    }

    public final void initViews() {
        // Touching the scroll view runs the inherited hide-keyboard listener.
        findViewById(com.cyneto.R.id.nsv_passengersInfo).setOnTouchListener(hideKeyboardListener);
        passengersRecyclerView = findViewById(com.cyneto.R.id.recycler_view_passengers_info);
        campaignCheckBox = findViewById(com.cyneto.R.id.cb_wantCampaign);
        countryFlag = findViewById(com.cyneto.R.id.iv_countryFlag);
        (fillFromProfileText = findViewById(com.cyneto.R.id.tv_fillFromProfile)).setOnClickListener(this);
        phoneLayout = findViewById(com.cyneto.R.id.input_layout_phone);
        (countryCodeInput = findViewById(com.cyneto.R.id.et_mobilephoneCode)).setOnClickListener(this);
        (phoneInput = findViewById(com.cyneto.R.id.et_phone)).setOnFocusChangeListener(new SoftInputFocusListener());
        TextInputEditText phoneText = phoneInput;
        phoneText.addTextChangedListener(new EditTextWatcher(phoneText) {
            @Override
            public void afterTextChanged(Editable editable) {
                // A Turkish number (code 90) is entered without the leading zero
                if (DetailAndPassengersInfoActivity.getContactInfo(DetailAndPassengersInfoActivity.this) != null
                        && DetailAndPassengersInfoActivity.getContactInfo(DetailAndPassengersInfoActivity.this).getPhoneCode()
                        != null && DetailAndPassengersInfoActivity.getContactInfo(DetailAndPassengersInfoActivity.this)
                        .getPhoneCode().equals("90")
                        && getTrimmedText(editText).equals("0")) {
                    // Only a field whose whole trimmed text is "0" is cleared, so a zero inside a
                    // longer number stays.
                    DetailAndPassengersInfoActivity.getPhoneInput(DetailAndPassengersInfoActivity.this).setText("");
                }
            }
        });
        TextInputEditText emailText = findViewById(com.cyneto.R.id.et_email);
        emailInput = emailText;
        // The email watcher is the base EditTextWatcher with no override of its own.
        emailText.addTextChangedListener(new EditTextWatcher(emailText));
        emailInput.setOnFocusChangeListener(new SoftInputFocusListener());
        ((TextInputLayout) findViewById(com.cyneto.R.id.input_layout_email))
                .setHint(String.format("%s *", getString(com.cyneto.R.string.title_general_email)));
        (continueButton = findViewById(com.cyneto.R.id.btn_continue)).setOnClickListener(this);
        // The invoice flag is reset each time the screen is created. For flights,
        // onContinueClicked sets it from the invoice box.
        sessionManager.setInvoiceRequested(false);
    }

    public final void fillContactFromInfo() {
        // Stored contact info with a phone code fills the phone, the email and the phone country
        // from itself. Without stored info or without a phone code, fillContactFromProfile decides
        // those values instead.
        if (contactInfo == null || contactInfo.getPhoneCode() == null) {
            fillContactFromProfile();
        } else {
            if (!StringUtils.isNullOrEmpty(contactInfo.getMobilePhone())) {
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

    public final void fillContactFromProfile() {
        // Picks the contact phone, email and phone country. For a logged-in user, the profile
        // phone (or GSM) and email fill the fields only when the stored contact info lacks them,
        // and the profile phone code sets the country. The variable number is reused: after the
        // phone step it holds a country code, and that is what goes into setCountryCodeforPhone.
        // The chosen pair is stored in contactInfo under "CI".
        boolean needsPhoneCountry = true;
        boolean isLoginUser = sessionManager.isLoggedIn();
        String phoneCode = null;
        String number;
        if (isLoginUser) {
            if (this.contactInfo == null || this.contactInfo.getMobilePhone() == null) {
                number = this.currentUser.getPhone();
                if (StringUtils.isNullOrEmpty(number)) {
                    number = this.currentUser.getGsm();
                }
                if (!StringUtils.isNullOrEmpty(number)) {
                    this.phoneInput.setText(stripCountryCode(number, this.currentUser.getMyProfilePhoneCode()));
                }
            }
            if (this.contactInfo == null || this.contactInfo.getEmail() == null) {
                this.emailInput.setText(this.currentUser.getEmail());
            }
            phoneCode = this.currentUser.getMyProfilePhoneCode();
            number = this.currentUser.getMyProfileCountryCode();
            if (!StringUtils.isNullOrEmpty(phoneCode)) {
                updatePhoneCountry(phoneCode, number);
                needsPhoneCountry = false;
            }
        } else {
            number = null;
        }
        // needsPhoneCountry stays true while no phone country has been chosen yet. A profile phone code clears it;
        // otherwise the country comes from countryCode, unless that is "ZZ", then from the
        // location.
        if (needsPhoneCountry) {
            String code;
            if (!this.countryCode.equalsIgnoreCase("ZZ")) {
                code = this.countryCode;
            } else if (sessionManager.getLocaleInfo().getCountryCode() == null) {
                // Default to Turkey when no country is known.
                number = "TR";
                phoneCode = "90";
                // In this branch updatePhoneCountry is not called, so only the stored values
                // change and the phone views stay as they were.
                code = "";
                needsPhoneCountry = false;
            } else {
                code = sessionManager.getLocaleInfo().getCountryCode();
            }
            // If findCountry returns null, phoneCode and number keep their earlier values. Those are
            // null for a guest, or the profile values for a logged-in user whose phone code was
            // empty. The null or leftover values are then stored below.
            if (needsPhoneCountry) {
                CountryModel country = sessionManager.findCountry(code, "");
                if (country != null) {
                    updatePhoneCountry(country.getPhoneCode(), country.getCode());
                    phoneCode = country.getPhoneCode();
                    number = country.getCode();
                }
            }
        }
        if (this.contactInfo == null) {
            // After this method contactInfo is never null, which saveContactInfo relies on when it
            // writes the fields.
            this.contactInfo = new ContactInfoModel();
        }
        this.contactInfo.setPhoneCode(phoneCode);
        this.contactInfo.setCountryCodeforPhone(number);
        putObjectPreference(this.contactInfo, "CI");
    }

    public final void saveContactInfo() {
        // The phone is stored with the phone code in front; for example code "90" and "5321234567"
        // give "905321234567". A blank field stores an empty phone, which validateContact rejects.
        if (!getTrimmedText(phoneInput).equals("")) {
            this.contactInfo.setMobilePhone(contactInfo.getPhoneCode() + getTrimmedText(phoneInput));
        } else {
            this.contactInfo.setMobilePhone("");
        }
        this.contactInfo.setEmail(getTrimmedText(emailInput));
        putObjectPreference(this.contactInfo, "CI");
        // For hotels with a billing choice, the matching bill fields become a new BillingInfo in
        // the session. The empty choice creates none and stores the session's billing info
        // unchanged under "HBI".
        if (this.isHotel && this.hotelSearchSession.getHotelInfo().getBillingPersonOrCompany() != null) {
            BillingInfo billingInfo = new BillingInfo();
            if (this.hotelSearchSession.getHotelInfo().getBillingPersonOrCompany().equals("C")) {
                billingInfo.setCompanyName(getTrimmedText(companyNameInput));
                billingInfo.setCompanyTaxID(getTrimmedText(billTaxIdInput));
                billingInfo.setCompanyTaxOffice(getTrimmedText(companyTaxOfficeInput));
                billingInfo.setCompanyAddress(getTrimmedText(companyAddressInput));
                this.hotelSearchSession.setBillingInfo(billingInfo);
            } else if (this.hotelSearchSession.getHotelInfo().getBillingPersonOrCompany().equals("P")) {
                billingInfo.setPersonalName(getTrimmedText(billPersonNameInput));
                billingInfo.setPersonalID(getTrimmedText(billPersonIdentityInput));
                billingInfo.setPersonalAddress(getTrimmedText(billPersonAddressInput));
                this.hotelSearchSession.setBillingInfo(billingInfo);
            }
            putObjectPreference(this.hotelSearchSession.getBillingInfo(), "HBI");
        }
    }

    public final void fillFromProfile() {
        // For a logged-in user, the profile phone and email go into the contact fields. A profile
        // phone code also updates contactInfo, which is stored later by saveContactInfo. A guest
        // instead picks a favorite, answering as request code 4.
        if (sessionManager.isLoggedIn()) {
            String phone = currentUser.getPhone();
            if (phone.equalsIgnoreCase("")) {
                phone = currentUser.getGsm();
            }
            if (!phone.equalsIgnoreCase("")) {
                phoneInput.setText(stripCountryCode(phone, currentUser.getMyProfilePhoneCode()));
                updatePhoneCountry(currentUser.getMyProfilePhoneCode(), currentUser.getMyProfileCountryCode());
                if (!StringUtils.isNullOrEmpty(currentUser.getMyProfilePhoneCode())) {
                    contactInfo.setPhoneCode(currentUser.getMyProfilePhoneCode());
                    contactInfo.setCountryCodeforPhone(currentUser.getMyProfileCountryCode());
                }
            }
            if (!currentUser.getEmail().equals("")) {
                emailInput.setText(currentUser.getEmail());
            }
        } else {
            Intent intent = new Intent(this, FavoritePassengerListActivity.class);
            intent.putExtra("forSelection", true);
            startActivityForResult(intent, 4);
        }
    }

    public final void updatePhoneCountry(String phoneCode, String phoneCountryCode) {
        // Code "90" limits the phone to 10 characters and marks the hint required. Other codes
        // allow 15 characters with the plain phone hint. The code is shown with a plus sign, for
        // example "+90". An empty value leaves its part unchanged.
        if (!StringUtils.isNullOrEmpty(phoneCode)) {
            this.countryCodeInput.setText(String.format("+%s", phoneCode));
            if (phoneCode.equals("90")) {
                InputFilter[] inputFilters = new InputFilter[1];
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(10);
                inputFilters[0] = lengthFilter;
                this.phoneInput.setFilters(inputFilters);
                this.phoneLayout.setHint(String.format("%s *", this.getString(R.string.title_general_mobile_phone)));
            } else {
                InputFilter[] inputFilters = new InputFilter[1];
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(15);
                inputFilters[0] = lengthFilter;
                this.phoneInput.setFilters(inputFilters);
                this.phoneLayout.setHint(this.getString(R.string.title_general_phone));
            }
        }
        if (!StringUtils.isNullOrEmpty(phoneCountryCode)) {
            this.countryFlag.setImageResource(ImageUtils.getCountryFlag(this.getApplicationContext(), phoneCountryCode, false));
        }
    }

    public final String stripCountryCode(String phone, String countryPhoneCode) {
        // Cleans and normalizes the number through sessionManager, then drops a leading phone
        // code. With no code given, the site country's code is used, or "90" if none is found. For
        // example, if the cleaned number is "4915112345678" and the code is "49", the result is
        // "15112345678". Null or empty input gives an empty string.
        if (!StringUtils.isNullOrEmpty(phone)) {
            phone = sessionManager.cleanPhoneNumber(phone);
            phone = sessionManager.normalizePhoneNumber(phone);
            if (StringUtils.isNullOrEmpty(countryPhoneCode)) {
                CountryModel countryModel = sessionManager.findCountry(this.countryCode, "");
                if (null != countryModel && countryModel.getPhoneCode() != null) {
                    countryPhoneCode = countryModel.getPhoneCode();
                } else {
                    // Falls back to Turkey's dialing code
                    countryPhoneCode = "90";
                }
            }
            if (phone.startsWith(countryPhoneCode)) {
                phone = phone.substring(countryPhoneCode.length());
            }
            phone = phone.trim();
        } else {
            phone = "";
        }
        return phone;
    }

    /**
     * Checks run in a fixed order and the first failure returns, so the user sees one message at a
     * time. Field restriction checks and the contact check show their own messages.
     * loadFlightDetails runs first so the canBook check sees the current price detail. The contact
     * fields are read into contactInfo before that, so validateContact checks what was typed.
     */
    public final boolean validateInputs() {
        saveContactInfo();
        loadFlightDetails();

        // The flight's canBook flag is checked before any passenger field, so a flight that cannot
        // be booked stops here.
        if (isFlight && !flightPriceDetail.isCanBook()) {
            showAlert(getString(R.string.error_flight_can_not_book), false);
            return false;
        }

        if (!validatePassengerFieldRestrictions())
            return false;

        if (isTransfer && !validateTransferFields()) {
            showAlert(getString(R.string.warning_transfer_fill_flight_info), false);
            return false;
        }

        if (!validatePassengerNames()) {
            showAlert(getString(R.string.error_invalid_passenger_name), false);
            return false;
        }

        if (!validateContact())
            return false;

        if (isDailyTour) {
            // Pickup type 1 treats pickup point id 0 as "nothing chosen". Type 2 uses the meeting point held
            // in DailyTourSelectionManager. Both checks apply only when pickup points exist.
            if (tourSearchDetail.getPickupType() == 1 && selectedPickupPointId == 0 &&
                    (pickupPoints != null && pickupPoints.size() > 0)) {
                showAlert(getString(R.string.warning_select_pickup_point), false);
                return false;
            }

            if (tourSearchDetail.getPickupType() == 2 && meetingPointManager.getSelectedHotel() == null &&
                    (pickupPoints != null && pickupPoints.size() > 0)) {
                showAlert(getString(R.string.warning_select_pickup_point), false);
                return false;
            }
        }

        // All four address fields must have text. The values are copied into the selection only
        // later, in onContinueClicked.
        if (isInsurance && (StringUtils.isNullOrEmpty(getTrimmedText(insuranceCountryInput)) ||
                StringUtils.isNullOrEmpty(getTrimmedText(cityInput)) ||
                StringUtils.isNullOrEmpty(getTrimmedText(addressInput)) ||
                StringUtils.isNullOrEmpty(getTrimmedText(insuranceZipCodeInput)))) {
            showAlert(getString(R.string.error_mandatory_message), false);
            return false;
        }

        // Hotel billing fields are checked only for "P" and "C", so the empty no-invoice choice
        // passes.
        if (isHotel && hotelSearchSession.getHotelInfo().getBillingPersonOrCompany() != null) {
            if (hotelSearchSession.getHotelInfo().getBillingPersonOrCompany().equals("P")) {
                if (getTrimmedText(billPersonNameInput).equals("")
                        || getTrimmedText(billPersonIdentityInput).equals("")
                        || getTrimmedText(billPersonAddressInput).equals("")) {
                    showAlert(getString(R.string.error_mandatory_message), false);
                    return false;
                }
            } else if (hotelSearchSession.getHotelInfo().getBillingPersonOrCompany().equals("C")) {
                if (getTrimmedText(companyNameInput).equals("")
                        || getTrimmedText(billTaxIdInput).equals("")
                        || getTrimmedText(companyTaxOfficeInput).equals("")
                        || getTrimmedText(companyAddressInput).equals("")) {
                    showAlert(getString(R.string.error_mandatory_message), false);
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean validatePassengerNames() {
        // Every name and surname must be made only of ASCII letters, the listed Turkish letters
        // and spaces. An empty string fails, because the pattern needs at least one character. For
        // example "Ayşe Nur" passes and "Anne-Marie" fails on the hyphen.
        Matcher alphaNumericMatcher;
        Matcher alphaNumericMatcherSurname;
        Pattern alphaNumericPattern = Pattern.compile("[a-zA-ZğüşöçıİĞÜŞÖÇ ]+");

        for (PassengerModel passengerInfo : sessionManager.getPassengers()) {
            alphaNumericMatcher = alphaNumericPattern.matcher(passengerInfo.getName());
            alphaNumericMatcherSurname = alphaNumericPattern.matcher(passengerInfo.getSurname());

            if (!alphaNumericMatcher.matches() || !alphaNumericMatcherSurname.matches())
                return false;
        }
        return true;
    }

    public final boolean validateContact() {
        // The phone and email are read from contactInfo, which saveContactInfo filled at the start
        // of validateInputs.
        if(contactInfo == null || StringUtils.isNullOrEmpty(contactInfo.getMobilePhone()) || StringUtils.isNullOrEmpty(contactInfo.getEmail())) {
            showAlert(getString(R.string.error_mandatory_message), false);
            return false;
        }

        if (!VerificationUtils.isValidEmailAddress(contactInfo.getEmail())) {
            showAlert(getString(R.string.error_invalid_email_format), false);
            return false;
        }

        // Phone rules, checked together with a single error message: the stored number may be at
        // most 19 characters, the typed text must be at least 7 characters, and a phone code must
        // be set. Code "90" needs exactly 10 digits after cleanPhoneNumber, and codes "7" and "380"
        // allow at most 15. For example, "(532) 123 45 67" gives 10 digits and passes for "90".
        // Other codes get only the length checks.
        if (contactInfo.getMobilePhone().length() > 19
                || getTrimmedText(phoneInput).length() < 7
                || contactInfo.getPhoneCode() == null ||
                (contactInfo.getPhoneCode().equals("90") && sessionManager.cleanPhoneNumber(getTrimmedText(phoneInput)).length() != 10) ||
                ((contactInfo.getPhoneCode().equals("7") || contactInfo.getPhoneCode().equals("380")) &&
                        (sessionManager.cleanPhoneNumber(getTrimmedText(phoneInput)).length() > 15))) {
            showAlert(getString(R.string.error_invalid_phone_format), false);
            return false;
        }
        return true;
    }

    public final boolean validatePassengerFieldRestrictions() {
        // Walks every passenger's restrictions in order and stops at the first failure, whose
        // check has already shown its alert. Mandatory fields use validateField; optional visible
        // fields use validateVisibility.
        for (PassengerModel passengerInfo : sessionManager.getPassengers()) {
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

    public final boolean validateField(PassengerModel passengerModel, FieldRestriction fieldRestriction) {
        // A max value of 0 means no length limit; otherwise the length must lie between min and
        // max, both included, so a name restriction of 2 to 30 rejects "A". Non-citizens skip the
        // tcNo, irsaNo and hes code checks, and a no-expiry passenger skips the expiry date. Field
        // names not listed here pass.
        switch (fieldRestriction.getFieldName()) {
            case "passportNationality":
                if (StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())) {
                    this.showAlert(this.getString(R.string.error_mandatory_field_empty, this.getString(R.string.title_passport_nationality)), false);
                    return false;
                }
                break;
            case "gender":
                if (StringUtils.isNullOrEmpty(passengerModel.getGender())) {
                    this.showAlert(this.getString(R.string.msg_select_gender), false);
                    return false;
                }
                break;
            case "carPlate":
                if (StringUtils.isNullOrEmpty(passengerModel.getCarPlate())) {
                    showAlert(this.getString(R.string.error_sbus_choose_car_plate), false);
                    return false;
                }
                break;
            case "passportExpireDate":
                if (passengerModel.isNoExpiryDate()) {
                    return true;
                }
                if (StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())) {
                    showAlert(this.getString(R.string.error_mandatory_field_empty, this.getString(R.string.title_passport_expire_date)), false);
                    return false;
                }
                break;
            case "name":
                if (StringUtils.isNullOrEmpty(passengerModel.getName()) || fieldRestriction.getMaxValue() != 0 && (passengerModel.getName().length() < fieldRestriction.getMinValue() || passengerModel.getName().length() > fieldRestriction.getMaxValue())) {
                    showAlert(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_name), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
                break;
            case "irsaNo":
                if (passengerModel.isNotTCcitizens()) {
                    return true;
                }
                // Valid when the IRKN check passes and, for a non-zero max, the length is in
                // range. Anything else falls to the alert.
                if (VerificationUtils.validIRKNNo(passengerModel.getIdNo()) && (fieldRestriction.getMaxValue() == 0 || passengerModel.getIdNo().length() >= fieldRestriction.getMinValue() && passengerModel.getIdNo().length() <= fieldRestriction.getMaxValue())) {
                    break;
                }
                showAlert(this.getString(R.string.error_mandatory_field_wrong_irkn), false);
                return false;
            case "birthdate":
                // A birthdate must be present. With a non-zero max, isAgeInRange must also accept
                // it for the type's range, and the alert names the passenger type and both limits.
                if (StringUtils.isNullOrEmpty(passengerModel.getBirthdate()) || fieldRestriction.getMaxValue() != 0 && !sessionManager.isAgeInRange(passengerModel.getBirthdate(), fieldRestriction.getMinValue(), fieldRestriction.getMaxValue(), this.isFlight)) {
                    showAlert(this.getString(R.string.error_mandatory_field_birthdate_required, StringTitleUtils.getPassengerType(this.getApplicationContext(), passengerModel.getPersontype()), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
                break;
            case "mile":
                // A mandatory mile field needs at least one entry; whether the entries are well
                // formed is not checked here.
                if (passengerModel.getPersonMilesModels() != null && passengerModel.getPersonMilesModels().size() != 0) break;
                showAlert(this.getString(R.string.error_mandatory_field_milesno, StringTitleUtils.getPassengerType(this.getApplicationContext(), passengerModel.getPersontype()), fieldRestriction.getLocalization()), false);
                return false;
            case "tcNo":
                if (passengerModel.isNotTCcitizens()) {
                    return true;
                }
                // Same form as irsaNo, using the TC number check instead of the IRKN check.
                if (VerificationUtils.isValidTcNo(passengerModel.getIdNo()) && (fieldRestriction.getMaxValue() == 0 || passengerModel.getIdNo().length() >= fieldRestriction.getMinValue() && passengerModel.getIdNo().length() <= fieldRestriction.getMaxValue())) {
                    break;
                }
                showAlert(this.getString(R.string.error_mandatory_field_wrong_tcno), false);
                return false;
            case "hesCode":
                if (passengerModel.isNotTCcitizens()) {
                    return true;
                }
                if (StringUtils.isNullOrEmpty(passengerModel.getHesCode())) {
                    showAlert(this.getString(R.string.error_mandatory_field_hes_code), false);
                    return false;
                }
                break;
            case "passportNo":
                if (StringUtils.isNullOrEmpty(passengerModel.getPassportNo()) || fieldRestriction.getMaxValue() != 0 && (passengerModel.getPassportNo().length() < fieldRestriction.getMinValue() || passengerModel.getPassportNo().length() > fieldRestriction.getMaxValue())) {
                    showAlert(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
                break;
            case "surname":
                if (StringUtils.isNullOrEmpty(passengerModel.getSurname()) || fieldRestriction.getMaxValue() != 0 && (passengerModel.getSurname().length() < fieldRestriction.getMinValue() || passengerModel.getSurname().length() > fieldRestriction.getMaxValue())) {
                    showAlert(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_surname), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
        }
        return true;
    }

    public final boolean validateVisibility(PassengerModel passenger, FieldRestriction fieldRestriction) {

        switch (fieldRestriction.getFieldName()) {
            case "tcNo": {
                if (!passenger.isNotTCcitizens() && !StringUtils.isNullOrEmpty(passenger.getIdNo())) {
                    // The number must pass isValidTcNo and, for a non-zero max, fit the length
                    // range.
                    if (!VerificationUtils.isValidTcNo(passenger.getIdNo()) || (fieldRestriction.getMaxValue() != 0 && (passenger.getIdNo().length() < fieldRestriction.getMinValue() || passenger.getIdNo().length() > fieldRestriction.getMaxValue()))) {
                        showAlert(getString(R.string.error_mandatory_field_wrong_tcno), false);
                        return false;
                    }
                }
            }
            break;
            case "birthdate": {
                if (!StringUtils.isNullOrEmpty(passenger.getBirthdate())) {
                    if (fieldRestriction.getMaxValue() != 0 && !sessionManager.isAgeInRange(passenger.getBirthdate(), fieldRestriction.getMinValue(), fieldRestriction.getMaxValue(), isFlight)) {
                        showAlert(getString(R.string.error_mandatory_field_birthdate_required, StringTitleUtils.getPassengerType(getApplicationContext(), passenger.getPersontype()), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                    }
                }
            }
            break;
            case "passportNo": {
                // For buses, a visible restriction and the non-citizen flag are enough to require
                // the passport. Flights additionally require the IRKN mode set in `bindTcNoField`.
                if (((isBus && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility()))
                        || (isFlight && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility() && passenger.isEnsureIrknNo())))) {
                    if (StringUtils.isNullOrEmpty(passenger.getPassportNo()) || (fieldRestriction.getMaxValue() != 0 && (passenger.getPassportNo().length() < fieldRestriction.getMinValue() || passenger.getPassportNo().length() > fieldRestriction.getMaxValue()))) {
                        showAlert(getString(R.string.error_mandatory_field_minmax_required, getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                    }
                }
            }
            break;
            case "irsaNo": {
                if (!passenger.isNotTCcitizens() && !StringUtils.isNullOrEmpty(passenger.getIdNo())) {
                    if (!VerificationUtils.validIRKNNo(passenger.getIdNo()) || (fieldRestriction.getMaxValue() != 0 && (passenger.getIdNo().length() < fieldRestriction.getMinValue() || passenger.getIdNo().length() > fieldRestriction.getMaxValue()))) {
                        showAlert(getString(R.string.error_mandatory_field_wrong_irkn), false);
                        return false;
                    }
                }
            }
            break;
            // This case ends with its own `break`, so a "passportNationality" restriction checks
            // only the nationality.
            case "passportNationality": {
                if ((isBus && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility()))
                        || (isFlight && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility() && passenger.isEnsureIrknNo()))) {
                    if (StringUtils.isNullOrEmpty(passenger.getPassportCitizenshipCountryCode())) {
                        showAlert(getString(R.string.error_mandatory_field_empty, getString(R.string.title_passport_nationality)), false);
                        return false;
                    }
                }
            }
            break;
            case "passportExpireDate": {
                // This check applies only to flights. Bus passengers can reach this code but never
                // trigger it.
                if ((isFlight && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility() && passenger.isEnsureIrknNo()))) {
                    if (StringUtils.isNullOrEmpty(passenger.getPassportEndDate())) {
                        showAlert(getString(R.string.error_mandatory_field_empty, getString(R.string.title_passport_expire_date)), false);
                        return false;
                    }
                }
            }
            // falls through to the mile checks
            case "mile": {
                // Every entry needs both codes. A code with airline "TK" must be exactly 9
                // characters, so "123456789" passes and "12345678" fails. Every code must also be
                // digits only and at most 20 long.
                if (passenger.getPersonMilesModels() != null && passenger.getPersonMilesModels().size() > 0) {
                    for (int i = 0; i < passenger.getPersonMilesModels().size(); i++) {
                        PersonMilesModel mileModel = passenger.getPersonMilesModels().get(i);
                        if (StringUtils.isNullOrEmpty(mileModel.getAirlineCode()) || StringUtils.isNullOrEmpty(mileModel.getMilesCode())) {
                            showAlert(getString(R.string.warning_mile_empty_fields), false);
                            return false;
                        }

                        if (mileModel.getAirlineCode().equals("TK")) {
                            if (mileModel.getMilesCode().length() != 9) {
                                showAlert(getString(R.string.title_general_mile_nine_char), false);
                                return false;
                            }
                        }
                        if (!VerificationUtils.isOnlyNumericValues(mileModel.getMilesCode()) || mileModel.getMilesCode().length() > 20) {
                            showAlert(getString(R.string.error_invalid_miles_format), false);

                            return false;
                        }
                    }
                }
            }
            break;
        }
        return true;
    }

    public final boolean validateBirthdate(String birthdate, boolean showError) {
        // Checks the date against the birthdate range of the passenger at passengerIndex, with
        // restrictions reloaded for its type. A max of 0 accepts any date. null is rejected with
        // no alert, even when showError is true.
        if (birthdate == null) {
            return false;
        }
        PassengerModel passengerModel = (PassengerModel)sessionManager.getPassengers().get(this.passengerIndex);
        String passengerType = passengerModel.getPersontype();
        FieldRestriction fieldRestriction = (new FieldRestrictionLoader(passengerType, this.getApplicationContext())).getRestriction(EnumFieldRestrictions.birthdate.toString());
        if (fieldRestriction.getMaxValue() != 0 && !sessionManager.isAgeInRange(birthdate, fieldRestriction.getMinValue(), fieldRestriction.getMaxValue(), this.isFlight)) {
            if (showError) {
                this.showAlert(this.getString(R.string.error_mandatory_field_birthdate_required, StringTitleUtils.getPassengerType(this.getApplicationContext(), passengerType), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
            }
            return false;
        }
        return true;
    }

	// if coupon is expanded
	// passengers can add/remove a coupon code

	public final void setupCouponViews() {
		// Built only when FDS, insurance and yacht are all off. Until then the coupon fields stay
		// null.
		findViewById(R.id.ll_couponView).setVisibility(View.VISIBLE);
		couponCodeView = findViewById(R.id.ll_couponCodeView);
		discountView = findViewById(R.id.ll_discountView);
		couponDetailLayout = findViewById(R.id.ll_myCouponsView);
		listView = findViewById(R.id.lv_myCoupons);
		loadingBar = findViewById(R.id.pb_loading);
		couponCodeInput = findViewById(R.id.et_couponCode);
		applyCouponButton = findViewById(R.id.btn_useCoupon);
		applyCouponButton.setOnClickListener(this);
		removeCouponButton = findViewById(R.id.btn_cancelCoupon);
		removeCouponButton.setOnClickListener(this);
		couponNumberText = findViewById(R.id.tv_couponNo);
		discountAmountText = findViewById(R.id.tv_discountAmount);
		totalWithDiscountText = findViewById(R.id.tv_totalPriceWithDiscount);
		contactView = findViewById(R.id.tv_enterCoupon);
		// toggle the coupon code view
		contactView.setVisibility(View.VISIBLE);
		contactView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCouponExpanded(DetailAndPassengersInfoActivity.this)) {
					setCouponExpanded(DetailAndPassengersInfoActivity.this, false);
					setCouponSectionHidden(true);
					getCouponDetailLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
					getContactView(DetailAndPassengersInfoActivity.this).setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.icn_arrow_blue_down, 0);
				} else {
					setCouponExpanded(DetailAndPassengersInfoActivity.this, true);
					getCouponCodeView(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);

					// The discount row comes back on expand only when paymentAmount holds a coupon
					// id other than -1.
					if (getPaymentAmount(DetailAndPassengersInfoActivity.this).getCouponCodeId() != -1) {
						getDiscountView(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
					}
					getContactView(DetailAndPassengersInfoActivity.this).setCompoundDrawablesWithIntrinsicBounds(0,
							0, R.drawable.icn_arrow_blue_up, 0);
					// When filling from the profile, no selected coupon (-1) calls requestPriceDetail
					// with an empty code. Otherwise the coupon list is shown.
					if (getPassengerHelper(DetailAndPassengersInfoActivity.this).isFillFromProfile()) {
						if (getCouponCodeId(DetailAndPassengersInfoActivity.this) == -1) {
							requestPriceDetail("", false);
						} else {
							getCouponDetailLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}

    public void resetCouponStatus() {
        // Resets the shown total to the flight brands' sum, even on other products. If the code
        // entry is showing, it then clears the coupon choice and either collapses or reopens the
        // coupon section.
        updateTotalPrice(getFlightTotalPrice());
        if (couponCodeView.getVisibility() == View.VISIBLE) {
            applyCouponButton.setVisibility(View.VISIBLE);
            removeCouponButton.setVisibility(View.GONE);
            couponCodeId = -1;
            paymentAmount.setCouponCodeId(-1);
            if (couponExpanded) {
                couponExpanded = false;
                setCouponSectionHidden(true);
                couponDetailLayout.setVisibility(View.GONE);
                contactView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cyneto.R.drawable.icn_arrow_blue_down, 0);
            } else {
                setCouponSectionHidden(false);
            }
            BaseAdapter adapter = this.couponAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void resetCouponAndPrice() {
        // Runs from the cancel-coupon button. It drops the applied coupon, clears the code and the
        // list choice, and sets the paid amount back to the undiscounted base.
        setCouponApplied(false);
        this.applyCouponButton.setVisibility(View.VISIBLE);
        this.removeCouponButton.setVisibility(View.GONE);
        this.couponCodeInput.setText("");
        this.couponCodeId = -1;
        // The first product flag that is set picks the price source. If none is set, totalPrice
        // keeps its current value, and that value is what gets written to the payment amount.
        this.totalPrice = getCouponBaseTotal();
        this.paymentAmount.setCouponCodeId(-1);
        this.paymentAmount.setTotalPaidAmount(this.totalPrice);
        updatePaymentAmount();
        BaseAdapter adapter = this.couponAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void requestPriceDetail(String priceDetailId, boolean activateCoupon) {
        // activateCoupon true shows the cancellable progress that onDestroy cancels by tag; false
        // only shows the list spinner that showCoupons hides. The first product flag that is set
        // picks the guid and the request type. Insurance and yacht match none and would send type
        // 0 with an empty guid.
        if (activateCoupon) {
            showCancellableProgress("CHECK_USER_AVAILABLE_COUPONS", false);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
        }
        int requestType = 0;
        String guid = "";
        String phoneNumber = "";
        if (isFlight) {
            guid = flightGuid;
            requestType = 1;
        } else if (isHotel) {
            guid = hotelSearchSession.getHotelInfo().getGuid();
            requestType = 2;
        } else if (isTransfer) {
            // The transfer guid is read from the "TG" string preference.
            guid = getStringPreference("TG");
            requestType = 3;
        } else if (isBus) {
            guid = bookingSession.getBusSelection().getGuid();
            requestType = 7;
        } else if (isDailyTour) {
            guid = tourSearchDetail.getPriceDetailId();
            requestType = 5;
        } else if (isSBus) {
            // For sea bus, the price detail key goes into the last argument, the one named
            // phoneNumber.
            phoneNumber = appSettings.getUserSelection().getPriceDetailKey();
            guid = appSettings.getUserSelection().getGuid();
            requestType = 9;
        } else if (isRentalHouse) {
            guid = houseManager.getUserSelection().getGuid();
            requestType = 12;
        }
        new PriceDetailRequest(getApplicationContext(), this, guid, priceDetailId, paymentAmount.getCurrentCurrency(), activateCoupon, requestType, phoneNumber).execute();
    }

    // Sums the default applicable prices of the departure and return legs
    public final void applyPriceDetails(List<PriceDetail> priceDetails) {
        FlightSelectedBrandsModel flightSelectedBrandsModel = FlightBookingManager.getInstance().getUserSelection().getFlightSelectedBrandsModel();
        // Only the default applicable price of each list is counted, and its key, total and fares
        // go into the selected brands. A price detail without applicable prices adds its own total
        // instead. For example a default departure of 120 and a default return of 80 give 200. A
        // second price detail adds its return on top and replaces the return values taken from the
        // first.
        double totalPrice = 0.0;
        if (priceDetails != null && priceDetails.size() > 0) {
            PriceDetail priceDetail = priceDetails.get(0);
            if (priceDetail.getApplicablePrices() != null && priceDetail.getApplicablePrices().size() > 0) {
                List<ApplicablePriceModel> departureApplicablePrices = priceDetail.getApplicablePrices().get(0);
                if (departureApplicablePrices != null && departureApplicablePrices.size() > 0) {
                    for (ApplicablePriceModel departureApplicablePrice : departureApplicablePrices) {
                        if (!departureApplicablePrice.isDefaultApplicablePrice()) continue;
                        flightSelectedBrandsModel.setSelectedDeparturePriceKey(departureApplicablePrice.getPriceKey());
                        flightSelectedBrandsModel.setDepartureTotalPrice(departureApplicablePrice.getTotalPrice());
                        flightSelectedBrandsModel.setDeparturePersonFares(departureApplicablePrice.getFares());
                        totalPrice += departureApplicablePrice.getTotalPrice();
                        break;
                    }
                }

                if (priceDetail.getApplicablePrices().size() > 1) {
                    List<ApplicablePriceModel> returnApplicablePrices = priceDetail.getApplicablePrices().get(1);
                    if (returnApplicablePrices != null && returnApplicablePrices.size() > 0) {
                        for (ApplicablePriceModel returnApplicablePrice : returnApplicablePrices) {
                            if (!returnApplicablePrice.isDefaultApplicablePrice()) continue;
                            flightSelectedBrandsModel.setSelectedReturnPriceKey(returnApplicablePrice.getPriceKey());
                            flightSelectedBrandsModel.setReturnTotalPrice(returnApplicablePrice.getTotalPrice());
                            flightSelectedBrandsModel.setReturnPersonFares(returnApplicablePrice.getFares());
                            totalPrice += returnApplicablePrice.getTotalPrice();
                            break;
                        }
                    }
                }
            } else {
                totalPrice += priceDetail.getTotalPrice();
                flightSelectedBrandsModel.setDepartureTotalPrice(priceDetail.getTotalPrice());
                flightSelectedBrandsModel.setDeparturePersonFares(priceDetail.getFares());
            }
        }

        if (priceDetails != null && priceDetails.size() > 1) {
            PriceDetail priceDetail = priceDetails.get(1);
            if (priceDetail.getApplicablePrices() != null && priceDetail.getApplicablePrices().size() > 0) {
                List<ApplicablePriceModel> returnApplicablePrices = priceDetail.getApplicablePrices().get(0);
                if (returnApplicablePrices != null && returnApplicablePrices.size() > 0) {
                    for (ApplicablePriceModel returnApplicablePrice : returnApplicablePrices) {
                        if (!returnApplicablePrice.isDefaultApplicablePrice()) continue;
                        flightSelectedBrandsModel.setSelectedReturnPriceKey(returnApplicablePrice.getPriceKey());
                        flightSelectedBrandsModel.setReturnTotalPrice(returnApplicablePrice.getTotalPrice());
                        flightSelectedBrandsModel.setReturnPersonFares(returnApplicablePrice.getFares());
                        totalPrice += returnApplicablePrice.getTotalPrice();
                        break;
                    }
                }
            } else {
                totalPrice += priceDetail.getTotalPrice();
                flightSelectedBrandsModel.setReturnTotalPrice(priceDetail.getTotalPrice());
                flightSelectedBrandsModel.setReturnPersonFares(priceDetail.getFares());
            }
        }
        this.updateTotalPrice(totalPrice);
    }

    public final void updateTotalPrice(double priceAmount) {
        // The amount is shown with the flight detail's currency. Total and paid amount are both
        // set to it, so any coupon discount is dropped.
        totalPrice = priceAmount;
        totalPriceView.setText(String.format("%s %s", decimalFormat.format(priceAmount), flightPriceDetail.getCurrency()));
        paymentAmount.setTotalAmount(totalPrice);
        paymentAmount.setTotalPaidAmount(totalPrice);
        updatePaymentAmount();
    }

    public void showCoupons(boolean state, List<UserAvailableCouponsModel> coupons) {
        // The spinner is hidden either way. An empty list hides the coupon box. A failure shows
        // either the log-in-again text or the server's message.
        loadingBar.setVisibility(View.GONE);
        if (state) {
            if (coupons != null && coupons.size() > 0) {
                couponAdapter = new CouponAdapter(coupons);
                listView.setAdapter(couponAdapter);
                HelperScrollView.getListViewSize(listView);
                couponDetailLayout.setVisibility(View.VISIBLE);
            } else {
                couponDetailLayout.setVisibility(View.GONE);
            }
        } else {
            ErrorMessage errorMessage = AppSession.getInstance().getErrorMessage();
            if (errorMessage != null) {

                if (isSessionExpiredCode(errorMessage.getCode())) {
                    showAlert(getString(R.string.warning_login_again), false);
                } else {
                    showAlert(errorMessage.getUserMessage(), false);
                }
            }
            couponDetailLayout.setVisibility(View.GONE);
        }
    }

    public void onCouponChecked(boolean state, UserAvailableCouponsModel userAvailableCouponModel) {
        // The coupon progress is hidden first. Success goes to applyCouponStatus, and failure
        // shows the stored server error.
        dismissProgress();

        if (!state) {
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        } else {
            applyCouponStatus(userAvailableCouponModel);
        }
    }

    public final void applyCouponStatus(UserAvailableCouponsModel userAvailableCouponModel) {
        // Status 0 applies the coupon; 1 to 4 each show their own message; any other value shows
        // the not-found message.
        switch (userAvailableCouponModel.getCheckStatus()) {
            case 0: {
                //success
                couponApplied = true;
                discountView.setVisibility(View.VISIBLE);
                couponCodeView.setVisibility(View.VISIBLE);
                contactView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_up, 0);
                couponCodeInput.setText(userAvailableCouponModel.getCouponCode());
                couponNumberText.setText(userAvailableCouponModel.getCouponCode());
                discountAmountText.setText(String.format("-%s %s", decimalFormat.format(userAvailableCouponModel.getPriceDiscountAmount()), userAvailableCouponModel.getCurrency()));
                // The total is read again from the product's price source before the discount is
                // subtracted, rather than taken from the current `totalPrice`.
                totalPrice = getCouponBaseTotal();
                paymentAmount.setCouponCodeId(userAvailableCouponModel.getCouponCodeId());
                // For example a base of 500 and a discount of 50 set total 500 and paid 450, and
                // 450 is shown as the discounted total.
                paymentAmount.setTotalAmount(totalPrice);
                totalPrice -= userAvailableCouponModel.getPriceDiscountAmount();
                paymentAmount.setTotalPaidAmount(totalPrice);
                updatePaymentAmount();
                totalWithDiscountText.setText(String.format("%s %s", decimalFormat.format(paymentAmount.getTotalPaidAmount()), userAvailableCouponModel.getCurrency()));
                applyCouponButton.setVisibility(View.GONE);
                removeCouponButton.setVisibility(View.VISIBLE);
            }
            break;
            case 1:
                showAlert(getString(R.string.error_coupon_not_found), false);
                break;
            case 2:
                showAlert(getString(R.string.error_coupon_used), false);
                break;
            case 3:
                showAlert(getString(R.string.error_coupon_date_not_valid), false);
                break;
            case 4:
                showAlert(getString(R.string.error_coupon_allocated), false);
                break;
            default:
                showAlert(getString(R.string.error_coupon_not_found), false);
                break;
        }
    }

    public final void setCouponSectionHidden(boolean hidden) {
        // The discount row is hidden whatever the argument is.
        couponCodeView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        discountView.setVisibility(View.GONE);
    }

    public final void onContinueClicked() {
        // After validation, each product saves its extra input: transfer flight numbers, the tour
        // selection under "DTUS", or the flight invoice flag. Then insurance books, sea bus
        // handles seats, and all other products request the payment service.
        if (validateInputs()) {
            if (isTransfer) {
                saveFlightNumbers();
            } else if (isDailyTour) {
                putObjectPreference(meetingPointManager.getSelection(), "DTUS");
            } else if (isFlight) {
                sessionManager.setInvoiceRequested(invoiceCheckBox.isChecked());
            }
            if (isInsurance) {
                insuranceSelection.getAddress().setAddress(getTrimmedText(addressInput));
                insuranceSelection.getAddress().setZipCode(getTrimmedText(insuranceZipCodeInput));
                // The "SEARCH_RESULT" progress is shown before the booking request is started.
                showCancellableProgress("SEARCH_RESULT", false);
                new BookingRequest(getApplicationContext(), this).execute();
            } else if (isSBus) {
                SBusSeatResponseModel model = AppSession.getInstance().getSeatResponse();
                // A seat response that already holds random seats is reused. Without one, seats
                // are loaded with fromBillingConfirm set to true.
                if (model != null && model.getRandomSeats() != null && model.getRandomSeats().size() > 0) {
                    assignRandomSeats();
                } else {
                    loadSBusSeats(true);
                }
            } else {
                requestVposService();
            }
        }
    }

    public final double getFlightTotalPrice() {
        // Sum of the departure and return totals in the selected brands, which applyPriceDetails
        // keeps up to date.
        FlightSelectedBrandsModel flightSelectedBrandsModel = FlightBookingManager.getInstance().getUserSelection().getFlightSelectedBrandsModel();
        return flightSelectedBrandsModel.getDepartureTotalPrice() + flightSelectedBrandsModel.getReturnTotalPrice();
    }

    // A sea-bus trip's total: the departure leg plus the return leg, if any.
    private static double getSBusTotalPrice(SBusSearchDetailResponseModel sBus) {
        return sBus.getPriceDetail().getTotalPrice()
                + (sBus.getReturnPriceDetail() != null ? sBus.getReturnPriceDetail().getTotalPrice() : 0);
    }

    // Undiscounted total of the product on screen.
    private double getCouponBaseTotal() {
        if (isFlight) {
            return getFlightTotalPrice();
        } else if (isHotel) {
            return AppSession.getInstance().getHotelPriceDetail().getTotalAmount();
        } else if (isTransfer) {
            return AppSession.getInstance().getTransferSearchDetail().getTransfer().getPrice();
        } else if (isBus) {
            return AppSession.getInstance().getBusSearchDetail().getTotalPrice();
        } else if (isDailyTour) {
            return AppSession.getInstance().getTourSearchDetail().getTotalPrice();
        } else if (isSBus) {
            return getSBusTotalPrice(AppSession.getInstance().getSBusSearchDetail());
        } else if (isRentalHouse) {
            return AppSession.getInstance().getHousePriceDetail().getTotalPrice();
        }
        return totalPrice;
    }

    public final void requestVposService() {
        // The progress tag matches one that onDestroy cancels, and the request uses the VPOS
        // parameters held by ScreenManager.
        showCancellableProgress("GET_VPOS_SERVICE", false);
        new VposServiceRequest(getApplicationContext(), this).execute(ScreenManager.getInstance().getVposParameters());
    }

    public void reloadData() {
        // The keyboard is hidden from the focused view, if there is one, before going on to
        // payment.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            hideKeyboard(focusedView);
        }
        continueToPayment();
    }

    // Stores the entered data and the user's choices, then continues to payment
    public final void continueToPayment() {
        FavoritePassengerIntents.getInstance().store(guestTypes, getApplicationContext());

        // Passengers are saved under "P_INFO", the same key onCreate restores from.
        securePreferences.storeUserData(sessionManager.getPassengers(), "P_INFO");

        // The ticket-reservation flag is cleared and saved before the payment step.
        paymentAmount.setTicketReservation(false);
        updatePaymentAmount();

        PaymentUserSelectionModel userSelection = new PaymentUserSelectionModel();
        userSelection.setWantCampaign(campaignCheckBox.isChecked());
        userSelection.setWantInsurance(isFlight && insuranceCheckBox.isChecked());
        userSelection.setWantInvoice(isFlight && invoiceCheckBox.isChecked());
        sessionManager.savePaymentUserSelection(userSelection);

        // Logged-in users continue with the phone from their profile, others with the contact phone
        if ((sessionManager.isLoggedIn())) {
            // Profile phone first; an empty or null phone falls back to the GSM number. Either way
            // it goes through formatPhoneNumber.
            if (!StringUtils.isNullOrEmpty(currentUser.getPhone()))
                sessionManager.openPayment(this, sessionManager.formatPhoneNumber(currentUser.getPhone()));
            else
                sessionManager.openPayment(this, sessionManager.formatPhoneNumber(currentUser.getGsm()));
        } else {
            String phone = contactInfo.getMobilePhone();
            sessionManager.openPayment(this, sessionManager.formatPhoneNumber(phone));
        }
    }

    // Passes the current payment amount to the navigation helper
    public final void updatePaymentAmount() {
        sessionManager.savePaymentAmount(getApplicationContext(), paymentAmount);
    }

    // Puts the given passengers back into the session list and redraws the passenger cards.
    public final void updatePassengers(List<PassengerModel> passengers) {
        // A null list keeps the session list. A new adapter is set on the list in both cases.
        if (passengers != null) {
            sessionManager.setPassengers(passengers);
        }
        passengerAdapter = new PassengerAdapter(sessionManager.getPassengers());
        passengersRecyclerView.setAdapter(passengerAdapter);
    }

    // For a flight, takes the session's current price detail, which validateInputs checks.
    public final void loadFlightDetails() {
        if (isFlight) {
            flightPriceDetail = AppSession.getInstance().getFlightPriceDetail();
        }
    }

    // Records whether a coupon is applied; the discount row is shown only while one is.
    public final void setCouponApplied(boolean applied) {
        couponApplied = applied;
        discountView.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    // The token sent with the sea bus seat request: the signed-in user's auth code, empty for a guest.
    public final String getUserToken() {
        if (currentUser == null || currentUser.getAuthCode() == null) {
            return "";
        }
        return currentUser.getAuthCode();
    }

    public class CouponAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<UserAvailableCouponsModel> coupons;

        public CouponAdapter(List<UserAvailableCouponsModel> coupons) {
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.coupons = coupons;
        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Recycled rows are reused, and the text, check state and click listener are set again
            // on every bind.
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_mycoupons_available, viewGroup, false);
            }

            final UserAvailableCouponsModel couponModel = coupons.get(position);
            final RadioButton rbCheck = view.findViewById(R.id.rb_couponCode);

            // Each row reads as code, then discount and currency in brackets, using the activity's
            // decimalFormat.
            rbCheck.setText(String.format("%s ( %s %s )", couponModel.getCouponCode(), getDecimalFormat(DetailAndPassengersInfoActivity.this).format(couponModel.getPriceDiscountAmount()), couponModel.getCurrency()));
            if (getCouponCodeId(DetailAndPassengersInfoActivity.this) == position) {
                rbCheck.setChecked(true);
            } else {
                rbCheck.setChecked(false);
            }
            LinearLayout textLayout = ((LinearLayout) view);
            textLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!rbCheck.isChecked()) {
                        setCouponCodeId(DetailAndPassengersInfoActivity.this, position);
                        notifyDataSetChanged();
                        requestPriceDetail(couponModel.getCouponCode(), true);
                    }
                }
            });
            return view;
        }
    }

    public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder> {

        public List<PassengerModel> passengers;

        public PassengerAdapter(List<PassengerModel> identityList) {
            passengers = identityList;
        }

        @Override
        public int getItemCount() {
            return passengers.size();
        }

        @Override
        public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.listitem_passengers_info, parent, false);

            return new PassengerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PassengerViewHolder holder, final int position) {
            final PassengerModel passengerModel = passengers.get(position);

            if (passengerModel != null) {
                // Restrictions are loaded again on each bind, from the passenger's own type.
                FieldRestrictionLoader fieldRestrictionLoader = new FieldRestrictionLoader(passengerModel.getPersontype(),
                        getApplicationContext());

                if (DetailAndPassengersInfoActivity.isBus(DetailAndPassengersInfoActivity.this)) {
                    // Bus cards show number, passengers title and seat number, for example
                    // "1.<title> (<seat title>: 12)". Other cards use formatPassengerLabel.
                    holder.passengerLabel.setText(String.format( "%s.%s (%s: %s)",
                            String.valueOf(holder.getAdapterPosition() + 1),
                            DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_passengers),
                            DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_bus_seat_number),
                            String.valueOf(passengerModel.getSeatNumber())));
                } else {
                    String displayName = this.formatPassengerLabel(holder.getAdapterPosition(), passengerModel.getPersontype());
                    holder.passengerLabel.setText(displayName);
                }

                this.bindGenderField(holder, passengerModel, fieldRestrictionLoader);
                this.bindMileField(holder, passengerModel, fieldRestrictionLoader);
                this.bindBirthdateField(holder, passengerModel, fieldRestrictionLoader);
                this.bindNameFields(holder, passengerModel, fieldRestrictionLoader);
                this.bindHesCodeField(holder, passengerModel, fieldRestrictionLoader);
                // bindTcNoField runs before bindPassportFields, which reads the isEnsureIrknNo
                // flag that bindTcNoField sets.
                this.bindTcNoField(holder, passengerModel, fieldRestrictionLoader);
                this.bindPassportFields(holder, passengerModel, fieldRestrictionLoader);
                this.bindCarFields(holder, passengerModel, fieldRestrictionLoader);

                holder.fillFromFavoriteLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it follows any move of
                        // the card.
                        pickFavoritePassenger(holder.getAdapterPosition());
                    }
                });

                // Favorite selections are kept as strings built with String.valueOf(holder.getAdapterPosition()).
                // Checking a box adds that key, unchecking removes it, and the same key is used to
                // restore the box state on rebind.
                holder.addFavoriteCheckBox.setChecked(DetailAndPassengersInfoActivity.getGuestTypes(DetailAndPassengersInfoActivity.this)
                        .contains(String.valueOf(holder.getAdapterPosition())));
                holder.addFavoriteCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.addFavoriteCheckBox.isChecked()) {
                            DetailAndPassengersInfoActivity.getGuestTypes(DetailAndPassengersInfoActivity.this).add(String.valueOf(holder.getAdapterPosition()));
                            return;
                        }

                        DetailAndPassengersInfoActivity.getGuestTypes(DetailAndPassengersInfoActivity.this).remove(String.valueOf(holder.getAdapterPosition()));
                    }
                });
            }
        }

        public class PassengerViewHolder extends RecyclerView.ViewHolder{
            public TextView passengerLabel;
            public TextView fillFromFavoriteLabel;
            public TextInputEditText nameEditText;
            public TextInputEditText surnameEditText;
            public TextInputEditText birthdateEditText;
            public TextInputEditText tcNoEditText;
            public TextInputEditText mileEditText;
            public TextInputEditText hesCodeEditText;
            public TextInputEditText passportNoEditText;
            public TextInputEditText passportExpireDateEditText;
            public TextInputEditText passportNationalityEditText;
            public TextInputEditText carPlateEditText;
            public RadioGroup genderRadioGroup;
            public AppCompatRadioButton maleRadioButton;
            public AppCompatRadioButton femaleRadioButton;
            public AppCompatCheckBox addFavoriteCheckBox;
            public AppCompatCheckBox notTcCitizensCheckBox;
            public AppCompatCheckBox noExpireDateCheckBox;
            public AppCompatCheckBox carForRentCheckBox;

            public TextInputLayout nameInputLayout;
            public TextInputLayout surnameInputLayout;
            public TextInputLayout birthdateInputLayout;
            public TextInputLayout tcNoInputLayout;
            public TextInputLayout mileInputLayout;
            public TextInputLayout hesCodeInputLayout;
            public TextInputLayout passportNoInputLayout;
            public TextInputLayout passportExpireDateInputLayout;
            public TextInputLayout passportNationalityInputLayout;
            public TextInputLayout carPlateInputLayout;

            public LinearLayout tcNoLayout;
            public LinearLayout vehicleNumberLayout;

            public PassengerViewHolder(View itemView) {
                // Looks up every input once per view. The bind methods then show or hide them for
                // each passenger.
                super(itemView);
                addFavoriteCheckBox = itemView.findViewById(R.id.cb_addFavoritePassengers);
                notTcCitizensCheckBox = itemView.findViewById(R.id.cb_notTCcitizens);
                noExpireDateCheckBox = itemView.findViewById(R.id.cb_noExpireDate);
                carForRentCheckBox = itemView.findViewById(R.id.cb_carForRent);

                passengerLabel = itemView.findViewById(R.id.tv_lblpassanger);
                fillFromFavoriteLabel = itemView.findViewById(R.id.tv_fillFromFavorite);
                nameEditText = itemView.findViewById(R.id.et_name);
                surnameEditText = itemView.findViewById(R.id.et_surname);
                birthdateEditText = itemView.findViewById(R.id.et_birthdate);
                tcNoEditText = itemView.findViewById(R.id.et_TCNo);
                mileEditText = itemView.findViewById(R.id.et_mile);
                hesCodeEditText = itemView.findViewById(R.id.et_hesCode);
                passportNoEditText = itemView.findViewById(R.id.et_passportNo);
                passportExpireDateEditText = itemView.findViewById(R.id.et_passportExpireDate);
                passportNationalityEditText = itemView.findViewById(R.id.et_passportNationality);
                carPlateEditText = itemView.findViewById(R.id.et_carPlateNumber);
                genderRadioGroup = itemView.findViewById(R.id.radioGroupGender);
                maleRadioButton = itemView.findViewById(R.id.radioBtnMale);
                femaleRadioButton = itemView.findViewById(R.id.radioBtnFemale);

                tcNoLayout = itemView.findViewById(R.id.ll_tcNo);
                vehicleNumberLayout = itemView.findViewById(R.id.ll_vehicleNumberView);

                nameInputLayout = itemView.findViewById(R.id.input_layout_name);
                surnameInputLayout = itemView.findViewById(R.id.input_layout_surname);
                birthdateInputLayout = itemView.findViewById(R.id.input_layout_birthdate);
                tcNoInputLayout = itemView.findViewById(R.id.input_layout_tcNo);
                mileInputLayout = itemView.findViewById(R.id.input_layout_mile);
                hesCodeInputLayout = itemView.findViewById(R.id.input_layout_hesCode);
                passportNoInputLayout = itemView.findViewById(R.id.input_layout_passportNo);
                passportExpireDateInputLayout = itemView.findViewById(R.id.input_layout_passportExpireDate);
                passportNationalityInputLayout = itemView.findViewById(R.id.input_layout_passportNationality);
                carPlateInputLayout = itemView.findViewById(R.id.input_layout_carPlateNumber);
            }
        }

        public final void bindNameFields(final PassengerViewHolder holder, PassengerModel model, FieldRestrictionLoader fieldRestrictionLoader) {

            FieldRestriction nameRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.name.toString());
            if (nameRestriction != null && nameRestriction.isVisibility()) {
                holder.nameEditText.setOnFocusChangeListener(new SoftInputFocusListener());

                holder.nameEditText.setText(model.getName() != null ? model.getName() : "");

                holder.nameInputLayout.setVisibility(View.VISIBLE);
                holder.nameInputLayout.setHint(appendRequiredMark(nameRestriction.isMandatory(),
                        getString(R.string.title_general_name)));

                TextInputEditText editText = holder.nameEditText;
                editText.addTextChangedListener(new EditTextWatcher(editText) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String name = StringUtils.encodeEnglish(getTrimmedText(this.editText), true);
                        int position = holder.getAdapterPosition();
                        passengers.get(position).setName(name);
                    }
                });

            } else holder.nameInputLayout.setVisibility(View.GONE);


            FieldRestriction surnameRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.surname.toString());
            if (surnameRestriction != null && surnameRestriction.isVisibility()) {
                holder.surnameEditText.setOnFocusChangeListener(new SoftInputFocusListener());

                holder.surnameEditText.setText(model.getSurname() != null ? model.getSurname() : "");

                holder.surnameInputLayout.setVisibility(View.VISIBLE);
                holder.surnameInputLayout.setHint(appendRequiredMark(surnameRestriction.isMandatory(),
                        getString(R.string.title_general_surname)));
                // Enter on the surname closes it and opens the birthdate picker for this card,
                // unless the birthdate field is hidden.
                holder.surnameEditText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (holder.birthdateInputLayout.getVisibility() == View.GONE) return false;
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            holder.surnameEditText.clearFocus();
                            int position = holder.getAdapterPosition();
                            setPassengerIndex(DetailAndPassengersInfoActivity.this, position);
                            showBirthdatePicker(DetailAndPassengersInfoActivity.this);
                            return true;
                        }
                        return false;
                    }
                });

                TextInputEditText editText = holder.surnameEditText;
                editText.addTextChangedListener(new EditTextWatcher(editText) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String surname = StringUtils.encodeEnglish(getTrimmedText(this.editText), true);
                        int position = holder.getAdapterPosition();
                        passengers.get(position).setSurname(surname);
                    }
                });
            } else holder.surnameInputLayout.setVisibility(View.GONE);
        }

        public final void bindTcNoField(final PassengerViewHolder holder, PassengerModel model, FieldRestrictionLoader fieldRestrictionLoader) {

            FieldRestriction tcFieldRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.tcNo.toString());

            model.setEnsureIrknNo(false);
            if (tcFieldRestriction == null || !tcFieldRestriction.isVisibility()) {
                // If tcNo is missing or hidden, the same input is reused for irsaNo. Its title,
                // the not-citizen label and the flight passport checks in `validateVisibility` then
                // follow `isEnsureIrknNo`.
                tcFieldRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.irsaNo.toString());
                if (tcFieldRestriction != null && tcFieldRestriction.isVisibility())
                    model.setEnsureIrknNo(true);
            }

            if (tcFieldRestriction != null && tcFieldRestriction.isVisibility()) {
                holder.tcNoEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                String infoTitle = getString(model.isEnsureIrknNo() ? R.string.title_irkn_no : R.string.title_general_id_no);
                // The required mark is dropped for non-citizens, matching validateField, which
                // skips the ID for them.
                holder.tcNoInputLayout.setHint(appendRequiredMark(tcFieldRestriction.isMandatory() && !model.isNotTCcitizens(), infoTitle));
                // A max value of 0 means no length limit. The same convention is used in
                // `validateVisibility`, where a zero max skips the min and max length checks.
                if (tcFieldRestriction.getMaxValue() != 0)
                    holder.tcNoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tcFieldRestriction.getMaxValue())});

                holder.tcNoEditText.setText(model.getIdNo() != null ? model.getIdNo() : "");
                holder.tcNoInputLayout.setVisibility(View.VISIBLE);

                // The extra tcNo layout is shown or hidden only on tablets.
                if (DeviceUtils.isTablet(getApplicationContext()))
                    holder.tcNoLayout.setVisibility(View.VISIBLE);

                TextInputEditText tcEditText = holder.tcNoEditText;
                tcEditText.addTextChangedListener(new EditTextWatcher(tcEditText) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String idNo = getTrimmedText(this.editText);
                        int position = holder.getAdapterPosition();
                        passengers.get(position).setIdNo(idNo);
                    }
                });
            } else {
                holder.tcNoInputLayout.setVisibility(View.GONE);
                if (DeviceUtils.isTablet(getApplicationContext()))
                    holder.tcNoLayout.setVisibility(View.GONE);
            }

            FieldRestriction notTCcitizensRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.notTCcitizens.toString());
            if (notTCcitizensRestriction != null && notTCcitizensRestriction.isVisibility()) {
                holder.notTcCitizensCheckBox.setVisibility(View.VISIBLE);
                holder.notTcCitizensCheckBox.setText(getString(model.isEnsureIrknNo() ? R.string.title_not_ir_citizens : R.string.title_not_tc_citizens));
                holder.notTcCitizensCheckBox.setChecked(model.isNotTCcitizens());
                holder.notTcCitizensCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        boolean checked = holder.notTcCitizensCheckBox.isChecked();
                        passengers.get(position).setNotTCcitizens(checked);
                        // Checking the box clears the ID number. The tcNo and irsaNo checks in
                        // `validateVisibility` skip non-citizens anyway, so a stale number is neither
                        // kept nor validated.
                        if (checked)
                            passengers.get(position).setIdNo("");
                        clearNameFocus(DetailAndPassengersInfoActivity.this);
                        refreshPassenger(DetailAndPassengersInfoActivity.this, position);
                    }
                });
            } else holder.notTcCitizensCheckBox.setVisibility(View.GONE);

        }

        public final void bindMileField(final PassengerViewHolder holder, PassengerModel model, FieldRestrictionLoader fieldRestrictionLoader) {
            // The mile field is not typed into; a click opens the miles screen for this card. It
            // shows each airline code joined to its miles code, so entries "AB" "123" and "CD"
            // "456" give "AB123, CD456".
            FieldRestriction mileRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.mile.toString());
            if (mileRestriction != null && mileRestriction.isVisibility()) {
                holder.mileEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                holder.mileInputLayout.setVisibility(View.VISIBLE);
                String infoTitle = mileRestriction.getLocalization() != null ? mileRestriction.getLocalization() : getString(R.string.title_general_mile_no);
                holder.mileInputLayout.setHint(appendRequiredMark(mileRestriction.isMandatory(), infoTitle));
                holder.mileEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearNameFocus(DetailAndPassengersInfoActivity.this);
                        openAddMiles(holder.getAdapterPosition());
                    }
                });
                if (model.getPersonMilesModels() != null && model.getPersonMilesModels().size() > 0) {
                    StringBuilder mileDetail = new StringBuilder();
                    for (PersonMilesModel miles : model.getPersonMilesModels())
                        mileDetail.append(String.format("%s%s, ", miles.getAirlineCode(), miles.getMilesCode()));

                    // Cuts the trailing ", " left by the loop.
                    if (mileDetail.length() > 2)
                        mileDetail.setLength(Math.max(mileDetail.length() - 2, 0));

                    holder.mileEditText.setText(mileDetail.toString().trim());
                } else
                    holder.mileEditText.setText("");
            } else holder.mileInputLayout.setVisibility(View.GONE);
        }

        public final void bindBirthdateField(final PassengerViewHolder holder, final PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            // The birthdate is set only through the picker. The click stores passengerIndex first,
            // so birthdateListener writes to this card.
            final FieldRestriction restriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.birthdate.toString());

            if (restriction != null && restriction.isVisibility()) {
                holder.birthdateEditText.setText(passengerModel.getBirthdate() != null ? passengerModel.getBirthdate() : "");
                holder.birthdateInputLayout.setVisibility(View.VISIBLE);
                holder.birthdateInputLayout.setHint(this.appendRequiredMark(restriction.isMandatory(), getString(R.string.title_general_birthdate)));
                holder.birthdateEditText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.getAdapterPosition());
                        DetailAndPassengersInfoActivity.clearNameFocus(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.showBirthdatePicker(DetailAndPassengersInfoActivity.this);
                    }
                });

            } else {
                holder.birthdateInputLayout.setVisibility(View.GONE);
            }
        }

        public final void bindGenderField(final PassengerAdapter.PassengerViewHolder holder, PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            // A stored gender checks its radio, and no gender clears the group. Bus cards disable
            // both buttons, so the seat gender cannot be changed.
            FieldRestriction restriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.gender.toString());

            if (restriction != null && restriction.isVisibility()) {
                holder.genderRadioGroup.setVisibility(View.VISIBLE);

                if (!StringUtils.isNullOrEmpty(passengerModel.getGender())) {
                    if (passengerModel.getGender().equals(EnumGenderType.MALE.toString())) {
                        holder.maleRadioButton.setChecked(true);
                    } else if (passengerModel.getGender().equals(EnumGenderType.FEMALE.toString())) {
                        holder.femaleRadioButton.setChecked(true);
                    }
                } else {
                    holder.genderRadioGroup.clearCheck();
                }

                if (DetailAndPassengersInfoActivity.isBus(DetailAndPassengersInfoActivity.this)) {
                    holder.maleRadioButton.setEnabled(false);
                    holder.femaleRadioButton.setEnabled(false);
                }

                holder.genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only the male and female ids change the model; other ids are ignored.
                        switch (checkedId) {
                            case R.id.radioBtnFemale:
                                passengers.get(holder.getAdapterPosition()).setGender(EnumGenderType.FEMALE.toString());
                                break;
                            case R.id.radioBtnMale:
                                passengers.get(holder.getAdapterPosition()).setGender(EnumGenderType.MALE.toString());
                                break;
                        }
                    }
                });
            } else {
                holder.genderRadioGroup.setVisibility(View.GONE);
            }
        }

        public final void bindHesCodeField(final PassengerViewHolder holder, final PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            final FieldRestriction restriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.hesCode.toString());

            if (restriction != null && restriction.isVisibility()) {
                holder.hesCodeEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                holder.hesCodeEditText.setText(passengerModel.getHesCode());
                holder.hesCodeInputLayout.setVisibility(View.VISIBLE);

                // The hes code is marked required only for citizens, matching validateField, which
                // skips it for non-citizens.
                boolean showAsRequired = restriction.isMandatory() && !passengerModel.isNotTCcitizens();
                holder.hesCodeInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_hes_code)));
                holder.hesCodeEditText.addTextChangedListener(new EditTextWatcher(holder.hesCodeEditText) {
                    public void afterTextChanged(Editable s) {
                        String hesCode = getTrimmedText(editText);
                        passengers.get(holder.getAdapterPosition()).setHesCode(hesCode);
                    }
                });

            } else {
                holder.hesCodeInputLayout.setVisibility(View.GONE);
            }
        }

        public final void bindPassportFields(final PassengerViewHolder holder, final PassengerModel passengerModel, final FieldRestrictionLoader fieldRestrictionLoader) {
            final FieldRestriction passportNoRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.passportNo.toString());
            if (passportNoRestriction != null && passportNoRestriction.isVisibility()) {
                holder.passportNoEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                holder.passportNoEditText.setText(passengerModel.getPassportNo() != null ? passengerModel.getPassportNo() : "");
                holder.passportNoInputLayout.setVisibility(View.VISIBLE);

                if (passportNoRestriction.getMaxValue() != 0) {
                    holder.passportNoEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(passportNoRestriction.getMaxValue())});
                }

                // The passport number is marked required when mandatory, for a non-citizen on a
                // bus that requires identity, or for a non-citizen on a flight in irsaNo mode.
                boolean showAsRequired = passportNoRestriction.isMandatory() || (DetailAndPassengersInfoActivity.isBus(DetailAndPassengersInfoActivity.this) && DetailAndPassengersInfoActivity.isEnsureIdentity(DetailAndPassengersInfoActivity.this) && passengerModel.isNotTCcitizens());
                if ((DetailAndPassengersInfoActivity.isFlight(DetailAndPassengersInfoActivity.this) && passengerModel.isEnsureIrknNo() && passengerModel.isNotTCcitizens())) {
                    showAsRequired = true;
                }

                holder.passportNoInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_passport_no)));
                holder.passportNoEditText.addTextChangedListener(new EditTextWatcher(holder.passportNoEditText) {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        passengers.get(holder.getAdapterPosition()).setPassportNo(getTrimmedText(editText));
                    }
                });
                // Enter on the passport number opens the expiry picker for this card, unless the
                // expiry field is hidden.
                holder.passportNoEditText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (holder.passportExpireDateEditText.getVisibility() == TextView.GONE) {
                            return false;
                        }
                        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                keyCode == KeyEvent.KEYCODE_ENTER) {
                            holder.passportNoEditText.clearFocus();
                            DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.getAdapterPosition());
                            DetailAndPassengersInfoActivity.showPassportEndDatePicker(DetailAndPassengersInfoActivity.this);
                            return true;
                        }
                        return false;
                    }
                });


            } else {
                holder.passportNoInputLayout.setVisibility(TextView.GONE);
            }

            final FieldRestriction passportExpireDateRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.passportExpireDate.toString());
            if (passportExpireDateRestriction != null && passportExpireDateRestriction.isVisibility()) {
                // The expiry is marked required when mandatory and no-expiry is off, or for a
                // non-citizen on a flight in irsaNo mode.
                boolean showAsRequired = (passportExpireDateRestriction.isMandatory() && !passengerModel.isNoExpiryDate()) || (DetailAndPassengersInfoActivity.isFlight(DetailAndPassengersInfoActivity.this) && passengerModel.isEnsureIrknNo() && passengerModel.isNotTCcitizens());
                holder.passportExpireDateInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_passport_expire_date)));
                holder.passportExpireDateEditText.setText((passengerModel.getPassportEndDate() != null ? passengerModel.getPassportEndDate() : ""));
                holder.passportExpireDateInputLayout.setVisibility(TextView.VISIBLE);
                holder.passportExpireDateEditText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.getAdapterPosition());
                        DetailAndPassengersInfoActivity.clearNameFocus(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.showPassportEndDatePicker(DetailAndPassengersInfoActivity.this);
                    }
                });

            } else {
                holder.passportExpireDateInputLayout.setVisibility(TextView.GONE);
            }

            final FieldRestriction noPassportExpireDateRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.noPassportExpireDate.toString());
            if (noPassportExpireDateRestriction != null && noPassportExpireDateRestriction.isVisibility()) {
                holder.noExpireDateCheckBox.setVisibility(TextView.VISIBLE);
                holder.noExpireDateCheckBox.setChecked(passengerModel.isNoExpiryDate());
                // Toggling no-expiry redraws the card, so the expiry hint updates its required
                // mark.
                holder.noExpireDateCheckBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        passengers.get(holder.getAdapterPosition()).setNoExpiryDate(holder.noExpireDateCheckBox.isChecked());
                        DetailAndPassengersInfoActivity.clearNameFocus(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.refreshPassenger(DetailAndPassengersInfoActivity.this, holder.getAdapterPosition());
                    }
                });

            } else {
                holder.noExpireDateCheckBox.setVisibility(TextView.GONE);
            }

            final FieldRestriction passportNationalityRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.passportNationality.toString());
            if (passportNationalityRestriction != null && passportNationalityRestriction.isVisibility()) {
                holder.passportNationalityEditText.setText(passengerModel.getPassportCitizenshipCountryName() != null ? passengerModel.getPassportCitizenshipCountryName() : "");
                holder.passportNationalityInputLayout.setVisibility(TextView.VISIBLE);

                // The double negation reduces to: required if mandatory, or for a non-citizen on a
                // bus that requires identity, or for a non-citizen on a flight in irsaNo mode.
                // This is the same rule as for the passport number.
                boolean showAsRequired = !(!passportNationalityRestriction.isMandatory() && (!DetailAndPassengersInfoActivity.isBus(DetailAndPassengersInfoActivity.this) || !DetailAndPassengersInfoActivity.isEnsureIdentity(DetailAndPassengersInfoActivity.this) || !passengerModel.isNotTCcitizens()) && (!DetailAndPassengersInfoActivity.isFlight(DetailAndPassengersInfoActivity.this) || !passengerModel.isEnsureIrknNo() || !passengerModel.isNotTCcitizens()));
                holder.passportNationalityInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_passport_nationality)));
                holder.passportNationalityEditText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.getAdapterPosition());
                        DetailAndPassengersInfoActivity.clearNameFocus(DetailAndPassengersInfoActivity.this);
                        // Opens the country list with request code 1 and no phone codes, and
                        // onActivityResult writes the result to passengerIndex.
                        openCountries(false, 1);
                    }
                });

            } else {
                holder.passportNationalityInputLayout.setVisibility(TextView.GONE);
            }
        }

        public final void bindCarFields(final PassengerViewHolder holder, final PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            // The plate layout and the input are shown together. Typed text is trimmed and stored
            // on the passenger at the holder's position.
            FieldRestriction carPlateNoRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.carPlate.toString());
            if (carPlateNoRestriction != null && carPlateNoRestriction.isVisibility()) {
                holder.vehicleNumberLayout.setVisibility(LinearLayout.VISIBLE);
                holder.carPlateEditText.setVisibility(View.VISIBLE);
                holder.carPlateEditText.setText(passengerModel.getCarPlate());

                boolean showAsRequired = carPlateNoRestriction.isMandatory();
                holder.carPlateInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_sbus_plate_number)));
                holder.carPlateEditText.addTextChangedListener(new EditTextWatcher(holder.carPlateEditText) {
                    public void afterTextChanged(Editable s) {
                        passengers.get(holder.getAdapterPosition()).setCarPlate(getTrimmedText(editText));
                    }
                });

            } else {
                holder.vehicleNumberLayout.setVisibility(LinearLayout.GONE);
            }

            FieldRestriction carForRentRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.carForRent.toString());
            if (carForRentRestriction != null && carForRentRestriction.isVisibility()) {
                holder.carForRentCheckBox.setVisibility(View.VISIBLE);
                holder.carForRentCheckBox.setChecked(passengerModel.isCarForRent());
                // Toggling the rental-car box redraws the card.
                holder.carForRentCheckBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        passengers.get(holder.getAdapterPosition()).setCarForRent(holder.carForRentCheckBox.isChecked());
                        DetailAndPassengersInfoActivity.clearNameFocus(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.refreshPassenger(DetailAndPassengersInfoActivity.this, holder.getAdapterPosition());
                    }
                });

            } else {
                holder.carForRentCheckBox.setVisibility(View.GONE);
            }
        }

        public final String formatPassengerLabel(int currentPersonTypeIndex, String personType) {
            // Positions are numbered from 1. Insurance and yacht cards show only the number and a
            // title. Flight, tour and transfer cards add the upper-case type after the passenger
            // title, and hotel, house and sea bus cards add it after the guest title. Other
            // products show the number and the type. For example position 0 for a flight adult
            // gives "1. <passenger title> (<adult title in upper case>)".
            String base = (currentPersonTypeIndex + 1) + ". ";
            if (DetailAndPassengersInfoActivity.isInsurance(DetailAndPassengersInfoActivity.this)) {
                return base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_passenger);
            } else if (DetailAndPassengersInfoActivity.isFlight(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isDailyTour(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isTransfer(DetailAndPassengersInfoActivity.this)) {
                base = base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_passenger);
                return String.format("%s (%s)", base,
                        StringTitleUtils.getPassengerType(getApplicationContext(), personType).toUpperCase(DetailAndPassengersInfoActivity.getLocale(DetailAndPassengersInfoActivity.this)));
            } else if (DetailAndPassengersInfoActivity.isHotel(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isRentalHouse(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isSBus(DetailAndPassengersInfoActivity.this)) {
                base = base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_guest);
                return String.format("%s (%s)", base,
                        StringTitleUtils.getPassengerType(getApplicationContext(), personType).toUpperCase(DetailAndPassengersInfoActivity.getLocale(DetailAndPassengersInfoActivity.this)));
            } else if (DetailAndPassengersInfoActivity.isYacht(DetailAndPassengersInfoActivity.this)) {
                return base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_guest);
            } else {
                return String.format("%s (%s)", base,
                        StringTitleUtils.getPassengerType(getApplicationContext(), personType).toUpperCase(DetailAndPassengersInfoActivity.getLocale(DetailAndPassengersInfoActivity.this)));
            }
        }

        public final String appendRequiredMark(boolean isRequired, String label) {
            // Adds " *" to required labels, so "Name" becomes "Name *".
            return isRequired ? label + " *" : label;
        }
    }
}
