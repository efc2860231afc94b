package com.selririo.module.gblibrary;

public final class R {
	public static final class attr {
		public static final int border_color=2130772093;
		public static final int border_width=2130772092;
		public static final int cameraBearing=2130772041;
		public static final int cameraTargetLat=2130772042;
		public static final int cameraTargetLng=2130772043;
		public static final int cameraTilt=2130772044;
		public static final int cameraZoom=2130772045;
		public static final int circleCrop=2130772039;
		public static final int corner_radius=2130772091;
		public static final int heightByWidth=2130772031;
		public static final int imageAspectRatio=2130772038;
		public static final int imageAspectRatioAdjust=2130772037;
		public static final int liteMode=2130772046;
		public static final int mapType=2130772040;
		public static final int mutate_background=2130772094;
		public static final int oval=2130772095;
		public static final int squareByHeight=2130772033;
		public static final int squareByWidth=2130772032;
		public static final int uiCompass=2130772047;
		public static final int uiMapToolbar=2130772055;
		public static final int uiRotateGestures=2130772048;
		public static final int uiScrollGestures=2130772049;
		public static final int uiTiltGestures=2130772050;
		public static final int uiZoomControls=2130772051;
		public static final int uiZoomGestures=2130772052;
		public static final int useViewLifecycle=2130772053;
		public static final int widthByHeight=2130772030;
		public static final int zOrderOnTop=2130772054;
	}

	public static final class id {
		public static final int adjust_height=2131361831;
		public static final int adjust_width=2131361832;
		public static final int hybrid=2131361833;
		public static final int none=2131361806;
		public static final int normal=2131361802;
		public static final int satellite=2131361834;
		public static final int terrain=2131361835;
	}

	public static final class drawable {
		public static final int common_full_open_on_phone=2130837561;
		public static final int common_ic_googleplayservices=2130837562;
		public static final int common_signin_btn_icon_dark=2130837563;
		public static final int common_signin_btn_icon_disabled_dark=2130837564;
		public static final int common_signin_btn_icon_disabled_focus_dark=2130837565;
		public static final int common_signin_btn_icon_disabled_focus_light=2130837566;
		public static final int common_signin_btn_icon_disabled_light=2130837567;
		public static final int common_signin_btn_icon_focus_dark=2130837568;
		public static final int common_signin_btn_icon_focus_light=2130837569;
		public static final int common_signin_btn_icon_light=2130837570;
		public static final int common_signin_btn_icon_normal_dark=2130837571;
		public static final int common_signin_btn_icon_normal_light=2130837572;
		public static final int common_signin_btn_icon_pressed_dark=2130837573;
		public static final int common_signin_btn_icon_pressed_light=2130837574;
		public static final int common_signin_btn_text_dark=2130837575;
		public static final int common_signin_btn_text_disabled_dark=2130837576;
		public static final int common_signin_btn_text_disabled_focus_dark=2130837577;
		public static final int common_signin_btn_text_disabled_focus_light=2130837578;
		public static final int common_signin_btn_text_disabled_light=2130837579;
		public static final int common_signin_btn_text_focus_dark=2130837580;
		public static final int common_signin_btn_text_focus_light=2130837581;
		public static final int common_signin_btn_text_light=2130837582;
		public static final int common_signin_btn_text_normal_dark=2130837583;
		public static final int common_signin_btn_text_normal_light=2130837584;
		public static final int common_signin_btn_text_pressed_dark=2130837585;
		public static final int common_signin_btn_text_pressed_light=2130837586;
		public static final int ic_launcher=2130837596;
		public static final int ic_plusone_medium_off_client=2130837597;
		public static final int ic_plusone_small_off_client=2130837598;
		public static final int ic_plusone_standard_off_client=2130837599;
		public static final int ic_plusone_tall_off_client=2130837600;
		public static final int riv_blank=2130837621;
	}

	public static final class color {
		public static final int common_action_bar_splitter=2131230745;
		public static final int common_signin_btn_dark_text_default=2131230746;
		public static final int common_signin_btn_dark_text_disabled=2131230747;
		public static final int common_signin_btn_dark_text_focused=2131230748;
		public static final int common_signin_btn_dark_text_pressed=2131230749;
		public static final int common_signin_btn_default_background=2131230750;
		public static final int common_signin_btn_light_text_default=2131230751;
		public static final int common_signin_btn_light_text_disabled=2131230752;
		public static final int common_signin_btn_light_text_focused=2131230753;
		public static final int common_signin_btn_light_text_pressed=2131230754;
		public static final int common_signin_btn_text_dark=2131230803;
		public static final int common_signin_btn_text_light=2131230804;
	}

	public static final class string {
		public static final int app_name=2131492884;
		public static final int auth_google_play_services_client_facebook_display_name=2131492886;
		public static final int auth_google_play_services_client_google_display_name=2131492887;
		public static final int common_android_wear_notification_needs_update_text=2131492890;
		public static final int common_android_wear_update_text=2131492891;
		public static final int common_android_wear_update_title=2131492892;
		public static final int common_google_play_services_api_unavailable_text=2131492893;
		public static final int common_google_play_services_enable_button=2131492894;
		public static final int common_google_play_services_enable_text=2131492895;
		public static final int common_google_play_services_enable_title=2131492896;
		public static final int common_google_play_services_error_notification_requested_by_msg=2131492897;
		public static final int common_google_play_services_install_button=2131492898;
		public static final int common_google_play_services_install_text_phone=2131492899;
		public static final int common_google_play_services_install_text_tablet=2131492900;
		public static final int common_google_play_services_install_title=2131492901;
		public static final int common_google_play_services_invalid_account_text=2131492902;
		public static final int common_google_play_services_invalid_account_title=2131492903;
		public static final int common_google_play_services_needs_enabling_title=2131492904;
		public static final int common_google_play_services_network_error_text=2131492905;
		public static final int common_google_play_services_network_error_title=2131492906;
		public static final int common_google_play_services_notification_needs_update_title=2131492907;
		public static final int common_google_play_services_notification_ticker=2131492908;
		public static final int common_google_play_services_sign_in_failed_text=2131492909;
		public static final int common_google_play_services_sign_in_failed_title=2131492910;
		public static final int common_google_play_services_unknown_issue=2131492911;
		public static final int common_google_play_services_unsupported_text=2131492912;
		public static final int common_google_play_services_unsupported_title=2131492913;
		public static final int common_google_play_services_update_button=2131492914;
		public static final int common_google_play_services_update_text=2131492915;
		public static final int common_google_play_services_update_title=2131492916;
		public static final int common_google_play_services_updating_text=2131492917;
		public static final int common_google_play_services_updating_title=2131492918;
		public static final int common_open_on_phone=2131492919;
		public static final int common_signin_button_text=2131492920;
		public static final int common_signin_button_text_long=2131492921;
	}

	public static final class integer {
		public static final int google_play_services_version=2131427329;
	}

	public static final class styleable {
		public static final int[] LayoutRatio={
				2130772030, 2130772031, 2130772032, 2130772033
		};
		public static final int LayoutRatio_heightByWidth = 1;
		public static final int LayoutRatio_squareByHeight = 3;
		public static final int LayoutRatio_squareByWidth = 2;
		public static final int LayoutRatio_widthByHeight = 0;

		public static final int[] LoadingImageView={
				2130772037, 2130772038, 2130772039
		};
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;

		public static final int[] RoundedImageView={
				16843037, 2130772091, 2130772092, 2130772093,
				2130772094, 2130772095
		};
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_corner_radius = 1;
		public static final int RoundedImageView_border_width = 2;
		public static final int RoundedImageView_border_color = 3;
		public static final int RoundedImageView_mutate_background = 4;
		public static final int RoundedImageView_oval = 5;

		public static final int[] MapAttrs={
				2130772040, 2130772041, 2130772042, 2130772043,
				2130772044, 2130772045, 2130772046, 2130772047,
				2130772048, 2130772049, 2130772050, 2130772051,
				2130772052, 2130772053, 2130772054, 2130772055
		};
		public static final int MapAttrs_mapType = 0;
		public static final int MapAttrs_cameraBearing = 1;
		public static final int MapAttrs_cameraTargetLat = 2;
		public static final int MapAttrs_cameraTargetLng = 3;
		public static final int MapAttrs_cameraTilt = 4;
		public static final int MapAttrs_cameraZoom = 5;
		public static final int MapAttrs_liteMode = 6;
		public static final int MapAttrs_uiCompass = 7;
		public static final int MapAttrs_uiRotateGestures = 8;
		public static final int MapAttrs_uiScrollGestures = 9;
		public static final int MapAttrs_uiTiltGestures = 10;
		public static final int MapAttrs_uiZoomControls = 11;
		public static final int MapAttrs_uiZoomGestures = 12;
		public static final int MapAttrs_useViewLifecycle = 13;
		public static final int MapAttrs_zOrderOnTop = 14;
		public static final int MapAttrs_uiMapToolbar = 15;
	}
}
