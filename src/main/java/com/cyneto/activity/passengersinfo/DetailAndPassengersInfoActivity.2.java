package com.cyneto.activity.passengersinfo;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.cyneto.R;
import com.cyneto.activity.hotel.DialogHotelRoomsandGuestInfo;
import com.cyneto.activity.hotel.HotelListActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.textfield.TextInputEditText;
import app.core.config.keys.StorageKeys;
import app.core.data.restrictions.FieldRestrictionLoader;
import app.core.dialogs.info.PriceInfoDialog;
import app.core.dialogs.pickers.BirthdatePickerDialog;
import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.FavoritePassengerIntents;
import app.core.managers.HotelSearchSession;
import app.core.managers.ScreenManager;
import app.core.managers.SearchCriteriaManager;
import app.core.network.requests.ImageLoaderProvider;
import app.core.network.requests.RequestQueueManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

	public boolean isFlight = false;
	public boolean isHotel = false;
	public boolean insuranceEnabled = false;

	public boolean houseInfoShown = false;
	public boolean fieldRestrictionsEnabled = false;
	public boolean fdsEnabled;

	public boolean couponExpanded;
	public double totalPrice;
	public String flightGuid;

	public AppSettings appSettings = AppSettings.getInstance();

	public HotelSearchSession hotelSearchSession = HotelSearchSession.getInstance();

	public MenuScreen currentScreen;

	public CustomSecurePreferences securePreferences;

	public CustomUserModel currentUser;

	public PaymentAmountModel paymentAmount;

	public LinearLayout footerLayout;

	public LinearLayout bottomLayout;
	public LinearLayout bottomLayout2;

	public LinearLayout contentLayout;

	public LinearLayout couponCodeView;

	public LinearLayout discountView;

	public LinearLayout couponListLayout;

	public LinearLayout containerLayout;

	public ListView listView;

	public ProgressBar loadingBar;

	public ArrayList<String> cityNames;
	// model for storing contact info
	public ContactInfoModel contactInfo;

	public AppCompatCheckBox insuranceCheckBox;

	// contact info views
	public TextInputEditText phoneInput;
	/**
	 * Index into the navigation helper's passenger list. The date pickers and results 1 and 7 act
	 * on this passenger.
	 */
	public int passengerIndex;
	public TextInputEditText emailInput;
	public TextView fillFromProfileText;
	public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();

	public TourSearchDetailResponseModel tourSearchDetail;
	public String countryCode;
	// manager for storing global objects for daily tour search
	public DailyTourSelectionManager meetingPointManager = DailyTourSelectionManager.getInstance();

	public TextView meetingPointText;

	public InsuranceUserSelectionModel insuranceSelection;
	public TextInputEditText insuranceCountryInput;

	public AppCompatCheckBox campaignCheckBox;

	public AppCompatCheckBox invoiceCheckBox;

	public ArrayList<String> passengerTypes = new ArrayList<>();

	public ArrayList<String> guestTypes = new ArrayList<>();

	public TextInputEditText couponCodeInput;
	public Button applyCouponButton;

	public Button removeCouponButton;

	public TextView couponNumberText;

	public TextView discountAmountText;

	public TextView totalWithDiscountText;

	public TextView contactView;

	public TextInputEditText companyNameInput;
	public TextInputEditText companyTaxOfficeInput;
	public TextInputEditText billTaxIdInput;
	public TextInputEditText companyAddressInput;
	public TextInputEditText billPersonAddressInput;

	public TransferUserSelectionModel transferSelection;
	public TransferDetailInfoModel transferDetail, transferDetail2;

	public ImageLoader imageLoader;

	// set the passengers according to restored transferSelection
	public final void initPassengerTypes() {
		// Types are built only when no passengers exist yet. Otherwise the saved passengers are
		// restored instead.
		if (navigationHelper.getPassengers() == null || navigationHelper.getPassengers().size() == 0) {
			// add adults
			for (int i = 0; i < ((PassengerSelectModel) transferSelection.getSelectedPassengersList().get(0)).getSelectedCount(); i++) {
				passengerTypes.add(EnumPassengerType.ADULT.toString());
			}

			// add childs
			for (int i = 0; i < ((PassengerSelectModel) transferSelection.getSelectedPassengersList().get(1)).getSelectedCount(); i++) {
				passengerTypes.add(EnumPassengerType.CHILD.toString());
			}

			// add infants
			for (int i = 0; i < ((PassengerSelectModel) transferSelection.getSelectedPassengersList().get(2)).getSelectedCount(); i++) {
				passengerTypes.add(EnumPassengerType.INFANT.toString());
			}
			applyPassengerTypes();
		} else {
			restoreSavedPassengers();
		}
	}

	/**
	 * Add default passengers according to passenger count in searchCriteriaModel.
	 * If passengers were added to the passengerModel list previously, don't do
	 * anything
	 */
	public final void initDefaultPassenger() {
		// Passengers are added only when none exist, so returning to this screen keeps what was
		// entered.
		if (navigationHelper.getPassengers() == null || navigationHelper.getPassengers().size() == 0) {
			// search criteria manager for storing global criteria object
			SearchCriteriaManager searchCriteriaManager = SearchCriteriaManager.getInstance();

			int passengerCount = searchCriteriaManager.getCriteria().getNumberOfPassenger();
			EnumPassengerType type = EnumPassengerType.ADULT;
			// Every default passenger is an adult. Adult field restrictions are loaded once and
			// the same list is given to each passenger. A count of 0 adds none.
			List<FieldRestriction> fieldRestrictions = new FieldRestrictionLoader(type.toString(), getApplicationContext())
					.load();
			for (int i = 0; i < passengerCount; i++) {
				PassengerModel passengerModel = new PassengerModel();
				// assign default passenger type
				passengerModel.setPersontype(type.toString());
				passengerModel.setFieldRestriction(fieldRestrictions);
				navigationHelper.getPassengers().add(passengerModel);
			}
		}
	}

	// if coupon is expanded
	// passengers can add/remove a coupon code

	public final void setupCouponViews() {
		findViewById(R.id.ll_couponView).setVisibility(View.VISIBLE);
		couponCodeView = findViewById(R.id.ll_couponCodeView);
		discountView = findViewById(R.id.ll_discountView);
		couponListLayout = findViewById(R.id.ll_myCouponsView);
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
				// A second tap collapses what the first expanded. The coupon list is hidden and
				// the arrow points down.
				if (isCouponExpanded(DetailAndPassengersInfoActivity.this)) {
					setMoneyFlag(DetailAndPassengersInfoActivity.this, false);
					applyBooleanView(DetailAndPassengersInfoActivity.this, true);
					getCouponListLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
					getCouponArrowView(DetailAndPassengersInfoActivity.this).setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.icn_arrow_blue_down, 0);
				} else {
					setMoneyFlag(DetailAndPassengersInfoActivity.this, true);
					getCouponDetailLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);

					// The discount row is shown only when the payment amount carries a coupon id
					// other than -1.
					if (getPaymentAmount(DetailAndPassengersInfoActivity.this).getCouponCodeId() != -1) {
						getDiscountView(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
					}
					getCouponArrowView(DetailAndPassengersInfoActivity.this).setCompoundDrawablesWithIntrinsicBounds(0,
							0, R.drawable.icn_arrow_blue_up, 0);
					// When filling from the profile, no selected coupon (-1) calls applyStringFlag
					// with an empty code. Otherwise the coupon list is shown.
					if (getNavigationHelper(DetailAndPassengersInfoActivity.this).isFillFromProfile()) {
						if (getSelectedCouponId(DetailAndPassengersInfoActivity.this) == -1) {
							applyStringFlag(DetailAndPassengersInfoActivity.this, "", false);
						} else {
							getCouponListLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}

	public final void showBirthdatePicker() {
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat fmtDay = new SimpleDateFormat("dd", locale);
		SimpleDateFormat fmtMonth = new SimpleDateFormat("MM", locale);
		SimpleDateFormat fmtYear = new SimpleDateFormat("yyyy", locale);

		int day, month, year;

		// passengerIndex must be a valid index into the passenger list. With no stored birthdate,
		// or one that fails to parse, the picker opens on today.
		if (navigationHelper.getPassengers().get(passengerIndex) != null
				&& !StringUtils.isNullOrEmpty(((PassengerModel) navigationHelper.getPassengers().get(passengerIndex)).getBirthdate())) {
			Date birthDate = navigationHelper
					.parseDate(((PassengerModel) navigationHelper.getPassengers().get(passengerIndex)).getBirthdate());

			if (birthDate != null) {
				year = Integer.parseInt(fmtYear.format(birthDate));
				// "MM" yields 1 to 12 but DatePickerDialog months are zero-based, so March ("03")
				// becomes 2.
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
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat fmtDay = new SimpleDateFormat("dd", locale);
		SimpleDateFormat fmtMonth = new SimpleDateFormat("MM", locale);
		SimpleDateFormat fmtYear = new SimpleDateFormat("yyyy", locale);

		int day, month, year;

		if (navigationHelper.getPassengers().get(passengerIndex) != null
				&& !StringUtils.isNullOrEmpty(((PassengerModel) navigationHelper.getPassengers().get(passengerIndex)).getPassportEndDate())) {
			Date passportEndDate = navigationHelper
					.parseDate(((PassengerModel) navigationHelper.getPassengers().get(passengerIndex)).getPassportEndDate());

			if (passportEndDate != null) {
				year = Integer.parseInt(fmtYear.format(passportEndDate));
				// Same zero-based month adjustment as the birthdate picker. This picker reuses
				// BirthdatePickerDialog and sets no title.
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 1 to 4 are handled whenever an intent comes back, whatever the result code.
		// Request 6 also needs RESULT_OK.
		if (data != null) {
			if (requestCode == 3) {
				applyFavoritePassenger(data);
			} else if (requestCode == 1) {
				// country list dialog returns single country model
				// apply country name and code to passenger model
				PassengerModel model = (PassengerModel) navigationHelper.getPassengers().get(passengerIndex);
				model.setPassportCitizenshipCountryCode(data.getStringExtra("code"));
				model.setPassportCitizenshipCountryName(data.getStringExtra("country"));
				navigationHelper.getPassengers().set(passengerIndex, model);
				refreshPassenger(passengerIndex);
			} else if (requestCode == 2) {
				// get stored contact info
				ContactInfoModel model = (ContactInfoModel) getStoredModel(StorageKeys.CONTACT_INFO, "CI");
				// apply country code and phone code
				model.setCountryCodeforPhone(data.getStringExtra("code"));
				model.setPhoneCode(data.getStringExtra("phoneCode"));
				// store the model and update local contact info model
				storeModel(model, "CI");
				contactInfo = model;
				updatePhoneCountry(model.getPhoneCode(), contactInfo.getCountryCodeforPhone());
			} else if (requestCode == 4) {
				// retrieve favorite passenger object
				FavoritePassengerModel model = FavoritePassengerIntents.getPassengerFromResult(data);
				if (model != null) {
					emailInput.setText(model.getEmail());
					if (model.getMobilePhone() != null) {
						String phoneNumber = stripCountryCode(model.getMobilePhone(), null);
						phoneInput.setText(phoneNumber);
					}
					saveInputs();
				}
			} else if (resultCode == RESULT_OK && requestCode == 6) {
				String countryName = data.getStringExtra("country");
				// A missing id yields 0, which is still passed to loadCities.
				int countryId = data.getIntExtra("id", 0);
				insuranceSelection.getAddress().setCountryCode(data.getStringExtra("code"));
				insuranceSelection.getAddress().setCountryName(countryName);
				insuranceSelection.getAddress().setCountryId(countryId);
				insuranceCountryInput.setText(countryName);
				loadCities(countryId);
			}
		} else {
			// Requests 5, 7 and 8 are handled only when no intent comes back.
			if (requestCode == 5) {
				if (meetingPointManager.getSelectedPickup() != null) {
					// Shown as "time - label", e.g. "09:00 - Lobby". The same text is kept in the
					// meeting point info.
					String meetingPoint = String.format("%s - %s",
							meetingPointManager.getSelectedPickup().getPickupTime(),
							meetingPointManager.getSelectedPickup().getLabel());
					meetingPointText.setText(meetingPoint);
					meetingPointManager.getMeetingPointInfo().setMeetingPoint(meetingPoint);
				}
			} else if (requestCode == 7) {
				refreshPassenger(passengerIndex);
			} else {
				if (resultCode == RESULT_OK && requestCode == 8) {
					requestVposService();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Inputs are saved before super, which finishes the activity.
		saveInputs();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancelCoupon:
			resetCouponAndPrice();
			break;

		case R.id.btn_continue:
			onContinueClicked();
			break;

		case R.id.btn_useCoupon:
			// An empty code shows an error and sends no price request.
			if (!readEditText(couponCodeInput).equals("")) {
				requestPriceDetail(readEditText(couponCodeInput), true);
			} else {
				showMessage(getString(R.string.error_empty_discount_code), false);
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
			// The city picker opens only after loadCities has filled at least one name.
			if (cityNames != null && cityNames.size() > 0) {
				showCityDialog();
			}
			break;

		case R.id.et_insurance_country:
			// Result code 6 is handled in onActivityResult and fills the insurance address.
			openCountries(false, 6);
			break;

		case R.id.et_mobilephoneCode:
			// Result code 2 is handled in onActivityResult and updates the contact phone code.
			openCountries(true, 2);
			break;

		case R.id.et_returnPickupTime:
			showTimePicker(7);
			break;

		case R.id.ll_cancellationInfo:
			showPassengerInfoDialog(1);
			break;
		case R.id.ll_chooseMeetingPoint:
			// Pickup type 1 opens a pickup point dialog. Type 2 picks a hotel, which is read back
			// as request 5. Any other type does nothing.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();

		currentScreen = ScreenManager.getInstance().getCurrentScreen();

		// restore contact info
		contactInfo = (ContactInfoModel) getStoredModel(StorageKeys.CONTACT_INFO, "CI");

		securePreferences = new CustomSecurePreferences(getApplicationContext());
		currentUser = loadCurrentUser();
		imageLoader = ImageLoaderProvider.getInstance(this.getApplicationContext()).getImageLoader();
		// loadCurrentUser() must return a non-null user here, or this line throws.
		countryCode = currentUser.getUserSiteCountryCode();

		fdsEnabled = isFeatureEnabled("FDS");

		// A non-null bundle means the activity is being recreated. Passengers and the payment
		// amount are then read back from secure preferences rather than from the bundle.
		if (savedInstanceState != null) {
			// load the saved passenger list
			List<PassengerModel> passengerList = (List<PassengerModel>) securePreferences
					.getStoredUserData(StorageKeys.PASSENGER_INFO, "P_INFO");

			// A missing stored list leaves whatever passengers the navigation helper already
			// holds.
			if (passengerList != null) {
				navigationHelper.setPassengers(passengerList);
			}

			// restore previous payment amount
			paymentAmount = (PaymentAmountModel) securePreferences.getStoredUserData(StorageKeys.PAYMENT_AMOUNT,
					"PAYMENTAMOUNTMODEL");

			// create a new amount model if nothing stored
			if (paymentAmount == null) {
				paymentAmount = new PaymentAmountModel();
			}

			// The session and this activity share one PaymentAmountModel instance, so later
			// changes through either reference are seen by both.
			AppSession.getInstance().setPaymentAmount(paymentAmount);
		} else {
			paymentAmount = new PaymentAmountModel();
			AppSession.getInstance().setPaymentAmount(paymentAmount);
			updatePaymentAmount();
		}

		// Each screen type restores its own state here. The title and the coupon check below run
		// after this switch, so they see any flag changes made during it.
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
			restoreSbusState(savedInstanceState);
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

		TextView personsView = findViewById(R.id.tv_guestTitle);
		personsView
				.setText(getString(
						isHotel || houseInfoShown || fieldRestrictionsEnabled ? R.string.title_guest_info
								: R.string.title_passenger_information)
						.toUpperCase());

		// Coupon entry is built only when FDS, insurance and field restrictions are all off.
		// Otherwise the coupon fields stay null and the coupon buttons never get a click listener.
		if (!fdsEnabled && !insuranceEnabled && !fieldRestrictionsEnabled) {
			setupCouponViews();
		}

		getWindow().setSoftInputMode(34);
	}

	@Override
	public void onDestroy() {
		// Pending requests under these tags are cancelled before teardown.
		trackScreen("", "BSD");
		RequestQueueManager.getInstance(getApplicationContext()).cancelRequests("CHECK_USER_AVAILABLE_COUPONS");
		RequestQueueManager.getInstance(getApplicationContext()).cancelRequests("GET_VPOS_SERVICE");
		RequestQueueManager.getInstance(getApplicationContext()).cancelRequests("SBUS_SEATS");
		RequestQueueManager.getInstance(getApplicationContext()).cancelRequests("SEARCH_RESULT");
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The campaign box is hidden when filling from the profile. Otherwise it is shown only for
		// flights, and for other screens it keeps its current visibility.
		if (navigationHelper.isFillFromProfile()) {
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
		List<PassengerModel> passengerList = navigationHelper.getPassengers();
		// Passengers are persisted under "P_INFO", the same key onCreate reads them back from.
		securePreferences.storeUserData(passengerList, "P_INFO");

		super.onSaveInstanceState(outState);
	}

	public final void setupInvoiceViews() {
		contentLayout = findViewById(R.id.ll_generalWarnings);

		findViewById(R.id.ll_priceInfo).setOnClickListener(this);

		findViewById(R.id.ll_providerWarnings).setOnClickListener(this);

		footerLayout = findViewById(R.id.ll_invoiceInsuranceInfo);

		bottomLayout = findViewById(R.id.ll_invoiceView);
		bottomLayout2 = findViewById(R.id.ll_insuranceView);

		invoiceCheckBox = findViewById(R.id.cb_invoice);

		insuranceCheckBox = findViewById(R.id.cb_insurance);

		// Tracking is sent before the flight info is shown.
		trackScreen("", "FWI");

		showFlightInfo();
	}

}
