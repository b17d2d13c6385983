package com.nornetia;

/**
 * R2 holds only compile-time int constants in nested classes, with no state and no methods. Each
 * field is static final with a constant initializer, so javac copies the number into every class
 * that reads it. A changed value here has no effect on callers that are already compiled until
 * they are rebuilt too. The same property is what lets these fields appear as annotation arguments
 * and as switch case labels.
 */
public final class R2 {

	/**
	 * The values in this class run from 0x2e97 (11927) to 0x2fef (12271), and no two fields share
	 * a value. Fields are listed by name, not by value. Callers must not infer one value from
	 * where its neighbour sits or by adding an offset to another field.
	 */
	public static final class style {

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
		 * ActionBarThemeOverlay is 0x2ea7, yet it sits above ActionBar_SubtitleText at 0x2ea5. In
		 * the listing an uppercase letter sorts before the underscore, while in the numbering the
		 * underscored names come first.
		 */
		public static final int ActionBarThemeOverlay = 0x00002ea7;

		public static final int ActionBar_SubtitleText = 0x00002ea5;

		public static final int ActionBar_TitleText = 0x00002ea6;

		public static final int AddItemPart = 0x00002ea8;

		public static final int AddSetPart = 0x00002ea9;

		public static final int AdditionalDataSubTitle = 0x00002eaa;

		public static final int AdditionalDataTitle = 0x00002eab;

		public static final int AlertDialog_AppCompat = 0x00002eac;

		public static final int AlertDialog_AppCompat_Light = 0x00002ead;

		public static final int AlternativeItemSubtitle = 0x00002eae;

		public static final int AlternativeItemTitle = 0x00002eaf;

		public static final int Animation_AppCompat_Dialog = 0x00002eb0;

		public static final int Animation_AppCompat_DropDownUp = 0x00002eb1;

		public static final int Animation_AppCompat_Tooltip = 0x00002eb2;

		public static final int Animation_Design_BottomSheetDialog = 0x00002eb3;

		public static final int Animation_Material3_BottomSheetDialog = 0x00002eb4;

		public static final int Animation_Material3_SideSheetDialog = 0x00002eb5;

		public static final int Animation_Material3_SideSheetDialog_Left = 0x00002eb6;

		public static final int Animation_Material3_SideSheetDialog_Right = 0x00002eb7;

		public static final int Animation_MaterialComponents_BottomSheetDialog = 0x00002eb8;

		public static final int AppBottomSheetDialogTheme = 0x00002eb9;

		public static final int AppModalStyle = 0x00002eba;

		public static final int AppTabLayout = 0x00002ebb;

		public static final int AppTabTextAppearance = 0x00002ebc;

		public static final int AppTheme = 0x00002ebd;

		public static final int AppTheme_DialogAnimation = 0x00002ebe;

		public static final int AvailableSoonIndication = 0x00002ebf;

		public static final int BackgroundDiscountLargeText = 0x00002ec0;

		public static final int BackgroundDiscountNormalText = 0x00002ec1;

		public static final int BackgroundLabelLargeText = 0x00002ec2;

		public static final int BackgroundLabelNormalText = 0x00002ec3;

		public static final int BackgroundPriceLargeText = 0x00002ec4;

		public static final int BackgroundPriceNormalText = 0x00002ec5;

		public static final int BackgroundRoundRippleEffect = 0x00002ec6;

		public static final int BackgroundStateLargeText = 0x00002ec7;

		public static final int BackgroundStateNormalText = 0x00002ec8;

		public static final int BadgeCount = 0x00002ec9;

		public static final int BadgeDate = 0x00002eca;

		public static final int BadgeDescription = 0x00002ecb;

		public static final int BadgeTitle = 0x00002ecc;

		public static final int Base_AlertDialog_AppCompat = 0x00002ecd;

		public static final int Base_AlertDialog_AppCompat_Light = 0x00002ece;

		public static final int Base_Animation_AppCompat_Dialog = 0x00002ecf;

		public static final int Base_Animation_AppCompat_DropDownUp = 0x00002ed0;

		public static final int Base_Animation_AppCompat_Tooltip = 0x00002ed1;

		public static final int Base_CardView = 0x00002ed2;

		/**
		 * Base_DialogWindowTitleBackground_AppCompat is 0x2ed4, one above the field that follows
		 * it at 0x2ed3. Fields that are next to each other in the file are not always consecutive
		 * or ascending in value.
		 */
		public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00002ed4;

		public static final int Base_DialogWindowTitle_AppCompat = 0x00002ed3;

		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00002ed5;

		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00002ed6;

		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x00002ed7;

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
		 * The Base_ThemeOverlay_ group is listed before Base_Theme_, but its values (0x2f3d to
		 * 0x2f4d) come after all the Base_Theme_ values (0x2f0d to 0x2f3c). The listing and the
		 * numbering disagree here, just as they do for ActionBarThemeOverlay.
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

		public static final int Base_Theme_AppCompat = 0x00002f0d;

		public static final int Base_Theme_AppCompat_CompactMenu = 0x00002f0e;

		public static final int Base_Theme_AppCompat_Dialog = 0x00002f0f;

		/**
		 * DialogWhenLarge is 0x2f13, while the three Dialog_ fields listed below it take 0x2f10 to
		 * 0x2f12. The same inversion recurs at the Material3 DialogWhenLarge entries (0x2f1f over
		 * 0x2f1e, and 0x2f25 over 0x2f24).
		 */
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x00002f13;

		public static final int Base_Theme_AppCompat_Dialog_Alert = 0x00002f10;

		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x00002f11;

		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x00002f12;

		public static final int Base_Theme_AppCompat_Light = 0x00002f14;

		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x00002f15;

		public static final int Base_Theme_AppCompat_Light_Dialog = 0x00002f16;

		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x00002f1a;

		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x00002f17;

		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x00002f18;

		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x00002f19;

		public static final int Base_Theme_Material3_Dark = 0x00002f1b;

		public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x00002f1c;

		public static final int Base_Theme_Material3_Dark_Dialog = 0x00002f1d;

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

		public static final int Base_Theme_SplashScreen = 0x00002f3a;

		public static final int Base_Theme_SplashScreen_DayNight = 0x00002f3b;

		public static final int Base_Theme_SplashScreen_Light = 0x00002f3c;

		/**
		 * The Base_V14_ to Base_V7_ groups continue one unbroken run from 0x2f4e to 0x2f86. Within
		 * that run, each ThemeOverlay subgroup again takes numbers after its Theme subgroup even
		 * though it is listed first.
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

		public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x00002f65;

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

		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x00002f83;

		public static final int Base_V7_Theme_AppCompat = 0x00002f7f;

		public static final int Base_V7_Theme_AppCompat_Dialog = 0x00002f80;

		public static final int Base_V7_Theme_AppCompat_Light = 0x00002f81;

		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x00002f82;

		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x00002f84;

		public static final int Base_V7_Widget_AppCompat_EditText = 0x00002f85;

		public static final int Base_V7_Widget_AppCompat_Toolbar = 0x00002f86;

		/**
		 * The values jump here from 0x2f86 to 0x2fe9. The 98 numbers from 0x2f87 to 0x2fe8 belong
		 * to no field of this class, so code that walks the style range by incrementing will hit
		 * values that name nothing.
		 */
		public static final int BaseButton = 0x00002fe9;

		public static final int BaseButtonDialog = 0x00002fea;

		public static final int BaseButtonMultilineSubtitle = 0x00002feb;

		public static final int BaseButtonMultilineTitle = 0x00002fec;

		public static final int BasePreferenceThemeOverlay = 0x00002fed;

		public static final int BaseRecurrenceOptionCreatorEndSpinnerStyle = 0x00002fee;

		public static final int BaseRecurrenceOptionCreatorFreqSpinnerStyle = 0x00002fef;

	}

	/**
	 * The 48 fields here take every value from 0x409a (16538) to 0x40c9 (16585) exactly once, in
	 * the same order as they are listed. None of them falls inside the style range, so across the
	 * two classes shown each number names one field only. Each name is a shared prefix such as
	 * stl_SmartTabLayout_ followed by a member name. Renaming a field changes the identifier that
	 * callers compile against, so every reference must be updated along with it.
	 */
	public static final class styleable {

		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0x0000409a;

		public static final int com_facebook_login_view_com_facebook_login_button_radius = 0x0000409b;

		public static final int com_facebook_login_view_com_facebook_login_button_transparency = 0x0000409c;

		public static final int com_facebook_login_view_com_facebook_login_text = 0x0000409d;

		public static final int com_facebook_login_view_com_facebook_logout_text = 0x0000409e;

		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 0x0000409f;

		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 0x000040a0;

		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0x000040a1;

		public static final int include_constraintSet = 0x000040a2;

		/**
		 * The twenty-two stl_SmartTabLayout_ fields run contiguously from 0x40a3 to 0x40b8 and
		 * stay in alphabetical order by suffix. A new member would need to be placed, and the
		 * numbers after it would shift, if that order is to hold.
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
		 * The zxing_ fields close the class at 0x40c0 to 0x40c9, and 0x40c9 is the largest value
		 * shown in either class.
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

		public static final int zxing_view_zxing_scanner_layout = 0x000040c9;

	}

}
