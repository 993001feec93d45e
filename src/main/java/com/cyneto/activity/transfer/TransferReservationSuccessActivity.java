/*
 * Shows the confirmation after a transfer booking: the order number, a note for MasterPass or BKM
 * Express payments, the outbound and return rides, and the vehicle and provider. Each piece of
 * data comes first from AppSession or SelectionManager and, when that copy is missing, from stored
 * preferences under "MTR", "TD" or "TSD". Sections whose data is absent are hidden instead of
 * being left empty. The buttons lead to flight search, hotel search or home, and onDestroy clears
 * the stored ticket response.
 */
package com.cyneto.activity.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumTransferPointTypes;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.SelectionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransferReservationSuccessActivity extends BaseActivity {

	/**
	 * The shared selection holder. When the selection is loaded from preferences it is also put
	 * back here.
	 */
	public SelectionManager transferManager = SelectionManager.getInstance();
	public TransferUserSelectionModel selectedTransfer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView reservationNoLabel = findViewById(R.id.tv_reservationNo);
		MakeTicketResponseModel reservation = AppSession.getInstance().getMakeTicketResponse();
		if (reservation == null) {
			// Used when the session no longer holds the ticket response. If neither source has it,
			// the order number and payment note are left as the layout has them.
			Object data = getObjectPreference(StorageKeys.MAKE_TICKET_RESPONSE, "MTR");

			if (data != null)
				reservation = (MakeTicketResponseModel) data;
		}

		if (reservation != null) {

			// The payment block is shown only for MasterPass or BKM Express. The message and logo
			// pick MasterPass first and BKM Express otherwise.
			if (reservation.isMasterPassPayment() || reservation.isBkmExpressPayment()) {
				findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_success_message))
						.setText(getString(reservation.isMasterPassPayment() ? R.string.msg_masterpass_success
								: R.string.msg_bkm_express_success));
				((ImageView) findViewById(R.id.iv_payment_method))
						.setImageResource(reservation.isMasterPassPayment() ? R.drawable.ic_masterpass_logo
								: R.drawable.ic_pay_bkm);
			} else {
				findViewById(R.id.ll_masterPassView).setVisibility(View.GONE);
			}

				// Shows the order number as "label : id".
				reservationNoLabel.setText(String.format("%s : %s",
						getString(R.string.title_flight_reservation_no), String.valueOf(reservation.getOrderId())));
		}

		// transfer informations
		final TextView depDate = findViewById(R.id.tv_depDate);
		final TextView depFromPoint = findViewById(R.id.tv_depFromPointTitle);
		final TextView depToPoint = findViewById(R.id.tv_depToPointTitle);
		final TextView ariDate = findViewById(R.id.tv_arrDate);
		final TextView ariFromPoint = findViewById(R.id.tv_arrFromPointTitle);
		final TextView ariToPoint = findViewById(R.id.tv_arrToPointTitle);
		final TextView depFromFlightNo = findViewById(R.id.tv_depFromFlightNo);
		final TextView depToFlightNo = findViewById(R.id.tv_depToFlightNo);
		final TextView depFromTime = findViewById(R.id.tv_depFromTime);
		final TextView depToTime = findViewById(R.id.tv_depToTime);
		final TextView ariFromFlightNo = findViewById(R.id.tv_arrFromFlightNo);
		final TextView ariFromTime = findViewById(R.id.tv_arrFromTime);
		final TextView ariToFlightNo = findViewById(R.id.tv_arrToFlightNo);
		final TextView ariToTime = findViewById(R.id.tv_arrToTime);
		final TextView providerName = findViewById(R.id.tv_providerName);
		final TextView vehicleType = findViewById(R.id.tv_vehicleType);
		final TextView transferType = findViewById(R.id.tv_transferType);
		final TextView pickupTimeDeparture = findViewById(R.id.tv_departurePickupTime);
		final TextView pickupTimeReturn = findViewById(R.id.tv_returnPickupTime);

		final LinearLayout depFromFlightInfo = findViewById(R.id.ll_depFromFlightInfo);
		final LinearLayout depToFlightInfo = findViewById(R.id.ll_depToFlightInfo);
		final LinearLayout arrFromFlightInfo = findViewById(R.id.ll_arrFromFlightInfo);
		final LinearLayout arrToFlightInfo = findViewById(R.id.ll_arrToFlightInfo);
		final LinearLayout returnInfoLayout = findViewById(R.id.ll_returnInfo);
		final LinearLayout transferInfoLayout = findViewById(R.id.ll_transfersInfo);
		final LinearLayout departurePickupLayout = findViewById(R.id.ll_departurePickupView);
		final LinearLayout returnPickupLayout = findViewById(R.id.ll_returnPickupView);
		final LinearLayout warnFlightNoMessage = findViewById(R.id.ll_warnFlightNo);

		// The in-memory selection is used only on a fresh start. After a restore from saved state,
		// the stored "TD" copy is used and is pushed back into the manager.
		if (transferManager.getSelection() != null && savedInstanceState == null) {
			selectedTransfer = transferManager.getSelection();
		} else {
			Object obj = getObjectPreference(StorageKeys.TRANSFER_SELECTION, "TD");
			if (obj != null) {
				selectedTransfer = (TransferUserSelectionModel) obj;
				transferManager.setSelection(selectedTransfer);
			}
		}
		// The booking is made, so without a selection its number and buttons stay and only the
		// ride details are hidden.
		if (selectedTransfer == null) {
			((View) depDate.getParent()).setVisibility(View.GONE);
			returnInfoLayout.setVisibility(View.GONE);
			// An empty model keeps the later field checks free of null tests on the selection
			// itself. With its fields unset, every detail block below is skipped.
			selectedTransfer = new TransferUserSelectionModel();
		}

		// Two-digit day, two-digit month and four-digit year, separated by dots.
		SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy", locale);
		// From Date
		if (!StringUtils.isNullOrEmpty(selectedTransfer.getFromDate())) {
			Date fromDate = sessionManager.parseDate(selectedTransfer.getFromDate());
			depDate.setText(fmt.format(fromDate));
		}

		// The outbound block needs both points and departure info. Otherwise its views keep their
		// layout text.
		if (selectedTransfer.getFromDestination() != null && selectedTransfer.getToDestination() != null
				&& selectedTransfer.getDepartureInfo() != null) {
			depFromPoint.setText(selectedTransfer.getFromDestination().getTransferName());
			depToPoint.setText(selectedTransfer.getToDestination().getTransferName());

			// In case of no return
			if (selectedTransfer.getToDate() == null)
				returnInfoLayout.setVisibility(View.GONE);

			// Point types are compared with AIRPORT.toString(). A non-airport origin hides its
			// flight row, and an airport origin shows the flight number and time from the
			// departure info.
			if (!selectedTransfer.getFromDestination().getTransferType()
					.equals(EnumTransferPointTypes.AIRPORT.toString()))
				depFromFlightInfo.setVisibility(View.GONE);
			else {
				depFromFlightNo.setText(selectedTransfer.getDepartureInfo().getDepFlightNo());
				depFromTime.setText(selectedTransfer.getDepartureInfo().getDepFromTime());
			}

			if (!selectedTransfer.getToDestination().getTransferType()
					.equals(EnumTransferPointTypes.AIRPORT.toString()))
				depToFlightInfo.setVisibility(View.GONE);
			else {
				depToFlightNo.setText(selectedTransfer.getDepartureInfo().getArrFlightNo());
				depToTime.setText(selectedTransfer.getDepartureInfo().getDepToTime());

			}

			// Pickup times are shown only when neither end is an airport. The return pickup also
			// needs a return date and arrival info.
			if (selectedTransfer.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()) ||
					selectedTransfer.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString())) {
				departurePickupLayout.setVisibility(View.GONE);
				returnPickupLayout.setVisibility(View.GONE);
			} else {
				departurePickupLayout.setVisibility(View.VISIBLE);
				pickupTimeDeparture.setText(selectedTransfer.getDepartureInfo().getStrPickupTime());
				if (selectedTransfer.getToDate() != null && selectedTransfer.getArrivalInfo() != null) {
					returnPickupLayout.setVisibility(View.VISIBLE);
					pickupTimeReturn.setText(selectedTransfer.getArrivalInfo().getStrPickupTime());
				}
			}
		}

		// The return leg runs backwards: it starts at the outbound destination and ends at the
		// outbound origin, so the two point names are swapped.
		if (selectedTransfer.getToDate() != null && selectedTransfer.getArrivalInfo() != null
				&& selectedTransfer.getFromDestination() != null && selectedTransfer.getToDestination() != null) {
			Date toDate = sessionManager.parseDate(selectedTransfer.getToDate());
			ariDate.setText(fmt.format(toDate));
			ariFromPoint.setText(selectedTransfer.getToDestination().getTransferName());
			ariToPoint.setText(selectedTransfer.getFromDestination().getTransferName());

			// The return leg starts at toDestination, so that point's type decides the return
			// "from" flight row.
			if (!selectedTransfer.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
				arrFromFlightInfo.setVisibility(View.GONE);
			else {
				ariFromFlightNo.setText(selectedTransfer.getArrivalInfo().getDepFlightNo());
				ariFromTime.setText(selectedTransfer.getArrivalInfo().getArrFromTime());
			}

			if (!selectedTransfer.getFromDestination().getTransferType()
					.equals(EnumTransferPointTypes.AIRPORT.toString()))
				arrToFlightInfo.setVisibility(View.GONE);
			else {
				ariToFlightNo.setText(selectedTransfer.getArrivalInfo().getArrFlightNo());
				ariToTime.setText(selectedTransfer.getArrivalInfo().getArrToTime());
			}
		}


		// The warning is shown when either end is an airport and a leg has neither flight number.
		// Either leg can turn it on, and nothing here hides it, so otherwise it keeps the layout's
		// visibility.
		if ((selectedTransfer.getFromDestination() != null && selectedTransfer.getFromDestination().getTransferType()
				.equals(EnumTransferPointTypes.AIRPORT.toString()))
				|| (selectedTransfer.getToDestination() != null && selectedTransfer.getToDestination().getTransferType()
				.equals(EnumTransferPointTypes.AIRPORT.toString()))) {
			if (selectedTransfer.getDepartureInfo() != null) {
				String depDepartureFlightNo = selectedTransfer.getDepartureInfo().getDepFlightNo();
				String depArrivalFlightNo = selectedTransfer.getDepartureInfo().getArrFlightNo();
				if (StringUtils.isNullOrEmpty(depDepartureFlightNo) && StringUtils.isNullOrEmpty(depArrivalFlightNo)) {
					warnFlightNoMessage.setVisibility(View.VISIBLE);
				}
			}

			if (selectedTransfer.getToDate() != null && selectedTransfer.getArrivalInfo() != null) {
				String returnDepartureFlightNo = selectedTransfer.getArrivalInfo().getDepFlightNo();
				String returnArrivalFlightNo = selectedTransfer.getArrivalInfo().getArrFlightNo();
				if (StringUtils.isNullOrEmpty(returnDepartureFlightNo)
						&& StringUtils.isNullOrEmpty(returnArrivalFlightNo)) {
					warnFlightNoMessage.setVisibility(View.VISIBLE);
				}
			}
		}

		TransferSearchDetail selectedTransferDetailItem = AppSession.getInstance().getTransferSearchDetail();
		if (selectedTransferDetailItem == null || selectedTransferDetailItem.getTransfer() == null) {
			// Falls back to the stored "TSD" copy when the session has no detail or the detail has
			// no transfer.
			Object obj = getObjectPreference(StorageKeys.TRANSFER_SEARCH_DETAIL, "TSD");
			if (obj != null)
				selectedTransferDetailItem = (TransferSearchDetail) obj;
		}
		if (selectedTransferDetailItem != null && selectedTransferDetailItem.getTransfer() != null) {
			// The type name is looked up through SelectionManager.getTransferTypeName from the
			// transfer type's string form.
			transferType.setText(transferManager.getTransferTypeName(getApplicationContext(), selectedTransferDetailItem.getTransfer()
					.getTransferType().toString()));
			vehicleType.setText(selectedTransferDetailItem.getTransfer().getVehicleCategory());
			providerName.setText(selectedTransferDetailItem.getTransfer().getProviderName());
		} else {
			transferInfoLayout.setVisibility(View.GONE);
		}

		findViewById(R.id.tv_buyFlight).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NavigationHelper.openFlightSearch(TransferReservationSuccessActivity.this);

				// Finishing after navigating keeps this screen from being returned to with back.
				finish();
			}
		});

		findViewById(R.id.tv_buyHotel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NavigationHelper.openHotelSearch(TransferReservationSuccessActivity.this);

				finish();
			}
		});

		findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NavigationHelper.goHome(TransferReservationSuccessActivity.this);
				finish();

			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_transfer_reservation_success;
	}

	@Override
	public String getScreenTitle() {
		return getResources().getString(R.string.app_name_cyneto);
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public void onBackPressed() {

		// Closes every activity in this task before going home, so back cannot lead to the booking
		// flow again.
		finishAffinity();

		NavigationHelper.goHome(this);
	}

	@Override
	public void onDestroy() {
		// Clears the stored ticket response before the base class's own teardown.
		putStringPreference("", "MTR");
		super.onDestroy();
	}

}
