package com.mivevio.live.data.bean;

import java.io.Serializable;

/**
 * A red-envelope or big-wheel activity of a live room (wxrp_info, bigwheel_info); end_date is
 * epoch seconds as text.
 */
public class LiveRoomActivityBean implements Serializable {
  private String id;
  private String end_date;
  private String amount_type;

  public String getId() {
    return id;
  }

  public String getEnd_date() {
    return end_date;
  }

  public String getAmount_type() {
    return amount_type;
  }
}
