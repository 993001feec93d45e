/*
 * Collects yacht search criteria into the shared yacht selection model from SearchCriteriaManager
 * and starts the search; the criteria are a yacht or place name, check-in and check-out dates and
 * a guest count. The name comes from YachtListActivity, opened with request code 1, and the guest
 * count is written by the spinner. The dates and night count are redrawn in onResume from the
 * selection each time the screen returns. On search the form is validated, a copy of the selection
 * is stored as the search criteria and the results screen is opened with request code 2.
 */
package com.cyneto.activity.yacht;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.calendar.CalendarMultipleActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.NavigationHelper;
import app.core.managers.SearchCriteriaManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YachtMainActivity extends BaseActivity implements View.OnClickListener{

	private TextView autocompleteView;
    
    private TextView checkinDateView;
    private TextView checkoutDateView;
    
    private TextView checkinMonthView;
    private TextView checkoutMonthView;
    
    private TextView checkinDayView;
    private TextView checkoutDayView;
    
    private TextView nightCountView;
    private TextView nightLabelView;
    
    /**
     * Formatters for the weekday name, the month name and the two-digit day of month, all built
     * with the base class locale.
     */
    private SimpleDateFormat dayNameFormat;
    private SimpleDateFormat monthNameFormat;
    private SimpleDateFormat dayOfMonthFormat;

    /**
     * Working selection, fetched in initViews and fetched again from selectionStore in every
     * onResume.
     */
    private YachtUserSelectionModel selection;
    private SearchCriteriaManager selectionStore;

	@Override
	public int getLayoutId() {
		return R.layout.activity_yacht_main;
	}

	@Override
	public String getScreenTitle() {
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();

		// Name and guest count are drawn once here; dates and night count are drawn in onResume,
		// which runs after onCreate and on every return to the screen.
		updateYachtName();
		setupPassengerSpinner();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode){
			// A return from the yacht list refreshes the name regardless of result code, since
			// YachtListActivity finishes without setting a result.
			case 1:
				updateYachtName();
				break;

			case 2:
				// A return from the results screen redraws guest count and name only on RESULT_OK;
				// other result codes leave the form as it was.
				if(resultCode == RESULT_OK){
					setupPassengerSpinner();
					updateYachtName();
				}
				break;
		}
	}

    private void initViews() {
        SearchCriteriaManager store = SearchCriteriaManager.getInstance();
        selectionStore = store;

        selection = store.getYachtSelection();
        
        dayNameFormat = new SimpleDateFormat("EEEE", locale);
        monthNameFormat = new SimpleDateFormat("MMMM", locale);
        dayOfMonthFormat = new SimpleDateFormat("dd", locale);

        autocompleteView = findViewById(R.id.tv_autocomplete_yacht);
        
        checkinDateView = findViewById(R.id.tv_checkinDate);
        checkoutDateView = findViewById(R.id.tv_checkoutDate);
        
        checkinMonthView = findViewById(R.id.tv_checkinMonth);
        checkoutMonthView = findViewById(R.id.tv_checkoutMonth);
        
        checkinDayView = findViewById(R.id.tv_checkinDay);
        checkoutDayView = findViewById(R.id.tv_checkoutDay);
        
        nightCountView = findViewById(R.id.tv_nightCount);
        nightLabelView = findViewById(R.id.tv_nightCount_yachtMain);

        
        ((TextView) findViewById(R.id.tv_title_yacht))
		        .setText(getString(R.string.Search_Yacht).toLowerCase());

        findViewById(R.id.btnSearchYacht).setOnClickListener(this);
        findViewById(R.id.ll_checkinDate).setOnClickListener(this);
        findViewById(R.id.ll_checkoutDate).setOnClickListener(this);
        autocompleteView.setOnClickListener(this);
    }
	
	private void updateYachtName(){
        // An empty name leaves the field's text and colour unchanged.
        if(!StringUtils.isNullOrEmpty(selection.getName())){
        	autocompleteView.setText(selection.getName());
        	autocompleteView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_blue_color));
        }
	}
	
	private void setupPassengerSpinner(){
        List<String> passengerDataList = new ArrayList<>();
        // Sixteen entries, for 1 to 16 guests; an entry's position is the guest count minus one.
        for(int i = 0; i < 16; i++){
            passengerDataList.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_guest)));
        }
        int savedPassengerCount = selection.getNumberOfPassenger();
        
        ArrayAdapter<String> spinner_adapter = new ArrayAdapter<String>(this, R.layout.spinner_class_item, passengerDataList);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        Spinner passengerSpinner = findViewById(R.id.spinnerPassengers);
        passengerSpinner.setAdapter(spinner_adapter);
        // A saved count of 0 or less selects the first entry; otherwise a saved 4, for example,
        // selects position 3.
        passengerSpinner.setSelection(savedPassengerCount > 0 ? savedPassengerCount - 1 : 0);
        passengerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position maps back to a count: position 3 stores 4 guests.
                selection.setNumberOfPassenger(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
	}

    @Override
    public void onResume() {
        super.onResume();

        // Fetched again from the store so the dates drawn below reflect the current stored
        // selection.
        selection = selectionStore.getYachtSelection();

        // checkin date
        String dateText = sessionManager.formatDate(new Date());
        Date checkinDate;
        
        // A missing check-in defaults to today and is written back to the selection as formatted
        // text.
        if (StringUtils.isNullOrEmpty(selection.getCheckinDate())) {
            selection.setCheckinDate(dateText);
            checkinDate = new Date();
			
        } else {
            checkinDate = sessionManager.parseDate(selection.getCheckinDate());
        }
        
        checkinDateView.setText(dayOfMonthFormat.format(checkinDate));
        String checkinMonthName = monthNameFormat.format(checkinDate);
        String checkinDayName = dayNameFormat.format(checkinDate);
        checkinMonthView.setText(checkinMonthName);
        checkinDayView.setText(checkinDayName);

        // checkout date
        Date checkoutDate;
		
        // A missing check-out defaults to the same date as check-in and is written back the same
        // way.
        if (StringUtils.isNullOrEmpty(selection.getCheckoutDate())) {
            selection.setCheckoutDate(sessionManager.formatDate(checkinDate));
            checkoutDate = checkinDate;
			
        } else {
            checkoutDate = sessionManager.parseDate(selection.getCheckoutDate());
        }
         
        checkoutDateView.setText(dayOfMonthFormat.format(checkoutDate));
        String checkoutMonthName = monthNameFormat.format(checkoutDate);
        String checkoutDayName = dayNameFormat.format(checkoutDate);
        checkoutMonthView.setText(checkoutMonthName);
        checkoutDayView.setText(checkoutDayName);
		
        // The night count is stored on the selection for validateSelection and saveSelection. A
        // count of 0 shows an empty number with the zero-night label; a count of 3 shows 3 with
        // the plain night label.
        int nightCount = sessionManager.getDayDifference(checkinDate, checkoutDate);
        selection.setBookingNightCount(nightCount);
        nightCountView.setText(nightCount > 0 ? String.valueOf(nightCount) : "");
        nightLabelView.setText(getString(nightCount == 0 ? R.string.title_general_yacht_zero_night : R.string.title_general_night));
    }

    @Override
	public void onClick(View view) {
		switch(view.getId()){
		// The search starts only after validateSelection passes.
		case R.id.btnSearchYacht:
			if(validateSelection()){
                startSearch();
			}
			break;

		case R.id.ll_checkinDate:
        // Both date rows open the same calendar, seeded with the current range.
        case R.id.ll_checkoutDate:

			openCalendar();
            break;

        case R.id.tv_autocomplete_yacht:

			openYachtList();
            break;
		}
	}

    private void startSearch() {
        sessionManager.onSearchStarted(getApplicationContext());

        // The stored search is reset first, then the new criteria are saved.
        selectionStore.resetYachtSearch();
        saveSelection();

        Intent intent = new Intent(getApplicationContext(), YachtSearchResultActivity.class);
        // Request code 2 is handled in onActivityResult.
        startActivityForResult(intent, 2);
    }

    private void openCalendar() {
        Intent calendarIntent = new Intent(YachtMainActivity.this, CalendarMultipleActivity.class);
        calendarIntent.putExtra("fromDate", selection.getCheckinDate());
        calendarIntent.putExtra("toDate", selection.getCheckoutDate());
        // Started without a request code, so nothing comes back through onActivityResult; onResume
        // redraws the dates when the screen returns.
        startActivity(calendarIntent);
    }

	private boolean validateSelection() {
		// More than 30 nights is rejected, so 30 passes and 31 shows the one-month alert. The
		// night count is checked before the name.
		if(selection.getBookingNightCount() > 30){
            showAlert(getString(R.string.error_date_space_should_not_be_bigger_than_one_month));
			return false;
		}
		
		if(StringUtils.isNullOrEmpty(selection.getName())){
			showAlert(getString(R.string.error_yacht_choose_yacht_or_place));
			return false;
		}
		
		return true;
	}

    private void saveSelection() {

        // Reads the selection fresh from the store, shadowing the field, and copies six fields
        // into a new model, so later edits to the working selection do not alter the stored search
        // criteria.
        YachtUserSelectionModel selection = selectionStore.getYachtSelection();
        YachtUserSelectionModel searchCriteria = new YachtUserSelectionModel();

        searchCriteria.setName(selection.getName());
        searchCriteria.setId(selection.getId());
        searchCriteria.setBookingNightCount(selection.getBookingNightCount());
        searchCriteria.setNumberOfPassenger(selection.getNumberOfPassenger());

        searchCriteria.setCheckinDate(selection.getCheckinDate());
        searchCriteria.setCheckoutDate(selection.getCheckoutDate());

        selectionStore.setYachtSearchSelection(searchCriteria);
    }
    
    private void openYachtList() {
        Intent intent = new Intent(this, YachtListActivity.class);
        // Request code 1 makes onActivityResult refresh the name on return.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open right-side menu and only navigates when it is closed.
        if (rightMenu != null && rightMenu.isDrawerOpen()) {
            rightMenu.closeDrawer();
        } else {
            NavigationHelper.navigateBack(this);
        }
    }
}
