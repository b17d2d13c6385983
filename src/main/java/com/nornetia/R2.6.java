package com.nornetia;

/**
 * Resource identifier holder of the com.nornetia package.
 */
public final class R2 {

  /**
   * Holds one int constant per layout name, all static final with literal values. Java inlines
   * such compile-time constants into every class that reads them, so a changed value only reaches
   * callers when they are recompiled too.
   */
  public static final class layout {
    /**
     * This is the lowest value in the block, 0x2107 (8455 decimal). Each later name's value can be
     * worked out by counting entries from here. For example, fragment_settings_email_password is
     * the fourth entry, so its value is 0x2107 + 3 = 0x210a.
     */
    public static final int fragment_premium=0x2107;

    public static final int fragment_rating=0x2108;

    public static final int fragment_recurrence=0x2109;

    public static final int fragment_settings_email_password=0x210a;

    public static final int fragment_shop_cart_confirmation=0x210b;

    public static final int fragment_soon_feature=0x210c;

    public static final int fragment_start_on_app=0x210d;

    public static final int fragment_start_on_app_advices=0x210e;

    public static final int fragment_stickers_view=0x210f;

    public static final int fragment_training_base_resume=0x2110;

    public static final int fragment_training_part=0x2111;

    public static final int fragment_training_part_runner=0x2112;

    public static final int fragment_training_part_wod_score=0x2113;

    public static final int fragment_training_resume=0x2114;

    public static final int fragment_vertical_presentation=0x2115;

    public static final int fragment_webview=0x2116;

    public static final int fragment_wod_timer_editor=0x2117;

    public static final int fragment_workout_template=0x2118;

    public static final int fragment_youtube_dialog=0x2119;

    public static final int gauge_view=0x211a;

    public static final int generic_content_button_bar=0x211b;

    public static final int google_wheel_view=0x211c;

    public static final int group_list_row=0x211d;

    public static final int group_shimmer=0x211e;

    public static final int header_section_view=0x211f;

    public static final int icon_overlay_image_view=0x2120;

    public static final int image_frame=0x2121;

    public static final int ime_base_split_test_activity=0x2122;

    public static final int ime_secondary_split_test_activity=0x2123;

    public static final int include_diary_floating_menu=0x2124;

    public static final int include_newsfeed_content_ads_banner_view=0x2125;

    public static final int include_splash_screen=0x2126;

    public static final int include_toolbar_actionbar_light=0x2127;

    public static final int include_training_resume_divider=0x2128;

    public static final int input_method_extract_view=0x2129;

    public static final int isb_indicator=0x212a;

    public static final int item_abstract_view=0x212b;

    public static final int item_activity_header_view=0x212c;

    public static final int item_add_set_training_view=0x212d;

    public static final int item_ads_author_item=0x212e;

    public static final int item_ads_product_item=0x212f;

    public static final int item_alternative_view=0x2130;

    public static final int item_author_mention_view=0x2131;

    public static final int item_badge_slice_view=0x2132;

    public static final int item_badge_view=0x2133;

    public static final int item_benchmark_flatcard_view=0x2134;

    public static final int item_body_data_view=0x2135;

    public static final int item_booking_section_view=0x2136;

    public static final int item_booking_view=0x2137;

    public static final int item_browse_author_view=0x2138;

    public static final int item_button_setting_goal_view=0x2139;

    public static final int item_calendar_day_content_view=0x213a;

    public static final int item_category_food_view=0x213b;

    public static final int item_club_coach_schedule_view=0x213c;

    public static final int item_club_view=0x213d;

    public static final int item_contact_dialog_bottom_sheet_list=0x213e;

    public static final int item_contact_slice_view=0x213f;

    public static final int item_customer_view=0x2140;

    public static final int item_detail_food_view=0x2141;

    public static final int item_dialog_bottom_sheet_list=0x2142;

    public static final int item_dialog_contact=0x2143;

    public static final int item_dialog_header_bottom_sheet_list=0x2144;

    public static final int item_dialog_list=0x2145;

    public static final int item_dialog_multilines=0x2146;

    public static final int item_diary_dietetic_cta_view=0x2147;

    public static final int item_diary_dietetic_form_view=0x2148;

    public static final int item_diary_dietetic_header_view=0x2149;

    public static final int item_diary_dietetic_meal_view=0x214a;

    public static final int item_diary_dietetic_plan_view=0x214b;

    public static final int item_diary_dietetic_shopping_list_view=0x214c;

    public static final int item_diary_food_recipe_note_item_view=0x214d;

    public static final int item_diary_training_calendar_week_view=0x214e;

    public static final int item_diet_equipment_view=0x214f;

    public static final int item_diet_item_view_new=0x2150;

    public static final int item_elastic_band_color_view=0x2151;

    public static final int item_elastic_band_view=0x2152;

    public static final int item_emoji_view=0x2153;

    public static final int item_equipment_view=0x2154;

    public static final int item_exercise_add_drop_training_view=0x2155;

    public static final int item_exercise_base_training_view=0x2156;

    public static final int item_exercise_cardio_training_view=0x2157;

    public static final int item_exercise_duration_rep_weight_band_training_view=0x2158;

    public static final int item_exercise_howto_view=0x2159;

    public static final int item_exercise_mention_view=0x215a;

    public static final int item_exercise_notes_training_view=0x215b;

    public static final int item_exercise_stats_view=0x215c;

    public static final int item_exercise_training_view=0x215d;

    public static final int item_exercise_view=0x215e;

    public static final int item_fake_duration_energy_distance_view=0x215f;

    public static final int item_fake_list_rep_weight_band_view=0x2160;

    public static final int item_fake_rep_weight_band_view=0x2161;

    public static final int item_file_view=0x2162;

    public static final int item_food_view=0x2163;

    public static final int item_footer_training_view=0x2164;

    public static final int item_generic_ads_view=0x2165;

    public static final int item_generic_booking_view=0x2166;

    public static final int item_generic_call_to_action_view=0x2167;

    public static final int item_generic_club_sponsorship_view=0x2168;

    public static final int item_generic_club_view=0x2169;

    public static final int item_generic_code_attachment_view=0x216a;

    public static final int item_generic_connector_view=0x216b;

    public static final int item_generic_diary_booking_view=0x216c;

    public static final int item_generic_external_product_view=0x216d;

    public static final int item_generic_filter_view=0x216e;

    public static final int item_generic_free_training_view=0x216f;

    public static final int item_generic_identification_view=0x2170;

    public static final int item_generic_measurements_view=0x2171;

    public static final int item_generic_notes_view=0x2172;

    public static final int item_generic_partner_offer_view=0x2173;

    public static final int item_generic_picto_view=0x2174;

    public static final int item_generic_premium_view=0x2175;

    public static final int item_generic_quiz_view=0x2176;

    public static final int item_generic_request_contents_view=0x2177;

    public static final int item_generic_shop_item_card_view=0x2178;

    public static final int item_generic_shop_item_category_view=0x2179;

    public static final int item_generic_shop_item_product_view=0x217a;

    public static final int item_generic_shop_payment_view=0x217b;

    public static final int item_generic_team_view=0x217c;

    public static final int item_generic_tips_view=0x217d;

    public static final int item_generic_unknown_view=0x217e;

    public static final int item_generic_user_activities_trend_view=0x217f;

    public static final int item_generic_user_data_view=0x2180;

    public static final int item_generic_user_month_activity_view=0x2181;

    public static final int item_generic_user_view=0x2182;

    public static final int item_generic_whitelabel_view=0x2183;

    public static final int item_hashtag_view=0x2184;

    public static final int item_header_list_instagram_filter_view=0x2185;

    public static final int item_header_list_mention_view=0x2186;

    public static final int item_header_training_set_view=0x2187;

    public static final int item_leaderboard_button_view=0x2188;

    public static final int item_location_view=0x2189;

    public static final int item_meal_view=0x218a;

    public static final int item_muscle_stats_view=0x218b;

    public static final int item_newsfeed_comment_view=0x218c;

    public static final int item_newsfeed_unknown_view=0x218d;

    public static final int item_newsfeed_view=0x218e;

    public static final int item_note_view=0x218f;

    public static final int item_notification_view=0x2190;

    public static final int item_openning_hours_day_view=0x2191;

    public static final int item_part_form_view=0x2192;

    public static final int item_partner_offer_view=0x2193;

    public static final int item_photo=0x2194;

    public static final int item_post_picture_add_button_view=0x2195;

    public static final int item_post_picture_view=0x2196;

    public static final int item_premium_subscription_view=0x2197;

    public static final int item_program_calendar_week_view=0x2198;

    public static final int item_program_day_calendar_section_view=0x2199;

    public static final int item_program_day_calendar_view=0x219a;

    public static final int item_program_view=0x219b;

    public static final int item_record_estimation_view=0x219c;

    public static final int item_record_view=0x219d;

    public static final int item_reorder_part_view=0x219e;

    public static final int item_rest_part_training_view=0x219f;

    public static final int item_rest_set_training_view=0x21a0;

    public static final int item_search_suggestion_view=0x21a1;

    public static final int item_section_list_view=0x21a2;

    public static final int item_section_ranking_teams_list_view=0x21a3;

    public static final int item_section_view=0x21a4;

    public static final int item_separator_dialog_bottom_sheet_list=0x21a5;

    public static final int item_set_type_view=0x21a6;

    public static final int item_shopping_item_view=0x21a7;

    public static final int item_skill_view=0x21a8;

    public static final int item_spinner_dropdown=0x21a9;

    public static final int item_spinner_toolbar=0x21aa;

    public static final int item_subscription_section_view=0x21ab;

    public static final int item_subscription_view=0x21ac;

    public static final int item_team_flatcard_view=0x21ad;

    public static final int item_team_view=0x21ae;

    public static final int item_template_workout_view=0x21af;

    public static final int item_training_part_score_historic_view=0x21b0;

    public static final int item_training_profile_part_exercise_view=0x21b1;

    public static final int item_user_ranking_separator_view=0x21b2;

    public static final int item_user_ranking_view=0x21b3;

    public static final int item_user_view=0x21b4;

    public static final int item_wizard_base_view=0x21b5;

    public static final int item_wizard_checkbox_view=0x21b6;

    public static final int item_wizard_extend_edittext_view=0x21b7;

    public static final int item_wizard_float_edittext_view=0x21b8;

    public static final int item_wizard_icon_view=0x21b9;

    public static final int item_wizard_image_view=0x21ba;

    public static final int item_wizard_info_text_view=0x21bb;

    public static final int item_wizard_link_edittext_view=0x21bc;

    public static final int item_wizard_list_view=0x21bd;

    public static final int item_wizard_multiline_edittext_view=0x21be;

    public static final int item_wizard_radio_view=0x21bf;

    public static final int item_wizard_recycler_view=0x21c0;

    public static final int item_wizard_std_edittext_view=0x21c1;

    public static final int item_wizard_switch_view=0x21c2;

    public static final int item_wizard_text_view=0x21c3;

    public static final int item_wrapper_spinner_toolbar=0x21c4;

    public static final int layout_icon_round_corner_progress_bar=0x21c5;

    public static final int layout_round_corner_progress_bar=0x21c6;

    public static final int layout_text_round_corner_progress_bar=0x21c7;

    public static final int list_tag_view=0x21c8;

    public static final int login_connect_fields=0x21c9;

    public static final int login_signup_view=0x21ca;

    public static final int login_signup_view_by_email=0x21cb;

    public static final int login_view_appart=0x21cc;

    public static final int lost_password_fields=0x21cd;

    public static final int lost_password_view=0x21ce;

    public static final int m3_alert_dialog=0x21cf;

    public static final int m3_alert_dialog_actions=0x21d0;

    public static final int m3_alert_dialog_title=0x21d1;

    public static final int m3_auto_complete_simple_item=0x21d2;

    public static final int m3_side_sheet_dialog=0x21d3;

    public static final int map_share_layout=0x21d4;

    public static final int material_chip_input_combo=0x21d5;

    public static final int material_clock_display=0x21d6;

    public static final int material_clock_display_divider=0x21d7;

    public static final int material_clock_period_toggle=0x21d8;

    public static final int material_clock_period_toggle_land=0x21d9;

    public static final int material_clockface_textview=0x21da;

    public static final int material_clockface_view=0x21db;

    public static final int material_radial_view_group=0x21dc;

    public static final int material_textinput_timepicker=0x21dd;

    public static final int material_time_chip=0x21de;

    public static final int material_time_input=0x21df;

    public static final int material_timepicker=0x21e0;

    public static final int material_timepicker_dialog=0x21e1;

    public static final int material_timepicker_textinput_display=0x21e2;

    public static final int meal_bottom_serving=0x21e3;

    public static final int meal_form=0x21e4;

    public static final int meal_section_view=0x21e5;

    public static final int media_button_view=0x21e6;

    public static final int message_action_item=0x21e7;

    public static final int message_left_audio_item=0x21e8;

    public static final int message_left_file_item=0x21e9;

    public static final int message_left_group_call_item=0x21ea;

    public static final int message_left_link_item=0x21eb;

    public static final int message_left_list_image_item=0x21ec;

    public static final int message_left_list_video_item=0x21ed;

    public static final int message_left_location_item=0x21ee;

    public static final int message_left_polls_item=0x21ef;

    public static final int message_left_reply_item=0x21f0;

    public static final int message_left_sticker_item=0x21f1;

    public static final int message_left_text_item=0x21f2;

    public static final int message_left_whiteboard_item=0x21f3;

    public static final int message_left_writeboard_item=0x21f4;

    public static final int message_placeholder=0x21f5;

    public static final int message_right_audio_item=0x21f6;

    public static final int message_right_file_item=0x21f7;

    public static final int message_right_group_call_item=0x21f8;

    public static final int message_right_link_item=0x21f9;

    public static final int message_right_list_image_item=0x21fa;

    public static final int message_right_list_video_item=0x21fb;

    public static final int message_right_location_item=0x21fc;

    public static final int message_right_polls_item=0x21fd;

    public static final int message_right_reply_item=0x21fe;

    public static final int message_right_sticker_item=0x21ff;

    /**
     * The values simply carry over from 0x21ff to 0x2200 here; there is no gap or jump in the
     * sequence at this point.
     */
    public static final int message_right_text_item=0x2200;

    public static final int message_right_whiteboard_item=0x2201;

    public static final int message_right_writeboard_item=0x2202;

    public static final int messages_shimmer=0x2203;

    public static final int messenger_button_send_blue_large=0x2204;

    public static final int messenger_button_send_blue_round=0x2205;

    public static final int messenger_button_send_blue_small=0x2206;

    public static final int messenger_button_send_white_large=0x2207;

    public static final int messenger_button_send_white_round=0x2208;

    public static final int messenger_button_send_white_small=0x2209;

    public static final int minus_plus_buttons=0x220a;

    public static final int mtrl_alert_dialog=0x220b;

    public static final int mtrl_alert_dialog_actions=0x220c;

    public static final int mtrl_alert_dialog_title=0x220d;

    public static final int mtrl_alert_select_dialog_item=0x220e;

    public static final int mtrl_alert_select_dialog_multichoice=0x220f;

    public static final int mtrl_alert_select_dialog_singlechoice=0x2210;

    public static final int mtrl_auto_complete_simple_item=0x2211;

    public static final int mtrl_calendar_day=0x2212;

    public static final int mtrl_calendar_day_of_week=0x2213;

    public static final int mtrl_calendar_days_of_week=0x2214;

    public static final int mtrl_calendar_horizontal=0x2215;

    public static final int mtrl_calendar_month=0x2216;

    public static final int mtrl_calendar_month_labeled=0x2217;

    public static final int mtrl_calendar_month_navigation=0x2218;

    public static final int mtrl_calendar_months=0x2219;

    public static final int mtrl_calendar_vertical=0x221a;

    public static final int mtrl_calendar_year=0x221b;

    public static final int mtrl_layout_snackbar=0x221c;

    public static final int mtrl_layout_snackbar_include=0x221d;

    public static final int mtrl_navigation_rail_item=0x221e;

    public static final int mtrl_picker_actions=0x221f;

    public static final int mtrl_picker_dialog=0x2220;

    public static final int mtrl_picker_fullscreen=0x2221;

    public static final int mtrl_picker_header_dialog=0x2222;

    public static final int mtrl_picker_header_fullscreen=0x2223;

    public static final int mtrl_picker_header_selection_text=0x2224;

    public static final int mtrl_picker_header_title_text=0x2225;

    public static final int mtrl_picker_header_toggle=0x2226;

    public static final int mtrl_picker_text_input_date=0x2227;

    public static final int mtrl_picker_text_input_date_range=0x2228;

    public static final int mtrl_search_bar=0x2229;

    public static final int mtrl_search_view=0x222a;

    public static final int new_message_layout=0x222b;

    public static final int newsfeed_content_ads_authors_products_view=0x222c;

    public static final int newsfeed_content_ads_brand_view=0x222d;

    public static final int newsfeed_content_badge_view=0x222e;

    public static final int newsfeed_content_blog_view=0x222f;

    public static final int newsfeed_content_no_friends_view=0x2230;

    public static final int newsfeed_content_picture_view=0x2231;

    public static final int newsfeed_content_premium_view=0x2232;

    public static final int newsfeed_content_ranking_user_item_view=0x2233;

    public static final int newsfeed_content_ranking_view=0x2234;

    public static final int newsfeed_content_recipe_view=0x2235;

    public static final int newsfeed_content_reminder_training_view=0x2236;

    public static final int newsfeed_content_start_on_app_view=0x2237;

    public static final int newsfeed_content_training_view=0x2238;

    public static final int newsfeed_publisher=0x2239;

    public static final int note_form=0x223a;

    public static final int notification_action=0x223b;

    public static final int notification_action_tombstone=0x223c;

    public static final int notification_indication_count=0x223d;

    public static final int notification_media_action=0x223e;

    public static final int notification_media_cancel_action=0x223f;

    public static final int notification_template_big_media=0x2240;

    public static final int notification_template_big_media_custom=0x2241;

    public static final int notification_template_big_media_narrow=0x2242;

    public static final int notification_template_big_media_narrow_custom=0x2243;

    public static final int notification_template_custom_big=0x2244;

    public static final int notification_template_icon_group=0x2245;

    public static final int notification_template_lines_media=0x2246;

    public static final int notification_template_media=0x2247;

    public static final int notification_template_media_custom=0x2248;

    public static final int notification_template_part_chronometer=0x2249;

    public static final int notification_template_part_time=0x224a;

    public static final int notification_toolbar=0x224b;

    public static final int number_picker_material=0x224c;

    public static final int nutrition_note_form=0x224d;

    public static final int nutrition_plan_form=0x224e;

    public static final int onboarding_body_fields=0x224f;

    public static final int onboarding_gender_fields=0x2250;

    public static final int onboarding_goal_fields=0x2251;

    public static final int onboarding_level_fields=0x2252;

    public static final int onboarding_password_fields=0x2253;

    public static final int pager_instagram_indicator=0x2254;

    public static final int part_tab_number_view=0x2255;

    public static final int partner_offer_form=0x2256;

    public static final int polls_option=0x2257;

    public static final int preference=0x2258;

    public static final int preference_category=0x2259;

    public static final int preference_category_material=0x225a;

    public static final int preference_dialog_edittext=0x225b;

    public static final int preference_dropdown=0x225c;

    public static final int preference_dropdown_material=0x225d;

    public static final int preference_information=0x225e;

    public static final int preference_information_material=0x225f;

    public static final int preference_list_fragment=0x2260;

    public static final int preference_material=0x2261;

    public static final int preference_optimization_header=0x2262;

    public static final int preference_profile=0x2263;

    public static final int preference_recyclerview=0x2264;

    public static final int preference_text=0x2265;

    public static final int preference_widget_checkbox=0x2266;

    public static final int preference_widget_seekbar=0x2267;

    public static final int preference_widget_seekbar_material=0x2268;

    public static final int preference_widget_switch=0x2269;

    public static final int preference_widget_switch_compat=0x226a;

    public static final int premium_feature_view=0x226b;

    public static final int premium_persistent_footer_bar_view=0x226c;

    public static final int presentation_wod_code_view=0x226d;

    public static final int product_form=0x226e;

    public static final int program_form=0x226f;

    public static final int push_message_form=0x2270;

    public static final int reaction_info_row=0x2271;

    public static final int reaction_list_row=0x2272;

    public static final int recipe_form=0x2273;

    public static final int recurrence_end_date_picker=0x2274;

    public static final int recurrence_options_menu=0x2275;

    public static final int recurrence_picker=0x2276;

    public static final int report_item_view=0x2277;

    public static final int resume_header_view=0x2278;

    public static final int resume_item_view=0x2279;

    public static final int resume_wheel_chart_view=0x227a;

    public static final int roc_end_spinner_item=0x227b;

    public static final int roc_freq_spinner_item=0x227c;

    public static final int roc_spinner_dropdown_item=0x227d;

    public static final int rsc_emoji_item=0x227e;

    public static final int secondary_button=0x227f;

    public static final int select_dialog_item_material=0x2280;

    public static final int select_dialog_multichoice_material=0x2281;

    public static final int select_dialog_singlechoice_material=0x2282;

    public static final int shopitem_form=0x2283;

    public static final int signin_connect_view=0x2284;

    public static final int signup_area_view=0x2285;

    public static final int signup_base_view=0x2286;

    public static final int signup_connect_fields=0x2287;

    public static final int signup_connect_footer=0x2288;

    public static final int signup_connect_footer_appart=0x2289;

    public static final int signup_gender_fields_test=0x228a;

    public static final int slice_advanced_infobar=0x228b;

    public static final int slice_based_on_plan=0x228c;

    public static final int slice_based_on_program=0x228d;

    public static final int slice_booking=0x228e;

    public static final int slice_chart=0x228f;

    public static final int slice_contacts=0x2290;

    public static final int slice_createdby=0x2291;

    public static final int slice_diet_nutrient=0x2292;

    public static final int slice_diet_nutrients=0x2293;

    public static final int slice_exercise_records=0x2294;

    public static final int slice_files=0x2295;

    public static final int slice_form=0x2296;

    public static final int slice_impacted_muscles=0x2297;

    public static final int slice_ingredients=0x2298;

    public static final int slice_list=0x2299;

    public static final int slice_message=0x229a;

    public static final int slice_premium=0x229b;

    public static final int slice_program_days_calendar_list=0x229c;

    public static final int slice_recipe_preparation=0x229d;

    public static final int slice_schedule=0x229e;

    public static final int slice_section=0x229f;

    public static final int slice_serving=0x22a0;

    public static final int slice_std_infobar=0x22a1;

    public static final int slice_subscription_info=0x22a2;

    public static final int slice_text=0x22a3;

    public static final int sliding_tab_text=0x22a4;

    public static final int sliding_tab_text_wrap=0x22a5;

    public static final int spinner_rangedates_dropdown=0x22a6;

    public static final int splash_screen_view=0x22a7;

    public static final int stickers_row=0x22a8;

    public static final int sticky_header_list_author=0x22a9;

    public static final int sticky_header_list_base=0x22aa;

    public static final int sticky_header_list_blocked_users=0x22ab;

    public static final int sticky_header_list_club_schedule=0x22ac;

    public static final int sticky_header_list_exercise_filters=0x22ad;

    public static final int sticky_header_list_instagram_filter=0x22ae;

    public static final int sticky_header_list_mentions=0x22af;

    public static final int sticky_header_list_post_actions_inprogress=0x22b0;

    public static final int sticky_header_list_simple_filter=0x22b1;

    public static final int sticky_header_list_std_button_view=0x22b2;

    public static final int sticky_header_list_tags=0x22b3;

    public static final int sticky_header_list_toggle_buttons=0x22b4;

    public static final int sticky_header_list_user_location_editor=0x22b5;

    public static final int sticky_header_list_week_days=0x22b6;

    public static final int sublime_button_panel_layout=0x22b7;

    public static final int sublime_date_picker=0x22b8;

    public static final int sublime_picker=0x22b9;

    public static final int sublime_picker_view_layout=0x22ba;

    public static final int sublime_recurrence_picker=0x22bb;

    public static final int sublime_time_picker=0x22bc;

    public static final int support_simple_spinner_dropdown_item=0x22bd;

    public static final int team_form=0x22be;

    public static final int thread_location_message_item=0x22bf;

    public static final int thread_message_audio_layout=0x22c0;

    public static final int thread_message_file_item=0x22c1;

    public static final int thread_message_image_item=0x22c2;

    public static final int thread_message_item=0x22c3;

    public static final int thread_message_link_item=0x22c4;

    public static final int thread_message_video_item=0x22c5;

    public static final int time_picker_header=0x22c6;

    public static final int time_picker_layout=0x22c7;

    public static final int toggle_button_view=0x22c8;

    public static final int toggle_icon_button_view=0x22c9;

    /**
     * This is the highest value in the block. From 0x2107 to 0x22ca inclusive is 0x22ca - 0x2107 +
     * 1 = 452 values, which matches the 452 names in this class. A new name inserted in name order
     * would have to take a value already in use, or the later values would have to shift.
     */
    public static final int toolbar_empty_item=0x22ca;
  }
}
