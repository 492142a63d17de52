package com.talleto.wifi.heart.partner.bean;

/**
 * Parsed from UpdateBean.configValue. Every field may be missing (null).
 */
public final class UpdateInfoBean {
   private String versionId;
   private String versionBody;
   private String downloadUrl;
   private String mustUpdate;

   public final String getVersionId() {
      return this.versionId;
   }

   public final String getVersionBody() {
      return this.versionBody;
   }

   public final String getDownloadUrl() {
      return this.downloadUrl;
   }

   public final String getMustUpdate() {
      return this.mustUpdate;
   }
}
