/*
 * Wraps a list of menu trees; the nested Response pairs the ErrorModel fields with a
 * MenuListResponse result, so callers reach the menus through getResult().getMenuList().
 */
package com.cyneto.service.models.getMenuList;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class MenuListResponse {

    public static class Response extends ErrorModel {
        public MenuListResponse result;

        public MenuListResponse getResult() {
            return result;
        }

        public void setResult(MenuListResponse result) {
            this.result = result;
        }
    }

    public List<MenuListModel> menuList;

    public List<MenuListModel> getMenuList() {
        return menuList;
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
    public void setMenuList(List<MenuListModel> menuList) {
        this.menuList = menuList;
    }
}
