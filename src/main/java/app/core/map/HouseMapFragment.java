/*
 * Shows one place on a Google map inside a fragment. onCreateView inflates the layout, hands the
 * map view its own saved state and asks for the map asynchronously; once the map is ready,
 * showPlace adds a single marker built from the fragment's arguments and centres the camera on it.
 * Each lifecycle callback is forwarded to the map view, which needs them to run the map, and the
 * map's state travels inside the fragment's bundle under its own key.
 */
package app.core.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyneto.R;
import com.cyneto.customview.map.ScrollMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map tab with one marker. Arguments: "lat" and "lon" (double), "title" and an optional
 * "snippet" (String) shown in the marker's info window.
 */
public class HouseMapFragment extends Fragment {

    private static final float ZOOM = 15f;
    private static final String MAP_STATE = "mapState";

    private ScrollMapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_map, container, false);
        mapView = view.findViewById(R.id.map_view);
        // The map view gets only the nested bundle that onSaveInstanceState stored under
        // MAP_STATE; on first creation there is none, so it gets null.
        mapView.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(MAP_STATE) : null);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                showPlace(googleMap);
            }
        });
        return view;
    }

    private void showPlace(GoogleMap googleMap) {
        // Without arguments an empty bundle is read, and getDouble then returns 0.0, so the marker
        // lands at latitude 0, longitude 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LatLng position = new LatLng(args.getDouble("lat"), args.getDouble("lon"));
        googleMap.addMarker(new MarkerOptions()
                .position(position)
                .title(args.getString("title"))
                .snippet(args.getString("snippet")));
        // moveCamera jumps straight to the place without animating.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the map view before super, the reverse of start and resume, so the
        // map winds down while the fragment is still active.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView is null once onDestroyView has run, and the state can still be saved after that,
        // so the null check is needed.
        if (mapView != null) {
            Bundle mapState = new Bundle();
            mapView.onSaveInstanceState(mapState);
            outState.putBundle(MAP_STATE, mapState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // Frees the map's resources. The reference is then cleared so the fragment doesn't hold on
        // to the destroyed view.
        mapView.onDestroy();
        mapView = null;
        super.onDestroyView();
    }
}
