/*
 * Runs the transfer search form: it loads a saved selection, shows its departure and return dates,
 * its two end points and its passenger counts, and starts a search request. onCreate builds the
 * views, loads the stored selection and hands it to the shared SelectionManager. onResume takes
 * that shared selection back and redraws from it each time the screen returns. The calendar, point
 * list and passenger screens are started with startActivity and no result is read, so this class
 * sees their choices only through that shared selection. Edits made here are written back with
 * putObjectPreference under "TD", and a valid search runs SearchTransferRequest behind a
 * cancellable progress tagged "SEARCH_RESULT".
 */
package com.cyneto.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumTransferType;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.transfer.TransferDestinationModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.service.models.searchHistory.ClearHistoryModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.SelectionManager;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.SearchTransferRequest;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TransferMainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Formats for the weekday name, the full month name and the two-digit day of month shown in
	 * the date boxes; initViews builds them with the activity's locale.
	 */
	public SimpleDateFormat weekdayFormat;
	public SimpleDateFormat monthFormat;
	public SimpleDateFormat dayFormat;

	public TextView checkinDateView;
	public TextView checkinMonthView;
	public TextView checkinDayView;

	public TextView checkoutDateView;
	public TextView checkoutMonthView;
	public TextView checkoutDayView;
	public TextView passengersCountView;
	public TextView fromDestinationView;
	public TextView toDestinationView;
	public TextView returnDateView;
	public LinearLayout returnDateLayout;

	/**
	 * Starts as an empty model. loadSelection replaces it with the stored selection, and each
	 * onResume replaces it with the SelectionManager's selection.
	 */
	public TransferUserSelectionModel transferSelection = new TransferUserSelectionModel();
	public SelectionManager selectionManager = SelectionManager.getInstance();

	@Override
	public String getScreenTitle() {
		return getString(R.string.Search_Transfer);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_transfer_main;
	}

	@Override
	public void onClick(View v) {
		// The return date box and the label shown when no return date is set both open the
		// calendar in return mode.
		switch (v.getId()) {
		case R.id.ll_departureDate:
			openCalendar(true);
			break;
		case R.id.ll_returnDate:
		case R.id.tv_returnDate:
			openCalendar(false);
			break;
		case R.id.ll_passangersView: {
			// The "isTransfer" extra is set so the passenger dialog is opened for a transfer
			// search.
			Intent intent = new Intent(TransferMainActivity.this, DialogTransferPassengersSelect.class);
			intent.putExtra("isTransfer", true);
			startActivity(intent);
			break;
		}

		case R.id.btn_searchTransfer:
			searchTransfer();
			break;
		case R.id.btn_changeTransfer:
			swapTransfers();
			break;
		case R.id.btnDeleteToDate:
			// Clearing the return date makes the trip one way: the date box is hidden, the label
			// for picking a return date is shown, and the cleared selection is stored at once
			// instead of on the next resume.
			transferSelection.setToDate(null);
			returnDateLayout.setVisibility(View.GONE);
			returnDateView.setVisibility(View.VISIBLE);
			putObjectPreference(transferSelection, "TD");
			break;
		case R.id.tv_fromDestination:
			openTransferList(true);
			break;
		case R.id.tv_toDestination:
			openTransferList(false);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before loadSelection and the date code below, because updateDateViews
		// writes to the views and uses the formats that it creates.
		initViews();
		loadSelection();
		// Without a selected departure date, tomorrow is used
		if (StringUtils.isNullOrEmpty(transferSelection.getFromDate())) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			Date fromCalendar = calendar.getTime();
			updateDateViews(fromCalendar);
			// The default date is written through selectionManager, which loadSelection has just
			// given this selection.
			selectionManager.getSelection().setFromDate(sessionManager.formatDate(fromCalendar));
		}

		if (DeviceUtils.isTablet(getApplicationContext())) {
			// The combined from/to title exists only in the tablet layout, so the view is
			// null-checked.
			TextView fromToTitle = findViewById(R.id.tv_title_fromto);
			if (fromToTitle != null)
				fromToTitle.setText(String.format("%s / %s",
						getString(R.string.title_flight_from), getString(R.string.title_flight_to)));
		}

		selectionManager.initialize(getApplicationContext());

		// This runs last because it can clear both end points that loadSelection just restored.
		restoreSearchState();
	}

	/**
	 * Shows tomorrow and stores it formatted by sessionManager. Calendar.add on DAY_OF_MONTH
	 * carries over month and year ends, so the last day of a month gives the first day of the next
	 * one.
	 */
	public final void setDefaultFromDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Date fromCalendar = calendar.getTime();
		updateDateViews(fromCalendar);
		selectionManager.getSelection().setFromDate(sessionManager.formatDate(fromCalendar));
	}

	/**
	 * Fills only the departure date box. onResume fills the return date box with the same three
	 * formats.
	 */
	public final void updateDateViews(Date date) {
		checkinDateView.setText(dayFormat.format(date));
		checkinMonthView.setText(monthFormat.format(date));
		checkinDayView.setText(weekdayFormat.format(date));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgress();
		// Cancels any pending request with the same tag that openSearchResults gives its progress,
		// so a search cannot finish after the screen is gone.
		RequestQueueManager.getInstance(getApplicationContext()).cancelAll("SEARCH_RESULT");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The field is replaced by the selection held in selectionManager on every resume, so the
		// checks below and the final putObjectPreference() work on that shared object.
		transferSelection = selectionManager.getSelection();

		// Without a selected departure date, setDefaultFromDate()
		if (StringUtils.isNullOrEmpty(transferSelection.getFromDate())) {
			setDefaultFromDate();
		} else {
			// A departure date before tomorrow also falls back to setDefaultFromDate()
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			// Despite its name this holds tomorrow. Passing it through formatDate and parseDate
			// drops the time of day, so a stored date equal to tomorrow passes, and an earlier
			// one, today included, is replaced.
			Date today = sessionManager.parseDate(sessionManager.formatDate(calendar.getTime()));
			Date selectedDate = sessionManager.parseDate(transferSelection.getFromDate());
			if (selectedDate.before(today))
				setDefaultFromDate();
			else
				updateDateViews(selectedDate);
		}

		// A return date before tomorrow is dropped, otherwise it is shown
		if (!StringUtils.isNullOrEmpty(transferSelection.getToDate())) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			Date today = sessionManager.parseDate(sessionManager.formatDate(calendar.getTime()));
			Date selectedDate = sessionManager.parseDate(transferSelection.getToDate());

			// An expired return date is cleared and the label that invites choosing one is shown
			// again; the cleared value is persisted by putObjectPreference() at the end of this method.
			if (selectedDate.before(today)) {
				transferSelection.setToDate(null);
				returnDateLayout.setVisibility(View.GONE);
				returnDateView.setVisibility(View.VISIBLE);
			} else {
				checkoutMonthView.setText(monthFormat.format(selectedDate));
				checkoutDayView.setText(weekdayFormat.format(selectedDate));
				checkoutDateView.setText(dayFormat.format(selectedDate));
				returnDateView.setVisibility(View.GONE);
				returnDateLayout.setVisibility(View.VISIBLE);
			}
		}
		if (transferSelection.getFromDestination() != null) {
			fromDestinationView.setText(transferSelection.getFromDestination().getTransferName());
		}
		if (transferSelection.getToDestination() != null) {
			toDestinationView.setText(transferSelection.getToDestination().getTransferName());
		}

		// Each passenger type with a positive count adds "count title, ". For example, counts 2, 1
		// and 0 with titles A, B and C give "2 A, 1 B, ".
		StringBuilder passengerCountBuilder = new StringBuilder("");
		for (PassengerSelectModel passengerCount : transferSelection.getSelectedPassengersList()) {
			if (passengerCount.getSelectedCount() > 0) {
				passengerCountBuilder.append(String.format("%s %s, ",
						String.valueOf(passengerCount.getSelectedCount()), passengerCount.getTitle()));
			}
		}

		// Cuts the trailing ", " from the text, so the example becomes "2 A, 1 B". When no count
		// is positive the builder stays empty and the view is cleared.
		StringBuilder passangerCountText = passengerCountBuilder.length() > 2 ? new StringBuilder(
				passengerCountBuilder.substring(0, passengerCountBuilder.length() - 2)) : passengerCountBuilder;
		passengersCountView.setText(passangerCountText.toString());

		// Stores the selection, including any date replaced or cleared above, so the stored copy
		// matches what is shown.
		putObjectPreference(transferSelection, "TD");

	}

	/**
	 * A failed check has already shown its own error, so nothing else happens in that case.
	 */
	public final void searchTransfer() {
		if (validateSearch()) {
			sessionManager.onSearchStarted(getApplicationContext());
			openSearchResults();
		}
	}

	public final void openCalendar(boolean isFromDate) {
		// The calendar gets both current dates, plus "isFrom" to say which one is being picked.
		Intent intent = new Intent(TransferMainActivity.this, CalendarActivity.class);
		intent.putExtra("isFrom", isFromDate);
		intent.putExtra("fromDate", transferSelection.getFromDate());
		intent.putExtra("toDate", transferSelection.getToDate());
		startActivity(intent);
	}

	public final void openTransferList(boolean isFrom) {
		Intent intent = new Intent(TransferMainActivity.this, TransferListActivity.class);
		intent.putExtra("isFrom", isFrom);
		startActivity(intent);
	}

	public final void swapTransfers() {
		// Swaps only when both points are set; otherwise nothing changes. The old origin is copied
		// field by field (code, name, type, destination name), and the old destination object
		// itself becomes the new origin.
		TransferDestinationModel destinationTemp = null;
		if (transferSelection.getFromDestination() != null && transferSelection.getToDestination() != null) {
			destinationTemp = new TransferDestinationModel();
			destinationTemp.setTransferCode(transferSelection.getFromDestination().getTransferCode());
			destinationTemp.setTransferName(transferSelection.getFromDestination().getTransferName());
			destinationTemp.setTransferType(transferSelection.getFromDestination().getTransferType());
			destinationTemp.setDestinationName(transferSelection.getFromDestination().getDestinationName());

			transferSelection.setFromDestination(transferSelection.getToDestination());
			transferSelection.setToDestination(destinationTemp);

			fromDestinationView.setText(transferSelection.getFromDestination().getTransferName());
			toDestinationView.setText(transferSelection.getToDestination().getTransferName());
			putObjectPreference(transferSelection, "TD");
		}
	}

	/**
	 * Checks run in order, and the first failure shows its message and returns false: both points
	 * need a transfer code, the codes must differ, the departure date must not be today, and the
	 * return date must not be before departure.
	 */
	public final boolean validateSearch() {
		if (transferSelection.getFromDestination() == null
				|| transferSelection.getFromDestination().getTransferCode() == null) {
			showError(getResources().getString(R.string.error_transfer_choose_from_point));
			return false;
		}
		if (transferSelection.getToDestination() == null
				|| transferSelection.getToDestination().getTransferCode() == null) {
			showError(getResources().getString(R.string.error_transfer_choose_to_point));
			return false;
		}
		// Both codes are known to be non-null here, so equals cannot fail on the origin code.
		if (transferSelection.getFromDestination().getTransferCode()
				.equals(transferSelection.getToDestination().getTransferCode())) {
			showError(getResources().getString(R.string.error_transfer_same_points));
			return false;
		}
		// A null departure date skips both date checks.
		if (transferSelection.getFromDate() != null) {
			Date fromDate = sessionManager.parseDate(transferSelection.getFromDate());
			Date date = sessionManager.parseDate(sessionManager.formatDate(new Date()));
			if (fromDate.compareTo(date) == 0) {
				showError(getResources().getString(R.string.error_from_date_should_not_be_today));
				return false;
			}
			if (!StringUtils.isNullOrEmpty(transferSelection.getToDate())) {
				Date toDate = sessionManager.parseDate(transferSelection.getToDate());
				// before is strict, so a return on the same day as departure is accepted.
				if (toDate.before(fromDate)) {
					showError(getResources().getString(R.string.error_return_date_should_be_after_departure_date));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @param openTransferResult
	 *            true: opens the transfer search results
	 */
	public void openResults(boolean openTransferResult) {
		// Hides the search's progress before either outcome is shown.
		dismissProgress();
		if (openTransferResult) {
			startActivity(new Intent(this, TransferSearchResultActivity.class));
		} else {
			showError(AppSession.getInstance().getErrorMessage(), false, false);
		}
	}

	public final void openSearchResults() {
		// The progress tag matches the one onDestroy cancels, so leaving the screen stops the
		// request.
		showCancellableProgress("SEARCH_RESULT", false);
		new SearchTransferRequest(getApplicationContext(), TransferMainActivity.this, transferSelection).execute();
	}

	@Override
	public void onBackPressed() {

		// An open side menu is closed first; back from this screen otherwise goes to the home page.
		if (rightMenu != null && rightMenu.isDrawerOpen()) {
			rightMenu.closeDrawer();
		} else {
			NavigationHelper.goHome(this);
		}

	}

	/**
	 * Clears both end points but keeps dates and passengers. It stores the result, sets "TLSP" to
	 * null, and saves the given strategy under "transferSearchMethod" in CustomSecurePreferences.
	 */
	public final void resetSearchState(String currentState) {
		transferSelection.setFromDestination(null);
		transferSelection.setToDestination(null);
		putObjectPreference(transferSelection, "TD");
		putStringPreference(null, "TLSP");
		new CustomSecurePreferences(getApplicationContext()).storeString(currentState, "transferSearchMethod");
	}

	public final void restoreSearchState() {
		// The selection is reset only when sessionManager returns a ClearHistoryModel for 3;
		// otherwise it is left as loaded.
		ClearHistoryModel searchHistory = sessionManager.getClearHistory(3);
		if (searchHistory != null) {
			resetSearchState(searchHistory.getSearchStrategy());
		}
	}

	public final void loadSelection() {
		// Sets "FDS" to false on every load. When nothing is stored under "TD", the empty model
		// from the field initializer is kept.
		putBooleanPreference(false, "FDS");
		Object data = getObjectPreference(StorageKeys.TRANSFER_SELECTION, "TD");
		if (data != null) {
			transferSelection = (TransferUserSelectionModel) data;
		}
		// The transfer type is forced to ALL whatever was stored, and the result becomes the
		// shared selection that onResume reads back.
		transferSelection.setTransferType(EnumTransferType.ALL);
		selectionManager.setSelection(transferSelection);
	}

	public final void initViews() {

		weekdayFormat = new SimpleDateFormat("EEEE", locale);
		monthFormat = new SimpleDateFormat("MMMM", locale);
		dayFormat = new SimpleDateFormat("dd", locale);

		// Stores an empty string under "CI" each time the views are built.
		putStringPreference("", "CI");

		passengersCountView = findViewById(R.id.tv_passengersCount);
		checkinDateView = findViewById(R.id.tv_lblCheckinDate);
		checkinMonthView = findViewById(R.id.tv_lblCheckinMonth);
		checkinDayView = findViewById(R.id.tv_lblCheckinDay);
		checkoutDateView = findViewById(R.id.tv_lblCheckoutDate);
		checkoutMonthView = findViewById(R.id.tv_lblCheckoutMonth);
		checkoutDayView = findViewById(R.id.tv_lblCheckoutDay);
		fromDestinationView = findViewById(R.id.tv_fromDestination);
		toDestinationView = findViewById(R.id.tv_toDestination);
		fromDestinationView.setOnClickListener(TransferMainActivity.this);
		toDestinationView.setOnClickListener(TransferMainActivity.this);
		returnDateLayout = findViewById(R.id.ll_returnDate);
		returnDateLayout.setOnClickListener(TransferMainActivity.this);
		returnDateView = findViewById(R.id.tv_returnDate);
		returnDateView.setOnClickListener(TransferMainActivity.this);

		findViewById(R.id.ll_departureDate).setOnClickListener(TransferMainActivity.this);
		findViewById(R.id.ll_passangersView).setOnClickListener(TransferMainActivity.this);
		findViewById(R.id.btn_searchTransfer).setOnClickListener(TransferMainActivity.this);
		findViewById(R.id.btn_changeTransfer).setOnClickListener(TransferMainActivity.this);
		findViewById(R.id.btnDeleteToDate).setOnClickListener(TransferMainActivity.this);

	}
}
