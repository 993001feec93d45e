package app.core.managers;

import android.content.Context;

import com.cyneto.R;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.menu.MenuItemModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.getMenuList.MenuListModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

import app.core.menu.actions.MenuItemBuilder;
import app.core.storage.keys.StorageKeys;

/** The menu's state: the server's menu list, the items the right-side menu shows, the product in use. */
public class ScreenManager {

    /** The server's service type of each MenuScreen, in the enum's order. */
    private static final int[] SERVICE_TYPES = {1, 2, 3, 7, 5, 6, 9, 12, 15};

    private static ScreenManager instance;

    private List<MenuListModel> menuList;
    private List<Integer> menuItems;
    private MenuScreen currentMenu;
    private boolean refreshNeeded;
    private boolean startupDone;
    private boolean loginFromMenu;

    public static synchronized ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public List<MenuListModel> getMenuList(Context context) {
        if (menuList == null) {
            menuList = new CustomSecurePreferences(context)
                    .getStoredUserData(new TypeToken<List<MenuListModel>>() {}.getType(), "MENULIST");
        }
        return menuList != null ? menuList : new ArrayList<MenuListModel>();
    }

    public void setMenuList(Context context, List<MenuListModel> menuList) {
        this.menuList = menuList;
        new CustomSecurePreferences(context).storeUserData(menuList, "MENULIST");
    }

    /**
     * Takes the menu's items, as built models (children after their parent) or as the stored
     * EnumMenuItems ordinals; null forgets them.
     */
    public void setMenuItems(List<?> items) {
        if (items == null) {
            menuItems = null;
            return;
        }
        menuItems = new ArrayList<>();
        addMenuItems(items);
    }

    private void addMenuItems(List<?> items) {
        for (Object item : items) {
            if (item instanceof MenuItemModel) {
                MenuItemModel model = (MenuItemModel) item;
                menuItems.add(model.getKey().ordinal());
                if (model.getSubMenuList() != null) {
                    addMenuItems(model.getSubMenuList());
                }
            } else {
                menuItems.add((Integer) item);
            }
        }
    }

    public void saveMenuItems(Context context) {
        new CustomSecurePreferences(context).storeUserData(menuItems, "MLI");
    }

    /** The right-side menu's items: the stored menu items, the two groups as headers. */
    public List<IDrawerItem> getCurrentScreen(Context context) {
        List<IDrawerItem> drawerItems = new ArrayList<>();
        if (menuItems == null) {
            List<Integer> stored = new CustomSecurePreferences(context).getStoredUserData(StorageKeys.MENU_ITEMS_TYPE, "MLI");
            if (stored == null) {
                return drawerItems;
            }
            menuItems = stored;
        }
        MenuItemBuilder builder = new MenuItemBuilder(context);
        for (Integer id : menuItems) {
            EnumMenuItems key = EnumMenuItems.values()[id];
            if (key == EnumMenuItems.My_Cyneto_Account || key == EnumMenuItems.About_Cyneto) {
                drawerItems.add(new SectionDrawerItem().withName(builder.getTitle(key)).withDivider(true));
            } else {
                String title = key == EnumMenuItems.Login_Register && NavigationHelper.getInstance().isLoggedIn()
                        ? context.getString(R.string.action_title_logout) : builder.getTitle(key);
                drawerItems.add(new PrimaryDrawerItem().withName(title).withIcon(builder.getIcon(key))
                        .withIdentifier(id).withTag(key).withSelectable(false));
            }
        }
        return drawerItems;
    }

    public void setCurrentMenu(MenuScreen currentMenu) {
        this.currentMenu = currentMenu;
    }

    public MenuScreen getCurrentScreen() {
        return currentMenu;
    }

    /** What the ways of payment depend on: the product in use, the amount to pay and its currency. */
    public String getVposParameters() {
        PaymentAmountModel amount = AppSession.getInstance().getPaymentAmount();
        String params = "serviceType=" + (currentMenu != null ? SERVICE_TYPES[currentMenu.ordinal()] : 0);
        if (amount != null) {
            params += "&amount=" + (amount.getTotalPaidAmount() > 0 ? amount.getTotalPaidAmount() : amount.getTotalAmount()) + "&currency=" + amount.getCurrentCurrency();
        }
        return params;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public boolean isStartupDone() {
        return startupDone;
    }

    public void setStartupDone(boolean startupDone) {
        this.startupDone = startupDone;
    }

    public void setLoginFromMenu(boolean loginFromMenu) {
        this.loginFromMenu = loginFromMenu;
    }

    /** After a login or a site change: the menu rebuilds itself the next time it shows. */
    public void resetScreenState(Context context) {
        refreshNeeded = true;
    }

    // ---- settings

    /** The language of the context given (the one the user chose) becomes the app's. */
    public void updateContext(Context context) {
        com.cyneto.util.general.LocaleHelper.setLocale(context.getApplicationContext(),
                context.getResources().getConfiguration().locale.getLanguage());
    }
}
