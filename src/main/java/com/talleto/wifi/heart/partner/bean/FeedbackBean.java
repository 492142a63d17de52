/*
 * Collects a feedback submission: app source and version, contact information, content text,
 * device id and a feedback type, each with a getter and setter.
 */
package com.talleto.wifi.heart.partner.bean;

public final class FeedbackBean {
   private String appSource;
   private String appVersion;
   private String contactInformation;
   private String content;
   /**
    * Stored exactly as given; nothing here fills it in or checks its format, so it stays null
    * unless setDeviceId is called.
    */
   private String deviceId;
   /**
    * Defaults to 1, not 0, so a bean built without setFeedbackType still reports type 1. This
    * class defines no meaning for the numbers and accepts any int.
    */
   private int feedbackType = 1;
   public final String getAppSource() {
      return this.appSource;
   }

   public final String getAppVersion() {
      return this.appVersion;
   }

   public final String getContactInformation() {
      return this.contactInformation;
   }

   public final String getContent() {
      return this.content;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final int getFeedbackType() {
      return this.feedbackType;
   }

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }

   public final void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
   }

   public final void setContactInformation(String contactInformation) {
      this.contactInformation = contactInformation;
   }

   public final void setContent(String content) {
      this.content = content;
   }

   public final void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public final void setFeedbackType(int feedbackType) {
      this.feedbackType = feedbackType;
   }
}
