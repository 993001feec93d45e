package com.cyneto;

/** Wrapper class for all used resources. */
public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int is_need_site_selection = 0x7f050004;
    public static int is_rebranding_app = 0x7f050005;
  }

  public static final class integer {
    private integer() {}

    public static int com_vk_sdk_AppId = 0x7f0a0005;
  }

  public static final class layout {
    private layout() {}

    public static int activity_splash = 0x7f0c0069;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;
    public static int ic_launcher_foreground = 0x7f0e0001;
    public static int ic_launcher_round = 0x7f0e0002;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f11009e;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1100ad;
    public static int default_web_client_id = 0x7f1100da;
    public static int defualt_site_url = 0x7f1100df;
    public static int digitNumber = 0x7f1100e0;
    public static int edittextDigit = 0x7f1100e1;
    public static int edittextDigitWithNumber = 0x7f1100e2;
    public static int facebook_app_id = 0x7f110132;
    public static int firebase_database_url = 0x7f110136;
    public static int gcm_defaultSenderId = 0x7f110139;
    public static int google_api_key = 0x7f11013a;
    public static int google_app_id = 0x7f11013b;
    public static int google_crash_reporting_api_key = 0x7f11013c;
    public static int google_maps_directions_key = 0x7f11013d;
    public static int google_maps_key = 0x7f11013e;
    public static int google_server_client_id = 0x7f11013f;
    public static int iatiEmailAddress = 0x7f110141;
    public static int iatiPhoneNumber444 = 0x7f110142;
    public static int image = 0x7f110145;
    public static int link_facebook = 0x7f110174;
    public static int link_instagram = 0x7f110175;
    public static int link_linkedin = 0x7f110176;
    public static int link_market_android = 0x7f110177;
    public static int link_play_google = 0x7f110178;
    public static int link_twitter = 0x7f110179;
    public static int mobile_app_link = 0x7f110194;
    public static int project_id = 0x7f11021f;
    public static int samplePhoneNumber = 0x7f110222;
  }
}
