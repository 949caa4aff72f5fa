/*
 * Data holder for one list row. type chooses between a title row (0) and a record row, title is
 * read only for title rows, balanceInfo feeds record rows and may be null, and lasted hides the
 * separator under the final record. Every field is public and also has a setter.
 */
package app.balance.model;

import com.syrator.model.BalanceInfo;

public final class BalanceItem {
   public BalanceInfo balanceInfo;
   public boolean lasted;
   public String title;
   public int type;

   public BalanceItem(int type, String title, boolean lasted, BalanceInfo balanceInfo) {
      this.type = type;
      this.title = title;
      this.lasted = lasted;
      this.balanceInfo = balanceInfo;
   }

   public final BalanceInfo getBalanceInfo() {
      return this.balanceInfo;
   }

   public final boolean isLasted() {
      return this.lasted;
   }

   public final String getTitle() {
      return this.title;
   }

   public final int getType() {
      return this.type;
   }

   public final void setBalanceInfo(BalanceInfo balanceInfo) {
      this.balanceInfo = balanceInfo;
   }

   public final void setLasted(boolean lasted) {
      this.lasted = lasted;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setType(int type) {
      this.type = type;
   }
}
