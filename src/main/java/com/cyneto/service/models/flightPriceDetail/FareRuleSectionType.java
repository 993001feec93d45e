/*
 * Holds a coded, named section of text rules, with the rules kept as a list of strings.
 */
package com.cyneto.service.models.flightPriceDetail;

import java.util.List;

public class FareRuleSectionType {
    public String code;
    public String name;
    /**
     * The setter stores the caller's list reference, so both sides see later changes; the field is
     * null until assigned.
     */
    public List<String> rules;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }
}
