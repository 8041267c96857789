package com.bravora.versionui03;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int v3_174 = 2131034311;
        public static final int v3_bg_01 = 2131034312;
        public static final int v3_dark_grey_1 = 2131034313;
        public static final int v3_dark_grey_2 = 2131034314;
        public static final int v3_default_body_or_titles = 2131034315;
        public static final int v3_default_captions = 2131034316;
        public static final int v3_default_disable = 2131034317;
        public static final int v3_default_primary = 2131034318;
        public static final int v3_default_secondary = 2131034319;
        public static final int v3_default_section_title = 2131034320;
        public static final int v3_device_bg = 2131034321;
        public static final int v3_green = 2131034322;
        public static final int v3_half_transparent = 2131034323;
        public static final int v3_nvr_default_bg = 2131034324;
        public static final int v3_palette_black = 2131034325;
        public static final int v3_red = 2131034326;
        public static final int v3_sign_body_or_titles = 2131034327;
        public static final int v3_sign_captions = 2131034328;
        public static final int v3_sign_disable = 2131034329;
        public static final int v3_sign_primary = 2131034330;
        public static final int v3_sign_secondary = 2131034331;
        public static final int v3_sign_transparent = 2131034332;
        public static final int v3_sys_press = 2131034333;
        public static final int v3_transparent = 2131034334;

        private color() {
        }
    }

    public static final class dimen {
        public static final int v3_mty_choose_live_quality_dialog_shadow = 2131099973;
        public static final int v3_mty_choose_live_quality_icon_size = 2131099974;
        public static final int v3_mty_choose_live_quality_margin_left = 2131099975;
        public static final int v3_mty_choose_live_quality_title_padding = 2131099976;
        public static final int v3_mty_item_select_margin_left = 2131099977;
        public static final int v3_mty_main_item_margin_top = 2131099978;
        public static final int v3_mty_modify_device_name_divide_height = 2131099979;
        public static final int v3_mty_modify_device_name_margin_top = 2131099980;
        public static final int v3_mty_modify_device_name_padding = 2131099981;
        public static final int v3_mty_modify_pwd_item_height = 2131099982;
        public static final int v3_mty_modify_pwd_item_margin_top = 2131099983;
        public static final int v3_mty_modify_pwd_item_spacing = 2131099984;
        public static final int v3_mty_setting_user_item_padding_bottom = 2131099985;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int v3_mty_dialog_bg = 2131165384;
        public static final int v3_selector_common_list_item_bg = 2131165386;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int layout = 2131427448;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_back_left_white_arrow = 2131492876;
        public static final int icon_group_grid = 2131492905;
        public static final int icon_group_list = 2131492906;
        public static final int icon_three_dot_white = 2131492968;
        public static final int v3_account_normal = 2131493034;
        public static final int v3_account_press = 2131493035;
        public static final int v3_add = 2131493036;
        public static final int v3_add_device_bg = 2131493037;
        public static final int v3_add_device_list = 2131493038;
        public static final int v3_add_gateway = 2131493039;
        public static final int v3_add_nvr = 2131493040;
        public static final int v3_back = 2131493041;
        public static final int v3_call_disable = 2131493042;
        public static final int v3_call_normal = 2131493043;
        public static final int v3_call_press = 2131493044;
        public static final int v3_cancel = 2131493045;
        public static final int v3_cancel_enable = 2131493046;
        public static final int v3_cloud = 2131493047;
        public static final int v3_cloud_orange = 2131493048;
        public static final int v3_cloud_play_orange = 2131493049;
        public static final int v3_cloud_services = 2131493050;
        public static final int v3_dec = 2131493051;
        public static final int v3_delete_enable = 2131493052;
        public static final int v3_dialog_cancel = 2131493053;
        public static final int v3_display_event_filter = 2131493054;
        public static final int v3_display_event_grid_normal = 2131493055;
        public static final int v3_display_event_grid_selected = 2131493056;
        public static final int v3_display_event_hd = 2131493057;
        public static final int v3_display_event_list_normal = 2131493058;
        public static final int v3_display_event_list_selected = 2131493059;
        public static final int v3_display_event_motion = 2131493060;
        public static final int v3_display_lock = 2131493061;
        public static final int v3_display_panoramical = 2131493062;
        public static final int v3_display_spherical = 2131493063;
        public static final int v3_display_unlock = 2131493064;
        public static final int v3_doorbell = 2131493065;
        public static final int v3_doorbell_complete = 2131493066;
        public static final int v3_doorbell_fail = 2131493067;
        public static final int v3_doorbell_to_gateway = 2131493068;
        public static final int v3_doorbell_to_wifi = 2131493069;
        public static final int v3_events_download = 2131493070;
        public static final int v3_events_download_no = 2131493071;
        public static final int v3_events_not_download = 2131493072;
        public static final int v3_face_capture = 2131493073;
        public static final int v3_face_item_add = 2131493074;
        public static final int v3_face_item_checked = 2131493075;
        public static final int v3_face_left_view = 2131493076;
        public static final int v3_face_right_view = 2131493077;
        public static final int v3_face_view_add = 2131493078;
        public static final int v3_face_view_edit = 2131493079;
        public static final int v3_gateway_complete = 2131493080;
        public static final int v3_gateway_fail = 2131493081;
        public static final int v3_gateway_gat_started = 2131493082;
        public static final int v3_guidance_confirm_checked = 2131493083;
        public static final int v3_guidance_confirm_unchecked = 2131493084;
        public static final int v3_guidance_doorbell_02 = 2131493085;
        public static final int v3_guidance_doorbell_03 = 2131493086;
        public static final int v3_guidance_fisheye_hand_fling = 2131493087;
        public static final int v3_guidance_fisheye_hand_scale = 2131493088;
        public static final int v3_guidance_fisheye_panoramical = 2131493089;
        public static final int v3_guidance_fisheye_spherical = 2131493090;
        public static final int v3_guidance_ipc_01 = 2131493091;
        public static final int v3_guidance_ipc_02 = 2131493092;
        public static final int v3_guidance_ipc_03 = 2131493093;
        public static final int v3_guidance_ipc_04 = 2131493094;
        public static final int v3_guidance_ipc_05 = 2131493095;
        public static final int v3_hd = 2131493096;
        public static final int v3_home_normal = 2131493097;
        public static final int v3_home_press = 2131493098;
        public static final int v3_hp_record_icon = 2131493099;
        public static final int v3_hp_record_pre_icon = 2131493100;
        public static final int v3_hp_snapshot_icon = 2131493101;
        public static final int v3_hp_snapshot_pre_icon = 2131493102;
        public static final int v3_hp_talk_icon = 2131493103;
        public static final int v3_hp_talk_pre_icon = 2131493104;
        public static final int v3_hp_viode_icon = 2131493105;
        public static final int v3_hp_viode_off_icon = 2131493106;
        public static final int v3_hp_viode_off_no_icon = 2131493107;
        public static final int v3_hp_viode_pre_icon = 2131493108;
        public static final int v3_icon_login_eye_show = 2131493109;
        public static final int v3_ipc_complete = 2131493110;
        public static final int v3_ipc_fail = 2131493111;
        public static final int v3_ipc_flashing = 2131493112;
        public static final int v3_ipc_flashing_02 = 2131493113;
        public static final int v3_ipc_to_gateway = 2131493114;
        public static final int v3_ipc_to_wifi = 2131493115;
        public static final int v3_ipc_type02_resetting = 2131493116;
        public static final int v3_ipc_type_01 = 2131493117;
        public static final int v3_ipc_type_02 = 2131493118;
        public static final int v3_item_event_more = 2131493119;
        public static final int v3_item_event_pause = 2131493120;
        public static final int v3_item_event_play = 2131493121;
        public static final int v3_level_01 = 2131493122;
        public static final int v3_level_02 = 2131493123;
        public static final int v3_level_03 = 2131493124;
        public static final int v3_level_04 = 2131493125;
        public static final int v3_level_enc_01 = 2131493126;
        public static final int v3_level_enc_02 = 2131493127;
        public static final int v3_level_enc_03 = 2131493128;
        public static final int v3_level_enc_04 = 2131493129;
        public static final int v3_light_new_off = 2131493130;
        public static final int v3_light_new_on = 2131493131;
        public static final int v3_motion_off = 2131493132;
        public static final int v3_motion_on = 2131493133;
        public static final int v3_mty_icon_pwd_show = 2131493134;
        public static final int v3_mty_sys_login_bg = 2131493135;
        public static final int v3_night_owl_connect_logo = 2131493136;
        public static final int v3_night_owl_logo = 2131493137;
        public static final int v3_nvr_audio_normal = 2131493138;
        public static final int v3_nvr_playback_playing = 2131493139;
        public static final int v3_nvr_playback_stop = 2131493140;
        public static final int v3_nvr_view_13_normal = 2131493141;
        public static final int v3_nvr_view_13_press = 2131493142;
        public static final int v3_nvr_view_16_normal = 2131493143;
        public static final int v3_nvr_view_16_press = 2131493144;
        public static final int v3_nvr_view_1_normal = 2131493145;
        public static final int v3_nvr_view_1_press = 2131493146;
        public static final int v3_nvr_view_4_normal = 2131493147;
        public static final int v3_nvr_view_4_press = 2131493148;
        public static final int v3_nvr_view_6_normal = 2131493149;
        public static final int v3_nvr_view_6_press = 2131493150;
        public static final int v3_nvr_view_8_noraml = 2131493151;
        public static final int v3_nvr_view_8_press = 2131493152;
        public static final int v3_nvr_view_9_normal = 2131493153;
        public static final int v3_nvr_view_9_press = 2131493154;
        public static final int v3_ok = 2131493155;
        public static final int v3_recording = 2131493156;
        public static final int v3_recording_normal = 2131493157;
        public static final int v3_sd = 2131493158;
        public static final int v3_setting_disable = 2131493159;
        public static final int v3_setting_enable = 2131493160;
        public static final int v3_setting_layouts = 2131493161;
        public static final int v3_setting_press = 2131493162;
        public static final int v3_share_enable = 2131493163;
        public static final int v3_snapshot_normal = 2131493164;
        public static final int v3_snapshot_press = 2131493165;
        public static final int v3_sound_normal = 2131493166;
        public static final int v3_sound_press = 2131493167;
        public static final int v3_splashing = 2131493168;
        public static final int v3_stand_alone_camera = 2131493169;
        public static final int v3_talking_disable = 2131493170;
        public static final int v3_talking_normal = 2131493171;
        public static final int v3_talking_press = 2131493172;
        public static final int v3_triangle = 2131493173;
        public static final int v4_cloud_bg = 2131493174;
        public static final int v4_cloud_home = 2131493175;
        public static final int v5_face_cancel = 2131493176;
        public static final int v5_face_confirm = 2131493177;
        public static final int v5_ipc_failed = 2131493178;
        public static final int v5_ipc_fiashing_02 = 2131493179;
        public static final int v5_ipc_type03_resetting = 2131493180;
        public static final int v5_ipc_type_03 = 2131493181;
        public static final int v5_wireless_camera = 2131493182;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623986;
        public static final int v3_add_nvr_default_device_name = 2131624372;
        public static final int v3_add_nvr_default_user_name = 2131624373;
        public static final int v3_mty_activity_modify_nvr_pwd_prompt = 2131624375;
        public static final int v3_mty_activity_modify_nvr_pwd_to_server_prompt = 2131624376;
        public static final int v3_mty_activity_modify_pwd_confirm_pwd = 2131624377;
        public static final int v3_mty_activity_modify_pwd_current_pwd = 2131624378;
        public static final int v3_mty_activity_modify_pwd_new_pwd = 2131624379;
        public static final int v3_mty_activity_modify_pwd_prompt = 2131624380;
        public static final int v3_mty_activity_modify_pwd_required = 2131624381;
        public static final int v3_mty_change_your_password = 2131624382;
        public static final int v3_mty_choose_live_quality_dialog_auto = 2131624383;
        public static final int v3_mty_choose_live_quality_dialog_cancel = 2131624384;
        public static final int v3_mty_choose_live_quality_dialog_hd = 2131624385;
        public static final int v3_mty_choose_live_quality_dialog_sd = 2131624386;
        public static final int v3_mty_choose_live_quality_dialog_title = 2131624387;
        public static final int v3_mty_device_settings_already_format_sd_card = 2131624388;
        public static final int v3_mty_device_settings_bell_duration = 2131624389;
        public static final int v3_mty_device_settings_bell_time_unit = 2131624390;
        public static final int v3_mty_device_settings_bell_type = 2131624391;
        public static final int v3_mty_device_settings_cameras = 2131624392;
        public static final int v3_mty_device_settings_change_nvr_password = 2131624393;
        public static final int v3_mty_device_settings_change_password = 2131624394;
        public static final int v3_mty_device_settings_device_group = 2131624395;
        public static final int v3_mty_device_settings_device_information = 2131624396;
        public static final int v3_mty_device_settings_device_settings = 2131624397;
        public static final int v3_mty_device_settings_doorbell_switch = 2131624398;
        public static final int v3_mty_device_settings_firmware_version = 2131624399;
        public static final int v3_mty_device_settings_format_sd_card = 2131624400;
        public static final int v3_mty_device_settings_formatted_sd_card = 2131624401;
        public static final int v3_mty_device_settings_formatting_sd_card = 2131624402;
        public static final int v3_mty_device_settings_formatting_sd_card_exception = 2131624403;
        public static final int v3_mty_device_settings_free_space = 2131624404;
        public static final int v3_mty_device_settings_humanoid_detection_alarm = 2131624405;
        public static final int v3_mty_device_settings_lighting_time = 2131624406;
        public static final int v3_mty_device_settings_mac_address = 2131624407;
        public static final int v3_mty_device_settings_micro_sd = 2131624408;
        public static final int v3_mty_device_settings_micro_sd_status = 2131624409;
        public static final int v3_mty_device_settings_model = 2131624410;
        public static final int v3_mty_device_settings_motion_sensitivity = 2131624411;
        public static final int v3_mty_device_settings_motion_settings = 2131624412;
        public static final int v3_mty_device_settings_name = 2131624413;
        public static final int v3_mty_device_settings_no_sd_card = 2131624414;
        public static final int v3_mty_device_settings_nvr_title = 2131624415;
        public static final int v3_mty_device_settings_pir_area_left = 2131624416;
        public static final int v3_mty_device_settings_pir_area_left_and_right = 2131624417;
        public static final int v3_mty_device_settings_pir_area_right = 2131624418;
        public static final int v3_mty_device_settings_pir_enable_area = 2131624419;
        public static final int v3_mty_device_settings_pir_sensitivity = 2131624420;
        public static final int v3_mty_device_settings_pir_switch = 2131624421;
        public static final int v3_mty_device_settings_push_notification = 2131624422;
        public static final int v3_mty_device_settings_record_mode = 2131624423;
        public static final int v3_mty_device_settings_recording_settings = 2131624424;
        public static final int v3_mty_device_settings_ring_enable = 2131624425;
        public static final int v3_mty_device_settings_ring_prompt = 2131624426;
        public static final int v3_mty_device_settings_sd_card_ok = 2131624427;
        public static final int v3_mty_device_settings_tf_card_format_content = 2131624428;
        public static final int v3_mty_device_settings_total_space = 2131624429;
        public static final int v3_mty_device_settings_uid = 2131624430;
        public static final int v3_mty_device_settings_upgrade = 2131624431;
        public static final int v3_mty_device_settings_username_and_password = 2131624432;
        public static final int v3_mty_login_cancel = 2131624433;
        public static final int v3_mty_login_code = 2131624434;
        public static final int v3_mty_login_confirm = 2131624435;
        public static final int v3_mty_login_confirm_btn_01 = 2131624436;
        public static final int v3_mty_login_confirm_btn_02 = 2131624437;
        public static final int v3_mty_login_confirm_code_title_01 = 2131624438;
        public static final int v3_mty_login_confirm_temporary = 2131624439;
        public static final int v3_mty_login_confirm_upgrade = 2131624440;
        public static final int v3_mty_login_create_account = 2131624441;
        public static final int v3_mty_login_create_account_email = 2131624442;
        public static final int v3_mty_login_create_account_title = 2131624443;
        public static final int v3_mty_login_forget_password = 2131624444;
        public static final int v3_mty_login_get_started = 2131624445;
        public static final int v3_mty_login_go_to_sign_in = 2131624446;
        public static final int v3_mty_login_go_to_sign_up = 2131624447;
        public static final int v3_mty_login_main_page_bottom_text = 2131624448;
        public static final int v3_mty_login_main_page_sign_in = 2131624449;
        public static final int v3_mty_login_main_page_title = 2131624450;
        public static final int v3_mty_login_not_receive_code = 2131624451;
        public static final int v3_mty_login_password = 2131624452;
        public static final int v3_mty_login_password_tips = 2131624453;
        public static final int v3_mty_login_resend = 2131624454;
        public static final int v3_mty_login_reset_confirm_password = 2131624455;
        public static final int v3_mty_login_reset_password = 2131624456;
        public static final int v3_mty_login_reset_password_btn = 2131624457;
        public static final int v3_mty_login_reset_password_email = 2131624458;
        public static final int v3_mty_login_reset_password_tip = 2131624459;
        public static final int v3_mty_login_reset_password_title = 2131624460;
        public static final int v3_mty_login_reset_text_01 = 2131624461;
        public static final int v3_mty_login_reset_text_02 = 2131624462;
        public static final int v3_mty_login_sign_in_email = 2131624463;
        public static final int v3_mty_login_sign_in_title = 2131624464;
        public static final int v3_mty_login_tip = 2131624465;
        public static final int v3_mty_login_verification_code = 2131624466;
        public static final int v3_mty_login_warning = 2131624467;
        public static final int v3_mty_setting_about = 2131624468;
        public static final int v3_mty_setting_change_password = 2131624469;
        public static final int v3_mty_setting_help = 2131624470;
        public static final int v3_mty_setting_user_hint = 2131624471;
        public static final int v3_mty_setting_video_quality_default_mode = 2131624472;
        public static final int v3_mty_tf_card_free_or_capacity = 2131624473;

        private string() {
        }
    }

    public static final class style {
        public static final int v3_main_setting_item_rl = 2131690035;

        private style() {
        }
    }
}
