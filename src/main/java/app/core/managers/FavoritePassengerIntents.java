package app.core.managers;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.models.flight.PassengerModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite passengers between screens: the one picked in the list (extra "FAVSP"), and the
 * booking's passengers the user marked to keep, added to the favourites kept on the device
 * ("FAVPL"), which the favourites list sends to the server for a member.
 */
public class FavoritePassengerIntents {

    private static FavoritePassengerIntents instance;

    public static synchronized FavoritePassengerIntents getInstance() {
        if (instance == null) {
            instance = new FavoritePassengerIntents();
        }
        return instance;
    }

    public static FavoritePassengerModel fromIntent(Intent data) {
        return data == null ? null : new Gson().fromJson(data.getStringExtra("FAVSP"), FavoritePassengerModel.class);
    }

    /** Adds the booking's passengers at the given positions (as strings) to the kept favourites. */
    public void store(ArrayList<String> positions, Context context) {
        List<PassengerModel> passengers = NavigationHelper.getInstance().getPassengers();
        Gson gson = new Gson();
        List<FavoritePassengerModel> favorites = gson.fromJson(
                PreferenceManager.getDefaultSharedPreferences(context).getString("FAVPL", ""),
                new TypeToken<List<FavoritePassengerModel>>() {}.getType());
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        for (String position : positions) {
            int index = Integer.parseInt(position);
            if (index < passengers.size()) {
                favorites.add(toFavorite(passengers.get(index)));
            }
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("FAVPL", gson.toJson(favorites)).apply();
    }

    private static FavoritePassengerModel toFavorite(PassengerModel passenger) {
        FavoritePassengerModel favorite = new FavoritePassengerModel();
        favorite.setType(passenger.getPersontype());
        favorite.setName(passenger.getName());
        favorite.setSurname(passenger.getSurname());
        favorite.setGender(passenger.getGender());
        favorite.setBirthdate(passenger.getBirthdate());
        favorite.setIdNo(passenger.getIdNo());
        favorite.setEmail(passenger.getEmail());
        favorite.setMobilePhone(passenger.getMobilePhone());
        favorite.setPassportNo(passenger.getPassportNo());
        favorite.setPassportEndDate(passenger.getPassportEndDate());
        favorite.setPassportCitizenshipCountry(passenger.getPassportCitizenshipCountryCode());
        return favorite;
    }
}
