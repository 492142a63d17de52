package com.talleto.wifi.heart.partner.bean;

/**
 * Only a type argument of ApiService; no caller reads or fills its fields.
 */
public final class UseDayBean {
}
