package com.rallevex.mobile_cleaner;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int anim_loading = 0x7f01000c;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int btn_clean_memory_text = 0x7f05002c;
        public static final int btn_delete_text = 0x7f05002d;
        public static final int label = 0x7f050070;
        public static final int main = 0x7f0501af;
        public static final int not_found = 0x7f05024b;
        public static final int origen = 0x7f05024e;
        public static final int purple_200 = 0x7f050257;
        public static final int purple_500 = 0x7f050258;
        public static final int purple_700 = 0x7f050259;
        public static final int red = 0x7f05025b;
        public static final int separator = 0x7f050262;
        public static final int teal_200 = 0x7f050269;
        public static final int teal_700 = 0x7f05026a;
        public static final int tv_title = 0x7f050278;
        public static final int white = 0x7f050279;
        public static final int window_bg_color = 0x7f05027a;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_btn_feedback_commit = 0x7f070059;
        public static final int bg_et_feedback = 0x7f07005a;
        public static final int bg_gradient_text = 0x7f07005b;
        public static final int bg_progress_bar_blue = 0x7f07005c;
        public static final int bg_progress_bar_green = 0x7f07005d;
        public static final int bg_progress_bar_oringe = 0x7f07005e;
        public static final int bg_splash = 0x7f07005f;
        public static final int btn_bg = 0x7f070060;
        public static final int btn_bg_red = 0x7f070061;
        public static final int ic_album = 0x7f070084;
        public static final int ic_app_uninstall = 0x7f070085;
        public static final int ic_arrow_down = 0x7f070086;
        public static final int ic_back = 0x7f070087;
        public static final int ic_big_image = 0x7f070088;
        public static final int ic_big_video = 0x7f070089;
        public static final int ic_check_all = 0x7f07008a;
        public static final int ic_check_no = 0x7f07008b;
        public static final int ic_check_part = 0x7f07008c;
        public static final int ic_clean_okay = 0x7f07008d;
        public static final int ic_course = 0x7f07008f;
        public static final int ic_doc = 0x7f070090;
        public static final int ic_empty_fold = 0x7f070091;
        public static final int ic_empty_fold_item = 0x7f070092;
        public static final int ic_goto = 0x7f070093;
        public static final int ic_ll_okay = 0x7f070095;
        public static final int ic_okay = 0x7f07009d;
        public static final int ic_okay_bg = 0x7f07009e;
        public static final int ic_play = 0x7f07009f;
        public static final int ic_same_doc = 0x7f0700a0;
        public static final int ic_same_file = 0x7f0700a1;
        public static final int ic_same_video = 0x7f0700a2;
        public static final int ic_same_zip = 0x7f0700a3;
        public static final int ic_schedule_clean = 0x7f0700a4;
        public static final int ic_setting = 0x7f0700a5;
        public static final int ic_similar_image = 0x7f0700a6;
        public static final int ic_smart_clean = 0x7f0700a7;
        public static final int ic_switch_off = 0x7f0700a8;
        public static final int ic_switch_on = 0x7f0700a9;
        public static final int ic_uncheck = 0x7f0700aa;
        public static final int ic_zip = 0x7f0700ab;
        public static final int img_cleaner = 0x7f0700ac;
        public static final int img_empty = 0x7f0700ad;
        public static final int img_guide = 0x7f0700ae;
        public static final int img_guide_en = 0x7f0700af;
        public static final int img_guide_en_samsung = 0x7f0700b0;
        public static final int img_guide_samsung = 0x7f0700b1;
        public static final int img_loading = 0x7f0700b2;
        public static final int img_loading_dialog = 0x7f0700b3;
        public static final int img_loading_dialog_bg = 0x7f0700b4;

        public static final int layer_loading = 0x7f0700b5;
        public static final int mask_thumb = 0x7f0700be;
        public static final int selector_btn_clean_memory = 0x7f0700e0;
        public static final int selector_cb_cover = 0x7f0700e1;
        public static final int selector_cb_same_file = 0x7f0700e2;
        public static final int selector_cb_switch = 0x7f0700e3;
        public static final int shape_bg_dialog_tip_content = 0x7f0700e4;
        public static final int shape_bg_item_album_clean = 0x7f0700e5;
        public static final int type_apk = 0x7f0700fc;
        public static final int type_config = 0x7f0700fd;
        public static final int type_folder = 0x7f0700fe;
        public static final int type_folder_empty = 0x7f0700ff;
        public static final int type_html = 0x7f070100;
        public static final int type_music = 0x7f070101;
        public static final int type_note = 0x7f070102;
        public static final int type_package = 0x7f070103;
        public static final int type_pdf = 0x7f070104;
        public static final int type_pic = 0x7f070105;
        public static final int type_unknown = 0x7f070106;
        public static final int type_video = 0x7f070107;
        public static final int type_xml = 0x7f070108;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_container = 0x7f080046;
        public static final int animationView = 0x7f080051;
        public static final int bg = 0x7f080060;
        public static final int bg_cb = 0x7f080061;
        public static final int btn_clean = 0x7f08006d;
        public static final int btn_commit = 0x7f08006e;
        public static final int btn_delete = 0x7f08006f;
        public static final int cb = 0x7f080076;
        public static final int content = 0x7f080093;
        public static final int et_content = 0x7f0800cc;
        public static final int et_email = 0x7f0800cd;
        public static final int floatView = 0x7f0800dd;
        public static final int gridItem1 = 0x7f0800e9;
        public static final int gridItem2 = 0x7f0800ea;
        public static final int gridItem3 = 0x7f0800eb;
        public static final int gridItem4 = 0x7f0800ec;
        public static final int gridItem5 = 0x7f0800ed;
        public static final int gridItem6 = 0x7f0800ee;
        public static final int h_line = 0x7f0800f3;
        public static final int h_line_1 = 0x7f0800f4;
        public static final int hgLine = 0x7f0800f6;
        public static final int ic = 0x7f0800fc;
        public static final int ic_back = 0x7f0800fd;
        public static final int ic_setting = 0x7f0800fe;
        public static final int iv = 0x7f08010d;
        public static final int iv_complete = 0x7f08010f;
        public static final int iv_content = 0x7f080110;
        public static final int iv_course = 0x7f080111;
        public static final int iv_goto = 0x7f080113;
        public static final int iv_img1 = 0x7f080114;
        public static final int iv_img2 = 0x7f080115;
        public static final int iv_img3 = 0x7f080116;
        public static final int iv_img4 = 0x7f080117;
        public static final int iv_img5 = 0x7f080118;
        public static final int iv_img6 = 0x7f080119;
        public static final int iv_img7 = 0x7f08011a;
        public static final int iv_img8 = 0x7f08011b;
        public static final int iv_img9 = 0x7f08011c;
        public static final int iv_okay = 0x7f08011d;
        public static final int iv_play = 0x7f08011e;
        public static final int label_1 = 0x7f080122;
        public static final int label_2 = 0x7f080123;
        public static final int label_3 = 0x7f080124;
        public static final int layout_memory_clean = 0x7f080127;
        public static final int layout_memory_clean_finish = 0x7f080128;
        public static final int loading_progress = 0x7f080134;
        public static final int progress = 0x7f080199;
        public static final int progressBar = 0x7f08019a;
        public static final int recyclerView = 0x7f0801a0;
        public static final int scanAnimationView = 0x7f0801ac;
        public static final int scrollView = 0x7f0801b1;
        public static final int space_holder = 0x7f0801d0;
        public static final int time_picker = 0x7f08020d;
        public static final int title_bar = 0x7f080210;
        public static final int tv_cancel = 0x7f08022f;
        public static final int tv_clean_memory = 0x7f080230;
        public static final int tv_close = 0x7f080231;
        public static final int tv_content = 0x7f080232;
        public static final int tv_finish = 0x7f080234;
        public static final int tv_label = 0x7f080236;
        public static final int tv_label1 = 0x7f080237;
        public static final int tv_label2 = 0x7f080238;
        public static final int tv_label_detail = 0x7f080239;
        public static final int tv_memory_info = 0x7f08023a;
        public static final int tv_more = 0x7f08023b;
        public static final int tv_name = 0x7f08023c;
        public static final int tv_num = 0x7f08023d;
        public static final int tv_percent = 0x7f08023e;
        public static final int tv_stop = 0x7f080241;
        public static final int tv_symbol = 0x7f080242;
        public static final int tv_time = 0x7f080243;
        public static final int tv_tip = 0x7f080244;
        public static final int tv_title = 0x7f080245;
        public static final int v_line = 0x7f08024f;
        public static final int vgLine = 0x7f080251;
        public static final int vgLine1 = 0x7f080252;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_app_uninstall = 0x7f0b001c;
        public static final int activity_base = 0x7f0b001d;
        public static final int activity_feedback = 0x7f0b001e;
        public static final int activity_guide = 0x7f0b001f;
        public static final int activity_main = 0x7f0b0020;
        public static final int activity_schedule = 0x7f0b0021;
        public static final int activity_setting = 0x7f0b0022;
        public static final int activity_smart_clean = 0x7f0b0023;
        public static final int base_fragment_same_file = 0x7f0b0024;
        public static final int dialog_loading = 0x7f0b0037;
        public static final int dialog_memory_clean = 0x7f0b0038;
        public static final int dialog_privacy = 0x7f0b0039;
        public static final int dialog_show_permission = 0x7f0b003a;
        public static final int dialog_tip = 0x7f0b003b;
        public static final int fragment_album_clean = 0x7f0b003c;
        public static final int fragment_album_clean_detail = 0x7f0b003d;
        public static final int fragment_same_file = 0x7f0b003e;
        public static final int item_album_clean = 0x7f0b003f;
        public static final int item_album_clean_detail_9 = 0x7f0b0040;
        public static final int item_album_clean_detail_group = 0x7f0b0041;
        public static final int item_empty_fold = 0x7f0b0042;
        public static final int item_home = 0x7f0b0043;
        public static final int item_media = 0x7f0b0044;
        public static final int item_same_video = 0x7f0b0045;
        public static final int item_setting_menu = 0x7f0b0046;
        public static final int item_smart_clean = 0x7f0b0047;
        public static final int item_smart_clean_child = 0x7f0b0048;
        public static final int layout_empty = 0x7f0b0049;
        public static final int layout_home_bottom = 0x7f0b004a;
        public static final int layout_memory_clean = 0x7f0b004b;
        public static final int layout_memory_clean_finish = 0x7f0b004c;
        public static final int layout_schedule_time_picker = 0x7f0b004d;
        public static final int layout_title = 0x7f0b004e;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ad_temp = 0x7f0e001b;
        public static final int add_schedule = 0x7f0e001c;
        public static final int agree = 0x7f0e001d;
        public static final int album_clean = 0x7f0e001e;
        public static final int app_name = 0x7f0e0020;
        public static final int big_image = 0x7f0e0022;
        public static final int big_video = 0x7f0e0023;
        public static final int cache_temp = 0x7f0e0026;
        public static final int camera_permission = 0x7f0e0027;
        public static final int cancel = 0x7f0e0028;
        public static final int cantopenfile = 0x7f0e0029;
        public static final int clean = 0x7f0e002e;
        public static final int clean_content = 0x7f0e002f;
        public static final int clean_fast = 0x7f0e0030;
        public static final int clean_opt_tip = 0x7f0e0031;
        public static final int clean_select_info = 0x7f0e0032;
        public static final int cleaned = 0x7f0e0033;
        public static final int cleaning = 0x7f0e0034;
        public static final int cleaning_tips = 0x7f0e0035;
        public static final int cleans_label = 0x7f0e0036;
        public static final int commit = 0x7f0e0038;
        public static final int copiedtoclipboard = 0x7f0e004b;
        public static final int count = 0x7f0e004d;
        public static final int course = 0x7f0e004e;
        public static final int delete = 0x7f0e004f;
        public static final int delete_select_info = 0x7f0e0050;
        public static final int delete_tips = 0x7f0e0051;
        public static final int deleted = 0x7f0e0052;
        public static final int deleting = 0x7f0e0053;
        public static final int dialog_info_feedback = 0x7f0e0054;
        public static final int dialog_into_feedback_completed = 0x7f0e0055;
        public static final int disagree = 0x7f0e0056;
        public static final int doc = 0x7f0e0057;
        public static final int empty_fold_clean = 0x7f0e0058;
        public static final int feedback = 0x7f0e0060;
        public static final int feedback_network_error = 0x7f0e0061;
        public static final int feedback_tip1 = 0x7f0e0062;
        public static final int feedback_url = 0x7f0e0133;
        public static final int go_settings = 0x7f0e0063;
        public static final int guide_label = 0x7f0e0064;
        public static final int guide_label_detail = 0x7f0e0065;
        public static final int guide_label_detail_samsung = 0x7f0e0066;
        public static final int guide_label_samsung = 0x7f0e0067;
        public static final int has_no_support_app = 0x7f0e0068;
        public static final int hour_1 = 0x7f0e006a;
        public static final int hour_12 = 0x7f0e006b;
        public static final int hour_24 = 0x7f0e006c;
        public static final int loading = 0x7f0e0070;
        public static final int log_file = 0x7f0e0071;
        public static final int manage_all_file_tip = 0x7f0e0081;
        public static final int memory = 0x7f0e0096;
        public static final int memory_clean = 0x7f0e0097;
        public static final int memory_freed = 0x7f0e0098;
        public static final int memory_temp = 0x7f0e0099;
        public static final int memory_use_info = 0x7f0e009a;
        public static final int next_1 = 0x7f0e00bf;
        public static final int no_apps = 0x7f0e00c0;
        public static final int no_data = 0x7f0e00c1;
        public static final int not_found = 0x7f0e00c2;
        public static final int ok = 0x7f0e00ca;
        public static final int permissions_accept = 0x7f0e00d0;
        public static final int personalized_recommendations = 0x7f0e00d1;
        public static final int pic_symbel = 0x7f0e00d2;
        public static final int praise = 0x7f0e00d3;
        public static final int privacy_policy = 0x7f0e00d4;
        public static final int privacy_policy_and_user_agreement_tips = 0x7f0e00d5;
        public static final int privacy_policy_url = 0x7f0e00d6;
        public static final int ram = 0x7f0e00d7;
        public static final int record_permission = 0x7f0e00d8;
        public static final int reject_permission_request_tips = 0x7f0e00d9;
        public static final int repeat_file = 0x7f0e00da;
        public static final int scan_memory_temp = 0x7f0e00e2;
        public static final int schedule_clean = 0x7f0e00e3;
        public static final int settings = 0x7f0e00e5;
        public static final int share_content = 0x7f0e00e6;
        public static final int share_to_friend = 0x7f0e00e7;
        public static final int share_url = 0x7f0e00e8;
        public static final int similar_pic = 0x7f0e00e9;
        public static final int smart_clean = 0x7f0e00ea;
        public static final int smart_clean_label_tip = 0x7f0e00eb;
        public static final int stop = 0x7f0e00ed;
        public static final int storage_permission = 0x7f0e00ee;
        public static final int symbol = 0x7f0e00ef;
        public static final int system_cache = 0x7f0e00f0;
        public static final int temp_file = 0x7f0e00f1;
        public static final int thank_feedback = 0x7f0e00f2;
        public static final int time_spilt = 0x7f0e00f3;
        public static final int time_spilt_detail = 0x7f0e00f4;
        public static final int tip = 0x7f0e00f5;
        public static final int uninstall = 0x7f0e0127;
        public static final int uninstall_select_info = 0x7f0e0128;
        public static final int uninstall_soft = 0x7f0e0129;
        public static final int uninstall_temp = 0x7f0e012a;
        public static final int uninstall_tips = 0x7f0e012b;
        public static final int user_agreement = 0x7f0e012c;
        public static final int user_agreement_detail = 0x7f0e012d;
        public static final int user_agreement_url = 0x7f0e012e;
        public static final int video = 0x7f0e012f;
        public static final int video_clean = 0x7f0e0130;
        public static final int your_email = 0x7f0e0131;
        public static final int zip = 0x7f0e0132;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityDialogStyle = 0x7f0f0000;
        public static final int MainTheme = 0x7f0f0113;
        public static final int NoControlHighlight = 0x7f0f0127;
        public static final int SplashTheme = 0x7f0f0179;
        public static final int Theme_MobileCleaner = 0x7f0f0263;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 0x7f110000;

        private xml() {
        }
    }
}
