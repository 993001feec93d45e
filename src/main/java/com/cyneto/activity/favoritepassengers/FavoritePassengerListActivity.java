/*
 * Lists favourite passengers, filters them by a search box, and either opens the add/edit screen
 * or returns the tapped passenger as JSON, depending on the "forSelection" extra. When the user is
 * not logged in, the list lives in a preference cache under "FAVPL" and is written back before the
 * add screen opens, before an item is acted on, and on destroy. When the user is logged in, cached
 * passengers are first uploaded one at a time through addPassengerToServer and
 * onPassengerDeleteResult. After that the cache is cleared and the list is fetched from the server
 * into passengers and AppSession. passengers is the master list, and the adapter and the search
 * results hold copies filled from it.
 */
package com.cyneto.activity.favoritepassengers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.service.models.favouritePassengers.FPasssengers;
import com.cyneto.service.models.favouritePassengers.FPasssengersAddUpdate;
import com.cyneto.service.models.favouritePassengers.Passenger;
import com.cyneto.service.models.favouritePassengers.ResultFPassengers;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.FavoritePassengerRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritePassengerListActivity extends BaseActivity {

    /**
     * Master list that refreshPassengerList clears and refills; during the logged-in upload it
     * also works as a queue whose first entry is sent next.
     */
    public List<FavoritePassengerModel> passengers;
    /**
     * Search results; the same instance is cleared and refilled on every keystroke.
     */
    public List<FavoritePassengerModel> filteredPassengers;
    public ListView passengerListView;
    public PassengerAdapter adapter;
    /**
     * Read from the "forSelection" extra; when true, tapping a row returns that passenger to the
     * caller instead of opening the editor.
     */
    public boolean forSelection;
    /**
     * Toggled from the options menu; when true, rows show their delete button.
     */
    public boolean deleteMode = false;
    /**
     * Server id of the passenger to delete; it is set to -1 before each server load.
     */
    public int selectedPassengerId = -1;

    public FavoritePassengerListActivity(){
        this.passengers = new ArrayList<>();
        this.filteredPassengers = new ArrayList<>();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favourite_list;
    }

    @Override
    public String getScreenTitle(){
        return this.getString(R.string.Favorite_Passengers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        this.forSelection = getIntent().getExtras().getBoolean("forSelection");
        this.passengerListView = this.findViewById(R.id.lv_passengerList);

        View addPeopleButton = findViewById(R.id.btn_add_people);
        addPeopleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: removals made on this screen exist only in memory, so they are
                // written to the "FAVPL" cache before the next screen opens.
                if(!sessionManager.isLoggedIn()) {
                    savePassengersToCache();
                }
                Intent passengerAdd = new Intent(FavoritePassengerListActivity.this, FavoritePassengerAddActivity.class);
                // An index of -1 asks the add screen for a new passenger; request code 1 is the
                // code onActivityResult checks.
                passengerAdd.putExtra("passengerIndexId",-1);
                startActivityForResult(passengerAdd, 1);
            }
        });

        refreshPassengerList();

        TextInputEditText searchField = findViewById(R.id.et_search_box);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // The query is uppercased, passed through encodeEnglish, and matched with a
                // case-sensitive contains on name or surname, so stored names must be in the same
                // form; an empty query matches every passenger.
                String query = StringUtils.encodeEnglish(arg0.toString().toUpperCase());
                filteredPassengers.clear();
                for (int i = 0; i < passengers.size(); i++) {
                    FavoritePassengerModel passenger = passengers.get(i);
                    if (passenger.getName().contains(query) || passenger.getSurname().contains(query))
                        filteredPassengers.add(passenger);
                }
                // The adapter is still null while a logged-in load is pending, because
                // setupAdapter runs only after the server responds.
                if (adapter != null)
                    adapter.updateItems(filteredPassengers);
            }

            @Override
            public void afterTextChanged(Editable arg0) { }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) { }
        });

        // Keeps the soft keyboard closed when the screen opens, even though the search box is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    public final void savePassengersToCache() {
        putObjectPreference(passengers,"FAVPL");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the add screen returns data whose extras carry
        // "isChanged" = true; a null intent, such as a back press, changes nothing.
        if (requestCode == 1) {
            if (data != null) {
                boolean isChanged = data.getExtras().getBoolean("isChanged");
                if (isChanged) {
                    refreshPassengerList();
                }
            }
        }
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

    /**
     * Empties the in-memory list and overwrites the "FAVPL" cache with an empty string.
     */
    public final void clearPassengerCache(){
        this.passengers.clear();
        putStringPreference("","FAVPL");
    }

    /**
     * A new adapter is bound on each call and filled with the full passengers list, so any active
     * search filter is dropped.
     */
    public final void setupAdapter(){
        this.adapter = new PassengerAdapter();
        this.passengerListView.setAdapter(this.adapter);
        this.adapter.updateItems(this.passengers);
    }

    public final void refreshPassengerList(){
        this.passengers.clear();
        // Reads the cached list stored under "FAVPL"; the cast is unchecked, and a null result
        // leaves passengers empty.
        List<FavoritePassengerModel> tempData = (List<FavoritePassengerModel>)getObjectPreference(StorageKeys.FAVORITE_PASSENGERS,"FAVPL");
        if(tempData != null){
            this.passengers.addAll(tempData);
        }
        if(sessionManager.isLoggedIn()){
            // Logged in with cached entries left over from a logged-out session: upload them
            // first; the server list is loaded only once the queue is empty.
            if(this.passengers != null && this.passengers.size() > 0){
                this.addPassengerToServer();
            }else{
                this.selectedPassengerId = -1;
                this.loadPassengersFromServer();
            }
        }else{
            setupAdapter();
        }
    }

    /**
     * Favori Yolcu listeden bir kayıt alınıp servis için hazır(prerequest) bir konuma getirildiği fonksiyon
     */
    public final void addPassengerToServer(){
        String tag = "FAVORITE_PASSENGERS_ADDDELETE";
        showCancellableProgress(tag,true);
        // Always sends the head of the queue; onPassengerDeleteResult removes it after a success
        // and then calls this again for the next entry.
        FavoritePassengerModel passenger = this.passengers.get(0);
        String action = "ADD";
        FavoritePassengerRequest addUpdateRequest = new FavoritePassengerRequest(
                getApplicationContext(),
                passenger,
                action,
                this,
                null);
        addUpdateRequest.execute();
    }

    public final void deletePassengerOnServer(){
        String tag = "FAVORITE_PASSENGERS_ADDDELETE";
        showCancellableProgress(tag,true);
        BusPriceDetailRequest request= new BusPriceDetailRequest(getApplicationContext());
        Map<String,String> params = new HashMap<>();
        params.put("passengerId",String.valueOf(this.selectedPassengerId));
        // The one-entry map prints as "{passengerId=42}" for id 42; that text is URL-encoded and
        // sent as "params=<encoded>".
        String filter="params="+StringUtils.encodeUrl(params.toString());
        request.addOrDeleteFavoritePassenger(filter, "DELETE", new Response.Listener<FPasssengersAddUpdate>() {
            @Override
            public void onResponse(FPasssengersAddUpdate response) {
                onAddDeleteDone();
                // The secure check is saved from any non-null response before the result code is
                // inspected.
                if(response !=null){
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(),response.getSecureCheck());
                }
                // A result of 1 means the delete succeeded, and the list is reloaded; any other
                // result shows the returned error if there is one, and otherwise nothing happens.
                if(response !=null && response.getResult() == 1){
                    refreshPassengerList();
                }else if(response !=null && response.getError() !=null){
                    showError(response.getError(),false,true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Dismisses the progress dialog before alerting, so the alert is not hidden behind
                // it.
                onDeleteError();
                if(volleyError !=null){
                    String msg= VolleyErrorMapper.getErrorMessage(volleyError,getApplicationContext());
                    showAlert(msg,false);
                }
            }
        });
    }

    public final void loadPassengersFromServer() {
        String tag="GET_LIST_DATA";
        showCancellableProgress(tag,true);
        BusPriceDetailRequest request= new BusPriceDetailRequest(getApplicationContext());
        request.getFavoritePassengers( new Response.Listener<FPasssengers>() {
            @Override
            public void onResponse(FPasssengers response) {
                onListLoadDone();
                if(response != null){
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // The adapter is created only after the passengers are applied, so on the
                // logged-in path the list view has no adapter until this response arrives.
                if(response != null && response.getResult() !=null){
                    applyPassengers(response.getResult());
                    setupAdapter();
                }else if(response != null && response.getError() !=null){
                    showError(response.getError(),true,true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onListLoadError();
                if(volleyError !=null){
                    String msg= VolleyErrorMapper.getErrorMessage(volleyError,getApplicationContext());
                    showAlert(msg,true);
                }
            }
        });
    }

    /**
     * Converts the server passengers into FavoritePassengerModel objects, stores them in
     * AppSession, and appends them to passengers. It does not clear passengers, so callers must
     * empty it first; both load paths do this.
     */
    public final void applyPassengers(ResultFPassengers resultPassenger) {
        if(AppSession.getInstance().getFavoritePassengers()!=null && AppSession.getInstance().getFavoritePassengers().size() > 0){
            AppSession.getInstance().getFavoritePassengers().clear();
        }

        if(resultPassenger.getPassengers() !=null){
            List<FavoritePassengerModel> list = new ArrayList<>();
            for(Passenger passenger : resultPassenger.getPassengers()){
                FavoritePassengerModel favPassenger = new FavoritePassengerModel();
                favPassenger.setPassengerId(passenger.getPassengerId());

                // Type codes map 1 to INFANT, 2 to CHILD and 3 to ADULT; any other code leaves the
                // type unset. Gender works the same way below, with 1 for MALE and 2 for FEMALE.
                switch(passenger.getType()){
                    case 1:{
                        favPassenger.setType(EnumPassengerType.INFANT.toString());
                    }break;
                    case 2:{
                        favPassenger.setType(EnumPassengerType.CHILD.toString());
                    }break;
                    case 3:{
                        favPassenger.setType(EnumPassengerType.ADULT.toString());
                    }break;
                    default:break;
                }

                if(passenger.getGender() == 1){
                    favPassenger.setGender(EnumGenderType.MALE.toString());
                }else if(passenger.getGender() == 2){
                    favPassenger.setGender(EnumGenderType.FEMALE.toString());
                }

                favPassenger.setName(passenger.getName());
                favPassenger.setSurname(passenger.getSurname());
                favPassenger.setIdNo(passenger.getIdno());
                favPassenger.setBirthdate(passenger.getBirthdate());
                favPassenger.setEmail(passenger.getEmail());
                favPassenger.setMobilePhone(passenger.getGsm());
                favPassenger.setPassportNo(passenger.getPassNo());
                favPassenger.setPassportEndDate(passenger.getPassEndDate());
                favPassenger.setPassportCitizenshipCountry(passenger.getCitizenshipCountry());
                favPassenger.setMilesList(passenger.getMilesList());
                list.add(favPassenger);
            }
            AppSession.getInstance().setFavoritePassengers(list);
            this.passengers.addAll(list);
        }
    }

    // Sends the cached passengers one by one, then reloads the list from the server.
    public void onPassengerDeleteResult(boolean isSucceed) {
        // The progress dialog is dismissed first so that the next upload or load can show its own.
        this.dismissProgress();
        if(isSucceed){
            if(this.passengers.size() > 0){
                this.passengers.remove(0);
            }
            if(this.passengers.size() > 0) {
                addPassengerToServer();
            }else {
                clearPassengerCache();
                this.selectedPassengerId = -1;
                loadPassengersFromServer();
            }
        }else{
            // On failure the head is not removed, so the pending passengers stay queued and the
            // next refresh sends them again.
            this.showError(AppSession.getInstance().getErrorMessage(),false,false);
        }
    }

    /**
     * Backs the ListView with its own item list, which is refilled through updateItems from
     * passengers or from the search results.
     */
    public class PassengerAdapter extends BaseAdapter {
        public List<FavoritePassengerModel> items;
        public LayoutInflater inflater;

        public PassengerAdapter(){
            this.items = new ArrayList<>();
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Copies the given list into items, so later edits to passengers appear only after the
         * next updateItems call.
         */
        public final void updateItems(List<FavoritePassengerModel> passengers) {
            this.items.clear();
            this.items.addAll(passengers);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            PassengerViewHolder holder;
            // Standard view holder reuse: row views are inflated once and then recycled with the
            // holder stored in the view tag.
            if (view == null) {
                holder = new PassengerViewHolder();
                view = inflater.inflate(R.layout.listitem_favorite_passengers, viewGroup, false);
                holder.nameView = view.findViewById(R.id.tv_favorite_name);
                holder.deleteButton = view.findViewById(R.id.btn_deletePassenger);
                view.setTag(holder);
            } else {
                holder = (PassengerViewHolder) view.getTag();
            }

            ((RelativeLayout)view).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(position);
                        }
                    }
            );

            FavoritePassengerModel passenger = this.items.get(position);
            if (passenger != null) {
                holder.nameView.setText(String.format("%s %s",  passenger.getName(), passenger.getSurname()));
                // The button's view id carries the row position, and the click handler reads it
                // back; the button in row 3 gets id 3 and acts on items.get(3).
                holder.deleteButton.setId(position);
                holder.deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.GONE);

                // Logged-in rows whose passengerId is 0 never show a delete button, even in delete
                // mode.
                if(sessionManager.isLoggedIn() && items.get(position).getPassengerId() == 0){
                    holder.deleteButton.setVisibility(View.GONE);
                }

                holder.deleteButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int index = v.getId();
                                // Logged in: the server delete runs, and the list reloads on
                                // success. Logged out: matching entries are removed from
                                // passengers by name and surname, then from items, and the row
                                // list is redrawn.
                                if(sessionManager.isLoggedIn()){
                                    selectedPassengerId = items.get(index).getPassengerId();
                                    deletePassengerOnServer();
                                }else{
                                    removePassengerFromList(items.get(index));
                                    items.remove(index);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                );
            }
            return view;
        }

        public final void onItemClick(int index){

            // Not logged in: the cache is saved before the screen is left or the editor opens.
            if(!sessionManager.isLoggedIn()){
                savePassengersToCache();
            }

            if (forSelection) {
                setResult(Activity.RESULT_OK, buildPassengerIntent(items.get(index)));
                finish();
            } else {
                Intent passengerAdd = new Intent(FavoritePassengerListActivity.this, FavoritePassengerAddActivity.class);
                // For an edit, the passenger's server id is sent under "passengerIndexId"; a new
                // passenger uses -1.
                passengerAdd.putExtra("passengerIndexId",items.get(index).getPassengerId());
                startActivityForResult(passengerAdd, 1);
            }
        }

        public final void removePassengerFromList(FavoritePassengerModel removedPerson) {
            // Iterates backwards so removals do not shift entries that have not been checked yet;
            // every entry whose name and surname both equal the removed person's is dropped, so
            // two matching entries are both removed.
            for(int i = passengers.size() - 1; i >= 0; i--) {
                FavoritePassengerModel person = passengers.get(i);
                if (person.getName().equals(removedPerson.getName()) && person.getSurname().equals(removedPerson.getSurname()))
                    passengers.remove(person);
            }
        }

        public class PassengerViewHolder{
            public TextView nameView;
            public AppCompatButton deleteButton;
        }
    }

    /**
     * Serializes the passenger to JSON with Gson and returns it under "FAVSP" for the caller.
     */
    public final Intent buildPassengerIntent(FavoritePassengerModel favoritePassenger) {
        Gson jsonConverter = new Gson();
        String favoritePassengerJson = jsonConverter.toJson(favoritePassenger);
        Intent passengerIntent = new Intent();
        passengerIntent.putExtra("FAVSP", favoritePassengerJson);
        return passengerIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_delete) {
            // Toggles delete mode and redraws rows, so each visible row re-evaluates its delete
            // button.
            deleteMode = !deleteMode;
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Saves the logged-out list, closes the progress dialog, and cancels requests under both
        // tags this screen uses, before the activity is torn down.
        if(!sessionManager.isLoggedIn()){
            savePassengersToCache();
        }
        this.dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("FAVORITE_PASSENGERS_ADDDELETE");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
        super.onDestroy();
    }

    /**
     * These four callbacks each only dismiss the progress dialog; the success and error handlers
     * call them first.
     */
    private void onListLoadDone(){
        this.dismissProgress();
    }

    private void onListLoadError(){
        this.dismissProgress();
    }

    private void onAddDeleteDone(){
        this.dismissProgress();
    }

    private void onDeleteError(){
        this.dismissProgress();
    }
}
