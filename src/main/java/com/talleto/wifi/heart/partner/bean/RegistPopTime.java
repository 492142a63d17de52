/*
 * Holds one boxed interval value that starts at 0 but can be set to null, so unboxing the result
 * of getRegistPopIntervalTime may throw.
 */
package com.talleto.wifi.heart.partner.bean;

public final class RegistPopTime {
   private Integer registPopIntervalTime = 0;
   public final Integer getRegistPopIntervalTime() {
      return this.registPopIntervalTime;
   }

   public final void setRegistPopIntervalTime(Integer registPopIntervalTime) {
      this.registPopIntervalTime = registPopIntervalTime;
   }
}
