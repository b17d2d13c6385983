package com.nornetia;

/**
 * Every field below is a public static final int set from a literal, so each is a compile-time
 * constant that Java copies into any class that reads it. Changing a value here has no effect on
 * classes compiled against the old value until they are recompiled too. The same property lets
 * these fields serve as switch case labels and annotation arguments, where a non-constant int
 * would not compile.
 */
public final class R2 {
    /**
     * The style identifiers form one unbroken run, from 0x35e4 to 0x3600 in steps of one: 0x3600 -
     * 0x35e4 = 0x1c = 28, so 29 entries. The run starts well above the end of the string run below
     * (0x2537), so no style value equals a string value, and an int taken from either class
     * identifies the entry without also saying which class it came from.
     */
    public static final class style {
        /**
         * Values rise by one in the same order as the names sort, comparing character codes.
         * Adding a name in the middle keeps that rule only if every later value moves up by one,
         * which in turn changes the constants inlined elsewhere. Adding at the end of the run
         * leaves existing values alone.
         */
        public static final int WizardHeaderTitle=0x000035e4;
        public static final int WizardItemInfoView=0x000035e5;
        public static final int WizardItemInputScale=0x000035e6;
        public static final int WizardItemInputValue=0x000035e7;
        public static final int WizardItemNoteView=0x000035e8;
        public static final int WizardItemPlanTitle=0x000035e9;
        public static final int WizardItemTitleHighLightView=0x000035ea;
        public static final int WizardItemTitleView=0x000035eb;
        public static final int WodTimerEditorSubTitle=0x000035ec;
        public static final int WodTimerEditorTitle=0x000035ed;
        public static final int WorkoutSubTitle=0x000035ee;
        public static final int WorkoutTemplateDescription=0x000035ef;
        public static final int WorkoutTemplateDescriptionList=0x000035f0;
        public static final int WorkoutTemplateSubTitle=0x000035f1;
        public static final int WorkoutTemplateTitle=0x000035f2;
        public static final int WorkoutTemplateTitleList=0x000035f3;
        public static final int WorkoutTitle=0x000035f4;
        public static final int YearPickerViewStyle=0x000035f5;
        /**
         * Upper-case letters have lower character codes than lower-case ones, so every name
         * starting with a capital sorts before any all-lower-case name. That is why this entry
         * sits directly before the com_facebook_ group and takes the smaller value.
         */
        public static final int YoutubeDialogTitle=0x000035f6;
        public static final int com_facebook_activity_theme=0x000035f7;
        public static final int com_facebook_auth_dialog=0x000035f8;
        public static final int com_facebook_auth_dialog_instructions_textview=0x000035f9;
        public static final int com_facebook_button=0x000035fa;
        public static final int com_facebook_button_like=0x000035fb;
        public static final int com_facebook_button_send=0x000035fc;
        public static final int com_facebook_button_share=0x000035fd;
        public static final int com_facebook_loginview_default_style=0x000035fe;
        /**
         * The value here is 0x35ff, one below the last entry. Any further style name that sorts
         * after tooltip_bubble_text but before zxing_CaptureTheme would push the last entry past
         * 0x3600.
         */
        public static final int tooltip_bubble_text=0x000035ff;
        /**
         * This is the top of the style run. A new entry placed after it needs 0x3601, and that
         * value must not already be used by any other identifier class.
         */
        public static final int zxing_CaptureTheme=0x00003600;
    }

    /**
     * The string identifiers form a second unbroken run, from 0x238a to 0x2537: 0x2537 - 0x238a =
     * 0x1ad = 429, so 430 entries. The same rules apply here: strictly rising by one, no
     * duplicates, and order by character code. Two equal values in this class would turn any
     * switch that uses both as case labels into a compile error for duplicate labels.
     */
    public static final class string {
        /**
         * The six upper-case names sort ahead of every lower-case one, so they take the lowest
         * values, 0x238a through 0x238f. Each field holds only an int identifier, never the text
         * it refers to. Reading the field therefore yields a small number and nothing more.
         */
        public static final int BELDETRO_APP_ID=0x0000238a;
        public static final int BELDETRO_AUTH_KEY=0x0000238b;
        public static final int BELDETRO_REGION=0x0000238c;
        public static final int GFIT_MODE_PASSWORD=0x0000238d;
        public static final int GOOGLE_ANDROID_KEY=0x0000238e;
        public static final int SCANDIT_KEY=0x0000238f;
        /**
         * The first lower-case name follows straight after the last upper-case one, at 0x2390,
         * with no gap between the two groups.
         */
        public static final int abbr_left=0x00002390;
        public static final int abbr_right=0x00002391;
        public static final int abc_action_bar_home_description=0x00002392;
        public static final int abc_action_bar_up_description=0x00002393;
        public static final int abc_action_menu_overflow_description=0x00002394;
        public static final int abc_action_mode_done=0x00002395;
        public static final int abc_activity_chooser_view_see_all=0x00002396;
        public static final int abc_activitychooserview_choose_application=0x00002397;
        public static final int abc_capital_off=0x00002398;
        public static final int abc_capital_on=0x00002399;
        public static final int abc_menu_alt_shortcut_label=0x0000239a;
        public static final int abc_menu_ctrl_shortcut_label=0x0000239b;
        public static final int abc_menu_delete_shortcut_label=0x0000239c;
        public static final int abc_menu_enter_shortcut_label=0x0000239d;
        public static final int abc_menu_function_shortcut_label=0x0000239e;
        public static final int abc_menu_meta_shortcut_label=0x0000239f;
        public static final int abc_menu_shift_shortcut_label=0x000023a0;
        public static final int abc_menu_space_shortcut_label=0x000023a1;
        public static final int abc_menu_sym_shortcut_label=0x000023a2;
        public static final int abc_prepend_shortcut_label=0x000023a3;
        public static final int abc_search_hint=0x000023a4;
        public static final int abc_searchview_description_clear=0x000023a5;
        public static final int abc_searchview_description_query=0x000023a6;
        public static final int abc_searchview_description_search=0x000023a7;
        public static final int abc_searchview_description_submit=0x000023a8;
        public static final int abc_searchview_description_voice=0x000023a9;
        public static final int abc_shareactionprovider_share_with=0x000023aa;
        public static final int abc_shareactionprovider_share_with_application=0x000023ab;
        public static final int abc_toolbar_collapse_description=0x000023ac;
        public static final int accept=0x000023ad;
        public static final int access_to=0x000023ae;
        public static final int account_deletion_dietetic=0x000023af;
        public static final int account_deletion_dont_like=0x000023b0;
        public static final int account_deletion_other=0x000023b1;
        public static final int account_deletion_too_much_complicated=0x000023b2;
        public static final int account_deletion_training=0x000023b3;
        /**
         * Field names must be written exactly as they appear here, including their spelling.
         * Renaming one, even by a single letter, breaks every reference to the old name at compile
         * time. Changing the name also moves it in the sort order, which would force its value and
         * its neighbours' values to shift.
         */
        public static final int acessibility_recurrence_choose_end_date_description=0x000023b4;
        public static final int actions=0x000023b5;
        public static final int active_subscription=0x000023b6;
        public static final int activities=0x000023b7;
        public static final int activity=0x000023b8;
        public static final int activity_added=0x000023b9;
        public static final int activity_duration_error=0x000023ba;
        public static final int activity_finalized=0x000023bb;
        public static final int activity_finish_confirmation=0x000023bc;
        public static final int activity_notes_hint=0x000023bd;
        public static final int activity_types=0x000023be;
        public static final int activity_types_title=0x000023bf;
        public static final int add=0x000023c0;
        public static final int add_a_new_option=0x000023c1;
        public static final int add_activity=0x000023c2;
        public static final int add_activity_training=0x000023c3;
        public static final int add_an_email=0x000023c4;
        public static final int add_cart=0x000023c5;
        public static final int add_cooldown=0x000023c6;
        public static final int add_drop=0x000023c7;
        public static final int add_elastic_band=0x000023c8;
        public static final int add_elastic_band_failed=0x000023c9;
        public static final int add_entry_into_diary_title=0x000023ca;
        public static final int add_exercise=0x000023cb;
        public static final int add_favorite_exercise_failed=0x000023cc;
        public static final int add_favorite_food_failed=0x000023cd;
        public static final int add_favorite_recipe_failed=0x000023ce;
        public static final int add_favorite_training_failed=0x000023cf;
        public static final int add_favorite_workout_failed=0x000023d0;
        public static final int add_food_into_diary_failed=0x000023d1;
        public static final int add_food_into_diary_success=0x000023d2;
        /**
         * This name and add_food_into_meal_success differ in only their last word, and they sort
         * as "d" before "s". Any name inserted between them would shift the second one's value.
         */
        public static final int add_food_into_meal_duplicated=0x000023d3;
        public static final int add_food_into_meal_success=0x000023d4;
        public static final int add_free_training=0x000023d5;
        public static final int add_free_workout=0x000023d6;
        public static final int add_from_library=0x000023d7;
        public static final int add_google_calendar=0x000023d8;
        public static final int add_in=0x000023d9;
        public static final int add_into_diary=0x000023da;
        public static final int add_into_meal=0x000023db;
        public static final int add_meal_into_diary_failed=0x000023dc;
        public static final int add_meal_into_diary_no_food=0x000023dd;
        public static final int add_meal_into_diary_success=0x000023de;
        public static final int add_members=0x000023df;
        public static final int add_name=0x000023e0;
        public static final int add_new_activity_title=0x000023e1;
        public static final int add_new_club=0x000023e2;
        public static final int add_next_exercise=0x000023e3;
        public static final int add_outlook=0x000023e4;
        public static final int add_program=0x000023e5;
        public static final int add_recipe_into_diary_failed=0x000023e6;
        public static final int add_recipe_into_diary_success=0x000023e7;
        public static final int add_score_type=0x000023e8;
        public static final int add_set=0x000023e9;
        public static final int add_skill_failed=0x000023ea;
        public static final int add_strength=0x000023eb;
        public static final int add_these_n_exercises=0x000023ec;
        public static final int add_this_exercise=0x000023ed;
        public static final int add_this_template=0x000023ee;
        public static final int add_timer=0x000023ef;
        public static final int add_to_cart_failed=0x000023f0;
        public static final int add_to_cart_successful=0x000023f1;
        public static final int add_to_favorites=0x000023f2;
        public static final int add_training=0x000023f3;
        public static final int add_user_to_group=0x000023f4;
        public static final int add_video=0x000023f5;
        public static final int add_video_class=0x000023f6;
        public static final int add_warmup=0x000023f7;
        public static final int add_wod=0x000023f8;
        public static final int add_workout=0x000023f9;
        public static final int added=0x000023fa;
        public static final int added_by_someone=0x000023fb;
        public static final int adding=0x000023fc;
        public static final int address=0x000023fd;
        public static final int admin=0x000023fe;
        public static final int administrators=0x000023ff;
        public static final int ads_about=0x00002400;
        public static final int ads_hiding=0x00002401;
        public static final int ads_inappropriate=0x00002402;
        public static final int ads_no_relevant=0x00002403;
        public static final int ads_too_many_times=0x00002404;
        public static final int advanced_setting=0x00002405;
        public static final int after=0x00002406;
        public static final int alert_me=0x00002407;
        public static final int all=0x00002408;
        public static final int all_levels=0x00002409;
        public static final int all_meals=0x0000240a;
        public static final int all_none=0x0000240b;
        public static final int all_people=0x0000240c;
        public static final int alternative_foods=0x0000240d;
        public static final int ambassador_female=0x0000240e;
        public static final int ambassador_male=0x0000240f;
        public static final int an_nornetia_user=0x00002410;
        public static final int analyze=0x00002411;
        public static final int androidx_startup=0x00002412;
        public static final int animated_by_someone=0x00002413;
        public static final int anthropometric_data=0x00002414;
        public static final int app_name=0x00002415;
        public static final int app_version=0x00002416;
        public static final int appbar_scrolling_view_behavior=0x00002417;
        public static final int application_name=0x00002418;
        public static final int assign_as_admin=0x00002419;
        public static final int assign_as_moderator=0x0000241a;
        public static final int at_gym_contents=0x0000241b;
        public static final int at_home_contents=0x0000241c;
        public static final int athletes=0x0000241d;
        public static final int audio_call=0x0000241e;
        public static final int automatic=0x0000241f;
        public static final int automatic_coach=0x00002420;
        public static final int available_soon=0x00002421;
        public static final int background_location_permission_title=0x00002422;
        public static final int badge=0x00002423;
        public static final int badge_earned=0x00002424;
        public static final int badge_item_menu_share=0x00002425;
        public static final int badge_see_athletes=0x00002426;
        public static final int badges=0x00002427;
        public static final int ban=0x00002428;
        public static final int ban_member=0x00002429;
        public static final int ban_member_of_group=0x0000242a;
        public static final int banned_members=0x0000242b;
        public static final int banned_successfully=0x0000242c;
        public static final int barcode=0x0000242d;
        public static final int barcode_unknown=0x0000242e;
        public static final int barcode_unknown_create_food=0x0000242f;
        /**
         * The mixed-case name sorts after barcode_unknown_create_food because the comparison is by
         * character code: at the third character, "s" comes after "r". Case does not group names
         * apart once the first letters agree in case.
         */
        public static final int baseMessage=0x00002430;
        public static final int bench_inclination=0x00002431;
        public static final int billing_treatment_error=0x00002432;
        public static final int billing_treatment_error_billing_unvailable=0x00002433;
        public static final int black=0x00002434;
        public static final int ble_disabled=0x00002435;
        public static final int block=0x00002436;
        public static final int block_user=0x00002437;
        public static final int block_user_confirmation_content=0x00002438;
        public static final int block_user_confirmation_title=0x00002439;
        public static final int block_user_error=0x0000243a;
        public static final int block_user_failed=0x0000243b;
        public static final int block_user_list_error=0x0000243c;
        public static final int block_user_success=0x0000243d;
        public static final int blocked_users=0x0000243e;
        public static final int blue=0x0000243f;
        public static final int bluetooth_permission_failed=0x00002440;
        public static final int body_composition=0x00002441;
        public static final int body_data_and_stats=0x00002442;
        public static final int body_data_stat=0x00002443;
        public static final int bodybuilding=0x00002444;
        public static final int bodyweight_contents=0x00002445;
        public static final int bodyweight_without_weight=0x00002446;
        public static final int bodyweight_without_weight_abbr=0x00002447;
        public static final int book=0x00002448;
        public static final int book_type=0x00002449;
        public static final int booked=0x0000244a;
        public static final int booking=0x0000244b;
        public static final int booking_all_classes=0x0000244c;
        public static final int booking_all_coaches=0x0000244d;
        public static final int booking_available=0x0000244e;
        public static final int booking_booked=0x0000244f;
        public static final int booking_booked_waiting_list=0x00002450;
        public static final int booking_booked_waiting_list_abbrv=0x00002451;
        public static final int booking_can_waiting=0x00002452;
        public static final int booking_finished=0x00002453;
        public static final int booking_free_access=0x00002454;
        public static final int booking_free_access_list=0x00002455;
        public static final int booking_full_access=0x00002456;
        public static final int booking_item_menu_calendar=0x00002457;
        public static final int booking_item_menu_settings=0x00002458;
        public static final int booking_made=0x00002459;
        public static final int booking_no_finished_subcriptions_subtitle=0x0000245a;
        public static final int booking_no_subcriptions_title=0x0000245b;
        public static final int booking_no_subcriptions_to_come_subtitle=0x0000245c;
        public static final int booking_not_found=0x0000245d;
        public static final int booking_outbound_forbidden=0x0000245e;
        public static final int booking_private=0x0000245f;
        public static final int booking_public=0x00002460;
        public static final int booking_subscribe_on_waiting_list_successful=0x00002461;
        public static final int booking_subscribe_successful=0x00002462;
        public static final int booking_to_come=0x00002463;
        public static final int booking_unsubscribe_successful=0x00002464;
        public static final int booking_waiting_list=0x00002465;
        public static final int booking_waiting_list_possible=0x00002466;
        public static final int born_female=0x00002467;
        public static final int born_male=0x00002468;
        /**
         * The underscore has a lower character code than any lower-case letter. So
         * bottom_sheet_behavior sorts before bottomsheet_action_collapse even though, read aloud,
         * the two share the same prefix.
         */
        public static final int bottom_sheet_behavior=0x00002469;
        public static final int bottomsheet_action_collapse=0x0000246a;
        public static final int bottomsheet_action_expand=0x0000246b;
        public static final int bottomsheet_action_expand_halfway=0x0000246c;
        public static final int bottomsheet_drag_handle_clicked=0x0000246d;
        public static final int bottomsheet_drag_handle_content_description=0x0000246e;
        public static final int brand_hiding=0x0000246f;
        public static final int brand_inappropriate=0x00002470;
        public static final int brand_no_relevant=0x00002471;
        public static final int brand_too_many_times=0x00002472;
        public static final int browse_adjust_filter=0x00002473;
        public static final int browse_by_alternative=0x00002474;
        public static final int browse_by_categories=0x00002475;
        public static final int browse_by_discover=0x00002476;
        public static final int browse_by_favorite=0x00002477;
        public static final int browse_by_mine_exercises=0x00002478;
        public static final int browse_by_mine_foods=0x00002479;
        public static final int browse_by_recent=0x0000247a;
        public static final int browse_contents=0x0000247b;
        public static final int browse_exercise_by_favorite_no_result_subtitle=0x0000247c;
        public static final int browse_exercise_by_favorite_no_result_title=0x0000247d;
        public static final int browse_exercise_by_mine_no_result_subtitle=0x0000247e;
        public static final int browse_exercise_by_mine_no_result_title=0x0000247f;
        public static final int browse_exercise_by_recent_no_result_subtitle=0x00002480;
        public static final int browse_exercise_by_recent_no_result_title=0x00002481;
        public static final int browse_exercises=0x00002482;
        public static final int browse_exercises_video_trick=0x00002483;
        public static final int browse_filter_by_exercise_alternative_no_result_subtitle=0x00002484;
        public static final int browse_filter_by_exercise_alternative_no_result_title=0x00002485;
        public static final int browse_filter_by_exercise_filters_no_result_subtitle=0x00002486;
        public static final int browse_filter_by_exercise_filters_no_result_title=0x00002487;
        public static final int browse_filter_by_exercise_name_no_result_subtitle=0x00002488;
        public static final int browse_filter_by_exercise_name_no_result_title=0x00002489;
        /**
         * This is the longest name in the run. Length plays no part in ordering; only the first
         * character that differs between two names does, here "_" against "_s" in the entries
         * around it.
         */
        public static final int browse_filter_by_exercise_name_no_result_with_premium_subtitle=0x0000248a;
        public static final int browse_filter_by_exercise_name_subtitle=0x0000248b;
        public static final int browse_filter_by_exercise_name_title=0x0000248c;
        public static final int browse_filter_by_food_category_no_result_title=0x0000248d;
        public static final int browse_filter_by_food_name_no_result_subtitle=0x0000248e;
        public static final int browse_filter_by_food_name_no_result_title=0x0000248f;
        public static final int browse_filter_by_food_name_subtitle=0x00002490;
        public static final int browse_filter_by_food_name_title=0x00002491;
        public static final int browse_filter_by_meal_name_no_result_subtitle=0x00002492;
        public static final int browse_filter_by_meal_name_no_result_title=0x00002493;
        public static final int browse_filter_by_meal_name_subtitle=0x00002494;
        public static final int browse_filter_by_meal_name_title=0x00002495;
        public static final int browse_filter_by_muscles=0x00002496;
        public static final int browse_filter_by_workout_template_name_no_result_subtitle=0x00002497;
        public static final int browse_filter_by_workout_template_name_no_result_title=0x00002498;
        public static final int browse_filter_by_workout_template_name_subtitle=0x00002499;
        public static final int browse_filter_by_workout_template_name_title=0x0000249a;
        public static final int browse_food_by_favorite_no_result_subtitle=0x0000249b;
        public static final int browse_food_by_favorite_no_result_title=0x0000249c;
        public static final int browse_food_by_mine_no_result_subtitle=0x0000249d;
        public static final int browse_food_by_mine_no_result_title=0x0000249e;
        public static final int browse_food_by_recent_no_result_subtitle=0x0000249f;
        public static final int browse_food_by_recent_no_result_title=0x000024a0;
        public static final int browse_foods_by_alternative_no_result_subtitle=0x000024a1;
        public static final int browse_foods_by_alternative_no_result_title=0x000024a2;
        public static final int browse_item_menu_add_your_exercise=0x000024a3;
        public static final int browse_item_menu_barcode=0x000024a4;
        public static final int browse_item_menu_search=0x000024a5;
        public static final int browse_meal_by_recent_no_result_subtitle=0x000024a6;
        public static final int browse_meal_by_recent_no_result_title=0x000024a7;
        public static final int browse_program_by_mine_premium_info=0x000024a8;
        public static final int browse_workout_template_by_explorer_no_result_subtitle=0x000024a9;
        public static final int browse_workout_template_by_explorer_no_result_title=0x000024aa;
        public static final int browse_workout_template_by_mine_no_result_subtitle=0x000024ab;
        public static final int browse_workout_template_by_mine_no_result_title=0x000024ac;
        public static final int browse_workout_template_by_recent_no_result_subtitle=0x000024ad;
        public static final int browse_workout_template_by_recent_no_result_title=0x000024ae;
        public static final int browse_workouts=0x000024af;
        public static final int build=0x000024b0;
        public static final int building=0x000024b1;
        public static final int buy=0x000024b2;
        public static final int buy_at=0x000024b3;
        public static final int buy_booking=0x000024b4;
        public static final int buy_nutrition_plan=0x000024b5;
        public static final int buy_product=0x000024b6;
        public static final int buy_program=0x000024b7;
        public static final int buy_recipe=0x000024b8;
        public static final int buy_video=0x000024b9;
        public static final int buy_workout=0x000024ba;
        public static final int by_serving=0x000024bb;
        public static final int calendar=0x000024bc;
        public static final int call=0x000024bd;
        public static final int call_ended=0x000024be;
        public static final int call_initiate_error=0x000024bf;
        public static final int call_notification_answer_action=0x000024c0;
        public static final int call_notification_answer_video_action=0x000024c1;
        public static final int call_notification_decline_action=0x000024c2;
        public static final int call_notification_hang_up_action=0x000024c3;
        public static final int call_notification_incoming_text=0x000024c4;
        public static final int call_notification_ongoing_text=0x000024c5;
        public static final int call_notification_screening_text=0x000024c6;
        public static final int calling=0x000024c7;
        public static final int calls=0x000024c8;
        public static final int camera_error=0x000024c9;
        public static final int camera_using_error=0x000024ca;
        public static final int canada=0x000024cb;
        public static final int cancel=0x000024cc;
        public static final int cancel_subscribe=0x000024cd;
        public static final int cannot_remove_member=0x000024ce;
        public static final int carbohydrates=0x000024cf;
        public static final int carbohydrates_definition=0x000024d0;
        public static final int carbs_must_be_set=0x000024d1;
        public static final int cardio=0x000024d2;
        public static final int cardio_exercise_type=0x000024d3;
        public static final int cart=0x000024d4;
        public static final int cart_details=0x000024d5;
        public static final int cart_empty=0x000024d6;
        public static final int cart_payment_confirmation=0x000024d7;
        public static final int cart_payment_failed=0x000024d8;
        public static final int cart_payment_successful=0x000024d9;
        public static final int cart_remove_discount_code_confirmation=0x000024da;
        public static final int category=0x000024db;
        public static final int cd_negative_component=0x000024dc;
        public static final int cd_positive_component=0x000024dd;
        public static final int central_west_europe=0x000024de;
        public static final int challenge_me=0x000024df;
        public static final int change=0x000024e0;
        public static final int change_image=0x000024e1;
        public static final int change_password_failed=0x000024e2;
        public static final int change_permission=0x000024e3;
        /**
         * These three names share a prefix and are told apart only by the following word,
         * "content", "overflowed" and "pattern", which sort in that character order. They
         * therefore take 0x24e4, 0x24e5 and 0x24e6.
         */
        public static final int character_counter_content_description=0x000024e4;
        public static final int character_counter_overflowed_content_description=0x000024e5;
        public static final int character_counter_pattern=0x000024e6;
        public static final int chart_item_menu_share=0x000024e7;
        public static final int chart_limit=0x000024e8;
        public static final int chat=0x000024e9;
        public static final int chats=0x000024ea;
        public static final int circuit_training=0x000024eb;
        public static final int circuit_training_with_repetition=0x000024ec;
        public static final int class_material=0x000024ed;
        public static final int clear=0x000024ee;
        public static final int clear_text_end_icon_content_description=0x000024ef;
        public static final int clone_training_get_premium=0x000024f0;
        public static final int close=0x000024f1;
        public static final int close_permanently=0x000024f2;
        public static final int close_temporarily=0x000024f3;
        public static final int club=0x000024f4;
        public static final int club_athlete_activated=0x000024f5;
        public static final int club_athletes_not_accessible=0x000024f6;
        public static final int club_booking_login_forgot_password=0x000024f7;
        public static final int club_booking_login_indication=0x000024f8;
        public static final int club_booking_login_title=0x000024f9;
        public static final int club_booking_permission_private=0x000024fa;
        public static final int club_booking_permission_private_info=0x000024fb;
        public static final int club_booking_permission_public=0x000024fc;
        public static final int club_booking_permission_public_info=0x000024fd;
        public static final int club_class_types=0x000024fe;
        public static final int club_discovery=0x000024ff;
        public static final int club_discovery_signup_conditions=0x00002500;
        public static final int club_discovery_signup_message=0x00002501;
        public static final int club_enterprise_login_title=0x00002502;
        public static final int club_information=0x00002503;
        public static final int club_membership_success=0x00002504;
        public static final int club_membership_todo=0x00002505;
        public static final int club_not_found=0x00002506;
        public static final int club_partner_already_done=0x00002507;
        public static final int club_partner_contact_failed=0x00002508;
        public static final int club_partner_contact_successful=0x00002509;
        public static final int club_partner_contact_title=0x0000250a;
        public static final int club_partner_email_hint=0x0000250b;
        public static final int club_partner_email_title=0x0000250c;
        public static final int club_partner_message_hint=0x0000250d;
        public static final int club_partner_message_title=0x0000250e;
        public static final int club_partner_message_too_short=0x0000250f;
        public static final int club_partner_no_result_title=0x00002510;
        public static final int club_partner_subtitle=0x00002511;
        public static final int club_profile_error_join_code_too_short=0x00002512;
        public static final int club_profile_error_login_password_booking_too_short=0x00002513;
        public static final int club_profile_login_booking_request_successful=0x00002514;
        public static final int club_profile_no_athlete_linked_subtitle=0x00002515;
        public static final int club_profile_no_athlete_linked_title=0x00002516;
        public static final int club_profile_no_coach_linked_subtitle=0x00002517;
        public static final int club_profile_no_coach_linked_title=0x00002518;
        public static final int club_profile_no_ranking_subtitle=0x00002519;
        public static final int club_profile_no_ranking_title=0x0000251a;
        public static final int club_profile_schedule=0x0000251b;
        public static final int club_profile_suggest_modification=0x0000251c;
        public static final int club_profile_to_book_discovery_signup_failed=0x0000251d;
        public static final int club_profile_to_book_discovery_signup_successful=0x0000251e;
        public static final int club_profile_to_join_by_request_failed=0x0000251f;
        public static final int club_profile_to_join_by_request_successful=0x00002520;
        public static final int club_profile_to_join_club_ask_to_club=0x00002521;
        public static final int club_profile_to_join_club_send_by_email_action=0x00002522;
        public static final int club_profile_to_join_club_send_by_email_female=0x00002523;
        public static final int club_profile_to_join_club_send_by_email_male=0x00002524;
        public static final int club_profile_to_join_club_title=0x00002525;
        public static final int club_profile_to_join_club_validation_code_failed=0x00002526;
        public static final int club_profile_to_join_club_validation_code_successful=0x00002527;
        public static final int club_profile_to_leave_club_during_join_confirmation=0x00002528;
        public static final int club_profile_to_leave_club_failed=0x00002529;
        public static final int club_profile_to_like_failed=0x0000252a;
        public static final int club_profile_to_unlike_failed=0x0000252b;
        public static final int club_profile_to_unregister_booking=0x0000252c;
        public static final int club_report_compl_info=0x0000252d;
        public static final int club_report_compl_info_hint=0x0000252e;
        public static final int club_report_which_info=0x0000252f;
        public static final int club_request_programs_info=0x00002530;
        public static final int club_request_video_classes_info=0x00002531;
        public static final int club_request_workouts_info=0x00002532;
        public static final int club_schedule=0x00002533;
        public static final int club_schedule_not_accessible=0x00002534;
        public static final int clubs=0x00002535;
        public static final int clubs_near=0x00002536;
        /**
         * This is the top of the string run. A name sorting after clubs_near_extend_area takes
         * 0x2538. Anything inserted earlier instead moves this entry to 0x2538, and every compiled
         * class that still holds 0x2537 then points at a different entry until it is rebuilt.
         */
        public static final int clubs_near_extend_area=0x00002537;
    }
}
