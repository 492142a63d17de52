/*
 * Holds one scene setting as five strings: dataType, onoff, tab, value and valueStr. It has only
 * plain getters and setters and no parsing, so every field stays null until set.
 */
package com.talleto.wifi.heart.partner.bean;

public final class ASceneConfigVO {
    private String dataType;
    /**
     * Kept as a String, not a boolean; no method here interprets it, so the spellings it accepts
     * are set by whatever code reads it.
     */
    private String onoff;
    private String tab;
    private String value;
    private String valueStr;

    public final String getDataType() {
        return dataType;
    }

    public final String getOnoff() {
        return onoff;
    }

    public final String getTab() {
        return tab;
    }

    public final String getValue() {
        return value;
    }

    public final String getValueStr() {
        return valueStr;
    }

    public final void setDataType(String str) {
        dataType = str;
    }

    public final void setOnoff(String str) {
        onoff = str;
    }

    public final void setTab(String str) {
        tab = str;
    }

    public final void setValue(String str) {
        value = str;
    }

    public final void setValueStr(String str) {
        valueStr = str;
    }
}
