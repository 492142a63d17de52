/*
 * Describes a battery connection change: whether it is connected, a connection type int, a health
 * int, batteryTem as a string, and percent. There are three constructors: one sets nothing, one
 * sets only isConnected, and one sets isConnected plus conncectType. Every other field stays at
 * its default, 0 or null, until its setter is called.
 */
package com.talleto.wifi.heart.partner.bean;

public final class BatteryConnectEvent {
   private int batteryHealth;
   /**
    * Stored as a String, so no numeric parsing or unit handling happens here.
    */
   private String batteryTem;
   private int conncectType;
   /**
    * Read through isConnected() and written through setConnected(), the usual boolean accessor
    * pattern, so the setter name drops the "is".
    */
   private boolean isConnected;
   private int percent;

   public BatteryConnectEvent(boolean isConnected, int conncectType) {
      this.isConnected = isConnected;
      this.conncectType = conncectType;
   }

   public final int getBatteryHealth() {
      return this.batteryHealth;
   }

   public final String getBatteryTem() {
      return this.batteryTem;
   }

   public final int getConncectType() {
      return this.conncectType;
   }

   public final int getPercent() {
      return this.percent;
   }

   public final boolean isConnected() {
      return this.isConnected;
   }

   public final void setBatteryHealth(int batteryHealth) {
      this.batteryHealth = batteryHealth;
   }

   public final void setBatteryTem(String batteryTem) {
      this.batteryTem = batteryTem;
   }

   public final void setConncectType(int conncectType) {
      this.conncectType = conncectType;
   }

   public final void setConnected(boolean isConnected) {
      this.isConnected = isConnected;
   }

   public final void setPercent(int percent) {
      this.percent = percent;
   }

   public BatteryConnectEvent() {
   }

   public BatteryConnectEvent(boolean isConnected) {
      this.isConnected = isConnected;
   }
}
