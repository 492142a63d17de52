/*
 * Carries only an appSource string through a getter and setter; it is null until setAppSource is
 * called.
 */
package com.talleto.wifi.heart.partner.bean;

public final class AppListRequest {
   private String appSource;

   public final String getAppSource() {
      return this.appSource;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }
}
