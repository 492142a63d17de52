/*
 * Pairs an appSource with a configKey. Both are plain strings with a getter and setter, null until
 * set; a configKey field of the same name appears in FloatResponse.
 */
package com.talleto.wifi.heart.partner.bean;

public final class HDBean {
    private String appSource;
    private String configKey;

    public final String getAppSource() {
        return this.appSource;
    }

    public final String getConfigKey() {
        return this.configKey;
    }

    public final void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public final void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}
