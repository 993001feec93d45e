package app.core.storage.keys;

import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** The types of the stored objects, read back with the key each caller gives. */
public final class StorageKeys {

    public static final Type USER_MODEL_TYPE = new TypeToken<CustomUserModel>() {}.getType();
    public static final Type CURRENT_MENU_TYPE = new TypeToken<MenuScreen>() {}.getType();
    public static final Type MENU_ITEMS_TYPE = new TypeToken<List<Integer>>() {}.getType();
    public static final Type RECENT_COUNTRIES = new TypeToken<List<CountryModel>>() {}.getType();

    private StorageKeys() {
    }
}
