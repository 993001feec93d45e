/*
 * Collects passport number, expiry date and issuing country for each passenger of the flight held
 * by FlightBookingManager. It shows one list row per passenger and checks the entries against
 * restrictions chosen by person type before moving on to payment. onCreate fills the passengers
 * list. The row listeners, the date picker listener and the country screen result all write back
 * into that list, using selectedPassengerIndex (taken from the view id a row stamps on its field)
 * to pick the passenger. The continue button runs validatePassengers, then savePassengerData, then
 * proceedToPaymentFlow, and stops at the first failed check.
 */
package com.cyneto.activity.passengersinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.common.ui.dialogs.BirthdatePickerDialog;
import app.common.ui.watchers.EditTextWatcher;

import com.cyneto.R;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.orders.OrdersPassengers;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PassengersInfoReservationDetailActivity extends BaseActivity {

    /**
     * The list itself is a new ArrayList, but its OrdersPassengers objects are the same ones held
     * by the selected order, so every setter called here also changes that order's passengers.
     */
    public List<OrdersPassengers> passengers = new ArrayList<>();
    public PassengersAdapter passengerAdapter;
    /**
     * Set by a row's click, key or check listener just before the date picker or country screen
     * opens, and read again when that dialog or screen reports back; it starts at 0.
     */
    public int selectedPassengerIndex;
    /**
     * Assigned in onCreate only when an order with passengers exists; findFieldRestriction and
     * findPersonFieldRestriction iterate it directly, so it must be non-null before any lookup.
     */
    public List<PersonFieldRestriction> fieldRestrictions;

    /**
     * The picker's month is zero-based, hence the +1: choosing 5 March 2030 gives monthOfYear 2
     * and the string "5/3/2030", which is then reparsed with the matching "d/M/yyyy" pattern.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), Integer.toString(monthOfYear + 1), Integer.toString(year));
        SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", locale);
        Date parsedDate = null;
        Date cuDate = null;
        try {
            parsedDate = dateFormat.parse(date);
            // The chosen date is rewritten in the session's own format and parsed back. That
            // stored string is what later reaches the row and savePassengerData.
            date = sessionManager.formatDate(parsedDate);
            parsedDate = sessionManager.parseDate(date);
            // Today is sent through the same format and parse as the chosen date, so both are
            // compared at the same precision.
            cuDate = sessionManager.parseDate(sessionManager.formatDate(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // before() is strict, so a date equal to today is accepted. If any parse failed, one date
        // stays null and the check is skipped.
        if (parsedDate != null && cuDate != null && parsedDate.before(cuDate)) {
            showAlert(getResources().getString(R.string.error_passport_date_should_not_before_today), false);
        } else {
            passengers.get(selectedPassengerIndex).setPassportEndDate(date);
            refreshAdapter();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openCountrySelection uses. A null intent leaves the passenger
        // unchanged. The code and the display name are both stored, so the row can show the name
        // without a lookup.
        if (data != null && requestCode == 1) {
            passengers.get(selectedPassengerIndex).setPassportIssueCountry(data.getStringExtra("code"));
            passengers.get(selectedPassengerIndex).setPassportIssueCountryName(data.getStringExtra("country"));
            refreshAdapter();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no order or no passenger list, no adapter is created and the list stays empty.
        // validatePassengers then returns true, and proceedToPaymentFlow returns early if the
        // order is null.
        OrdersFlights order = FlightBookingManager.getInstance().getSelectedFlight();
        if (order != null && order.getPassengers() != null) {
            fieldRestrictions = order.getFieldRestrictions();
            passengers.addAll(new ArrayList<>(order.getPassengers()));
            ListView listView = findViewById(R.id.lv_passengersInfo);
            passengerAdapter = new PassengersAdapter();
            listView.setOnTouchListener(hideKeyboardListener);
            listView.setAdapter(passengerAdapter);
        }

        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (validatePassengers()) {
                savePassengerData();
                proceedToPaymentFlow();
            }
        });

        // The keyboard starts hidden and the window pans instead of resizing.
        // PassportNoFocusListener switches the state to visible once a passport number field gains
        // focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_person_info);
    }

    /**
     * Person types with no restriction set are skipped, and only mandatory fields are checked. The
     * method returns on the first failure, which validateField has already reported with an alert,
     * so at most one alert shows per press.
     */
    public final boolean validatePassengers() {
        for (OrdersPassengers passenger : passengers) {
            PersonFieldRestriction rest = findPersonFieldRestriction(passenger.getPersonType());
            if (rest != null) {
                for (FieldRestriction field : rest.getFieldRestrictions()) {
                    if (field.isMandatory() && !validateField(passenger, field)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public final void refreshAdapter() {
        // passengerAdapter is null when onCreate found no order.
        if (passengerAdapter != null) {
            passengerAdapter.notifyDataSetChanged();
        }
    }

    public final void openCountrySelection() {
        Intent intent = new Intent(this, CountriesActivity.class);
        intent.putExtra("showPhoneCode", false);
        // The request code 1 here must match the one tested in onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the expiry picker for passengers.get(selectedPassengerIndex). The index must be set
     * first, which every caller in the adapter does from the view id.
     */
    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dd = new SimpleDateFormat("dd", locale);
        SimpleDateFormat yyyy = new SimpleDateFormat("yyyy", locale);
        SimpleDateFormat MM = new SimpleDateFormat("MM", locale);

        int year;
        int month;
        int day;

        // Start from the saved expiry date if there is one, otherwise from today
        if (passengers.get(selectedPassengerIndex) != null && !StringUtils.isNullOrEmpty(passengers.get(selectedPassengerIndex).getPassportEndDate())) {
            Date savedDate = sessionManager.parseDate(passengers.get(selectedPassengerIndex).getPassportEndDate());
            if (savedDate != null) {
                year = Integer.parseInt(yyyy.format(savedDate));
                // "MM" gives a one-based month, while the picker wants zero-based. A saved March
                // date formats as "03" and becomes 2.
                month = Integer.parseInt(MM.format(savedDate)) - 1;
                day = Integer.parseInt(dd.format(savedDate));
            } else {
                // The saved string could not be parsed, so the picker falls back to today, as it
                // does when nothing was saved.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        new BirthdatePickerDialog(this, dateSetListener, year, month, day).show();
    }

    public final void proceedToPaymentFlow() {
        OrdersFlights selectedFlight = FlightBookingManager.getInstance().getSelectedFlight();
        if (selectedFlight == null) {
            return;
        }
        PaymentAmountModel paymentAmountModel = AppSession.getInstance().getPaymentAmount();
        // The total paid is the order amount minus its discount. For example, 500 with a 50
        // discount stores 450 before the payment screen opens.
        paymentAmountModel.setTotalPaidAmount(selectedFlight.getAmount() - selectedFlight.getDiscountAmount());
        sessionManager.savePaymentAmount(getApplicationContext(), paymentAmountModel);
        sessionManager.openPayment(this, "");
    }

    /**
     * Only people id, passport number, expiry date and issuing country code are carried into each
     * PassengerModel. The issuing country is stored as the citizenship code.
     */
    public final void savePassengerData() {
        List<PassengerModel> passengerInfoList = new ArrayList<>();
        for (OrdersPassengers passenger : passengers) {
            PassengerModel model = new PassengerModel();
            model.setPeopleId(passenger.getPeopleId());
            model.setPassportNo(passenger.getPassportNo());
            model.setPassportEndDate(passenger.getPassportEndDate());
            model.setPassportCitizenshipCountryCode(passenger.getPassportIssueCountry());
            passengerInfoList.add(model);
        }
        // The session list is emptied before the new list is set, and the result is then persisted
        // under the "P_INFO" key.
        sessionManager.getPassengers().clear();
        sessionManager.setPassengers(passengerInfoList);
        new CustomSecurePreferences(getApplicationContext()).storeUserData(sessionManager.getPassengers(), "P_INFO");
    }

    /**
     * Matches the person type first, then the field name, both ignoring case. If several entries
     * share a type, the search goes on into later ones until the field is found. It returns null
     * when nothing matches, which getView treats as a hidden field.
     */
    public final FieldRestriction findFieldRestriction(String personType, String key) {
        for (PersonFieldRestriction rest : this.fieldRestrictions) {
            if (rest.getType().equalsIgnoreCase(personType)) {
                for (FieldRestriction field : rest.getFieldRestrictions()) {
                    if (field.getFieldName().equalsIgnoreCase(key)) {
                        return field;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose type matches, ignoring case, or null, in which case the
     * passenger is not validated at all.
     */
    public final PersonFieldRestriction findPersonFieldRestriction(String personType) {
        for (PersonFieldRestriction rest : this.fieldRestrictions) {
            if (rest.getType().equalsIgnoreCase(personType)) {
                return rest;
            }
        }
        return null;
    }

    public final boolean validateField(OrdersPassengers passenger, FieldRestriction fieldRestriction) {
        // Unlike the lookups, the field name is compared exactly here. Any other name, including
        // noPassportExpireDate, falls through and counts as valid.
        switch (fieldRestriction.getFieldName()) {
            case "passportNo":
                // An empty number always fails. When maxValue is non-zero, the length must also
                // lie in [min, max] inclusive: with 6 and 9, "12345" fails and "123456789" passes.
                // A maxValue of 0 only demands a non-empty number.
                if (StringUtils.isNullOrEmpty(passenger.getPassportNo()) ||
                        (fieldRestriction.getMaxValue() != 0
                                && (passenger.getPassportNo().length() < fieldRestriction.getMinValue() || passenger.getPassportNo().length() > fieldRestriction.getMaxValue()))) {
                    showAlert(getString(R.string.error_mandatory_field_minmax_required,
                            getString(R.string.title_passport_no),
                            String.valueOf(fieldRestriction.getMinValue()),
                            String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
                break;
            case "passportExpireDate":
                // Ticking the no-expiry box makes an empty expiry date acceptable.
                if (!passenger.isNoExpiryDate() && StringUtils.isNullOrEmpty(passenger.getPassportEndDate())) {
                    showAlert(getString(R.string.error_mandatory_field_empty,
                            getString(R.string.title_passport_expire_date)), false);
                    return false;
                }
                break;
            case "passportNationality":
                // Only the country code is checked; the display name may be empty.
                if (StringUtils.isNullOrEmpty(passenger.getPassportIssueCountry())) {
                    showAlert(getString(R.string.error_mandatory_field_empty,
                            getString(R.string.title_passport_nationality)), false);
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passengersinfo_reservation_detail;
    }

    /**
     * Caches the views of one recycled row. passportNoWatcher is kept so the previous watcher can
     * be removed when the row is bound to another passenger.
     */
    public static class ViewHolder {
        public TextView passengerLabel;
        public TextInputEditText passportNoField;
        public TextInputEditText nameSurnameField;
        public TextInputEditText passportExpireDateField;
        public TextInputEditText passportNationalityField;
        public TextInputLayout passportNoLayout;
        public TextInputLayout expireDateLayout;
        public TextInputLayout passportNationalityLayout;
        public AppCompatCheckBox noExpireDateCheckBox;
        public EditTextWatcher passportNoWatcher;
    }

    public class PassengersAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public PassengersAdapter() {
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return passengers.size();
        }

        @Override
        public Object getItem(int position) {
            return passengers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain positions, matching the ids stamped on the row's fields.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A row is inflated only when no recycled view is offered; otherwise its holder comes
            // back from the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.listitem_passengersinfo_reservation_detail, parent, false);
                holder.passengerLabel = view.findViewById(R.id.tv_lblpassanger);
                holder.nameSurnameField = view.findViewById(R.id.et_nameSurname);
                holder.passportNoField = view.findViewById(R.id.et_passportNo);
                holder.passportExpireDateField = view.findViewById(R.id.et_passportExpireDate);
                holder.passportNationalityField = view.findViewById(R.id.et_passportNationality);
                holder.noExpireDateCheckBox = view.findViewById(R.id.cb_noExpireDate);
                holder.passportNoLayout = view.findViewById(R.id.input_layout_passportNo);
                holder.expireDateLayout = view.findViewById(R.id.input_layout_expireDate);
                holder.passportNationalityLayout = view.findViewById(R.id.input_layout_passportNationality);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            OrdersPassengers passenger = passengers.get(position);
            if (passenger != null) {
                // Row 0 of an adult, for example, reads "1. " followed by the passenger title and
                // the translated type in brackets.
                holder.passengerLabel.setText(String.format("%s. %s (%s)",
                        String.valueOf(position + 1),
                        getResources().getString(R.string.title_general_passenger),
                        StringTitleUtils.getPassengerType(getApplicationContext(), passenger.getPersonType())));
                holder.nameSurnameField.setText(String.format("%s %s", passenger.getName(), passenger.getSurname()));

                // Each field keeps its row position as view id so listeners know which passenger to update
                FieldRestriction fieldRest = findFieldRestriction(passenger.getPersonType(), EnumFieldRestrictions.passportNo.toString());
                if (fieldRest != null && fieldRest.isVisibility()) {
                    // The id must be set before setText below. The watcher left from an earlier
                    // bind is still attached then and writes the text to passengers.get(getId()),
                    // which now points at this row's own passenger.
                    holder.passportNoField.setId(position);
                    holder.passportNoField.setOnFocusChangeListener(new PassportNoFocusListener());
                    // A non-zero max value also limits how many characters can be typed.
                    holder.passportNoField.setFilters(fieldRest.getMaxValue() != 0
                            ? new InputFilter[]{new InputFilter.LengthFilter(fieldRest.getMaxValue())}
                            : new InputFilter[0]);
                    holder.passportNoField.setText(passenger.getPassportNo() != null ? passenger.getPassportNo() : "");
                    holder.passportNoField.setVisibility(View.VISIBLE);
                    String passportLabel = getString(R.string.title_passport_no);
                    holder.passportNoLayout.setHint(fieldRest.isMandatory() ? passportLabel + " *" : passportLabel);
                    // Without removing the old watcher, every rebind would add another one, and
                    // each would write on every keystroke.
                    if (holder.passportNoWatcher != null) {
                        holder.passportNoField.removeTextChangedListener(holder.passportNoWatcher);
                    }
                    holder.passportNoWatcher = new EditTextWatcher(holder.passportNoField) {
                        @Override
                        public void afterTextChanged(Editable s) {
                            // The passenger is found from the field's id when the text changes,
                            // not from the position captured at bind time, so a recycled row
                            // updates the passenger it now shows.
                            passengers.get(holder.passportNoField.getId()).setPassportNo(getTrimmedText(editText));
                        }
                    };
                    holder.passportNoField.addTextChangedListener(holder.passportNoWatcher);
                    // Enter on the passport number moves on to the expiry date picker
                    holder.passportNoField.setOnKeyListener((v, keyCode, event) -> {
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            holder.passportNoField.clearFocus();
                            // The view id is this row's position, so the picker opens on this
                            // passenger's saved date.
                            selectedPassengerIndex = v.getId();
                            showDatePicker();
                            return true;
                        }
                        return false;
                    });
                } else {
                    holder.passportNoField.setVisibility(View.GONE);
                }

                fieldRest = findFieldRestriction(passenger.getPersonType(), EnumFieldRestrictions.passportExpireDate.toString());
                if (fieldRest != null && fieldRest.isVisibility()) {
                    holder.passportExpireDateField.setId(position);
                    String expireLabel = getString(R.string.title_passport_expire_date);
                    // The star is dropped while the no-expiry box is ticked, matching
                    // validateField, which then accepts an empty date.
                    holder.expireDateLayout.setHint(fieldRest.isMandatory() && !passenger.isNoExpiryDate() ? expireLabel + " *" : expireLabel);
                    holder.passportExpireDateField.setText(passenger.getPassportEndDate() != null ? passenger.getPassportEndDate() : "");
                    holder.passportExpireDateField.setVisibility(View.VISIBLE);
                    // The field only opens the picker on click; text reaches the passenger through
                    // dateSetListener.
                    holder.passportExpireDateField.setOnClickListener(v -> {
                        selectedPassengerIndex = v.getId();
                        showDatePicker();
                    });
                } else {
                    holder.passportExpireDateField.setVisibility(View.GONE);
                }

                fieldRest = findFieldRestriction(passenger.getPersonType(), EnumFieldRestrictions.noPassportExpireDate.toString());
                if (fieldRest != null && fieldRest.isVisibility()) {
                    // As with the passport number, the id is set before setChecked, so a listener
                    // left from an earlier bind that fires here updates this row's passenger.
                    holder.noExpireDateCheckBox.setId(position);
                    holder.noExpireDateCheckBox.setVisibility(View.VISIBLE);
                    holder.noExpireDateCheckBox.setChecked(passenger.isNoExpiryDate());
                    holder.noExpireDateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        passengers.get(holder.noExpireDateCheckBox.getId()).setNoExpiryDate(isChecked);
                        // Rebinding redraws the expiry hint, so its star follows the box.
                        refreshAdapter();
                    });
                } else {
                    holder.noExpireDateCheckBox.setVisibility(View.GONE);
                }

                fieldRest = findFieldRestriction(passenger.getPersonType(), EnumFieldRestrictions.passportNationality.toString());
                if (fieldRest != null && fieldRest.isVisibility()) {
                    holder.passportNationalityField.setId(position);
                    // Prefers the stored name, then a lookup by code, then an empty field. A code
                    // with no matching country also shows empty.
                    if (!StringUtils.isNullOrEmpty(passenger.getPassportIssueCountryName())) {
                        holder.passportNationalityField.setText(passenger.getPassportIssueCountryName());
                    } else if (!StringUtils.isNullOrEmpty(passenger.getPassportIssueCountry())) {
                        CountryModel cm = sessionManager.findCountry(passenger.getPassportIssueCountry(), null);
                        holder.passportNationalityField.setText(cm != null ? cm.getCountry() : "");
                    } else {
                        holder.passportNationalityField.setText("");
                    }
                    holder.passportNationalityField.setVisibility(View.VISIBLE);
                    String nationalityLabel = getString(R.string.title_passport_nationality);
                    holder.passportNationalityLayout.setHint(fieldRest.isMandatory() ? nationalityLabel + " *" : nationalityLabel);
                    // The country screen's result comes back through onActivityResult, which uses
                    // the index set here.
                    holder.passportNationalityField.setOnClickListener(v -> {
                        selectedPassengerIndex = v.getId();
                        openCountrySelection();
                    });
                } else {
                    holder.passportNationalityField.setVisibility(View.GONE);
                }
            }
            return view;
        }

        /**
         * Only ever switches the keyboard to visible on focus; losing focus leaves the mode as it
         * is.
         */
        public class PassportNoFocusListener implements View.OnFocusChangeListener {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }
        }
    }
}
