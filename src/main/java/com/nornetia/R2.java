package com.nornetia;

/**
 * The class is final and declares nothing but the nested holder, so it cannot be subclassed and
 * has no state. Every member is a static constant reached through the nested class name.
 */
public final class R2 {
  /**
   * The nested class is static, so code reads a constant as R2.styleable.Name without any instance
   * of the outer class. Its lowercase name is part of every such reference, and renaming it breaks
   * every caller.
   */
  public static final class styleable {
      /**
       * The values in this class cover 13825 to 14158 with no gaps and no repeats: 14158 - 13825 +
       * 1 = 334 numbers for the 334 constants. A new constant that reuses a number makes two names
       * compare equal, and nothing in this file rejects that.
       */
      public static final int ActionBar_background = 13825;
      public static final int ActionBar_backgroundSplit = 13826;
      public static final int ActionBar_backgroundStacked = 13827;
      public static final int ActionBar_contentInsetEnd = 13828;
      public static final int ActionBar_contentInsetEndWithActions = 13829;
      public static final int ActionBar_contentInsetLeft = 13830;
      public static final int ActionBar_contentInsetRight = 13831;
      public static final int ActionBar_contentInsetStart = 13832;
      public static final int ActionBar_contentInsetStartWithNavigation = 13833;
      public static final int ActionBar_customNavigationLayout = 13834;
      public static final int ActionBar_displayOptions = 13835;
      public static final int ActionBar_divider = 13836;
      public static final int ActionBar_elevation = 13837;
      public static final int ActionBar_height = 13838;
      public static final int ActionBar_hideOnContentScroll = 13839;
      public static final int ActionBar_homeAsUpIndicator = 13840;
      public static final int ActionBar_homeLayout = 13841;
      public static final int ActionBar_icon = 13842;
      public static final int ActionBar_indeterminateProgressStyle = 13843;
      public static final int ActionBar_itemPadding = 13844;
      public static final int ActionBar_logo = 13845;
      public static final int ActionBar_navigationMode = 13846;
      public static final int ActionBar_popupTheme = 13847;
      public static final int ActionBar_progressBarPadding = 13848;
      public static final int ActionBar_progressBarStyle = 13849;
      public static final int ActionBar_subtitle = 13850;
      public static final int ActionBar_subtitleTextStyle = 13851;
      public static final int ActionBar_title = 13852;
      public static final int ActionBar_titleTextStyle = 13853;
      /**
       * The group prefix does not end at the first underscore.
       * ActionBarLayout_android_layout_gravity belongs to ActionBarLayout and not to ActionBar,
       * and AppBarLayout_Layout_layout_scrollFlags further down carries two extra underscore
       * parts. Splitting names on "_" gives the wrong group for these.
       */
      public static final int ActionBarLayout_android_layout_gravity = 13854;
      public static final int ActionContactView_icon = 13855;
      public static final int ActionContactView_text = 13856;
      public static final int ActionMenuItemView_android_minWidth = 13857;
      public static final int ActionMode_background = 13858;
      public static final int ActionMode_backgroundSplit = 13859;
      public static final int ActionMode_closeItemLayout = 13860;
      public static final int ActionMode_height = 13861;
      public static final int ActionMode_subtitleTextStyle = 13862;
      public static final int ActionMode_titleTextStyle = 13863;
      public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 13864;
      public static final int ActivityChooserView_initialActivityCount = 13865;
      public static final int ActivityFilter_activityAction = 13866;
      public static final int ActivityFilter_activityName = 13867;
      public static final int ActivityRule_alwaysExpand = 13868;
      public static final int AlertDialog_android_layout = 13869;
      public static final int AlertDialog_buttonIconDimen = 13870;
      public static final int AlertDialog_buttonPanelSideLayout = 13871;
      public static final int AlertDialog_listItemLayout = 13872;
      public static final int AlertDialog_listLayout = 13873;
      public static final int AlertDialog_multiChoiceItemLayout = 13874;
      public static final int AlertDialog_showTitle = 13875;
      public static final int AlertDialog_singleChoiceItemLayout = 13876;
      public static final int AnimatedRoundCornerProgressBar_rcAnimationEnable = 13877;
      public static final int AnimatedRoundCornerProgressBar_rcAnimationSpeedScale = 13878;
      public static final int AnimatedStateListDrawableCompat_android_dither = 13879;
      public static final int AnimatedStateListDrawableCompat_android_visible = 13880;
      public static final int AnimatedStateListDrawableCompat_android_variablePadding = 13881;
      public static final int AnimatedStateListDrawableCompat_android_constantSize = 13882;
      public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 13883;
      public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 13884;
      public static final int AnimatedStateListDrawableItem_android_id = 13885;
      public static final int AnimatedStateListDrawableItem_android_drawable = 13886;
      public static final int AnimatedStateListDrawableTransition_android_drawable = 13887;
      public static final int AnimatedStateListDrawableTransition_android_toId = 13888;
      public static final int AnimatedStateListDrawableTransition_android_fromId = 13889;
      public static final int AnimatedStateListDrawableTransition_android_reversible = 13890;
      /**
       * Names with an android_ part sit in the same numbered run as the other members of their
       * group. AppBarLayout_android_background is 13891 and AppBarLayout_elevation is 13894, so
       * nothing in the value tells the two kinds apart.
       */
      public static final int AppBarLayout_android_background = 13891;
      public static final int AppBarLayout_android_touchscreenBlocksFocus = 13892;
      public static final int AppBarLayout_android_keyboardNavigationCluster = 13893;
      public static final int AppBarLayout_elevation = 13894;
      public static final int AppBarLayout_expanded = 13895;
      public static final int AppBarLayout_liftOnScroll = 13896;
      public static final int AppBarLayout_liftOnScrollColor = 13897;
      public static final int AppBarLayout_liftOnScrollTargetViewId = 13898;
      public static final int AppBarLayout_statusBarForeground = 13899;
      /**
       * The values here run out of declaration order: the three AppBarLayout_Layout constants hold
       * 13904 to 13906, while the four AppBarLayoutStates constants declared just below hold 13900
       * to 13903. A new value cannot be taken as "previous line plus one"; the whole list has to
       * be checked for the value.
       */
      public static final int AppBarLayout_Layout_layout_scrollEffect = 13904;
      public static final int AppBarLayout_Layout_layout_scrollFlags = 13905;
      public static final int AppBarLayout_Layout_layout_scrollInterpolator = 13906;
      public static final int AppBarLayoutStates_state_collapsed = 13900;
      public static final int AppBarLayoutStates_state_collapsible = 13901;
      public static final int AppBarLayoutStates_state_liftable = 13902;
      public static final int AppBarLayoutStates_state_lifted = 13903;
      public static final int AppCompatImageView_android_src = 13907;
      public static final int AppCompatImageView_srcCompat = 13908;
      public static final int AppCompatImageView_tint = 13909;
      public static final int AppCompatImageView_tintMode = 13910;
      public static final int AppCompatSeekBar_android_thumb = 13911;
      public static final int AppCompatSeekBar_tickMark = 13912;
      public static final int AppCompatSeekBar_tickMarkTint = 13913;
      public static final int AppCompatSeekBar_tickMarkTintMode = 13914;
      public static final int AppCompatTextHelper_android_textAppearance = 13915;
      public static final int AppCompatTextHelper_android_drawableTop = 13916;
      public static final int AppCompatTextHelper_android_drawableBottom = 13917;
      public static final int AppCompatTextHelper_android_drawableLeft = 13918;
      public static final int AppCompatTextHelper_android_drawableRight = 13919;
      public static final int AppCompatTextHelper_android_drawableStart = 13920;
      public static final int AppCompatTextHelper_android_drawableEnd = 13921;
      public static final int AppCompatTextView_android_textAppearance = 13922;
      public static final int AppCompatTextView_autoSizeMaxTextSize = 13923;
      public static final int AppCompatTextView_autoSizeMinTextSize = 13924;
      public static final int AppCompatTextView_autoSizePresetSizes = 13925;
      public static final int AppCompatTextView_autoSizeStepGranularity = 13926;
      public static final int AppCompatTextView_autoSizeTextType = 13927;
      public static final int AppCompatTextView_drawableBottomCompat = 13928;
      public static final int AppCompatTextView_drawableEndCompat = 13929;
      public static final int AppCompatTextView_drawableLeftCompat = 13930;
      public static final int AppCompatTextView_drawableRightCompat = 13931;
      public static final int AppCompatTextView_drawableStartCompat = 13932;
      /**
       * This constant is 13935, above the two declared after it (AppCompatTextView_drawableTint at
       * 13933 and AppCompatTextView_drawableTintMode at 13934). The run 13932, 13935, 13933,
       * 13934, 13936 still covers each number exactly once, so a reorder of these lines must keep
       * every value as it is.
       */
      public static final int AppCompatTextView_drawableTopCompat = 13935;
      public static final int AppCompatTextView_drawableTint = 13933;
      public static final int AppCompatTextView_drawableTintMode = 13934;
      public static final int AppCompatTextView_emojiCompatEnabled = 13936;
      public static final int AppCompatTextView_firstBaselineToTopHeight = 13937;
      public static final int AppCompatTextView_fontFamily = 13938;
      public static final int AppCompatTextView_fontVariationSettings = 13939;
      public static final int AppCompatTextView_lastBaselineToBottomHeight = 13940;
      public static final int AppCompatTextView_lineHeight = 13941;
      public static final int AppCompatTextView_textAllCaps = 13942;
      public static final int AppCompatTextView_textLocale = 13943;
      /**
       * AppCompatTheme is the largest group in this file. It runs from 13944 to 14070, which is
       * 127 constants in one unbroken block, so a number put into the middle of it would collide
       * with an existing one.
       */
      public static final int AppCompatTheme_android_windowIsFloating = 13944;
      public static final int AppCompatTheme_android_windowAnimationStyle = 13945;
      public static final int AppCompatTheme_actionBarDivider = 13946;
      public static final int AppCompatTheme_actionBarItemBackground = 13947;
      public static final int AppCompatTheme_actionBarPopupTheme = 13948;
      public static final int AppCompatTheme_actionBarSize = 13949;
      public static final int AppCompatTheme_actionBarSplitStyle = 13950;
      public static final int AppCompatTheme_actionBarStyle = 13951;
      public static final int AppCompatTheme_actionBarTabBarStyle = 13952;
      public static final int AppCompatTheme_actionBarTabStyle = 13953;
      public static final int AppCompatTheme_actionBarTabTextStyle = 13954;
      public static final int AppCompatTheme_actionBarTheme = 13955;
      public static final int AppCompatTheme_actionBarWidgetTheme = 13956;
      public static final int AppCompatTheme_actionButtonStyle = 13957;
      public static final int AppCompatTheme_actionDropDownStyle = 13958;
      public static final int AppCompatTheme_actionMenuTextAppearance = 13959;
      public static final int AppCompatTheme_actionMenuTextColor = 13960;
      public static final int AppCompatTheme_actionModeBackground = 13961;
      public static final int AppCompatTheme_actionModeCloseButtonStyle = 13962;
      public static final int AppCompatTheme_actionModeCloseContentDescription = 13963;
      public static final int AppCompatTheme_actionModeCloseDrawable = 13964;
      public static final int AppCompatTheme_actionModeCopyDrawable = 13965;
      public static final int AppCompatTheme_actionModeCutDrawable = 13966;
      public static final int AppCompatTheme_actionModeFindDrawable = 13967;
      public static final int AppCompatTheme_actionModePasteDrawable = 13968;
      public static final int AppCompatTheme_actionModePopupWindowStyle = 13969;
      public static final int AppCompatTheme_actionModeSelectAllDrawable = 13970;
      public static final int AppCompatTheme_actionModeShareDrawable = 13971;
      public static final int AppCompatTheme_actionModeSplitBackground = 13972;
      public static final int AppCompatTheme_actionModeStyle = 13973;
      public static final int AppCompatTheme_actionModeTheme = 13974;
      public static final int AppCompatTheme_actionModeWebSearchDrawable = 13975;
      public static final int AppCompatTheme_actionOverflowButtonStyle = 13976;
      public static final int AppCompatTheme_actionOverflowMenuStyle = 13977;
      public static final int AppCompatTheme_activityChooserViewStyle = 13978;
      public static final int AppCompatTheme_alertDialogButtonGroupStyle = 13979;
      public static final int AppCompatTheme_alertDialogCenterButtons = 13980;
      public static final int AppCompatTheme_alertDialogStyle = 13981;
      public static final int AppCompatTheme_alertDialogTheme = 13982;
      public static final int AppCompatTheme_autoCompleteTextViewStyle = 13983;
      public static final int AppCompatTheme_borderlessButtonStyle = 13984;
      public static final int AppCompatTheme_buttonBarButtonStyle = 13985;
      public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 13986;
      public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 13987;
      public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 13988;
      public static final int AppCompatTheme_buttonBarStyle = 13989;
      public static final int AppCompatTheme_buttonStyle = 13990;
      public static final int AppCompatTheme_buttonStyleSmall = 13991;
      public static final int AppCompatTheme_checkboxStyle = 13992;
      public static final int AppCompatTheme_checkedTextViewStyle = 13993;
      public static final int AppCompatTheme_colorAccent = 13994;
      public static final int AppCompatTheme_colorBackgroundFloating = 13995;
      public static final int AppCompatTheme_colorButtonNormal = 13996;
      public static final int AppCompatTheme_colorControlActivated = 13997;
      public static final int AppCompatTheme_colorControlHighlight = 13998;
      public static final int AppCompatTheme_colorControlNormal = 13999;
      public static final int AppCompatTheme_colorError = 14000;
      public static final int AppCompatTheme_colorPrimary = 14001;
      public static final int AppCompatTheme_colorPrimaryDark = 14002;
      public static final int AppCompatTheme_colorSwitchThumbNormal = 14003;
      public static final int AppCompatTheme_controlBackground = 14004;
      public static final int AppCompatTheme_dialogCornerRadius = 14005;
      public static final int AppCompatTheme_dialogPreferredPadding = 14006;
      public static final int AppCompatTheme_dialogTheme = 14007;
      public static final int AppCompatTheme_dividerHorizontal = 14008;
      public static final int AppCompatTheme_dividerVertical = 14009;
      public static final int AppCompatTheme_dropDownListViewStyle = 14010;
      public static final int AppCompatTheme_dropdownListPreferredItemHeight = 14011;
      public static final int AppCompatTheme_editTextBackground = 14012;
      public static final int AppCompatTheme_editTextColor = 14013;
      public static final int AppCompatTheme_editTextStyle = 14014;
      public static final int AppCompatTheme_homeAsUpIndicator = 14015;
      public static final int AppCompatTheme_imageButtonStyle = 14016;
      public static final int AppCompatTheme_listChoiceBackgroundIndicator = 14017;
      public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 14018;
      public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 14019;
      public static final int AppCompatTheme_listDividerAlertDialog = 14020;
      public static final int AppCompatTheme_listMenuViewStyle = 14021;
      public static final int AppCompatTheme_listPopupWindowStyle = 14022;
      public static final int AppCompatTheme_listPreferredItemHeight = 14023;
      public static final int AppCompatTheme_listPreferredItemHeightLarge = 14024;
      public static final int AppCompatTheme_listPreferredItemHeightSmall = 14025;
      public static final int AppCompatTheme_listPreferredItemPaddingEnd = 14026;
      public static final int AppCompatTheme_listPreferredItemPaddingLeft = 14027;
      public static final int AppCompatTheme_listPreferredItemPaddingRight = 14028;
      public static final int AppCompatTheme_listPreferredItemPaddingStart = 14029;
      public static final int AppCompatTheme_panelBackground = 14030;
      public static final int AppCompatTheme_panelMenuListTheme = 14031;
      public static final int AppCompatTheme_panelMenuListWidth = 14032;
      public static final int AppCompatTheme_popupMenuStyle = 14033;
      public static final int AppCompatTheme_popupWindowStyle = 14034;
      public static final int AppCompatTheme_radioButtonStyle = 14035;
      public static final int AppCompatTheme_ratingBarStyle = 14036;
      public static final int AppCompatTheme_ratingBarStyleIndicator = 14037;
      public static final int AppCompatTheme_ratingBarStyleSmall = 14038;
      public static final int AppCompatTheme_searchViewStyle = 14039;
      public static final int AppCompatTheme_seekBarStyle = 14040;
      public static final int AppCompatTheme_selectableItemBackground = 14041;
      public static final int AppCompatTheme_selectableItemBackgroundBorderless = 14042;
      public static final int AppCompatTheme_spinnerDropDownItemStyle = 14043;
      public static final int AppCompatTheme_spinnerStyle = 14044;
      public static final int AppCompatTheme_switchStyle = 14045;
      public static final int AppCompatTheme_textAppearanceLargePopupMenu = 14046;
      public static final int AppCompatTheme_textAppearanceListItem = 14047;
      public static final int AppCompatTheme_textAppearanceListItemSecondary = 14048;
      public static final int AppCompatTheme_textAppearanceListItemSmall = 14049;
      public static final int AppCompatTheme_textAppearancePopupMenuHeader = 14050;
      public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 14051;
      public static final int AppCompatTheme_textAppearanceSearchResultTitle = 14052;
      public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 14053;
      public static final int AppCompatTheme_textColorAlertDialogListItem = 14054;
      public static final int AppCompatTheme_textColorSearchUrl = 14055;
      public static final int AppCompatTheme_toolbarNavigationButtonStyle = 14056;
      public static final int AppCompatTheme_toolbarStyle = 14057;
      public static final int AppCompatTheme_tooltipForegroundColor = 14058;
      public static final int AppCompatTheme_tooltipFrameBackground = 14059;
      public static final int AppCompatTheme_viewInflaterClass = 14060;
      public static final int AppCompatTheme_windowActionBar = 14061;
      public static final int AppCompatTheme_windowActionBarOverlay = 14062;
      public static final int AppCompatTheme_windowActionModeOverlay = 14063;
      public static final int AppCompatTheme_windowFixedHeightMajor = 14064;
      public static final int AppCompatTheme_windowFixedHeightMinor = 14065;
      public static final int AppCompatTheme_windowFixedWidthMajor = 14066;
      public static final int AppCompatTheme_windowFixedWidthMinor = 14067;
      public static final int AppCompatTheme_windowMinWidthMajor = 14068;
      public static final int AppCompatTheme_windowMinWidthMinor = 14069;
      public static final int AppCompatTheme_windowNoTitle = 14070;
      public static final int AudioRecordView_chunkAlignTo = 14071;
      public static final int AudioRecordView_chunkColor = 14072;
      public static final int AudioRecordView_chunkMaxHeight = 14073;
      public static final int AudioRecordView_chunkMinHeight = 14074;
      public static final int AudioRecordView_chunkRoundedCorners = 14075;
      public static final int AudioRecordView_chunkSoftTransition = 14076;
      public static final int AudioRecordView_chunkSpace = 14077;
      public static final int AudioRecordView_chunkWidth = 14078;
      /**
       * Member names in a group need not be distinct from the group name. Avatar_avatar and
       * Avatar_avatar_initials both start with the group name repeated, and only the full name
       * tells them apart.
       */
      public static final int Avatar_avatar = 14079;
      public static final int Avatar_avatar_initials = 14080;
      public static final int Avatar_avatar_shape = 14081;
      public static final int Avatar_background_color = 14082;
      public static final int Avatar_border_color = 14083;
      public static final int Avatar_border_width = 14084;
      public static final int Avatar_corner_radius = 14085;
      public static final int Avatar_image = 14086;
      public static final int BackgroundStyle_android_selectableItemBackground = 14087;
      public static final int BackgroundStyle_selectableItemBackground = 14088;
      public static final int Badge_autoAdjustToWithinGrandparentBounds = 14089;
      public static final int Badge_backgroundColor = 14090;
      public static final int Badge_badgeGravity = 14091;
      public static final int Badge_badgeHeight = 14092;
      public static final int Badge_badgeRadius = 14093;
      public static final int Badge_badgeShapeAppearance = 14094;
      public static final int Badge_badgeShapeAppearanceOverlay = 14095;
      public static final int Badge_badgeText = 14096;
      public static final int Badge_badgeTextAppearance = 14097;
      public static final int Badge_badgeTextColor = 14098;
      public static final int Badge_badgeVerticalPadding = 14099;
      public static final int Badge_badgeWidePadding = 14100;
      public static final int Badge_badgeWidth = 14101;
      public static final int Badge_badgeWithTextHeight = 14102;
      public static final int Badge_badgeWithTextRadius = 14103;
      public static final int Badge_badgeWithTextShapeAppearance = 14104;
      public static final int Badge_badgeWithTextShapeAppearanceOverlay = 14105;
      public static final int Badge_badgeWithTextWidth = 14106;
      public static final int Badge_horizontalOffset = 14107;
      public static final int Badge_horizontalOffsetWithText = 14108;
      public static final int Badge_largeFontVerticalOffsetAdjustment = 14109;
      public static final int Badge_maxCharacterCount = 14110;
      public static final int Badge_maxNumber = 14111;
      public static final int Badge_number = 14112;
      public static final int Badge_offsetAlignmentMode = 14113;
      public static final int Badge_verticalOffset = 14114;
      public static final int Badge_verticalOffsetWithText = 14115;
      public static final int BadgeCount_count = 14116;
      public static final int BadgeCount_count_background_color = 14117;
      public static final int BadgeCount_count_color = 14118;
      public static final int BadgeCount_count_size = 14119;
      public static final int BannerImageView_label = 14120;
      public static final int BaseCircleIndicator_ci_animator = 14121;
      public static final int BaseCircleIndicator_ci_animator_reverse = 14122;
      public static final int BaseCircleIndicator_ci_drawable = 14123;
      public static final int BaseCircleIndicator_ci_drawable_unselected = 14124;
      public static final int BaseCircleIndicator_ci_gravity = 14125;
      public static final int BaseCircleIndicator_ci_height = 14126;
      public static final int BaseCircleIndicator_ci_margin = 14127;
      public static final int BaseCircleIndicator_ci_orientation = 14128;
      public static final int BaseCircleIndicator_ci_width = 14129;
      public static final int BaseItemWizardView_fillColor = 14130;
      public static final int BaseItemWizardView_fromBottomSheet = 14131;
      public static final int BaseItemWizardView_highLight = 14132;
      public static final int BaseItemWizardView_hint = 14133;
      public static final int BaseItemWizardView_information = 14134;
      public static final int BaseItemWizardView_mandatory = 14135;
      public static final int BaseItemWizardView_subTitle = 14136;
      public static final int BaseItemWizardView_title = 14137;
      public static final int BaseProgressIndicator_android_indeterminate = 14138;
      public static final int BaseProgressIndicator_hideAnimationBehavior = 14139;
      public static final int BaseProgressIndicator_indicatorColor = 14140;
      public static final int BaseProgressIndicator_indicatorTrackGapSize = 14141;
      public static final int BaseProgressIndicator_minHideDelay = 14142;
      public static final int BaseProgressIndicator_showAnimationBehavior = 14143;
      public static final int BaseProgressIndicator_showDelay = 14144;
      public static final int BaseProgressIndicator_trackColor = 14145;
      public static final int BaseProgressIndicator_trackCornerRadius = 14146;
      public static final int BaseProgressIndicator_trackThickness = 14147;
      public static final int BaseRoundCornerProgressBar_rcBackgroundColor = 14148;
      public static final int BaseRoundCornerProgressBar_rcBackgroundPadding = 14149;
      public static final int BaseRoundCornerProgressBar_rcMax = 14150;
      public static final int BaseRoundCornerProgressBar_rcProgress = 14151;
      public static final int BaseRoundCornerProgressBar_rcProgressColor = 14152;
      public static final int BaseRoundCornerProgressBar_rcProgressColors = 14153;
      public static final int BaseRoundCornerProgressBar_rcRadius = 14154;
      public static final int BaseRoundCornerProgressBar_rcReverse = 14155;
      public static final int BaseRoundCornerProgressBar_rcSecondaryProgress = 14156;
      public static final int BaseRoundCornerProgressBar_rcSecondaryProgressColor = 14157;
      /**
       * 14158 is the highest value in this class. All values lie far below the int limit, so
       * adding constants after this line has no overflow concern.
       */
      public static final int BaseRoundCornerProgressBar_rcSecondaryProgressColors = 14158;
  }
}
