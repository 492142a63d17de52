/*
 * Holds an appSource string and a classify int; classify reads 0 when setClassify is never called,
 * and nothing here checks its range.
 */
package com.talleto.wifi.heart.partner.bean;

public final class GetMineARequest {
   private String appSource;
   private int classify;
   public final String getAppSource() {
      return this.appSource;
   }

   public final int getClassify() {
      return this.classify;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }

   public final void setClassify(int classify) {
      this.classify = classify;
   }
}
