package com.nornetia;

/**
 * Every member is a static final int set from a literal, so each one is a constant variable that
 * javac copies into any class that reads it. Changing a number here does not reach callers that
 * are already compiled until they are rebuilt too. The same property lets these names serve as
 * switch case labels.
 */
public final class R2 {
    /**
     * Entries are listed in the character-code order of their names and numbered 1 to 94 in that
     * same order, with no gaps. Putting a new name at its sorted place means either renumbering
     * every later entry, which only reaches rebuilt callers, or breaking the rising order.
     */
    public static final class anim {
        /**
         * The lowest value in this file is 1, not 0, so no name here matches a 0.
         */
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
        public static final int sp_date_picker_fade_in = 93;
        public static final int sp_date_picker_fade_out = 94;
    }
    /**
     * Numbering continues from anim. The last anim value is 94, so the first entry here is 94 + 1
     * = 95, and the 16 entries end at 110. An entry appended to anim would take 95 and collide
     * with groupType unless this run moves up too.
     */
    public static final class array {
        public static final int groupType = 95;
        public static final int metrics_global_distance_setting = 96;
        public static final int metrics_global_energy_setting = 97;
        public static final int metrics_global_height_setting = 98;
        public static final int metrics_global_volume_setting = 99;
        public static final int metrics_global_weight_setting = 100;
        public static final int recurrence_freq = 101;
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
    /**
     * This run starts at 1716 rather than continuing from 111. It holds 346 contiguous values, one
     * per line: 2061 - 1716 + 1 = 346. Across anim, array and attr no number repeats, so one
     * switch can mix names from different groups without duplicate labels. A new value has to stay
     * outside 1 to 110 and 1716 to 2061 to keep that true.
     */
    public static final class attr {
        public static final int stl_indicatorWithoutPadding = 1716;
        public static final int stl_overlineColor = 1717;
        public static final int stl_overlineThickness = 1718;
        public static final int stl_titleOffset = 1719;
        public static final int stl_underlineColor = 1720;
        public static final int stl_underlineThickness = 1721;
        /**
         * stopColor follows the six stl_ entries because l comes before o. Entries sharing a
         * prefix such as stl_, tlv_, vpi, wdp_ or zxing_ therefore sit together in one contiguous
         * block of numbers.
         */
        public static final int stopColor = 1722;
        public static final int strokeColor = 1723;
        public static final int strokeWidth = 1724;
        public static final int stylableFont = 1725;
        public static final int subMenuArrow = 1726;
        public static final int subTitle = 1727;
        public static final int subTitleTextSize = 1728;
        public static final int subheaderColor = 1729;
        public static final int subheaderInsetEnd = 1730;
        public static final int subheaderInsetStart = 1731;
        public static final int subheaderTextAppearance = 1732;
        public static final int sublimePickerStyle = 1733;
        public static final int submitBackground = 1734;
        /**
         * subTitle and subtitle differ only in case and hold different numbers, 1727 and 1735.
         * They are separate constants, and one cannot be used in place of the other.
         */
        public static final int subtitle = 1735;
        public static final int subtitleCentered = 1736;
        public static final int subtitleTextAppearance = 1737;
        public static final int subtitleTextColor = 1738;
        public static final int subtitleTextStyle = 1739;
        public static final int suffixText = 1740;
        public static final int suffixTextAppearance = 1741;
        public static final int suffixTextColor = 1742;
        public static final int suggestionRowLayout = 1743;
        public static final int summary = 1744;
        public static final int summaryOff = 1745;
        public static final int summaryOn = 1746;
        public static final int svg = 1747;
        public static final int swipable = 1748;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 1749;
        public static final int switchMinWidth = 1750;
        public static final int switchPadding = 1751;
        public static final int switchPreferenceCompatStyle = 1752;
        public static final int switchPreferenceStyle = 1753;
        public static final int switchStyle = 1754;
        public static final int switchTextAppearance = 1755;
        public static final int switchTextOff = 1756;
        public static final int switchTextOn = 1757;
        public static final int tabBackground = 1758;
        public static final int tabContentStart = 1759;
        public static final int tabGravity = 1760;
        public static final int tabIconTint = 1761;
        public static final int tabIconTintMode = 1762;
        /**
         * tabIndicator comes before longer names such as tabIndicatorAnimationDuration because a
         * name that is a prefix of another sorts first.
         */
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
        public static final int text = 1792;
        public static final int textAllCaps = 1793;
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
        public static final int theme = 1858;
        public static final int thickness = 1859;
        public static final int thresholdDelay = 1860;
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
        public static final int tickColor = 1876;
        public static final int tickColorActive = 1877;
        public static final int tickColorInactive = 1878;
        public static final int tickMark = 1879;
        public static final int tickMarkTint = 1880;
        public static final int tickMarkTintMode = 1881;
        public static final int tickRadiusActive = 1882;
        public static final int tickRadiusInactive = 1883;
        public static final int tickVisible = 1884;
        public static final int tint = 1885;
        public static final int tintMode = 1886;
        public static final int tintNavigationIcon = 1887;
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
        public static final int toggleButtonFormat = 1918;
        public static final int toggleButtonType = 1919;
        public static final int toggleCheckedStateOnClick = 1920;
        public static final int toolbarId = 1921;
        public static final int toolbarNavigationButtonStyle = 1922;
        public static final int toolbarSpinnerStyle = 1923;
        public static final int toolbarStyle = 1924;
        public static final int toolbarSurfaceStyle = 1925;
        public static final int tooltipForegroundColor = 1926;
        public static final int tooltipFrameBackground = 1927;
        public static final int tooltipStyle = 1928;
        public static final int tooltipText = 1929;
        public static final int topInsetScrimEnabled = 1930;
        public static final int totalPrice = 1931;
        public static final int touchAnchorId = 1932;
        public static final int touchAnchorSide = 1933;
        public static final int touchRegionId = 1934;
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
        public static final int transformPivotTarget = 1949;
        public static final int transitionDisable = 1950;
        public static final int transitionEasing = 1951;
        public static final int transitionFlags = 1952;
        public static final int transitionPathRotate = 1953;
        public static final int transitionShapeAppearance = 1954;
        public static final int translucentBackgroundSelect = 1955;
        public static final int triggerId = 1956;
        public static final int triggerReceiver = 1957;
        public static final int triggerSlack = 1958;
        public static final int ttcIndex = 1959;
        public static final int uiCompass = 1960;
        public static final int uiMapToolbar = 1961;
        public static final int uiRotateGestures = 1962;
        public static final int uiScrollGestures = 1963;
        public static final int uiScrollGesturesDuringRotateOrZoom = 1964;
        public static final int uiTiltGestures = 1965;
        public static final int uiZoomControls = 1966;
        public static final int uiZoomGestures = 1967;
        public static final int unSelectedColor = 1968;
        /**
         * unSelectedColor is 1968 and unselectedColor is 1969. They are two distinct constants,
         * and the capital S, whose character code is lower than a lowercase s, is why the former
         * sorts first.
         */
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
        /**
         * user_status sorts before userlist because the underscore's character code is lower than
         * that of the letter l. That order gives it 1980 and userlist 1981.
         */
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
        public static final int vpiCirclePageIndicatorStyle = 1993;
        public static final int vpiIconPageIndicatorStyle = 1994;
        public static final int vpiLinePageIndicatorStyle = 1995;
        public static final int vpiTabPageIndicatorStyle = 1996;
        public static final int vpiTitlePageIndicatorStyle = 1997;
        public static final int vpiUnderlinePageIndicatorStyle = 1998;
        public static final int warmth = 1999;
        public static final int waveDecay = 2000;
        public static final int waveOffset = 2001;
        public static final int wavePeriod = 2002;
        public static final int wavePhase = 2003;
        public static final int waveShape = 2004;
        public static final int waveVariesBy = 2005;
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
        public static final int yearSelectedStyle = 2048;
        public static final int yearStyle = 2049;
        public static final int yearTodayStyle = 2050;
        public static final int zOrderOnTop = 2051;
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
}
