/*
 * Mutable record of one entry. It holds app source, channel, classify, create and update times,
 * deleted and status ints, id, image and link URLs, name, remark, and the ints rsSort and rsType.
 * It has only plain accessors: strings are null and ints are 0 until set.
 */
package com.talleto.wifi.heart.partner.bean;

public final class GetMineAResponse {
   private String appSource;
   private String channelName;
   /**
    * Matches the field of the same name in GetMineARequest, but this class does no filtering by
    * it.
    */
   private int classify;
   /**
    * createTime and updateTime are kept as raw strings and never parsed, so their format is
    * whatever the setter received.
    */
   private String createTime;
   private int deleted;
   private int id;
   /**
    * imageUrl and linkUrl are raw strings with no URL checks, so a malformed or empty value passes
    * through unchanged.
    */
   private String imageUrl;
   private String linkUrl;
   private String name;
   private String remark;
   /**
    * Only stored; no ordering by rsSort is done here, so equal values are not resolved by this
    * class.
    */
   private int rsSort;
   private int rsType;
   private int status;
   private String updateTime;
   public final String getAppSource() {
      return this.appSource;
   }

   public final String getChannelName() {
      return this.channelName;
   }

   public final int getClassify() {
      return this.classify;
   }

   public final String getCreateTime() {
      return this.createTime;
   }

   public final int getDeleted() {
      return this.deleted;
   }

   public final int getId() {
      return this.id;
   }

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final String getLinkUrl() {
      return this.linkUrl;
   }

   public final String getName() {
      return this.name;
   }

   public final String getRemark() {
      return this.remark;
   }

   public final int getRsSort() {
      return this.rsSort;
   }

   public final int getRsType() {
      return this.rsType;
   }

   public final int getStatus() {
      return this.status;
   }

   public final String getUpdateTime() {
      return this.updateTime;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }

   public final void setChannelName(String channelName) {
      this.channelName = channelName;
   }

   public final void setClassify(int classify) {
      this.classify = classify;
   }

   public final void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public final void setDeleted(int deleted) {
      this.deleted = deleted;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public final void setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setRemark(String remark) {
      this.remark = remark;
   }

   public final void setRsSort(int rsSort) {
      this.rsSort = rsSort;
   }

   public final void setRsType(int rsType) {
      this.rsType = rsType;
   }

   public final void setStatus(int status) {
      this.status = status;
   }

   public final void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }
}
