/*
 * Pairs an int resoureId with a title string. The id is 0 and the title null until set, and
 * nothing checks that the id is valid.
 */
package com.talleto.wifi.heart.partner.bean;

public final class Setbean {
   private int resoureId;
   private String title;
   public final int getResoureId() {
      return this.resoureId;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setResoureId(int resoureId) {
      this.resoureId = resoureId;
   }

   public final void setTitle(String title) {
      this.title = title;
   }
}
