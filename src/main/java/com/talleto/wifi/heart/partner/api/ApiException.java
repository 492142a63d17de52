/*
 * An unchecked exception that carries a mutable numeric code and message. getMessage returns this
 * class's own field rather than the superclass message, which super() leaves unset.
 */
package com.talleto.wifi.heart.partner.api;

import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends RuntimeException {


    private String message;

    private int code;


    public ApiException(int code, String message)
    {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }

    public final int getCode()
    {
        return code;
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    public final void setCode(int code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        // Null is rejected here as in the constructor, so getMessage never returns null.
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
