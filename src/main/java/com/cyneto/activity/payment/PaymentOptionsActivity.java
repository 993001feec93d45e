/*
 * Runs the payment step for whichever product is being booked. It reads the amount from the
 * session, or from secure storage when the activity is recreated. restoreState sets one product
 * flag from the current screen and reloads that product's selection into its manager; setupTabs
 * reads those flags to build the payment tabs. Each tab carries an integer tag, and the pager
 * adapter turns that tag back into a payment fragment. buildTicketJson and getBookingGuid assemble
 * the booking part of a make-ticket request. submitTicket and completeSale store the result and
 * open the product's success screen. onDestroy clears the chosen payment currency and saves the
 * amount.
 */
package com.cyneto.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cyneto.R;
import com.cyneto.activity.flight.FlightReservationSuccessActivity;
import com.cyneto.activity.hotel.HotelReservationSuccessActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.hotel.BillingInfo;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getVposByBin.VposListNestPayModel;
import com.cyneto.service.models.getVposByBin.VposListResponse;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.core.ui.payment.AccountPaymentFragment;
import app.core.ui.payment.BookTicketsFragment;
import app.core.ui.payment.CreditCardFragment;
import app.core.ui.payment.MasterpassFragment;
import app.core.ui.payment.NestPayFragment;
import app.core.ui.payment.TransferMoneyFragment;
import app.core.ui.payment.BkmPaymentFragment;
import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.AppSettings;
import app.core.managers.BookingSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.managers.FlightBookingManager;
import app.core.managers.HotelSearchSession;
import app.core.managers.InsuranceSelectionManager;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.managers.SelectionManager;
import app.core.dialogs.info.MoneyTransferInfoDialog;
import app.core.network.requests.RequestParamBuilder;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * restoreState's switch sets at most one of the product flags below, so every later if/else chain
 * on them picks one product. When the screen is not recognised, none is set.
 */
public class PaymentOptionsActivity extends BaseActivity {

	// flight
	public boolean isFlight = false;
	// hotel
	public boolean isHotel = false;
	// transfer
	public boolean isTransfer = false;
	// bus
	public boolean isBus = false;
	// daily tour
	public boolean isDailyTour = false;
	// insurance
	public boolean isInsurance = false;
	// sbus
	public boolean isSbus = false;
	// rentalhouse
	public boolean isRentalHouse = false;
	// yacht
	public boolean isYacht = false;

	/**
	 * Left false unless the non-ask-sell path of setupTabs runs for a product other than daily
	 * tour, insurance or sbus. Only a logged-in flight booking that can be reserved makes it true.
	 */
	public boolean canReserve;
	public ContactInfoModel contactInfo;
	public TabLayout tabLayout;
	public FlightPriceDetailResponseModel flightPriceDetail;
	public CustomSecurePreferences securePreferences;
	public PaymentAmountModel paymentAmount;
	/**
	 * Read from the session only on the non-ask-sell path of setupTabs, so it stays null for an
	 * ask-sell rental house. The adapter reads it through getVposList to find NestPay banks.
	 */
	public VposListResponse vposListResponse;
	/**
	 * Becomes true only for a rental house that is not yet a ticket reservation and whose price
	 * detail says ask-sell. The screen then offers just the book-tickets tab.
	 */
	public boolean isAskSell = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_payment_options;
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public String getScreenTitle() {
		return getResources().getString(R.string.title_payment_info);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created before the saved-state branch below because that branch reads the amount from
		// it.
		securePreferences = new CustomSecurePreferences(getApplicationContext());

		// On recreation the amount comes from secure storage and is written back into the session,
		// so this screen and the session hold the same object.
		if (savedInstanceState != null) {
			paymentAmount = (PaymentAmountModel) securePreferences.getStoredUserData(StorageKeys.PAYMENT_AMOUNT, "PAYMENTAMOUNTMODEL");
			AppSession.getInstance().setPaymentAmount(paymentAmount);
		} else
			paymentAmount = AppSession.getInstance().getPaymentAmount();
		// The amount the user pays (after a coupon, else the total), in the paying currency, goes into both total fields.
		double payable = paymentAmount.getTotalPaidAmount() > 0 ? paymentAmount.getTotalPaidAmount() : paymentAmount.getTotalAmount();
		// Example: a total of 100 with a paid amount of 80 stores 80 in both totals. A paid amount
		// of 0 keeps 100. The formatted string always follows the chosen value.
		paymentAmount.setTotalAmount(payable);
		paymentAmount.setStrTotalAmount(decimalFormat.format(payable));

		// buildTicketJson reads the phone, phone code and email from this object, so contact info
		// must already be stored under "CI" before a ticket is built.
		contactInfo = (ContactInfoModel) getObjectPreference(StorageKeys.CONTACT_INFO, "CI");

		// restoreState must run first because setupTabs reads the product flags and
		// flightPriceDetail that it sets.
		restoreState(savedInstanceState);
		setupTabs();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending make-ticket requests are cancelled only here, not in onStop, so a sale request
		// keeps running while the screen is in the background.
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("MAKE_TICKET");

		// With no coupon (id -1) on a flight, the paid amount is set to the total, which onCreate
		// already set to the payable value.
		if (paymentAmount.getCouponCodeId() == -1 && isFlight)
			paymentAmount.setTotalPaidAmount(paymentAmount.getTotalAmount());

		// The payment currency choice is cleared before saving, so the saved amount carries no
		// currency key and a rate of zero.
		paymentAmount.setPaymentCurrencyKey("");
		paymentAmount.setPaymentCurrencyRate(0);

		sessionManager.savePaymentAmount(getApplicationContext(), paymentAmount);
		// Runs after the amount is saved, so the reset flow starts from the stored amount.
		NavigationHelper.getInstance().resetTicketFlow(getApplicationContext());
	}

	@Override
	public void onResume() {
		// Set before super.onResume so the keyboard stays hidden when the screen comes back.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Account and vpos lookups are dropped as soon as the screen is no longer visible, unlike
		// make-ticket requests.
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("USER_ACCOUNT");
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_VPOS_SERVICE");
	}

	/**
	 * Passengers and card info are restored first because every product shares them. The switch
	 * then picks the product. With saved state, it reloads only that product's stored selection
	 * into its manager, and null stored values are skipped so the managers keep what they hold.
	 * Rental house and yacht restore nothing beyond their flag.
	 */
	public final void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// The stored object is cast unchecked; a value of another type would fail only when a
			// passenger is read later.
			List<PassengerModel> passengerList = (List<PassengerModel>) securePreferences.getStoredUserData(StorageKeys.PASSENGER_INFO, "P_INFO");
			if (passengerList != null)
				sessionManager.setPassengers(passengerList);

			CreditCardInfoModel creditCardInfo = (CreditCardInfoModel) securePreferences.getStoredUserData(StorageKeys.CREDIT_CARD_INFO,
					"CREDITCARDINFO");
			if (creditCardInfo != null)
				AppSession.getInstance().setCardInfo(creditCardInfo);
		}

		switch (ScreenManager.getInstance().getCurrentScreen()) {
		case FLIGHT:
			isFlight = true;
			if (savedInstanceState != null) {
				// A ticket reservation pays a held flight order, so the stored order is restored
				// instead of the price detail. Without saved state, flightPriceDetail comes from
				// the session and may be null; setupTabs then leaves canReserve false.
				if (paymentAmount.isTicketReservation()) {
					OrdersFlights flightOrders = (OrdersFlights) getObjectPreference(StorageKeys.FLIGHT_ORDERS, "FOD");
					FlightBookingManager.getInstance().setSelectedFlight(flightOrders);
				} else {
					flightPriceDetail = (FlightPriceDetailResponseModel) getObjectPreference(StorageKeys.FLIGHT_PRICE_DETAIL, "FPD");
					AppSession.getInstance().setFlightPriceDetail(flightPriceDetail);
					FlightBookingManager.getInstance().restoreUserSelection(getApplicationContext());
				}
			} else
				flightPriceDetail = AppSession.getInstance().getFlightPriceDetail();
			break;
		case HOTEL:
			isHotel = true;
			if (savedInstanceState != null) {
				HotelInfoModel hotelSelection = (HotelInfoModel) getObjectPreference(StorageKeys.HOTEL_INFO, "HSI");
				if (hotelSelection != null)
					HotelSearchSession.getInstance().setHotelInfo(hotelSelection);

				BillingInfo billingInfo = (BillingInfo) getObjectPreference(StorageKeys.HOTEL_BILLING, "HBI");
				if (billingInfo != null)
					HotelSearchSession.getInstance().setBillingInfo(billingInfo);
			}
			break;
		case TRANSFER:
			isTransfer = true;
			if (savedInstanceState != null) {
				TransferUserSelectionModel transferUserSelection = (TransferUserSelectionModel) getObjectPreference(StorageKeys.TRANSFER_SELECTION, "TD");
				if (transferUserSelection != null)
					SelectionManager.getInstance().setSelection(transferUserSelection);
			}
			break;
		case BUS:
			isBus = true;
			if (savedInstanceState != null) {
				BusUserSelectionModel busSelection = (BusUserSelectionModel) getObjectPreference(StorageKeys.BUS_SELECTION, "BD");
				if (busSelection != null)
					BookingSession.getInstance().setBusSelection(busSelection);

				BusSearchDetailResponseModel busSearchDetail = (BusSearchDetailResponseModel) getObjectPreference(StorageKeys.BUS_SEARCH_DETAIL, "BSD");
				if (busSearchDetail != null)
					AppSession.getInstance().setBusSearchDetail(busSearchDetail);
			}
			break;
		case DAILYTOUR:
			isDailyTour = true;
			if (savedInstanceState != null) {
				DailyTourUserSelectionModel dailyTourUserSelection = (DailyTourUserSelectionModel) getObjectPreference(StorageKeys.DAILY_TOUR_SELECTION, "DTUS");
				if (dailyTourUserSelection != null)
					DailyTourSelectionManager.getInstance().setSelection(dailyTourUserSelection);

				TourSearchDetailResponseModel tourSearchDetail = (TourSearchDetailResponseModel) getObjectPreference(StorageKeys.DAILY_TOUR_SEARCH_DETAIL, "DTSD");
				if (tourSearchDetail != null)
					AppSession.getInstance().setTourSearchDetail(tourSearchDetail);
			}
			break;
		case INSURANCE:
			isInsurance = true;
			if (savedInstanceState != null) {
				InsuranceUserSelectionModel insuranceUserSelection = (InsuranceUserSelectionModel) getObjectPreference(StorageKeys.INSURANCE_SELECTION, "I_DESTINATION");
				if (insuranceUserSelection != null)
					InsuranceSelectionManager.getInstance().setSelection(insuranceUserSelection);
			}
			break;
		case SBUS:
			isSbus = true;
			if (savedInstanceState != null) {
				IDOUserSelectionModel idoSelection = (IDOUserSelectionModel) getObjectPreference(StorageKeys.IDO_SELECTION, "IDOUS");
				if (idoSelection != null)
					AppSettings.getInstance().setUserSelection(idoSelection);
			}
			break;
		case RENTALHOUSE:
			isRentalHouse = true;
			break;
		case YATCH:
			isYacht = true;
			break;
		// With no flag set, logPaymentEvent uses index 0, getBookingGuid falls back to "FGUID" and
		// completeSale opens no screen.
		default:
			break;
		}
	}

	/**
	 * Tabs are added in a fixed order. Ask-sell gets only book-tickets (tag 9). Otherwise the
	 * order is card (1), BKM (12), Masterpass (10), the NestPay banks, money transfer (2) and
	 * account (4). A tab's position is its page position. The adapter is built after every tab
	 * exists because it fixes its page count from the tab count.
	 */
	public final void setupTabs() {
		tabLayout = findViewById(R.id.tab_layout_payment);

		// A rental house being paid as a ticket reservation never reads the price detail, so it
		// keeps isAskSell false and gets the normal tabs.
		if (isRentalHouse && !paymentAmount.isTicketReservation()) {
			HousePriceDetailModel rentalhouseDetail = AppSession.getInstance().getHousePriceDetail();
			if (rentalhouseDetail != null)
				isAskSell = rentalhouseDetail.isAskSell();
		}

		boolean hasNestPayTabs = false;
		// An ask-sell rental house skips the whole payment-tab path, so no vpos list or canReserve
		// is computed.
		if (isAskSell) {
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setText(getResources().getString(R.string.action_book_tickets));
			tab.setTag(9);
			tabLayout.addTab(tab);
		} else {
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setText(getResources().getString(R.string.title_credit_card_or_bank_card));
			tab.setTag(1);
			tabLayout.addTab(tab);

			vposListResponse = AppSession.getInstance().getVposListResponse();

			if (vposListResponse != null) {
				// BKM
				if (vposListResponse.getBkm() != null && vposListResponse.getBkm().isSiteBkmExpress()) {
					TabLayout.Tab bkmTab = tabLayout.newTab();
					bkmTab.setText(getResources().getString(R.string.title_bkm));
					bkmTab.setTag(12);
					tabLayout.addTab(bkmTab);
				}

				// Masterpass
				if (vposListResponse.getMasterpass() != null && vposListResponse.getMasterpass().isSiteMasterpass() && !isInsurance && !isSbus && !isYacht) {
					TabLayout.Tab masterpassTab = tabLayout.newTab();
					masterpassTab.setText(getResources().getString(R.string.title_masterpass));
					masterpassTab.setTag(10);
					tabLayout.addTab(masterpassTab);
				}

				// NestPay bank tabs are added only for flights whose vpos list has at least one
				// NestPay bank.
				if (isFlight && vposListResponse.getNestpayList() != null && vposListResponse.getNestpayList().size() > 0)
					hasNestPayTabs = true;

				if (hasNestPayTabs)
					addNestPayTabs();
			}

			// Daily tour, insurance and sbus get neither the money-transfer tab nor the account
			// tab.
			if (!isDailyTour && !isInsurance && !isSbus) {
				// Example: a logged-in flight with "FDS" false, not a ticket reservation, and a
				// price detail whose canReserve is true gives canReserve true. The transfer tab
				// still needs money transfer to be available.
				canReserve = isFlight && sessionManager.isLoggedIn() && !getBooleanPreference("FDS") && !paymentAmount.isTicketReservation() && flightPriceDetail != null && flightPriceDetail.isCanReserve();
				if (canReserve && sessionManager.isTransferMoneyAvailable(getApplicationContext())) {
					TabLayout.Tab transferTab = tabLayout.newTab();
					transferTab.setText(getResources().getString(R.string.title_payment_with_transfer_money));
					transferTab.setTag(2);
					tabLayout.addTab(transferTab);
				}

				// Needs login and the account-payment flag in the vpos list. A null list hides
				// this tab.
				if (sessionManager.isLoggedIn() && vposListResponse != null && vposListResponse.isAccountPayment()) {
					TabLayout.Tab accountTab = tabLayout.newTab();
					accountTab.setText(getResources().getString(R.string.title_pay_with_my_account));
					accountTab.setTag(4);
					tabLayout.addTab(accountTab);
				}
			}
		}

		// Example: card, BKM, Masterpass and account make four tabs, so the strip scrolls. With
		// three or fewer it keeps its layout mode.
		if (tabLayout.getTabCount() >= 4)
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		final ViewPager viewPager = findViewById(R.id.view_pager_payment);
		// The page count is taken once here. A tab added after this point would have no page.
		PaymentPagerAdapter adapter = new PaymentPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(adapter);
		// The sync runs both ways: swipes move the tab indicator through this listener, and tab
		// taps move the pager through the listener below.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			// tab selected
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// When a knet tab exists, the pager opens on it instead of the first tab, which is the
		// card tab.
		if (hasNestPayTabs) {
			int knetTabIndex = findKnetTabIndex();
			if (knetTabIndex != -1)
				viewPager.setCurrentItem(knetTabIndex);
		}
	}

	/**
	 * Returns the position of the first tab tagged 11, or -1 when there is none. The Integer cast
	 * holds for every tab built here because each one is given a tag.
	 */
	public final int findKnetTabIndex() {
		int tabIndex = -1;

		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			int type = (Integer) tabLayout.getTabAt(i).getTag();
			if (type == 11) {
				tabIndex = i;
				break;
			}
		}

		return tabIndex;
	}

	public final void addNestPayTabs() {
		// Adds one tab per recognised bank code, in list order; unknown codes add nothing. The
		// switch matches codes case-sensitively, while findNestPayBank matches them ignoring case.
		for (VposListNestPayModel nestPayBank : vposListResponse.getNestpayList()) {
			String bankCode = nestPayBank.getBank().getBankCode();

			switch (bankCode) {
			case "giropay":
				TabLayout.Tab tab1 = tabLayout.newTab();
				tab1.setText(getResources().getString(R.string.title_payment_giropay));
				tab1.setTag(5);
				tabLayout.addTab(tab1);
				break;
			case "entercash":
				TabLayout.Tab tab2 = tabLayout.newTab();
				tab2.setText(getResources().getString(R.string.title_payment_entercash));
				tab2.setTag(6);
				tabLayout.addTab(tab2);
				break;
			case "sofort":
				TabLayout.Tab tab3 = tabLayout.newTab();
				tab3.setText(getResources().getString(R.string.title_payment_sofort));
				tab3.setTag(7);
				tabLayout.addTab(tab3);
				break;
			case "safetypay":
				TabLayout.Tab tab4 = tabLayout.newTab();
				tab4.setText(getResources().getString(R.string.title_payment_safetyPay));
				tab4.setTag(8);
				tabLayout.addTab(tab4);
				break;
			case "knet":
				TabLayout.Tab tab5 = tabLayout.newTab();
				tab5.setText(getResources().getString(R.string.title_payment_knet));
				tab5.setTag(11);
				tabLayout.addTab(tab5);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Static wrappers let callers holding the activity show messages and read fields through one
	 * entry point.
	 */
	public static void showErrorMessage(PaymentOptionsActivity activity, ErrorMessage error, boolean shouldFinish, boolean isTimeOutError) {
		activity.showError(error, shouldFinish, isTimeOutError);
	}

	public static void showDialogMessage(PaymentOptionsActivity activity, String message, boolean shouldFinish) {
		activity.showAlert(message, shouldFinish);
	}

	/**
	 * Shows the message through showAlert, the same as showDialogMessage.
	 */
	public static void showToastMessage(PaymentOptionsActivity activity, String message, boolean shouldFinish) {
		activity.showAlert(message, shouldFinish);
	}

	/**
	 * The flags are checked in this order and the first true one picks the index; with none set, 0
	 * is passed. The method logs nothing itself; it opens a money-transfer info dialog with the
	 * index, form, amount and product name.
	 */
	public void logPaymentEvent(String paymentForm, int paymentAmount, String productName) {
		int productIndex = 0;
		if (isFlight)
			productIndex = 1;
		else if (isHotel)
			productIndex = 2;
		else if (isTransfer)
			productIndex = 3;
		else if (isBus)
			productIndex = 7;
		else if (isDailyTour)
			productIndex = 5;
		else if (isInsurance)
			productIndex = 6;
		else if (isSbus)
			productIndex = 9;
		else if (isRentalHouse)
			productIndex = 12;
		else if (isYacht)
			productIndex = 15;

		MoneyTransferInfoDialog dialog = new MoneyTransferInfoDialog(this);
		dialog.show(productIndex, paymentForm, paymentAmount, null, productName);
	}

	/**
	 * Records whether money transfer was chosen and saves the amount before opening the flight
	 * success screen, so that screen can read the saved choice. completeSale also calls this for
	 * flights, with false.
	 */
	public void finishMoneyTransfer(boolean shouldTransfer) {
		paymentAmount.setMoneyTransfer(shouldTransfer);
		sessionManager.savePaymentAmount(getApplicationContext(), paymentAmount);

		Intent intent = new Intent(PaymentOptionsActivity.this, FlightReservationSuccessActivity.class);
		startActivity(intent);
	}

	public void submitTicket(final boolean shouldTransfer) {
		// Both listeners dismiss this progress before handling their outcome.
		showCancellableProgress("", false);

		BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
		// request type 22 for a money transfer reservation, 3 otherwise
		request.makeFlightReservation(buildRequestParams(), shouldTransfer ? 22 : 3, new Response.Listener<MakeTicketResponseModel.Response>() {
			@Override
			public void onResponse(MakeTicketResponseModel.Response response) {
				hideProgressAfterResponse(PaymentOptionsActivity.this);

				// The secure check is saved for any non-null response, including one that carries
				// an error.
				if (response != null)
					AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());

				// Three outcomes: a server error is shown; a result is stored and the flow
				// continues; a response with neither, or no response, shows the unexpected-error
				// alert.
				if (response != null && response.getError() != null) {
					showErrorMessage(PaymentOptionsActivity.this, response.getError(), false, false);
				} else if (response != null && response.getResult() != null) {
					// Track Event
					Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
					// The result is stored in both the session and the "MTR" preference, the same
					// way completeSale stores it.
					AppSession.getInstance().setMakeTicketResponse(response.getResult());
					putObjectPreference(response.getResult(), "MTR");
					finishMoneyTransfer(shouldTransfer);
				} else
					showToastMessage(PaymentOptionsActivity.this, getResources().getString(R.string.error_unexpected_error_has_occurred), false);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideProgressAfterError(PaymentOptionsActivity.this);

				// A null error only hides the progress; no message is shown.
				if (error != null) {
					String errorMessage = VolleyErrorMapper.getErrorMessage(error, getApplicationContext());
					showDialogMessage(PaymentOptionsActivity.this, errorMessage, false);
				}
			}
		});
	}

	/**
	 * Produces a form body: "params=" followed by the URL-encoded ticket JSON. On a JSONException
	 * the failure is logged and the empty string is returned, which submitTicket passes on as is.
	 */
	public final String buildRequestParams() {
		String postParams = "";

		try {
			postParams = "params=" + StringUtils.encodeUrl(buildTicketJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}

		return postParams;
	}

	/**
	 * The booking part of a make-ticket request (guid, currency, coupon, passengers, contact and,
	 * for a hotel, its office and billing); the payment tabs add their payment to it.
	 */
	public final JSONObject buildTicketJson() throws JSONException {
		// RequestParamBuilder builds the passenger and contact objects, and its finalizeParams
		// runs last on the finished object.
		JSONObject params = new JSONObject();
		RequestParamBuilder paramBuilder = new RequestParamBuilder();

		// hotelInfo stays null for other products, so officeId and billingInfo are added only for
		// a hotel whose info is in the session.
		HotelInfoModel hotelInfo = isHotel ? HotelSearchSession.getInstance().getHotelInfo() : null;
		params.put("guid", getBookingGuid());
		params.put("workingCurrency", paymentAmount.getCurrentCurrency());

		// A coupon id of -1 means no coupon, and the key is left out.
		if (paymentAmount.getCouponCodeId() != -1)
			params.put("couponCodeId", paymentAmount.getCouponCodeId());

		JSONArray passengers = new JSONArray();

		// Passengers
		for (PassengerModel passenger : sessionManager.getPassengers()) {
			// Passengers are taken from the session in order, one JSON object each. The sbus flag
			// changes how the builder forms them.
			JSONObject passengerParams = paramBuilder.buildPassengerParams(passenger, "", "", isSbus, false);
			passengers.put(passengerParams);
		}

		String phoneNumber = contactInfo.getMobilePhone();
		String countryPhoneCode = contactInfo.getPhoneCode();
		String email = contactInfo.getEmail();

		params.put("passengers", passengers);
		params.put("contactInfo", paramBuilder.buildContactParams(countryPhoneCode, phoneNumber, email));

		if (hotelInfo != null) {
			params.put("officeId", hotelInfo.getOfficeId());
			BillingInfo billingInfo = HotelSearchSession.getInstance().getBillingInfo();
			// Billing is serialised with Gson and parsed back into a JSONObject, so it nests as an
			// object rather than as a quoted string.
			if (billingInfo != null)
				params.put("billingInfo", new JSONObject(new Gson().toJson(billingInfo)));
		}

		// A transfer's flight numbers and times, and its pickup times, as the booking form took them.
		if (isTransfer) {
			// The transfer selection is read without a null check, so it must be set whenever
			// isTransfer is true.
			TransferUserSelectionModel transfer = SelectionManager.getInstance().getSelection();
			if (transfer.getDepartureInfo() != null)
				params.put("departureInfo", new JSONObject(new Gson().toJson(transfer.getDepartureInfo())));
			if (transfer.getArrivalInfo() != null)
				params.put("arrivalInfo", new JSONObject(new Gson().toJson(transfer.getArrivalInfo())));
		}

		// A tour's meeting point as the booking form took it: a pickup point's id, or the hotel's time and name.
		if (isDailyTour) {
			DailyTourUserSelectionModel tour = DailyTourSelectionManager.getInstance().getSelection();
			params.put("pickupPointId", tour.getPickUpPointId());
			params.put("meetingPoint", tour.getMeetingPoint());
		}

		// Subscription status
		if (!sessionManager.isLoggedIn())
			params.put("subscription", sessionManager.getPaymentUserSelection() != null && sessionManager.getPaymentUserSelection().isWantCampaign());

		// Runs after every key is in place, including the guest-only subscription flag. That flag
		// is true only when a payment user selection exists and wants campaigns.
		paramBuilder.finalizeParams(params);
		return params;
	}

	/** The guid of the booking being paid: the hotel's for a hotel, the bus trip's for a bus, the priced vehicle's ("TG") for a transfer, else the flight's ("FGUID"). */
	public final String getBookingGuid() {
		// A held order paid from the orders is named by its order id.
		if (paymentAmount.isTicketReservation() && isFlight && FlightBookingManager.getInstance().getSelectedFlight() != null)
			return String.valueOf(FlightBookingManager.getInstance().getSelectedFlight().getOrderId());
		// Checks run in this order and the first match wins. Held orders come first, so a flight
		// or rental house paid as a ticket reservation uses its order or reservation id rather
		// than a search guid.
		if (paymentAmount.isTicketReservation() && isRentalHouse && app.core.managers.HouseManager.getInstance().getHouseOrderDetail() != null)
			return String.valueOf(app.core.managers.HouseManager.getInstance().getHouseOrderDetail().getReservationId());
		// A hotel with no info in the session falls through every later check, because no other
		// flag is set, and gets the "FGUID" value.
		if (isHotel && HotelSearchSession.getInstance().getHotelInfo() != null)
			return HotelSearchSession.getInstance().getHotelInfo().getGuid();
		if (isBus)
			return BookingSession.getInstance().getBusSelection().getGuid();
		if (isTransfer)
			return getStringPreference("TG");
		if (isSbus)
			return AppSettings.getInstance().getUserSelection().getGuid();
		if (isInsurance)
			return InsuranceSelectionManager.getInstance().getSelection().getSearchGuid();
		if (isRentalHouse)
			return app.core.managers.HouseManager.getInstance().getUserSelection().getGuid();
		// A daily tour uses the tour search detail's price detail id as its guid.
		if (isDailyTour)
			return AppSession.getInstance().getTourSearchDetail().getPriceDetailId();
		if (isYacht)
			return app.core.managers.SearchCriteriaManager.getInstance().getYachtSelection().getGuid();
		// Reached by flights that are not ticket reservations, by held flights with no selected
		// order, and when no product flag is set.
		return securePreferences.getStoredDataString("FGUID");
	}

	/**
	 * After a sale the make-ticket result is kept (session and "MTR") for the product's success
	 * screen, which is then opened.
	 */
	public void completeSale(MakeTicketResponseModel result) {
		AppSession.getInstance().setMakeTicketResponse(result);
		putObjectPreference(result, "MTR");

		// A flight goes through finishMoneyTransfer(false), which also saves the amount with money
		// transfer off. A rental house opens its success screen with isAskSell false. With no flag
		// set, nothing opens.
		if (isFlight)
			finishMoneyTransfer(false);
		else if (isHotel)
			startActivity(new Intent(PaymentOptionsActivity.this, HotelReservationSuccessActivity.class));
		else if (isBus)
			startActivity(new Intent(PaymentOptionsActivity.this, com.cyneto.activity.bus.BusSuccessActivity.class));
		else if (isTransfer)
			startActivity(new Intent(PaymentOptionsActivity.this, com.cyneto.activity.transfer.TransferReservationSuccessActivity.class));
		else if (isSbus)
			startActivity(new Intent(PaymentOptionsActivity.this, com.cyneto.activity.ido.IDOReservationSuccessScreen.class));
		else if (isInsurance)
			startActivity(new Intent(PaymentOptionsActivity.this, com.cyneto.activity.insurance.InsuranceSuccessActivity.class));
		else if (isRentalHouse)
			startActivity(new Intent(PaymentOptionsActivity.this, com.cyneto.activity.rentalhouse.RentalHouseSuccessActivity.class).putExtra("isAskSell", false));
		else if (isDailyTour)
			startActivity(new Intent(PaymentOptionsActivity.this, com.cyneto.activity.dailytour.DailyTourSuccessActivity.class));
		else if (isYacht)
			startActivity(new Intent(PaymentOptionsActivity.this, com.cyneto.activity.yacht.YachtSuccessActivity.class));
	}

	/**
	 * The two hide helpers have the same effect; each dismisses the progress that submitTicket
	 * showed.
	 */
	public static void hideProgressAfterResponse(PaymentOptionsActivity activity) {
		activity.dismissProgress();
	}

	public static void hideProgressAfterError(PaymentOptionsActivity activity) {
		activity.dismissProgress();
	}

	/**
	 * Lets the inner adapter read the tab list so it can map each page position to a tab tag.
	 */
	public static TabLayout getTabLayout(PaymentOptionsActivity activity) {
		return activity.tabLayout;
	}

	public static VposListResponse getVposList(PaymentOptionsActivity activity) {
		return activity.vposListResponse;
	}

	/**
	 * Each page's fragment is chosen from its tab's tag, so the order of pages is the order in
	 * which tabs were added in setupTabs.
	 */
	public class PaymentPagerAdapter extends FragmentPagerAdapter {

		public int tabCount;

		public PaymentPagerAdapter(FragmentManager fragmentManager, int tabCount) {
			// only the current fragment is resumed
			super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

			this.tabCount = tabCount;
		}

		// fragment for the page at the given position
		@Override
		public Fragment getItem(int position) {
			// Every tag set by setupTabs and addNestPayTabs has a case below, so a tab built here
			// never yields null. Only an unknown tag would leave the fragment null.
			Fragment fragment = null;

			// tab tags are set in setupTabs and addNestPayTabs
			int tabType = (Integer) getTabLayout(PaymentOptionsActivity.this).getTabAt(position).getTag();

			// Example: a flight with card, BKM and a knet bank has tags 1, 12 and 11, giving the
			// card, BKM and NestPay-for-knet pages at positions 0 to 2.
			switch (tabType) {
			case 4:
				fragment = new AccountPaymentFragment();
				break;
			case 1:
				fragment = new CreditCardFragment();
				break;
			case 10:
				fragment = new MasterpassFragment();
				break;
			case 5:
				fragment = createNestPayFragment(5, "giropay");
				break;
			case 11:
				fragment = createNestPayFragment(11, "knet");
				break;
			case 6:
				fragment = createNestPayFragment(6, "entercash");
				break;
			case 7:
				fragment = createNestPayFragment(7, "sofort");
				break;
			case 8:
				fragment = createNestPayFragment(8, "safetypay");
				break;
			case 2:
				fragment = new TransferMoneyFragment();
				break;
			case 12:
				fragment = new BkmPaymentFragment();
				break;
			case 9:
				fragment = new BookTicketsFragment();
				break;
			}

			return fragment;
		}

		// page count
		@Override
		public int getCount() {
			// Returns the count fixed when the adapter was built, not the live tab count.
			return tabCount;
		}

		/**
		 * The NestPay fragment receives its tab type and the matching bank model. The model is
		 * null when no bank in the vpos list has that code.
		 */
		public final Fragment createNestPayFragment(int nestPayType, String bankCode) {
			Bundle requestBundle = new Bundle();
			requestBundle.putInt("nestPayType", nestPayType);
			requestBundle.putSerializable("bankModel", findNestPayBank(bankCode));
			Fragment fragment = new NestPayFragment();
			fragment.setArguments(requestBundle);
			return fragment;
		}

		/**
		 * Returns the first bank whose code matches ignoring case, or null when the list is null,
		 * empty or has no match. Example: a code "KNET" in the list matches "knet" here, but
		 * addNestPayTabs would not have made a tab for it.
		 */
		public final VposListNestPayModel findNestPayBank(String bankCode) {
			VposListNestPayModel nestPayModelInfo = null;

			List<VposListNestPayModel> nestPayModels = getVposList(PaymentOptionsActivity.this).getNestpayList();
			if (nestPayModels != null && nestPayModels.size() > 0) {
				for (VposListNestPayModel nestPayModel : nestPayModels) {
					if (nestPayModel.getBank().getBankCode().equalsIgnoreCase(bankCode)) {
						nestPayModelInfo = nestPayModel;
						break;
					}
				}
			}

			return nestPayModelInfo;
		}
	}
}
