/*
 * Holds one node of a menu tree: each node carries its own ids, name, ordering numbers and a list
 * of child nodes of the same type, so a whole hierarchy nests through subMenuList. Fields are
 * public and also exposed by plain getters and setters, none of which check or copy values.
 */
package com.cyneto.service.models.getMenuList;

import java.util.List;

public class MenuListModel {

    public int favoriteOrder;
    public String key;
    public int menuId;
    public String menuName;
    public int order;
    public int parentMenuId;
    public int projectId;
    /**
     * Children of this node; null until set, so recursive walks must check before iterating.
     * Nothing here keeps a child's parentMenuId equal to this node's menuId.
     */
    public List<MenuListModel> subMenuList;
    /**
     * Starts false on a new instance and can be changed through setClosed or by direct assignment.
     */
    public boolean closed;

    public int getFavoriteOrder() {
        return favoriteOrder;
    }

    public String getKey() {
        return key;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getOrder() {
        return order;
    }

    public int getParentMenuId() {
        return parentMenuId;
    }

    public int getProjectId() {
        return projectId;
    }

    public List<MenuListModel> getSubMenuList() {
        return subMenuList;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setFavoriteOrder(int favoriteOrder) {
        this.favoriteOrder = favoriteOrder;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParentMenuId(int parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setSubMenuList(List<MenuListModel> subMenuList) {
        this.subMenuList = subMenuList;
    }
}
