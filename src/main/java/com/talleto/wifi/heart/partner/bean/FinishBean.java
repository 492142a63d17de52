/*
 * List item for an adapter that uses MultiItemEntity. The item type, fixed at construction, lets
 * the adapter choose a layout per row, and an optional itemId is carried alongside it.
 */
package com.talleto.wifi.heart.partner.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class FinishBean implements MultiItemEntity {
   private Integer itemId;
   private final int itemType;
   public FinishBean(int itemType) {
      this.itemType = itemType;
   }

   public final Integer getItemId() {
      return this.itemId;
   }

   public int getItemType() {
      return this.itemType;
   }

   public final void setItemId(Integer itemId) {
      this.itemId = itemId;
   }

   /**
    * For example, this prints "null==2" when itemId was never set and the type is 2.
    */
   public String toString() {
      return this.itemId + "==" + this.getItemType();
   }
}
