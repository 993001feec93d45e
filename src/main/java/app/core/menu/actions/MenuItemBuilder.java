/*
 * Converts the server's menu list into trees of menu items, and maps a chosen menu key to the
 * screen or dialog it opens. buildMenuItems recurses into sub-menus and matches each server key to
 * an enum constant by its exact name through parseKey. getTitle and getIcon find string and
 * drawable resources by the key's name at run time, so a new key needs resources named after it.
 * handleMenuItem starts screens from the Activity it is given, while the constructor's context
 * serves only resource lookups.
 */
package app.core.menu.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyneto.activity.favoritepassengers.FavoritePassengerListActivity;
import com.cyneto.activity.flightDeals.FlightDealsMainActivity;
import com.cyneto.activity.invoiceaddresses.InvoiceAddressesActivity;
import com.cyneto.activity.myprofile.MyProfileActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.menu.MenuItemModel;
import com.cyneto.service.models.getMenuList.MenuListModel;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;

/** Turns the server's menu list into menu items, and opens the screen behind an item. */
public class MenuItemBuilder {

    private final Context context;

    public MenuItemBuilder(Context context) {
        this.context = context;
    }

    /**
     * Items whose key the app doesn't know, or that the server marks closed, are left out. Without
     * icons the items carry icon 0; sub-menu items are on level 1.
     */
    public List<MenuItemModel> buildMenuItems(List<MenuListModel> menus, boolean withIcons, boolean favoriteStyle, boolean subMenu) {
        List<MenuItemModel> items = new ArrayList<>();
        for (MenuListModel menu : menus) {
            // Matching is exact and case-sensitive: "search_flights" matches no constant, so that
            // item is dropped.
            EnumMenuItems key = parseKey(menu.getKey());
            // A skipped parent takes its whole sub-menu with it, because children are built only
            // for items that are kept.
            if (key == null || menu.isClosed()) {
                continue;
            }
            // An empty sub-list is treated like a missing one and leaves children null, so
            // ScreenManager.addMenuItems has nothing to walk into.
            List<MenuItemModel> children = menu.getSubMenuList() != null && !menu.getSubMenuList().isEmpty()
                    ? buildMenuItems(menu.getSubMenuList(), withIcons, favoriteStyle, true) : null;
            // Every item below the top is marked level 1, however deep it is nested, because each
            // recursive call passes subMenu as true.
            items.add(new MenuItemModel(menu.getMenuName(), withIcons ? getIcon(key) : 0, key, children, subMenu ? 1 : 0));
        }
        return items;
    }

    public void handleMenuItem(EnumMenuItems key, Activity activity) {
        // A null key does nothing.
        if (key == null) {
            return;
        }
        switch (key) {
            case Main_Menu:
                NavigationHelper.goHome(activity);
                break;
            case Login_Register:
                NavigationHelper.openLogin(activity);
                break;
            case My_Profile:
                activity.startActivity(new Intent(activity, MyProfileActivity.class));
                break;
            case My_Tickets:
                // Which ticket screen opens depends on the login state at the moment of the tap.
                if (NavigationHelper.getInstance().isLoggedIn()) {
                    NavigationHelper.openMemberTickets(activity);
                } else {
                    NavigationHelper.openGuestTickets(activity);
                }
                break;
            case Search_Flights:
                NavigationHelper.openFlightSearch(activity);
                break;
            case Search_Hotels:
                NavigationHelper.openHotelSearch(activity);
                break;
            case Search_Transfer:
                NavigationHelper.openTransferSearch(activity);
                break;
            case Search_Bus:
                NavigationHelper.openBusSearch(activity);
                break;
            case Flight_Deals:
                // The current menu is set to FLIGHT before the deals screen opens, so a payment
                // started from there gets the flight service type from
                // ScreenManager.getVposParameters.
                ScreenManager.getInstance().setCurrentMenu(MenuScreen.FLIGHT);
                activity.startActivity(new Intent(activity, FlightDealsMainActivity.class));
                break;
            case Invoice_Addresses:
                activity.startActivity(new Intent(activity, InvoiceAddressesActivity.class).putExtra("isRequestInvoice", false));
                break;
            case Favorite_Passengers:
                activity.startActivity(new Intent(activity, FavoritePassengerListActivity.class).putExtra("forSelection", false));
                break;
            case Search_Ido:
                NavigationHelper.openSeaBusSearch(activity);
                break;
            case Flight_Tracker:
                activity.startActivity(new Intent(activity, com.cyneto.activity.flightTracker.FlightTrackerMainListActivity.class));
                break;
            case Checkin_Links:
                activity.startActivity(new Intent(activity, com.cyneto.activity.checkin.CheckinLinksActivity.class));
                break;
            case Search_Insurance:
                NavigationHelper.openInsuranceSearch(activity);
                break;
            case Search_House:
                NavigationHelper.openRentalHouseSearch(activity);
                break;
            case Search_Yacht:
                NavigationHelper.openYachtSearch(activity);
                break;
            case Search_DailyTour:
                NavigationHelper.openDailyTourSearch(activity);
                break;
            case Campaigns:
                NavigationHelper.openCampaigns(activity);
                break;
            case Notifications:
                NavigationHelper.openNotifications(activity);
                break;
            case Settings:
                NavigationHelper.openSettings(activity);
                break;
            case About:
                activity.startActivity(new Intent(activity, com.cyneto.activity.about.InfoActivity.class));
                break;
            case How_To_Use_Cyneto:
            case Frequently_Asked_Questions:
                // Both entries share one screen, and the boolean extra tells it which of the two
                // to show.
                activity.startActivity(new Intent(activity, com.cyneto.activity.about.HowToUseActivity.class)
                        .putExtra("isHowToUse", key == EnumMenuItems.How_To_Use_Cyneto));
                break;
            case Contact_Us:
                activity.startActivity(new Intent(activity, com.cyneto.activity.communication.CommunicationActivity.class)
                        .putExtra("isCommunicationActivity", true));
                break;
            case Privacy_Policy:
                // The privacy rules come in the about answer; before it arrived, they are loaded.
                com.cyneto.service.models.about.GetAboutResponse about = app.core.managers.AppSession.getInstance().getAboutResponse();
                if (about != null && about.getRules() != null) {
                    new app.core.dialogs.info.MoneyTransferInfoDialog(activity).show(-1, null, 0, about.getRules(), "");
                } else {
                    new app.core.dialogs.info.MoneyTransferInfoDialog(activity).show(0, null, 0, null, "");
                }
                break;
            case My_Wallet:
                activity.startActivity(new Intent(activity, com.cyneto.activity.mywallet.MyWalletActivity.class));
                break;
            case MyCoupons:
                activity.startActivity(new Intent(activity, com.cyneto.activity.coupons.MyCouponsActivity.class));
                break;
            // Keys without a case here are ignored.
            default:
                break;
        }
    }

    public String getTitle(EnumMenuItems key) {
        // getIdentifier returns 0 when no string resource bears the constant's name. The title
        // then falls back to that name with spaces for underscores, so Search_Flights becomes
        // "Search Flights".
        int id = context.getResources().getIdentifier(key.name(), "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key.name().replace('_', ' ');
    }

    public int getIcon(EnumMenuItems key) {
        // Search_Flights looks for a drawable named ic_menu_search_flights, and a missing drawable
        // gives 0, the same as no icon. Locale.US keeps the lowercasing independent of the device
        // language, for instance the Turkish dotless i.
        return context.getResources().getIdentifier("ic_menu_" + key.name().toLowerCase(java.util.Locale.US),
                "drawable", context.getPackageName());
    }

    private static EnumMenuItems parseKey(String key) {
        // Unlike valueOf, an unknown or null key returns null here instead of throwing, so the
        // caller can simply skip the item.
        for (EnumMenuItems item : EnumMenuItems.values()) {
            if (item.name().equals(key)) {
                return item;
            }
        }
        return null;
    }
}
