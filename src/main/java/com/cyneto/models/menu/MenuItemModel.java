/*
 * Represents one node of a menu tree, and a whole menu is built by nesting instances. Each item
 * carries its own description, image resource id, key and nesting level, plus a list of child
 * items of the same type. The constructor sets all five fields, and setters exist for all of them
 * except level.
 */
package com.cyneto.models.menu;

import com.cyneto.models.enums.EnumMenuItems;

import java.util.List;

public class MenuItemModel {
    public String description;
    public EnumMenuItems key;
    public int imgSrcId;
    public int level;
    /**
     * Child items are kept as the list reference passed in. Nothing replaces a null with an empty
     * list, so a leaf may hold null here.
     */
    public List<MenuItemModel> subMenuList;

    public MenuItemModel(String description, int imgSrcId, EnumMenuItems key, List<MenuItemModel> subMenuList, int level){
        this.description=description;
        this.imgSrcId=imgSrcId;
        this.key=key;
        this.subMenuList=subMenuList;
        this.level=level;
    }
    public String getDescription() {
        return description;
    }

    /**
     * Reads imgSrcId even though the accessor name drops the Id suffix; setImgSrc writes the same
     * field.
     */
    public int getImgSrc() {
        return imgSrcId;
    }

    public EnumMenuItems getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgSrc(int imgSrcId) {
        this.imgSrcId =imgSrcId;
    }

    public void setKey(EnumMenuItems key) {
        this.key = key;
    }

    public List<MenuItemModel> getSubMenuList() {

        return subMenuList;
    }

    public void setSubMenuList(List<MenuItemModel> subMenuList) {
        this.subMenuList = subMenuList;
    }
}
