/*
 * Shows and edits the stored user's profile: a form filled from the saved user model, pickers for
 * dates, gender, city and countries, and an editable list of mile cards. onCreate binds the views,
 * loads the stored user, fills the form through populateForm and, when a country id is stored,
 * requests that country's cities. Country, phone-code, passport-nationality and airline choices
 * come back through onActivityResult under request codes 1 to 4. On update, validateForm checks
 * the fields, submitProfile writes them into userModel and saves it, and updateProfile sends them
 * as JSON built by buildProfileJson. The server's reply is then copied back into the model by
 * applyUserModel.
 */
package com.cyneto.activity.myprofile;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cyneto.R;
import com.cyneto.activity.airlines.AirlineSearchActivity;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.cyneto.service.models.isProfileUpdated.WsUserModel;
import com.cyneto.service.models.loginRegister.AuthenticateResponse;
import com.cyneto.service.models.loginRegister.UserMileCardModel;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;

import app.core.managers.AppSession;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.CitiesRequest;
import app.common.ui.dialogs.BirthdatePickerDialog;
import app.common.ui.watchers.EditTextWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

    private TextInputEditText genderEditText;
    private TextInputEditText emailEditText;
    private TextInputEditText nameEditText;
    private TextInputEditText surnameEditText;
    private TextInputEditText birthDateEditText;
    private TextInputEditText phoneCodeEditText;
    private TextInputEditText phoneEditText;
    private TextInputEditText countryEditText;
    private TextInputEditText cityEditText;
    private TextInputEditText tcNoEditText;
    private TextInputEditText addressEditText;
    private TextInputEditText passNoEditText;
    private TextInputEditText passExpireEditText;
    private TextInputEditText passNationalityEditText;
    private ImageView countryFlag;
    private SwitchCompat autoFillSwitch;
    private SwitchCompat subscriptionSwitch;
    /**
     * Calling code without the plus sign, such as "90". It is prefixed to the local number in the
     * request, stripped from stored numbers in normalizePhone, and decides the phone length rules.
     */
    private String phoneCode;
    /**
     * Passed to the flag lookup and sent as "gsmCountry". setCountryPhone always sets it together
     * with phoneCode.
     */
    private String countryCode;
    private RecyclerView milesRecyclerView;
    private MilesAdapter milesAdapter;
    /**
     * Shared by the adapter rows, the airline result in onActivityResult and buildProfileJson. Row
     * edits write straight into these objects, so the request sends whatever the rows currently
     * hold.
     */
    private List<UserMileCardModel> miles = new ArrayList<>();
    private CustomUserModel userModel;
    private CustomSecurePreferences securePreferences;
    /**
     * Birth and passport-expiry parts are kept in the form DatePicker expects, with a zero-based
     * month (January is 0).
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    private int passExpireYear;
    private int passExpireMonth;
    private int passExpireDay;

    /**
     * cities and cityNames are parallel lists: the index picked in the city dialog selects the
     * name from one and the id from the other. cityNames stays null when no cities are loaded,
     * which disables the city dialog.
     */
    private List<CitiesModel> cities;
    private ArrayList<String> cityNames;
    /**
     * Zero means no country or city is chosen; a zero cityId is left out of the request.
     */
    private int countryId;
    private int cityId;
    private String genderCode;
    private String passCitizenshipCode;
    /**
     * 0 for male and 1 for female, matching the order of getGenderOptions. It preselects the row
     * when the gender dialog opens.
     */
    private int genderIndex;
    /**
     * Row of the mile card whose airline field was last tapped. The airline result for request
     * code 4 is written into this row.
     */
    private int milePosition;
    /**
     * Used only to split a parsed date into year, month and day when preparing a picker.
     */
    private SimpleDateFormat yearFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;
    private DatePickerDialog.OnDateSetListener birthDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Rebuilds the picked day as text so it can go through the app's own date format. The
            // picker month is zero-based, so year 2000, month 0, day 5 becomes "5/1/2000".
            String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), String.valueOf(monthOfYear + 1),
                    String.valueOf(year));
            SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", locale);
            try {
                Date dateFormatted = sdf.parse(date);
                date = sessionManager.formatDate(dateFormatted);
                // The picked day and today both go through sessionManager's format and parse, so
                // they are compared in the same form. Because before() is strict, a birth date is
                // set only when it is earlier than today; otherwise the field keeps its text and
                // no message is shown.
                Date selectedDate = sessionManager.parseDate(date);
                Date today = sessionManager.parseDate(sessionManager.formatDate(new Date()));
                // Only dates in the past are accepted as birth date
                if (selectedDate.before(today)) {
                    birthDateEditText.setText(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    private DatePickerDialog.OnDateSetListener passExpireDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {

            String date = String.format("%s/%s/%s", String.valueOf(day), String.valueOf(month + 1),
                    String.valueOf(year));
            SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", locale);
            try {
                Date dateFormatted = sdf.parse(date);
                date = sessionManager.formatDate(dateFormatted);
                Date selectedDate = sessionManager.parseDate(date);
                Date today = sessionManager.parseDate(sessionManager.formatDate(new Date()));
                // Unlike the birth date, a past expiry date gets an alert and leaves the field as
                // it was, while today or a later day is accepted.
                if (selectedDate.before(today)) {
                    showAlert(getResources().getString(R.string.error_passport_date_should_not_before_today), false);
                } else {
                    passExpireEditText.setText(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    private void loadCities() {

        // Reads the city list that the city request left in AppSession. Names are copied in the
        // same order so that positions in the dialog match entries in cities.
        cities = AppSession.getInstance().getCities();
        cityNames = null;
        if (cities != null && cities.size() > 0) {
            cityNames = new ArrayList<>();
            for (CitiesModel model : cities) {
                cityNames.add(model.getCityName());
            }
        }

    }

    private void loadMiles() {

        // Adds to whatever miles already holds, without clearing it. populateForm, its only
        // caller, runs once from onCreate.
        List<UserMileCardModel> userMiles = userModel.getMilesList();
        SiteSpecificParamsResult siteSpecificParams = AppSession.getInstance().getSiteSpecificParams();
        if (userMiles !=null && userMiles.size() > 0) {
            miles.addAll(userMiles);
        } else if (siteSpecificParams != null && siteSpecificParams.getDefaultMiles() != null) {
            List<UserMileCardModel> defaultMiles = new ArrayList<>();
            for (UserMileCardModel item : siteSpecificParams.getDefaultMiles()) {
                UserMileCardModel model = new UserMileCardModel();
                model.setUserRegisterId(item.getUserRegisterId());
                model.setDescription(item.getDescription());
                model.setAirlineCode(item.getAirlineCode());
                model.setAirlineName(item.getAirlineName());
                model.setUserCrmPersonId(item.getUserCrmPersonId());
                model.setMileCampaignName(item.getMileCampaignName());
                model.setMileCardNo(item.getMileCardNo());
                defaultMiles.add(model);
            }
            miles.addAll(defaultMiles);
        }

        // milesRecyclerView must already be bound, which bindViews does before populateForm runs.
        refreshMilesList();

    }

    /**
     * The first call creates the adapter and attaches it to the RecyclerView. Later calls only
     * call notifyDataSetChanged() on the existing adapter.
     */
    private void refreshMilesList() {

        if (milesAdapter == null) {

            milesAdapter = new MilesAdapter();
            milesRecyclerView.setAdapter(milesAdapter);

        } else {

            milesAdapter.notifyDataSetChanged();

        }

    }

    private void loadCitiesByCountry() {

        // The tag "GET_CITIES" is the one cancelled in onDestroy, so a pending city request is
        // dropped when the screen closes.
        showCancellableProgress("GET_CITIES", false);

        // The country id is sent as a query fragment, for example "&countryId=212". The activity
        // itself is passed to the request.
        CitiesRequest request = new CitiesRequest(getApplicationContext(), "&countryId=" + countryId, null,
                this, null);

        request.execute();

    }

    private void updateProfile() {

        showCancellableProgress("UPDATE_USER_PROFILE", false);

        // The whole profile goes as one URL-encoded JSON string in the "params" parameter, next to
        // the currency.
        String url = "currency=" + getCurrency() + "&params=" + StringUtils.encodeUrl(buildProfileJson().toString());
        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.updateUserProfile(url, new Response.Listener<AuthenticateResponse>() {
            @Override
            public void onResponse(AuthenticateResponse authenticateResponse) {

                dismissProgress();

                // The secure check is stored whenever a response arrives, even one that carries an
                // error.
                if (authenticateResponse != null) {
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(),
                            authenticateResponse.getSecureCheck());
                }

                // A result means the update succeeded: the reply is copied into userModel and
                // saved. An error object is shown through showError, and a response with neither
                // gets the generic message.
                if (authenticateResponse != null && authenticateResponse.getResult() != null) {
                    showAlert(getResources().getString(R.string.msg_your_information_is_updated), false);
                    applyUserModel(authenticateResponse.getResult());
                } else if (authenticateResponse != null && authenticateResponse.getError() != null) {
                    showError(authenticateResponse.getError(), false, true);
                } else {
                    showAlert(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                dismissProgress();

                // With a null error only the progress is dismissed and nothing is shown.
                if (volleyError != null) {
                    String errorMessage = VolleyErrorMapper.getErrorMessage(volleyError, getApplicationContext());
                    showAlert(errorMessage, false);
                }

            }
        });

    }

    /**
     * Copies the server's user into userModel and saves it. Server dates come as "dd/MM/yyyy
     * HH:mm" and are rewritten through sessionManager.formatDate. If a date fails to parse, its
     * previous value is kept.
     */
    private void applyUserModel(WsUserModel newUser) {

        // Both server dates in the reply use this pattern. A date that fails to parse leaves the
        // model's earlier value in place.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        userModel.setAuthCode(newUser.getHashValue());
        userModel.setName(newUser.getName() != null ? newUser.getName().trim() : "");
        userModel.setSurname(newUser.getSurname() != null ? newUser.getSurname().trim() : "");
        userModel.setGender(newUser.getGender());

        // The server's gsm country fills the stored country code. The phone code is taken from the
        // screen's phoneCode field, not from the reply.
        userModel.setMyProfileCountryCode(newUser.getGsmCountry());
        userModel.setGsm(newUser.getGsm());
        userModel.setPhone(newUser.getPhone());
        userModel.setAddress(newUser.getAddress());
        userModel.setTcno(newUser.getTcno());
        // Country id and city are overwritten only when the reply has them, so a reply without
        // them keeps the values submitProfile stored.
        if(newUser.getCountryModel() != null) {
            userModel.setCountryId(newUser.getCountryModel().getCountryId());
        }

        if (newUser.getCity() != null) {
            userModel.setCity(newUser.getCity());
        }

        String birthdate = newUser.getBirthdate();
        if (!StringUtils.isNullOrEmpty(birthdate)) {

            try {
                Date birthdateAsDate = sdf.parse(birthdate);
                userModel.setBirthdate(sessionManager.formatDate(birthdateAsDate));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        String passExpireDate = newUser.getPassExpireDate();
        if (!StringUtils.isNullOrEmpty(passExpireDate)) {

            try {
                Date birthdateAsDate = sdf.parse(passExpireDate);
                userModel.setPassExpireDate(sessionManager.formatDate(birthdateAsDate));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        userModel.setMilesList(newUser.getMilesList());
        userModel.setMyProfilePhoneCode(phoneCode);
        userModel.setPassNo(newUser.getPassNo());
        userModel.setPassCitizenshipCountry(newUser.getPassCitizenshipCountry());
        // Both subscription flags are taken from the reply separately, although the request sends
        // one switch value for both.
        userModel.setSubscriptionEmail(newUser.isSubscriptionEmail());
        userModel.setSubscriptionSMS(newUser.isSubscriptionSMS());
        userModel.setUpdateCheckDate(newUser.getUpdateCheckDate());

        saveUserData();

    }

    /**
     * The JSON for one mile card. On a JSONException the object is returned with only the keys put
     * before the failure.
     */
    private JSONObject buildMileJson(UserMileCardModel model) {

        JSONObject result = new JSONObject();

        try {

            result.put("airlineCode", model.getAirlineCode());
            result.put("mileCardNo", model.getMileCardNo());
            result.put("userRegisterId", model.getUserRegisterId());
            result.put("userCrmPersonId", model.getUserCrmPersonId());
            result.put("description", model.getDescription());

        } catch (JSONException e) {

            e.printStackTrace();
            Crashlytics.logException(e);

        }

        return result;

    }

    /**
     * On any caught exception the partly filled object is returned and still sent by
     * updateProfile.
     */
    private JSONObject buildProfileJson() {

        final JSONObject result = new JSONObject();

        try {

            // Name and surname are passed through StringUtils.encodeEnglish, as populateForm does
            // when it shows them.
            result.put("name", StringUtils.encodeEnglish(getTrimmedText(nameEditText), true));
            result.put("surname", StringUtils.encodeEnglish(getTrimmedText(surnameEditText), true));
            result.put("hashValue", userModel.getAuthCode());
            result.put("birthdate", birthDateEditText.getText().toString());
            result.put("gender", genderCode);
            result.put("gsmCountry", countryCode);
            // Phone and gsm carry the same value: the calling code and the local number with no
            // plus sign. With phoneCode "90" and field "5321234567" both become "905321234567".
            result.put("phone", phoneCode + getTrimmedText(phoneEditText));
            result.put("gsm", phoneCode + getTrimmedText(phoneEditText));
            result.put("address", addressEditText.getText().toString());

            // tcno is sent only while its field is visible, which onCreate decides from
            // sessionManager.isTcNoEnabled.
            if (tcNoEditText.getVisibility() == View.VISIBLE) {
                result.put("tcno", tcNoEditText.getText().toString());
            }

            // Zero means no city was chosen, either because none was set or because a country
            // change in onActivityResult reset it.
            if (cityId != 0) {

                result.put("cityId", cityId);

            }

            result.put("passNo", getTrimmedText(passNoEditText));
            result.put("passExpireDate", getTrimmedText(passExpireEditText));
            result.put("passCitizenshipCountry", passCitizenshipCode);

            // Only mile cards with both an airline and a card number are sent
            JSONArray milesArray = new JSONArray();
            // A card with an empty airline code or number is left out, so a row added with
            // btn_addNew and never filled in is not sent.
            if (miles.size() > 0) {

                for (UserMileCardModel model : miles)

                    if (!StringUtils.isNullOrEmpty(model.getAirlineCode()) &&
                            !StringUtils.isNullOrEmpty(model.getMileCardNo())) {

                        milesArray.put(buildMileJson(model));

                    }

            }

            result.put("milesList", milesArray);

            // One switch drives both email and SMS subscription.
            result.put("subscriptionEmail", subscriptionSwitch.isChecked());
            result.put("subscriptionSMS", subscriptionSwitch.isChecked());

        } catch (IllegalArgumentException | IllegalStateException | JSONException ex) {

            ex.printStackTrace();
            Crashlytics.logException(ex);

        }

        return result;

    }

    private void setCountryPhone(String phoneCode, String countryCode) {
        // Both fields are stored even when empty, while the phone field and flag are updated only
        // for non-empty codes.
        this.phoneCode = phoneCode;
        this.countryCode = countryCode;
        if (!StringUtils.isNullOrEmpty(phoneCode)) {
            phoneCodeEditText.setText(String.format("+%s", phoneCode));
            // For code "90" the number is limited to 10 digits, matching the exact-length check in
            // validateForm. Other codes allow 15. setFilters replaces any earlier filter, so
            // switching codes changes the limit.
            if (phoneCode.equals("90")) {
                phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                phoneEditText.setHint(getString(R.string.samplePhoneNumber) + " *");
            } else {
                phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                phoneEditText.setHint(getString(R.string.title_general_phone));
            }
        }
        if (!StringUtils.isNullOrEmpty(countryCode)) {
            countryFlag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(), countryCode, false));
        }
    }

    /**
     * Needs phoneCode to be set first; populateForm calls setCountryPhone before it. If
     * sessionManager turns a stored number into "905321234567" and phoneCode is "90", the field
     * shows "5321234567".
     */
    private String normalizePhone(String phone) {

        phone = sessionManager.cleanPhoneNumber(phone);
        phone = sessionManager.normalizePhoneNumber(phone);
        // Drop the country calling code so only the local number is shown
        if (phoneCode != null && phone.startsWith(phoneCode)) {
            phone = phone.substring(phoneCode.length());
        }

        return phone;

    }

    /**
     * Expects the model's gender, phone code, gsm, phone, passport citizenship and birthdate to be
     * non-null, since equals is called on each of them.
     */
    private void populateForm() {

        autoFillSwitch.setChecked(userModel.isAutoFill());
        subscriptionSwitch.setChecked(userModel.isSubscriptionEmail());
        emailEditText.setText(userModel.getEmail());
        nameEditText.setText(StringUtils.encodeEnglish(userModel.getName(), true));
        surnameEditText.setText(StringUtils.encodeEnglish(userModel.getSurname(), true));
        birthDateEditText.setText(userModel.getBirthdate());

        // Any gender other than the female code is shown and sent as male.
        if (userModel.getGender().equals(EnumGenderType.FEMALE.toString())) {

            genderIndex = 1;
            genderEditText.setText(getString(R.string.title_general_female));
            genderCode = EnumGenderType.FEMALE.toString();

        } else {

            genderIndex = 0;
            genderEditText.setText(getString(R.string.title_general_male));
            genderCode = EnumGenderType.MALE.toString();

        }

        // A phone code stored from an earlier profile save comes first. Without one, the code of
        // the user's site country is used, and when that country is not found the screen falls
        // back to "90" and "TR".
        if (!userModel.getMyProfilePhoneCode().equals("")) {

            setCountryPhone(userModel.getMyProfilePhoneCode(), userModel.getMyProfileCountryCode());

        } else {

            CountryModel countryModel = sessionManager.findCountry(userModel.getUserSiteCountryCode(), "");
            if (countryModel != null) {
                setCountryPhone(countryModel.getPhoneCode(), countryModel.getCode());
            } else {
                setCountryPhone("90", "TR");
            }

        }

        // The gsm number comes before the plain phone number. When both are empty the field stays
        // blank.
        if (!userModel.getGsm().equals("")) {
            phoneEditText.setText(normalizePhone(userModel.getGsm()));
        } else if (!userModel.getPhone().equals("")) {
            phoneEditText.setText(normalizePhone(userModel.getPhone()));
        }

        // The stored city id is kept so an unchanged city is sent again on update without
        // reopening the dialog.
        cityId = userModel.getCityId();
        countryEditText.setText(userModel.getCountry());
        cityEditText.setText(StringUtils.encodeEnglish(userModel.getCity(), true));
        addressEditText.setText(StringUtils.encodeEnglish(userModel.getAddress(), false));

        // Runs after onCreate may have hidden this field, so a hidden field is never filled.
        if (tcNoEditText.getVisibility() == View.VISIBLE) {
            tcNoEditText.setText(userModel.getTcno());
        }

        passCitizenshipCode = userModel.getPassCitizenshipCountry();
        // The stored value is a code that is shown as its country name. If the lookup finds
        // nothing the field keeps its current text, and the code is still sent on update.
        if (!passCitizenshipCode.equals("")) {

            CountryModel passCitizenshipModel = sessionManager.findCountry(passCitizenshipCode, "");
            if (passCitizenshipModel != null) {
                passNationalityEditText.setText(passCitizenshipModel.getCountry());
            }

        } else {
            passNationalityEditText.setText("");
        }

        passNoEditText.setText(userModel.getPassNo());
        passExpireEditText.setText(userModel.getPassExpireDate());
        loadMiles();

        // Seeds the birth picker fields, using today when no birth date is stored. loadBirthDate
        // recalculates them before every picker opens.
        String birthdate = userModel.getBirthdate();
        if (!birthdate.equals("")) {

            Date date = sessionManager.parseDate(birthdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            birthYear = cal.get(Calendar.YEAR);
            birthMonth = cal.get(Calendar.MONTH);
            birthDay = cal.get(Calendar.DAY_OF_MONTH);

        } else {

            Calendar cal = Calendar.getInstance();
            birthYear = cal.get(Calendar.YEAR);
            birthMonth = cal.get(Calendar.MONTH);
            birthDay = cal.get(Calendar.DAY_OF_MONTH);

        }

    }

    /**
     * Reads the picker's start date from the field's current text, so a date picked earlier
     * reopens at that date.
     */
    private void loadBirthDate() {

        Calendar cal = Calendar.getInstance();
        if (birthDateEditText.getText().toString().equals("")){

            birthYear = cal.get(Calendar.YEAR);
            birthMonth = cal.get(Calendar.MONTH);
            birthDay = cal.get(Calendar.DAY_OF_MONTH);

        } else {

            Date date = sessionManager.parseDate(birthDateEditText.getText().toString());
            // If the text cannot be parsed, the values from the previous call or from populateForm
            // stay in place.
            if (date != null) {

                birthYear = Integer.parseInt(yearFormat.format(date));
                // The formatter gives a one-based month and DatePicker wants a zero-based one:
                // "05" becomes 4.
                birthMonth = Integer.parseInt(monthFormat.format(date)) - 1;
                birthDay = Integer.parseInt(dayFormat.format(date));

            }

        }

    }

    /**
     * Same as loadBirthDate, but for the passport expiry fields. An empty field opens the picker
     * at today.
     */
    private void loadPassExpireDate() {

        Calendar cal = Calendar.getInstance();
        if (passExpireEditText.getText().toString().equals("")) {

            passExpireYear = cal.get(Calendar.YEAR);
            passExpireMonth = cal.get(Calendar.MONTH);
            passExpireDay = cal.get(Calendar.DAY_OF_MONTH);

        } else {

            Date date = sessionManager.parseDate(passExpireEditText.getText().toString());
            if (date != null) {

                passExpireYear = Integer.parseInt(yearFormat.format(date));
                passExpireMonth = Integer.parseInt(monthFormat.format(date)) - 1;
                passExpireDay = Integer.parseInt(dayFormat.format(date));

            }

        }

    }

    private void showBirthDatePicker() {

        loadBirthDate();

        BirthdatePickerDialog dialog =
                new BirthdatePickerDialog(this,
                        birthDateListener, birthYear, birthMonth, birthDay);
        dialog.setTitle(getString(R.string.msg_select_birthdate));
        dialog.show();

    }

    /**
     * Reuses BirthdatePickerDialog with the expiry listener and no title. The listener, not the
     * dialog, rejects past dates.
     */
    private void showPassExpireDatePicker() {

        loadPassExpireDate();

        BirthdatePickerDialog dialog =
                new BirthdatePickerDialog(this,
                        passExpireDateListener,
                        passExpireYear,
                        passExpireMonth,
                        passExpireDay);
        dialog.show();

    }

    private void saveUserData() {
        // The whole model is stored under the key "USERMODEL"; later reads of this key get what
        // was last written.
        securePreferences.storeUserData(userModel, "USERMODEL");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {

        genderEditText = findViewById(R.id.et_gender);
        emailEditText = findViewById(R.id.et_email);
        nameEditText = findViewById(R.id.et_name);
        surnameEditText = findViewById(R.id.et_surname);
        birthDateEditText = findViewById(R.id.et_birthdate);
        phoneCodeEditText = findViewById(R.id.et_mobilephoneCode);
        countryEditText = findViewById(R.id.et_country);
        cityEditText = findViewById(R.id.et_city);
        tcNoEditText = findViewById(R.id.et_TCNo);
        addressEditText = findViewById(R.id.et_address);
        passNoEditText = findViewById(R.id.et_passportNo);
        passExpireEditText = findViewById(R.id.et_passportExpireDate);
        passNationalityEditText = findViewById(R.id.et_passportNationality);

        genderEditText.setOnClickListener(this);
        countryEditText.setOnClickListener(this);
        cityEditText.setOnClickListener(this);
        passNationalityEditText.setOnClickListener(this);
        birthDateEditText.setOnClickListener(this);
        passExpireEditText.setOnClickListener(this);

        phoneCodeEditText.setOnClickListener(this);
        findViewById(R.id.scrollView_profile).setOnTouchListener(hideKeyboardListener);
        findViewById(R.id.ll_phoneCountryCode).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_addNew).setOnClickListener(this);
        milesRecyclerView = findViewById(R.id.recycler_view_miles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        milesRecyclerView.setLayoutManager(layoutManager);
        // 1 is DividerItemDecoration.VERTICAL, giving a divider between stacked rows.
        milesRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        countryFlag = findViewById(R.id.iv_countryFlag);
        phoneEditText = findViewById(R.id.et_phone);
        autoFillSwitch = findViewById(R.id.switch_onOff);
        subscriptionSwitch = findViewById(R.id.switch_campaings);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created before populateForm or any picker uses them.
        dayFormat = new SimpleDateFormat("dd", locale);
        yearFormat = new SimpleDateFormat("yyyy", locale);
        monthFormat = new SimpleDateFormat("MM", locale);

        bindViews();

        // Must exist before anything calls saveUserData, including the auto-fill listener attached
        // below.
        securePreferences = new CustomSecurePreferences(getApplicationContext());
        userModel = getStoredUser();

        phoneEditText.addTextChangedListener(new EditTextWatcher(phoneEditText) {

            @Override
            public void afterTextChanged(Editable s) {

                // Numbers with the +90 code must not start with a zero
                if (phoneCode != null && phoneCode.equals("90")) {

                    if (getTrimmedText(phoneEditText).equals("0")) {

                        phoneEditText.setText("");

                    }

                }

            }
        });

        // Each toggle is saved straight away, apart from the profile update. populateForm runs
        // after this listener is attached, so restoring a checked state fires it and saves the
        // same value back.
        autoFillSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                userModel.setAutoFill(isChecked);
                saveUserData();
            }
        });

        // Has to run before populateForm, which fills and checks the field only when it is
        // visible.
        if (!sessionManager.isTcNoEnabled(getApplicationContext())) {
            tcNoEditText.setVisibility(View.GONE);
        }

        populateForm();

        // Read after populateForm, so a stored country triggers a city request at startup and the
        // city dialog can open once the list arrives.
        countryId = userModel.getCountryId();
        if (countryId != 0) {
            loadCitiesByCountry();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Both tags match the ones passed to showCancellableProgress, so no reply arrives after
        // the activity is gone.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_CITIES");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("UPDATE_USER_PROFILE");
    }

    @Override
    public void onPause() {
        super.onPause();
        sessionManager.setForeground(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionManager.setForeground(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Data is read only on RESULT_OK, and each case expects the returned intent to carry its
        // extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Country of residence selected
                case 1:
                    String country = data.getStringExtra("country");
                    countryId = data.getIntExtra("id", 0);
                    // A new country makes the old city invalid, so the id and text are cleared and
                    // the new country's cities are requested.
                    cityId = 0;
                    loadCitiesByCountry();
                    cityEditText.setText("");
                    countryEditText.setText(country);
                    break;

                // Phone country code selected
                case 3:
                    // These locals hide the fields of the same name; setCountryPhone is what
                    // updates the fields.
                    String phoneCode = data.getStringExtra("phoneCode");
                    String countryCode = data.getStringExtra("code");
                    setCountryPhone(phoneCode, countryCode);
                    break;

                // Passport nationality selected
                case 2:
                    passCitizenshipCode = data.getStringExtra("code");
                    passNationalityEditText.setText(data.getStringExtra("country"));
                    break;

                // Airline selected for a mile card
                case 4:
                    // milePosition was set when the row's airline field was tapped. Only this row
                    // is redrawn.
                    UserMileCardModel mileCardModel = miles.get(milePosition);
                    mileCardModel.setAirlineCode(data.getStringExtra("airlineCode"));
                    mileCardModel.setAirlineName(data.getStringExtra("airlineName"));
                    mileCardModel.setMileCampaignName(data.getStringExtra("mileName"));
                    milesAdapter.notifyItemChanged(milePosition);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                submitProfile();
                break;

            case R.id.btn_addNew:
                // The empty card shows as a new row straight away. It is sent only after an
                // airline and card number are filled in.
                miles.add(new UserMileCardModel());
                refreshMilesList();
                break;

            case R.id.et_gender:
                showGenderDialog();
                break;

            case R.id.et_country:
                Intent intent = new Intent(this, CountriesActivity.class);
                intent.putExtra("showPhoneCode", false);
                startActivityForResult(intent, 1);
                break;

            case R.id.ll_phoneCountryCode:
            case R.id.et_mobilephoneCode:
                Intent phoneCodeIntent = new Intent(this, CountriesActivity.class);
                phoneCodeIntent.putExtra("showPhoneCode", true);
                startActivityForResult(phoneCodeIntent, 3);
                break;

            case R.id.et_city:
                // Tapping the city does nothing until a city list has loaded for the chosen
                // country.
                if (cityNames != null && cityNames.size() > 0) {
                    showCityDialog();
                }
                break;

            case R.id.et_birthdate:
                showBirthDatePicker();
                break;

            case R.id.et_passportExpireDate:
                showPassExpireDatePicker();
                break;

            case R.id.et_passportNationality:
                Intent passCitizenshipIntent = new Intent(this, CountriesActivity.class);
                passCitizenshipIntent.putExtra("showPhoneCode", false);
                startActivityForResult(passCitizenshipIntent, 2);
                break;

        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.My_Profile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myprofile;
    }

    /**
     * On success, the city list is rebuilt from the one held in AppSession. On failure, that
     * holder's error message is shown.
     */
    public void refreshData(boolean success) {
        dismissProgress();
        if (success) {
            loadCities();
        } else {
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }

    /**
     * Each failing check overwrites errorMessage, so only the message of the last failing check is
     * shown. With an empty name and a bad phone, the phone message appears.
     */
    private boolean validateForm() {

        String errorMessage = "";

        if (StringUtils.isNullOrEmpty(getTrimmedText(nameEditText)))
            errorMessage = getString(R.string.error_mandatory_message);

        if (StringUtils.isNullOrEmpty(getTrimmedText(surnameEditText)))
            errorMessage = getString(R.string.error_mandatory_message);

        if (StringUtils.isNullOrEmpty(getTrimmedText(birthDateEditText)))
            errorMessage = getString(R.string.error_mandatory_message);

        // The number is checked only when one is entered; a hidden field has empty text and
        // passes.
        if (!getTrimmedText(tcNoEditText).equals("") && !VerificationUtils.isValidTcNo(getTrimmedText(tcNoEditText))) {
            errorMessage = getString(R.string.error_mandatory_field_wrong_tcno);
        }

        // The code field shows a plus sign, so "+90" counts as 3 characters toward the 18 limit.
        // Every number needs at least 7 digits, code 90 needs exactly 10, and codes 7 and 380
        // allow at most 15.
        if (getTrimmedText(phoneCodeEditText).equals("") ||
                (getTrimmedText(phoneCodeEditText).length() + getTrimmedText(phoneEditText).length() > 18)
                || getTrimmedText(phoneEditText).length() < 7
                || (phoneCode.equals("90") && getTrimmedText(phoneEditText).length() != 10)
                || ((phoneCode.equals("7") || phoneCode.equals("380")) && getTrimmedText(phoneEditText).length() > 15)) {

            errorMessage = getString(R.string.error_invalid_phone_format);

        }

        // An empty passport number is allowed; a non-empty one needs at least 6 characters.
        if (passNoEditText.getText().toString().length() > 0
                && passNoEditText.getText().toString().length() < 6) {

            errorMessage = getString(R.string.error_invalid_passport_no);

        }

        if (!StringUtils.isNullOrEmpty(errorMessage)) {

            showAlert(errorMessage, false);
            return false;

        } else {

            return true;

        }

    }

    private String[] getGenderOptions() {
        String[] choices = {getString(R.string.title_general_male),
                getString(R.string.title_general_female)};
        return choices;
    }

    private void showCityDialog() {

        // The adapter shows cityNames in the order loadCities built it, which matches cities.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.title_general_city);
        alertDialogBuilder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                dialogInterface.dismiss();
                // The name is shown in upper case, and the city id at the same index is kept for
                // the request.
                cityEditText.setText(cityNames.get(position).toUpperCase());
                cityId = cities.get(position).getCityId();

            }
        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.create().show();

    }

    private void showGenderDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.msg_select_gender);
        // genderIndex preselects the current choice. The row index maps to the code: 0 is male and
        // anything else female.
        alertDialogBuilder.setSingleChoiceItems(getGenderOptions(), genderIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                genderIndex = i;

                if (i == 0) {

                    genderCode = EnumGenderType.MALE.toString();
                    genderEditText.setText(getString(R.string.title_general_male));

                } else {

                    genderCode = EnumGenderType.FEMALE.toString();
                    genderEditText.setText(getString(R.string.title_general_female));

                }

                dialogInterface.dismiss();

            }
        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.create().show();
    }

    private void submitProfile() {

        // Nothing is stored or sent when validation fails; validateForm has already shown the
        // alert.
        if (validateForm()) {

            putStringPreference("", "CI");

            // Country and city are copied only when a country is shown, so an empty country leaves
            // the stored ones unchanged.
            if (!countryEditText.getText().toString().equals("")) {

                userModel.setCountryId(countryId);
                userModel.setCountry(countryEditText.getText().toString());
                userModel.setCityId(cityId);
                userModel.setCity(cityEditText.getText().toString());

            }

            userModel.setMyProfilePhoneCode(phoneCode);
            userModel.setMyProfileCountryCode(countryCode);

            // The model is saved locally before the request, so these values are kept even if the
            // update fails. applyUserModel saves again when the server answers.
            saveUserData();
            updateProfile();

        }

    }

    /**
     * Rows read and write the activity's miles list directly, so the card count always equals
     * miles.size().
     */
    private class MilesAdapter extends RecyclerView.Adapter<MilesAdapter.MileViewHolder> {

        @Override
        public MileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_miles_info, parent, false);

            return new MileViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final MileViewHolder holder, final int position) {

            UserMileCardModel model = miles.get(position);

            MileViewHolder mileViewHolder = holder;
            mileViewHolder.airlineNameEditText.setText(model.getAirlineName());
            mileViewHolder.airlineNameEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time rather than taken from the bind, so it
                    // stays right after rows above are removed.
                    milePosition = holder.getAdapterPosition();
                    startActivityForResult(new Intent(MyProfileActivity.this, AirlineSearchActivity.class), 4);

                }
            });

            mileViewHolder.mileNameEditText.setText(model.getMileCampaignName());
            // The old watcher is removed before setText, otherwise filling a recycled row would
            // write this card's number into the card the row showed before.
            if (mileViewHolder.mileNoWatcher != null) {
                mileViewHolder.mileNoEditText.removeTextChangedListener(mileViewHolder.mileNoWatcher);
            }
            mileViewHolder.mileNoEditText.setText(model.getMileCardNo());
            mileViewHolder.mileNoWatcher = new EditTextWatcher(mileViewHolder.mileNoEditText) {
                @Override
                public void afterTextChanged(Editable s) {
                    // The row is resolved when the text changes. The checks skip a row that has
                    // left the adapter or an index past the end of the list.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < miles.size()) {
                        miles.get(adapterPosition).setMileCardNo(editText.getText().toString());
                    }
                }
            };
            mileViewHolder.mileNoEditText.addTextChangedListener(mileViewHolder.mileNoWatcher);

            mileViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // notifyDataSetChanged rebinds every row, so the positions held by the
                    // remaining rows are refreshed.
                    miles.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();

                }
            });

        }

        @Override
        public int getItemCount() {
            return miles.size();
        }

        public class MileViewHolder extends RecyclerView.ViewHolder {

            public TextInputEditText airlineNameEditText;
            public TextInputEditText mileNameEditText;
            public TextInputEditText mileNoEditText;
            public ImageButton deleteButton;
            /**
             * Kept per row so the next bind can detach it before reusing the row.
             */
            private EditTextWatcher mileNoWatcher;

            public MileViewHolder(View itemView) {

                super(itemView);

                airlineNameEditText = itemView.findViewById(R.id.et_airlineName);
                mileNameEditText = itemView.findViewById(R.id.et_mileName);
                mileNoEditText = itemView.findViewById(R.id.et_mileNo);
                deleteButton = itemView.findViewById(R.id.btn_delete);

            }
        }
    }

}
