/*
 * Mutable set of order query values (order string, coupon, page, platform) built with a bitmask
 * that swaps chosen arguments for defaults.
 */
package app.model;

public final class OrderParams {
  public String order;
  public int coupon;
  public int page;
  public int platform;

  public final String getOrder() {
    return this.order;
  }

  public final void setOrder(String order) {
    this.order = order;
  }

  public final int getCoupon() {
    return this.coupon;
  }

  public final void setCoupon(int coupon) {
    this.coupon = coupon;
  }

  public final int getPage() {
    return this.page;
  }

  public final void setPage(int page) {
    this.page = page;
  }

  public final int getPlatform() {
    return this.platform;
  }

  public final void setPlatform(int platform) {
    this.platform = platform;
  }

  // bits of mask select the default value of each parameter
  public OrderParams(String order, int coupon, int page, int platform, int mask) {
    // Bit 1 sets order to empty, 2 sets coupon to 0, 4 sets page to 1, 8 sets platform to 1; for
    // example, mask 6 keeps order and platform but forces coupon 0 and page 1.
    if ((mask & 1) != 0) {
      order = "";
    }

    if ((mask & 2) != 0) {
      coupon = 0;
    }

    if ((mask & 4) != 0) {
      page = 1;
    }

    if ((mask & 8) != 0) {
      platform = 1;
    }

    this.order = order;
    this.coupon = coupon;
    this.page = page;
    this.platform = platform;
  }

  public OrderParams() {
    // Mask 15 sets all four bits, so the passed arguments are ignored and the object gets order
    // empty, coupon 0, page 1, platform 1.
    this(null, 0, 0, 0, 15);
  }
}
