/*
 * Holds string resource IDs as int constants for any call that takes a string resource ID, such as
 * Context.getString. Every field is a static final int with a literal value, so each is a
 * compile-time constant that Java copies into the classes that read it and that can serve as a
 * switch case label. Editing a value here therefore needs those callers to be recompiled. Values
 * rise strictly in declaration order, which is also the character-code order of the names, and the
 * sequence has gaps, so no ID can be computed from a neighbour's value or position.
 */
package app.resources.ids;

public final class StringResources {
    /**
     * The first 27 fields run without a gap from 2131755077 to 2131755103, so within this run each
     * value is 2131755077 plus the field's zero-based position; abc_capital_off, the seventh
     * field, is 2131755077 + 6 = 2131755083.
     */
    public static final int abc_action_bar_home_description = 2131755077;
    public static final int abc_action_bar_up_description = 2131755078;
    public static final int abc_action_menu_overflow_description = 2131755079;
    public static final int abc_action_mode_done = 2131755080;
    public static final int abc_activity_chooser_view_see_all = 2131755081;
    public static final int abc_activitychooserview_choose_application = 2131755082;
    public static final int abc_capital_off = 2131755083;
    public static final int abc_capital_on = 2131755084;
    public static final int abc_menu_alt_shortcut_label = 2131755085;
    public static final int abc_menu_ctrl_shortcut_label = 2131755086;
    public static final int abc_menu_delete_shortcut_label = 2131755087;
    public static final int abc_menu_enter_shortcut_label = 2131755088;
    public static final int abc_menu_function_shortcut_label = 2131755089;
    public static final int abc_menu_meta_shortcut_label = 2131755090;
    public static final int abc_menu_shift_shortcut_label = 2131755091;
    public static final int abc_menu_space_shortcut_label = 2131755092;
    public static final int abc_menu_sym_shortcut_label = 2131755093;
    public static final int abc_prepend_shortcut_label = 2131755094;
    public static final int abc_search_hint = 2131755095;
    public static final int abc_searchview_description_clear = 2131755096;
    public static final int abc_searchview_description_query = 2131755097;
    public static final int abc_searchview_description_search = 2131755098;
    public static final int abc_searchview_description_submit = 2131755099;
    public static final int abc_searchview_description_voice = 2131755100;
    public static final int abc_shareactionprovider_share_with = 2131755101;
    public static final int abc_shareactionprovider_share_with_application = 2131755102;
    public static final int abc_toolbar_collapse_description = 2131755103;
    /**
     * The sequence jumps from 2131755103 to 2131755107, leaving three values unused, so the offset
     * rule of the first run stops holding here.
     */
    public static final int androidx_camera_default_config_provider = 2131755107;
    public static final int answer_ing = 2131755108;
    public static final int app_name = 2131755109;
    /**
     * 2131755109 is followed by 2131755112, so 2131755110 and 2131755111 belong to no field in
     * this class.
     */
    public static final int avcall_be_rejected = 2131755112;
    public static final int avcall_cancel = 2131755113;
    public static final int avcall_is_busy_opposite = 2131755114;
    public static final int avcall_is_busy_self = 2131755115;
    public static final int avcall_is_reject = 2131755116;
    public static final int avcall_no_pick_up = 2131755117;
    public static final int avchat_call_finish = 2131755118;
    /**
     * Values jump from 2131755118 to 2131755126, and an int that falls in such a gap equals none
     * of these constants, so a switch whose cases are these fields sends it to its default branch,
     * if it has one.
     */
    public static final int block = 2131755126;
    public static final int block_fail = 2131755127;
    public static final int block_success = 2131755130;
    /**
     * 2131755131 is skipped after block_success, so names that sort next to each other need not
     * have adjacent values.
     */
    public static final int blocked_user = 2131755132;
    public static final int brvah_load_complete = 2131755133;
    public static final int brvah_load_end = 2131755134;
    public static final int brvah_load_failed = 2131755135;
    public static final int brvah_loading = 2131755136;
    /**
     * 2131755137 and 2131755138 are unused between brvah_loading and this field.
     */
    public static final int call_timeout = 2131755139;
    public static final int click_to_call_back_now = 2131755148;
    /**
     * Reached by a step of 25 from 2131755148, the widest step in the class, these 15 fields form
     * an unbroken run from 2131755173 to 2131755173 + 14 = 2131755187.
     */
    public static final int common_google_play_services_enable_button = 2131755173;
    public static final int common_google_play_services_enable_text = 2131755174;
    public static final int common_google_play_services_enable_title = 2131755175;
    public static final int common_google_play_services_install_button = 2131755176;
    public static final int common_google_play_services_install_text = 2131755177;
    public static final int common_google_play_services_install_title = 2131755178;
    public static final int common_google_play_services_notification_channel_name = 2131755179;
    public static final int common_google_play_services_notification_ticker = 2131755180;
    public static final int common_google_play_services_unknown_issue = 2131755181;
    public static final int common_google_play_services_unsupported_text = 2131755182;
    public static final int common_google_play_services_update_button = 2131755183;
    public static final int common_google_play_services_update_text = 2131755184;
    public static final int common_google_play_services_update_title = 2131755185;
    public static final int common_google_play_services_updating_text = 2131755186;
    public static final int common_google_play_services_wear_update_text = 2131755187;
    public static final int common_open_on_phone = 2131755188;
    public static final int common_signin_button_text = 2131755189;
    public static final int common_signin_button_text_long = 2131755190;
    public static final int confirm_hung_up = 2131755192;
    public static final int connecting = 2131755193;
    /**
     * Values skip from 2131755193 to 2131755200 here, then rise by ten more to 2131755210 on the
     * next field.
     */
    public static final int diamond_is_not_enough = 2131755200;
    public static final int each_min = 2131755210;
    public static final int error_page_later = 2131755213;
    public static final int fcm_fallback_notification_channel_label = 2131755221;
    public static final int gaveGift = 2131755223;
    public static final int get_vip_failed = 2131755226;
    public static final int giftDes = 2131755229;
    /**
     * A step of 24, from 2131755229 to 2131755253, comes before this field.
     */
    public static final int hold_and_talk = 2131755253;
    public static final int hopeGift = 2131755254;
    public static final int i_wait_for_you = 2131755255;
    public static final int inputing = 2131755260;
    public static final int internet_is_no_good = 2131755261;
    public static final int invite_4_video = 2131755263;
    public static final int invite_4_voice = 2131755264;
    public static final int lockchat_cancel = 2131755269;
    public static final int lockchat_ok = 2131755270;
    public static final int logining = 2131755274;
    public static final int min = 2131755279;
    public static final int msg_askGift = 2131755282;
    public static final int msg_audio_message = 2131755283;
    public static final int msg_gift = 2131755284;
    public static final int msg_picture_message = 2131755285;
    public static final int msg_unknown = 2131755286;
    public static final int msg_video_chat = 2131755287;
    public static final int msg_video_message = 2131755288;
    public static final int msg_voice_chat = 2131755289;
    public static final int net_call = 2131755293;
    public static final int new_call = 2131755296;
    public static final int nologin_in = 2131755304;
    /**
     * The 11 notification_status_ fields fill 2131755306 through 2131755316 without a break.
     */
    public static final int notification_status_audio_msg = 2131755306;
    public static final int notification_status_custom_msg = 2131755307;
    public static final int notification_status_file_msg = 2131755308;
    public static final int notification_status_hidden_msg_content = 2131755309;
    public static final int notification_status_image_msg = 2131755310;
    public static final int notification_status_location_msg = 2131755311;
    public static final int notification_status_multi_msg_incoming = 2131755312;
    public static final int notification_status_notification_msg = 2131755313;
    public static final int notification_status_ticker_text = 2131755314;
    public static final int notification_status_unsupported_msg = 2131755315;
    public static final int notification_status_video_msg = 2131755316;
    public static final int open_permission_to_chat = 2131755321;
    public static final int orther_internet_quality_no = 2131755322;
    public static final int orther_internet_quality_no_maybe = 2131755323;
    public static final int other_busy = 2131755324;
    /**
     * The 61 fields from here to picture_warning fill 2131755330 through 2131755390 with no gap,
     * the longest unbroken run in the class, so no unused value lies between any two neighbours
     * inside it.
     */
    public static final int picture_all_audio = 2131755330;
    public static final int picture_audio = 2131755331;
    public static final int picture_audio_empty = 2131755332;
    public static final int picture_audio_error = 2131755333;
    public static final int picture_camera = 2131755334;
    public static final int picture_camera_roll = 2131755335;
    public static final int picture_camera_roll_num = 2131755336;
    public static final int picture_cancel = 2131755337;
    public static final int picture_choose_limit_seconds = 2131755338;
    public static final int picture_choose_max_seconds = 2131755339;
    public static final int picture_choose_min_seconds = 2131755340;
    public static final int picture_completed = 2131755341;
    public static final int picture_confirm = 2131755342;
    public static final int picture_data_exception = 2131755343;
    public static final int picture_data_null = 2131755344;
    public static final int picture_done = 2131755345;
    public static final int picture_done_front_num = 2131755346;
    public static final int picture_empty = 2131755347;
    public static final int picture_empty_audio_title = 2131755348;
    public static final int picture_empty_title = 2131755349;
    public static final int picture_error = 2131755350;
    public static final int picture_gif_tag = 2131755351;
    public static final int picture_go_setting = 2131755352;
    public static final int picture_jurisdiction = 2131755353;
    public static final int picture_know = 2131755354;
    public static final int picture_long_chart = 2131755355;
    public static final int picture_message_audio_max_num = 2131755356;
    public static final int picture_message_max_num = 2131755357;
    public static final int picture_message_video_max_num = 2131755358;
    public static final int picture_min_img_num = 2131755359;
    public static final int picture_min_video_num = 2131755360;
    public static final int picture_not_crop_data = 2131755361;
    public static final int picture_original_image = 2131755362;
    public static final int picture_pause_audio = 2131755363;
    public static final int picture_photo_camera = 2131755364;
    public static final int picture_photo_pictures = 2131755365;
    public static final int picture_photo_recording = 2131755366;
    public static final int picture_photograph = 2131755367;
    public static final int picture_play_audio = 2131755368;
    public static final int picture_please = 2131755369;
    public static final int picture_please_select = 2131755370;
    public static final int picture_preview = 2131755371;
    public static final int picture_preview_image_num = 2131755372;
    public static final int picture_preview_num = 2131755373;
    public static final int picture_prompt = 2131755374;
    public static final int picture_prompt_content = 2131755375;
    public static final int picture_quit_audio = 2131755376;
    public static final int picture_record_video = 2131755377;
    public static final int picture_recording_time_is_short = 2131755378;
    public static final int picture_rule = 2131755379;
    public static final int picture_save_error = 2131755380;
    public static final int picture_save_success = 2131755381;
    public static final int picture_select = 2131755382;
    public static final int picture_send = 2131755383;
    public static final int picture_send_num = 2131755384;
    public static final int picture_stop_audio = 2131755385;
    public static final int picture_take_picture = 2131755386;
    public static final int picture_tape = 2131755387;
    public static final int picture_video_error = 2131755388;
    public static final int picture_video_toast = 2131755389;
    public static final int picture_warning = 2131755390;
    /**
     * After the run ends at 2131755390 the next value is 2131755393, followed by a step of 18 to
     * 2131755411.
     */
    public static final int please_enable_permission = 2131755393;
    public static final int receivedGift = 2131755411;
    public static final int record_failed = 2131755413;
    public static final int record_max_time = 2131755414;
    public static final int release_send = 2131755421;
    public static final int release_to_end = 2131755422;
    public static final int reply = 2131755423;
    public static final int replyAsk = 2131755424;
    public static final int reply_success = 2131755425;
    public static final int report = 2131755426;
    public static final int robot_tv_1 = 2131755429;
    public static final int robot_tv_2 = 2131755430;
    public static final int robot_tv_3 = 2131755431;
    /**
     * This is a step of five from 2131755431, so 2131755432 to 2131755435 are unused here.
     */
    public static final int search_menu_title = 2131755436;
    public static final int send_a_audio_invitation = 2131755440;
    public static final int send_a_video_invitation = 2131755441;
    public static final int send_failed = 2131755442;
    public static final int she_hung_up = 2131755448;
    public static final int status_bar_notification_info_overflow = 2131755454;
    public static final int str_cancel = 2131755455;
    public static final int str_confirm = 2131755456;
    public static final int str_delete = 2131755457;
    public static final int str_delete_chat = 2131755458;
    public static final int str_expression = 2131755459;
    public static final int str_gift = 2131755460;
    public static final int str_give = 2131755461;
    /**
     * 2131755462 lies between str_give and this field and belongs to no field.
     */
    public static final int str_photo = 2131755463;
    public static final int str_recharge = 2131755464;
    public static final int str_send = 2131755465;
    public static final int str_send_gift = 2131755466;
    public static final int str_wait_for_an_answer = 2131755467;
    public static final int talk_ing = 2131755473;
    public static final int the_other_party = 2131755475;
    public static final int tips = 2131755476;
    public static final int today = 2131755477;
    /**
     * The nine ucrop_ fields run from 2131755478 to 2131755486 without a gap.
     */
    public static final int ucrop_crop = 2131755478;
    public static final int ucrop_error_input_data_is_absent = 2131755479;
    public static final int ucrop_gif_tag = 2131755480;
    public static final int ucrop_label_edit_photo = 2131755481;
    public static final int ucrop_label_original = 2131755482;
    public static final int ucrop_menu_crop = 2131755483;
    public static final int ucrop_mutate_exception_hint = 2131755484;
    public static final int ucrop_rotate = 2131755485;
    public static final int ucrop_scale = 2131755486;
    /**
     * From here to the end the steps are irregular: 2131755486 to 2131755491, then 2131755500,
     * 2131755504 and 2131755510, and finally 2131755511, the highest value in the class.
     */
    public static final int unlock_vip = 2131755491;
    public static final int version_old_please_update = 2131755500;
    public static final int vip_time_expired = 2131755504;
    public static final int waiting_for_reply = 2131755510;
    public static final int yesterday = 2131755511;
}
