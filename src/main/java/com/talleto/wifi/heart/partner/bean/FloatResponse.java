/*
 * Mutable record of one named config entry. It holds app source, channel, a configKey and
 * configValue pair, lastValues, name, remark, status, type, id, deleted, and create and update
 * times. Accessors only read or write fields, so value strings stay unparsed.
 */
package com.talleto.wifi.heart.partner.bean;

public final class FloatResponse {
   private String appSource;
   private String channelName;
   /**
    * configKey and configValue are both Strings. This class does not look up, parse or match keys,
    * so the value's format is left to the code that reads it.
    */
   private String configKey;
   private String configValue;
   private String createTime;
   /**
    * An int that reads 0 until set; status and type below also default to 0, so an unset entry
    * can't be told from one explicitly set to 0.
    */
   private int deleted;
   private int id;
   /**
    * A separate string beside configValue; nothing here copies one into the other when either is
    * set.
    */
   private String lastValues;
   private String name;
   private String remark;
   private int status;
   private int type;
   private String updateTime;

   public final String getAppSource() {
      return this.appSource;
   }

   public final String getChannelName() {
      return this.channelName;
   }

   public final String getConfigKey() {
      return this.configKey;
   }

   public final String getConfigValue() {
      return this.configValue;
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

   public final String getLastValues() {
      return this.lastValues;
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

   public final int getType() {
      return this.type;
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

   public final void setConfigKey(String configKey) {
      this.configKey = configKey;
   }

   public final void setConfigValue(String configValue) {
      this.configValue = configValue;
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

   public final void setLastValues(String lastValues) {
      this.lastValues = lastValues;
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

   public final void setType(int type) {
      this.type = type;
   }

   public final void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }
}
