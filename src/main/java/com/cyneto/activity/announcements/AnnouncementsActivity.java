/*
 * Loads the campaign announcements and lists them in a RecyclerView, with active ones first and
 * ended ones after, each group under a section title. onCreate reads an optional campaign id from
 * the launch extras and starts a load. onAnnouncementsLoaded takes the outcome, and
 * showAnnouncements computes each entry's remaining-time text, builds the mixed items list and
 * attaches the adapter. The adapter tells section titles from announcements through isSection and
 * binds each with its own view holder. Tapping an announcement, or a matching campaign id at
 * launch, serializes that announcement to JSON and opens the detail screen with it.
 */
package com.cyneto.activity.announcements;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemTitle;
import com.cyneto.service.models.announcements.AnnouncementModel;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import app.core.managers.AppSession;
import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.CampaignLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnnouncementsActivity extends BaseActivity {

    /**
     * Set in onCreate before the first load starts, and passed to each NetworkImageView that
     * CampaignViewHolder binds.
     */
    public ImageLoader imageLoader;

    public List<AnnouncementModel> announcements = new ArrayList<>();
    /**
     * The flat list the adapter shows, in display order, with section titles and announcements
     * mixed; click positions index straight into it.
     */
    public List<Item> items = new ArrayList<>();

    /**
     * The campaign to open directly once the list is shown. Bundle.getInt yields 0 when the extra
     * is absent, and showAnnouncements treats 0 as none.
     */
    public int campaignId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcements;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Campaigns);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            campaignId = bundle.getInt("abCampaignId");
        }

        imageLoader = RequestQueueManager.getInstance(this.getApplicationContext()).getImageLoader();
        loadAnnouncements();
    }

    // cancel pending announcement requests
    @Override
    public void onDestroy() {
        dismissProgress();
        // Uses the same tag that loadAnnouncements passes to showCancellableProgress.
        RequestQueueManager.getInstance(this.getApplicationContext()).cancelAll("GET_ANNOUNCEMENTS");
        super.onDestroy();
    }

    public final void loadAnnouncements() {
        showCancellableProgress("GET_ANNOUNCEMENTS", true);
        // The activity itself is handed to the loader; onAnnouncementsLoaded is the method here
        // that takes a load's outcome.
        CampaignLoader announcementsLoader = new CampaignLoader(this.getApplicationContext(), this, null);
        announcementsLoader.load(false);

    }

    /**
     * On success the stored list is replaced even when it is null or empty, but only a non-empty
     * list is drawn; otherwise an alert says there are no campaigns. A failed load shows the
     * session's last error message instead.
     */
    public void onAnnouncementsLoaded(boolean success, List<AnnouncementModel> announcements) {
        dismissProgress();
        if (success) {
            this.announcements = announcements;
            if (announcements != null && announcements.size() > 0) {
                showAnnouncements();
            } else {
                showAlert(getString(R.string.msg_no_campaigns));
            }
        } else {
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }

    public final void openItem(int index) {
        // Taps on section titles are ignored. Any other item is an AnnouncementModel, the only
        // non-section type put into items.
        if (!items.get(index).isSection()) {
            AnnouncementModel announcement = (AnnouncementModel) items.get(index);
            openDetail(announcement);
        }
    }

    public final void openDetail(AnnouncementModel item) {

        // The announcement travels as a JSON string extra under the key "item", which
        // AnnouncementsDetailActivity reads back into an AnnouncementModel.
        Gson jsonSerializer = new Gson();
        String itemJson = jsonSerializer.toJson(item);

        Intent intent = new Intent(getApplicationContext(), AnnouncementsDetailActivity.class);
        intent.putExtra("item", itemJson);
        startActivity(intent);
    }

    public final void showAnnouncements() {
        RecyclerView rv = findViewById(R.id.recycler_view_campaigns);
        rv.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL,
                false));

        List<AnnouncementModel> active = new ArrayList<>();
        List<AnnouncementModel> passive = new ArrayList<>();

        // Splits the loaded list into active and ended groups, keeping the incoming order inside
        // each group. It also stores a remaining-time text on each announcement for the view
        // holders to show.
        for (AnnouncementModel announcement : announcements) {
            if (announcement.isExpired()) {
                // Ended announcements carry only this message; CampaignViewHolder prints it
                // without the remaining-time label.
                announcement.setRemaningTime(getString(R.string.msg_campaigns_ended));
                passive.add(announcement);
            } else {

                if (announcement.getValidTo() != null) {
                    // If validTo cannot be parsed, getTimeUntil returns 0 and the text reads as
                    // zero days, hours and minutes.
                    long timeUntil = getTimeUntil(announcement.getValidTo());

                    // Breaks the millisecond span into whole days plus leftover hours and minutes.
                    // For example, 93,780,000 ms gives minutes 1563 % 60 = 3, hours 26 % 24 = 2
                    // and days 1, so the text is 1, day, 2, hour, 3, minute in the localized
                    // words.
                    int minutes = (int) (timeUntil / (1000 * 60) % 60);
                    int hours = (int) (timeUntil / (1000 * 60 * 60) % 24);
                    int days = (int) (timeUntil / (1000 * 60 * 60 * 24));

                    String title = String.format("%s %s %s %s %s %s",
                            String.valueOf(days),
                            getString(R.string.title_general_day),
                            String.valueOf(hours),
                            getString(R.string.title_general_hour),
                            String.valueOf(minutes),
                            getString(R.string.title_general_minute));

                    announcement.setRemaningTime(title);
                }
                // An active announcement without validTo is still listed, with no remaining time
                // set here.
                active.add(announcement);
            }
        }

        // A header is added only for a non-empty group, so a list with no ended campaigns shows a
        // single section.
        if (active.size() > 0) {
            items.add(new SectionItemTitle(getString(R.string.title_campaigns_active)));
            items.addAll(active);
        }
        if (passive.size() > 0) {
            items.add(new SectionItemTitle(getString(R.string.title_campaigns_passive)));
            items.addAll(passive);
        }
        // The adapter reads items directly, so items has to be complete before it is attached.
        rv.setAdapter(new AnnouncementsAdapter());

        // Click positions are adapter positions and map one-to-one to items, section rows
        // included.
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openItem(position);
                    }
                }));

        if (campaignId != 0) {
            openCampaign();
        }
    }

    // open campaign with the given campaign id
    public final void openCampaign() {

        // Searches the loaded announcements rather than items and opens only the first one with a
        // matching id; with no match, nothing opens.
        for (int i = 0; i < announcements.size(); i++) {
            AnnouncementModel item = announcements.get(i);

            if (item.getAbCampaignId() == campaignId) {
                openDetail(item);
                break;
            }
        }
    }

    /**
     * Returns the milliseconds from now until a date written as day/month/year hours:minutes. A
     * past date gives a negative value and an unparsable one gives 0.
     */
    public final long getTimeUntil(String dateString) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        Date endDate = null;
        Date today = null;
        long diff = 0;

        try {
            endDate = dateFormat.parse(dateString);
            today = new Date();

            diff = endDate.getTime() - today.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return diff;
    }

    /**
     * A common base lets the adapter hold both row kinds. bind receives the item at the holder's
     * position and does nothing unless overridden.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Item item, int position) {

        }
    }

    public class SectionViewHolder extends ItemViewHolder {

        public TextView titleView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_sectionTitle);
        }

        @Override
        public void bind(Item item, int position) {
            // The adapter gives this holder only items whose isSection is true, and these are cast
            // to SectionItemTitle.
            SectionItemTitle sectionItem = (SectionItemTitle) item;
            titleView.setText(sectionItem.getTitle());
        }
    }

    public class CampaignViewHolder extends ItemViewHolder {

        public TextView titleView;
        public TextView validDateView;
        public NetworkImageView imageView;


        public CampaignViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_campaignTitle);
            validDateView = itemView.findViewById(R.id.tv_validDate);
            imageView = itemView.findViewById(R.id.iv_campaign);
        }

        @Override
        public void bind(Item item, int position) {
            AnnouncementModel announcement = (AnnouncementModel) item;

            // Expired campaigns get a nearly grey image (saturation 0.1) and orange date text.
            // Active ones set saturation back to 1, because a recycled holder may still carry the
            // grey filter from an earlier row.
            ColorMatrix matrix = new ColorMatrix();
            titleView.setText(announcement.getCampaignTitle());

            if (announcement.isExpired()) {
                matrix.setSaturation(0.1F);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                imageView.setColorFilter(filter);

                validDateView.setText(announcement.getRemaningTime());
                validDateView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange_cyneto_color));
                titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
            } else {
                matrix.setSaturation(1.0F);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                imageView.setColorFilter(filter);

                validDateView.setText(String.format("%s : %s",
                        getString(R.string.title_general_remaning_time),
                        announcement.getRemaningTime()));

                validDateView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
                titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_grey));
            }
            imageView.setImageUrl(announcement.getImagePath(), imageLoader);
        }
    }


    public class AnnouncementsAdapter extends RecyclerView.Adapter<ItemViewHolder> {


        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks a section title and 2 an announcement; onCreateViewHolder uses the same
            // numbers to choose the layout and the holder.
            if (items.get(position).isSection()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(type == 1 ?
                                    R.layout.listitem_section_header_blue : R.layout.listitem_announcements,
                            parent, false);

            return type == 1 ? new SectionViewHolder(v) : new CampaignViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
