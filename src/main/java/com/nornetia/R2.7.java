package com.nornetia;

// Generated resource identifier constants.
public final class R2 {

    /**
     * Each nested class groups the identifiers of one resource kind, and every field is a
     * compile-time constant. Java copies such values into every class that reads them. If a number
     * here changes, any caller that is not recompiled keeps the old number and silently refers to
     * another resource. Because the fields are constants, they can also serve as switch case
     * labels and annotation values.
     */
    public static final class id {
        /**
         * Numbers run upward by exactly one in declaration order, with no repeats. This block
         * starts at 5675 and ends at 6042 on the last entry below, which makes 368 identifiers.
         * Adding or removing a name in the middle shifts every later value by one, so the whole
         * file has to be regenerated together rather than edited by hand.
         */
        public static final int ALT = 5675;
        public static final int BOTTOM_END = 5676;
        public static final int BOTTOM_START = 5677;
        public static final int CTRL = 5678;
        /**
         * The order is plain character order, not dictionary order, so capitals sort before
         * lowercase. That is why this mixed-case name falls between BOTTOM_START (5677) and
         * FUNCTION (5680) and gets 5679. The all-capital names take 5675 to 5689 before the first
         * lowercase name, accelerate, at 5690.
         */
        public static final int Emoji_GridView = 5679;
        public static final int FUNCTION = 5680;
        public static final int META = 5681;
        public static final int NO_DEBUG = 5682;
        public static final int SHIFT = 5683;
        public static final int SHOW_ALL = 5684;
        public static final int SHOW_PATH = 5685;
        public static final int SHOW_PROGRESS = 5686;
        public static final int SYM = 5687;
        public static final int TOP_END = 5688;
        public static final int TOP_START = 5689;
        public static final int accelerate = 5690;
        public static final int accept_button = 5691;
        public static final int accept_incoming = 5692;
        public static final int accessibility_action_clickable_span = 5693;
        public static final int accessibility_custom_action_0 = 5694;
        public static final int accessibility_custom_action_1 = 5695;
        public static final int accessibility_custom_action_10 = 5696;
        public static final int accessibility_custom_action_11 = 5697;
        public static final int accessibility_custom_action_12 = 5698;
        public static final int accessibility_custom_action_13 = 5699;
        public static final int accessibility_custom_action_14 = 5700;
        public static final int accessibility_custom_action_15 = 5701;
        public static final int accessibility_custom_action_16 = 5702;
        public static final int accessibility_custom_action_17 = 5703;
        public static final int accessibility_custom_action_18 = 5704;
        public static final int accessibility_custom_action_19 = 5705;
        /**
         * Digits are compared one character at a time, not as numbers. So
         * accessibility_custom_action_2 (5706) comes after _19 (5705), and _10 through _19 fall
         * between _1 (5695) and _2. Code that derives an action's identifier by adding an offset
         * to _0 (5694) would therefore land on the wrong entry, since _2 is not 5694 + 2.
         */
        public static final int accessibility_custom_action_2 = 5706;
        public static final int accessibility_custom_action_20 = 5707;
        public static final int accessibility_custom_action_21 = 5708;
        public static final int accessibility_custom_action_22 = 5709;
        public static final int accessibility_custom_action_23 = 5710;
        public static final int accessibility_custom_action_24 = 5711;
        public static final int accessibility_custom_action_25 = 5712;
        public static final int accessibility_custom_action_26 = 5713;
        public static final int accessibility_custom_action_27 = 5714;
        public static final int accessibility_custom_action_28 = 5715;
        public static final int accessibility_custom_action_29 = 5716;
        public static final int accessibility_custom_action_3 = 5717;
        public static final int accessibility_custom_action_30 = 5718;
        public static final int accessibility_custom_action_31 = 5719;
        public static final int accessibility_custom_action_4 = 5720;
        public static final int accessibility_custom_action_5 = 5721;
        public static final int accessibility_custom_action_6 = 5722;
        public static final int accessibility_custom_action_7 = 5723;
        public static final int accessibility_custom_action_8 = 5724;
        public static final int accessibility_custom_action_9 = 5725;
        public static final int achievement = 5726;
        public static final int action = 5727;
        /**
         * The character after the shared prefix decides placement: end of name, then '0', then
         * capitals, then '_'. Here that gives action (5727), action0 (5728), actionDown (5729),
         * actionUp (5731) and, only after those, action_bar (5732).
         */
        public static final int action0 = 5728;
        public static final int actionDown = 5729;
        public static final int actionDownUp = 5730;
        public static final int actionUp = 5731;
        public static final int action_bar = 5732;
        public static final int action_bar_activity_content = 5733;
        public static final int action_bar_container = 5734;
        public static final int action_bar_layout = 5735;
        public static final int action_bar_root = 5736;
        public static final int action_bar_spinner = 5737;
        public static final int action_bar_subtitle = 5738;
        public static final int action_bar_title = 5739;
        public static final int action_button = 5740;
        public static final int action_button_icon = 5741;
        public static final int action_button_layout = 5742;
        public static final int action_button_title = 5743;
        public static final int action_checkbox = 5744;
        public static final int action_container = 5745;
        public static final int action_context_bar = 5746;
        public static final int action_divider = 5747;
        public static final int action_icon = 5748;
        public static final int action_icon_button_asset = 5749;
        public static final int action_image = 5750;
        public static final int action_layout = 5751;
        public static final int action_menu_divider = 5752;
        public static final int action_menu_presenter = 5753;
        public static final int action_mode_bar = 5754;
        public static final int action_mode_bar_stub = 5755;
        public static final int action_mode_close_button = 5756;
        public static final int action_root = 5757;
        public static final int action_switch = 5758;
        public static final int action_text = 5759;
        public static final int action_text_button = 5760;
        public static final int action_toggle_button = 5761;
        public static final int actions = 5762;
        public static final int activation = 5763;
        public static final int activation_layout = 5764;
        public static final int activities = 5765;
        public static final int activities_trend = 5766;
        public static final int activity = 5767;
        public static final int activity_button = 5768;
        public static final int activity_chooser_view_content = 5769;
        public static final int activity_main_step = 5770;
        public static final int activity_name = 5771;
        public static final int activity_notes_step = 5772;
        public static final int add = 5773;
        public static final int add_activity_button = 5774;
        public static final int add_as_tv = 5775;
        public static final int add_blocked_users = 5776;
        public static final int add_burned_energy = 5777;
        public static final int add_button = 5778;
        public static final int add_button_text = 5779;
        public static final int add_exercise_button = 5780;
        public static final int add_food_button = 5781;
        public static final int add_food_by_barcode_button = 5782;
        public static final int add_free_workout_button = 5783;
        public static final int add_from_library_button = 5784;
        public static final int add_item = 5785;
        public static final int add_meal_button = 5786;
        public static final int add_member_toolbar = 5787;
        public static final int add_next_exercise_button = 5788;
        public static final int add_next_set_icon = 5789;
        public static final int add_next_set_text = 5790;
        public static final int add_options = 5791;
        public static final int add_phone_iv = 5792;
        public static final int add_plan_button = 5793;
        public static final int add_poll = 5794;
        public static final int add_program_button = 5795;
        public static final int add_reaction = 5796;
        public static final int add_recipe_button = 5797;
        public static final int add_round_button = 5798;
        public static final int add_round_button_icon = 5799;
        public static final int add_video_class_button = 5800;
        public static final int add_workout_button = 5801;
        public static final int adding_info = 5802;
        public static final int additional_buttons = 5803;
        public static final int additional_buttons_line_1_first_layout = 5804;
        public static final int additional_buttons_line_1_second_layout = 5805;
        public static final int additional_buttons_line_2_first_layout = 5806;
        public static final int additional_buttons_line_2_second_layout = 5807;
        public static final int address = 5808;
        public static final int adjust_height = 5809;
        public static final int adjust_width = 5810;
        public static final int adminList = 5811;
        public static final int admin_toolbar = 5812;
        public static final int ads_list = 5813;
        public static final int advanced = 5814;
        public static final int afternoon_snacks = 5815;
        public static final int alertTitle = 5816;
        public static final int alignBounds = 5817;
        public static final int alignMargins = 5818;
        public static final int aligned = 5819;
        public static final int all = 5820;
        public static final int allStates = 5821;
        public static final int alternatives = 5822;
        public static final int always = 5823;
        public static final int am_label = 5824;
        public static final int ampm_layout = 5825;
        public static final int androidx_window_activity_scope = 5826;
        public static final int animateToEnd = 5827;
        public static final int animateToStart = 5828;
        public static final int animator = 5829;
        public static final int antiClockwise = 5830;
        public static final int anticipate = 5831;
        public static final int appbar = 5832;
        public static final int apply_all = 5833;
        public static final int apply_all_layout = 5834;
        public static final int arc = 5835;
        public static final int area = 5836;
        public static final int asConfigured = 5837;
        public static final int ascending = 5838;
        public static final int async = 5839;
        public static final int at_gym = 5840;
        public static final int at_home = 5841;
        public static final int audio_call_action = 5842;
        public static final int audio_message = 5843;
        public static final int audiolength_tv = 5844;
        public static final int author = 5845;
        public static final int author_avatar = 5846;
        public static final int author_name = 5847;
        public static final int authors_count_layout = 5848;
        public static final int authors_list = 5849;
        public static final int auto = 5850;
        public static final int autoComplete = 5851;
        public static final int autoCompleteToEnd = 5852;
        public static final int autoCompleteToStart = 5853;
        public static final int auto_center = 5854;
        public static final int automatic = 5855;
        public static final int av_group = 5856;
        public static final int av_sender = 5857;
        public static final int av_user = 5858;
        public static final int availability = 5859;
        public static final int available_soon = 5860;
        public static final int avatar = 5861;
        public static final int avatar_layout = 5862;
        public static final int avatar_root = 5863;
        public static final int avatar_url_edt = 5864;
        /**
         * These two names differ only in capitalisation and an underscore, yet they are separate
         * identifiers, 5865 and 5866. Using one where the other was meant still compiles and just
         * targets a different element. The same care applies to cancelBtn, cancel_action and
         * cancel_button further down.
         */
        public static final int backIcon = 5865;
        public static final int back_icon = 5866;
        public static final int background_image = 5867;
        public static final int background_image_female = 5868;
        public static final int background_image_male = 5869;
        public static final int badges = 5870;
        public static final int banToolbar = 5871;
        public static final int ban_member_frame = 5872;
        public static final int band_color = 5873;
        public static final int band_layout = 5874;
        public static final int band_name = 5875;
        public static final int band_scale = 5876;
        public static final int bands_layout = 5877;
        public static final int bands_list = 5878;
        public static final int bannedMembers_rv = 5879;
        public static final int banner_icon = 5880;
        public static final int banner_root = 5881;
        public static final int banner_subtitle = 5882;
        public static final int banner_title = 5883;
        public static final int bar = 5884;
        public static final int barcode = 5885;
        public static final int barrier = 5886;
        public static final int based_on = 5887;
        public static final int baseline = 5888;
        public static final int beginOnFirstDraw = 5889;
        public static final int beginning = 5890;
        public static final int bench_inclination = 5891;
        public static final int bestChoice = 5892;
        public static final int better_health = 5893;
        public static final int block_user_layout = 5894;
        public static final int blocked_user_layout = 5895;
        public static final int blocked_user_tv = 5896;
        public static final int blocking = 5897;
        public static final int body = 5898;
        public static final int body_data_and_stats = 5899;
        public static final int body_layout = 5900;
        public static final int bodybuiding = 5901;
        public static final int bodybuilding_exercises_list = 5902;
        public static final int bodybuilding_view = 5903;
        public static final int bold = 5904;
        public static final int book = 5905;
        public static final int booking = 5906;
        public static final int both = 5907;
        public static final int bottom = 5908;
        public static final int bottom_area = 5909;
        public static final int bottom_bar_accept_button = 5910;
        public static final int bottom_bar_add_cart_button = 5911;
        public static final int bottom_bar_appointment_button = 5912;
        public static final int bottom_bar_booking_button = 5913;
        public static final int bottom_bar_buttons = 5914;
        public static final int bottom_bar_buttons2 = 5915;
        public static final int bottom_bar_call_button = 5916;
        public static final int bottom_bar_contact_button = 5917;
        public static final int bottom_bar_deny_button = 5918;
        public static final int bottom_bar_generic2_button = 5919;
        public static final int bottom_bar_generic_button = 5920;
        public static final int bottom_bar_icalendar_button = 5921;
        public static final int bottom_bar_invite_button = 5922;
        public static final int bottom_bar_leave_button = 5923;
        public static final int bottom_bar_permission_button = 5924;
        public static final int bottom_bar_plan_button = 5925;
        public static final int bottom_bar_round_button = 5926;
        public static final int bottom_bar_see_offers_button = 5927;
        public static final int bottom_bar_share_button = 5928;
        public static final int bottom_bar_start_button = 5929;
        public static final int bottom_bar_unlock_button = 5930;
        public static final int bottom_cards = 5931;
        public static final int bottom_content = 5932;
        public static final int bottom_input_layout = 5933;
        public static final int bottom_layout = 5934;
        public static final int bottom_left = 5935;
        public static final int bottom_left_button = 5936;
        public static final int bottom_left_button_icon = 5937;
        public static final int bottom_left_icon = 5938;
        public static final int bottom_list = 5939;
        public static final int bottom_middle = 5940;
        public static final int bottom_middle_icon = 5941;
        public static final int bottom_navigation = 5942;
        public static final int bottom_overlay = 5943;
        public static final int bottom_right = 5944;
        public static final int bottom_right_button = 5945;
        public static final int bottom_right_button_icon = 5946;
        public static final int bottom_right_icon = 5947;
        public static final int bottom_right_second_button = 5948;
        public static final int bottom_right_second_button_icon = 5949;
        public static final int bottom_to_top = 5950;
        public static final int bounce = 5951;
        public static final int bounceBoth = 5952;
        public static final int bounceEnd = 5953;
        public static final int bounceStart = 5954;
        public static final int boxEndLayout = 5955;
        public static final int box_count = 5956;
        public static final int brand = 5957;
        public static final int breakfast = 5958;
        public static final int browser_actions_header_text = 5959;
        public static final int browser_actions_menu_item_icon = 5960;
        public static final int browser_actions_menu_item_text = 5961;
        public static final int browser_actions_menu_items = 5962;
        public static final int browser_actions_menu_view = 5963;
        public static final int btn_add = 5964;
        public static final int btn_create_group = 5965;
        public static final int btn_forward = 5966;
        public static final int btn_unblock_user = 5967;
        public static final int build_muscle = 5968;
        public static final int bullet = 5969;
        public static final int bullet_list = 5970;
        public static final int button = 5971;
        /**
         * The trailing digit is part of the name only. button1 to button3 are consecutive here
         * (5972 to 5974) only because nothing sorts between them. Do not rely on that gap to step
         * from one to the next.
         */
        public static final int button1 = 5972;
        public static final int button2 = 5973;
        public static final int button3 = 5974;
        public static final int buttonNegative = 5975;
        public static final int buttonPanel = 5976;
        public static final int buttonPositive = 5977;
        public static final int buttonSwitcher = 5978;
        public static final int buttonText = 5979;
        public static final int button_layout = 5980;
        public static final int button_text = 5981;
        public static final int button_version = 5982;
        public static final int buttons = 5983;
        public static final int buttons_container = 5984;
        public static final int buy_button = 5985;
        public static final int buy_button_layout = 5986;
        public static final int by_100_gram = 5987;
        public static final int by_serving = 5988;
        public static final int ca = 5989;
        public static final int cache_measures = 5990;
        public static final int calendar = 5991;
        public static final int callList_rv = 5992;
        public static final int callMeasure = 5993;
        public static final int callView = 5994;
        public static final int call_date_tv = 5995;
        public static final int call_hang_btn = 5996;
        public static final int call_info_tv = 5997;
        public static final int call_iv = 5998;
        public static final int call_message = 5999;
        public static final int call_sender_avatar = 6000;
        public static final int call_sender_name = 6001;
        public static final int call_time_tv = 6002;
        public static final int call_type = 6003;
        public static final int call_view = 6004;
        public static final int caller_av = 6005;
        public static final int caller_name = 6006;
        public static final int calling_tv = 6007;
        public static final int calltime_tv = 6008;
        public static final int camera_frame = 6009;
        public static final int camera_message = 6010;
        public static final int cancelBtn = 6011;
        public static final int cancel_action = 6012;
        public static final int cancel_button = 6013;
        public static final int caption = 6014;
        public static final int carb = 6015;
        public static final int carbohydrates = 6016;
        public static final int carbohydrates_gauge = 6017;
        public static final int card = 6018;
        public static final int cardView = 6019;
        public static final int card_root = 6020;
        public static final int cardio = 6021;
        public static final int carryVelocity = 6022;
        public static final int cash = 6023;
        public static final int category = 6024;
        public static final int cell_layout = 6025;
        public static final int center = 6026;
        public static final int centerCrop = 6027;
        public static final int centerInside = 6028;
        public static final int center_horizontal = 6029;
        public static final int center_value = 6030;
        public static final int center_vertical = 6031;
        public static final int certificate = 6032;
        public static final int certified = 6033;
        public static final int chain = 6034;
        public static final int chain2 = 6035;
        public static final int chains = 6036;
        public static final int characteristic_achievement = 6037;
        public static final int characteristic_athletes = 6038;
        public static final int characteristic_carbs = 6039;
        public static final int characteristic_clubs = 6040;
        public static final int characteristic_coaches = 6041;
        public static final int characteristic_cooking_time = 6042;
    }

    /**
     * These are identifiers of integer resources, not the integers themselves. For example,
     * abc_config_activityDefaultDur is 8087 because of its place in the sequence, not because of
     * any duration. The configured number has to be looked up through this identifier at run time.
     * The block runs from 8087 to 8164, which makes 78 entries, and it does not overlap the id
     * block above.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 8087;
        public static final int abc_config_activityShortDur = 8088;
        public static final int app_bar_elevation_anim_duration = 8089;
        public static final int bottom_sheet_slide_duration = 8090;
        public static final int cancel_button_image_alpha = 8091;
        public static final int config_fastAnimTime = 8092;
        public static final int config_tooltipAnimTime = 8093;
        public static final int config_veryFastAnimTime = 8094;
        public static final int default_circle_indicator_orientation = 8095;
        public static final int default_icon_animation_duration = 8096;
        public static final int design_snackbar_text_max_lines = 8097;
        public static final int design_tab_indicator_anim_duration_ms = 8098;
        /**
         * This holds an identifier (8099) like its neighbours. It is not the version number the
         * name suggests, so never compare it with a version.
         */
        public static final int google_play_services_version = 8099;
        public static final int hide_password_duration = 8100;
        /**
         * Despite the name, 8101 is an identifier, not a badge limit. Any code that caps a count
         * has to resolve the resource first.
         */
        public static final int m3_badge_max_number = 8101;
        public static final int m3_btn_anim_delay_ms = 8102;
        public static final int m3_btn_anim_duration_ms = 8103;
        public static final int m3_card_anim_delay_ms = 8104;
        public static final int m3_card_anim_duration_ms = 8105;
        public static final int m3_chip_anim_duration = 8106;
        public static final int m3_sys_motion_duration_extra_long1 = 8107;
        public static final int m3_sys_motion_duration_extra_long2 = 8108;
        public static final int m3_sys_motion_duration_extra_long3 = 8109;
        public static final int m3_sys_motion_duration_extra_long4 = 8110;
        public static final int m3_sys_motion_duration_long1 = 8111;
        public static final int m3_sys_motion_duration_long2 = 8112;
        public static final int m3_sys_motion_duration_long3 = 8113;
        public static final int m3_sys_motion_duration_long4 = 8114;
        public static final int m3_sys_motion_duration_medium1 = 8115;
        public static final int m3_sys_motion_duration_medium2 = 8116;
        public static final int m3_sys_motion_duration_medium3 = 8117;
        public static final int m3_sys_motion_duration_medium4 = 8118;
        public static final int m3_sys_motion_duration_short1 = 8119;
        public static final int m3_sys_motion_duration_short2 = 8120;
        public static final int m3_sys_motion_duration_short3 = 8121;
        public static final int m3_sys_motion_duration_short4 = 8122;
        public static final int m3_sys_motion_path = 8123;
        public static final int m3_sys_shape_corner_extra_large_corner_family = 8124;
        public static final int m3_sys_shape_corner_extra_small_corner_family = 8125;
        public static final int m3_sys_shape_corner_full_corner_family = 8126;
        public static final int m3_sys_shape_corner_large_corner_family = 8127;
        public static final int m3_sys_shape_corner_medium_corner_family = 8128;
        public static final int m3_sys_shape_corner_small_corner_family = 8129;
        public static final int material_motion_duration_long_1 = 8130;
        public static final int material_motion_duration_long_2 = 8131;
        public static final int material_motion_duration_medium_1 = 8132;
        public static final int material_motion_duration_medium_2 = 8133;
        public static final int material_motion_duration_short_1 = 8134;
        public static final int material_motion_duration_short_2 = 8135;
        public static final int material_motion_path = 8136;
        public static final int mtrl_badge_max_character_count = 8137;
        public static final int mtrl_btn_anim_delay_ms = 8138;
        public static final int mtrl_btn_anim_duration_ms = 8139;
        public static final int mtrl_calendar_header_orientation = 8140;
        public static final int mtrl_calendar_selection_text_lines = 8141;
        public static final int mtrl_calendar_year_selector_span = 8142;
        public static final int mtrl_card_anim_delay_ms = 8143;
        public static final int mtrl_card_anim_duration_ms = 8144;
        public static final int mtrl_chip_anim_duration = 8145;
        public static final int mtrl_switch_thumb_motion_duration = 8146;
        public static final int mtrl_switch_thumb_post_morphing_duration = 8147;
        public static final int mtrl_switch_thumb_pre_morphing_duration = 8148;
        public static final int mtrl_switch_thumb_pressed_duration = 8149;
        public static final int mtrl_switch_thumb_viewport_center_coordinate = 8150;
        public static final int mtrl_switch_thumb_viewport_size = 8151;
        public static final int mtrl_switch_track_viewport_height = 8152;
        public static final int mtrl_switch_track_viewport_width = 8153;
        public static final int mtrl_tab_indicator_anim_duration_ms = 8154;
        /**
         * These three are resource identifiers 8155 to 8157, not view visibility flags. Passing
         * one straight to a visibility setter would hand it an unrelated number. Resolve the
         * integer resource first.
         */
        public static final int mtrl_view_gone = 8155;
        public static final int mtrl_view_invisible = 8156;
        public static final int mtrl_view_visible = 8157;
        /**
         * The two pane weights are looked up through these identifiers, 8158 and 8159. The
         * identifiers themselves say nothing about the ratio between the panes.
         */
        public static final int preferences_detail_pane_weight = 8158;
        public static final int preferences_header_pane_weight = 8159;
        public static final int show_password_duration = 8160;
        public static final int sp_disabled_alpha_animation_duration = 8161;
        public static final int sp_time_picker_column_end_material = 8162;
        public static final int sp_time_picker_column_start_material = 8163;
        public static final int status_bar_notification_info_maxnum = 8164;
    }

    /**
     * Layout identifiers, consecutive from 8907 to 8952, which makes 46 entries. They are distinct
     * from every id and integer number above, so one switch over mixed identifiers from these
     * classes cannot hit a duplicate case label.
     */
    public static final class layout {
        public static final int tour_presentation_view = 8907;
        public static final int training_condensed_resume_view = 8908;
        public static final int training_form = 8909;
        public static final int training_part_button_view = 8910;
        public static final int training_part_resume_item_view = 8911;
        public static final int training_part_resume_view = 8912;
        public static final int training_resume_button_view = 8913;
        public static final int training_timer_footer_view = 8914;
        public static final int training_wod_resume_button_view = 8915;
        public static final int user_form = 8916;
        public static final int user_shimmer = 8917;
        public static final int user_shimmer_item = 8918;
        public static final int view_full_section_divider = 8919;
        public static final int view_message_box = 8920;
        public static final int week_buttons = 8921;
        public static final int week_day_button = 8922;
        public static final int wheel_std_content_view = 8923;
        /**
         * The wizard step layouts sort together only because they share the wizard_ prefix. Their
         * numbers (8924 to 8945) follow name order, not the order in which the steps appear.
         */
        public static final int wizard_activity_main_step_view = 8924;
        public static final int wizard_activity_notes_step_view = 8925;
        public static final int wizard_base_step_view = 8926;
        public static final int wizard_diet_default_meal = 8927;
        public static final int wizard_diet_display_by_meal = 8928;
        public static final int wizard_diet_energy_by_meal = 8929;
        public static final int wizard_diet_energy_goal = 8930;
        public static final int wizard_diet_main_params = 8931;
        public static final int wizard_diet_nutrients_goal = 8932;
        public static final int wizard_diet_suggestion_by_meal = 8933;
        public static final int wizard_elastic_band_main_step_view = 8934;
        public static final int wizard_exercise_main_step_view = 8935;
        public static final int wizard_exercise_muscles_equipments_step_view = 8936;
        public static final int wizard_exercise_setup_step_view = 8937;
        public static final int wizard_food_main_step_view = 8938;
        public static final int wizard_food_nutrients_step_view = 8939;
        public static final int wizard_food_serving_step_view = 8940;
        public static final int wizard_meal_main_step_view = 8941;
        public static final int wizard_plan_date_step_view = 8942;
        public static final int wizard_program_unit_value_step_view = 8943;
        public static final int wizard_shopping_list_date_step_view = 8944;
        public static final int wizard_vlist_step_view = 8945;
        public static final int wod_presentation_code_view = 8946;
        public static final int workout_form = 8947;
        public static final int year_label_text_view = 8948;
        public static final int youtube_image_view = 8949;
        /**
         * The last entries in the file. A new name that sorts after these would take the next
         * number in sequence, and a name sorting earlier would shift these values instead.
         */
        public static final int zxing_barcode_scanner = 8950;
        public static final int zxing_capture = 8951;
        public static final int zxing_custom_capture = 8952;
    }
}
