package com.talleto.wifi.heart.partner.api;

import uaa68.uab51.uaa67.uaabb_2;

public final class ApiException extends RuntimeException {


    private String message;

    private int code;


    public ApiException(int code, String message)
    {
        super();
        uaabb_2.ꠢ(message, "message");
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
        uaabb_2.ꠢ(message, "<set-?>");
        this.message = message;
    }
}
