package standin;

import com.cyneto.service.models.about.AboutMenuItemModel;
import com.cyneto.service.models.about.AboutMenuModel;
import com.cyneto.service.models.about.AboutModel;
import com.cyneto.service.models.about.GetAboutResponse;
import com.cyneto.service.models.announcements.AnnouncementModel;
import com.cyneto.service.models.announcements.AnnouncementsResponse;
import com.cyneto.service.models.coupons.CouponDiscountType;
import com.cyneto.service.models.getMenuList.MenuListModel;
import com.cyneto.service.models.getNotifications.GetNotificationsResponse;
import com.cyneto.service.models.getNotifications.NotificationItemModel;
import com.cyneto.service.models.getNotifications.UpdateNotificationsResponse;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.orders.SuccessResponseModel;
import com.cyneto.service.models.searchHistory.ClearHistoryModel;
import com.cyneto.service.models.searchHistory.SearchHistoryResponseModel;
import com.cyneto.service.models.userSubscriptions.UserNotificationSubscriptionModel;
import com.cyneto.service.models.userSubscriptions.UserNotificationSubscriptionsResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlerex.BuildConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static standin.Values.DAY;
import static standin.Values.format;

/**
 * Stand-in for the server's content: the site's campaigns (running and ended, each with a discount
 * coupon the booking form takes), the notifications sent to a device or member (a notice of each
 * campaign, and of each of the member's bookings) with what was read and deleted of them, the about
 * texts with how-to-use, the questions and the privacy rules, clearing the search history, and a
 * member's notification subscriptions. Campaign dates are counted from the time asked.
 */
class ContentService {

    private static final String DAY_TIME = "dd/MM/yyyy HH:mm";

    /** A campaign of every site: id, title (%s: the site's host), coupon, percent off, service type, first day and last day counted from today. */
    private static final Object[][] CAMPAIGNS = {
            {101, "Summer flights on %s", "SUMMER", 10, 1, 0, 5},
            {102, "Hotel nights for less on %s", "HOTEL10", 10, 2, -1, 12},
            {103, "Bus trips at half price on %s", "BUS50", 50, BusService.SERVICE_TYPE, -20, -3}};

    /** The products whose recent searches the app keeps, by menu key, with their service types. */
    private static final Object[][] PRODUCTS = {
            {"Search_Flights", 1}, {"Search_Hotels", 2}, {"Search_Transfer", 3}, {"Search_DailyTour", TourService.SERVICE_TYPE}, {"Search_Insurance", InsuranceService.SERVICE_TYPE},
            {"Search_Bus", BusService.SERVICE_TYPE}, {"Search_Ido", 9}, {"Search_House", HouseService.SERVICE_TYPE}, {"Search_Yacht", YachtService.SERVICE_TYPE}};

    private static final List<String> SUBSCRIPTIONS = Arrays.asList("subscribe_flight_change", "subscribe_flight_status",
            "subscribe_online_checkin", "subscribe_campaign_notification");

    private final Backend backend;

    ContentService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.ANNOUNCEMENTS_MAIN_URL, call -> campaigns(call, true));
        backend.route(BuildConfig.ANNOUNCEMENTS_URL, call -> campaigns(call, false));
        backend.route(BuildConfig.ABOUT_URL, this::about);
        backend.route(BuildConfig.NOTIFICATIONS_URL, call -> {
            GetNotificationsResponse result = new GetNotificationsResponse();
            result.setNotifications(notifications(call));
            GetNotificationsResponse.Response response = new GetNotificationsResponse.Response();
            response.setResult(result);
            return response;
        });
        backend.route(BuildConfig.NOTIFICATION_UPDATE_URL, this::updateNotification);
        backend.route(BuildConfig.SEARCHHISTORY_URL, call -> {
            List<ClearHistoryModel> clear = new ArrayList<>();
            if ("true".equals(call.param("clear"))) {
                for (MenuListModel item : StartService.menu()) {
                    for (Object[] product : PRODUCTS) {
                        if (product[0].equals(item.getKey()) && !item.isClosed()) {
                            ClearHistoryModel entry = new ClearHistoryModel();
                            entry.setServiceType((Integer) product[1]);
                            entry.setSearchStrategy("");
                            entry.setClear(true);
                            clear.add(entry);
                        }
                    }
                }
            }
            SearchHistoryResponseModel result = new SearchHistoryResponseModel();
            result.setServiceList(clear);
            SearchHistoryResponseModel.Response response = new SearchHistoryResponseModel.Response();
            response.setResult(result);
            return response;
        });
        backend.route(BuildConfig.USER_SUBSCRIPTIONS_GET_URL, call -> {
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            UserNotificationSubscriptionsResponse.Response response = new UserNotificationSubscriptionsResponse.Response();
            if (account == null) {
                return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
            }
            response.setResult(new UserNotificationSubscriptionsResponse());
            response.getResult().setUserNotification(subscriptions(account));
            return response;
        });
        backend.route(BuildConfig.USER_SUBSCRIPTIONS_UPDATE_URL, this::updateSubscriptions);
    }

    // ---- campaigns

    /** The site's campaigns: the main menu's are the running ones; the full list has the ended ones too. */
    private Object campaigns(Backend.Call call, boolean runningOnly) {
        CynetoSitesModel site = backend.store.siteOf(call.model.getIatiSiteUrl());
        List<AnnouncementModel> campaigns = new ArrayList<>();
        for (Object[] row : CAMPAIGNS) {
            AnnouncementModel campaign = campaign(row, site, call.host);
            if (!runningOnly || !campaign.isExpired()) {
                campaigns.add(campaign);
            }
            offerCoupon(row);
        }
        AnnouncementsResponse result = new AnnouncementsResponse();
        result.setAnnouncemets(campaigns);
        AnnouncementsResponse.Response response = new AnnouncementsResponse.Response();
        response.setResult(result);
        return response;
    }

    private static AnnouncementModel campaign(Object[] row, CynetoSitesModel site, String host) {
        int id = (Integer) row[0];
        String title = String.format((String) row[1], Store.host(site));
        Date end = day((Integer) row[6], 23, 59);
        AnnouncementModel campaign = new AnnouncementModel();
        campaign.setAbCampaignId(id);
        campaign.setCampaignTitle(title);
        campaign.setCampaignBody("<h3>" + title + "</h3><p>Use the code <b>" + row[2] + "</b> on the booking form for "
                + row[3] + "% off, until " + format(end, DAY) + ".</p>");
        campaign.setCouponCode((String) row[2]);
        campaign.setServiceType((Integer) row[4]);
        campaign.setValidTo(format(end, DAY_TIME));
        campaign.setExpired(end.before(new Date()));
        campaign.setImagePath("http://" + host + "/images/campaigns/" + id + ".png");
        campaign.setShareUrl(site.getUrl() + "/campaigns/" + id);
        campaign.setSiteId(site.getSiteId());
        campaign.setPlatformId(2);
        campaign.setStatus(campaign.isExpired() ? 0 : 1);
        return campaign;
    }

    /** The campaign's code, for anyone, on its product until its last day: what the booking form checks. */
    private void offerCoupon(Object[] row) {
        for (Store.Coupon coupon : backend.store.coupons) {
            if (coupon.code.equals(row[2])) {
                return;
            }
        }
        backend.store.coupon((String) row[2], 0, CouponDiscountType.PERCENTAGE, (Integer) row[3], null,
                format(day((Integer) row[6], 23, 59), DAY), (Integer) row[4]);
    }

    // ---- notifications

    /** Whose notifications a request is about: the member's when logged in, else the device's. */
    private String owner(Backend.Call call) {
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        return account != null ? "user:" + account.user.getUserId() : "device:" + call.model.getAndroidId();
    }

    /** A notice of each campaign (sent on its first day) and of each of a member's bookings, newest first, less those deleted. */
    private List<NotificationItemModel> notifications(Backend.Call call) {
        String owner = owner(call);
        Set<Integer> read = backend.store.notificationsRead.computeIfAbsent(owner, key -> new HashSet<>());
        Set<Integer> deleted = backend.store.notificationsDeleted.computeIfAbsent(owner, key -> new HashSet<>());
        CynetoSitesModel site = backend.store.siteOf(call.model.getIatiSiteUrl());
        List<NotificationItemModel> notifications = new ArrayList<>();
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        if (account != null) {
            for (Store.Order order : backend.store.ordersOf(account.user.getUserId())) {
                String what = "HELD".equals(order.status) ? "is held for you until " + order.dueDate : "is confirmed";
                notifications.add(notification(order.orderId, 0, "Your " + order.product.toLowerCase(Locale.US) + " booking "
                        + (order.pnr != null ? order.pnr : String.valueOf(order.orderId)) + " " + what + ".", order.created, call));
            }
        }
        for (Object[] row : CAMPAIGNS) {
            AnnouncementModel campaign = campaign(row, site, call.host);
            notifications.add(notification(campaign.getAbCampaignId(), campaign.getAbCampaignId(), "New campaign: " + campaign.getCampaignTitle(),
                    format(day((Integer) row[5], 9, 0), DAY_TIME), call));
        }
        List<NotificationItemModel> kept = new ArrayList<>();
        for (NotificationItemModel notification : notifications) {
            if (!deleted.contains(notification.getLogId())) {
                notification.setRead(read.contains(notification.getLogId()));
                kept.add(notification);
            }
        }
        kept.sort((a, b) -> parse(b.getCreationDate()).compareTo(parse(a.getCreationDate())));
        return kept;
    }

    private static NotificationItemModel notification(int logId, int campaignId, String text, String created, Backend.Call call) {
        NotificationItemModel notification = new NotificationItemModel();
        notification.setLogId(logId);
        notification.setCampaignId(campaignId);
        notification.setMessageText(text);
        notification.setCreationDate(created);
        notification.setApplicationKey(call.model.getAppKey());
        return notification;
    }

    /** "logId=&read=&delete=": marks one read, or deletes one, or with logId -1 deletes them all. */
    private Object updateNotification(Backend.Call call) {
        UpdateNotificationsResponse response = new UpdateNotificationsResponse();
        int logId;
        try {
            logId = Integer.parseInt(call.param("logId"));
        } catch (NumberFormatException e) {
            return Backend.failed(response, "NTF001", "No such notification.");
        }
        String owner = owner(call);
        boolean delete = "true".equals(call.param("delete"));
        List<NotificationItemModel> listed = notifications(call);
        if (logId == -1 && delete) {
            for (NotificationItemModel notification : listed) {
                backend.store.notificationsDeleted.get(owner).add(notification.getLogId());
            }
            response.setResult(true);
            return response;
        }
        for (NotificationItemModel notification : listed) {
            if (notification.getLogId() == logId) {
                if (delete) {
                    backend.store.notificationsDeleted.get(owner).add(logId);
                } else if ("true".equals(call.param("read"))) {
                    backend.store.notificationsRead.get(owner).add(logId);
                }
                response.setResult(true);
                return response;
            }
        }
        return Backend.failed(response, "NTF001", "No such notification.");
    }

    // ---- about

    private Object about(Backend.Call call) {
        CynetoSitesModel site = backend.store.siteOf(call.model.getIatiSiteUrl());
        String host = Store.host(site);
        AboutModel about = new AboutModel();
        about.setKey("About");
        about.setHeader("About Cyneto");
        about.setHtml("<p>Cyneto books flights, hotels, transfers, buses, tours, insurance, houses and yachts on " + host + ".</p>");
        about.setShareButton("Share Cyneto");
        about.setRateButton("Rate Cyneto");
        about.setFeedbackButton("Write to us");
        about.setFollowText("Follow Cyneto");
        GetAboutResponse result = new GetAboutResponse();
        result.setAbout(about);
        result.setMenus(Arrays.asList(
                menu("How_To_Use_Cyneto", "How to use Cyneto",
                        item("Searching", "<p>Pick a product on the main menu, fill in where and when, and search.</p>"),
                        item("Booking", "<p>Choose a result, enter the passengers and pay by card or from your wallet.</p>"),
                        item("Your tickets", "<p>Your bookings are under My Tickets in the menu.</p>")),
                menu("Frequently_Asked_Questions", "Frequently asked questions",
                        item("How do I use a campaign code?", "<p>Copy the code on the campaign and enter it on the booking form.</p>"),
                        item("How do I reach support?", "<p>Write to support@" + host + " or start a live chat under Contact Us.</p>"))));
        result.setRules("<h3>Privacy policy</h3><p>" + site.getName() + " keeps your profile, bookings and payments to serve you,"
                + " and sends you campaign messages only with your consent.</p>");
        GetAboutResponse.Response response = new GetAboutResponse.Response();
        response.setResult(result);
        return response;
    }

    private static AboutMenuModel menu(String key, String header, AboutMenuItemModel... items) {
        AboutMenuModel menu = new AboutMenuModel();
        menu.setKey(key);
        menu.setHeader(header);
        menu.setItems(new ArrayList<>(Arrays.asList(items)));
        for (int i = 0; i < items.length; i++) {
            items[i].setSortOrder(i + 1);
        }
        return menu;
    }

    private static AboutMenuItemModel item(String header, String html) {
        AboutMenuItemModel item = new AboutMenuItemModel();
        item.setHeader(header);
        item.setHtml(html);
        return item;
    }

    // ---- notification subscriptions

    /** A member's subscriptions: as saved, else the booking messages on and campaigns as the member's e-mail choice. */
    private UserNotificationSubscriptionModel subscriptions(Store.Account account) {
        UserNotificationSubscriptionModel saved = backend.store.subscriptions.get(account.user.getUserId());
        if (saved != null) {
            return saved;
        }
        UserNotificationSubscriptionModel model = new UserNotificationSubscriptionModel();
        model.setUserId(account.user.getUserId());
        model.setSubscriptionFlightChange(1);
        model.setSubscriptionFlightStatus(1);
        model.setSubscriptionOnlineCheckin(1);
        model.setSubscriptionCampaignNotification(account.user.isSubscriptionEmail() ? 1 : 0);
        model.setSubscriptionEmail(account.user.isSubscriptionEmail() ? 1 : 0);
        model.setSubscriptionSMS(account.user.isSubscriptionSMS() ? 1 : 0);
        return model;
    }

    /** "params={subscriptions:[{subscriptionName, subscriptionValue}]}": each named one set to 0 or 1. */
    private Object updateSubscriptions(Backend.Call call) {
        SuccessResponseModel.Response response = new SuccessResponseModel.Response();
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        if (account == null) {
            return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
        }
        UserNotificationSubscriptionModel model = subscriptions(account);
        try {
            for (JsonElement element : JsonParser.parseString(call.param("params")).getAsJsonObject().getAsJsonArray("subscriptions")) {
                JsonObject subscription = element.getAsJsonObject();
                String name = subscription.get("subscriptionName").getAsString();
                int value = subscription.get("subscriptionValue").getAsInt();
                if (!SUBSCRIPTIONS.contains(name) || (value != 0 && value != 1)) {
                    return Backend.failed(response, "SUB001", "Unknown subscription: " + name);
                }
                if (name.equals("subscribe_flight_change")) {
                    model.setSubscriptionFlightChange(value);
                } else if (name.equals("subscribe_flight_status")) {
                    model.setSubscriptionFlightStatus(value);
                } else if (name.equals("subscribe_online_checkin")) {
                    model.setSubscriptionOnlineCheckin(value);
                } else {
                    model.setSubscriptionCampaignNotification(value);
                }
            }
        } catch (RuntimeException e) {
            return Backend.failed(response, "SUB002", "The subscriptions could not be read.");
        }
        backend.store.subscriptions.put(account.user.getUserId(), model);
        SuccessResponseModel result = new SuccessResponseModel();
        result.setSuccess(true);
        response.setResult(result);
        return response;
    }

    // ---- dates

    /** Today plus the days, at the time of day given. */
    private static Date day(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(DAY_TIME, Locale.US).parse(date);
        } catch (java.text.ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
