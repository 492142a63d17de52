/*
 * Holds the single int resource ID for a quantity-dependent string, with type byte 0x0d.
 */
package com.talleto.wifi.heart.partner;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f0d0000;

    private R$plurals() {
    }
}
