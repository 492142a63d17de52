package com.talleto.wifi.heart.partner.bean;

/**
 * Answer of ApiService.getUpdate: configValue holds the UpdateInfoBean as a JSON string, and only
 * status 1 means the entry is switched on.
 */
public final class UpdateBean {
   private String configValue;
   private int status;

   public final String getConfigValue() {
      return this.configValue;
   }

   public final int getStatus() {
      return this.status;
   }
}
