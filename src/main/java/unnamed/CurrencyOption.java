/*
 * Holds one selectable currency option as plain Strings: name, wallet and address types, payout
 * threshold, recommendation, remark, placeholder text, URL and an ID pattern, plus a checked flag.
 * The accessors neither validate nor convert anything. Being Serializable, the whole object,
 * including the checked flag, can travel through Java serialization.
 */
package unnamed;

import java.io.Serializable;

public class CurrencyOption implements Serializable {
   private String address_type;
   /**
    * Defaults to false until setChecked is called; it is the only non-String field.
    */
   private boolean isChecked;
   private String name;
   /**
    * Kept as text; anything comparing amounts must parse it first and handle null.
    */
   private String payout_threshold;
   private String placeholder;
   private String recommend;
   private String remark;
   /**
    * Stored as a raw string; nothing here compiles it or checks that it is a valid pattern.
    */
   private String uid_regex;
   private String url;
   private String wallet_type;

   public String getAddress_type() {
      return this.address_type;
   }

   public String getName() {
      return this.name;
   }

   public String getPayout_threshold() {
      return this.payout_threshold;
   }

   public String getPlaceholder() {
      return this.placeholder;
   }

   public String getRecommend() {
      return this.recommend;
   }

   public String getRemark() {
      return this.remark;
   }

   public String getUid_regex() {
      return this.uid_regex;
   }

   public String getUrl() {
      return this.url;
   }

   public String getWallet_type() {
      return this.wallet_type;
   }

   public boolean isChecked() {
      return this.isChecked;
   }

   public void setAddress_type(String address_type) {
      this.address_type = address_type;
   }

   public void setChecked(boolean isChecked) {
      this.isChecked = isChecked;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setPayout_threshold(String payout_threshold) {
      this.payout_threshold = payout_threshold;
   }

   public void setPlaceholder(String placeholder) {
      this.placeholder = placeholder;
   }

   public void setRecommend(String recommend) {
      this.recommend = recommend;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }

   public void setUid_regex(String uid_regex) {
      this.uid_regex = uid_regex;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void setWallet_type(String wallet_type) {
      this.wallet_type = wallet_type;
   }
}
