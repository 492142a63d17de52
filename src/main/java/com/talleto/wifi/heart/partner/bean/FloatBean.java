/*
 * Pairs an iocUrl with a url. Both start null and change only through their setters, with no
 * checks on the values.
 */
package com.talleto.wifi.heart.partner.bean;

public final class FloatBean {
   private String iocUrl;
   private String url;

   public final String getIocUrl() {
      return this.iocUrl;
   }

   public final String getUrl() {
      return this.url;
   }

   public final void setIocUrl(String iocUrl) {
      this.iocUrl = iocUrl;
   }

   public final void setUrl(String url) {
      this.url = url;
   }
}
