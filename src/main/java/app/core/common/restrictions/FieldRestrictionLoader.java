package app.core.common.restrictions;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.AppSession;

/**
 * The booking form's field rules for one passenger type: which fields show, which are mandatory,
 * with which limits, as the product's price detail set them (in the session, or kept as "FREST").
 */
public class FieldRestrictionLoader {

    private final String personType;
    private final Context context;

    public FieldRestrictionLoader(String personType, Context context) {
        this.personType = personType;
        this.context = context;
    }

    public FieldRestrictionLoader(Enum<?> personType, Context context) {
        this(personType.toString(), context);
    }

    public List<FieldRestriction> load() {
        List<PersonFieldRestriction> all = AppSession.getInstance().getFieldRestrictions();
        if (all == null) {
            all = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString("FREST", ""),
                    new TypeToken<List<PersonFieldRestriction>>() {}.getType());
        }
        if (all != null) {
            for (PersonFieldRestriction person : all) {
                if (person.getType() != null && person.getType().equalsIgnoreCase(personType) && person.getFieldRestrictions() != null) {
                    return person.getFieldRestrictions();
                }
            }
        }
        return new ArrayList<>();
    }

    public FieldRestriction getRestriction(String fieldName) {
        for (FieldRestriction restriction : load()) {
            if (fieldName.equals(restriction.getFieldName())) {
                return restriction;
            }
        }
        return null;
    }

    /** Whether the rules show the field: it has a rule, and the rule makes it visible. */
    public static boolean containsRestriction(List<FieldRestriction> restrictions, String fieldName) {
        if (restrictions != null) {
            for (FieldRestriction restriction : restrictions) {
                if (fieldName.equals(restriction.getFieldName())) {
                    return restriction.isVisibility();
                }
            }
        }
        return false;
    }
}
