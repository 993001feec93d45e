/*
 * Shows one daily tour's name, price, HTML description, a photo pager with dot indicators and a
 * share menu, and moves on to passenger entry once a price is picked. onCreate reads tourKey and
 * tourId from the intent and takes the selection from DailyTourSelectionManager, or after
 * recreation from the stored "DTUS" preference. It then requests tour info, and the response fills
 * tourDetail, which bindTourDetails draws. The continue button opens DialogDailyTourPrices. The
 * index it returns picks a price whose detail is requested, written into the selection, AppSession
 * and preferences, and then DetailAndPassengersInfoActivity starts.
 */
package com.cyneto.activity.dailytour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.service.models.tourGetInfo.TourDetailResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.common.adapter.HousePhotoAdapter;
import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.DailyTourSelectionManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

public class DailyTourDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView descriptionView;
    private HousePhotoAdapter photoAdapter;
    private ViewPager photoPager;

    /**
     * Number of dots actually created, capped at 25, and the bound used when resetting dots in
     * onPageSelected.
     */
    private int photoCount;
    /**
     * Null until createDotIndicators runs, which only happens when the tour has at least one
     * image.
     */
    private ImageView[] dots;
    private LinearLayout dotsContainer;

    /**
     * Null until onCreateOptionsMenu, and updateShareMenu does nothing while it is null.
     */
    private Menu optionsMenu;
    /**
     * Null until tour info arrives. bindTourDetails, setupPhotos, updateShareMenu and shareTour
     * all read it.
     */
    private TourDetailResponseModel tourDetail;
    /**
     * Replaced in onCreate by the manager's selection, or by the restored one. It stays this empty
     * model only if a restore finds nothing stored.
     */
    private DailyTourUserSelectionModel selection = new DailyTourUserSelectionModel();
    private DailyTourSelectionManager selectionStore = DailyTourSelectionManager.getInstance();
    private String tourKey;
    private int tourId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_tour_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, otherwise extras is null and this line throws. A missing
        // tourId reads as 0, the Bundle default.
        tourKey = extras.getString("tourKey");
        tourId = extras.getInt("tourId");

        // On recreation the stored selection is loaded and pushed back into the shared manager so
        // both hold the same model. On a first start the manager's current selection is used.
        if (savedInstanceState != null) {
            DailyTourUserSelectionModel restored = (DailyTourUserSelectionModel) getObjectPreference(
                    StorageKeys.DAILY_TOUR_SELECTION,
                    "DTUS");
            if (restored != null) {
                selection = restored;
                selectionStore.setSelection(restored);
            }
        } else {
            selection = selectionStore.getSelection();
        }

        dotsContainer = findViewById(R.id.viewPagerCountDots);
        photoPager = findViewById(R.id.viewPagerPhotos);
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions below 25 have a dot, matching the cap in createDotIndicators. For
                // a later page, such as page 27 of 30, the dots keep their previous state.
                if (position < 5 * 5) {
                    for (int i = 0; i < photoCount; i++) {
                        dots[i].setImageResource(R.drawable.nonselecteditem_dot);
                    }

                    if (dots != null) {
                        dots[position].setImageResource(R.drawable.selecteditem_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        descriptionView = findViewById(R.id.webView_descriptions);

        findViewById(R.id.btn_continue).setOnClickListener(this);

        loadTourDetail();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_continue) {
            // Request code 1. onActivityResult checks only resultCode, so any RESULT_OK result is
            // taken as a price pick.
            startActivityForResult(new Intent(this, com.cyneto.activity.dailytour.DialogDailyTourPrices.class), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A position in selectionStore.getTourPrices(), which loadPriceDetail reads with
            // get(index).
            int index = data.getExtras().getInt("index");
            loadPriceDetail(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RequestQueueManager.getInstance(getApplicationContext()).clear();

        dismissProgress();
        // These tags match the ones given to showCancellableProgress in loadTourDetail and
        // loadPriceDetail.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_TOUR_INFO");
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");

    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_tour_detail);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_share, menu);
        // updateShareMenu runs only from bindTourDetails. It can change the share item only if
        // this menu already exists when tour info arrives.
        optionsMenu = menu;
        return true;
    }

    private void bindTourDetails() {
        TextView title = findViewById(R.id.tv_tourName);
        title.setText(tourDetail.getTourName());

        TextView tourPrice = findViewById(R.id.tv_tourPrice);
        // The price and currency come from the selection, not from tourDetail, joined by a space.
        tourPrice.setText(String.format("%s %s", decimalFormat.format(selection.getTotalPrice()), selection.getTourCurrency()));

        // The description opens no popup windows and allows pinch zoom without on-screen zoom
        // buttons. A null base URL means relative links in the HTML have no base to resolve
        // against.
        descriptionView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        descriptionView.getSettings().setSupportMultipleWindows(false);
        descriptionView.getSettings().setBuiltInZoomControls(true);
        descriptionView.getSettings().setDisplayZoomControls(false);
        descriptionView.loadDataWithBaseURL(null, tourDetail.getInfoText(), "text/html", "utf-8", null);
        descriptionView.setEnabled(false);

        setupPhotos();
        updateShareMenu();
    }

    private void loadTourDetail() {
        showCancellableProgress("GET_TOUR_INFO", true);

        // Builds a plain query string such as guid=G&tourKey=K&currency=C, with the values
        // appended as they are.
        String requestUrl = "guid=" + selection.getGuid();
        requestUrl = requestUrl + "&tourKey=" + tourKey;
        requestUrl = requestUrl + "&currency=" + getCurrency();

        new BusPriceDetailRequest(getApplicationContext()).requestTourInfo(
                requestUrl,
                new Response.Listener<TourDetailResponseModel.Response>() {
                    @Override
                    public void onResponse(TourDetailResponseModel.Response response) {
                        dismissProgress();

                        if (response != null) {
                            // The secure check is saved from any non-null response, including
                            // error responses, before the result is examined.
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }

                        // Priority order: a result is drawn first. Otherwise the server's user
                        // message is shown, and otherwise a generic no-result warning.
                        if (response != null && response.getResult() != null) {
                            tourDetail = response.getResult();
                            bindTourDetails();
                        } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                            showAlert(response.getError().getUserMessage(), true);
                        } else {
                            showAlert(getResources().getString(R.string.warning_general_no_result), true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();

                        // A null error only dismisses the progress dialog, with no alert.
                        if (error != null) {
                            showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
                        }
                    }
                });
    }

    private void updateShareMenu() {
        if (optionsMenu != null) {
            MenuItem shareItem = optionsMenu.findItem(R.id.action_share);
            // The share item is hidden when there is no detail or no share URL, so shareTour
            // always has both.
            if (tourDetail == null || tourDetail.getShareUrl() == null) {
                shareItem.setVisible(false);
                return;
            }

            shareItem.setVisible(true);
            shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    shareTour();
                    // Returning false lets the click continue to the activity's normal menu
                    // handling after sharing.
                    return false;
                }
            });
        }
    }

    private void setupPhotos() {
        // With no images, the pager gets no adapter and the no-photo view stays visible.
        if (tourDetail.getImageList() != null && tourDetail.getImageList().size() > 0) {
            String[] array = new String[tourDetail.getImageList().size()];

            for (int i = 0; i < tourDetail.getImageList().size(); i++) {
                array[i] = tourDetail.getImageList().get(i).getUrl();
            }

            if (array.length > 0) {
                photoAdapter = new HousePhotoAdapter(getApplicationContext(), array, true);
                photoPager.setAdapter(photoAdapter);

                createDotIndicators();

                findViewById(R.id.iv_noPhoto).setVisibility(View.GONE);
            }
        }
    }

    private void createDotIndicators() {
        // For example, 40 photos give 25 dots and 3 photos give 3 dots.
        photoCount = photoAdapter.getCount();

        // At most 25 dot indicators are shown
        if (photoCount > 5 * 5) {
            photoCount = 5 * 5;
        }

        dots = new ImageView[photoCount];

        for (int i = 0; i < photoCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.nonselecteditem_dot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Margins are in pixels, placing 4 on each side of every dot.
            params.setMargins(4, 0, 4, 0);

            dotsContainer.addView(dots[i], params);
        }

        // The first dot is highlighted because the pager starts on page 0. This relies on
        // setupPhotos calling here only with a non-empty array.
        dots[0].setImageResource(R.drawable.selecteditem_dot);
    }

    private void shareTour() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_general_mail_subject));
        share.putExtra(
                Intent.EXTRA_TEXT,
                String.format("%s\n%s", tourDetail.getTourName(), tourDetail.getShareUrl()));
        startActivity(Intent.createChooser(share, getString(R.string.title_complete_using)));
    }

    private void loadPriceDetail(int index) {
        showCancellableProgress("PRICE_DETAIL", true);

        // Builds a query such as guid=G&tourId=12&tourPriceKey=P&currency=C. tourPriceKey comes
        // from the price at the picked index in the manager's list.
        String requestUrl = "guid=" + selection.getGuid();
        requestUrl = requestUrl + "&tourId=" + tourId;
        // index must be within selectionStore.getTourPrices(), or get throws.
        requestUrl = requestUrl + "&tourPriceKey=" +  selectionStore.getTourPrices().get(index).getTourPriceKey();
        // The currency comes from the selection, whereas loadTourDetail uses getCurrency().
        requestUrl = requestUrl + "&currency=" + selection.getTourCurrency();

        new BusPriceDetailRequest(getApplicationContext()).getTourPriceDetail(
                requestUrl,
                new Response.Listener<TourSearchDetailResponseModel.Response>() {
                    @Override
                    public void onResponse(TourSearchDetailResponseModel.Response response) {
                        dismissProgress();

                        // As with tour info, the secure check is saved before the result is
                        // examined.
                        if (response != null) {
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }

                        if (response != null && response.getResult() != null) {
                            applyPriceDetail(response.getResult());
                        } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null) {
                            // Unlike tour info errors, price errors pass false to showAlert.
                            showAlert(response.getError().getUserMessage(), false);
                        } else {
                            showAlert(getResources().getString(R.string.warning_general_no_result), false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();

                        if (error != null) {
                            showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
                        }
                    }
                });
    }

    /**
     * Copies the price detail id, total price and currency into the selection. The selection is
     * stored under "DTUS", the key onCreate reads back after recreation. The detail and its field
     * restrictions go both to AppSession and to preferences under "DTSD" and "FREST". All of this
     * is written before the passenger screen starts.
     */
    private void applyPriceDetail(TourSearchDetailResponseModel detail) {
        selection.setPriceDetailId(detail.getPriceDetailId());
        selection.setTotalPrice(detail.getTotalPrice());
        selection.setTourCurrency(detail.getCurrency());

        putObjectPreference(selection, "DTUS");
        AppSession.getInstance().setTourSearchDetail(detail);
        putObjectPreference(detail, "DTSD");
        AppSession.getInstance().setFieldRestrictions(detail.getFieldRestrictions());
        putObjectPreference(detail.getFieldRestrictions(), "FREST");

        startActivity(new Intent(this, DetailAndPassengersInfoActivity.class));
    }
}
