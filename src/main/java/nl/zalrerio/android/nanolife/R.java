package nl.zalrerio.android.nanolife;

public final class R {
    public static final class array {
        public static final int pref_effect_speed_keys = 0x7f0a0002;
        public static final int pref_effect_speed_values = 0x7f0a0003;
        public static final int pref_error_level_keys = 0x7f0a0004;
        public static final int pref_error_level_values = 0x7f0a0005;
        public static final int pref_soft_menu_keys = 0x7f0a0006;
        public static final int pref_soft_menu_values = 0x7f0a0007;
        public static final int pref_orientation_keys = 0x7f0a0008;
        public static final int pref_orientation_values = 0x7f0a0009;
        public static final int pref_render_anchor_keys = 0x7f0a000a;
        public static final int pref_render_anchor_values = 0x7f0a000b;
        public static final int pref_textbox_anchor_keys = 0x7f0a000c;
        public static final int pref_textbox_anchor_values = 0x7f0a000d;
        public static final int pref_renderer_keys = 0x7f0a000e;
        public static final int pref_renderer_values = 0x7f0a000f;
        public static final int pref_savemode_keys = 0x7f0a0010;
        public static final int pref_savemode_values = 0x7f0a0011;
        public static final int pref_text_speed_keys = 0x7f0a0000;
        public static final int pref_text_speed_values = 0x7f0a0001;
    }
    public static final class attr {
        /**
         * Sliders
         */
        public static final int min = 0x7f010000;
        public static final int max = 0x7f010001;
    }
    public static final class color {
        /**
         * General text highlighting color
         */
        public static final int highlight_text = 0x7f080000;
    }
    public static final class drawable {
        public static final int icon = 0x7f020000;
        public static final int newslot = 0x7f020001;
        public static final int noimage = 0x7f020002;
        public static final int notify_panel_notification_icon_bg = 0x7f020003;
        public static final int splash = 0x7f020004;
    }
    public static final class id {
        public static final int statusText = 0x7f0c0000;
        public static final int downloaderDashboard = 0x7f0c0001;
        public static final int progressAsFraction = 0x7f0c0002;
        public static final int progressAsPercentage = 0x7f0c0003;
        public static final int progressBar = 0x7f0c0004;
        public static final int progressAverageSpeed = 0x7f0c0005;
        public static final int progressTimeRemaining = 0x7f0c0006;
        public static final int cancelButton = 0x7f0c0008;
        public static final int pauseButton = 0x7f0c0007;
        public static final int approveCellular = 0x7f0c0009;
        public static final int textPausedParagraph1 = 0x7f0c000a;
        public static final int textPausedParagraph2 = 0x7f0c000b;
        public static final int buttonRow = 0x7f0c000c;
        public static final int resumeOverCellular = 0x7f0c000d;
        public static final int wifiSettingsButton = 0x7f0c000e;
        public static final int splashProgress = 0x7f0c000f;
        public static final int splashMessage = 0x7f0c0010;
        public static final int mansaveList = 0x7f0c0011;
        public static final int mansaveDelete = 0x7f0c0012;
        public static final int mansaveListItem = 0x7f0c0013;
        public static final int saveSlotList = 0x7f0c0014;
        public static final int saveloadGridView = 0x7f0c0015;
        public static final int saveloadListView = 0x7f0c0016;
        public static final int saveloadPrevPage = 0x7f0c0017;
        public static final int saveloadNextPage = 0x7f0c0018;
        public static final int saveloadListItemImage = 0x7f0c0019;
        public static final int saveloadListItemText = 0x7f0c001a;
        public static final int novelSelectorList = 0x7f0c001b;
        public static final int novelSelectorSettings = 0x7f0c001c;
        public static final int novelSelectorListItem = 0x7f0c001d;
        public static final int notificationLayout = 0x7f0c001e;
        public static final int appIcon = 0x7f0c001f;
        public static final int progress_text = 0x7f0c0020;
        public static final int title = 0x7f0c0021;
        public static final int time_remaining = 0x7f0c0022;
        public static final int progress_bar_frame = 0x7f0c0023;
        public static final int progress_bar = 0x7f0c0024;
        public static final int description = 0x7f0c0025;
        public static final int loadItem = 0x7f0c0026;
        public static final int saveItem = 0x7f0c0027;
        public static final int superSkipItem = 0x7f0c0028;
        public static final int textLogItem = 0x7f0c0029;
        public static final int autoReadItem = 0x7f0c002a;
        public static final int prefsItem = 0x7f0c002b;
        public static final int restartItem = 0x7f0c002c;
        public static final int quitItem = 0x7f0c002d;
        public static final int deleteItem = 0x7f0c002e;
        public static final int refreshItem = 0x7f0c002f;
        public static final int searchPathItem = 0x7f0c0030;
        public static final int mansaveItem = 0x7f0c0031;
    }
    public static final class integer {
        public static final int config_changes = 0x7f090000;
    }
    public static final class layout {
        public static final int downloader_main = 0x7f030000;
        public static final int init = 0x7f030001;
        public static final int mansave = 0x7f030002;
        public static final int mansave_list_item = 0x7f030003;
        public static final int saveload = 0x7f030004;
        public static final int saveload_grid_item = 0x7f030005;
        public static final int saveload_list_item = 0x7f030006;
        public static final int selector = 0x7f030007;
        public static final int selector_grid_item = 0x7f030008;
        public static final int selector_list_item = 0x7f030009;
        public static final int status_bar_ongoing_event_progress_bar = 0x7f03000a;
    }
    public static final class menu {
        public static final int options = 0x7f0b0000;
        public static final int saveslot = 0x7f0b0001;
        public static final int selector_menu = 0x7f0b0002;
    }
    public static final class raw {
        public static final int license = 0x7f050000;
    }
    public static final class string {
        public static final int app_title = 0x7f060017;
        public static final int dialog_autoread = 0x7f060046;
        public static final int dialog_fatal_error_ok = 0x7f060039;
        public static final int dialog_fatal_error_title = 0x7f060038;
        public static final int dialog_init_message = 0x7f060036;
        public static final int dialog_load_message = 0x7f06003a;
        public static final int dialog_quit_cancel = 0x7f060043;
        public static final int dialog_quit_message = 0x7f060041;
        public static final int dialog_quit_ok = 0x7f060042;
        public static final int dialog_quit_title = 0x7f060040;
        public static final int dialog_refresh_novel_list_message = 0x7f060037;
        public static final int dialog_restart_cancel = 0x7f06003f;
        public static final int dialog_restart_message = 0x7f06003d;
        public static final int dialog_restart_ok = 0x7f06003e;
        public static final int dialog_restart_title = 0x7f06003c;
        public static final int dialog_save_message = 0x7f06003b;
        public static final int dialog_screenshot_message = 0x7f060044;
        public static final int dialog_superskip = 0x7f060045;
        public static final int dl_button_cancel = 0x7f0600a7;
        public static final int dl_button_cancel_verify = 0x7f0600a8;
        public static final int dl_button_pause = 0x7f0600a5;
        public static final int dl_button_resume = 0x7f0600a6;
        public static final int dl_button_resume_cellular = 0x7f0600a0;
        public static final int dl_button_wifi_settings = 0x7f0600a1;
        public static final int dl_paused_cellular = 0x7f06009e;
        public static final int dl_paused_cellular_2 = 0x7f06009f;
        public static final int dl_validation_complete = 0x7f0600a3;
        public static final int dl_validation_failed = 0x7f0600a4;
        public static final int dl_verifying_download = 0x7f0600a2;
        public static final int folder = 0x7f06001a;
        public static final int kilobytes_per_second = 0x7f060014;
        public static final int mansave_confirm_delete_cancel = 0x7f06002b;
        public static final int mansave_confirm_delete_message = 0x7f060029;
        public static final int mansave_confirm_delete_ok = 0x7f06002a;
        public static final int mansave_confirm_delete_title = 0x7f060028;
        public static final int mansave_delete_button = 0x7f060026;
        public static final int mansave_deleted_toast = 0x7f06002c;
        public static final int mansave_empty_text = 0x7f060025;
        public static final int mansave_refresh_dialog = 0x7f060027;
        public static final int mansave_title = 0x7f060024;
        public static final int media_download_url = 0x7f06001b;
        public static final int notification_download_complete = 0x7f060000;
        public static final int notification_download_failed = 0x7f060001;
        public static final int novel_selector_empty2_text = 0x7f06001e;
        public static final int novel_selector_empty_text = 0x7f06001d;
        public static final int novel_selector_recheck_button = 0x7f06001f;
        public static final int novel_selector_settings_button = 0x7f060020;
        public static final int novel_selector_settings_title = 0x7f060021;
        public static final int novel_selector_title = 0x7f06001c;
        public static final int pref_autoread_wait = 0x7f06005a;
        public static final int pref_autoread_wait_desc = 0x7f06005c;
        public static final int pref_autoread_wait_title = 0x7f06005b;
        public static final int pref_doubleclick = 0x7f06005e;
        public static final int pref_doubleclick_desc = 0x7f060060;
        public static final int pref_doubleclick_title = 0x7f06005f;
        public static final int pref_effect_speed = 0x7f060065;
        public static final int pref_effect_speed_desc = 0x7f060067;
        public static final int pref_effect_speed_title = 0x7f060066;
        public static final int pref_embedded_fonts = 0x7f060057;
        public static final int pref_embedded_fonts_desc = 0x7f060059;
        public static final int pref_embedded_fonts_title = 0x7f060058;
        public static final int pref_error_level = 0x7f060068;
        public static final int pref_error_level_desc = 0x7f06006a;
        public static final int pref_error_level_title = 0x7f060069;
        public static final int pref_group_audio = 0x7f060083;
        public static final int pref_group_display = 0x7f060064;
        public static final int pref_group_input = 0x7f06005d;
        public static final int pref_group_other = 0x7f06008d;
        public static final int pref_group_text = 0x7f06004d;
        public static final int pref_info = 0x7f060047;
        public static final int pref_info_desc = 0x7f060049;
        public static final int pref_info_title = 0x7f060048;
        public static final int pref_license = 0x7f060091;
        public static final int pref_license_desc = 0x7f060093;
        public static final int pref_license_dialog_cancel = 0x7f060096;
        public static final int pref_license_dialog_error = 0x7f060095;
        public static final int pref_license_dialog_title = 0x7f060094;
        public static final int pref_license_title = 0x7f060092;
        public static final int pref_longpress_delay = 0x7f060061;
        public static final int pref_longpress_delay_desc = 0x7f060063;
        public static final int pref_longpress_delay_title = 0x7f060062;
        public static final int pref_min_visible_lines = 0x7f060054;
        public static final int pref_min_visible_lines_desc = 0x7f060056;
        public static final int pref_min_visible_lines_title = 0x7f060055;
        public static final int pref_music_volume = 0x7f060087;
        public static final int pref_music_volume_desc = 0x7f060089;
        public static final int pref_music_volume_title = 0x7f060088;
        public static final int pref_orientation = 0x7f060074;
        public static final int pref_orientation_desc = 0x7f060076;
        public static final int pref_orientation_title = 0x7f060075;
        public static final int pref_render_anchor = 0x7f060077;
        public static final int pref_render_anchor_desc = 0x7f060079;
        public static final int pref_render_anchor_title = 0x7f060078;
        public static final int pref_renderer = 0x7f060080;
        public static final int pref_renderer_desc = 0x7f060082;
        public static final int pref_renderer_title = 0x7f060081;
        public static final int pref_reset_all = 0x7f060097;
        public static final int pref_reset_all_desc = 0x7f060099;
        public static final int pref_reset_all_dialog_cancel = 0x7f06009d;
        public static final int pref_reset_all_dialog_message = 0x7f06009b;
        public static final int pref_reset_all_dialog_ok = 0x7f06009c;
        public static final int pref_reset_all_dialog_title = 0x7f06009a;
        public static final int pref_reset_all_title = 0x7f060098;
        public static final int pref_saveload_page = 0x7f06004c;
        public static final int pref_saveload_view = 0x7f06004b;
        public static final int pref_savemode = 0x7f06008e;
        public static final int pref_savemode_desc = 0x7f060090;
        public static final int pref_savemode_title = 0x7f06008f;
        public static final int pref_search_path = 0x7f06004a;
        public static final int pref_show_autoread = 0x7f060071;
        public static final int pref_show_autoread_desc = 0x7f060073;
        public static final int pref_show_autoread_title = 0x7f060072;
        public static final int pref_show_clock = 0x7f06006b;
        public static final int pref_show_clock_desc = 0x7f06006d;
        public static final int pref_show_clock_title = 0x7f06006c;
        public static final int pref_soft_menu = 0x7f06006e;
        public static final int pref_soft_menu_desc = 0x7f060070;
        public static final int pref_soft_menu_title = 0x7f06006f;
        public static final int pref_sound_volume = 0x7f060084;
        public static final int pref_sound_volume_desc = 0x7f060086;
        public static final int pref_sound_volume_title = 0x7f060085;
        public static final int pref_text_size = 0x7f060051;
        public static final int pref_text_size_desc = 0x7f060053;
        public static final int pref_text_size_title = 0x7f060052;
        public static final int pref_text_speed = 0x7f06004e;
        public static final int pref_text_speed_desc = 0x7f060050;
        public static final int pref_text_speed_title = 0x7f06004f;
        public static final int pref_textbox_alpha = 0x7f06007d;
        public static final int pref_textbox_alpha_desc = 0x7f06007f;
        public static final int pref_textbox_alpha_title = 0x7f06007e;
        public static final int pref_textbox_anchor = 0x7f06007a;
        public static final int pref_textbox_anchor_desc = 0x7f06007c;
        public static final int pref_textbox_anchor_title = 0x7f06007b;
        public static final int pref_voice_volume = 0x7f06008a;
        public static final int pref_voice_volume_desc = 0x7f06008c;
        public static final int pref_voice_volume_title = 0x7f06008b;
        public static final int prefs_class = 0x7f060019;
        public static final int prefs_title = 0x7f060018;
        public static final int saveload_empty_text = 0x7f060030;
        public static final int saveload_gridview_button = 0x7f060031;
        public static final int saveload_listview_button = 0x7f060032;
        public static final int saveload_next_button = 0x7f060034;
        public static final int saveload_no_game = 0x7f060035;
        public static final int saveload_prev_button = 0x7f060033;
        public static final int saveload_title = 0x7f06002d;
        public static final int saveload_title_load = 0x7f06002f;
        public static final int saveload_title_save = 0x7f06002e;
        public static final int search_path_dialog_message = 0x7f060023;
        public static final int search_path_dialog_title = 0x7f060022;
        public static final int state_completed = 0x7f060007;
        public static final int state_connecting = 0x7f060005;
        public static final int state_downloading = 0x7f060006;
        public static final int state_failed = 0x7f060013;
        public static final int state_failed_cancelled = 0x7f060012;
        public static final int state_failed_fetching_url = 0x7f060010;
        public static final int state_failed_sdcard_full = 0x7f060011;
        public static final int state_failed_unlicensed = 0x7f06000f;
        public static final int state_fetching_url = 0x7f060004;
        public static final int state_idle = 0x7f060003;
        public static final int state_paused_by_request = 0x7f06000a;
        public static final int state_paused_network_setup_failure = 0x7f060009;
        public static final int state_paused_network_unavailable = 0x7f060008;
        public static final int state_paused_roaming = 0x7f06000d;
        public static final int state_paused_sdcard_unavailable = 0x7f06000e;
        public static final int state_paused_wifi_disabled = 0x7f06000c;
        public static final int state_paused_wifi_unavailable = 0x7f06000b;
        public static final int state_unknown = 0x7f060002;
        public static final int time_remaining = 0x7f060015;
        public static final int time_remaining_notification = 0x7f060016;
    }
    public static final class style {
        public static final int NotificationText = 0x7f070000;
        public static final int NotificationTextShadow = 0x7f070001;
        public static final int NotificationTitle = 0x7f070002;
        public static final int ButtonBackground = 0x7f070003;
        public static final int NotificationTextSecondary = 0x7f070004;
        public static final int ListHeader = 0x7f070005;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a SliderPreference.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SliderPreference_android_defaultValue nl.zalrerio.android.nanolife:android_defaultValue}</code></td><td></td></tr>
         * <tr><td><code>{@link #SliderPreference_max nl.zalrerio.android.nanolife:max}</code></td><td></td></tr>
         * <tr><td><code>{@link #SliderPreference_min nl.zalrerio.android.nanolife:min}</code></td><td></td></tr>
         * </table>
         * @see #SliderPreference_android_defaultValue
         * @see #SliderPreference_max
         * @see #SliderPreference_min
         */
        public static final int[] SliderPreference = {
            0x010101ed, 0x7f010000, 0x7f010001
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#defaultValue}
         * attribute's value can be found in the {@link #SliderPreference} array.
         * @attr name android:defaultValue
         */
        public static final int SliderPreference_android_defaultValue = 0;
        /**
         * <p>
         * @attr name nl.zalrerio.android.nanolife:max
         */
        public static final int SliderPreference_max = 2;
        /**
         * <p>
         * @attr name nl.zalrerio.android.nanolife:min
         */
        public static final int SliderPreference_min = 1;
    };
    public static final class xml {
        public static final int prefs = 0x7f040000;
    }
}
