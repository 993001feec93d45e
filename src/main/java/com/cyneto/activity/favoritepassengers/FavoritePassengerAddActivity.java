/*
 * Lets the user create or edit a favorite passenger. onCreate wires the form and, when the intent
 * carries an id that matches a passenger in the session list of a logged-in user, fills every
 * field from that passenger. Date pickers, the country and airline pickers and the contact picker
 * each write back into the form, either through their listeners or through onActivityResult. On
 * save, validateForm runs first and buildPassengerModel turns the form into a model. A logged-in
 * user's model goes to FavoritePassengerRequest as ADD or UPDATE; otherwise it is appended to a
 * locally stored list, and that path finishes with an isChanged result. The mileCards list is
 * shared by the activity and MilesAdapter: rows edit it in place and the model builder reads it.
 */
package com.cyneto.activity.favoritepassengers;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.airlines.AirlineSearchActivity;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.cyneto.service.models.loginRegister.UserMileCardModel;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.managers.AppSession;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.FavoritePassengerRequest;
import app.common.util.PermissionUtils;
import app.core.storage.keys.StorageKeys;
import app.common.ui.dialogs.BirthdatePickerDialog;
import app.common.ui.watchers.EditTextWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener, so the single onClick method dispatches every registered
 * control by its view id.
 */
public class FavoritePassengerAddActivity extends BaseActivity implements View.OnClickListener {

    public TextInputEditText emailEditText, phoneEditText, passportNoEditText,
            passportEndDateEditText, citizenshipEditText, birthDateEditText, nameEditText, genderEditText,
            surnameEditText, idNoEditText;
    public ListView milesListView;

    /**
     * These request codes tell apart the results that arrive in onActivityResult: the contact
     * picker, the country picker and the airline picker for a mile card.
     */
    private final int PICK_CONTACT = 1;
    private final int REQ_CODE_COUNTRY_SELECT = 2;
    private final int REQ_CODE_SELECT_AIRLINE_MILE = 3;
    /**
     * fillPhoneFromContact sets contactId, and loadContactEmail then reads it, so the phone lookup
     * has to run before the email lookup.
     */
    public String contactId;
    public Uri contactUri;
    /**
     * Holds the enum string that is saved. It stays MALE unless the gender dialog or a loaded
     * female passenger changes it.
     */
    public String gender = EnumGenderType.MALE.toString();
    public String citizenshipCode;
    public String passengerType = EnumPassengerType.ADULT.toString();
    /**
     * A value of -1 means a new passenger. Any value above -1 makes submitPassenger send UPDATE
     * and is copied onto the model. A value of 0 makes validateForm refuse to save.
     */
    public int passengerId = -1;
    /**
     * Read from the intent extras. findPassengerById compares it with each passenger's id, not
     * with a list position.
     */
    public int passengerIndexId = -1;
    /**
     * Index 0 is male and 1 is female, the same order as getGenderOptions. It preselects the
     * choice in the gender dialog.
     */
    public int genderIndex;
    /**
     * The list is shared with MilesAdapter. Row listeners change its entries by index, and
     * buildPassengerModel filters and copies them.
     */
    public List<UserMileCardModel> mileCards = new ArrayList<UserMileCardModel>();
    public MilesAdapter mileAdapter;
    /**
     * These formats split a parsed date into the separate year, month and day numbers that the
     * date pickers need.
     */
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat yearFormat;
    public SimpleDateFormat monthFormat;
    /**
     * These are the starting values handed to the picker dialogs. Months are zero-based here, as
     * DatePicker expects.
     */
    public int birthDay, passportDay, birthYear, passportYear, birthMonth, passportMonth;
    /**
     * The index of the mile row whose airline picker is open. onActivityResult uses it to update
     * that card.
     */
    public int selectedMileIndex;
    /**
     * Builds a d/M/yyyy string from the picker values, for example day 5, monthOfYear 2, year 1990
     * gives "5/3/1990". It converts that string to the session date format and parses it back. It
     * writes the field only when the date is strictly before today, so picking today or a future
     * day leaves the field unchanged with no message.
     */
    public DatePickerDialog.OnDateSetListener birthDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker reports months from zero, so 1 is added to match the M pattern.
            String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), monthOfYear + 1,
                    year);
            SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", locale);
            String dateInFormat;

            try {
                Date sdfDate = sdf.parse(date);
                dateInFormat = sessionManager.formatDate(sdfDate);

                // The birthdate and today are both passed through the same session format before
                // they are compared.
                Date birthdate = sessionManager.parseDate(dateInFormat);
                Date today = sessionManager.parseDate(sessionManager.formatDate(new Date()));

                if (birthdate.before(today)) {
                    birthDateEditText.setText(dateInFormat);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Set to true by a click on the passport field. It gates both initPassportEndDate and whether
     * passportEndDateListener writes the field.
     */
    public boolean pickingPassportEndDate;
    /**
     * Shows an alert when the chosen expiry date is before today. Otherwise, while the flag is
     * set, it writes the date in the session format.
     */
    public DatePickerDialog.OnDateSetListener passportEndDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), monthOfYear + 1,
                    year);
            SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", locale);
            Date sdfDate = null;
            Date passportEndDate;
            Date today = null;

            try {
                sdfDate = sdf.parse(date);
                date = sessionManager.formatDate(sdfDate);
                passportEndDate = sessionManager.parseDate(date);
                today = sessionManager.parseDate(sessionManager.formatDate(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                passportEndDate = sdfDate;
            }

            if (passportEndDate != null && today != null && passportEndDate.before(today)) {
                showAlert(getResources()
                        .getString(R.string.error_passport_date_should_not_before_today), false);
            } else if (pickingPassportEndDate) {
                passportEndDateEditText.setText(date);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restored from saved state: close instead of restoring.
            finish();
            return;
        }

        // These formats use the activity's locale field, just like the date listeners.
        dayFormat = new SimpleDateFormat("dd", locale);
        yearFormat = new SimpleDateFormat("yyyy", locale);
        monthFormat = new SimpleDateFormat("MM", locale);

        findViewById(R.id.btn_add_people).setOnClickListener(this);
        findViewById(R.id.tv_chooseContactList).setOnClickListener(this);
        findViewById(R.id.btn_addNew).setOnClickListener(this);
        milesListView = findViewById(R.id.lv_miles);

        genderEditText = findViewById(R.id.et_gender);
        genderEditText.setOnClickListener(this);

        birthDateEditText = findViewById(R.id.et_birthdate);
        birthDateEditText.setOnClickListener(this);

        emailEditText = findViewById(R.id.et_email);
        nameEditText = findViewById(R.id.et_name);
        surnameEditText = findViewById(R.id.et_surname);
        phoneEditText = findViewById(R.id.et_mobilePhone);
        // Formats the phone number as the user types, so validateForm's length check counts any
        // formatting characters this adds.
        phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        passportEndDateEditText = findViewById(R.id.et_passportEndDate);
        passportEndDateEditText.setOnClickListener(this);
        passportNoEditText = findViewById(R.id.et_passportNo);

        citizenshipEditText = findViewById(R.id.et_passportCitizenship);
        citizenshipEditText.setOnClickListener(this);

        idNoEditText = findViewById(R.id.et_TCNo);

        // When the ID number is disabled the field is hidden. Prefill and buildPassengerModel both
        // check this visibility before they touch it.
        if (!sessionManager.isTcNoEnabled(this.getApplicationContext())) {
            idNoEditText.setVisibility(View.GONE);
        }

        TextInputLayout name_til = findViewById(R.id.input_layout_name);
        TextInputLayout surname_til = findViewById(R.id.input_layout_surname);

        // The asterisk marks name and surname as mandatory, the same fields that validateForm
        // requires.
        name_til.setHint(getString(R.string.title_general_name) + " *");
        surname_til.setHint(getString(R.string.title_general_surname) + " *");

        // A missing key gives -1, which means add mode.
        passengerIndexId = getIntent().getExtras().getInt("passengerIndexId", -1);

        if (passengerIndexId > -1) {
            FavoritePassengerModel passenger = null;

            // Only a logged-in user's session list is searched. With no match the form stays blank
            // and no mile rows are loaded.
            if (sessionManager.isLoggedIn()) {
                passenger = findPassengerById(AppSession.getInstance().getFavoritePassengers());
            }

            if (passenger != null) {
                String countryName = "";
                // The stored country code is shown as a country name. The code itself goes to
                // citizenshipCode for saving.
                CountryModel citizenship = sessionManager.findCountry(passenger.getPassportCitizenshipCountry(), "");

                if (citizenship != null) {
                    countryName = citizenship.getCountry();
                }

                passengerId = passenger.getPassengerId();
                nameEditText.setText(passenger.getName());
                surnameEditText.setText(passenger.getSurname());
                birthDateEditText.setText(passenger.getBirthdate());
                emailEditText.setText(passenger.getEmail());

                toolbar.setTitle(String.format("%s %s", passenger.getName(), passenger.getSurname()));

                if (passenger.getMobilePhone() != null) {
                    phoneEditText.setText(passenger.getMobilePhone());
                }

                if (idNoEditText.getVisibility() == View.VISIBLE) {
                    idNoEditText.setText(passenger.getIdNo());
                }

                passportNoEditText.setText(passenger.getPassportNo());
                citizenshipEditText.setText(countryName);
                passportEndDateEditText.setText(passenger.getPassportEndDate());
                citizenshipCode = passenger.getPassportCitizenshipCountry();

                // Any gender value other than FEMALE is shown as male, and gender keeps its MALE
                // default.
                if (EnumGenderType.FEMALE.toString().equals(passenger.getGender())) {
                    genderIndex = 1;
                    gender = EnumGenderType.FEMALE.toString();
                    genderEditText.setText(getString(R.string.title_general_female));
                } else {
                    genderIndex = 0;
                    genderEditText.setText(getString(R.string.title_general_male));
                }

                loadMiles(passenger.getMilesList());
            }
        } else {
            genderEditText.setText(getString(R.string.title_general_male));
            loadMiles((List<UserMileCardModel>) null);
        }
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Cancelled results are ignored. Each request code fills only its own part of the form.
        if (resultCode == FavoritePassengerAddActivity.RESULT_OK) {
            switch (reqCode) {
                case PICK_CONTACT:
                    // Name, then phone, then email: the phone step stores contactId, which the
                    // email query needs.
                    contactUri = data.getData();
                    fillNameFromContact();
                    fillPhoneFromContact();
                    loadContactEmail();
                    break;
                case REQ_CODE_COUNTRY_SELECT:
                    citizenshipCode = data.getStringExtra("code");
                    citizenshipEditText.setText(data.getStringExtra("country"));
                    break;
                case REQ_CODE_SELECT_AIRLINE_MILE:
                    // Updates the card whose airline field opened the picker, then refreshes the
                    // rows to show the new names.
                    mileCards.get(selectedMileIndex).setAirlineCode(data.getStringExtra("airlineCode"));
                    mileCards.get(selectedMileIndex).setAirlineName(data.getStringExtra("airlineName"));
                    mileCards.get(selectedMileIndex).setMileCampaignName(data.getStringExtra("mileName"));
                    refreshMilesAdapter();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_people:
                // Nothing is saved unless validation passes. A logged-in user goes through the
                // server request; anyone else saves to local storage.
                if (validateForm()) {
                    if (sessionManager.isLoggedIn()) {
                        submitPassenger();
                    } else {
                        saveLocalPassenger();
                    }
                }
                break;
            case R.id.tv_chooseContactList:
                requestContactsPermission();
                break;
            case R.id.btn_addNew:
                // A blank card adds an empty row. buildPassengerModel drops any card still missing
                // an airline code or a card number.
                mileCards.add(new UserMileCardModel());
                refreshMilesAdapter();
                break;
            case R.id.et_birthdate:
                showBirthDatePicker();
                break;
            case R.id.et_passportEndDate:
                // The flag is set before the picker opens so that initPassportEndDate reads the
                // current field value.
                pickingPassportEndDate = true;
                showPassportEndDatePicker();
                break;
            case R.id.et_passportCitizenship:
                Intent countryActivityIntent = new Intent(this, CountriesActivity.class);
                // Asks the country list to hide phone codes. The chosen code and name come back
                // under "code" and "country".
                countryActivityIntent.putExtra("showPhoneCode", false);
                startActivityForResult(countryActivityIntent, REQ_CODE_COUNTRY_SELECT);
                break;
            case R.id.et_gender:
                showGenderDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.action_favorite_add_people);
    }

    /**
     * A linear scan that returns the first passenger whose id equals passengerIndexId. It returns
     * null for an empty list or when nothing matches.
     */
    public final FavoritePassengerModel findPassengerById(List<FavoritePassengerModel> passengers) {
        FavoritePassengerModel passenger;

        for (int n = 0; n < passengers.size(); n++) {
            passenger = passengers.get(n);

            if (passenger.getPassengerId() == passengerIndexId) {
                return passenger;
            }
        }

        return null;
    }

    public final void submitPassenger() {
        // The progress uses the same tag that onDestroy cancels on the request queue.
        showCancellableProgress("FAVORITE_PASSENGERS_ADDDELETE", false);

        // The operation is UPDATE when an id was loaded, that is when passengerId is above -1, and
        // ADD otherwise.
        FavoritePassengerRequest passengerRequest = new FavoritePassengerRequest(this.getApplicationContext(),
                buildPassengerModel(),
                passengerId > -1 ? "UPDATE" : "ADD",
                null,
                this);

        passengerRequest.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cancels every queued request tagged for this screen once the activity is destroyed.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("FAVORITE_PASSENGERS_ADDDELETE");
    }

    /**
     * On success it returns the changed result. On failure it shows the session's stored error
     * message and keeps the form open.
     */
    public void onSessionChecked(boolean isContinue) {
        dismissProgress();

        if (isContinue) {
            finishWithResult();
        } else {
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }

    public final void finishWithResult() {
        // Marks the launching intent with isChanged and hands it back as the result, so the caller
        // can tell a save took place.
        getIntent().putExtra("isChanged", true);
        setResult(FavoritePassengerAddActivity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite_add;
    }

    /**
     * Reads the stored list under FAVORITE_PASSENGERS, or starts a new one when nothing is stored.
     * It appends the new model, writes the list back and closes with a result.
     */
    public final void saveLocalPassenger() {
        FavoritePassengerModel passenger = buildPassengerModel();
        List<FavoritePassengerModel> localPassengers =
                (List<FavoritePassengerModel>) getObjectPreference(StorageKeys.FAVORITE_PASSENGERS, "FAVPL");

        if (localPassengers == null) {
            localPassengers = new ArrayList<>();
        }

        localPassengers.add(passenger);
        putObjectPreference(localPassengers, "FAVPL");
        finishWithResult();
    }

    /**
     * Secenek acmak icin alert dialog kullandik.
     */
    public final void showGenderDialog() {
        // Opens a single-choice list preselected at genderIndex. A choice sets the index, the enum
        // string and the label, then closes the dialog. Cancel changes nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(FavoritePassengerAddActivity.this);
        builder.setTitle(R.string.msg_select_gender);

        String[] options = getGenderOptions();

        builder.setSingleChoiceItems(options, genderIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                genderIndex = which;

                if (which == 0) {
                    gender = EnumGenderType.MALE.toString();
                    genderEditText.setText(getString(R.string.title_general_male));
                } else {
                    gender = EnumGenderType.FEMALE.toString();
                    genderEditText.setText(getString(R.string.title_general_female));
                }

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialogObject = builder.create();
        dialogObject.show();
    }

    public final String[] getGenderOptions() {
        // The order must stay male then female, because index 0 and 1 are read that way in the
        // gender dialog.
        return new String[]{getString(R.string.title_general_male), getString(R.string.title_general_female)};
    }

    public final boolean validateForm() {
        // A passenger id of 0 is refused with a warning that it must be updated from the profile.
        if (passengerId == 0) {
            showAlert(getResources().getString(R.string.warning_favorite_update_from_profile), false);
            return false;
        }

        // The checks run in order, and the first failure shows its alert and returns false. Name
        // and surname must be non-blank after trimming. Email and ID number are checked only when
        // filled in.
        if (getTrimmedText(nameEditText).equals("") || getTrimmedText(surnameEditText).equals("") || gender.equals("")) {
            showAlert(getResources().getString(R.string.error_mandatory_message), false);
            return false;
        } else if (!getTrimmedText(emailEditText).equals("") && !VerificationUtils.isValidEmailAddress(getTrimmedText(emailEditText))) {

            showAlert(getResources().getString(R.string.error_invalid_email_format), false);
            return false;
        } else if (!getTrimmedText(idNoEditText).equals("") && !VerificationUtils.isValidTcNo(getTrimmedText(idNoEditText))) {
            showAlert(getResources().getString(R.string.error_mandatory_field_wrong_tcno), false);
            return false;
        } else if (!getTrimmedText(phoneEditText).equals("") && (getTrimmedText(phoneEditText).length() > 18 || getTrimmedText(phoneEditText).length() < 8)) {
            showAlert(getResources().getString(R.string.error_invalid_phone_format), false);
            return false;
        } else if (getTrimmedText(passportNoEditText).length() > 0 && getTrimmedText(passportNoEditText).length() < 6) {
            showAlert(getString(R.string.error_invalid_passport_no), false);
            return false;
        }

        return true;
    }

    /**
     * Name and surname are trimmed and passed through StringUtils.encodeEnglish. Phone, email,
     * passport number and expiry date are taken as raw text. The citizenship code comes from the
     * picker state, not from the visible field.
     */
    public final FavoritePassengerModel buildPassengerModel() {
        FavoritePassengerModel passenger = new FavoritePassengerModel();

        if (passengerId > -1) {
            passenger.setPassengerId(passengerId);
        }

        passenger.setGender(gender);
        passenger.setType(passengerType);
        passenger.setName(StringUtils.encodeEnglish(getTrimmedText(nameEditText), true));
        passenger.setSurname(StringUtils.encodeEnglish(getTrimmedText(surnameEditText), true));
        passenger.setMobilePhone(phoneEditText.getText().toString());
        passenger.setEmail(emailEditText.getText().toString());
        passenger.setPassportNo(passportNoEditText.getText().toString());
        passenger.setPassportEndDate(passportEndDateEditText.getText().toString());
        passenger.setPassportCitizenshipCountry(citizenshipCode);

        // An empty birthdate is replaced with today's date in the session format.
        if (!birthDateEditText.getText().toString().equals("")) {
            passenger.setBirthdate(birthDateEditText.getText().toString());
        } else {
            passenger.setBirthdate(sessionManager.formatDate(new Date()));
        }

        if (idNoEditText.getVisibility() == View.VISIBLE) {
            passenger.setIdNo(idNoEditText.getText().toString());
        }

        // Only cards with both an airline code and a card number are kept. Each kept card is
        // copied, so the list on the model is separate from mileCards.
        List<UserMileCardModel> miles = new ArrayList<>();

        if (mileCards.size() > 0) {
            for (UserMileCardModel miCard : mileCards) {
                if (!StringUtils.isNullOrEmpty(miCard.getAirlineCode()) && !StringUtils.isNullOrEmpty(miCard.getMileCardNo())) {
                    miles.add(copyMileCard(miCard));

                }
            }
        }
        passenger.setMilesList(miles);

        return passenger;
    }

    /**
     * Copies five fields and stamps the copy with the current passengerId as its person id.
     * Airline name and campaign name are left out.
     */
    public final UserMileCardModel copyMileCard(UserMileCardModel miCard) {
        UserMileCardModel miCardCopy = new UserMileCardModel();

        miCardCopy.setUserCrmPersonId(passengerId);
        miCardCopy.setAirlineCode(miCard.getAirlineCode());
        miCardCopy.setMileCardNo(miCard.getMileCardNo());
        miCardCopy.setDescription(miCard.getDescription());
        miCardCopy.setUserRegisterId(miCard.getUserRegisterId());
        return miCardCopy;
    }

    /**
     * Creates and attaches the adapter on first use and only notifies it after that.
     * HelperScrollView.getListViewSize is called after every change.
     */
    public final void refreshMilesAdapter() {

        if (mileAdapter == null) {
            mileAdapter = new MilesAdapter();
            milesListView.setAdapter(mileAdapter);
        } else {
            mileAdapter.notifyDataSetChanged();
        }

        HelperScrollView.getListViewSize(milesListView);
    }

    /**
     * The adapter reads mileCards directly, and each row's position is the card's index in that
     * list.
     */
    public class MilesAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        public MilesAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mileCards.size();
        }

        @Override
        public Object getItem(int position) {
            return mileCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled row when one is given and finds its child views through the holder
         * stored in the tag.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            MilesViewHolder views;

            if (convertView == null) {
                views = new MilesViewHolder();
                convertView = inflater.inflate(R.layout.listitem_miles_info, parent, false);

                views.airlineNameEditText = convertView.findViewById(R.id.et_airlineName);
                views.mileNameEditText = convertView.findViewById(R.id.et_mileName);
                views.mileNoEditText = convertView.findViewById(R.id.et_mileNo);
                views.deleteButton = convertView.findViewById(R.id.btn_delete);

                convertView.setTag(views);
            } else {
                views = (MilesViewHolder) convertView.getTag();
            }

            UserMileCardModel mileCard = mileCards.get(position);

            if (mileCard != null) {

                // Each row's views get their position as view id, so the listeners recover the
                // card index from v.getId(). For example, the delete button in row 2 removes
                // mileCards entry 2.
                views.mileNoEditText.setId(position);
                views.deleteButton.setId(position);
                views.airlineNameEditText.setId(position);
                views.airlineNameEditText.setText(mileCard.getAirlineName());

                views.airlineNameEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedMileIndex = v.getId();
                        startActivityForResult(new Intent(FavoritePassengerAddActivity.this,
                                AirlineSearchActivity.class), REQ_CODE_SELECT_AIRLINE_MILE);
                    }
                });

                views.mileNameEditText.setText(mileCard.getMileCampaignName());
                views.mileNoEditText.setText(mileCard.getMileCardNo());
                views.mileNoEditText.addTextChangedListener(new EditTextWatcher(views.mileNoEditText) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writes the typed card number back into the card at the view's index, so
                        // buildPassengerModel sees the edit.
                        mileCards.get(editText.getId()).setMileCardNo(editText.getText().toString());
                    }
                });
                views.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the card by index, then refreshes so the remaining rows are
                        // bound again with their new positions.
                        mileCards.remove(v.getId());
                        refreshMilesAdapter();
                    }
                });
            }
            return convertView;
        }

        public class MilesViewHolder {
            public TextInputEditText airlineNameEditText;
            public TextInputEditText mileNameEditText;
            public TextInputEditText mileNoEditText;
            public ImageButton deleteButton;
        }
    }

    /**
     * If READ_CONTACTS is already granted, the picker opens directly. Otherwise the permission is
     * requested when a rationale is due or on the first ask, and that first ask is recorded. In
     * any other case a dialog offers to open this app's settings page.
     */
    public final void requestContactsPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);

            } else if (PermissionUtils.isFirstTimeAsking(this, Manifest.permission.READ_CONTACTS)) {

                PermissionUtils.setFirstTimeAsking(this, Manifest.permission.READ_CONTACTS, false);
                // Request the permission. The result will be received in onRequestPermissionResult().
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            } else {
                showPermissionRationale(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 3);

                    }
                });
            }

        } else {// Permission has already been granted
            pickContact();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the requests made in requestContactsPermission. A single granted result
        // opens the picker; a denial does nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    public final void pickContact() {
        // Picks from the contacts list. The chosen contact's URI comes back under PICK_CONTACT.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, PICK_CONTACT);
    }


    /**
     * Splits the display name on single spaces. "Ann" gives name Ann and an empty surname, "Ann
     * Lee" gives Ann and Lee, and "Ann Mary Lee Smith" gives name "Ann Mary" and surname "Lee".
     * With no row the name is "", which splits to one empty part and clears both fields.
     */
    public final void fillNameFromContact() {
        String contactName;
        Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        } else {
            contactName = "";
        }

        if (cursor != null) {
            cursor.close();
        }

        if (contactName != null) {

            String[] nameParts = contactName.split(" ");

            if (nameParts.length == 1) {
                nameEditText.setText(nameParts[0]);
                surnameEditText.setText("");
            } else if (nameParts.length > 2) {
                nameEditText.setText(String.format("%s %s", nameParts[0], nameParts[1]));
                surnameEditText.setText(nameParts[2]);
            } else {
                nameEditText.setText(nameParts[0]);
                surnameEditText.setText(nameParts[1]);
            }
        }
    }

    /**
     * Reads the contact's _ID from the picked URI into contactId. It then queries only mobile-type
     * numbers for that id and takes the first. The result, or null when none is found, goes
     * through sessionManager.formatPhoneNumber into the field.
     */
    public final void fillPhoneFromContact() {
        Cursor cursor;
        String contactNumber;
        cursor = getContentResolver().query(contactUri,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        // If the cursor returned is valid, get the contact id
        if (cursor != null && cursor.moveToFirst()) {
            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        }

        if (cursor != null) {
            cursor.close();
        }

        // Retrieve the mobile phone numbers for the contact
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?" + " AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, new String[]{contactId}, null);

        if (phones != null && phones.moveToFirst()) {
            // Extract the phone number
            contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        } else contactNumber = null;

        if (phones != null) {
            phones.close();
        }

        contactNumber = sessionManager.formatPhoneNumber(contactNumber);
        phoneEditText.setText(contactNumber);
    }

    public final void loadContactEmail() {
        // Takes the first email row for contactId. When there is none, null is set, which leaves
        // the field empty.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId},
                null);
        String email;

        if (cursor != null && cursor.moveToFirst()) {
            email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
        } else {
            email = null;
        }

        if (cursor != null) {
            cursor.close();
        }
        emailEditText.setText(email);
    }

    /**
     * A non-empty passed list is added as is. Otherwise the site's default miles are copied into
     * new card objects, so editing a row does not change the session defaults. The adapter is
     * refreshed either way.
     */
    public final void loadMiles(List<UserMileCardModel> miles) {
        AppSession appSession = AppSession.getInstance();
        SiteSpecificParamsResult siteParams = appSession.getSiteSpecificParams();

        if (miles != null && miles.size() > 0) {
            mileCards.addAll(miles);
        } else if (siteParams != null && siteParams.getDefaultMiles() != null) {
            List<UserMileCardModel> defaultMiles = new ArrayList<>();

            for (UserMileCardModel defaultMile : siteParams.getDefaultMiles()) {
                UserMileCardModel model = new UserMileCardModel();
                model.setUserRegisterId(defaultMile.getUserRegisterId());
                model.setDescription(defaultMile.getDescription());
                model.setAirlineCode(defaultMile.getAirlineCode());
                model.setAirlineName(defaultMile.getAirlineName());
                model.setUserCrmPersonId(defaultMile.getUserCrmPersonId());
                model.setMileCampaignName(defaultMile.getMileCampaignName());
                model.setMileCardNo(defaultMile.getMileCardNo());

                defaultMiles.add(model);
            }

            mileCards.addAll(defaultMiles);
        }

        refreshMilesAdapter();
    }

    public final void showBirthDatePicker() {
        initBirthDate();
        DatePickerDialog dialog = new BirthdatePickerDialog(this, birthDateListener, birthYear,
                birthMonth, birthDay);

        dialog.setTitle(getString(R.string.msg_select_birthdate));
        dialog.show();
    }

    /**
     * An empty field starts the picker at today. Otherwise the stored date is parsed, and if
     * parsing yields null the previous values, initially 0, are kept.
     */
    public final void initBirthDate() {
        Calendar calendar = Calendar.getInstance();

        if (birthDateEditText.getText().toString().equals("")) {
            birthYear = calendar.get(Calendar.YEAR);
            birthMonth = calendar.get(Calendar.MONTH);
            birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            Date sdfDate = sessionManager.parseDate(birthDateEditText.getText().toString());

            if (sdfDate != null) {
                birthYear = Integer.parseInt(yearFormat.format(sdfDate));
                // The MM text is one-based, so 1 is subtracted. For example, "03" gives 2, which
                // is March for the picker.
                birthMonth = Integer.parseInt(monthFormat.format(sdfDate)) - 1;
                birthDay = Integer.parseInt(dayFormat.format(sdfDate));
            }
        }
    }

    public final void showPassportEndDatePicker() {
        initPassportEndDate();
        // Uses the same picker dialog class as the birthdate but no title is set.
        DatePickerDialog dialog = new BirthdatePickerDialog(this,
                passportEndDateListener, passportYear, passportMonth, passportDay);
        dialog.show();
    }

    /**
     * Does anything only while pickingPassportEndDate is set: empty means today, otherwise the
     * parsed field value. With the flag clear, the previous values are used.
     */
    public final void initPassportEndDate() {
        Calendar calendar = Calendar.getInstance();

        if (pickingPassportEndDate && passportEndDateEditText.getText().toString().equals("")) {
            passportYear = calendar.get(Calendar.YEAR);
            passportMonth = calendar.get(Calendar.MONTH);
            passportDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (pickingPassportEndDate) {
            Date sdfDate = sessionManager.parseDate(passportEndDateEditText.getText().toString());

            if (sdfDate != null) {
                passportYear = Integer.parseInt(yearFormat.format(sdfDate));
                passportMonth = Integer.parseInt(monthFormat.format(sdfDate)) - 1;
                passportDay = Integer.parseInt(dayFormat.format(sdfDate));
            }
        }
    }

    public final void showPermissionRationale(DialogInterface.OnClickListener listener) {

        // Skipped while the activity is finishing. OK runs the given listener and Cancel only
        // closes the dialog.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.warning_permission_contacs_android));
            builder.setPositiveButton(getString(R.string.action_title_ok), listener);
            builder.setNegativeButton(getString(R.string.action_title_cancel), null);
            AlertDialog dialog = builder.create();

            dialog.show();
        }
    }
}
