/*
 * Mutable record for one app-list entry: sort position, source, appUrl, button and channel names,
 * creation time, deleted and status ints, description, id, iocUrl, name and remark. Each field has
 * a final getter and setter that only read or write it. Nothing is validated or converted, so ints
 * default to 0 and strings to null until set.
 */
package com.talleto.wifi.heart.partner.bean;

public final class AppListBean {
   /**
    * Only stored; this class never compares or sorts by it, so two entries with the same appSort
    * are not told apart here.
    */
   private int appSort;
   private String appSource;
   private String appUrl;
   private String buttonname;
   private String channelName;
   /**
    * Kept as a String and never parsed, so its format is whatever the setter received.
    */
   private String createTime;
   /**
    * An int, not a boolean. 0 is both the default and a value that may be sent, so an unset bean
    * and one explicitly set to 0 look alike; status below behaves the same way.
    */
   private int deleted;
   private String description;
   private int id;
   private String iocUrl;
   private String name;
   private String remark;
   private int status;
   public final int getAppSort() {
      return this.appSort;
   }

   public final String getAppSource() {
      return this.appSource;
   }

   public final String getAppUrl() {
      return this.appUrl;
   }

   public final String getButtonname() {
      return this.buttonname;
   }

   public final String getChannelName() {
      return this.channelName;
   }

   public final String getCreateTime() {
      return this.createTime;
   }

   public final int getDeleted() {
      return this.deleted;
   }

   public final String getDescription() {
      return this.description;
   }

   public final int getId() {
      return this.id;
   }

   public final String getIocUrl() {
      return this.iocUrl;
   }

   public final String getName() {
      return this.name;
   }

   public final String getRemark() {
      return this.remark;
   }

   public final int getStatus() {
      return this.status;
   }

   public final void setAppSort(int appSort) {
      this.appSort = appSort;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }

   public final void setAppUrl(String appUrl) {
      this.appUrl = appUrl;
   }

   public final void setButtonname(String buttonname) {
      this.buttonname = buttonname;
   }

   public final void setChannelName(String channelName) {
      this.channelName = channelName;
   }

   public final void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public final void setDeleted(int deleted) {
      this.deleted = deleted;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setIocUrl(String iocUrl) {
      this.iocUrl = iocUrl;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setRemark(String remark) {
      this.remark = remark;
   }

   public final void setStatus(int status) {
      this.status = status;
   }
}
