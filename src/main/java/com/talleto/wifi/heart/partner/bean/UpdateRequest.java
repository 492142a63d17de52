package com.talleto.wifi.heart.partner.bean;

/**
 * Body of ApiService.getUpdate: which app, channel and config entry to ask for.
 */
public final class UpdateRequest {
   private String appSource;
   private String channelName;
   private String configKey;

   public final void setAppSource(String appSource) {
      this.appSource = appSource;
   }

   public final void setChannelName(String channelName) {
      this.channelName = channelName;
   }

   public final void setConfigKey(String configKey) {
      this.configKey = configKey;
   }
}
