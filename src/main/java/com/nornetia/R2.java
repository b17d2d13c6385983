/*
 * Maps resource names to fixed int identifiers, one nested static class per resource kind:
 * styleable, style, string, layout, id, integer, attr, color, bool, anim and array. Nothing here
 * runs. Every member is a public static final int set from a literal, so each is a compile-time
 * constant that the Java compiler copies into any class reading it. A value changed here therefore
 * reaches callers only after they are recompiled. One name can appear in more than one kind with
 * different values, for example title is 0x40DF in id and 1888 in attr, so callers must always
 * qualify by kind. Literals mix decimal and hex, and listing order and value order disagree in
 * many places, so no code should derive a constant from its neighbour by adding or subtracting.
 */
package com.nornetia;

import androidx.annotation.StyleRes;

/**
 * Resource identifier holder of the com.nornetia package.
 */
// Generated resource identifier constants.
public final class R2 {
    /**
     * Attribute entries of view and theme attribute sets. Each name joins a set prefix to an
     * attribute name with an underscore: Badge_badgeGravity is the badgeGravity entry of the Badge
     * set. Values start at 13825, one past the last style value 0x3600 (13824), and climb through
     * the decimal part to 14158. The hex part then resumes at 0x3C6A (15466). A name with android_
     * after the set prefix refers to a platform-namespace attribute, so one set can hold both
     * android_X and X as separate constants.
     */
    public static final class styleable {
        /**
         * ActionBar set: 29 entries, 13825 to 13853, each one above the line before. Within this
         * set a later line always has the larger value.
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
         * Numbering carries straight on across set boundaries: ActionBar_titleTextStyle is 13853
         * and this set takes 13854. A value alone therefore cannot tell which set it belongs to
         * without a range table.
         */
        public static final int ActionBarLayout_android_layout_gravity = 13854;
        /**
         * ActionContactView has two entries, 13855 and 13856, directly after the single
         * ActionBarLayout entry.
         */
        public static final int ActionContactView_icon = 13855;
        public static final int ActionContactView_text = 13856;
        /**
         * Single-entry set at 13857; its android_ prefix marks the platform minWidth attribute,
         * not an app attribute of the same name.
         */
        public static final int ActionMenuItemView_android_minWidth = 13857;
        /**
         * ActionMode set, 13858 to 13863. Names such as background and height also occur in
         * ActionBar with other values (ActionBar_height is 13838), so each constant must be used
         * with its own set.
         */
        public static final int ActionMode_background = 13858;
        public static final int ActionMode_backgroundSplit = 13859;
        public static final int ActionMode_closeItemLayout = 13860;
        public static final int ActionMode_height = 13861;
        public static final int ActionMode_subtitleTextStyle = 13862;
        public static final int ActionMode_titleTextStyle = 13863;
        /**
         * ActivityChooserView holds 13864 and 13865, continuing without a break from
         * ActionMode_titleTextStyle at 13863.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 13864;
        public static final int ActivityChooserView_initialActivityCount = 13865;
        /**
         * ActivityFilter (13866, 13867) and ActivityRule (13868) follow in one unbroken run, so
         * three small sets share a span of three values.
         */
        public static final int ActivityFilter_activityAction = 13866;
        public static final int ActivityFilter_activityName = 13867;
        public static final int ActivityRule_alwaysExpand = 13868;
        /**
         * AlertDialog set, eight entries from 13869 to 13876, with the platform layout entry at
         * the low end.
         */
        public static final int AlertDialog_android_layout = 13869;
        public static final int AlertDialog_buttonIconDimen = 13870;
        public static final int AlertDialog_buttonPanelSideLayout = 13871;
        public static final int AlertDialog_listItemLayout = 13872;
        public static final int AlertDialog_listLayout = 13873;
        public static final int AlertDialog_multiChoiceItemLayout = 13874;
        public static final int AlertDialog_showTitle = 13875;
        public static final int AlertDialog_singleChoiceItemLayout = 13876;
        /**
         * AnimatedRoundCornerProgressBar pair, 13877 and 13878. The rc prefix is shared with
         * BaseRoundCornerProgressBar further down (14148 onward), but the two sets share no
         * values.
         */
        public static final int AnimatedRoundCornerProgressBar_rcAnimationEnable = 13877;
        public static final int AnimatedRoundCornerProgressBar_rcAnimationSpeedScale = 13878;
        /**
         * The six android_ entries here are not in name order (dither, visible, variablePadding,
         * constantSize, then the two fade durations), yet their values climb by one from 13879 to
         * 13884. In this set listing order is value order, not alphabetical order.
         */
        public static final int AnimatedStateListDrawableCompat_android_dither = 13879;
        public static final int AnimatedStateListDrawableCompat_android_visible = 13880;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 13881;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 13882;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 13883;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 13884;
        /**
         * The Item set (13885, 13886) and the Transition set (13887 to 13890) follow directly.
         * Both hold an android_drawable entry, 13886 and 13887, two distinct constants for one
         * platform attribute.
         */
        public static final int AnimatedStateListDrawableItem_android_id = 13885;
        public static final int AnimatedStateListDrawableItem_android_drawable = 13886;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 13887;
        /**
         * toId (13888) is listed before fromId (13889), another place where values follow the
         * listing rather than the alphabet.
         */
        public static final int AnimatedStateListDrawableTransition_android_toId = 13888;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 13889;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 13890;
        /**
         * AppBarLayout set, 13891 to 13899. Its run ends at statusBarForeground (13899); the next
         * value, 13900, belongs to AppBarLayoutStates four lines below, not to the
         * AppBarLayout_Layout lines that come next.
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
         * AppBarLayout_Layout holds 13904 to 13906 yet is listed before AppBarLayoutStates (13900
         * to 13903). In value order: 13899 statusBarForeground, 13900 to 13903 the four states,
         * then 13904 to 13906 these three scroll entries. In this decimal part the
         * underscore-suffixed set name is listed first.
         */
        public static final int AppBarLayout_Layout_layout_scrollEffect = 13904;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 13905;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 13906;
        /**
         * The four state_ entries fill 13900 to 13903, the span between AppBarLayout's last value
         * (13899) and AppBarLayout_Layout's first (13904).
         */
        public static final int AppBarLayoutStates_state_collapsed = 13900;
        public static final int AppBarLayoutStates_state_collapsible = 13901;
        public static final int AppBarLayoutStates_state_liftable = 13902;
        public static final int AppBarLayoutStates_state_lifted = 13903;
        /**
         * AppCompatImageView set, 13907 to 13910. android_src takes the lowest value, followed by
         * srcCompat, tint and tintMode.
         */
        public static final int AppCompatImageView_android_src = 13907;
        public static final int AppCompatImageView_srcCompat = 13908;
        public static final int AppCompatImageView_tint = 13909;
        public static final int AppCompatImageView_tintMode = 13910;
        /**
         * AppCompatSeekBar set, 13911 to 13914, with the platform thumb entry first and the three
         * tickMark entries after it.
         */
        public static final int AppCompatSeekBar_android_thumb = 13911;
        public static final int AppCompatSeekBar_tickMark = 13912;
        public static final int AppCompatSeekBar_tickMarkTint = 13913;
        public static final int AppCompatSeekBar_tickMarkTintMode = 13914;
        /**
         * AppCompatTextHelper set: seven android_ entries from 13915 to 13921, in the order
         * textAppearance, drawableTop, drawableBottom, drawableLeft, drawableRight, drawableStart,
         * drawableEnd. The names are not alphabetical, but each value is exactly one above the
         * line before.
         */
        public static final int AppCompatTextHelper_android_textAppearance = 13915;
        public static final int AppCompatTextHelper_android_drawableTop = 13916;
        public static final int AppCompatTextHelper_android_drawableBottom = 13917;
        public static final int AppCompatTextHelper_android_drawableLeft = 13918;
        public static final int AppCompatTextHelper_android_drawableRight = 13919;
        public static final int AppCompatTextHelper_android_drawableStart = 13920;
        public static final int AppCompatTextHelper_android_drawableEnd = 13921;
        /**
         * AppCompatTextView set, 13922 to 13943. Its android_textAppearance (13922) is a different
         * constant from AppCompatTextHelper_android_textAppearance (13915), though both name the
         * same platform attribute.
         */
        public static final int AppCompatTextView_android_textAppearance = 13922;
        /**
         * The five autoSize entries, 13923 to 13927, are distinct from the attr class's autoSize
         * identifiers (212 to 216) of the same attribute names; a value from one class is never
         * valid as the other.
         */
        public static final int AppCompatTextView_autoSizeMaxTextSize = 13923;
        public static final int AppCompatTextView_autoSizeMinTextSize = 13924;
        public static final int AppCompatTextView_autoSizePresetSizes = 13925;
        public static final int AppCompatTextView_autoSizeStepGranularity = 13926;
        public static final int AppCompatTextView_autoSizeTextType = 13927;
        /**
         * The eight drawable entries span 13928 to 13935, but not in line order.
         */
        public static final int AppCompatTextView_drawableBottomCompat = 13928;
        public static final int AppCompatTextView_drawableEndCompat = 13929;
        public static final int AppCompatTextView_drawableLeftCompat = 13930;
        public static final int AppCompatTextView_drawableRightCompat = 13931;
        public static final int AppCompatTextView_drawableStartCompat = 13932;
        /**
         * drawableTopCompat is 13935 yet is listed before drawableTint (13933) and
         * drawableTintMode (13934). Reading the eight drawable lines top to bottom gives 13928,
         * 13929, 13930, 13931, 13932, 13935, 13933, 13934.
         */
        public static final int AppCompatTextView_drawableTopCompat = 13935;
        public static final int AppCompatTextView_drawableTint = 13933;
        public static final int AppCompatTextView_drawableTintMode = 13934;
        /**
         * From emojiCompatEnabled (13936) the set is back in step, rising by one per line to
         * textLocale at 13943.
         */
        public static final int AppCompatTextView_emojiCompatEnabled = 13936;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 13937;
        public static final int AppCompatTextView_fontFamily = 13938;
        public static final int AppCompatTextView_fontVariationSettings = 13939;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 13940;
        public static final int AppCompatTextView_lineHeight = 13941;
        public static final int AppCompatTextView_textAllCaps = 13942;
        public static final int AppCompatTextView_textLocale = 13943;
        /**
         * AppCompatTheme is the largest set in this class: 127 entries, 13944 to 14070. Its two
         * android_ entries are listed and numbered ahead of actionBarDivider (13946), although
         * actionBarDivider would come first alphabetically. In this decimal part,
         * platform-namespace entries lead their set.
         */
        public static final int AppCompatTheme_android_windowIsFloating = 13944;
        public static final int AppCompatTheme_android_windowAnimationStyle = 13945;
        /**
         * The theme's app-namespace entries begin here at 13946 and run alphabetically through
         * windowNoTitle, so within this block a later name always holds a larger value.
         */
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
        /**
         * The actionMode entries, actionModeBackground to actionModeWebSearchDrawable, occupy
         * 13961 to 13975. The attr class has separate identifiers (131 to 145) under the same
         * attribute names.
         */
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
        /**
         * The four alertDialog entries are 13979 to 13982; the AlertDialog_ set earlier (13869 to
         * 13876) is a separate set with its own values.
         */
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
        /**
         * colorAccent to colorSwitchThumbNormal occupy 13994 to 14003 in the middle of the theme
         * set. They are attribute entries, not colours, and the color class holds unrelated
         * identifiers.
         */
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
        /**
         * The three listPreferredItemHeight entries (14023 to 14025) sort plain, Large, Small; the
         * suffix order is alphabetical, not by size.
         */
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
        /**
         * viewInflaterClass (14060) sits between the tooltip and window entries by name. The set
         * then ends with the window entries at windowNoTitle, 14070.
         */
        public static final int AppCompatTheme_viewInflaterClass = 14060;
        public static final int AppCompatTheme_windowActionBar = 14061;
        public static final int AppCompatTheme_windowActionBarOverlay = 14062;
        public static final int AppCompatTheme_windowActionModeOverlay = 14063;
        /**
         * The four windowFixed entries are 14064 to 14067, sorted Height before Width and Major
         * before Minor within each.
         */
        public static final int AppCompatTheme_windowFixedHeightMajor = 14064;
        public static final int AppCompatTheme_windowFixedHeightMinor = 14065;
        public static final int AppCompatTheme_windowFixedWidthMajor = 14066;
        public static final int AppCompatTheme_windowFixedWidthMinor = 14067;
        public static final int AppCompatTheme_windowMinWidthMajor = 14068;
        public static final int AppCompatTheme_windowMinWidthMinor = 14069;
        public static final int AppCompatTheme_windowNoTitle = 14070;
        /**
         * AudioRecordView set, eight chunk entries from 14071 to 14078, starting one past
         * AppCompatTheme's last value.
         */
        public static final int AudioRecordView_chunkAlignTo = 14071;
        public static final int AudioRecordView_chunkColor = 14072;
        public static final int AudioRecordView_chunkMaxHeight = 14073;
        public static final int AudioRecordView_chunkMinHeight = 14074;
        public static final int AudioRecordView_chunkRoundedCorners = 14075;
        public static final int AudioRecordView_chunkSoftTransition = 14076;
        public static final int AudioRecordView_chunkSpace = 14077;
        public static final int AudioRecordView_chunkWidth = 14078;
        /**
         * Avatar set, 14079 to 14086. Names here contain extra underscores
         * (Avatar_background_color), as does AppBarLayout_Layout_layout_scrollFlags. Splitting a
         * name at an underscore cannot reliably recover its set and attribute.
         */
        public static final int Avatar_avatar = 14079;
        public static final int Avatar_avatar_initials = 14080;
        public static final int Avatar_avatar_shape = 14081;
        public static final int Avatar_background_color = 14082;
        public static final int Avatar_border_color = 14083;
        public static final int Avatar_border_width = 14084;
        public static final int Avatar_corner_radius = 14085;
        public static final int Avatar_image = 14086;
        /**
         * BackgroundStyle holds both android_selectableItemBackground (14087) and
         * selectableItemBackground (14088), one constant per namespace for the same attribute
         * name.
         */
        public static final int BackgroundStyle_android_selectableItemBackground = 14087;
        public static final int BackgroundStyle_selectableItemBackground = 14088;
        /**
         * Badge set, 27 entries from 14089 to 14115. The WithText variants (14102 to 14106) fall
         * between badgeWidth (14101) and horizontalOffset (14107), by name and by value.
         */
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
        /**
         * largeFontVerticalOffsetAdjustment (14109) sits between the horizontal and the max
         * entries because the listing is by name: l falls between h and m.
         */
        public static final int Badge_largeFontVerticalOffsetAdjustment = 14109;
        public static final int Badge_maxCharacterCount = 14110;
        public static final int Badge_maxNumber = 14111;
        public static final int Badge_number = 14112;
        public static final int Badge_offsetAlignmentMode = 14113;
        public static final int Badge_verticalOffset = 14114;
        public static final int Badge_verticalOffsetWithText = 14115;
        /**
         * BadgeCount is a separate set from Badge (14116 to 14119) despite the shared stem.
         * Badge_number and BadgeCount_count are unrelated constants.
         */
        public static final int BadgeCount_count = 14116;
        public static final int BadgeCount_count_background_color = 14117;
        public static final int BadgeCount_count_color = 14118;
        public static final int BadgeCount_count_size = 14119;
        /**
         * BannerImageView has a single entry, 14120, so that value alone marks the whole set.
         */
        public static final int BannerImageView_label = 14120;
        /**
         * BaseCircleIndicator set, nine ci_ entries from 14121 to 14129. animator and
         * animator_reverse take adjacent values 14121 and 14122.
         */
        public static final int BaseCircleIndicator_ci_animator = 14121;
        public static final int BaseCircleIndicator_ci_animator_reverse = 14122;
        public static final int BaseCircleIndicator_ci_drawable = 14123;
        public static final int BaseCircleIndicator_ci_drawable_unselected = 14124;
        public static final int BaseCircleIndicator_ci_gravity = 14125;
        public static final int BaseCircleIndicator_ci_height = 14126;
        public static final int BaseCircleIndicator_ci_margin = 14127;
        public static final int BaseCircleIndicator_ci_orientation = 14128;
        public static final int BaseCircleIndicator_ci_width = 14129;
        /**
         * BaseItemWizardView set, 14130 to 14137. Its title entry (14137) and ActionBar_title
         * (13852) name the same attribute in different sets with different values.
         */
        public static final int BaseItemWizardView_fillColor = 14130;
        public static final int BaseItemWizardView_fromBottomSheet = 14131;
        public static final int BaseItemWizardView_highLight = 14132;
        public static final int BaseItemWizardView_hint = 14133;
        public static final int BaseItemWizardView_information = 14134;
        public static final int BaseItemWizardView_mandatory = 14135;
        public static final int BaseItemWizardView_subTitle = 14136;
        public static final int BaseItemWizardView_title = 14137;
        /**
         * BaseProgressIndicator set, 14138 to 14147, with android_indeterminate first and lowest.
         */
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
        /**
         * BaseRoundCornerProgressBar set, eleven rc entries from 14148 to 14158; 14158 is the last
         * decimal value in this class.
         */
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
        public static final int BaseRoundCornerProgressBar_rcSecondaryProgressColors = 14158;
        /**
         * Literals switch here to eight-digit hex, and the value jumps from 14158 to 0x3C6A
         * (15466), a step of 1308. The MaterialCalendar entries at this point are the three year
         * styles, 0x3C6A to 0x3C6C.
         */
        public static final int MaterialCalendar_yearSelectedStyle = 0x00003C6A;
        public static final int MaterialCalendar_yearStyle = 0x00003C6B;
        public static final int MaterialCalendar_yearTodayStyle = 0x00003C6C;
        /**
         * MaterialCardView set: 13 entries from 0x3C77 to 0x3C83, starting eleven above
         * MaterialCalendar_yearTodayStyle (0x3C6C).
         */
        public static final int MaterialCardView_android_checkable = 0x00003C77;
        public static final int MaterialCardView_cardForegroundColor = 0x00003C78;
        public static final int MaterialCardView_checkedIcon = 0x00003C79;
        public static final int MaterialCardView_checkedIconGravity = 0x00003C7A;
        public static final int MaterialCardView_checkedIconMargin = 0x00003C7B;
        public static final int MaterialCardView_checkedIconSize = 0x00003C7C;
        public static final int MaterialCardView_checkedIconTint = 0x00003C7D;
        public static final int MaterialCardView_rippleColor = 0x00003C7E;
        /**
         * shapeAppearance here (0x3C7F) is one of several same-named entries: MaterialShape
         * 0x3C98, NavigationBarActiveIndicator 0x3D31, NavigationRailView 0x3D48, NavigationView
         * 0x3D67. Each works only with its own set.
         */
        public static final int MaterialCardView_shapeAppearance = 0x00003C7F;
        public static final int MaterialCardView_shapeAppearanceOverlay = 0x00003C80;
        public static final int MaterialCardView_state_dragged = 0x00003C81;
        public static final int MaterialCardView_strokeColor = 0x00003C82;
        public static final int MaterialCardView_strokeWidth = 0x00003C83;
        /**
         * MaterialCheckBoxStates (0x3C8F, 0x3C90) is listed before MaterialCheckBox_ (0x3C84 to
         * 0x3C8E) although its values are higher. In this hex part the longer set name is listed
         * first, the reverse of AppBarLayout_Layout and AppBarLayoutStates above. The underscore
         * set still takes the lower values.
         */
        public static final int MaterialCheckBoxStates_state_error = 0x00003C8F;
        public static final int MaterialCheckBoxStates_state_indeterminate = 0x00003C90;
        /**
         * MaterialCheckBox set: eleven entries from 0x3C84 to 0x3C8E, with android_button lowest.
         * The set ends one below the state entries at 0x3C8F.
         */
        public static final int MaterialCheckBox_android_button = 0x00003C84;
        public static final int MaterialCheckBox_buttonCompat = 0x00003C85;
        public static final int MaterialCheckBox_buttonIcon = 0x00003C86;
        public static final int MaterialCheckBox_buttonIconTint = 0x00003C87;
        public static final int MaterialCheckBox_buttonIconTintMode = 0x00003C88;
        public static final int MaterialCheckBox_buttonTint = 0x00003C89;
        public static final int MaterialCheckBox_centerIfNoTextEnabled = 0x00003C8A;
        public static final int MaterialCheckBox_checkedState = 0x00003C8B;
        public static final int MaterialCheckBox_errorAccessibilityLabel = 0x00003C8C;
        public static final int MaterialCheckBox_errorShown = 0x00003C8D;
        public static final int MaterialCheckBox_useMaterialThemeColors = 0x00003C8E;
        /**
         * MaterialDivider set, 0x3C91 to 0x3C95, continuing directly after the last checkbox state
         * at 0x3C90.
         */
        public static final int MaterialDivider_dividerColor = 0x00003C91;
        public static final int MaterialDivider_dividerInsetEnd = 0x00003C92;
        public static final int MaterialDivider_dividerInsetStart = 0x00003C93;
        public static final int MaterialDivider_dividerThickness = 0x00003C94;
        public static final int MaterialDivider_lastItemDecorated = 0x00003C95;
        /**
         * MaterialRadioButton, 0x3C96 and 0x3C97. buttonTint and useMaterialThemeColors also exist
         * in MaterialCheckBox as 0x3C89 and 0x3C8E, so the two widgets' entries are not
         * interchangeable.
         */
        public static final int MaterialRadioButton_buttonTint = 0x00003C96;
        public static final int MaterialRadioButton_useMaterialThemeColors = 0x00003C97;
        /**
         * MaterialShape pair, 0x3C98 and 0x3C99: the shapeAppearance and overlay entries for this
         * set alone.
         */
        public static final int MaterialShape_shapeAppearance = 0x00003C98;
        public static final int MaterialShape_shapeAppearanceOverlay = 0x00003C99;
        /**
         * MaterialSwitch set: seven entries from 0x3C9A to 0x3CA0, four thumbIcon entries followed
         * by three trackDecoration entries.
         */
        public static final int MaterialSwitch_thumbIcon = 0x00003C9A;
        public static final int MaterialSwitch_thumbIconSize = 0x00003C9B;
        public static final int MaterialSwitch_thumbIconTint = 0x00003C9C;
        public static final int MaterialSwitch_thumbIconTintMode = 0x00003C9D;
        public static final int MaterialSwitch_trackDecoration = 0x00003C9E;
        public static final int MaterialSwitch_trackDecorationTint = 0x00003C9F;
        public static final int MaterialSwitch_trackDecorationTintMode = 0x00003CA0;
        /**
         * MaterialTextAppearance holds both android_lineHeight (0x3CA2) and lineHeight (0x3CA3),
         * one constant per namespace, three values in all from 0x3CA1.
         */
        public static final int MaterialTextAppearance_android_letterSpacing = 0x00003CA1;
        public static final int MaterialTextAppearance_android_lineHeight = 0x00003CA2;
        public static final int MaterialTextAppearance_lineHeight = 0x00003CA3;
        /**
         * MaterialTextView_android_lineHeight is 0x3CA5 but is listed above android_textAppearance
         * at 0x3CA4. Read down the listing, the set's three values end in A5, A4, A6.
         */
        public static final int MaterialTextView_android_lineHeight = 0x00003CA5;
        public static final int MaterialTextView_android_textAppearance = 0x00003CA4;
        public static final int MaterialTextView_lineHeight = 0x00003CA6;
        /**
         * MaterialTimePicker set, 0x3CA7 to 0x3CA9, continuing from MaterialTextView's 0x3CA6.
         */
        public static final int MaterialTimePicker_backgroundTint = 0x00003CA7;
        public static final int MaterialTimePicker_clockIcon = 0x00003CA8;
        public static final int MaterialTimePicker_keyboardIcon = 0x00003CA9;
        /**
         * MaterialToolbar set, five entries from 0x3CAA to 0x3CAE, with the two centered entries
         * last.
         */
        public static final int MaterialToolbar_logoAdjustViewBounds = 0x00003CAA;
        public static final int MaterialToolbar_logoScaleType = 0x00003CAB;
        public static final int MaterialToolbar_navigationIconTint = 0x00003CAC;
        public static final int MaterialToolbar_subtitleCentered = 0x00003CAD;
        public static final int MaterialToolbar_titleCentered = 0x00003CAE;
        /**
         * MediaButtonView set, 0x3CAF to 0x3CB2. stopColor here (0x3CB1) and attr stopColor (1722)
         * are unrelated values for one attribute name.
         */
        public static final int MediaButtonView_pauseColor = 0x00003CAF;
        public static final int MediaButtonView_playColor = 0x00003CB0;
        public static final int MediaButtonView_stopColor = 0x00003CB1;
        public static final int MediaButtonView_withCircle = 0x00003CB2;
        /**
         * MentionsEditText set, four colour entries from 0x3CB3 to 0x3CB6.
         */
        public static final int MentionsEditText_mentionTextBackgroundColor = 0x00003CB3;
        public static final int MentionsEditText_mentionTextColor = 0x00003CB4;
        public static final int MentionsEditText_selectedMentionTextBackgroundColor = 0x00003CB5;
        public static final int MentionsEditText_selectedMentionTextColor = 0x00003CB6;
        /**
         * MentionsEllipsizeTextView, 0x3CB7 and 0x3CB8. ellipsizeType and ellipsize_text differ in
         * separator and case but are distinct attributes with distinct values.
         */
        public static final int MentionsEllipsizeTextView_ellipsizeType = 0x00003CB7;
        public static final int MentionsEllipsizeTextView_ellipsize_text = 0x00003CB8;
        /**
         * MenuGroup lists its six android_ entries alphabetically, but the values are scrambled:
         * checkableBehavior 0x3CBE, enabled 0x3CB9, id 0x3CBA, menuCategory 0x3CBC,
         * orderInCategory 0x3CBD, visible 0x3CBB. In value order the set reads enabled, id,
         * visible, menuCategory, orderInCategory, checkableBehavior, so finding the lowest entry
         * means comparing values, not taking the first line.
         */
        public static final int MenuGroup_android_checkableBehavior = 0x00003CBE;
        public static final int MenuGroup_android_enabled = 0x00003CB9;
        public static final int MenuGroup_android_id = 0x00003CBA;
        public static final int MenuGroup_android_menuCategory = 0x00003CBC;
        public static final int MenuGroup_android_orderInCategory = 0x00003CBD;
        public static final int MenuGroup_android_visible = 0x00003CBB;
        /**
         * MenuItem set, 0x3CBF to 0x3CD5. The thirteen android_ entries take 0x3CBF to 0x3CCB and
         * the ten app-namespace entries 0x3CCC to 0x3CD5. Because the listing is alphabetical,
         * actionLayout (0x3CCC) comes first although android_icon (0x3CBF) is lowest.
         */
        public static final int MenuItem_actionLayout = 0x00003CCC;
        public static final int MenuItem_actionProviderClass = 0x00003CCD;
        public static final int MenuItem_actionViewClass = 0x00003CCE;
        public static final int MenuItem_alphabeticModifiers = 0x00003CCF;
        public static final int MenuItem_android_alphabeticShortcut = 0x00003CC8;
        public static final int MenuItem_android_checkable = 0x00003CCA;
        public static final int MenuItem_android_checked = 0x00003CC2;
        public static final int MenuItem_android_enabled = 0x00003CC0;
        public static final int MenuItem_android_icon = 0x00003CBF;
        public static final int MenuItem_android_id = 0x00003CC1;
        public static final int MenuItem_android_menuCategory = 0x00003CC4;
        public static final int MenuItem_android_numericShortcut = 0x00003CC9;
        public static final int MenuItem_android_onClick = 0x00003CCB;
        public static final int MenuItem_android_orderInCategory = 0x00003CC5;
        public static final int MenuItem_android_title = 0x00003CC6;
        public static final int MenuItem_android_titleCondensed = 0x00003CC7;
        public static final int MenuItem_android_visible = 0x00003CC3;
        public static final int MenuItem_contentDescription = 0x00003CD0;
        public static final int MenuItem_iconTint = 0x00003CD1;
        public static final int MenuItem_iconTintMode = 0x00003CD2;
        public static final int MenuItem_numericModifiers = 0x00003CD3;
        public static final int MenuItem_showAsAction = 0x00003CD4;
        public static final int MenuItem_tooltipText = 0x00003CD5;
        /**
         * MenuView set: seven android_ entries from 0x3CD6 to 0x3CDC, then preserveIconSpacing and
         * subMenuArrow at 0x3CDD and 0x3CDE.
         */
        public static final int MenuView_android_headerBackground = 0x00003CDA;
        public static final int MenuView_android_horizontalDivider = 0x00003CD8;
        public static final int MenuView_android_itemBackground = 0x00003CDB;
        public static final int MenuView_android_itemIconDisabledAlpha = 0x00003CDC;
        public static final int MenuView_android_itemTextAppearance = 0x00003CD7;
        public static final int MenuView_android_verticalDivider = 0x00003CD9;
        /**
         * windowAnimationStyle is the lowest MenuView value (0x3CD6) though it is listed last
         * among the android_ entries.
         */
        public static final int MenuView_android_windowAnimationStyle = 0x00003CD6;
        public static final int MenuView_preserveIconSpacing = 0x00003CDD;
        public static final int MenuView_subMenuArrow = 0x00003CDE;
        /**
         * MockView set, six mock_ entries from 0x3CDF to 0x3CE4.
         */
        public static final int MockView_mock_diagonalsColor = 0x00003CDF;
        public static final int MockView_mock_label = 0x00003CE0;
        public static final int MockView_mock_labelBackgroundColor = 0x00003CE1;
        public static final int MockView_mock_labelColor = 0x00003CE2;
        public static final int MockView_mock_showDiagonals = 0x00003CE3;
        public static final int MockView_mock_showLabel = 0x00003CE4;
        /**
         * MonthView set, six sp-prefixed entries from 0x3CE5 to 0x3CEA. The last value sits one
         * below Motion_animateCircleAngleTo (0x3CEB), which is listed much further down.
         */
        public static final int MonthView_spCalendarDisabledTextColor = 0x00003CE5;
        public static final int MonthView_spCalendarEnabledSelectedTextColor = 0x00003CE6;
        public static final int MonthView_spCalendarEnabledTextColor = 0x00003CE7;
        public static final int MonthView_spDayNameTextColor = 0x00003CE8;
        public static final int MonthView_spMonthNameTextColor = 0x00003CE9;
        public static final int MonthView_spSelectedDayCircleAlpha = 0x00003CEA;
        /**
         * MotionEffect (0x3CF5 to 0x3CFC) and the other Motion sets listed before Motion_ all hold
         * higher values than Motion_ (0x3CEB to 0x3CF4). The rule is the same as for
         * MaterialCheckBoxStates: the listing puts the longer name first, the numbering puts
         * Motion_ first.
         */
        public static final int MotionEffect_motionEffect_alpha = 0x00003CF5;
        public static final int MotionEffect_motionEffect_end = 0x00003CF6;
        public static final int MotionEffect_motionEffect_move = 0x00003CF7;
        public static final int MotionEffect_motionEffect_start = 0x00003CF8;
        public static final int MotionEffect_motionEffect_strict = 0x00003CF9;
        public static final int MotionEffect_motionEffect_translationX = 0x00003CFA;
        public static final int MotionEffect_motionEffect_translationY = 0x00003CFB;
        public static final int MotionEffect_motionEffect_viewTransition = 0x00003CFC;
        /**
         * MotionHelper pair, 0x3CFD and 0x3CFE, one past MotionEffect's last value.
         */
        public static final int MotionHelper_onHide = 0x00003CFD;
        public static final int MotionHelper_onShow = 0x00003CFE;
        /**
         * MotionLabel set: 25 entries from 0x3CFF to 0x3D17. Its nine android_ entries span 0x3CFF
         * to 0x3D07 in an order unrelated to their names: textSize (0x3CFF) is lowest and
         * autoSizeTextType (0x3D07) highest.
         */
        public static final int MotionLabel_android_autoSizeTextType = 0x00003D07;
        public static final int MotionLabel_android_fontFamily = 0x00003D06;
        public static final int MotionLabel_android_gravity = 0x00003D03;
        public static final int MotionLabel_android_shadowRadius = 0x00003D05;
        public static final int MotionLabel_android_text = 0x00003D04;
        public static final int MotionLabel_android_textColor = 0x00003D02;
        public static final int MotionLabel_android_textSize = 0x00003CFF;
        public static final int MotionLabel_android_textStyle = 0x00003D01;
        public static final int MotionLabel_android_typeface = 0x00003D00;
        /**
         * From borderRound (0x3D08) the app-namespace MotionLabel entries are back in step with
         * their names, ending at textureWidth, 0x3D17.
         */
        public static final int MotionLabel_borderRound = 0x00003D08;
        public static final int MotionLabel_borderRoundPercent = 0x00003D09;
        public static final int MotionLabel_scaleFromTextSize = 0x00003D0A;
        public static final int MotionLabel_textBackground = 0x00003D0B;
        public static final int MotionLabel_textBackgroundPanX = 0x00003D0C;
        public static final int MotionLabel_textBackgroundPanY = 0x00003D0D;
        public static final int MotionLabel_textBackgroundRotate = 0x00003D0E;
        public static final int MotionLabel_textBackgroundZoom = 0x00003D0F;
        public static final int MotionLabel_textOutlineColor = 0x00003D10;
        public static final int MotionLabel_textOutlineThickness = 0x00003D11;
        public static final int MotionLabel_textPanX = 0x00003D12;
        public static final int MotionLabel_textPanY = 0x00003D13;
        public static final int MotionLabel_textureBlurFactor = 0x00003D14;
        public static final int MotionLabel_textureEffect = 0x00003D15;
        public static final int MotionLabel_textureHeight = 0x00003D16;
        public static final int MotionLabel_textureWidth = 0x00003D17;
        /**
         * MotionLayout set, six entries from 0x3D18 to 0x3D1D, directly after MotionLabel.
         */
        public static final int MotionLayout_applyMotionScene = 0x00003D18;
        public static final int MotionLayout_currentState = 0x00003D19;
        public static final int MotionLayout_layoutDescription = 0x00003D1A;
        public static final int MotionLayout_motionDebug = 0x00003D1B;
        public static final int MotionLayout_motionProgress = 0x00003D1C;
        public static final int MotionLayout_showPaths = 0x00003D1D;
        /**
         * MotionScene pair, 0x3D1E and 0x3D1F.
         */
        public static final int MotionScene_defaultDuration = 0x00003D1E;
        public static final int MotionScene_layoutDuringTransition = 0x00003D1F;
        /**
         * MotionTelltales set, 0x3D20 to 0x3D22. The attr class holds telltales_tailColor as 1789,
         * a separate identifier for the same name.
         */
        public static final int MotionTelltales_telltales_tailColor = 0x00003D20;
        public static final int MotionTelltales_telltales_tailScale = 0x00003D21;
        public static final int MotionTelltales_telltales_velocityMode = 0x00003D22;
        /**
         * Motion_ set: ten entries from 0x3CEB to 0x3CF4, listed last among the Motion sets but
         * numbered first. transitionEasing (0x3CF4) sits one below MotionEffect_motionEffect_alpha
         * (0x3CF5).
         */
        public static final int Motion_animateCircleAngleTo = 0x00003CEB;
        public static final int Motion_animateRelativeTo = 0x00003CEC;
        public static final int Motion_drawPath = 0x00003CED;
        public static final int Motion_motionPathRotate = 0x00003CEE;
        public static final int Motion_motionStagger = 0x00003CEF;
        public static final int Motion_pathMotionArc = 0x00003CF0;
        public static final int Motion_quantizeMotionInterpolator = 0x00003CF1;
        public static final int Motion_quantizeMotionPhase = 0x00003CF2;
        public static final int Motion_quantizeMotionSteps = 0x00003CF3;
        public static final int Motion_transitionEasing = 0x00003CF4;
        /**
         * MultiSelectListPreference has both android_entries / android_entryValues and entries /
         * entryValues, four constants from 0x3D23 to 0x3D26 for two attribute names.
         */
        public static final int MultiSelectListPreference_android_entries = 0x00003D23;
        public static final int MultiSelectListPreference_android_entryValues = 0x00003D24;
        public static final int MultiSelectListPreference_entries = 0x00003D25;
        public static final int MultiSelectListPreference_entryValues = 0x00003D26;
        /**
         * MultiSwipeRefreshLayout (0x3D27) is listed before MultilineButtonView (0x3D28 onward)
         * because comparison is by character code: uppercase S sorts before lowercase l.
         */
        public static final int MultiSwipeRefreshLayout_foreground = 0x00003D27;
        /**
         * MultilineButtonView set, five entries from 0x3D28 to 0x3D2C. title and subTitle reuse
         * attribute names that BaseItemWizardView also has, under other values.
         */
        public static final int MultilineButtonView_layoutResId = 0x00003D28;
        public static final int MultilineButtonView_subTitle = 0x00003D29;
        public static final int MultilineButtonView_subTitleTextSize = 0x00003D2A;
        public static final int MultilineButtonView_title = 0x00003D2B;
        public static final int MultilineButtonView_titleTextSize = 0x00003D2C;
        /**
         * NavigationBarActiveIndicator: android_color (0x3D2F) is listed before android_height
         * (0x3D2D) and android_width (0x3D2E). The set's five values run 0x3D2D to 0x3D31.
         */
        public static final int NavigationBarActiveIndicator_android_color = 0x00003D2F;
        public static final int NavigationBarActiveIndicator_android_height = 0x00003D2D;
        public static final int NavigationBarActiveIndicator_android_width = 0x00003D2E;
        public static final int NavigationBarActiveIndicator_marginHorizontal = 0x00003D30;
        public static final int NavigationBarActiveIndicator_shapeAppearance = 0x00003D31;
        /**
         * NavigationBarView set, 16 entries from 0x3D32 to 0x3D41. elevation here (0x3D34) differs
         * from the elevation entries of ActionBar, AppBarLayout and NavigationView.
         */
        public static final int NavigationBarView_activeIndicatorLabelPadding = 0x00003D32;
        public static final int NavigationBarView_backgroundTint = 0x00003D33;
        public static final int NavigationBarView_elevation = 0x00003D34;
        public static final int NavigationBarView_itemActiveIndicatorStyle = 0x00003D35;
        public static final int NavigationBarView_itemBackground = 0x00003D36;
        public static final int NavigationBarView_itemIconSize = 0x00003D37;
        public static final int NavigationBarView_itemIconTint = 0x00003D38;
        public static final int NavigationBarView_itemPaddingBottom = 0x00003D39;
        public static final int NavigationBarView_itemPaddingTop = 0x00003D3A;
        public static final int NavigationBarView_itemRippleColor = 0x00003D3B;
        public static final int NavigationBarView_itemTextAppearanceActive = 0x00003D3C;
        public static final int NavigationBarView_itemTextAppearanceActiveBoldEnabled = 0x00003D3D;
        public static final int NavigationBarView_itemTextAppearanceInactive = 0x00003D3E;
        public static final int NavigationBarView_itemTextColor = 0x00003D3F;
        public static final int NavigationBarView_labelVisibilityMode = 0x00003D40;
        public static final int NavigationBarView_menu = 0x00003D41;
        /**
         * NavigationRailView set, eight entries from 0x3D42 to 0x3D49, three of them
         * padding-for-insets flags.
         */
        public static final int NavigationRailView_headerLayout = 0x00003D42;
        public static final int NavigationRailView_itemMinHeight = 0x00003D43;
        public static final int NavigationRailView_menuGravity = 0x00003D44;
        public static final int NavigationRailView_paddingBottomSystemWindowInsets = 0x00003D45;
        public static final int NavigationRailView_paddingStartSystemWindowInsets = 0x00003D46;
        public static final int NavigationRailView_paddingTopSystemWindowInsets = 0x00003D47;
        public static final int NavigationRailView_shapeAppearance = 0x00003D48;
        public static final int NavigationRailView_shapeAppearanceOverlay = 0x00003D49;
        /**
         * NavigationView set, 36 entries from 0x3D4A to 0x3D6D. android_layout_gravity is the
         * lowest value but only the third line.
         */
        public static final int NavigationView_android_background = 0x00003D4B;
        public static final int NavigationView_android_fitsSystemWindows = 0x00003D4C;
        public static final int NavigationView_android_layout_gravity = 0x00003D4A;
        public static final int NavigationView_android_maxWidth = 0x00003D4D;
        public static final int NavigationView_bottomInsetScrimEnabled = 0x00003D4E;
        public static final int NavigationView_dividerInsetEnd = 0x00003D4F;
        public static final int NavigationView_dividerInsetStart = 0x00003D50;
        public static final int NavigationView_drawerLayoutCornerSize = 0x00003D51;
        public static final int NavigationView_elevation = 0x00003D52;
        public static final int NavigationView_headerLayout = 0x00003D53;
        public static final int NavigationView_itemBackground = 0x00003D54;
        public static final int NavigationView_itemHorizontalPadding = 0x00003D55;
        public static final int NavigationView_itemIconPadding = 0x00003D56;
        public static final int NavigationView_itemIconSize = 0x00003D57;
        public static final int NavigationView_itemIconTint = 0x00003D58;
        public static final int NavigationView_itemMaxLines = 0x00003D59;
        public static final int NavigationView_itemRippleColor = 0x00003D5A;
        /**
         * The item shape entries, itemShapeAppearance to itemShapeInsetTop, take 0x3D5B to 0x3D61
         * in name order; the four insets sort Bottom, End, Start, Top.
         */
        public static final int NavigationView_itemShapeAppearance = 0x00003D5B;
        public static final int NavigationView_itemShapeAppearanceOverlay = 0x00003D5C;
        public static final int NavigationView_itemShapeFillColor = 0x00003D5D;
        public static final int NavigationView_itemShapeInsetBottom = 0x00003D5E;
        public static final int NavigationView_itemShapeInsetEnd = 0x00003D5F;
        public static final int NavigationView_itemShapeInsetStart = 0x00003D60;
        public static final int NavigationView_itemShapeInsetTop = 0x00003D61;
        public static final int NavigationView_itemTextAppearance = 0x00003D62;
        public static final int NavigationView_itemTextAppearanceActiveBoldEnabled = 0x00003D63;
        public static final int NavigationView_itemTextColor = 0x00003D64;
        public static final int NavigationView_itemVerticalPadding = 0x00003D65;
        public static final int NavigationView_menu = 0x00003D66;
        public static final int NavigationView_shapeAppearance = 0x00003D67;
        public static final int NavigationView_shapeAppearanceOverlay = 0x00003D68;
        public static final int NavigationView_subheaderColor = 0x00003D69;
        public static final int NavigationView_subheaderInsetEnd = 0x00003D6A;
        public static final int NavigationView_subheaderInsetStart = 0x00003D6B;
        public static final int NavigationView_subheaderTextAppearance = 0x00003D6C;
        public static final int NavigationView_topInsetScrimEnabled = 0x00003D6D;
        /**
         * NumberPicker set, 36 np_ entries from 0x3D6E to 0x3D91. np_max (0x3D7C) and np_min
         * (0x3D7E) are not adjacent, because np_maxFlingVelocityCoefficient (0x3D7D) sorts between
         * them.
         */
        public static final int NumberPicker_np_accessibilityDescriptionEnabled = 0x00003D6E;
        public static final int NumberPicker_np_divider = 0x00003D6F;
        public static final int NumberPicker_np_dividerColor = 0x00003D70;
        public static final int NumberPicker_np_dividerDistance = 0x00003D71;
        public static final int NumberPicker_np_dividerLength = 0x00003D72;
        public static final int NumberPicker_np_dividerThickness = 0x00003D73;
        public static final int NumberPicker_np_dividerType = 0x00003D74;
        public static final int NumberPicker_np_fadingEdgeEnabled = 0x00003D75;
        public static final int NumberPicker_np_fadingEdgeStrength = 0x00003D76;
        public static final int NumberPicker_np_formatter = 0x00003D77;
        public static final int NumberPicker_np_height = 0x00003D78;
        public static final int NumberPicker_np_hideWheelUntilFocused = 0x00003D79;
        public static final int NumberPicker_np_itemSpacing = 0x00003D7A;
        public static final int NumberPicker_np_lineSpacingMultiplier = 0x00003D7B;
        public static final int NumberPicker_np_max = 0x00003D7C;
        public static final int NumberPicker_np_maxFlingVelocityCoefficient = 0x00003D7D;
        public static final int NumberPicker_np_min = 0x00003D7E;
        public static final int NumberPicker_np_order = 0x00003D7F;
        public static final int NumberPicker_np_orientation = 0x00003D80;
        public static final int NumberPicker_np_scrollerEnabled = 0x00003D81;
        public static final int NumberPicker_np_selectedTextAlign = 0x00003D82;
        public static final int NumberPicker_np_selectedTextColor = 0x00003D83;
        public static final int NumberPicker_np_selectedTextSize = 0x00003D84;
        public static final int NumberPicker_np_selectedTextStrikeThru = 0x00003D85;
        public static final int NumberPicker_np_selectedTextUnderline = 0x00003D86;
        public static final int NumberPicker_np_selectedTypeface = 0x00003D87;
        public static final int NumberPicker_np_textAlign = 0x00003D88;
        public static final int NumberPicker_np_textColor = 0x00003D89;
        public static final int NumberPicker_np_textSize = 0x00003D8A;
        public static final int NumberPicker_np_textStrikeThru = 0x00003D8B;
        public static final int NumberPicker_np_textUnderline = 0x00003D8C;
        public static final int NumberPicker_np_typeface = 0x00003D8D;
        public static final int NumberPicker_np_value = 0x00003D8E;
        public static final int NumberPicker_np_wheelItemCount = 0x00003D8F;
        public static final int NumberPicker_np_width = 0x00003D90;
        public static final int NumberPicker_np_wrapSelectorWheel = 0x00003D91;
        /**
         * OnClick pair, 0x3D92 and 0x3D93. targetId here is unrelated to the attr class's targetId
         * (1788).
         */
        public static final int OnClick_clickAction = 0x00003D92;
        public static final int OnClick_targetId = 0x00003D93;
        /**
         * OnSwipe set: 19 entries from 0x3D94 to 0x3DA6. The five spring entries are 0x3D9F to
         * 0x3DA3.
         */
        public static final int OnSwipe_autoCompleteMode = 0x00003D94;
        public static final int OnSwipe_dragDirection = 0x00003D95;
        public static final int OnSwipe_dragScale = 0x00003D96;
        public static final int OnSwipe_dragThreshold = 0x00003D97;
        public static final int OnSwipe_limitBoundsTo = 0x00003D98;
        public static final int OnSwipe_maxAcceleration = 0x00003D99;
        public static final int OnSwipe_maxVelocity = 0x00003D9A;
        public static final int OnSwipe_moveWhenScrollAtTop = 0x00003D9B;
        public static final int OnSwipe_nestedScrollFlags = 0x00003D9C;
        public static final int OnSwipe_onTouchUp = 0x00003D9D;
        public static final int OnSwipe_rotationCenterId = 0x00003D9E;
        public static final int OnSwipe_springBoundary = 0x00003D9F;
        public static final int OnSwipe_springDamping = 0x00003DA0;
        public static final int OnSwipe_springMass = 0x00003DA1;
        public static final int OnSwipe_springStiffness = 0x00003DA2;
        public static final int OnSwipe_springStopThreshold = 0x00003DA3;
        public static final int OnSwipe_touchAnchorId = 0x00003DA4;
        public static final int OnSwipe_touchAnchorSide = 0x00003DA5;
        public static final int OnSwipe_touchRegionId = 0x00003DA6;
        /**
         * PagerTitleStripOverlay has a single entry, 0x3DA7, one below PopupWindow's first value.
         */
        public static final int PagerTitleStripOverlay_parentViewPager = 0x00003DA7;
        /**
         * PopupWindowBackgroundState (0x3DAB) is listed before PopupWindow_ (0x3DA8 to 0x3DAA)
         * although its value is higher: the longer-name-first listing again.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 0x00003DAB;
        /**
         * popupAnimationStyle (0x3DA9) is listed before popupBackground (0x3DA8); only the numbers
         * show which is lower.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 0x00003DA9;
        public static final int PopupWindow_android_popupBackground = 0x00003DA8;
        public static final int PopupWindow_overlapAnchor = 0x00003DAA;
        /**
         * PreferenceFragmentCompat (0x3DD4 to 0x3DD7) is listed before PreferenceFragment (0x3DD0
         * to 0x3DD3). Both sets have the same four attribute names; for example, android_layout is
         * 0x3DD4 in the compat set and 0x3DD0 in the other.
         */
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 0x00003DD7;
        public static final int PreferenceFragmentCompat_android_divider = 0x00003DD5;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 0x00003DD6;
        public static final int PreferenceFragmentCompat_android_layout = 0x00003DD4;
        public static final int PreferenceFragment_allowDividerAfterLastItem = 0x00003DD3;
        public static final int PreferenceFragment_android_divider = 0x00003DD1;
        public static final int PreferenceFragment_android_dividerHeight = 0x00003DD2;
        public static final int PreferenceFragment_android_layout = 0x00003DD0;
        /**
         * PreferenceGroup set, 0x3DD8 to 0x3DDA. It holds both android_orderingFromXml and
         * orderingFromXml, one per namespace.
         */
        public static final int PreferenceGroup_android_orderingFromXml = 0x00003DD8;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 0x00003DD9;
        public static final int PreferenceGroup_orderingFromXml = 0x00003DDA;
        /**
         * android_maxHeight (0x3DDC) is listed before android_maxWidth (0x3DDB), while the two
         * app-namespace entries below rise in name order, 0x3DDD then 0x3DDE.
         */
        public static final int PreferenceImageView_android_maxHeight = 0x00003DDC;
        public static final int PreferenceImageView_android_maxWidth = 0x00003DDB;
        public static final int PreferenceImageView_maxHeight = 0x00003DDD;
        public static final int PreferenceImageView_maxWidth = 0x00003DDE;
        /**
         * PreferenceTheme set, 17 entries from 0x3DDF to 0x3DEF. 0x3DEF is the highest value in
         * the uppercase-named part of this class.
         */
        public static final int PreferenceTheme_checkBoxPreferenceStyle = 0x00003DDF;
        public static final int PreferenceTheme_dialogPreferenceStyle = 0x00003DE0;
        public static final int PreferenceTheme_dropdownPreferenceStyle = 0x00003DE1;
        public static final int PreferenceTheme_editTextPreferenceStyle = 0x00003DE2;
        public static final int PreferenceTheme_preferenceCategoryStyle = 0x00003DE3;
        public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 0x00003DE4;
        public static final int PreferenceTheme_preferenceCategoryTitleTextColor = 0x00003DE5;
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 0x00003DE6;
        public static final int PreferenceTheme_preferenceFragmentListStyle = 0x00003DE7;
        public static final int PreferenceTheme_preferenceFragmentStyle = 0x00003DE8;
        public static final int PreferenceTheme_preferenceInformationStyle = 0x00003DE9;
        public static final int PreferenceTheme_preferenceScreenStyle = 0x00003DEA;
        public static final int PreferenceTheme_preferenceStyle = 0x00003DEB;
        public static final int PreferenceTheme_preferenceTheme = 0x00003DEC;
        public static final int PreferenceTheme_seekBarPreferenceStyle = 0x00003DED;
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 0x00003DEE;
        public static final int PreferenceTheme_switchPreferenceStyle = 0x00003DEF;
        /**
         * Preference_ is listed after PreferenceTheme yet holds 0x3DAC to 0x3DBD, below every
         * other Preference set and just above PopupWindowBackgroundState's 0x3DAB. Its android_
         * entries are scrambled: android_icon (0x3DAC) is lowest, while android_defaultValue is
         * 0x3DB7.
         */
        public static final int Preference_allowDividerAbove = 0x00003DBC;
        public static final int Preference_allowDividerBelow = 0x00003DBD;
        public static final int Preference_android_defaultValue = 0x00003DB7;
        public static final int Preference_android_dependency = 0x00003DB6;
        public static final int Preference_android_enabled = 0x00003DAE;
        public static final int Preference_android_fragment = 0x00003DB9;
        public static final int Preference_android_icon = 0x00003DAC;
        public static final int Preference_android_iconSpaceReserved = 0x00003DBB;
        public static final int Preference_android_key = 0x00003DB2;
        public static final int Preference_android_layout = 0x00003DAF;
        public static final int Preference_android_order = 0x00003DB4;
        public static final int Preference_android_persistent = 0x00003DAD;
        public static final int Preference_android_selectable = 0x00003DB1;
        public static final int Preference_android_shouldDisableView = 0x00003DB8;
        public static final int Preference_android_singleLineTitle = 0x00003DBA;
        /**
         * Values jump here from 0x3DEF (15855) to 0x409a (16538), and the hex digits become
         * lowercase, which Java reads the same as uppercase. Lowercase names come after all
         * uppercase ones, as in character-code order.
         */
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0x0000409a;
        public static final int com_facebook_login_view_com_facebook_login_button_radius = 0x0000409b;
        public static final int com_facebook_login_view_com_facebook_login_button_transparency = 0x0000409c;
        public static final int com_facebook_login_view_com_facebook_login_text = 0x0000409d;
        public static final int com_facebook_login_view_com_facebook_logout_text = 0x0000409e;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 0x0000409f;
        /**
         * The two profile-picture entries are 0x40a0 and 0x40a1, directly after the six login-view
         * entries (0x409a to 0x409f).
         */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 0x000040a0;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0x000040a1;
        /**
         * A single lowercase-named entry at 0x40a2, between the login-related entries and the stl_
         * set.
         */
        public static final int include_constraintSet = 0x000040a2;
        /**
         * stl_SmartTabLayout set, 29 entries from 0x40a3 to 0x40bf. Each repeats stl_ after the
         * set name: stl_SmartTabLayout_stl_underlineColor (0x40be) matches attr stl_underlineColor
         * (1720) in name only, so one cannot be computed from the other.
         */
        public static final int stl_SmartTabLayout_stl_clickable = 0x000040a3;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 0x000040a4;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 0x000040a5;
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 0x000040a6;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 0x000040a7;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 0x000040a8;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 0x000040a9;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 0x000040aa;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 0x000040ab;
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 0x000040ac;
        public static final int stl_SmartTabLayout_stl_dividerColor = 0x000040ad;
        public static final int stl_SmartTabLayout_stl_dividerColors = 0x000040ae;
        public static final int stl_SmartTabLayout_stl_dividerThickness = 0x000040af;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 0x000040b0;
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0x000040b1;
        public static final int stl_SmartTabLayout_stl_indicatorColor = 0x000040b2;
        public static final int stl_SmartTabLayout_stl_indicatorColors = 0x000040b3;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 0x000040b4;
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 0x000040b5;
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 0x000040b6;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 0x000040b7;
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 0x000040b8;
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 0x000040b9;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 0x000040ba;
        public static final int stl_SmartTabLayout_stl_overlineColor = 0x000040bb;
        public static final int stl_SmartTabLayout_stl_overlineThickness = 0x000040bc;
        public static final int stl_SmartTabLayout_stl_titleOffset = 0x000040bd;
        public static final int stl_SmartTabLayout_stl_underlineColor = 0x000040be;
        public static final int stl_SmartTabLayout_stl_underlineThickness = 0x000040bf;
        /**
         * The final ten entries span 0x40c0 to 0x40c9, grouped into camera preview, finder and
         * view sets by their second name part.
         */
        public static final int zxing_camera_preview_zxing_framing_rect_height = 0x000040c0;
        public static final int zxing_camera_preview_zxing_framing_rect_width = 0x000040c1;
        public static final int zxing_camera_preview_zxing_preview_scaling_strategy = 0x000040c2;
        public static final int zxing_camera_preview_zxing_use_texture_view = 0x000040c3;
        public static final int zxing_finder_zxing_possible_result_points = 0x000040c4;
        public static final int zxing_finder_zxing_result_view = 0x000040c5;
        public static final int zxing_finder_zxing_viewfinder_laser = 0x000040c6;
        public static final int zxing_finder_zxing_viewfinder_laser_visibility = 0x000040c7;
        public static final int zxing_finder_zxing_viewfinder_mask = 0x000040c8;
        /**
         * 0x40c9 (16585) is the highest value in this class. The next integer, 0x40CA, is taken by
         * the id class's compl_info.
         */
        public static final int zxing_view_zxing_scanner_layout = 0x000040c9;
    }

    public static final class style {
        /**
         * The Abstract entries hold 0x2e97 to 0x2ea4, the lowest style values, in name order.
         */
        public static final int AbstractLargeItemAuthorName = 0x00002e97;
        public static final int AbstractLargeItemCaption = 0x00002e98;
        public static final int AbstractLargeItemImageLabel = 0x00002e99;
        public static final int AbstractLargeItemIndication = 0x00002e9a;
        public static final int AbstractLargeItemInstructor = 0x00002e9b;
        public static final int AbstractLargeItemSubTitle = 0x00002e9c;
        public static final int AbstractLargeItemTitle = 0x00002e9d;
        public static final int AbstractMediumItemSubTitle = 0x00002e9e;
        public static final int AbstractMediumItemTitle = 0x00002e9f;
        public static final int AbstractNormalItemIndication = 0x00002ea0;
        public static final int AbstractNormalItemInstructor = 0x00002ea1;
        public static final int AbstractNormalItemSubTitle = 0x00002ea2;
        public static final int AbstractNormalItemTitle = 0x00002ea3;
        public static final int AbstractSmallItemTitle = 0x00002ea4;
        /**
         * ActionBarThemeOverlay (0x2ea7) is listed before ActionBar_SubtitleText (0x2ea5) and
         * ActionBar_TitleText (0x2ea6). As in the hex part of styleable, the longer name is listed
         * first while the underscore names get the lower values.
         */
        public static final int ActionBarThemeOverlay = 0x00002ea7;
        public static final int ActionBar_SubtitleText = 0x00002ea5;
        public static final int ActionBar_TitleText = 0x00002ea6;
        /**
         * AddItemPart through AdditionalDataTitle take 0x2ea8 to 0x2eab, resuming right after
         * ActionBarThemeOverlay.
         */
        public static final int AddItemPart = 0x00002ea8;
        public static final int AddSetPart = 0x00002ea9;
        public static final int AdditionalDataSubTitle = 0x00002eaa;
        public static final int AdditionalDataTitle = 0x00002eab;
        /**
         * These two styles share the AlertDialog_ prefix with styleable AlertDialog_ entries
         * (13869 to 13876) but sit in a different nested class, so names such as
         * AlertDialog_AppCompat and AlertDialog_showTitle never collide.
         */
        public static final int AlertDialog_AppCompat = 0x00002eac;
        public static final int AlertDialog_AppCompat_Light = 0x00002ead;
        public static final int AlternativeItemSubtitle = 0x00002eae;
        public static final int AlternativeItemTitle = 0x00002eaf;
        /**
         * Animation_ styles, nine entries from 0x2eb0 to 0x2eb8; the side-sheet Left and Right
         * variants follow their base name.
         */
        public static final int Animation_AppCompat_Dialog = 0x00002eb0;
        public static final int Animation_AppCompat_DropDownUp = 0x00002eb1;
        public static final int Animation_AppCompat_Tooltip = 0x00002eb2;
        public static final int Animation_Design_BottomSheetDialog = 0x00002eb3;
        public static final int Animation_Material3_BottomSheetDialog = 0x00002eb4;
        public static final int Animation_Material3_SideSheetDialog = 0x00002eb5;
        public static final int Animation_Material3_SideSheetDialog_Left = 0x00002eb6;
        public static final int Animation_Material3_SideSheetDialog_Right = 0x00002eb7;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 0x00002eb8;
        /**
         * App-prefixed styles, 0x2eb9 to 0x2ebe. AppTheme_DialogAnimation follows AppTheme because
         * the base name sorts first.
         */
        public static final int AppBottomSheetDialogTheme = 0x00002eb9;
        public static final int AppModalStyle = 0x00002eba;
        public static final int AppTabLayout = 0x00002ebb;
        public static final int AppTabTextAppearance = 0x00002ebc;
        public static final int AppTheme = 0x00002ebd;
        public static final int AppTheme_DialogAnimation = 0x00002ebe;
        public static final int AvailableSoonIndication = 0x00002ebf;
        /**
         * Background styles, nine entries from 0x2ec0 to 0x2ec8, each Large entry just before its
         * Normal twin.
         */
        public static final int BackgroundDiscountLargeText = 0x00002ec0;
        public static final int BackgroundDiscountNormalText = 0x00002ec1;
        public static final int BackgroundLabelLargeText = 0x00002ec2;
        public static final int BackgroundLabelNormalText = 0x00002ec3;
        public static final int BackgroundPriceLargeText = 0x00002ec4;
        public static final int BackgroundPriceNormalText = 0x00002ec5;
        public static final int BackgroundRoundRippleEffect = 0x00002ec6;
        public static final int BackgroundStateLargeText = 0x00002ec7;
        public static final int BackgroundStateNormalText = 0x00002ec8;
        /**
         * BadgeCount here (0x2ec9) is a style; styleable BadgeCount_count (14116) is an attribute
         * entry. They are unrelated numbers.
         */
        public static final int BadgeCount = 0x00002ec9;
        public static final int BadgeDate = 0x00002eca;
        public static final int BadgeDescription = 0x00002ecb;
        public static final int BadgeTitle = 0x00002ecc;
        /**
         * The Base_ family begins at 0x2ecd and runs through the Base_V7 widgets at 0x2f86.
         */
        public static final int Base_AlertDialog_AppCompat = 0x00002ecd;
        public static final int Base_AlertDialog_AppCompat_Light = 0x00002ece;
        public static final int Base_Animation_AppCompat_Dialog = 0x00002ecf;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x00002ed0;
        public static final int Base_Animation_AppCompat_Tooltip = 0x00002ed1;
        public static final int Base_CardView = 0x00002ed2;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (0x2ed4) is listed before
         * Base_DialogWindowTitle_AppCompat (0x2ed3): the longer name first, the lower value to the
         * underscore form.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00002ed4;
        public static final int Base_DialogWindowTitle_AppCompat = 0x00002ed3;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00002ed5;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00002ed6;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x00002ed7;
        /**
         * Base_TextAppearance_ styles, 53 entries from 0x2ed8 to 0x2f0c, in name order with each
         * Inverse variant right after its base.
         */
        public static final int Base_TextAppearance_AppCompat = 0x00002ed8;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x00002ed9;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x00002eda;
        public static final int Base_TextAppearance_AppCompat_Button = 0x00002edb;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x00002edc;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x00002edd;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x00002ede;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x00002edf;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x00002ee0;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x00002ee1;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x00002ee2;
        public static final int Base_TextAppearance_AppCompat_Large = 0x00002ee3;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x00002ee4;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00002ee5;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00002ee6;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x00002ee7;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x00002ee8;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x00002ee9;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x00002eea;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x00002eeb;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x00002eec;
        public static final int Base_TextAppearance_AppCompat_Small = 0x00002eed;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x00002eee;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x00002eef;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x00002ef0;
        public static final int Base_TextAppearance_AppCompat_Title = 0x00002ef1;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x00002ef2;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x00002ef3;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x00002ef4;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x00002ef5;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x00002ef6;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x00002ef7;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x00002ef8;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x00002ef9;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x00002efa;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x00002efb;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x00002efc;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x00002efd;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x00002efe;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x00002eff;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x00002f00;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x00002f01;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x00002f02;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x00002f03;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x00002f04;
        public static final int Base_TextAppearance_Material3_Search = 0x00002f05;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 0x00002f06;
        public static final int Base_TextAppearance_MaterialComponents_Button = 0x00002f07;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x00002f08;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x00002f09;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x00002f0a;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x00002f0b;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x00002f0c;
        /**
         * Base_ThemeOverlay_ (0x2f3d to 0x2f4d) is listed before Base_Theme_ (0x2f0d to 0x2f3c)
         * though its values are higher, matching the longer-name-first listing.
         */
        public static final int Base_ThemeOverlay_AppCompat = 0x00002f3d;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x00002f3e;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x00002f3f;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x00002f40;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x00002f41;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x00002f42;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x00002f43;
        public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x00002f44;
        public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x00002f45;
        public static final int Base_ThemeOverlay_Material3_Dialog = 0x00002f46;
        public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 0x00002f47;
        public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x00002f48;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x00002f49;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x00002f4a;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x00002f4b;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x00002f4c;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00002f4d;
        /**
         * Base_Theme_ styles, 48 entries from 0x2f0d to 0x2f3c. Their last value sits one below
         * Base_ThemeOverlay_AppCompat (0x2f3d), listed above.
         */
        public static final int Base_Theme_AppCompat = 0x00002f0d;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x00002f0e;
        public static final int Base_Theme_AppCompat_Dialog = 0x00002f0f;
        /**
         * DialogWhenLarge (0x2f13) is listed before Dialog_Alert (0x2f10), Dialog_FixedSize
         * (0x2f11) and Dialog_MinWidth (0x2f12).
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x00002f13;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x00002f10;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x00002f11;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x00002f12;
        public static final int Base_Theme_AppCompat_Light = 0x00002f14;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x00002f15;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x00002f16;
        /**
         * The Light variants repeat the pattern: DialogWhenLarge is 0x2f1a, listed ahead of
         * Dialog_Alert at 0x2f17.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x00002f1a;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x00002f17;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x00002f18;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x00002f19;
        public static final int Base_Theme_Material3_Dark = 0x00002f1b;
        public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x00002f1c;
        public static final int Base_Theme_Material3_Dark_Dialog = 0x00002f1d;
        /**
         * Material3_Dark_DialogWhenLarge (0x2f1f) is listed before Dialog_FixedSize (0x2f1e). The
         * MaterialComponents entries below list Dialog_ first, with DialogWhenLarge at 0x2f2f
         * after Dialog_MinWidth at 0x2f2e. The listing rule is not uniform even within one run.
         */
        public static final int Base_Theme_Material3_Dark_DialogWhenLarge = 0x00002f1f;
        public static final int Base_Theme_Material3_Dark_Dialog_FixedSize = 0x00002f1e;
        public static final int Base_Theme_Material3_Dark_SideSheetDialog = 0x00002f20;
        public static final int Base_Theme_Material3_Light = 0x00002f21;
        public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x00002f22;
        public static final int Base_Theme_Material3_Light_Dialog = 0x00002f23;
        public static final int Base_Theme_Material3_Light_DialogWhenLarge = 0x00002f25;
        public static final int Base_Theme_Material3_Light_Dialog_FixedSize = 0x00002f24;
        public static final int Base_Theme_Material3_Light_SideSheetDialog = 0x00002f26;
        public static final int Base_Theme_MaterialComponents = 0x00002f27;
        public static final int Base_Theme_MaterialComponents_Bridge = 0x00002f28;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x00002f29;
        public static final int Base_Theme_MaterialComponents_Dialog = 0x00002f2a;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x00002f2b;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x00002f2c;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x00002f2d;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x00002f2e;
        /**
         * Here listing and value agree: 0x2f2f follows Dialog_MinWidth's 0x2f2e, unlike the
         * AppCompat and Material3 DialogWhenLarge lines above.
         */
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x00002f2f;
        public static final int Base_Theme_MaterialComponents_Light = 0x00002f30;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x00002f31;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x00002f32;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00002f33;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x00002f34;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x00002f35;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x00002f36;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x00002f37;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x00002f38;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x00002f39;
        /**
         * Three SplashScreen styles, 0x2f3a to 0x2f3c. The decimal Base_v21 and Base_v27
         * SplashScreen styles (12261 to 12264) are separate entries.
         */
        public static final int Base_Theme_SplashScreen = 0x00002f3a;
        public static final int Base_Theme_SplashScreen_DayNight = 0x00002f3b;
        public static final int Base_Theme_SplashScreen_Light = 0x00002f3c;
        /**
         * Base_V14_ThemeOverlay (0x2f5f to 0x2f64) is listed before Base_V14_Theme (0x2f4e to
         * 0x2f5e), again with the higher values.
         */
        public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x00002f5f;
        public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 0x00002f60;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x00002f61;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x00002f62;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x00002f63;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00002f64;
        public static final int Base_V14_Theme_Material3_Dark = 0x00002f4e;
        public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x00002f4f;
        public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x00002f50;
        public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 0x00002f51;
        public static final int Base_V14_Theme_Material3_Light = 0x00002f52;
        public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x00002f53;
        public static final int Base_V14_Theme_Material3_Light_Dialog = 0x00002f54;
        public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 0x00002f55;
        public static final int Base_V14_Theme_MaterialComponents = 0x00002f56;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x00002f57;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x00002f58;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x00002f59;
        public static final int Base_V14_Theme_MaterialComponents_Light = 0x00002f5a;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x00002f5b;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00002f5c;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x00002f5d;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x00002f5e;
        /**
         * Base_V14_Widget takes 0x2f65, one past the last V14 ThemeOverlay value, not one past the
         * V14 Theme values just above it.
         */
        public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x00002f65;
        /**
         * Base_V21_ThemeOverlay (0x2f6e to 0x2f71) precedes Base_V21_Theme (0x2f66 to 0x2f6d) in
         * the listing but follows it in value.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x00002f6e;
        public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x00002f6f;
        public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 0x00002f70;
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x00002f71;
        public static final int Base_V21_Theme_AppCompat = 0x00002f66;
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x00002f67;
        public static final int Base_V21_Theme_AppCompat_Light = 0x00002f68;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x00002f69;
        public static final int Base_V21_Theme_MaterialComponents = 0x00002f6a;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x00002f6b;
        public static final int Base_V21_Theme_MaterialComponents_Light = 0x00002f6c;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x00002f6d;
        /**
         * V22 to V28 styles take 0x2f72 to 0x2f7e in line order, two to four entries per version.
         */
        public static final int Base_V22_Theme_AppCompat = 0x00002f72;
        public static final int Base_V22_Theme_AppCompat_Light = 0x00002f73;
        public static final int Base_V23_Theme_AppCompat = 0x00002f74;
        public static final int Base_V23_Theme_AppCompat_Light = 0x00002f75;
        public static final int Base_V24_Theme_Material3_Dark = 0x00002f76;
        public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x00002f77;
        public static final int Base_V24_Theme_Material3_Light = 0x00002f78;
        public static final int Base_V24_Theme_Material3_Light_Dialog = 0x00002f79;
        public static final int Base_V26_Theme_AppCompat = 0x00002f7a;
        public static final int Base_V26_Theme_AppCompat_Light = 0x00002f7b;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x00002f7c;
        public static final int Base_V28_Theme_AppCompat = 0x00002f7d;
        public static final int Base_V28_Theme_AppCompat_Light = 0x00002f7e;
        /**
         * In the V7 group, ThemeOverlay_AppCompat_Dialog (0x2f83) is listed before the four Theme
         * entries (0x2f7f to 0x2f82). The three widgets after it continue at 0x2f84.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x00002f83;
        public static final int Base_V7_Theme_AppCompat = 0x00002f7f;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x00002f80;
        public static final int Base_V7_Theme_AppCompat_Light = 0x00002f81;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x00002f82;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x00002f84;
        public static final int Base_V7_Widget_AppCompat_EditText = 0x00002f85;
        /**
         * 0x2f86 is 12166, exactly one below Base_Widget_AppCompat_ActionBar (12167), so the first
         * hex run and the decimal run join without a gap.
         */
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x00002f86;
        /**
         * BaseButton to BaseRecurrenceOptionCreatorFreqSpinnerStyle hold 0x2fe9 to 0x2fef (12265
         * to 12271), above every Base_Widget and Base_v entry listed after them (12167 to 12264).
         * The listing puts BaseB before Base_W; the numbering does the opposite.
         */
        public static final int BaseButton = 0x00002fe9;
        public static final int BaseButtonDialog = 0x00002fea;
        public static final int BaseButtonMultilineSubtitle = 0x00002feb;
        public static final int BaseButtonMultilineTitle = 0x00002fec;
        public static final int BasePreferenceThemeOverlay = 0x00002fed;
        public static final int BaseRecurrenceOptionCreatorEndSpinnerStyle = 0x00002fee;
        public static final int BaseRecurrenceOptionCreatorFreqSpinnerStyle = 0x00002fef;
        /**
         * The androidx StyleRes annotation tells static checks that the int refers to a style
         * resource, so passing it where another resource kind is expected gets flagged. It changes
         * neither the value nor runtime behaviour. Only the decimal entries from here to
         * ItemNewsFeedCommentFooter carry it; the hex entries above and below do not.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 12167;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 12168;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 12169;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 12170;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 12171;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton = 12172;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 12173;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 12174;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode = 12175;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView = 12176;
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 12177;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button = 12178;
        /**
         * ButtonBar (12184) is listed before Button_Borderless (12179) and the other Button_
         * variants (12179 to 12183), the longer-name-first listing.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 12184;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 12185;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless = 12179;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 12180;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 12181;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored = 12182;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Small = 12183;
        /**
         * The three CompoundButton styles are 12186 to 12188, directly after ButtonBar_AlertDialog
         * (12185).
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 12186;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 12187;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 12188;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 12189;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 12190;
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 12191;
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText = 12192;
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton = 12193;
        /**
         * Light_ActionBar styles, 12194 to 12199; each mirrors a non-Light ActionBar style, 27
         * values apart for the base (12167 versus 12194).
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar = 12194;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 12195;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 12196;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 12197;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 12198;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 12199;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 12200;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 12201;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView = 12202;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow = 12203;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView = 12204;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown = 12205;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu = 12206;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu = 12207;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 12208;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow = 12209;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar = 12210;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 12211;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar = 12212;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 12213;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small = 12214;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView = 12215;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 12216;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar = 12217;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 12218;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner = 12219;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 12220;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView = 12221;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 12222;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar = 12223;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 12224;
        /**
         * Base_Widget_Design_TabLayout (12225) is followed by Base_Widget_MTS_Spinner_Toolbar
         * (12226), then the Material3 styles from 12227.
         */
        @StyleRes
        public static final int Base_Widget_Design_TabLayout = 12225;
        @StyleRes
        public static final int Base_Widget_MTS_Spinner_Toolbar = 12226;
        /**
         * Base_Widget_Material3_ styles, 12227 to 12246, sorted by widget name.
         */
        @StyleRes
        public static final int Base_Widget_Material3_ActionBar_Solid = 12227;
        @StyleRes
        public static final int Base_Widget_Material3_ActionMode = 12228;
        @StyleRes
        public static final int Base_Widget_Material3_BottomNavigationView = 12229;
        @StyleRes
        public static final int Base_Widget_Material3_CardView = 12230;
        @StyleRes
        public static final int Base_Widget_Material3_Chip = 12231;
        @StyleRes
        public static final int Base_Widget_Material3_CollapsingToolbar = 12232;
        @StyleRes
        public static final int Base_Widget_Material3_CompoundButton_CheckBox = 12233;
        @StyleRes
        public static final int Base_Widget_Material3_CompoundButton_RadioButton = 12234;
        @StyleRes
        public static final int Base_Widget_Material3_CompoundButton_Switch = 12235;
        @StyleRes
        public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 12236;
        @StyleRes
        public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 12237;
        @StyleRes
        public static final int Base_Widget_Material3_FloatingActionButton = 12238;
        @StyleRes
        public static final int Base_Widget_Material3_FloatingActionButton_Large = 12239;
        @StyleRes
        public static final int Base_Widget_Material3_FloatingActionButton_Small = 12240;
        @StyleRes
        public static final int Base_Widget_Material3_Light_ActionBar_Solid = 12241;
        @StyleRes
        public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 12242;
        @StyleRes
        public static final int Base_Widget_Material3_Snackbar = 12243;
        @StyleRes
        public static final int Base_Widget_Material3_TabLayout = 12244;
        @StyleRes
        public static final int Base_Widget_Material3_TabLayout_OnSurface = 12245;
        @StyleRes
        public static final int Base_Widget_Material3_TabLayout_Secondary = 12246;
        /**
         * Base_Widget_MaterialComponents_ styles, 12247 to 12260; 12260 is the last Base_Widget
         * value.
         */
        @StyleRes
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 12247;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 12248;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Chip = 12249;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 12250;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 12251;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu = 12252;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 12253;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 12254;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 12255;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Slider = 12256;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Snackbar = 12257;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 12258;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 12259;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextView = 12260;
        /**
         * Base_v21 and Base_v27 (12261 to 12264) use a lowercase v and so come after Base_Widget.
         * The uppercase Base_V14 to Base_V7 entries sit before it, so the same kind of version
         * prefix lands in two places depending on case.
         */
        @StyleRes
        public static final int Base_v21_Theme_SplashScreen = 12261;
        @StyleRes
        public static final int Base_v21_Theme_SplashScreen_Light = 12262;
        @StyleRes
        public static final int Base_v27_Theme_SplashScreen = 12263;
        /**
         * 12264 is followed numerically by BaseButton's 0x2fe9 (12265), listed about a hundred
         * lines up.
         */
        @StyleRes
        public static final int Base_v27_Theme_SplashScreen_Light = 12264;
        /**
         * BlueBaseButton (12272) is one past BaseRecurrenceOptionCreatorFreqSpinnerStyle's 0x2fef
         * (12271), so the decimal numbering resumes where that hex group ends.
         */
        @StyleRes
        public static final int BlueBaseButton = 12272;
        /**
         * Bottom-prefixed styles, 12273 to 12279, in name order.
         */
        @StyleRes
        public static final int BottomBarButtonSubTitle = 12273;
        @StyleRes
        public static final int BottomBarButtonTitle = 12274;
        @StyleRes
        public static final int BottomBarSticker = 12275;
        @StyleRes
        public static final int BottomNavigationViewActive = 12276;
        @StyleRes
        public static final int BottomNavigationViewInactive = 12277;
        @StyleRes
        public static final int BottomSheetFilterTagGroup = 12278;
        @StyleRes
        public static final int BottomSheetFilterTitle = 12279;
        /**
         * Browse styles, 12280 to 12284; BrowseAuthorsCount and BrowseAuthorsCountText are
         * adjacent because one name extends the other.
         */
        @StyleRes
        public static final int BrowseAuthorsCount = 12280;
        @StyleRes
        public static final int BrowseAuthorsCountText = 12281;
        @StyleRes
        public static final int BrowseAuthorsInfo = 12282;
        @StyleRes
        public static final int BrowseButtonMultiline = 12283;
        @StyleRes
        public static final int BrowseHomeButtonTitle = 12284;
        /**
         * Button-prefixed styles, 12285 to 12292. ButtonLayoutStyle (12288) sits between the
         * filter and multiline entries by name.
         */
        @StyleRes
        public static final int ButtonBodyDataCategoryTitle = 12285;
        @StyleRes
        public static final int ButtonExplorerTitle = 12286;
        @StyleRes
        public static final int ButtonFilterMusclesGroupTitle = 12287;
        @StyleRes
        public static final int ButtonLayoutStyle = 12288;
        @StyleRes
        public static final int ButtonMultilineBrowseTitle = 12289;
        @StyleRes
        public static final int ButtonMultilineStatsTitle = 12290;
        @StyleRes
        public static final int ButtonPlusHomeTitle = 12291;
        @StyleRes
        public static final int ButtonTweeterList = 12292;
        /**
         * Calendar styles, 12293 to 12297, in name order.
         */
        @StyleRes
        public static final int CalendarDay = 12293;
        @StyleRes
        public static final int CalendarDayInfo = 12294;
        @StyleRes
        public static final int CalendarDayMoreData = 12295;
        @StyleRes
        public static final int CalendarProgramWeek = 12296;
        @StyleRes
        public static final int CalendarTrainingDayInfo = 12297;
        /**
         * CardView (12298) is followed by CardView_Dark and CardView_Light (12299, 12300): the
         * base name comes first, then its suffixed variants.
         */
        @StyleRes
        public static final int CardView = 12298;
        @StyleRes
        public static final int CardView_Dark = 12299;
        @StyleRes
        public static final int CardView_Light = 12300;
        /**
         * CartDiscountCodeTag and its Text variant are 12301 and 12302.
         */
        @StyleRes
        public static final int CartDiscountCodeTag = 12301;
        @StyleRes
        public static final int CartDiscountCodeTagText = 12302;
        @StyleRes
        public static final int CharacteristicExerciseValue = 12303;
        /**
         * Chart styles, 12304 to 12307, listed and numbered in name order.
         */
        @StyleRes
        public static final int ChartFilterItem = 12304;
        @StyleRes
        public static final int ChartLegend = 12305;
        @StyleRes
        public static final int ChartMarkerSubTitle = 12306;
        @StyleRes
        public static final int ChartMarkerTitle = 12307;
        /**
         * ClosableFilterTag and its Text variant are 12308 and 12309.
         */
        @StyleRes
        public static final int ClosableFilterTag = 12308;
        @StyleRes
        public static final int ClosableFilterTagText = 12309;
        /**
         * ClubDiscovery styles, 12310 to 12313.
         */
        @StyleRes
        public static final int ClubDiscoveryIndication = 12310;
        @StyleRes
        public static final int ClubDiscoverySignupDateEditText = 12311;
        @StyleRes
        public static final int ClubDiscoverySignupScheduleEditText = 12312;
        @StyleRes
        public static final int ClubDiscoveryValidation = 12313;
        /**
         * CodeReader styles, 12314 and 12315.
         */
        @StyleRes
        public static final int CodeReaderInfo = 12314;
        @StyleRes
        public static final int CodeReaderInput = 12315;
        @StyleRes
        public static final int CountdownLarge = 12316;
        @StyleRes
        public static final int CropTextIndication = 12317;
        @StyleRes
        public static final int CursorColor = 12318;
        /**
         * DarkActionBarPopupThemeOverlay (12321) is listed before DarkActionBar_SubtitleText
         * (12319) and DarkActionBar_TitleText (12320). The underscore names take the lower values.
         */
        @StyleRes
        public static final int DarkActionBarPopupThemeOverlay = 12321;
        @StyleRes
        public static final int DarkActionBarThemeOverlay = 12322;
        @StyleRes
        public static final int DarkActionBarThemeOverlay_SpinExam = 12323;
        @StyleRes
        public static final int DarkActionBar_SubtitleText = 12319;
        @StyleRes
        public static final int DarkActionBar_TitleText = 12320;
        /**
         * DateIndication through DayRecurrence take 12324 to 12330, after the DarkActionBar
         * group's highest value, 12323.
         */
        @StyleRes
        public static final int DateIndication = 12324;
        @StyleRes
        public static final int DatePickerDay = 12325;
        @StyleRes
        public static final int DateTimeButtonBarButtonStyleBase = 12326;
        @StyleRes
        public static final int DateTimePickerButtonLayoutStyle = 12327;
        @StyleRes
        public static final int DateTimePickerDefault = 12328;
        @StyleRes
        public static final int DayPickerViewStyle = 12329;
        @StyleRes
        public static final int DayRecurrence = 12330;
        @StyleRes
        public static final int DetailFoodPrimary = 12331;
        @StyleRes
        public static final int DetailFoodSecondary = 12332;
        /**
         * Dialog-prefixed styles, 21 entries from 12333 to 12353. DialogWeight styles end the
         * group at 12349 to 12353.
         */
        @StyleRes
        public static final int DialogAnimation = 12333;
        @StyleRes
        public static final int DialogBottomSheetSubTitle = 12334;
        @StyleRes
        public static final int DialogBottomSheetTitle = 12335;
        @StyleRes
        public static final int DialogButton = 12336;
        @StyleRes
        public static final int DialogButtonAction = 12337;
        @StyleRes
        public static final int DialogButtonAdditional = 12338;
        @StyleRes
        public static final int DialogCheckbox = 12339;
        @StyleRes
        public static final int DialogContent = 12340;
        @StyleRes
        public static final int DialogEditText = 12341;
        @StyleRes
        public static final int DialogEditValue = 12342;
        @StyleRes
        public static final int DialogIndication = 12343;
        @StyleRes
        public static final int DialogInfo = 12344;
        @StyleRes
        public static final int DialogNumberInfo = 12345;
        @StyleRes
        public static final int DialogScale = 12346;
        @StyleRes
        public static final int DialogTitle = 12347;
        @StyleRes
        public static final int DialogTitleAction = 12348;
        @StyleRes
        public static final int DialogWeightColumnHeader = 12349;
        @StyleRes
        public static final int DialogWeightRecordValue = 12350;
        @StyleRes
        public static final int DialogWeightRecordValueDate = 12351;
        @StyleRes
        public static final int DialogWeightSuggestionValue = 12352;
        @StyleRes
        public static final int DialogWeightSuggestionValueDate = 12353;
        /**
         * DiaryDay styles, 12354 to 12358.
         */
        @StyleRes
        public static final int DiaryDayDietInfo = 12354;
        @StyleRes
        public static final int DiaryDayMealSubtitleEnergyConsumedBurned = 12355;
        @StyleRes
        public static final int DiaryDayMealTitleEnergyConsumedBurned = 12356;
        @StyleRes
        public static final int DiaryDayWheelSubtitle = 12357;
        @StyleRes
        public static final int DiaryDayWheelTitle = 12358;
        /**
         * EditTextValueString and its WithoutLine variant are 12359 and 12360.
         */
        @StyleRes
        public static final int EditTextValueString = 12359;
        @StyleRes
        public static final int EditTextValueStringWithoutLine = 12360;
        /**
         * The three EmailActivation styles, 12361 to 12363, sort Blue, plain, Grey by name.
         */
        @StyleRes
        public static final int EmailActivationBlueButton = 12361;
        @StyleRes
        public static final int EmailActivationButton = 12362;
        @StyleRes
        public static final int EmailActivationGreyButton = 12363;
        /**
         * EndSpinner styles, 12364 and 12365; the matching FreqSpinnerItemStyle is 12422, far away
         * by name.
         */
        @StyleRes
        public static final int EndSpinnerDropDownItemStyle = 12364;
        @StyleRes
        public static final int EndSpinnerItemStyle = 12365;
        @StyleRes
        public static final int EquipmentTags = 12366;
        @StyleRes
        public static final int ExerciseMusclesImpacted = 12367;
        @StyleRes
        public static final int ExercisePhotoStepDescription = 12368;
        @StyleRes
        public static final int ExercisePhotoStepTitle = 12369;
        @StyleRes
        public static final int FacebookButton = 12370;
        /**
         * FeaturedClub styles take 12371 to 12375; the FeaturedLarge pair and FeaturedLink follow
         * at 12376 to 12378.
         */
        @StyleRes
        public static final int FeaturedClubInfo = 12371;
        @StyleRes
        public static final int FeaturedClubLocation = 12372;
        @StyleRes
        public static final int FeaturedClubSponsorshipSubTitle = 12373;
        @StyleRes
        public static final int FeaturedClubSponsorshipTitle = 12374;
        @StyleRes
        public static final int FeaturedClubTitle = 12375;
        @StyleRes
        public static final int FeaturedLargeSubTitle = 12376;
        @StyleRes
        public static final int FeaturedLargeTitle = 12377;
        @StyleRes
        public static final int FeaturedLink = 12378;
        /**
         * Filter styles, 12379 to 12386.
         */
        @StyleRes
        public static final int FilterEntryTitle = 12379;
        @StyleRes
        public static final int FilterMusclesAction = 12380;
        @StyleRes
        public static final int FilterMusclesSubTitle = 12381;
        @StyleRes
        public static final int FilterSectionTitle = 12382;
        @StyleRes
        public static final int FilterSubTitle = 12383;
        @StyleRes
        public static final int FilterTag = 12384;
        @StyleRes
        public static final int FilterTagText = 12385;
        @StyleRes
        public static final int FilterTitle = 12386;
        /**
         * FlatCard styles, twelve entries from 12387 to 12398.
         */
        @StyleRes
        public static final int FlatCardClubContentText = 12387;
        @StyleRes
        public static final int FlatCardContentSeeAll = 12388;
        @StyleRes
        public static final int FlatCardContentText = 12389;
        @StyleRes
        public static final int FlatCardDate = 12390;
        @StyleRes
        public static final int FlatCardHint = 12391;
        @StyleRes
        public static final int FlatCardItemClubContactText = 12392;
        @StyleRes
        public static final int FlatCardItemUserBadgeName = 12393;
        @StyleRes
        public static final int FlatCardItemUserBenchmarkScale = 12394;
        @StyleRes
        public static final int FlatCardItemUserBenchmarkTitle = 12395;
        @StyleRes
        public static final int FlatCardItemUserBenchmarkValue = 12396;
        @StyleRes
        public static final int FlatCardItemUserTeamName = 12397;
        @StyleRes
        public static final int FlatCardTitle = 12398;
        /**
         * Floating styles, 12399 to 12401.
         */
        @StyleRes
        public static final int FloatingButton = 12399;
        @StyleRes
        public static final int FloatingMenuLabel = 12400;
        @StyleRes
        public static final int FloatingTextLabel = 12401;
        /**
         * Food styles, 12402 to 12405; ForegroundRoundRippleEffect (12406) separates them from the
         * Form group.
         */
        @StyleRes
        public static final int FoodEnergySubTitle = 12402;
        @StyleRes
        public static final int FoodEnergyTitle = 12403;
        @StyleRes
        public static final int FoodNutrientSubTitle = 12404;
        @StyleRes
        public static final int FoodNutrientTitle = 12405;
        @StyleRes
        public static final int ForegroundRoundRippleEffect = 12406;
        /**
         * Form styles, 14 entries from 12407 to 12420.
         */
        @StyleRes
        public static final int FormButton = 12407;
        @StyleRes
        public static final int FormDescription = 12408;
        @StyleRes
        public static final int FormIconText = 12409;
        @StyleRes
        public static final int FormImagesLabel = 12410;
        @StyleRes
        public static final int FormInformation = 12411;
        @StyleRes
        public static final int FormLiveIndication = 12412;
        @StyleRes
        public static final int FormName = 12413;
        @StyleRes
        public static final int FormNumber = 12414;
        @StyleRes
        public static final int FormScheduleIndication = 12415;
        @StyleRes
        public static final int FormSubtitle = 12416;
        @StyleRes
        public static final int FormTag = 12417;
        @StyleRes
        public static final int FormTagText = 12418;
        @StyleRes
        public static final int FormText = 12419;
        @StyleRes
        public static final int FormTitle = 12420;
        /**
         * FrameworkRoot_Theme (12421) sorts after FormTitle because r follows o.
         */
        @StyleRes
        public static final int FrameworkRoot_Theme = 12421;
        @StyleRes
        public static final int FreqSpinnerItemStyle = 12422;
        /**
         * Gauge styles, 12423 to 12426; the base GaugeSubTitle precedes its Left and Right
         * variants.
         */
        @StyleRes
        public static final int GaugeSubTitle = 12423;
        @StyleRes
        public static final int GaugeSubTitleLeft = 12424;
        @StyleRes
        public static final int GaugeSubTitleRight = 12425;
        @StyleRes
        public static final int GaugeTitle = 12426;
        /**
         * Generic styles, 32 entries from 12427 to 12458.
         */
        @StyleRes
        public static final int GenericBookingDefaultMessage = 12427;
        @StyleRes
        public static final int GenericBookingTitle = 12428;
        @StyleRes
        public static final int GenericCallToActionTitle = 12429;
        @StyleRes
        public static final int GenericCodeAttachmentTitle = 12430;
        @StyleRes
        public static final int GenericConnectorButton = 12431;
        @StyleRes
        public static final int GenericConnectorName = 12432;
        @StyleRes
        public static final int GenericContactOption = 12433;
        @StyleRes
        public static final int GenericExternalProductCaption = 12434;
        @StyleRes
        public static final int GenericExternalProductFormat = 12435;
        @StyleRes
        public static final int GenericExternalProductTitle = 12436;
        @StyleRes
        public static final int GenericFilterSubTitle = 12437;
        @StyleRes
        public static final int GenericFilterTitle = 12438;
        @StyleRes
        public static final int GenericFreeTrainingTitle = 12439;
        @StyleRes
        public static final int GenericIdentificationCaption = 12440;
        @StyleRes
        public static final int GenericIdentificationTitle = 12441;
        @StyleRes
        public static final int GenericMeasurementsTitle = 12442;
        @StyleRes
        public static final int GenericPictoTitle = 12443;
        @StyleRes
        public static final int GenericRequestContentTitle = 12444;
        @StyleRes
        public static final int GenericShopCategory = 12445;
        @StyleRes
        public static final int GenericShopItemActivities = 12446;
        @StyleRes
        public static final int GenericShopItemCaption = 12447;
        @StyleRes
        public static final int GenericShopItemName = 12448;
        @StyleRes
        public static final int GenericShopItemPaymentType = 12449;
        @StyleRes
        public static final int GenericShopItemPricing = 12450;
        @StyleRes
        public static final int GenericShopItemQuantity = 12451;
        @StyleRes
        public static final int GenericTipsButton = 12452;
        @StyleRes
        public static final int GenericTipsCaption = 12453;
        @StyleRes
        public static final int GenericUserDataInfo = 12454;
        @StyleRes
        public static final int GenericUserDataTitle = 12455;
        @StyleRes
        public static final int GenericUserDataValue = 12456;
        @StyleRes
        public static final int GenericUserDataVersus = 12457;
        @StyleRes
        public static final int GenericWhiteLabelTitle = 12458;
        /**
         * Header styles, 12459 to 12466.
         */
        @StyleRes
        public static final int HeaderAvatarSubTitle = 12459;
        @StyleRes
        public static final int HeaderAvatarTitle = 12460;
        @StyleRes
        public static final int HeaderItemListTitle = 12461;
        @StyleRes
        public static final int HeaderListFilterButtonTitle = 12462;
        @StyleRes
        public static final int HeaderListFilterDefaultText = 12463;
        @StyleRes
        public static final int HeaderListInstagramFilterTitle = 12464;
        @StyleRes
        public static final int HeaderListMentionTitle = 12465;
        @StyleRes
        public static final int HeaderSectionTitle = 12466;
        @StyleRes
        public static final int HintTextAppearance = 12467;
        /**
         * HistoricScore styles, 12468 and 12469.
         */
        @StyleRes
        public static final int HistoricScoreDate = 12468;
        @StyleRes
        public static final int HistoricScoreValue = 12469;
        /**
         * Item-prefixed styles run from 12470 to the end of the decimal part at 12553.
         */
        @StyleRes
        public static final int ItemBadgeSubtitle = 12470;
        @StyleRes
        public static final int ItemBadgeTitle = 12471;
        @StyleRes
        public static final int ItemBandName = 12472;
        @StyleRes
        public static final int ItemBookingDate = 12473;
        @StyleRes
        public static final int ItemBookingDiarySubTitle = 12474;
        @StyleRes
        public static final int ItemBookingDiaryTitle = 12475;
        @StyleRes
        public static final int ItemBookingDiscount = 12476;
        @StyleRes
        public static final int ItemBookingDuration = 12477;
        @StyleRes
        public static final int ItemBookingParticipants = 12478;
        @StyleRes
        public static final int ItemBookingPrice = 12479;
        /**
         * The three StartAt styles, AmPm, Hours and Minutes, are 12480 to 12482; they sort
         * alphabetically, not in clock order.
         */
        @StyleRes
        public static final int ItemBookingStartAtAmPm = 12480;
        @StyleRes
        public static final int ItemBookingStartAtHours = 12481;
        @StyleRes
        public static final int ItemBookingStartAtMinutes = 12482;
        @StyleRes
        public static final int ItemBookingState = 12483;
        /**
         * ItemBookingTime (12484) and ItemBookingTime24h (12485): the suffixed name follows its
         * base.
         */
        @StyleRes
        public static final int ItemBookingTime = 12484;
        @StyleRes
        public static final int ItemBookingTime24h = 12485;
        @StyleRes
        public static final int ItemBookingTitle = 12486;
        @StyleRes
        public static final int ItemClubDistance = 12487;
        @StyleRes
        public static final int ItemDashboardBookingClubName = 12488;
        @StyleRes
        public static final int ItemDashboardBookingDuration = 12489;
        @StyleRes
        public static final int ItemDashboardBookingStartAtAmPm = 12490;
        @StyleRes
        public static final int ItemDashboardBookingStartAtHours = 12491;
        @StyleRes
        public static final int ItemDashboardBookingStartAtMinutes = 12492;
        @StyleRes
        public static final int ItemDashboardBookingState = 12493;
        /**
         * ItemEmoji styles, 12494 to 12499.
         */
        @StyleRes
        public static final int ItemEmojiIcon = 12494;
        @StyleRes
        public static final int ItemEmojiIconFooter = 12495;
        @StyleRes
        public static final int ItemEmojiIconList = 12496;
        @StyleRes
        public static final int ItemEmojiText = 12497;
        @StyleRes
        public static final int ItemEmojiTextLast = 12498;
        @StyleRes
        public static final int ItemEmojiTextList = 12499;
        /**
         * ItemExercise styles, 18 entries from 12500 to 12517.
         */
        @StyleRes
        public static final int ItemExerciseMuscles = 12500;
        @StyleRes
        public static final int ItemExerciseName = 12501;
        @StyleRes
        public static final int ItemExerciseNewRecord = 12502;
        @StyleRes
        public static final int ItemExerciseNotes = 12503;
        @StyleRes
        public static final int ItemExerciseNotesData = 12504;
        @StyleRes
        public static final int ItemExerciseNotesSubtitle = 12505;
        @StyleRes
        public static final int ItemExerciseNum = 12506;
        @StyleRes
        public static final int ItemExerciseRequirements = 12507;
        @StyleRes
        public static final int ItemExerciseRestTime = 12508;
        @StyleRes
        public static final int ItemExerciseRestTimeSkip = 12509;
        @StyleRes
        public static final int ItemExerciseSuggestion = 12510;
        @StyleRes
        public static final int ItemExerciseSuggestionIndication = 12511;
        @StyleRes
        public static final int ItemExerciseTags = 12512;
        @StyleRes
        public static final int ItemExerciseToSet = 12513;
        @StyleRes
        public static final int ItemExerciseToSetBandName = 12514;
        @StyleRes
        public static final int ItemExerciseToSetBandScale = 12515;
        @StyleRes
        public static final int ItemExerciseToSetInfo = 12516;
        @StyleRes
        public static final int ItemExerciseToSetScale = 12517;
        @StyleRes
        public static final int ItemFileInfo = 12518;
        @StyleRes
        public static final int ItemFileName = 12519;
        @StyleRes
        public static final int ItemFoodDetails = 12520;
        @StyleRes
        public static final int ItemFoodName = 12521;
        @StyleRes
        public static final int ItemFoodSpinnerToSet = 12522;
        @StyleRes
        public static final int ItemFoodTitleDetails = 12523;
        @StyleRes
        public static final int ItemFoodValueToSet = 12524;
        @StyleRes
        public static final int ItemGenericContentButtonBarSubTitle = 12525;
        @StyleRes
        public static final int ItemGenericContentButtonBarTitle = 12526;
        @StyleRes
        public static final int ItemHashtagTitle = 12527;
        @StyleRes
        public static final int ItemHistoricSection = 12528;
        @StyleRes
        public static final int ItemListBigIndication = 12529;
        @StyleRes
        public static final int ItemListFooter = 12530;
        @StyleRes
        public static final int ItemListNameAccent = 12531;
        /**
         * ItemListRanking styles, 12532 to 12536.
         */
        @StyleRes
        public static final int ItemListRankingNumber = 12532;
        @StyleRes
        public static final int ItemListRankingScore = 12533;
        @StyleRes
        public static final int ItemListRankingSubTitle = 12534;
        @StyleRes
        public static final int ItemListRankingTitle = 12535;
        @StyleRes
        public static final int ItemListRankingVideo = 12536;
        @StyleRes
        public static final int ItemListSubTitle = 12537;
        @StyleRes
        public static final int ItemListTimetag = 12538;
        @StyleRes
        public static final int ItemListTitle = 12539;
        @StyleRes
        public static final int ItemMealFoodDesc = 12540;
        @StyleRes
        public static final int ItemMealFoodName = 12541;
        @StyleRes
        public static final int ItemMealName = 12542;
        @StyleRes
        public static final int ItemMenuTextAppearance = 12543;
        /**
         * ItemNewsFeed styles, 12544 to 12553.
         */
        @StyleRes
        public static final int ItemNewsFeedAdsHeader = 12544;
        @StyleRes
        public static final int ItemNewsFeedAdsSeeAll = 12545;
        @StyleRes
        public static final int ItemNewsFeedAdsSubTitle = 12546;
        @StyleRes
        public static final int ItemNewsFeedAdsTitle = 12547;
        @StyleRes
        public static final int ItemNewsFeedBadgeDescription = 12548;
        @StyleRes
        public static final int ItemNewsFeedBadgeTitle = 12549;
        @StyleRes
        public static final int ItemNewsFeedCardRating = 12550;
        @StyleRes
        public static final int ItemNewsFeedCardSubTitle = 12551;
        @StyleRes
        public static final int ItemNewsFeedCardTitle = 12552;
        /**
         * 12553 is the last decimal and last annotated style value.
         */
        @StyleRes
        public static final int ItemNewsFeedCommentFooter = 12553;
        /**
         * From here the literals are hex again, written with no spaces around the equals sign, and
         * carry no StyleRes. The value steps from 12553 to 0x35e4 (13796), a rise of 1243.
         */
        public static final int WizardHeaderTitle=0x000035e4;
        public static final int WizardItemInfoView=0x000035e5;
        public static final int WizardItemInputScale=0x000035e6;
        public static final int WizardItemInputValue=0x000035e7;
        public static final int WizardItemNoteView=0x000035e8;
        public static final int WizardItemPlanTitle=0x000035e9;
        public static final int WizardItemTitleHighLightView=0x000035ea;
        public static final int WizardItemTitleView=0x000035eb;
        /**
         * WodTimerEditor styles, 0x35ec and 0x35ed.
         */
        public static final int WodTimerEditorSubTitle=0x000035ec;
        public static final int WodTimerEditorTitle=0x000035ed;
        /**
         * Workout styles, 0x35ee to 0x35f4; WorkoutTitle comes last because T follows S.
         */
        public static final int WorkoutSubTitle=0x000035ee;
        public static final int WorkoutTemplateDescription=0x000035ef;
        public static final int WorkoutTemplateDescriptionList=0x000035f0;
        public static final int WorkoutTemplateSubTitle=0x000035f1;
        public static final int WorkoutTemplateTitle=0x000035f2;
        public static final int WorkoutTemplateTitleList=0x000035f3;
        public static final int WorkoutTitle=0x000035f4;
        public static final int YearPickerViewStyle=0x000035f5;
        public static final int YoutubeDialogTitle=0x000035f6;
        /**
         * Lowercase-named styles start at 0x35f7, after every uppercase name, as character-code
         * order puts lowercase last.
         */
        public static final int com_facebook_activity_theme=0x000035f7;
        public static final int com_facebook_auth_dialog=0x000035f8;
        public static final int com_facebook_auth_dialog_instructions_textview=0x000035f9;
        public static final int com_facebook_button=0x000035fa;
        public static final int com_facebook_button_like=0x000035fb;
        public static final int com_facebook_button_send=0x000035fc;
        public static final int com_facebook_button_share=0x000035fd;
        public static final int com_facebook_loginview_default_style=0x000035fe;
        /**
         * tooltip_bubble_text is 0x35ff, directly before the last style value.
         */
        public static final int tooltip_bubble_text=0x000035ff;
        /**
         * 0x3600 is 13824, exactly one below the first styleable value (13825), so style and
         * styleable share no values.
         */
        public static final int zxing_CaptureTheme=0x00003600;
    }

    /**
     * String resource identifiers, all hex, from 0x238a (9098) to 0x2537 (9527). Each int is a
     * lookup key, not text, so comparing two constants says nothing about their strings.
     */
    public static final class string {
        /**
         * The six uppercase names come first because uppercase sorts before lowercase; they take
         * 0x238a to 0x238f. Like every entry here, each is an identifier whose string lives in the
         * resources, not in this class.
         */
        public static final int BELDETRO_APP_ID=0x0000238a;
        public static final int BELDETRO_AUTH_KEY=0x0000238b;
        public static final int BELDETRO_REGION=0x0000238c;
        public static final int GFIT_MODE_PASSWORD=0x0000238d;
        public static final int GOOGLE_ANDROID_KEY=0x0000238e;
        public static final int SCANDIT_KEY=0x0000238f;
        /**
         * abbr_left and abbr_right are 0x2390 and 0x2391, one past the last uppercase entry.
         */
        public static final int abbr_left=0x00002390;
        public static final int abbr_right=0x00002391;
        /**
         * abc_ strings, 0x2392 to 0x23ac, in name order.
         */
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
        /**
         * accept (0x23ad) begins the plain lowercase words after the abc_ group.
         */
        public static final int accept=0x000023ad;
        public static final int access_to=0x000023ae;
        /**
         * account_deletion_ strings, five entries from 0x23af to 0x23b3.
         */
        public static final int account_deletion_dietetic=0x000023af;
        public static final int account_deletion_dont_like=0x000023b0;
        public static final int account_deletion_other=0x000023b1;
        public static final int account_deletion_too_much_complicated=0x000023b2;
        public static final int account_deletion_training=0x000023b3;
        public static final int acessibility_recurrence_choose_end_date_description=0x000023b4;
        public static final int actions=0x000023b5;
        public static final int active_subscription=0x000023b6;
        /**
         * activities and activity are 0x23b7 and 0x23b8. The id class also has activities (5765)
         * and activity (5767); the kinds must not be mixed.
         */
        public static final int activities=0x000023b7;
        public static final int activity=0x000023b8;
        public static final int activity_added=0x000023b9;
        public static final int activity_duration_error=0x000023ba;
        public static final int activity_finalized=0x000023bb;
        public static final int activity_finish_confirmation=0x000023bc;
        public static final int activity_notes_hint=0x000023bd;
        public static final int activity_types=0x000023be;
        public static final int activity_types_title=0x000023bf;
        /**
         * add is 0x23c0 here and 5773 in the id class.
         */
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
        /**
         * The five add_favorite_*_failed strings are 0x23cc to 0x23d0.
         */
        public static final int add_favorite_exercise_failed=0x000023cc;
        public static final int add_favorite_food_failed=0x000023cd;
        public static final int add_favorite_recipe_failed=0x000023ce;
        public static final int add_favorite_training_failed=0x000023cf;
        public static final int add_favorite_workout_failed=0x000023d0;
        public static final int add_food_into_diary_failed=0x000023d1;
        public static final int add_food_into_diary_success=0x000023d2;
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
        /**
         * all (0x2408) also exists in the id class as 5820.
         */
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
        /**
         * app_name (0x2415) and application_name (0x2418) are separate strings three values apart.
         */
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
        /**
         * badge strings, 0x2423 to 0x2427.
         */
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
        /**
         * book and the booking strings run from 0x2448 to 0x2466.
         */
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
        /**
         * born_female and born_male are adjacent at 0x2467 and 0x2468.
         */
        public static final int born_female=0x00002467;
        public static final int born_male=0x00002468;
        public static final int bottom_sheet_behavior=0x00002469;
        /**
         * bottomsheet_ strings, 0x246a to 0x246e.
         */
        public static final int bottomsheet_action_collapse=0x0000246a;
        public static final int bottomsheet_action_expand=0x0000246b;
        public static final int bottomsheet_action_expand_halfway=0x0000246c;
        public static final int bottomsheet_drag_handle_clicked=0x0000246d;
        public static final int bottomsheet_drag_handle_content_description=0x0000246e;
        public static final int brand_hiding=0x0000246f;
        public static final int brand_inappropriate=0x00002470;
        public static final int brand_no_relevant=0x00002471;
        public static final int brand_too_many_times=0x00002472;
        /**
         * browse_ strings, from 0x2473 to browse_workouts at 0x24af.
         */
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
        /**
         * calendar is 0x24bc here and 5991 in the id class.
         */
        public static final int calendar=0x000024bc;
        public static final int call=0x000024bd;
        public static final int call_ended=0x000024be;
        public static final int call_initiate_error=0x000024bf;
        /**
         * call_notification_ strings, 0x24c0 to 0x24c6.
         */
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
        /**
         * cancel (0x24cc) is followed by cancel_subscribe (0x24cd): the base name sorts before its
         * extension.
         */
        public static final int cancel=0x000024cc;
        public static final int cancel_subscribe=0x000024cd;
        public static final int cannot_remove_member=0x000024ce;
        public static final int carbohydrates=0x000024cf;
        public static final int carbohydrates_definition=0x000024d0;
        public static final int carbs_must_be_set=0x000024d1;
        public static final int cardio=0x000024d2;
        public static final int cardio_exercise_type=0x000024d3;
        /**
         * cart strings, 0x24d4 to 0x24da.
         */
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
         * character_counter_ strings, 0x24e4 to 0x24e6.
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
        /**
         * club strings run from 0x24f4 to club_schedule_not_accessible at 0x2534.
         */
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
        /**
         * The female and male variants are adjacent, 0x2523 and 0x2524, female first by name.
         */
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
        /**
         * clubs and its two extensions are 0x2535 to 0x2537; 0x2537 is the highest string value.
         */
        public static final int clubs=0x00002535;
        public static final int clubs_near=0x00002536;
        public static final int clubs_near_extend_area=0x00002537;
    }

    /**
     * Layout identifiers: hex 0x2107 (8455) to 0x22ca (8906), then decimal 8907 to 8952. Unlike in
     * style, the notation change is not a break in numbering: toolbar_empty_item is 0x22ca and
     * tour_presentation_view is 8907, the next integer.
     */
    public static final class layout {
        /**
         * fragment_ layouts, 0x2107 to 0x2119.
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
        /**
         * item_ layouts run from 0x212b to item_wrapper_spinner_toolbar at 0x21c4.
         */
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
        /**
         * item_generic_ layouts, 0x2165 to 0x2183.
         */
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
        /**
         * item_wizard_ layouts, 0x21b5 to 0x21c3.
         */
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
        /**
         * The three round-corner progress bar layouts are 0x21c5 to 0x21c7.
         */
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
        /**
         * m3_ layouts take 0x21cf to 0x21d3; the mtrl_ ones come later at 0x220b to 0x222a because
         * m3 sorts before map, material and mtrl.
         */
        public static final int m3_alert_dialog=0x21cf;
        public static final int m3_alert_dialog_actions=0x21d0;
        public static final int m3_alert_dialog_title=0x21d1;
        public static final int m3_auto_complete_simple_item=0x21d2;
        public static final int m3_side_sheet_dialog=0x21d3;
        public static final int map_share_layout=0x21d4;
        /**
         * material_ layouts, 0x21d5 to 0x21e2.
         */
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
        /**
         * The 13 message_left_ layouts (0x21e8 to 0x21f4) and the 13 message_right_ ones (0x21f6
         * to 0x2202) use the same suffixes. Each right layout is 14 above its left twin: text
         * 0x21f2 and 0x2200. The 14 comes from sorting, with message_placeholder at 0x21f5 in
         * between, so each layout must be looked up by name, not computed.
         */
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
        /**
         * message_placeholder (0x21f5) is the single value separating the left and right message
         * layouts.
         */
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
        public static final int message_right_text_item=0x2200;
        public static final int message_right_whiteboard_item=0x2201;
        public static final int message_right_writeboard_item=0x2202;
        public static final int messages_shimmer=0x2203;
        /**
         * messenger_button_send_ layouts, 0x2204 to 0x2209.
         */
        public static final int messenger_button_send_blue_large=0x2204;
        public static final int messenger_button_send_blue_round=0x2205;
        public static final int messenger_button_send_blue_small=0x2206;
        public static final int messenger_button_send_white_large=0x2207;
        public static final int messenger_button_send_white_round=0x2208;
        public static final int messenger_button_send_white_small=0x2209;
        public static final int minus_plus_buttons=0x220a;
        /**
         * mtrl_ layouts, 0x220b to 0x222a.
         */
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
        /**
         * newsfeed_content_ layouts, 0x222c to 0x2238.
         */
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
        /**
         * notification_ layouts, 0x223b to 0x224b.
         */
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
        /**
         * onboarding_ layouts, 0x224f to 0x2253.
         */
        public static final int onboarding_body_fields=0x224f;
        public static final int onboarding_gender_fields=0x2250;
        public static final int onboarding_goal_fields=0x2251;
        public static final int onboarding_level_fields=0x2252;
        public static final int onboarding_password_fields=0x2253;
        public static final int pager_instagram_indicator=0x2254;
        public static final int part_tab_number_view=0x2255;
        public static final int partner_offer_form=0x2256;
        public static final int polls_option=0x2257;
        /**
         * preference_ layouts, 0x2258 to 0x226a.
         */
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
        /**
         * slice_ layouts, 0x228b to 0x22a3.
         */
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
        /**
         * sticky_header_list_ layouts, 0x22a9 to 0x22b6.
         */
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
        /**
         * sublime_ layouts, 0x22b7 to 0x22bc.
         */
        public static final int sublime_button_panel_layout=0x22b7;
        public static final int sublime_date_picker=0x22b8;
        public static final int sublime_picker=0x22b9;
        public static final int sublime_picker_view_layout=0x22ba;
        public static final int sublime_recurrence_picker=0x22bb;
        public static final int sublime_time_picker=0x22bc;
        public static final int support_simple_spinner_dropdown_item=0x22bd;
        public static final int team_form=0x22be;
        /**
         * thread_ layouts, 0x22bf to 0x22c5.
         */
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
        public static final int toolbar_empty_item=0x22ca;
        /**
         * 8907 equals 0x22cb, so from here the layout values are the same run written in decimal.
         */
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
         * wizard_ layouts, 8924 to 8945.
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
         * The last three layouts are 8950 to 8952; 8952 is the highest layout value.
         */
        public static final int zxing_barcode_scanner = 8950;
        public static final int zxing_capture = 8951;
        public static final int zxing_custom_capture = 8952;
    }

    /**
     * View identifiers: decimal 5675 to 6042, then hex 0x40CA (16586) to 0x40E2 (16610). The hex
     * run starts one past the styleable class's last value, 0x40c9, and its end, 0x40E2, is the
     * highest value in any class here.
     */
    public static final class id {
        /**
         * The fifteen uppercase ids take 5675 to 5689, ahead of all lowercase names.
         */
        public static final int ALT = 5675;
        public static final int BOTTOM_END = 5676;
        public static final int BOTTOM_START = 5677;
        public static final int CTRL = 5678;
        /**
         * Emoji_GridView (5679) sorts among the uppercase ids because it starts with uppercase E.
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
        /**
         * accessibility_custom_action_0 to _31 take 5694 to 5725 in string order, so _10 (5696)
         * follows _1 and _2 comes only after _19. Worked: _2 is 5706, not 5694 + 2, so the numeric
         * suffix cannot be turned into an id by arithmetic.
         */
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
         * accessibility_custom_action_2 is 5706, eleven above _0, because the ten ids _10 to _19
         * sort between _1 and _2.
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
         * action0 (5728) comes before actionDown (5729) because the digit 0 sorts before uppercase
         * D.
         */
        public static final int action0 = 5728;
        public static final int actionDown = 5729;
        public static final int actionDownUp = 5730;
        public static final int actionUp = 5731;
        /**
         * action_bar ids, 5732 to 5739.
         */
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
        /**
         * afternoon_snacks is 5815 and breakfast 5958, but dinner, lunch and morning_snacks sit in
         * the hex run (0x40CD, 0x40D4, 0x40D5). The meal ids are spread across both runs and share
         * no range.
         */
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
        /**
         * bottom_bar_ ids, 5910 to 5930.
         */
        public static final int bottom_bar_accept_button = 5910;
        public static final int bottom_bar_add_cart_button = 5911;
        public static final int bottom_bar_appointment_button = 5912;
        public static final int bottom_bar_booking_button = 5913;
        public static final int bottom_bar_buttons = 5914;
        /**
         * bottom_bar_buttons2 (5915) directly follows bottom_bar_buttons (5914): the suffixed name
         * sorts right after its base.
         */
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
        /**
         * breakfast, 5958, is the only meal id in this decimal stretch besides afternoon_snacks
         * (5815).
         */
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
        /**
         * button is 5971, button1 to button3 are 5972 to 5974, and buttonNegative follows at 5975,
         * since digits sort before uppercase letters.
         */
        public static final int button = 5971;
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
        /**
         * call-related ids from callList_rv to calltime_tv take 5992 to 6008. Camel-case names
         * sort before underscore names because uppercase precedes the underscore.
         */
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
        /**
         * cancelBtn (6011) precedes cancel_action (6012) because uppercase B sorts before the
         * underscore.
         */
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
        /**
         * characteristic_ ids, 6037 to 6042; 6042 is the last decimal id.
         */
        public static final int characteristic_achievement = 6037;
        public static final int characteristic_athletes = 6038;
        public static final int characteristic_carbs = 6039;
        public static final int characteristic_clubs = 6040;
        public static final int characteristic_coaches = 6041;
        public static final int characteristic_cooking_time = 6042;
        /**
         * The hex run starts here: 25 ids from 0x40CA to 0x40E2, alphabetical among themselves,
         * although by name they would fall among the decimal ids above.
         */
        public static final int compl_info = 0x000040CA;
        public static final int continue_shopping = 0x000040CB;
        /**
         * day is 0x40CC, in the hex run with dinner, lunch and the other later ids.
         */
        public static final int day = 0x000040CC;
        /**
         * dinner (0x40CD) is a meal id kept apart from breakfast (5958) and afternoon_snacks
         * (5815).
         */
        public static final int dinner = 0x000040CD;
        public static final int global_suggestion = 0x000040CE;
        public static final int go_cart = 0x000040CF;
        public static final int hours = 0x000040D0;
        public static final int icon = 0x000040D1;
        public static final int icon_card = 0x000040D2;
        public static final int lose_fat = 0x000040D3;
        public static final int lunch = 0x000040D4;
        public static final int morning_snacks = 0x000040D5;
        public static final int nb_characters = 0x000040D6;
        public static final int outdoor = 0x000040D7;
        public static final int post_training = 0x000040D8;
        public static final int pre_training = 0x000040D9;
        /**
         * target_nutrients_ ids, 0x40DA to 0x40DE, with automatic first and total last by name.
         */
        public static final int target_nutrients_automatic = 0x000040DA;
        public static final int target_nutrients_carbs = 0x000040DB;
        public static final int target_nutrients_fats = 0x000040DC;
        public static final int target_nutrients_proteins = 0x000040DD;
        public static final int target_nutrients_total = 0x000040DE;
        /**
         * title is 0x40DF here but 1888 in the attr class; the two are never interchangeable.
         */
        public static final int title = 0x000040DF;
        public static final int training = 0x000040E0;
        public static final int transform = 0x000040E1;
        /**
         * 0x40E2 (16610) is the highest value in any class here.
         */
        public static final int without_equipment = 0x000040E2;
    }

    /**
     * Integer resource identifiers, decimal 8087 to 8164, one apart down the listing. Each is a
     * key for an integer resource; the stored number has to be read through the resources, so 8087
     * and the like are neither durations nor counts.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 8087;
        public static final int abc_config_activityShortDur = 8088;
        /**
         * app_bar_elevation_anim_duration is the identifier 8089, not a duration; the millisecond
         * count lives in the resource it names.
         */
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
        public static final int google_play_services_version = 8099;
        public static final int hide_password_duration = 8100;
        public static final int m3_badge_max_number = 8101;
        public static final int m3_btn_anim_delay_ms = 8102;
        public static final int m3_btn_anim_duration_ms = 8103;
        public static final int m3_card_anim_delay_ms = 8104;
        public static final int m3_card_anim_duration_ms = 8105;
        public static final int m3_chip_anim_duration = 8106;
        /**
         * extra_long1 to extra_long4 (8107 to 8110) are listed before long1 to long4 (8111 to
         * 8114), and medium and short follow (8115 to 8122). The names sort alphabetically, not by
         * duration.
         */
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
        /**
         * m3_sys_shape_corner_ entries, 8124 to 8129, in name order of the size word.
         */
        public static final int m3_sys_shape_corner_extra_large_corner_family = 8124;
        public static final int m3_sys_shape_corner_extra_small_corner_family = 8125;
        public static final int m3_sys_shape_corner_full_corner_family = 8126;
        public static final int m3_sys_shape_corner_large_corner_family = 8127;
        public static final int m3_sys_shape_corner_medium_corner_family = 8128;
        public static final int m3_sys_shape_corner_small_corner_family = 8129;
        /**
         * material_motion_duration_ entries, 8130 to 8135: long, medium, short, two each.
         */
        public static final int material_motion_duration_long_1 = 8130;
        public static final int material_motion_duration_long_2 = 8131;
        public static final int material_motion_duration_medium_1 = 8132;
        public static final int material_motion_duration_medium_2 = 8133;
        public static final int material_motion_duration_short_1 = 8134;
        public static final int material_motion_duration_short_2 = 8135;
        public static final int material_motion_path = 8136;
        /**
         * mtrl_ integers, 8137 to 8157.
         */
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
         * mtrl_view_gone, invisible and visible (8155 to 8157) are identifiers in alphabetical
         * order, not visibility flags. The flag each names must be read from resources.
         */
        public static final int mtrl_view_gone = 8155;
        public static final int mtrl_view_invisible = 8156;
        public static final int mtrl_view_visible = 8157;
        /**
         * The two pane-weight entries are 8158 and 8159, detail before header by name.
         */
        public static final int preferences_detail_pane_weight = 8158;
        public static final int preferences_header_pane_weight = 8159;
        /**
         * show_password_duration (8160) pairs with hide_password_duration (8100); sorting puts
         * them 60 values apart.
         */
        public static final int show_password_duration = 8160;
        public static final int sp_disabled_alpha_animation_duration = 8161;
        /**
         * sp_time_picker_column_end and _start are 8162 and 8163, end before start by name.
         */
        public static final int sp_time_picker_column_end_material = 8162;
        public static final int sp_time_picker_column_start_material = 8163;
        /**
         * 8164 is the last integer value.
         */
        public static final int status_bar_notification_info_maxnum = 8164;
    }

    /**
     * Attribute identifiers in two decimal runs, 111 to 282 and 1716 to 2061. The class sits in a
     * chain of adjacent ranges: anim ends at 94, array covers 95 to 110, attr starts at 111, and
     * bool starts at 2062, one past attr's last value.
     */
    public static final class attr {
        /**
         * SharedValue (111) and SharedValueId (112) come first because uppercase sorts before
         * lowercase.
         */
        public static final int SharedValue = 111;
        public static final int SharedValueId = 112;
        /**
         * actionBar attributes, 113 to 125; styleable entries for the same names
         * (AppCompatTheme_actionBarDivider is 13946) are different constants.
         */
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
        /**
         * actionMode attributes, 131 to 145.
         */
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
         * atg_ attributes, 25 entries from 181 to 205.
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
        /**
         * autoSize attributes, 212 to 216, separate from styleable AppCompatTextView_autoSize
         * entries (13923 to 13927).
         */
        public static final int autoSizeMaxTextSize = 212;
        public static final int autoSizeMinTextSize = 213;
        public static final int autoSizePresetSizes = 214;
        public static final int autoSizeStepGranularity = 215;
        public static final int autoSizeTextType = 216;
        public static final int autoTransition = 217;
        /**
         * avatar (218), avatar_initials (219) and avatar_shape (220) match the styleable Avatar_
         * entries (14079 onward) in name only.
         */
        public static final int avatar = 218;
        public static final int avatar_initials = 219;
        public static final int avatar_shape = 220;
        public static final int backHandlingEnabled = 221;
        /**
         * background attributes, 222 to 233. backgroundColor (223) sorts well before
         * background_color (233) because uppercase C precedes the underscore.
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
        /**
         * badge attributes, 234 to 250, in the same name order as the styleable Badge set.
         */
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
        /**
         * barLength (251) precedes the three barrier attributes (252 to 254).
         */
        public static final int barLength = 251;
        public static final int barrierAllowsGoneWidgets = 252;
        public static final int barrierDirection = 253;
        public static final int barrierMargin = 254;
        /**
         * behavior_ attributes, 255 to 266.
         */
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
         * borderColor to border_width take 269 to 275; camel-case names again precede underscore
         * ones.
         */
        public static final int borderColor = 269;
        public static final int borderOverlay = 270;
        public static final int borderRound = 271;
        public static final int borderRoundPercent = 272;
        public static final int borderWidth = 273;
        public static final int border_color = 274;
        public static final int border_width = 275;
        public static final int borderlessButtonStyle = 276;
        /**
         * bottom attributes, 277 to 282; 282 ends the first attr run.
         */
        public static final int bottomAppBarStyle = 277;
        public static final int bottomIndicator = 278;
        public static final int bottomIndicatorColor = 279;
        public static final int bottomIndicatorTickness = 280;
        public static final int bottomInsetScrimEnabled = 281;
        public static final int bottomNavigationStyle = 282;
        /**
         * The second attr run starts here at 1716, a jump of 1434 from bottomNavigationStyle
         * (282).
         */
        public static final int stl_indicatorWithoutPadding = 1716;
        public static final int stl_overlineColor = 1717;
        public static final int stl_overlineThickness = 1718;
        public static final int stl_titleOffset = 1719;
        public static final int stl_underlineColor = 1720;
        public static final int stl_underlineThickness = 1721;
        /**
         * stopColor is 1722 here and 0x3CB1 as MediaButtonView_stopColor in styleable.
         */
        public static final int stopColor = 1722;
        /**
         * strokeColor (1723) and strokeWidth (1724) differ from the styleable MaterialCardView
         * entries 0x3C82 and 0x3C83.
         */
        public static final int strokeColor = 1723;
        public static final int strokeWidth = 1724;
        public static final int stylableFont = 1725;
        public static final int subMenuArrow = 1726;
        /**
         * subTitle (1727) and subtitle (1735) differ only in case and are separate attributes.
         * Uppercase T sorts first, so four other names fall between them.
         */
        public static final int subTitle = 1727;
        public static final int subTitleTextSize = 1728;
        public static final int subheaderColor = 1729;
        public static final int subheaderInsetEnd = 1730;
        public static final int subheaderInsetStart = 1731;
        public static final int subheaderTextAppearance = 1732;
        public static final int sublimePickerStyle = 1733;
        public static final int submitBackground = 1734;
        public static final int subtitle = 1735;
        public static final int subtitleCentered = 1736;
        public static final int subtitleTextAppearance = 1737;
        public static final int subtitleTextColor = 1738;
        public static final int subtitleTextStyle = 1739;
        public static final int suffixText = 1740;
        public static final int suffixTextAppearance = 1741;
        public static final int suffixTextColor = 1742;
        public static final int suggestionRowLayout = 1743;
        /**
         * summary, summaryOff and summaryOn are 1744 to 1746.
         */
        public static final int summary = 1744;
        public static final int summaryOff = 1745;
        public static final int summaryOn = 1746;
        public static final int svg = 1747;
        public static final int swipable = 1748;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 1749;
        /**
         * switch attributes, 1750 to 1757.
         */
        public static final int switchMinWidth = 1750;
        public static final int switchPadding = 1751;
        public static final int switchPreferenceCompatStyle = 1752;
        public static final int switchPreferenceStyle = 1753;
        public static final int switchStyle = 1754;
        public static final int switchTextAppearance = 1755;
        public static final int switchTextOff = 1756;
        public static final int switchTextOn = 1757;
        /**
         * tab attributes, 29 entries from 1758 to 1786.
         */
        public static final int tabBackground = 1758;
        public static final int tabContentStart = 1759;
        public static final int tabGravity = 1760;
        public static final int tabIconTint = 1761;
        public static final int tabIconTintMode = 1762;
        public static final int tabIndicator = 1763;
        public static final int tabIndicatorAnimationDuration = 1764;
        public static final int tabIndicatorAnimationMode = 1765;
        public static final int tabIndicatorColor = 1766;
        public static final int tabIndicatorFullWidth = 1767;
        public static final int tabIndicatorGravity = 1768;
        public static final int tabIndicatorHeight = 1769;
        public static final int tabInlineLabel = 1770;
        public static final int tabMaxWidth = 1771;
        public static final int tabMinWidth = 1772;
        public static final int tabMode = 1773;
        public static final int tabPadding = 1774;
        public static final int tabPaddingBottom = 1775;
        public static final int tabPaddingEnd = 1776;
        public static final int tabPaddingStart = 1777;
        public static final int tabPaddingTop = 1778;
        public static final int tabRippleColor = 1779;
        public static final int tabSecondaryStyle = 1780;
        public static final int tabSelectedTextAppearance = 1781;
        public static final int tabSelectedTextColor = 1782;
        public static final int tabStyle = 1783;
        public static final int tabTextAppearance = 1784;
        public static final int tabTextColor = 1785;
        public static final int tabUnboundedRipple = 1786;
        public static final int tagGroupStyle = 1787;
        public static final int targetId = 1788;
        public static final int telltales_tailColor = 1789;
        public static final int telltales_tailScale = 1790;
        public static final int telltales_velocityMode = 1791;
        /**
         * text (1792) precedes textAllCaps (1793) and the textAppearance entries from 1794.
         */
        public static final int text = 1792;
        public static final int textAllCaps = 1793;
        /**
         * textAppearance attributes, 1794 to 1830. Body1 and Body2 precede BodyLarge because
         * digits sort before uppercase letters.
         */
        public static final int textAppearanceBody1 = 1794;
        public static final int textAppearanceBody2 = 1795;
        public static final int textAppearanceBodyLarge = 1796;
        public static final int textAppearanceBodyMedium = 1797;
        public static final int textAppearanceBodySmall = 1798;
        public static final int textAppearanceButton = 1799;
        public static final int textAppearanceCaption = 1800;
        public static final int textAppearanceDisplayLarge = 1801;
        public static final int textAppearanceDisplayMedium = 1802;
        public static final int textAppearanceDisplaySmall = 1803;
        /**
         * Headline1 to Headline6 are 1804 to 1809, consecutive because single digits sort in
         * numeric order.
         */
        public static final int textAppearanceHeadline1 = 1804;
        public static final int textAppearanceHeadline2 = 1805;
        public static final int textAppearanceHeadline3 = 1806;
        public static final int textAppearanceHeadline4 = 1807;
        public static final int textAppearanceHeadline5 = 1808;
        public static final int textAppearanceHeadline6 = 1809;
        public static final int textAppearanceHeadlineLarge = 1810;
        public static final int textAppearanceHeadlineMedium = 1811;
        public static final int textAppearanceHeadlineSmall = 1812;
        public static final int textAppearanceLabelLarge = 1813;
        public static final int textAppearanceLabelMedium = 1814;
        public static final int textAppearanceLabelSmall = 1815;
        public static final int textAppearanceLargePopupMenu = 1816;
        public static final int textAppearanceLineHeightEnabled = 1817;
        public static final int textAppearanceListItem = 1818;
        public static final int textAppearanceListItemSecondary = 1819;
        public static final int textAppearanceListItemSmall = 1820;
        public static final int textAppearanceOverline = 1821;
        public static final int textAppearancePopupMenuHeader = 1822;
        public static final int textAppearanceSearchResultSubtitle = 1823;
        public static final int textAppearanceSearchResultTitle = 1824;
        public static final int textAppearanceSmallPopupMenu = 1825;
        public static final int textAppearanceSubtitle1 = 1826;
        public static final int textAppearanceSubtitle2 = 1827;
        public static final int textAppearanceTitleLarge = 1828;
        public static final int textAppearanceTitleMedium = 1829;
        public static final int textAppearanceTitleSmall = 1830;
        public static final int textBackground = 1831;
        public static final int textBackgroundPanX = 1832;
        public static final int textBackgroundPanY = 1833;
        public static final int textBackgroundRotate = 1834;
        public static final int textBackgroundZoom = 1835;
        public static final int textColorAlertDialogListItem = 1836;
        public static final int textColorSearchUrl = 1837;
        public static final int textEndPadding = 1838;
        public static final int textFillColor = 1839;
        /**
         * textInput attributes, 1840 to 1847.
         */
        public static final int textInputFilledDenseStyle = 1840;
        public static final int textInputFilledExposedDropdownMenuStyle = 1841;
        public static final int textInputFilledStyle = 1842;
        public static final int textInputLayoutFocusedRectEnabled = 1843;
        public static final int textInputOutlinedDenseStyle = 1844;
        public static final int textInputOutlinedExposedDropdownMenuStyle = 1845;
        public static final int textInputOutlinedStyle = 1846;
        public static final int textInputStyle = 1847;
        public static final int textLocale = 1848;
        public static final int textOutlineColor = 1849;
        public static final int textOutlineThickness = 1850;
        public static final int textPanX = 1851;
        public static final int textPanY = 1852;
        public static final int textStartPadding = 1853;
        public static final int textureBlurFactor = 1854;
        public static final int textureEffect = 1855;
        public static final int textureHeight = 1856;
        public static final int textureWidth = 1857;
        /**
         * theme is 1858; the nested style class holds theme styles under other names, not this
         * attribute.
         */
        public static final int theme = 1858;
        public static final int thickness = 1859;
        public static final int thresholdDelay = 1860;
        /**
         * thumb attributes, 1861 to 1875.
         */
        public static final int thumbColor = 1861;
        public static final int thumbElevation = 1862;
        public static final int thumbHeight = 1863;
        public static final int thumbIcon = 1864;
        public static final int thumbIconSize = 1865;
        public static final int thumbIconTint = 1866;
        public static final int thumbIconTintMode = 1867;
        public static final int thumbRadius = 1868;
        public static final int thumbStrokeColor = 1869;
        public static final int thumbStrokeWidth = 1870;
        public static final int thumbTextPadding = 1871;
        public static final int thumbTint = 1872;
        public static final int thumbTintMode = 1873;
        public static final int thumbTrackGapSize = 1874;
        public static final int thumbWidth = 1875;
        /**
         * tick attributes, 1876 to 1884.
         */
        public static final int tickColor = 1876;
        public static final int tickColorActive = 1877;
        public static final int tickColorInactive = 1878;
        public static final int tickMark = 1879;
        public static final int tickMarkTint = 1880;
        public static final int tickMarkTintMode = 1881;
        public static final int tickRadiusActive = 1882;
        public static final int tickRadiusInactive = 1883;
        public static final int tickVisible = 1884;
        /**
         * tint (1885) and tintMode (1886) precede tintNavigationIcon (1887) by name.
         */
        public static final int tint = 1885;
        public static final int tintMode = 1886;
        public static final int tintNavigationIcon = 1887;
        /**
         * title attributes, 1888 to 1904.
         */
        public static final int title = 1888;
        public static final int titleCentered = 1889;
        public static final int titleCollapseMode = 1890;
        public static final int titleColor = 1891;
        public static final int titleEnabled = 1892;
        public static final int titleMargin = 1893;
        public static final int titleMarginBottom = 1894;
        public static final int titleMarginEnd = 1895;
        public static final int titleMarginStart = 1896;
        public static final int titleMarginTop = 1897;
        public static final int titleMargins = 1898;
        public static final int titlePositionInterpolator = 1899;
        public static final int titleTextAppearance = 1900;
        public static final int titleTextColor = 1901;
        public static final int titleTextEllipsize = 1902;
        public static final int titleTextSize = 1903;
        public static final int titleTextStyle = 1904;
        /**
         * tlv_ attributes, 1905 to 1917.
         */
        public static final int tlv_backgroundColor = 1905;
        public static final int tlv_corner = 1906;
        public static final int tlv_labelBottomPadding = 1907;
        public static final int tlv_labelCenterPadding = 1908;
        public static final int tlv_labelTopPadding = 1909;
        public static final int tlv_primaryText = 1910;
        public static final int tlv_primaryTextColor = 1911;
        public static final int tlv_primaryTextSize = 1912;
        public static final int tlv_primaryTextStyle = 1913;
        public static final int tlv_secondaryText = 1914;
        public static final int tlv_secondaryTextColor = 1915;
        public static final int tlv_secondaryTextSize = 1916;
        public static final int tlv_secondaryTextStyle = 1917;
        /**
         * toggle attributes, 1918 to 1920.
         */
        public static final int toggleButtonFormat = 1918;
        public static final int toggleButtonType = 1919;
        public static final int toggleCheckedStateOnClick = 1920;
        /**
         * toolbar attributes, 1921 to 1925; toolbarId is an attribute, not a view id.
         */
        public static final int toolbarId = 1921;
        public static final int toolbarNavigationButtonStyle = 1922;
        public static final int toolbarSpinnerStyle = 1923;
        public static final int toolbarStyle = 1924;
        public static final int toolbarSurfaceStyle = 1925;
        /**
         * tooltip attributes, 1926 to 1929.
         */
        public static final int tooltipForegroundColor = 1926;
        public static final int tooltipFrameBackground = 1927;
        public static final int tooltipStyle = 1928;
        public static final int tooltipText = 1929;
        public static final int topInsetScrimEnabled = 1930;
        public static final int totalPrice = 1931;
        public static final int touchAnchorId = 1932;
        public static final int touchAnchorSide = 1933;
        public static final int touchRegionId = 1934;
        /**
         * track attributes, 1935 to 1948.
         */
        public static final int track = 1935;
        public static final int trackColor = 1936;
        public static final int trackColorActive = 1937;
        public static final int trackColorInactive = 1938;
        public static final int trackCornerRadius = 1939;
        public static final int trackDecoration = 1940;
        public static final int trackDecorationTint = 1941;
        public static final int trackDecorationTintMode = 1942;
        public static final int trackHeight = 1943;
        public static final int trackInsideCornerSize = 1944;
        public static final int trackStopIndicatorSize = 1945;
        public static final int trackThickness = 1946;
        public static final int trackTint = 1947;
        public static final int trackTintMode = 1948;
        /**
         * transition attributes, 1949 to 1954.
         */
        public static final int transformPivotTarget = 1949;
        public static final int transitionDisable = 1950;
        public static final int transitionEasing = 1951;
        public static final int transitionFlags = 1952;
        public static final int transitionPathRotate = 1953;
        public static final int transitionShapeAppearance = 1954;
        public static final int translucentBackgroundSelect = 1955;
        /**
         * trigger attributes, 1956 to 1958.
         */
        public static final int triggerId = 1956;
        public static final int triggerReceiver = 1957;
        public static final int triggerSlack = 1958;
        public static final int ttcIndex = 1959;
        /**
         * ui attributes, 1960 to 1967.
         */
        public static final int uiCompass = 1960;
        public static final int uiMapToolbar = 1961;
        public static final int uiRotateGestures = 1962;
        public static final int uiScrollGestures = 1963;
        public static final int uiScrollGesturesDuringRotateOrZoom = 1964;
        public static final int uiTiltGestures = 1965;
        public static final int uiZoomControls = 1966;
        public static final int uiZoomGestures = 1967;
        /**
         * unSelectedColor (1968) and unselectedColor (1969) differ only in case and are separate
         * attributes.
         */
        public static final int unSelectedColor = 1968;
        public static final int unselectedColor = 1969;
        public static final int unselectedIcon = 1970;
        public static final int unselectedText = 1971;
        public static final int upDuration = 1972;
        public static final int updatesContinuously = 1973;
        public static final int useCompatPadding = 1974;
        public static final int useDefaultMargins = 1975;
        public static final int useDrawerArrowDrawable = 1976;
        public static final int useMaterialThemeColors = 1977;
        public static final int useSimpleSummaryProvider = 1978;
        public static final int useViewLifecycle = 1979;
        public static final int user_status = 1980;
        public static final int userlist = 1981;
        public static final int values = 1982;
        public static final int verticalOffset = 1983;
        public static final int verticalOffsetWithText = 1984;
        public static final int videoId = 1985;
        public static final int viewInflaterClass = 1986;
        public static final int viewTransitionMode = 1987;
        public static final int viewTransitionOnCross = 1988;
        public static final int viewTransitionOnNegativeCross = 1989;
        public static final int viewTransitionOnPositiveCross = 1990;
        public static final int visibilityMode = 1991;
        public static final int voiceIcon = 1992;
        /**
         * vpi attributes, 1993 to 1998.
         */
        public static final int vpiCirclePageIndicatorStyle = 1993;
        public static final int vpiIconPageIndicatorStyle = 1994;
        public static final int vpiLinePageIndicatorStyle = 1995;
        public static final int vpiTabPageIndicatorStyle = 1996;
        public static final int vpiTitlePageIndicatorStyle = 1997;
        public static final int vpiUnderlinePageIndicatorStyle = 1998;
        /**
         * wave attributes, 1999 to 2005.
         */
        public static final int warmth = 1999;
        public static final int waveDecay = 2000;
        public static final int waveOffset = 2001;
        public static final int wavePeriod = 2002;
        public static final int wavePhase = 2003;
        public static final int waveShape = 2004;
        public static final int waveVariesBy = 2005;
        /**
         * wdp_ attributes, 2006 to 2015.
         */
        public static final int wdp_dayBackground = 2006;
        public static final int wdp_dividerSize = 2007;
        public static final int wdp_firstDayOfWeek = 2008;
        public static final int wdp_indicatorDrawable = 2009;
        public static final int wdp_labelNames = 2010;
        public static final int wdp_labelPadding = 2011;
        public static final int wdp_labelTextColor = 2012;
        public static final int wdp_labelTextSize = 2013;
        public static final int wdp_scrollEnable = 2014;
        public static final int wdp_todayBackground = 2015;
        public static final int weekDatePickerStyle = 2016;
        public static final int widgetLayout = 2017;
        /**
         * window attributes, 2018 to 2031.
         */
        public static final int windowActionBar = 2018;
        public static final int windowActionBarOverlay = 2019;
        public static final int windowActionModeOverlay = 2020;
        public static final int windowFixedHeightMajor = 2021;
        public static final int windowFixedHeightMinor = 2022;
        public static final int windowFixedWidthMajor = 2023;
        public static final int windowFixedWidthMinor = 2024;
        public static final int windowMinWidthMajor = 2025;
        public static final int windowMinWidthMinor = 2026;
        public static final int windowNoTitle = 2027;
        public static final int windowSplashScreenAnimatedIcon = 2028;
        public static final int windowSplashScreenAnimationDuration = 2029;
        public static final int windowSplashScreenBackground = 2030;
        public static final int windowSplashScreenIconBackgroundColor = 2031;
        /**
         * with attributes, 2032 to 2047.
         */
        public static final int withBottomPaddingView = 2032;
        public static final int withCircle = 2033;
        public static final int withCountTitle = 2034;
        public static final int withDividerBottom = 2035;
        public static final int withDividerTop = 2036;
        public static final int withEmoji = 2037;
        public static final int withExpandable = 2038;
        public static final int withFillColor = 2039;
        public static final int withFlatCardStyle = 2040;
        public static final int withGoneState = 2041;
        public static final int withHashtag = 2042;
        public static final int withIcon = 2043;
        public static final int withInfo = 2044;
        public static final int withSubtitle = 2045;
        public static final int withThreshold = 2046;
        public static final int withUpdateIcon = 2047;
        /**
         * year attributes, 2048 to 2050, matching the MaterialCalendar year styleable entries
         * (0x3C6A to 0x3C6C) in name only.
         */
        public static final int yearSelectedStyle = 2048;
        public static final int yearStyle = 2049;
        public static final int yearTodayStyle = 2050;
        public static final int zOrderOnTop = 2051;
        /**
         * The last ten attributes, 2052 to 2061, match the names after the second prefix in the
         * styleable entries at 0x40c0 to 0x40c9. 2061 is attr's last value.
         */
        public static final int zxing_framing_rect_height = 2052;
        public static final int zxing_framing_rect_width = 2053;
        public static final int zxing_possible_result_points = 2054;
        public static final int zxing_preview_scaling_strategy = 2055;
        public static final int zxing_result_view = 2056;
        public static final int zxing_scanner_layout = 2057;
        public static final int zxing_use_texture_view = 2058;
        public static final int zxing_viewfinder_laser = 2059;
        public static final int zxing_viewfinder_laser_visibility = 2060;
        public static final int zxing_viewfinder_mask = 2061;
    }

    /**
     * Colour resource identifiers, decimal 3026 to 3304. These are keys, not packed colours: every
     * value is below 16,777,216, so read as ARGB each would have a zero alpha byte.
     */
    public static final class color {
        /**
         * material_personalized_ colours, 3026 to 3056.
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
        /**
         * material_slider_ colours, 3057 to 3062.
         */
        public static final int material_slider_active_tick_marks_color = 3057;
        public static final int material_slider_active_track_color = 3058;
        public static final int material_slider_halo_color = 3059;
        public static final int material_slider_inactive_tick_marks_color = 3060;
        public static final int material_slider_inactive_track_color = 3061;
        public static final int material_slider_thumb_color = 3062;
        /**
         * material_timepicker_ colours, 3063 to 3067.
         */
        public static final int material_timepicker_button_background = 3063;
        public static final int material_timepicker_button_stroke = 3064;
        public static final int material_timepicker_clock_text_color = 3065;
        public static final int material_timepicker_clockface = 3066;
        public static final int material_timepicker_modebutton_tint = 3067;
        public static final int media_controller_background = 3068;
        public static final int menu_background_grey = 3069;
        public static final int message_bubble_grey = 3070;
        /**
         * mtrl_ colours, 3071 to 3125.
         */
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
        /**
         * primaryTextColor (3150) sorts before primary_dark_material_dark (3151) because uppercase
         * T precedes the underscore.
         */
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
        /**
         * red is 3166, with red_100 and red_600 following at 3167 and 3168.
         */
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
        /**
         * sp_ colours, 3200 to 3210.
         */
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
        /**
         * The four swipe_refresh_phase_ colours are 3221 to 3224, in numeric order because the
         * suffixes are single digits.
         */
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
        public static final int textColorWhite = 3233;
        /**
         * text_10_color to text_15_color (3234 to 3239) precede text_1_color (3240) because the
         * names sort as strings. text_1_color + 1 = 3241 is text_2_color, but text_1_color + 9 =
         * 3249 is text_color_filter_tag, not text_10_color.
         */
        public static final int text_10_color = 3234;
        public static final int text_11_color = 3235;
        public static final int text_12_color = 3236;
        public static final int text_13_color = 3237;
        public static final int text_14_color = 3238;
        public static final int text_15_color = 3239;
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
        /**
         * theme_ colours, 3254 to 3259.
         */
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
         * The last ten colours, 3295 to 3304.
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
     * Boolean resource identifiers, 2062 to 2067, one past attr's highest value (2061).
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2062;
        public static final int abc_config_actionMenuItemAllCaps = 2063;
        public static final int config_materialPreferenceIconSpaceReserved = 2064;
        public static final int default_circle_indicator_centered = 2065;
        public static final int default_circle_indicator_snap = 2066;
        public static final int mtrl_btn_textappearance_all_caps = 2067;
    }

    /**
     * Animation resource identifiers, 1 to 94, the lowest values in this class group. abc_ entries
     * take 1 to 12.
     */
    public static final class anim {
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * anim_ entries, 13 to 50.
         */
        public static final int anim_action_video_button = 13;
        public static final int anim_bottom_down_persistent_bar = 14;
        public static final int anim_bottom_up_persistent_bar = 15;
        public static final int anim_enter_youtube_player = 16;
        public static final int anim_exit_youtube_player = 17;
        public static final int anim_fade_in = 18;
        public static final int anim_fade_out = 19;
        public static final int anim_favorite_button = 20;
        public static final int anim_from_bottom_to_top = 21;
        public static final int anim_from_top_to_bottom = 22;
        public static final int anim_item_from_bottom = 23;
        public static final int anim_item_from_right = 24;
        public static final int anim_jump_from_down = 25;
        public static final int anim_jump_to_down = 26;
        public static final int anim_layout_from_bottom = 27;
        public static final int anim_layout_from_right = 28;
        public static final int anim_like_button = 29;
        public static final int anim_popup_enter = 30;
        public static final int anim_popup_exit = 31;
        public static final int anim_rotate_collapse_button = 32;
        public static final int anim_rotate_expand_button = 33;
        public static final int anim_slide_in_left = 34;
        public static final int anim_slide_in_right = 35;
        public static final int anim_slide_out_left = 36;
        public static final int anim_slide_out_right = 37;
        public static final int anim_stay = 38;
        public static final int anim_zoom_enter = 39;
        public static final int anim_zoom_exit = 40;
        public static final int anim_zoom_in_badge = 41;
        public static final int anim_zoom_in_favorite = 42;
        public static final int anim_zoom_in_pictures_count = 43;
        public static final int anim_zoom_in_state = 44;
        public static final int anim_zoom_out_badge = 45;
        public static final int anim_zoom_out_runner_counter = 46;
        public static final int anim_zoomin_floating_menu_button = 47;
        public static final int anim_zoomin_timer = 48;
        public static final int anim_zoomout_floating_menu_button = 49;
        public static final int anim_zoomout_timer_button = 50;
        public static final int animate_left_slide = 51;
        public static final int animate_right_slide = 52;
        public static final int animate_up_slide = 53;
        /**
         * btn_ animations, 54 to 65.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 54;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 55;
        public static final int btn_checkbox_to_checked_icon_null_animation = 56;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 57;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 58;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 59;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 60;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 61;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 62;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 63;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 64;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 65;
        public static final int design_bottom_sheet_slide_in = 66;
        public static final int design_bottom_sheet_slide_out = 67;
        public static final int design_snackbar_in = 68;
        public static final int design_snackbar_out = 69;
        public static final int disabled_anim_material = 70;
        /**
         * fab_ animations, 71 to 76.
         */
        public static final int fab_scale_down = 71;
        public static final int fab_scale_up = 72;
        public static final int fab_slide_in_from_left = 73;
        public static final int fab_slide_in_from_right = 74;
        public static final int fab_slide_out_to_left = 75;
        public static final int fab_slide_out_to_right = 76;
        public static final int fragment_fast_out_extra_slow_in = 77;
        public static final int linear_indeterminate_line1_head_interpolator = 78;
        public static final int linear_indeterminate_line1_tail_interpolator = 79;
        public static final int linear_indeterminate_line2_head_interpolator = 80;
        public static final int linear_indeterminate_line2_tail_interpolator = 81;
        /**
         * m3_ animations, 82 to 89.
         */
        public static final int m3_bottom_sheet_slide_in = 82;
        public static final int m3_bottom_sheet_slide_out = 83;
        public static final int m3_motion_fade_enter = 84;
        public static final int m3_motion_fade_exit = 85;
        public static final int m3_side_sheet_enter_from_left = 86;
        public static final int m3_side_sheet_enter_from_right = 87;
        public static final int m3_side_sheet_exit_to_left = 88;
        public static final int m3_side_sheet_exit_to_right = 89;
        public static final int mtrl_bottom_sheet_slide_in = 90;
        public static final int mtrl_bottom_sheet_slide_out = 91;
        public static final int mtrl_card_lowers_interpolator = 92;
        /**
         * The two sp_ animations are 93 and 94; array starts at 95.
         */
        public static final int sp_date_picker_fade_in = 93;
        public static final int sp_date_picker_fade_out = 94;
    }

    /**
     * Array resource identifiers, 95 to 110, between anim's last value (94) and attr's first
     * (111).
     */
    public static final class array {
        public static final int groupType = 95;
        /**
         * The five metrics_global_ settings are 96 to 100, in name order: distance, energy,
         * height, volume, weight.
         */
        public static final int metrics_global_distance_setting = 96;
        public static final int metrics_global_energy_setting = 97;
        public static final int metrics_global_height_setting = 98;
        public static final int metrics_global_volume_setting = 99;
        public static final int metrics_global_weight_setting = 100;
        public static final int recurrence_freq = 101;
        /**
         * repeat_by_nth_ arrays are numbered in name order, not weekday order: fri 102, mon 103,
         * sat 104, sun 105, thurs 106, tues 107, wed 108. Code indexing them by weekday needs an
         * explicit map.
         */
        public static final int repeat_by_nth_fri = 102;
        public static final int repeat_by_nth_mon = 103;
        public static final int repeat_by_nth_sat = 104;
        public static final int repeat_by_nth_sun = 105;
        public static final int repeat_by_nth_thurs = 106;
        public static final int repeat_by_nth_tues = 107;
        public static final int repeat_by_nth_wed = 108;
        public static final int stats_historic_period = 109;
        public static final int stats_resume_period = 110;
    }
}
