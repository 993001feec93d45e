/*
 * resolve first records the location in NavigationHelper. If a geocoder exists, it then runs
 * lookUp on a new thread and posts any address back to the main thread before storing it. lookUp
 * uses only the first geocoder result.
 */
package app.core.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.cyneto.models.general.AddressModel;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.core.managers.NavigationHelper;

/**
 * Keeps the user's location in the session at once, then looks up its city and country off the
 * main thread and stores them as the user's address. Without a geocoder or an answer the stored
 * address stays as it was.
 */
public class LocationAddressResolver {

    private final Context context;

    public LocationAddressResolver(Context context) {
        // The application context is kept because the lookup thread can outlive the calling
        // screen.
        this.context = context.getApplicationContext();
    }

    public void resolve(final Location location) {
        if (location == null) {
            return;
        }
        // Stored before the geocoder check, so the location is kept even where no address can be
        // looked up.
        NavigationHelper.getInstance().setLastLocation(location);
        if (!Geocoder.isPresent()) {
            return;
        }
        // The geocoder call blocks on the network, so it runs off the main thread; each call to
        // resolve starts one new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AddressModel address = lookUp(location);
                if (address != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            NavigationHelper.getInstance().setUserAddress(address);
                        }
                    });
                }
            }
        }, "LocationAddressResolver").start();
    }

    private AddressModel lookUp(Location location) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address found = addresses.get(0);
            AddressModel address = new AddressModel();
            // Falls back to the administrative area when the result has no locality.
            address.setCityName(found.getLocality() != null ? found.getLocality() : found.getAdminArea());
            address.setCountryCode(found.getCountryCode());
            return address;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
