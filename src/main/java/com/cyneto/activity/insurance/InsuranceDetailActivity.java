/*
 * Collects a travel insurance search into an InsuranceUserSelectionModel: destination country,
 * start and end dates, one to four passengers and, for cancellation cover, the trip amount. The
 * selection is shared through the InsuranceSelectionManager singleton and saved as a preference
 * under "I_DESTINATION". onCreate restores the saved selection, clears payment-related values and
 * fills in the country. onResume re-reads the selection from the store each time the screen
 * returns, redraws the dates and saves again. Continue validates the input, records the product
 * type and amount, clears the session passenger list and opens DetailAndPassengersInfoActivity.
 */
package com.cyneto.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarActivity;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.general.AddressModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.insuranceProducts.InsuranceProductModel;
import com.cyneto.service.models.insuranceProducts.PremiumsModel;
import com.cyneto.service.models.insuranceProducts.ProductType;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.core.managers.InsuranceSelectionManager;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InsuranceDetailActivity extends BaseActivity implements View.OnClickListener {

    public TextView startDateLabel, endDateLabel, checkinMonthLabel, checkinDayLabel, checkoutMonthLabel, checkoutDayLabel;
    public TextView countryNameView, countryTitleView;
    public Spinner passengerSpinner;
    public EditText travelAmountInput;
    public LinearLayout travelPriceLayout;
    /**
     * Built in onCreate with the activity's locale. They render the day number, month name and
     * weekday name shown on each date block.
     */
    public SimpleDateFormat dayFormat, monthFormat, weekdayFormat;
    public boolean isCancellation;
    public InsuranceUserSelectionModel selection;
    /**
     * A shared singleton. onResume replaces selection with the object it holds, so selection can
     * change identity between visits.
     */
    public InsuranceSelectionManager selectionStore = InsuranceSelectionManager.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Unlike the description screen, extras are not null-checked here, so the starting intent
        // must carry them.
        isCancellation = extras.getBoolean("cancellationInsurance", false);
        weekdayFormat = new SimpleDateFormat("EEEE", locale);
        monthFormat = new SimpleDateFormat("MMMM", locale);
        dayFormat = new SimpleDateFormat("dd", locale);
        // The order matters. Views must be bound before anything writes to them. loadSelection
        // must run before setupPassengerSpinner and the resets below, because both read and write
        // selection.
        bindViews();
        loadSelection();
        setupCurrency();
        setupPassengerSpinner();


        // Clears the preference values under these keys and zeroes the guarantee, search id and
        // paid amount, so values from an earlier pass through the flow are not carried forward.
        putStringPreference("", "CI");
        putBooleanPreference(false, "FDS");
        selection.setGuaranteeAmount(0.0);
        selection.setSearchGuid("");
        selection.setTotalPaidAmount(0.0);


        if (isCancellation) {
            getSupportActionBar().setTitle(getString(R.string.title_insurance_cancellation_travel));
        } else {
            // Standard cover hides the amount field; validateInput and Continue read that field
            // only for cancellation cover.
            travelPriceLayout.setVisibility(View.GONE);
            getSupportActionBar().setTitle(getString(R.string.title_insurance_standart_travel));
        }

        // A country already in the selection is kept. Otherwise preselectCountry tries to match
        // the address held by NavigationHelper.
        if (!StringUtils.isNullOrEmpty(selection.getTravelCountryCode())) {
            showCountry();
        } else {
            preselectCountry();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume this is the same object loadSelection placed in the store. On later
        // resumes it picks up whatever the store holds at that moment.
        selection = selectionStore.getSelection();
        setupDates();

        //Saving
        putObjectPreference(selection, "I_DESTINATION");
    }

    /**
     * Lists four entries, "1 …" to "4 …". The spinner position is the passenger count minus one,
     * so a saved count of 3 selects position 2, and a count of 0 or less selects position 0. Every
     * pick writes position + 1 back and saves the selection.
     */
    public final void setupPassengerSpinner() {
        int passengerCount = 4;
        final List<String> numCapacities = new ArrayList<>();

        for (int i = 0; i < passengerCount; i++) {
            numCapacities.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_passengers)));
        }

        ArrayAdapter<String> spinnerData = new ArrayAdapter<>(this, R.layout.spinner_class_item, numCapacities);
        spinnerData.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        passengerSpinner.setAdapter(spinnerData);
        passengerSpinner.setSelection(selection.getNumberOfPassenger() > 0 ? selection.getNumberOfPassenger() - 1 : 0);
        passengerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selection.setNumberOfPassenger(position + 1);
                putObjectPreference(selection, "I_DESTINATION");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A saved start date earlier than today is moved up to today. Today is formatted and reparsed
     * through sessionManager, so it compares at the same precision as a parsed stored date. An end
     * date earlier than the start is replaced by start plus seven days, and a missing end becomes
     * today plus seven. For example, with start and end both saved as yesterday, the start shows
     * today and the end is set seven days later.
     */
    public final void setupDates() {
        Date startDate=null;

        if (!StringUtils.isNullOrEmpty(selection.getStartDate())) {
            Date minStartDate = sessionManager.parseDate(sessionManager.formatDate(new Date()));
            startDate = sessionManager.parseDate(selection.getStartDate());

            if (startDate.before(minStartDate)) {
                startDate = minStartDate;
                showStartDate(minStartDate);
            } else {
                showStartDate(startDate);
            }

        } else {
            showStartDate(new Date());
        }

        if (!StringUtils.isNullOrEmpty(selection.getEndDate())) {
            Date endDate = sessionManager.parseDate(selection.getEndDate());
            // startDate is null when no start was saved, so the saved end is then shown without
            // comparison.
            if (startDate != null && endDate.before(startDate)) {
                setDefaultEndDate(startDate);
            } else {
                endDateLabel.setText(dayFormat.format(endDate));
                checkoutMonthLabel.setText(monthFormat.format(endDate));
                checkoutDayLabel.setText(weekdayFormat.format(endDate));
            }
        } else {
            setDefaultEndDate(new Date());
        }
    }

    public final void showStartDate(Date date) {
        startDateLabel.setText(dayFormat.format(date));
        checkinMonthLabel.setText(monthFormat.format(date));
        checkinDayLabel.setText(weekdayFormat.format(date));
        // Writes the shown date back into selection, which is how a clamped start date replaces
        // the stored one.
        selection.setStartDate(sessionManager.formatDate(date));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the country picker launched from onClick; its result carries the code
        // and display name.
        if (resultCode == RESULT_OK && requestCode==1) {
            selection.setTravelCountryCode(data.getStringExtra("code"));
            selection.setTravelCountryName(data.getStringExtra("country"));

            showCountry();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_startDate:
                openCalendar(true);
                break;

            case R.id.ll_endDate:
                openCalendar(false);
                break;

            case R.id.btn_continue:

                if (validateInput()) {
                    selection.setProductType(isCancellation ? ProductType.CANCEL : ProductType.TRAVEL);

                    if (isCancellation) {
                        selection.setGuaranteeAmount(Double.parseDouble(travelAmountInput.getText().toString()));
                    }

                    // Passengers are cleared and the selection is stored and saved before
                    // navigating, so the next screen starts from this selection with an empty
                    // passenger list.
                    sessionManager.getPassengers().clear();
                    selectionStore.setSelection(selection);

                    putObjectPreference(selection, "I_DESTINATION");

                    Intent intent = new Intent(InsuranceDetailActivity.this, DetailAndPassengersInfoActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_travelCountry:
                Intent intent = new Intent(this, CountriesActivity.class);
                intent.putExtra("showPhoneCode", false);
                startActivityForResult(intent, 1);
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in this order, and each failure shows an alert and returns false. First a country
     * must be chosen. For cancellation cover, the amount must then be non-empty and non-zero and
     * must not exceed the highest priceLimit among the product's premiums. With limits 500, 1000
     * and 2000, an input of 2500 is rejected and the message shows "2000" with the first premium's
     * currency. With no premiums there is no upper bound.
     */
    public final boolean validateInput() {

        if (StringUtils.isNullOrEmpty(selection.getTravelCountryCode())) {
            showAlert(getString(R.string.warning_select_travel_country), false);
            return false;
        }

        if (isCancellation) {

            if (StringUtils.isNullOrEmpty(travelAmountInput.getText().toString()) || Integer.parseInt(travelAmountInput.getText().toString()) == 0) {
                showAlert(getString(R.string.warning_empty_travel_amount), false);
                return false;
            }

            InsuranceProductModel selectedProduct = AppSession.getInstance().getSelectedInsuranceProduct();

            if (selectedProduct.getPremiums() != null && selectedProduct.getPremiums().size() > 0) {

                double maxValue = 0;

                for (PremiumsModel model : selectedProduct.getPremiums()) {

                    if (maxValue < model.getPriceLimit()) {
                        maxValue = model.getPriceLimit();
                    }
                }


                if (Double.parseDouble(travelAmountInput.getText().toString()) > maxValue) {
                    // The int cast drops any fraction, so a limit of 2000.9 is shown as 2000.
                    String travelAmountLimit = String.format("%s %s", String.valueOf((int) maxValue), selectedProduct.getPremiums().get(0).getCurrency());
                    showAlert(getString(R.string.warning_insurance_travel_amount_limit, travelAmountLimit), false);
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Compares every country code with the address's code, and each match sets and shows the
     * country. With a null or empty country list nothing changes. address must be non-null
     * whenever countries exist.
     */
    public final void preselectCountry() {
        List<CountryModel> countries = AppSession.getInstance().getCountries();
        AddressModel address = NavigationHelper.getInstance().getAddress();

        if (countries != null && countries.size() > 0) {

            for (int i = 0; i < countries.size(); i++) {

                if (countries.get(i).getCode().equals(address.getCountryCode())) {
                    selection.setTravelCountryCode(countries.get(i).getCode());
                    selection.setTravelCountryName(countries.get(i).getCountry());
                    showCountry();

                }
            }
        }
    }

    /**
     * A saved preference takes priority and is pushed into the store so onResume reads the same
     * object. Otherwise the store's current selection is used.
     */
    public final void loadSelection() {
        InsuranceUserSelectionModel temp = (InsuranceUserSelectionModel) getObjectPreference(StorageKeys.INSURANCE_SELECTION, "I_DESTINATION");

        if (temp != null) {
            selection = temp;
            selectionStore.setSelection(temp);
        } else {
            selection = selectionStore.getSelection();
        }
    }

    /**
     * The four clickable areas all route to onClick, which dispatches by view id.
     */
    public final void bindViews() {

        travelAmountInput = findViewById(R.id.et_travelAmount);
        travelPriceLayout = findViewById(R.id.ll_travelPrice);

        countryNameView = findViewById(R.id.tv_countryName);
        countryTitleView = findViewById(R.id.tv_countryTitle);

        startDateLabel = findViewById(R.id.tv_lblStartDate);
        checkinMonthLabel = findViewById(R.id.tv_lblCheckinMonth);
        checkinDayLabel = findViewById(R.id.tv_lblCheckinDay);

        endDateLabel = findViewById(R.id.tv_lblEndDate);
        checkoutMonthLabel = findViewById(R.id.tv_lblCheckoutMonth);
        checkoutDayLabel = findViewById(R.id.tv_lblCheckoutDay);

        passengerSpinner = findViewById(R.id.spinnerPassengers);

        this.findViewById(R.id.ll_travelCountry).setOnClickListener(this);
        this.findViewById(R.id.btn_continue).setOnClickListener(this);
        this.findViewById(R.id.ll_startDate).setOnClickListener(this);
        this.findViewById(R.id.ll_endDate).setOnClickListener(this);
    }

    public final void showCountry() {

        countryNameView.setText(selection.getTravelCountryName());
        countryNameView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_cyneto_color2));
        countryTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * The currency label and icon are fixed to TL whatever the product's premiums use.
     */
    public final void setupCurrency() {

        TextView tv_currency = findViewById(R.id.tv_insuranceCurrency);
        ImageView iv_currency = findViewById(R.id.iv_currency);

        //Default Tl
        tv_currency.setText("TL");
        iv_currency.setImageResource(R.drawable.ic_tl_grey);
    }

    /**
     * Starts the calendar without requesting a result. It passes which end is being edited and the
     * current stored date strings; new dates are picked up through the store in onResume.
     */
    public final void openCalendar(boolean isFrom) {

        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtra("isFrom", isFrom);
        intent.putExtra("fromDate", selection.getStartDate());
        intent.putExtra("toDate", selection.getEndDate());
        startActivity(intent);
    }

    /**
     * Adds seven calendar days, with Calendar.add handling month and year rollover, so 28 January
     * gives 4 February. It then displays the date and stores it as the selection's end date.
     */
    public final void setDefaultEndDate(Date startDate) {

        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        c.add(Calendar.DATE, 7);
        Date date = c.getTime();

        endDateLabel.setText(dayFormat.format(date));
        checkoutMonthLabel.setText(monthFormat.format(date));
        checkoutDayLabel.setText(weekdayFormat.format(date));

        selection.setEndDate(sessionManager.formatDate(date));
    }
}
