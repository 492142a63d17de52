/*
 * Mutable record of one type entry: advMark, an advType int, advertisers, app source, id, update
 * time, updating user name and weights.
 */
package com.talleto.wifi.heart.partner.bean;

public final class GetATypeResponse {
   private String advMark;
   private int advType;
   private String advertisers;
   private String appSource;
   private int id;
   /**
    * A boxed Long, unlike the String times in the other beans here, so it can be null. Unboxing a
    * null from getUpdateTime into a long throws NullPointerException.
    */
   private Long updateTime;
   private String updateUserName;
   /**
    * Only stored; no weighted choice among entries happens in this class, and no range is
    * enforced, so negative values pass through.
    */
   private int weights;
   public final String getAdvMark() {
      return this.advMark;
   }

   public final int getAdvType() {
      return this.advType;
   }

   public final String getAdvertisers() {
      return this.advertisers;
   }

   public final String getAppSource() {
      return this.appSource;
   }

   public final int getId() {
      return this.id;
   }

   public final Long getUpdateTime() {
      return this.updateTime;
   }

   public final String getUpdateUserName() {
      return this.updateUserName;
   }

   public final int getWeights() {
      return this.weights;
   }

   public final void setAdvMark(String advMark) {
      this.advMark = advMark;
   }

   public final void setAdvType(int advType) {
      this.advType = advType;
   }

   public final void setAdvertisers(String advertisers) {
      this.advertisers = advertisers;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setUpdateTime(Long updateTime) {
      this.updateTime = updateTime;
   }

   public final void setUpdateUserName(String updateUserName) {
      this.updateUserName = updateUserName;
   }

   public final void setWeights(int weights) {
      this.weights = weights;
   }
}
