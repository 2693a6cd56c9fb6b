/*
 * Carries one coupon of a goods item as text, ready for display; no constructor or setter assigns
 * the fields, so they are filled from outside the class and only read through the getters.
 */
package com.mivevio.live.data.bean;

/**
 * A coupon of a goods item (datas.vouchers of the goods_voucher endpoint).
 */
public class GoodsVouchers {
  private String voucher_t_id;
  private String voucher_t_price;
  private String voucher_t_limit;
  private String voucher_t_end_date_format;
  private String goods_name;

  public String getVoucher_t_id() {
    return voucher_t_id;
  }

  public String getVoucher_t_price() {
    return voucher_t_price;
  }

  public String getVoucher_t_limit() {
    return voucher_t_limit;
  }

  public String getVoucher_t_end_date_format() {
    return voucher_t_end_date_format;
  }

  public String getGoods_name() {
    return goods_name;
  }
}
