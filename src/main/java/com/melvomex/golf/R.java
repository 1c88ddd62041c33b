package com.melvomex.golf;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int golf_fairway=0x7f050014;
    public static int golf_green=0x7f050015;
    public static int stroke_accent=0x7f050018;
    public static int tile_bg=0x7f050019;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher=0x7f070059;
    public static int golf_flag=0x7f07005c;
    public static int main=0x7f07005a;
    public static int non_profile=0x7f07005b;
    public static int tile_preview=0x7f07006c;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f0c0001;
    public static int auto_detect_off=0x7f0c0002;
    public static int auto_detect_on=0x7f0c0003;
    public static int end_round=0x7f0c0025;
    public static int history=0x7f0c0026;
    public static int hole=0x7f0c0027;
    public static int next_hole=0x7f0c002b;
    public static int no_active_round=0x7f0c002c;
    public static int prev_hole=0x7f0c002e;
    public static int start_round=0x7f0c0032;
    public static int strokes=0x7f0c0037;
    public static int tile_label=0x7f0c003b;
    public static int total=0x7f0c003e;
  }
}
