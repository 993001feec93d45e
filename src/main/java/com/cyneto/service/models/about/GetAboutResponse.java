/*
 * Bundles the about content, its menus and a rules string into one result, and nests a Response
 * wrapper that adds ErrorModel's members around it.
 */
package com.cyneto.service.models.about;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetAboutResponse {

    public AboutModel about;
    public List<AboutMenuModel> menus;
    public String rules;

    public AboutModel getAbout() {
        return about;
    }

    public List<AboutMenuModel> getMenus() {
        return menus;
    }

    public String getRules() {
        return rules;
    }

    public void setAbout(AboutModel about) {
        this.about = about;
    }

    public void setMenus(List<AboutMenuModel> menus) {
        this.menus = menus;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * Extends ErrorModel, so error members sit beside result; result stays null until setResult is
     * called.
     */
    public static class Response extends ErrorModel {
        public GetAboutResponse result;

        public GetAboutResponse getResult() {
            return result;
        }

        public void setResult(GetAboutResponse result) {
            this.result = result;
        }
    }
}
