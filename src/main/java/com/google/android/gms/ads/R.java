package com.google.android.gms.ads;

public final class R {
  public static final class raw {
    public static final int gtm_analytics = 0x7f060000;
  }

  public static final class integer {
    public static final int google_play_services_version = 0x7f0b0001;
  }

  public static final class id {
    public static final int adjust_height = 0x7f0a0027;
    public static final int adjust_width = 0x7f0a0028;
    public static final int hybrid = 0x7f0a0029;
    public static final int none = 0x7f0a000e;
    public static final int normal = 0x7f0a000a;
    public static final int satellite = 0x7f0a002a;
    public static final int terrain = 0x7f0a002b;
    public static final int wrap_content = 0x7f0a0047;
  }

  public static final class styleable {
    public static final int[] AdsAttrs = { R.attr.adSize, R.attr.adSizes, R.attr.adUnitId };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;

    public static final int[] LoadingImageView = { R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop };
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int LoadingImageView_circleCrop = 2;

    public static final int[] MapAttrs = { R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.liteMode, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop, R.attr.uiMapToolbar };
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_liteMode = 6;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 7;
    public static final int MapAttrs_uiMapToolbar = 15;
    public static final int MapAttrs_uiRotateGestures = 8;
    public static final int MapAttrs_uiScrollGestures = 9;
    public static final int MapAttrs_uiTiltGestures = 10;
    public static final int MapAttrs_uiZoomControls = 11;
    public static final int MapAttrs_uiZoomGestures = 12;
    public static final int MapAttrs_useViewLifecycle = 13;
    public static final int MapAttrs_zOrderOnTop = 14;
  }

  public static final class style {
    public static final int Theme_IAPTheme = 0x7f0d00af;
  }

  public static final class string {
    public static final int accept = 0x7f0c0010;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f0c0016;
    public static final int auth_google_play_services_client_google_display_name = 0x7f0c0017;
    public static final int common_android_wear_notification_needs_update_text = 0x7f0c001a;
    public static final int common_android_wear_update_text = 0x7f0c001b;
    public static final int common_android_wear_update_title = 0x7f0c001c;
    public static final int common_google_play_services_api_unavailable_text = 0x7f0c001d;
    public static final int common_google_play_services_enable_button = 0x7f0c001e;
    public static final int common_google_play_services_enable_text = 0x7f0c001f;
    public static final int common_google_play_services_enable_title = 0x7f0c0020;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0c0021;
    public static final int common_google_play_services_install_button = 0x7f0c0022;
    public static final int common_google_play_services_install_text_phone = 0x7f0c0023;
    public static final int common_google_play_services_install_text_tablet = 0x7f0c0024;
    public static final int common_google_play_services_install_title = 0x7f0c0025;
    public static final int common_google_play_services_invalid_account_text = 0x7f0c0026;
    public static final int common_google_play_services_invalid_account_title = 0x7f0c0027;
    public static final int common_google_play_services_needs_enabling_title = 0x7f0c0028;
    public static final int common_google_play_services_network_error_text = 0x7f0c0029;
    public static final int common_google_play_services_network_error_title = 0x7f0c002a;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f0c002b;
    public static final int common_google_play_services_notification_ticker = 0x7f0c002c;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f0c002d;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f0c002e;
    public static final int common_google_play_services_unknown_issue = 0x7f0c002f;
    public static final int common_google_play_services_unsupported_text = 0x7f0c0030;
    public static final int common_google_play_services_unsupported_title = 0x7f0c0031;
    public static final int common_google_play_services_update_button = 0x7f0c0032;
    public static final int common_google_play_services_update_text = 0x7f0c0033;
    public static final int common_google_play_services_update_title = 0x7f0c0034;
    public static final int common_google_play_services_updating_text = 0x7f0c0035;
    public static final int common_google_play_services_updating_title = 0x7f0c0036;
    public static final int common_open_on_phone = 0x7f0c0037;
    public static final int common_signin_button_text = 0x7f0c0038;
    public static final int common_signin_button_text_long = 0x7f0c0039;
    public static final int create_calendar_message = 0x7f0c003b;
    public static final int create_calendar_title = 0x7f0c003c;
    public static final int decline = 0x7f0c003e;
    public static final int store_picture_message = 0x7f0c0069;
    public static final int store_picture_title = 0x7f0c006a;
  }

  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f020039;
    public static final int common_ic_googleplayservices = 0x7f02003a;
    public static final int common_signin_btn_icon_dark = 0x7f02003b;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02003c;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02003d;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02003e;
    public static final int common_signin_btn_icon_disabled_light = 0x7f02003f;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020040;
    public static final int common_signin_btn_icon_focus_light = 0x7f020041;
    public static final int common_signin_btn_icon_light = 0x7f020042;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020043;
    public static final int common_signin_btn_icon_normal_light = 0x7f020044;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020045;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020046;
    public static final int common_signin_btn_text_dark = 0x7f020047;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020048;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020049;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02004a;
    public static final int common_signin_btn_text_disabled_light = 0x7f02004b;
    public static final int common_signin_btn_text_focus_dark = 0x7f02004c;
    public static final int common_signin_btn_text_focus_light = 0x7f02004d;
    public static final int common_signin_btn_text_light = 0x7f02004e;
    public static final int common_signin_btn_text_normal_dark = 0x7f02004f;
    public static final int common_signin_btn_text_normal_light = 0x7f020050;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020051;
    public static final int common_signin_btn_text_pressed_light = 0x7f020052;
    public static final int ic_plusone_medium_off_client = 0x7f02005d;
    public static final int ic_plusone_small_off_client = 0x7f02005e;
    public static final int ic_plusone_standard_off_client = 0x7f02005f;
    public static final int ic_plusone_tall_off_client = 0x7f020060;
  }

  public static final class color {
    public static final int common_action_bar_splitter = 0x7f080019;
    public static final int common_signin_btn_dark_text_default = 0x7f08001a;
    public static final int common_signin_btn_dark_text_disabled = 0x7f08001b;
    public static final int common_signin_btn_dark_text_focused = 0x7f08001c;
    public static final int common_signin_btn_dark_text_pressed = 0x7f08001d;
    public static final int common_signin_btn_default_background = 0x7f08001e;
    public static final int common_signin_btn_light_text_default = 0x7f08001f;
    public static final int common_signin_btn_light_text_disabled = 0x7f080020;
    public static final int common_signin_btn_light_text_focused = 0x7f080021;
    public static final int common_signin_btn_light_text_pressed = 0x7f080022;
    public static final int common_signin_btn_text_dark = 0x7f080053;
    public static final int common_signin_btn_text_light = 0x7f080054;
  }

  public static final class attr {
    public static final int adSize = 0x7f010023;
    public static final int adSizes = 0x7f010024;
    public static final int adUnitId = 0x7f010025;
    public static final int imageAspectRatioAdjust = 0x7f010045;
    public static final int imageAspectRatio = 0x7f010046;
    public static final int circleCrop = 0x7f010047;
    public static final int mapType = 0x7f010048;
    public static final int cameraBearing = 0x7f010049;
    public static final int cameraTargetLat = 0x7f01004a;
    public static final int cameraTargetLng = 0x7f01004b;
    public static final int cameraTilt = 0x7f01004c;
    public static final int cameraZoom = 0x7f01004d;
    public static final int liteMode = 0x7f01004e;
    public static final int uiCompass = 0x7f01004f;
    public static final int uiRotateGestures = 0x7f010050;
    public static final int uiScrollGestures = 0x7f010051;
    public static final int uiTiltGestures = 0x7f010052;
    public static final int uiZoomControls = 0x7f010053;
    public static final int uiZoomGestures = 0x7f010054;
    public static final int useViewLifecycle = 0x7f010055;
    public static final int zOrderOnTop = 0x7f010056;
    public static final int uiMapToolbar = 0x7f010057;
  }
}
