/*
 * Mutable holder for five string fields of a Taobao user: the constructor sets all of them at
 * once, and getters and setters read or replace them one at a time. No value is checked, so any
 * field may be null.
 */
package app.model;

public final class TaobaoUserInfo {
   public String nick;
   public String ava;
   public String openId;
   public String openSid;
   public String userid;

   public final String getNick() {
      return this.nick;
   }

   public final void setNick(String nick) {
      this.nick = nick;
   }

   public final String getAva() {
      return this.ava;
   }

   public final void setAva(String ava) {
      this.ava = ava;
   }

   public final String getOpenId() {
      return this.openId;
   }

   public final void setOpenId(String openId) {
      this.openId = openId;
   }

   public final String getOpenSid() {
      return this.openSid;
   }

   public final void setOpenSid(String openSid) {
      this.openSid = openSid;
   }

   public final String getUserid() {
      return this.userid;
   }

   public final void setUserid(String userid) {
      this.userid = userid;
   }

   /**
    * Arguments map in order to `nick`, `ava`, `openId`, `openSid` and `userid`; because all five
    * are strings, swapping two of them still compiles.
    */
   public TaobaoUserInfo(String nick, String ava, String openId, String openSid, String userid) {
      this.nick = nick;
      this.ava = ava;
      this.openId = openId;
      this.openSid = openSid;
      this.userid = userid;
   }
}
