package com.nornetia;

/**
 * R2 declares no fields or methods of its own. It only holds the nested constant class.
 */
public final class R2 {
    /**
     * Every member here is a static final int set from a literal, so javac copies the value into
     * each class that reads it. A changed value reaches callers only after they are recompiled as
     * well.
     */
    public static final class styleable {
        /**
         * Values are distinct across this whole listing. Two names sharing one value could not
         * both be case labels in one switch, because javac rejects duplicate case labels.
         */
        public static final int MaterialCalendar_yearSelectedStyle = 0x00003C6A;
        public static final int MaterialCalendar_yearStyle = 0x00003C6B;
        public static final int MaterialCalendar_yearTodayStyle = 0x00003C6C;
        /**
         * This shares the android_checkable suffix with MenuItem_android_checkable, yet the values
         * differ: 0x3C77 here and 0x3CCA there.
         */
        public static final int MaterialCardView_android_checkable = 0x00003C77;
        public static final int MaterialCardView_cardForegroundColor = 0x00003C78;
        public static final int MaterialCardView_checkedIcon = 0x00003C79;
        public static final int MaterialCardView_checkedIconGravity = 0x00003C7A;
        public static final int MaterialCardView_checkedIconMargin = 0x00003C7B;
        public static final int MaterialCardView_checkedIconSize = 0x00003C7C;
        public static final int MaterialCardView_checkedIconTint = 0x00003C7D;
        public static final int MaterialCardView_rippleColor = 0x00003C7E;
        public static final int MaterialCardView_shapeAppearance = 0x00003C7F;
        public static final int MaterialCardView_shapeAppearanceOverlay = 0x00003C80;
        public static final int MaterialCardView_state_dragged = 0x00003C81;
        public static final int MaterialCardView_strokeColor = 0x00003C82;
        public static final int MaterialCardView_strokeWidth = 0x00003C83;
        /**
         * MaterialCheckBoxStates_ is listed before MaterialCheckBox_ by character order. Its
         * values, 0x3C8F and 0x3C90, follow MaterialCheckBox's 0x3C84 to 0x3C8E. Numerically a
         * group with a shorter prefix comes before the longer names built on it.
         */
        public static final int MaterialCheckBoxStates_state_error = 0x00003C8F;
        public static final int MaterialCheckBoxStates_state_indeterminate = 0x00003C90;
        /**
         * android_button takes the first value of this group, 0x3C84. The group's own attributes
         * follow from 0x3C85 to 0x3C8E.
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
        public static final int MaterialDivider_dividerColor = 0x00003C91;
        public static final int MaterialDivider_dividerInsetEnd = 0x00003C92;
        public static final int MaterialDivider_dividerInsetStart = 0x00003C93;
        public static final int MaterialDivider_dividerThickness = 0x00003C94;
        public static final int MaterialDivider_lastItemDecorated = 0x00003C95;
        public static final int MaterialRadioButton_buttonTint = 0x00003C96;
        public static final int MaterialRadioButton_useMaterialThemeColors = 0x00003C97;
        /**
         * The shapeAppearance suffix appears in several groups, each with its own value:
         * MaterialCardView 0x3C7F, MaterialShape 0x3C98, NavigationBarActiveIndicator 0x3D31,
         * NavigationRailView 0x3D48 and NavigationView 0x3D67. Use the constant whose group prefix
         * matches; one group's constant does not stand in for another's.
         */
        public static final int MaterialShape_shapeAppearance = 0x00003C98;
        public static final int MaterialShape_shapeAppearanceOverlay = 0x00003C99;
        public static final int MaterialSwitch_thumbIcon = 0x00003C9A;
        public static final int MaterialSwitch_thumbIconSize = 0x00003C9B;
        public static final int MaterialSwitch_thumbIconTint = 0x00003C9C;
        public static final int MaterialSwitch_thumbIconTintMode = 0x00003C9D;
        public static final int MaterialSwitch_trackDecoration = 0x00003C9E;
        public static final int MaterialSwitch_trackDecorationTint = 0x00003C9F;
        public static final int MaterialSwitch_trackDecorationTintMode = 0x00003CA0;
        public static final int MaterialTextAppearance_android_letterSpacing = 0x00003CA1;
        public static final int MaterialTextAppearance_android_lineHeight = 0x00003CA2;
        public static final int MaterialTextAppearance_lineHeight = 0x00003CA3;
        /**
         * android_lineHeight is listed before android_textAppearance but holds the higher value.
         * 0x3CA5 is compared with 0x3CA4, and the group's own lineHeight is 0x3CA6.
         */
        public static final int MaterialTextView_android_lineHeight = 0x00003CA5;
        public static final int MaterialTextView_android_textAppearance = 0x00003CA4;
        public static final int MaterialTextView_lineHeight = 0x00003CA6;
        public static final int MaterialTimePicker_backgroundTint = 0x00003CA7;
        public static final int MaterialTimePicker_clockIcon = 0x00003CA8;
        public static final int MaterialTimePicker_keyboardIcon = 0x00003CA9;
        public static final int MaterialToolbar_logoAdjustViewBounds = 0x00003CAA;
        public static final int MaterialToolbar_logoScaleType = 0x00003CAB;
        public static final int MaterialToolbar_navigationIconTint = 0x00003CAC;
        public static final int MaterialToolbar_subtitleCentered = 0x00003CAD;
        public static final int MaterialToolbar_titleCentered = 0x00003CAE;
        public static final int MediaButtonView_pauseColor = 0x00003CAF;
        public static final int MediaButtonView_playColor = 0x00003CB0;
        public static final int MediaButtonView_stopColor = 0x00003CB1;
        public static final int MediaButtonView_withCircle = 0x00003CB2;
        public static final int MentionsEditText_mentionTextBackgroundColor = 0x00003CB3;
        public static final int MentionsEditText_mentionTextColor = 0x00003CB4;
        public static final int MentionsEditText_selectedMentionTextBackgroundColor = 0x00003CB5;
        public static final int MentionsEditText_selectedMentionTextColor = 0x00003CB6;
        public static final int MentionsEllipsizeTextView_ellipsizeType = 0x00003CB7;
        public static final int MentionsEllipsizeTextView_ellipsize_text = 0x00003CB8;
        /**
         * Within this group the values do not follow line order. android_enabled holds the lowest
         * value, 0x3CB9, and android_checkableBehavior the highest, 0x3CBE. Look a value up by its
         * name, never by its position among the lines.
         */
        public static final int MenuGroup_android_checkableBehavior = 0x00003CBE;
        public static final int MenuGroup_android_enabled = 0x00003CB9;
        public static final int MenuGroup_android_id = 0x00003CBA;
        public static final int MenuGroup_android_menuCategory = 0x00003CBC;
        public static final int MenuGroup_android_orderInCategory = 0x00003CBD;
        public static final int MenuGroup_android_visible = 0x00003CBB;
        /**
         * MenuItem's own attributes, 0x3CCC to 0x3CD5, come after all of its android_ entries,
         * 0x3CBF to 0x3CCB. The group spans 0x3CD5 - 0x3CBF + 1 = 23 consecutive values, one for
         * each of its 23 lines.
         */
        public static final int MenuItem_actionLayout = 0x00003CCC;
        public static final int MenuItem_actionProviderClass = 0x00003CCD;
        public static final int MenuItem_actionViewClass = 0x00003CCE;
        public static final int MenuItem_alphabeticModifiers = 0x00003CCF;
        /**
         * The android_ entries of MenuItem are scrambled against their names. android_icon is the
         * lowest at 0x3CBF and android_onClick the highest at 0x3CCB.
         */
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
        public static final int MenuView_android_headerBackground = 0x00003CDA;
        public static final int MenuView_android_horizontalDivider = 0x00003CD8;
        public static final int MenuView_android_itemBackground = 0x00003CDB;
        public static final int MenuView_android_itemIconDisabledAlpha = 0x00003CDC;
        public static final int MenuView_android_itemTextAppearance = 0x00003CD7;
        public static final int MenuView_android_verticalDivider = 0x00003CD9;
        public static final int MenuView_android_windowAnimationStyle = 0x00003CD6;
        public static final int MenuView_preserveIconSpacing = 0x00003CDD;
        public static final int MenuView_subMenuArrow = 0x00003CDE;
        public static final int MockView_mock_diagonalsColor = 0x00003CDF;
        public static final int MockView_mock_label = 0x00003CE0;
        public static final int MockView_mock_labelBackgroundColor = 0x00003CE1;
        public static final int MockView_mock_labelColor = 0x00003CE2;
        public static final int MockView_mock_showDiagonals = 0x00003CE3;
        public static final int MockView_mock_showLabel = 0x00003CE4;
        public static final int MonthView_spCalendarDisabledTextColor = 0x00003CE5;
        public static final int MonthView_spCalendarEnabledSelectedTextColor = 0x00003CE6;
        public static final int MonthView_spCalendarEnabledTextColor = 0x00003CE7;
        public static final int MonthView_spDayNameTextColor = 0x00003CE8;
        public static final int MonthView_spMonthNameTextColor = 0x00003CE9;
        public static final int MonthView_spSelectedDayCircleAlpha = 0x00003CEA;
        /**
         * MotionEffect's 0x3CF5 to 0x3CFC follows directly after Motion_'s last value, 0x3CF4, and
         * sits just before MotionHelper's 0x3CFD.
         */
        public static final int MotionEffect_motionEffect_alpha = 0x00003CF5;
        public static final int MotionEffect_motionEffect_end = 0x00003CF6;
        public static final int MotionEffect_motionEffect_move = 0x00003CF7;
        public static final int MotionEffect_motionEffect_start = 0x00003CF8;
        public static final int MotionEffect_motionEffect_strict = 0x00003CF9;
        public static final int MotionEffect_motionEffect_translationX = 0x00003CFA;
        public static final int MotionEffect_motionEffect_translationY = 0x00003CFB;
        public static final int MotionEffect_motionEffect_viewTransition = 0x00003CFC;
        public static final int MotionHelper_onHide = 0x00003CFD;
        public static final int MotionHelper_onShow = 0x00003CFE;
        /**
         * MotionLabel's android_ entries run from 0x3CFF to 0x3D07 in an order unrelated to their
         * names. android_textSize is the lowest and android_autoSizeTextType the highest. Its own
         * attributes follow at 0x3D08 to 0x3D17, which makes 0x3D17 - 0x3CFF + 1 = 25 values.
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
         * MotionLayout's 0x3D18 starts right after MotionLabel's last value, 0x3D17. The groups
         * sit back to back with no spare values between them.
         */
        public static final int MotionLayout_applyMotionScene = 0x00003D18;
        public static final int MotionLayout_currentState = 0x00003D19;
        public static final int MotionLayout_layoutDescription = 0x00003D1A;
        public static final int MotionLayout_motionDebug = 0x00003D1B;
        public static final int MotionLayout_motionProgress = 0x00003D1C;
        public static final int MotionLayout_showPaths = 0x00003D1D;
        public static final int MotionScene_defaultDuration = 0x00003D1E;
        public static final int MotionScene_layoutDuringTransition = 0x00003D1F;
        public static final int MotionTelltales_telltales_tailColor = 0x00003D20;
        public static final int MotionTelltales_telltales_tailScale = 0x00003D21;
        public static final int MotionTelltales_telltales_velocityMode = 0x00003D22;
        /**
         * Motion_ is listed after MotionTelltales_ only because '_' sorts after letters in
         * character order. Its values, 0x3CEB to 0x3CF4, come before every other Motion group, so
         * line order says nothing about value order.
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
         * The android_entries and entries names differ only by the android_ prefix, and they hold
         * separate values: 0x3D23 against 0x3D25, and 0x3D24 against 0x3D26.
         */
        public static final int MultiSelectListPreference_android_entries = 0x00003D23;
        public static final int MultiSelectListPreference_android_entryValues = 0x00003D24;
        public static final int MultiSelectListPreference_entries = 0x00003D25;
        public static final int MultiSelectListPreference_entryValues = 0x00003D26;
        public static final int MultiSwipeRefreshLayout_foreground = 0x00003D27;
        public static final int MultilineButtonView_layoutResId = 0x00003D28;
        public static final int MultilineButtonView_subTitle = 0x00003D29;
        public static final int MultilineButtonView_subTitleTextSize = 0x00003D2A;
        public static final int MultilineButtonView_title = 0x00003D2B;
        public static final int MultilineButtonView_titleTextSize = 0x00003D2C;
        /**
         * The android_ entries here are ordered height 0x3D2D, width 0x3D2E, color 0x3D2F by
         * value. That is not the line order.
         */
        public static final int NavigationBarActiveIndicator_android_color = 0x00003D2F;
        public static final int NavigationBarActiveIndicator_android_height = 0x00003D2D;
        public static final int NavigationBarActiveIndicator_android_width = 0x00003D2E;
        public static final int NavigationBarActiveIndicator_marginHorizontal = 0x00003D30;
        public static final int NavigationBarActiveIndicator_shapeAppearance = 0x00003D31;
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
        public static final int NavigationRailView_headerLayout = 0x00003D42;
        public static final int NavigationRailView_itemMinHeight = 0x00003D43;
        public static final int NavigationRailView_menuGravity = 0x00003D44;
        public static final int NavigationRailView_paddingBottomSystemWindowInsets = 0x00003D45;
        public static final int NavigationRailView_paddingStartSystemWindowInsets = 0x00003D46;
        public static final int NavigationRailView_paddingTopSystemWindowInsets = 0x00003D47;
        public static final int NavigationRailView_shapeAppearance = 0x00003D48;
        public static final int NavigationRailView_shapeAppearanceOverlay = 0x00003D49;
        /**
         * android_layout_gravity holds the lowest value in this group, 0x3D4A, even though it is
         * listed third. The group's own attributes then run from 0x3D4E to 0x3D6D.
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
         * NumberPicker covers 0x3D6E through 0x3D91, which is 0x3D91 - 0x3D6E + 1 = 36 values for
         * 36 lines. The next group, OnClick, starts at 0x3D92.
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
        public static final int OnClick_clickAction = 0x00003D92;
        public static final int OnClick_targetId = 0x00003D93;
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
        public static final int PagerTitleStripOverlay_parentViewPager = 0x00003DA7;
        /**
         * PopupWindowBackgroundState_ is listed before PopupWindow_, but its single value 0x3DAB
         * comes after PopupWindow's 0x3DA8 to 0x3DAA.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 0x00003DAB;
        public static final int PopupWindow_android_popupAnimationStyle = 0x00003DA9;
        public static final int PopupWindow_android_popupBackground = 0x00003DA8;
        public static final int PopupWindow_overlapAnchor = 0x00003DAA;
        /**
         * PreferenceFragmentCompat, at 0x3DD4 to 0x3DD7, is listed before PreferenceFragment but
         * sits numerically after PreferenceFragment's 0x3DD0 to 0x3DD3.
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
         * The orderingFromXml suffix appears twice in this group, as 0x3DD8 with the android_
         * prefix and 0x3DDA without it.
         */
        public static final int PreferenceGroup_android_orderingFromXml = 0x00003DD8;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 0x00003DD9;
        public static final int PreferenceGroup_orderingFromXml = 0x00003DDA;
        /**
         * maxHeight and maxWidth appear both with and without the android_ prefix. The android_
         * pair is also reversed against line order, with android_maxWidth at 0x3DDB and
         * android_maxHeight at 0x3DDC.
         */
        public static final int PreferenceImageView_android_maxHeight = 0x00003DDC;
        public static final int PreferenceImageView_android_maxWidth = 0x00003DDB;
        public static final int PreferenceImageView_maxHeight = 0x00003DDD;
        public static final int PreferenceImageView_maxWidth = 0x00003DDE;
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
         * Preference_ is listed after the longer Preference names, yet its values start lower, at
         * 0x3DAC. allowDividerAbove and allowDividerBelow take 0x3DBC and 0x3DBD, after the
         * group's android_ entries.
         */
        public static final int Preference_allowDividerAbove = 0x00003DBC;
        public static final int Preference_allowDividerBelow = 0x00003DBD;
        /**
         * Preference's android_ entries span 0x3DAC to 0x3DBB with no link between name and value
         * order. android_icon is the lowest and android_iconSpaceReserved the highest.
         */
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
    }
}
