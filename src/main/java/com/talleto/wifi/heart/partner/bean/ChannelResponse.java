/*
 * Mutable record of one channel entry. It holds add and update times, app source and version,
 * callback status and URL, channel and sub-channel codes and names, a channel switch status, an
 * all-desktop switch and an id. Each accessor only reads or writes its own field, and the two
 * times are kept as unparsed strings.
 */
package com.talleto.wifi.heart.partner.bean;

public final class ChannelResponse {
   private String addTime;
   private String appSource;
   private String appVersion;
   /**
    * A plain int, so it reads 0 when never set and can't be told apart from a real 0;
    * channelSwitchStatus has the same behaviour.
    */
   private int callbackStatus;
   private String callbackUrl;
   private String channelCode;
   private String channelName;
   private String channelSubCode;
   private String channelSubName;
   private int channelSwitchStatus;
   /**
    * This is the only boxed field and the only one with a default: it starts at 1.
    * setAllDesktopAdSwitch accepts null, so getAllDesktopAdSwitch may return null, and unboxing
    * that into an int throws NullPointerException. A bean that was never set reports 1, not 0.
    */
   private Integer allDesktopAdSwitch = 1;
   private int id;
   private String updateTime;

   public final String getAddTime() {
      return this.addTime;
   }

   public final Integer getAllDesktopAdSwitch() {
      return this.allDesktopAdSwitch;
   }

   public final String getAppSource() {
      return this.appSource;
   }

   public final String getAppVersion() {
      return this.appVersion;
   }

   public final int getCallbackStatus() {
      return this.callbackStatus;
   }

   public final String getCallbackUrl() {
      return this.callbackUrl;
   }

   public final String getChannelCode() {
      return this.channelCode;
   }

   public final String getChannelName() {
      return this.channelName;
   }

   public final String getChannelSubCode() {
      return this.channelSubCode;
   }

   public final String getChannelSubName() {
      return this.channelSubName;
   }

   public final int getChannelSwitchStatus() {
      return this.channelSwitchStatus;
   }

   public final int getId() {
      return this.id;
   }

   public final String getUpdateTime() {
      return this.updateTime;
   }

   public final void setAddTime(String addTime) {
      this.addTime = addTime;
   }

   /**
    * No null check here, so passing null replaces the default of 1.
    */
   public final void setAllDesktopAdSwitch(Integer allDesktopAdSwitch) {
      this.allDesktopAdSwitch = allDesktopAdSwitch;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }

   public final void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
   }

   public final void setCallbackStatus(int callbackStatus) {
      this.callbackStatus = callbackStatus;
   }

   public final void setCallbackUrl(String callbackUrl) {
      this.callbackUrl = callbackUrl;
   }

   public final void setChannelCode(String channelCode) {
      this.channelCode = channelCode;
   }

   public final void setChannelName(String channelName) {
      this.channelName = channelName;
   }

   public final void setChannelSubCode(String channelSubCode) {
      this.channelSubCode = channelSubCode;
   }

   public final void setChannelSubName(String channelSubName) {
      this.channelSubName = channelSubName;
   }

   public final void setChannelSwitchStatus(int channelSwitchStatus) {
      this.channelSwitchStatus = channelSwitchStatus;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }
}
