/*
 * Holds only an appSource string, which is null until setAppSource assigns it.
 */
package com.talleto.wifi.heart.partner.bean;

public final class GetATypeRequest {
   private String appSource;

   public final String getAppSource() {
      return this.appSource;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }
}
