/*
 * Holds the backend base addresses and maps a numeric host type to one of them. The types are 1
 * for old, 2 for new and 3 for other; getHost never returns debugUrl. Any other value throws
 * instead of returning null.
 */
package com.talleto.wifi.heart.partner.api;

import kotlin.jvm.internal.Intrinsics;

public final class ApiConstantsKt {

    public static final String debugUrl = "https://t-app-api.backend.example";

    public static final String newUrl = "https://app-api.backend.example";

    public static final String oldUrl = "http://203.0.113.10:8081/";

    public static final String otherUrl = "http://203.0.113.20:10030/";
    public static final boolean IS_DEBUG = false;
    public static final int OLD_URL = 1;
    public static final int NEW_URL = 2;
    public static final int OTHER_URL = 3;


    public static final String getHost(int i) {
        String s;
        switch (i) {
            case OLD_URL:
                s = oldUrl;
                break;
            case NEW_URL:
                s = newUrl;
                break;
            case OTHER_URL:
                s = otherUrl;
                break;
            default:
                // unknown types leave the host unset
                s = null;
                break;
        }

        if (s != null) {
            return s;
        } else {
            // For a type such as 0 or 4, this helper throws UninitializedPropertyAccessException
            // naming "host", so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("host");
            throw null;
        }
    }
}
