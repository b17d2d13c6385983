package com.nornetia;

/**
 * Every field in this class is a static final int set from an int literal, so each is a
 * compile-time constant. Java copies its value into every class that reads it, so after a value
 * changes, all users must be recompiled or they keep the old number.
 */
public final class R2 {

    /**
     * The attr values run from 111 to 282 with no gaps, one per name, which is 282 - 111 + 1 = 172
     * entries. Each name's value is its position in ASCII order plus 111.
     */
    public static final class attr {
        /**
         * Uppercase letters sort before lowercase in ASCII order. That is why SharedValue and
         * SharedValueId come before every name starting with a lowercase letter and take the
         * lowest values, 111 and 112.
         */
        public static final int SharedValue = 111;
        public static final int SharedValueId = 112;
        public static final int actionBarDivider = 113;
        public static final int actionBarIconColor = 114;
        public static final int actionBarInsetStart = 115;
        public static final int actionBarItemBackground = 116;
        public static final int actionBarPopupTheme = 117;
        public static final int actionBarSize = 118;
        public static final int actionBarSplitStyle = 119;
        public static final int actionBarStyle = 120;
        public static final int actionBarTabBarStyle = 121;
        public static final int actionBarTabStyle = 122;
        public static final int actionBarTabTextStyle = 123;
        public static final int actionBarTheme = 124;
        public static final int actionBarWidgetTheme = 125;
        public static final int actionButtonStyle = 126;
        public static final int actionDropDownStyle = 127;
        public static final int actionLayout = 128;
        public static final int actionMenuTextAppearance = 129;
        public static final int actionMenuTextColor = 130;
        public static final int actionModeBackground = 131;
        public static final int actionModeCloseButtonStyle = 132;
        public static final int actionModeCloseContentDescription = 133;
        public static final int actionModeCloseDrawable = 134;
        public static final int actionModeCopyDrawable = 135;
        public static final int actionModeCutDrawable = 136;
        public static final int actionModeFindDrawable = 137;
        public static final int actionModePasteDrawable = 138;
        public static final int actionModePopupWindowStyle = 139;
        public static final int actionModeSelectAllDrawable = 140;
        public static final int actionModeShareDrawable = 141;
        public static final int actionModeSplitBackground = 142;
        public static final int actionModeStyle = 143;
        public static final int actionModeTheme = 144;
        public static final int actionModeWebSearchDrawable = 145;
        public static final int actionOverflowButtonStyle = 146;
        public static final int actionOverflowMenuStyle = 147;
        public static final int actionProviderClass = 148;
        public static final int actionTextColorAlpha = 149;
        public static final int actionViewClass = 150;
        public static final int activeIndicatorLabelPadding = 151;
        public static final int activityAction = 152;
        public static final int activityChooserViewStyle = 153;
        public static final int activityName = 154;
        public static final int addElevationShadow = 155;
        public static final int adjustable = 156;
        public static final int alertDialogButtonGroupStyle = 157;
        public static final int alertDialogCenterButtons = 158;
        public static final int alertDialogStyle = 159;
        public static final int alertDialogTheme = 160;
        public static final int alignmentMode = 161;
        public static final int allowDividerAbove = 162;
        public static final int allowDividerAfterLastItem = 163;
        public static final int allowDividerBelow = 164;
        public static final int allowStacking = 165;
        public static final int alpha = 166;
        public static final int alphabeticModifiers = 167;
        public static final int altSrc = 168;
        public static final int alwaysExpand = 169;
        public static final int ambientEnabled = 170;
        public static final int animateCircleAngleTo = 171;
        public static final int animateMenuItems = 172;
        public static final int animateNavigationIcon = 173;
        public static final int animateRelativeTo = 174;
        public static final int animationMode = 175;
        public static final int appBarLayoutStyle = 176;
        public static final int applyMotionScene = 177;
        public static final int arcMode = 178;
        public static final int arrowHeadLength = 179;
        public static final int arrowShaftLength = 180;
        /**
         * The atg_ names sit between arrowShaftLength and attributeName because 'g' sorts before
         * 't'. The prefix does not group them apart from the rest, so they share the same
         * numbering run.
         */
        public static final int atg_backgroundColor = 181;
        public static final int atg_borderColor = 182;
        public static final int atg_borderStrokeWidth = 183;
        public static final int atg_checkedBackgroundColor = 184;
        public static final int atg_checkedBorderColor = 185;
        public static final int atg_checkedMarkerColor = 186;
        public static final int atg_checkedTextColor = 187;
        public static final int atg_corner_radius = 188;
        public static final int atg_dashBorderColor = 189;
        public static final int atg_horizontalPadding = 190;
        public static final int atg_horizontalSpacing = 191;
        public static final int atg_inputHint = 192;
        public static final int atg_inputHintColor = 193;
        public static final int atg_inputTextColor = 194;
        public static final int atg_isAppendMode = 195;
        public static final int atg_isClickable = 196;
        public static final int atg_pressedBackgroundColor = 197;
        public static final int atg_pressedTextColor = 198;
        public static final int atg_textBoldStyle = 199;
        public static final int atg_textColor = 200;
        public static final int atg_textSingleLine = 201;
        public static final int atg_textSize = 202;
        public static final int atg_type = 203;
        public static final int atg_verticalPadding = 204;
        public static final int atg_verticalSpacing = 205;
        public static final int attributeName = 206;
        public static final int autoAdjustToWithinGrandparentBounds = 207;
        public static final int autoCompleteMode = 208;
        public static final int autoCompleteTextViewStyle = 209;
        public static final int autoPlay = 210;
        public static final int autoShowKeyboard = 211;
        public static final int autoSizeMaxTextSize = 212;
        public static final int autoSizeMinTextSize = 213;
        public static final int autoSizePresetSizes = 214;
        public static final int autoSizeStepGranularity = 215;
        public static final int autoSizeTextType = 216;
        public static final int autoTransition = 217;
        public static final int avatar = 218;
        public static final int avatar_initials = 219;
        public static final int avatar_shape = 220;
        public static final int backHandlingEnabled = 221;
        /**
         * background, backgroundColor and background_color are three separate constants, 222, 223
         * and 233. '_' sorts after all uppercase letters, so background_color comes after
         * backgroundTintMode. Swapping one of these similar names for another silently selects a
         * different value.
         */
        public static final int background = 222;
        public static final int backgroundColor = 223;
        public static final int backgroundInsetBottom = 224;
        public static final int backgroundInsetEnd = 225;
        public static final int backgroundInsetStart = 226;
        public static final int backgroundInsetTop = 227;
        public static final int backgroundOverlayColorAlpha = 228;
        public static final int backgroundSplit = 229;
        public static final int backgroundStacked = 230;
        public static final int backgroundTint = 231;
        public static final int backgroundTintMode = 232;
        public static final int background_color = 233;
        public static final int badgeGravity = 234;
        public static final int badgeHeight = 235;
        public static final int badgeRadius = 236;
        public static final int badgeShapeAppearance = 237;
        public static final int badgeShapeAppearanceOverlay = 238;
        public static final int badgeStyle = 239;
        public static final int badgeText = 240;
        public static final int badgeTextAppearance = 241;
        public static final int badgeTextColor = 242;
        public static final int badgeVerticalPadding = 243;
        public static final int badgeWidePadding = 244;
        public static final int badgeWidth = 245;
        public static final int badgeWithTextHeight = 246;
        public static final int badgeWithTextRadius = 247;
        public static final int badgeWithTextShapeAppearance = 248;
        public static final int badgeWithTextShapeAppearanceOverlay = 249;
        public static final int badgeWithTextWidth = 250;
        public static final int barLength = 251;
        public static final int barrierAllowsGoneWidgets = 252;
        public static final int barrierDirection = 253;
        public static final int barrierMargin = 254;
        public static final int behavior_autoHide = 255;
        public static final int behavior_autoShrink = 256;
        public static final int behavior_draggable = 257;
        public static final int behavior_expandedOffset = 258;
        public static final int behavior_fitToContents = 259;
        public static final int behavior_halfExpandedRatio = 260;
        public static final int behavior_hideable = 261;
        public static final int behavior_overlapTop = 262;
        public static final int behavior_peekHeight = 263;
        public static final int behavior_saveFlags = 264;
        public static final int behavior_significantVelocityThreshold = 265;
        public static final int behavior_skipCollapsed = 266;
        public static final int bigSubTitle = 267;
        public static final int blendSrc = 268;
        /**
         * borderColor (269) and border_color (274) are distinct entries with distinct values, and
         * the same holds for borderWidth (273) and border_width (275). Code that reads one does
         * not see the other.
         */
        public static final int borderColor = 269;
        public static final int borderOverlay = 270;
        public static final int borderRound = 271;
        public static final int borderRoundPercent = 272;
        public static final int borderWidth = 273;
        public static final int border_color = 274;
        public static final int border_width = 275;
        public static final int borderlessButtonStyle = 276;
        public static final int bottomAppBarStyle = 277;
        public static final int bottomIndicator = 278;
        public static final int bottomIndicatorColor = 279;
        public static final int bottomIndicatorTickness = 280;
        public static final int bottomInsetScrimEnabled = 281;
        public static final int bottomNavigationStyle = 282;
    }

    /**
     * The color values run from 3026 to 3304 with no gaps, which is 3304 - 3026 + 1 = 279 entries.
     * Like attr, they are numbered in ASCII order of their names, so each entry's value depends on
     * every name sorted before it.
     */
    public static final class color {
        /**
         * The run starts part-way through a name sequence, at
         * material_personalized_color_outline_variant = 3026. Any value computed by offset from
         * this field only holds while no name sorting before it is added or removed.
         */
        public static final int material_personalized_color_outline_variant = 3026;
        public static final int material_personalized_color_primary = 3027;
        public static final int material_personalized_color_primary_container = 3028;
        public static final int material_personalized_color_primary_inverse = 3029;
        public static final int material_personalized_color_primary_text = 3030;
        public static final int material_personalized_color_primary_text_inverse = 3031;
        public static final int material_personalized_color_secondary = 3032;
        public static final int material_personalized_color_secondary_container = 3033;
        public static final int material_personalized_color_secondary_text = 3034;
        public static final int material_personalized_color_secondary_text_inverse = 3035;
        public static final int material_personalized_color_surface = 3036;
        public static final int material_personalized_color_surface_bright = 3037;
        public static final int material_personalized_color_surface_container = 3038;
        public static final int material_personalized_color_surface_container_high = 3039;
        public static final int material_personalized_color_surface_container_highest = 3040;
        public static final int material_personalized_color_surface_container_low = 3041;
        public static final int material_personalized_color_surface_container_lowest = 3042;
        public static final int material_personalized_color_surface_dim = 3043;
        public static final int material_personalized_color_surface_inverse = 3044;
        public static final int material_personalized_color_surface_variant = 3045;
        public static final int material_personalized_color_tertiary = 3046;
        public static final int material_personalized_color_tertiary_container = 3047;
        public static final int material_personalized_color_text_hint_foreground_inverse = 3048;
        public static final int material_personalized_color_text_primary_inverse = 3049;
        public static final int material_personalized_color_text_primary_inverse_disable_only = 3050;
        public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 3051;
        public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 3052;
        public static final int material_personalized_hint_foreground = 3053;
        public static final int material_personalized_hint_foreground_inverse = 3054;
        public static final int material_personalized_primary_inverse_text_disable_only = 3055;
        public static final int material_personalized_primary_text_disable_only = 3056;
        public static final int material_slider_active_tick_marks_color = 3057;
        public static final int material_slider_active_track_color = 3058;
        public static final int material_slider_halo_color = 3059;
        public static final int material_slider_inactive_tick_marks_color = 3060;
        public static final int material_slider_inactive_track_color = 3061;
        public static final int material_slider_thumb_color = 3062;
        public static final int material_timepicker_button_background = 3063;
        public static final int material_timepicker_button_stroke = 3064;
        public static final int material_timepicker_clock_text_color = 3065;
        public static final int material_timepicker_clockface = 3066;
        public static final int material_timepicker_modebutton_tint = 3067;
        public static final int media_controller_background = 3068;
        public static final int menu_background_grey = 3069;
        public static final int message_bubble_grey = 3070;
        public static final int mtrl_btn_bg_color_selector = 3071;
        public static final int mtrl_btn_ripple_color = 3072;
        public static final int mtrl_btn_stroke_color_selector = 3073;
        public static final int mtrl_btn_text_btn_bg_color_selector = 3074;
        public static final int mtrl_btn_text_btn_ripple_color = 3075;
        public static final int mtrl_btn_text_color_disabled = 3076;
        public static final int mtrl_btn_text_color_selector = 3077;
        public static final int mtrl_btn_transparent_bg_color = 3078;
        public static final int mtrl_calendar_item_stroke_color = 3079;
        public static final int mtrl_calendar_selected_range = 3080;
        public static final int mtrl_card_view_foreground = 3081;
        public static final int mtrl_card_view_ripple = 3082;
        public static final int mtrl_chip_background_color = 3083;
        public static final int mtrl_chip_close_icon_tint = 3084;
        public static final int mtrl_chip_surface_color = 3085;
        public static final int mtrl_chip_text_color = 3086;
        public static final int mtrl_choice_chip_background_color = 3087;
        public static final int mtrl_choice_chip_ripple_color = 3088;
        public static final int mtrl_choice_chip_text_color = 3089;
        public static final int mtrl_error = 3090;
        public static final int mtrl_fab_bg_color_selector = 3091;
        public static final int mtrl_fab_icon_text_color_selector = 3092;
        public static final int mtrl_fab_ripple_color = 3093;
        public static final int mtrl_filled_background_color = 3094;
        public static final int mtrl_filled_icon_tint = 3095;
        public static final int mtrl_filled_stroke_color = 3096;
        public static final int mtrl_indicator_text_color = 3097;
        public static final int mtrl_navigation_bar_colored_item_tint = 3098;
        public static final int mtrl_navigation_bar_colored_ripple_color = 3099;
        public static final int mtrl_navigation_bar_item_tint = 3100;
        public static final int mtrl_navigation_bar_ripple_color = 3101;
        public static final int mtrl_navigation_item_background_color = 3102;
        public static final int mtrl_navigation_item_icon_tint = 3103;
        public static final int mtrl_navigation_item_text_color = 3104;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 3105;
        public static final int mtrl_on_surface_ripple_color = 3106;
        public static final int mtrl_outlined_icon_tint = 3107;
        public static final int mtrl_outlined_stroke_color = 3108;
        public static final int mtrl_popupmenu_overlay_color = 3109;
        public static final int mtrl_scrim_color = 3110;
        public static final int mtrl_switch_thumb_icon_tint = 3111;
        public static final int mtrl_switch_thumb_tint = 3112;
        public static final int mtrl_switch_track_decoration_tint = 3113;
        public static final int mtrl_switch_track_tint = 3114;
        public static final int mtrl_tabs_colored_ripple_color = 3115;
        public static final int mtrl_tabs_icon_color_selector = 3116;
        public static final int mtrl_tabs_icon_color_selector_colored = 3117;
        public static final int mtrl_tabs_legacy_text_color_selector = 3118;
        public static final int mtrl_tabs_ripple_color = 3119;
        public static final int mtrl_text_btn_text_color_selector = 3120;
        public static final int mtrl_textinput_default_box_stroke_color = 3121;
        public static final int mtrl_textinput_disabled_color = 3122;
        public static final int mtrl_textinput_filled_box_default_background_color = 3123;
        public static final int mtrl_textinput_focused_box_stroke_color = 3124;
        public static final int mtrl_textinput_hovered_box_stroke_color = 3125;
        public static final int navigation_bar = 3126;
        public static final int no_data_icon = 3127;
        public static final int note_label = 3128;
        public static final int notification_action_color_filter = 3129;
        public static final int notification_icon_bg_color = 3130;
        public static final int notification_material_background_media_default_color = 3131;
        public static final int nutrition_plan_label = 3132;
        public static final int offline = 3133;
        public static final int online_green = 3134;
        public static final int orange = 3135;
        public static final int overflow_icon_pressed_state_bg_color_dark = 3136;
        public static final int overflow_icon_pressed_state_bg_color_light = 3137;
        public static final int page_indicator = 3138;
        public static final int part_tab_text_color = 3139;
        public static final int persistent_bar_divider = 3140;
        public static final int persistent_button_light = 3141;
        public static final int persistent_button_theme = 3142;
        public static final int pop_divider = 3143;
        public static final int popup_background_transparent = 3144;
        public static final int preference_fallback_accent_color = 3145;
        public static final int premium = 3146;
        public static final int premium_subscription_selected_border = 3147;
        public static final int premium_subscription_unselected_border = 3148;
        public static final int price_label = 3149;
        public static final int primaryTextColor = 3150;
        public static final int primary_dark_material_dark = 3151;
        public static final int primary_dark_material_light = 3152;
        public static final int primary_material_dark = 3153;
        public static final int primary_material_light = 3154;
        public static final int primary_text_default_material_dark = 3155;
        public static final int primary_text_default_material_light = 3156;
        public static final int primary_text_disabled_material_dark = 3157;
        public static final int primary_text_disabled_material_light = 3158;
        public static final int product_label = 3159;
        public static final int program_label = 3160;
        public static final int progress_wheel = 3161;
        public static final int purple = 3162;
        public static final int recipe_label = 3163;
        public static final int record = 3164;
        public static final int recurrence_menu_divider_color = 3165;
        public static final int red = 3166;
        public static final int red_100 = 3167;
        public static final int red_600 = 3168;
        public static final int ripple_material_dark = 3169;
        public static final int ripple_material_light = 3170;
        public static final int round_corner_progress_bar_background_default = 3171;
        public static final int round_corner_progress_bar_progress_default = 3172;
        public static final int round_corner_progress_bar_secondary_progress_default = 3173;
        public static final int score_type_background_tag = 3174;
        public static final int score_type_text_tag = 3175;
        public static final int scrollbar_list = 3176;
        public static final int search_bg = 3177;
        public static final int search_view_icon = 3178;
        public static final int secondaryTextColor = 3179;
        public static final int secondary_button = 3180;
        public static final int secondary_button_stroke = 3181;
        public static final int secondary_text_default_material_dark = 3182;
        public static final int secondary_text_default_material_light = 3183;
        public static final int secondary_text_disabled_material_dark = 3184;
        public static final int secondary_text_disabled_material_light = 3185;
        public static final int section_header = 3186;
        public static final int setting_divider = 3187;
        public static final int shimmer = 3188;
        public static final int signuplogin_button_normal = 3189;
        public static final int signuplogin_button_selected = 3190;
        public static final int slice_certificate_text = 3191;
        public static final int slice_message_background = 3192;
        public static final int slice_message_text = 3193;
        public static final int slice_tips_background = 3194;
        public static final int slice_tips_text = 3195;
        public static final int sliding_tab_tint = 3196;
        public static final int sliding_tab_tint_selected = 3197;
        public static final int snackbar_action_color_done = 3198;
        public static final int soon_available = 3199;
        public static final int sp_multi_use_text_dark = 3200;
        public static final int sp_multi_use_text_light = 3201;
        public static final int sp_primary_text_dark = 3202;
        public static final int sp_primary_text_default_material_dark = 3203;
        public static final int sp_primary_text_light = 3204;
        public static final int sp_ripple_material_dark = 3205;
        public static final int sp_secondary_text_default_material_dark = 3206;
        public static final int sp_text_color_primary_activated_dark = 3207;
        public static final int sp_text_color_primary_activated_light = 3208;
        public static final int sp_text_color_secondary_activated_dark = 3209;
        public static final int sp_text_color_secondary_activated_light = 3210;
        public static final int splashscreen = 3211;
        public static final int state_timer_rest = 3212;
        public static final int state_timer_work = 3213;
        public static final int status_bar = 3214;
        public static final int status_bar_black = 3215;
        public static final int status_bar_dark = 3216;
        public static final int status_bar_pre_m = 3217;
        public static final int strength = 3218;
        public static final int survey_label = 3219;
        public static final int swipe_color = 3220;
        public static final int swipe_refresh_phase_1 = 3221;
        public static final int swipe_refresh_phase_2 = 3222;
        public static final int swipe_refresh_phase_3 = 3223;
        public static final int swipe_refresh_phase_4 = 3224;
        public static final int switch_thumb_disabled_material_dark = 3225;
        public static final int switch_thumb_disabled_material_light = 3226;
        public static final int switch_thumb_material_dark = 3227;
        public static final int switch_thumb_material_light = 3228;
        public static final int switch_thumb_normal_material_dark = 3229;
        public static final int switch_thumb_normal_material_light = 3230;
        public static final int tab_layout = 3231;
        public static final int tab_layout_overline = 3232;
        /**
         * textColorWhite (3233) comes before the text_N_color names because 'C' sorts before '_'.
         */
        public static final int textColorWhite = 3233;
        /**
         * The text_N_color names are ordered by character, not by number. text_10_color through
         * text_15_color (3234-3239) come before text_1_color (3240) because '0' sorts before '_'.
         * Computing a text_N_color value as text_1_color plus N - 1 therefore gives the wrong
         * result.
         */
        public static final int text_10_color = 3234;
        public static final int text_11_color = 3235;
        public static final int text_12_color = 3236;
        public static final int text_13_color = 3237;
        public static final int text_14_color = 3238;
        public static final int text_15_color = 3239;
        /**
         * Only text_1_color through text_9_color follow one another in numeric order, at 3240
         * through 3248. So text_9_color - text_1_color = 8, while text_10_color is 3234, six below
         * text_1_color.
         */
        public static final int text_1_color = 3240;
        public static final int text_2_color = 3241;
        public static final int text_3_color = 3242;
        public static final int text_4_color = 3243;
        public static final int text_5_color = 3244;
        public static final int text_6_color = 3245;
        public static final int text_7_color = 3246;
        public static final int text_8_color = 3247;
        public static final int text_9_color = 3248;
        public static final int text_color_filter_tag = 3249;
        public static final int text_mention = 3250;
        public static final int text_secondary = 3251;
        public static final int text_signuplogin_color = 3252;
        public static final int text_tips = 3253;
        public static final int theme_accent_1 = 3254;
        public static final int theme_accent_1_no_selected = 3255;
        public static final int theme_accent_2 = 3256;
        public static final int theme_accent_3 = 3257;
        public static final int theme_primary = 3258;
        public static final int theme_primary_20 = 3259;
        public static final int ticket_price = 3260;
        public static final int timepicker_default_numbers_background_color_material = 3261;
        public static final int timetag = 3262;
        public static final int tint_no_selected = 3263;
        public static final int toast_background = 3264;
        public static final int toggle_button_text_selected = 3265;
        public static final int toolbar = 3266;
        public static final int toolbar_icon = 3267;
        public static final int toolbar_icon_dark = 3268;
        public static final int toolbar_icon_white = 3269;
        public static final int toolbar_search = 3270;
        public static final int tooltip_background_dark = 3271;
        public static final int tooltip_background_light = 3272;
        public static final int tour_button_checked = 3273;
        public static final int training_exercise = 3274;
        public static final int training_exercise_in_progress = 3275;
        public static final int training_footer = 3276;
        public static final int training_part_modify_icon = 3277;
        public static final int training_part_section_icon = 3278;
        public static final int training_runner_section = 3279;
        public static final int training_set = 3280;
        public static final int training_set_in_progress = 3281;
        public static final int training_vertical_bar = 3282;
        public static final int training_vertical_bar_in_progress = 3283;
        /**
         * transparent (3284) and zxing_transparent (3302) are separate constants. Likewise,
         * zxing_custom_viewfinder_laser and zxing_viewfinder_laser differ, at 3297 and 3303, so
         * choosing between them selects different values.
         */
        public static final int transparent = 3284;
        public static final int uncertified = 3285;
        public static final int unselected = 3286;
        public static final int user_manager = 3287;
        public static final int video_class_label = 3288;
        public static final int video_label = 3289;
        public static final int visibility = 3290;
        public static final int wheel_subtitle = 3291;
        public static final int wheel_title = 3292;
        public static final int workout_label = 3293;
        public static final int yellow = 3294;
        /**
         * The zxing_ names come last in color because 'z' is the highest starting letter here.
         * They hold the top of the range, 3295-3304, so any name added to color before them moves
         * all ten up by one.
         */
        public static final int zxing_custom_possible_result_points = 3295;
        public static final int zxing_custom_result_view = 3296;
        public static final int zxing_custom_viewfinder_laser = 3297;
        public static final int zxing_custom_viewfinder_mask = 3298;
        public static final int zxing_possible_result_points = 3299;
        public static final int zxing_result_view = 3300;
        public static final int zxing_status_text = 3301;
        public static final int zxing_transparent = 3302;
        public static final int zxing_viewfinder_laser = 3303;
        public static final int zxing_viewfinder_mask = 3304;
    }

    /**
     * The bool values are six consecutive ints, 2062 through 2067, in ASCII name order. The field
     * type is int, not boolean: each constant is an identifier for a value, not the true or false
     * value itself.
     */
    public static final class bool {
        /**
         * abc_action_bar_embed_tabs has the lowest bool value because "abc" sorts first. A name
         * inserted before it would renumber all six entries.
         */
        public static final int abc_action_bar_embed_tabs = 2062;
        public static final int abc_config_actionMenuItemAllCaps = 2063;
        public static final int config_materialPreferenceIconSpaceReserved = 2064;
        public static final int default_circle_indicator_centered = 2065;
        public static final int default_circle_indicator_snap = 2066;
        public static final int mtrl_btn_textappearance_all_caps = 2067;
    }
}
