package com.nornetia;

import androidx.annotation.StyleRes;

/**
 * Every member is a static final int with a literal initializer, so each is a compile-time
 * constant. Javac copies the number into every class that reads it instead of reading this field
 * at run time. After any value changes, recompile every class that refers to these constants.
 * Otherwise those classes keep the old number and silently name a different style.
 */
public final class R2 {

    public static final class style {
        /**
         * Because each value is a constant expression, these fields can serve as switch case
         * labels and as annotation arguments. Fields that are not final, or are assigned at run
         * time, could not be used there. Two case labels in one switch may not share a value,
         * which is another reason the numbers must stay unique.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 12167;
        /**
         * Solid (12168), TabBar (12169), TabText (12170) and TabView (12171) follow ActionBar in
         * step. Inserting a new ActionBar_ name between them in source would not renumber them.
         * Only an edit to a literal changes a value, and any such edit requires recompiling the
         * classes that read it.
         */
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
         * ButtonBar is declared here but holds 12184, after the six Button_ constants declared
         * below it (12178 to 12183). Declaration order is therefore not numeric order. Never
         * compute a neighbour's value as this one plus or minus one, and never treat a run of
         * declarations as a numeric range.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 12184;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 12185;
        /**
         * Button_Borderless through Button_Small fill 12179 to 12183, directly after Button
         * (12178). The values follow the Button_ prefix rather than the source order. Moving a
         * declaration changes nothing. Only editing the literal changes a value.
         */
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
        /**
         * Toolbar (12223) and Toolbar_Button_Navigation (12224) are consecutive in both source and
         * value. Such pairs are adjacent only because no other name falls between them under the
         * ordering the values follow. Adding a constant may leave this pair in place while
         * shifting others.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar = 12223;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 12224;
        @StyleRes
        public static final int Base_Widget_Design_TabLayout = 12225;
        @StyleRes
        public static final int Base_Widget_MTS_Spinner_Toolbar = 12226;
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
         * The v21 and v27 SplashScreen constants run 12261 to 12264 in source order. They are the
         * last values before the gap that ends at BlueBaseButton (12272).
         */
        @StyleRes
        public static final int Base_v21_Theme_SplashScreen = 12261;
        @StyleRes
        public static final int Base_v21_Theme_SplashScreen_Light = 12262;
        @StyleRes
        public static final int Base_v27_Theme_SplashScreen = 12263;
        @StyleRes
        public static final int Base_v27_Theme_SplashScreen_Light = 12264;
        /**
         * No constant in this class holds 12265 through 12271. The value jumps from
         * Base_v27_Theme_SplashScreen_Light (12264) to 12272 here. Span arithmetic over the values
         * must not assume they are contiguous. For example, 12272 minus 12167 is 105, but the
         * constants from the first one through this one number only 99.
         */
        @StyleRes
        public static final int BlueBaseButton = 12272;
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
         * CardView, CardView_Dark and CardView_Light hold 12298, 12299 and 12300. Here the value
         * order matches the source order, unlike the ButtonBar and DarkActionBar groups. Do not
         * generalize from this group to the others.
         */
        @StyleRes
        public static final int CardView = 12298;
        @StyleRes
        public static final int CardView_Dark = 12299;
        @StyleRes
        public static final int CardView_Light = 12300;
        @StyleRes
        public static final int CartDiscountCodeTag = 12301;
        @StyleRes
        public static final int CartDiscountCodeTagText = 12302;
        @StyleRes
        public static final int CharacteristicExerciseValue = 12303;
        @StyleRes
        public static final int ChartFilterItem = 12304;
        @StyleRes
        public static final int ChartLegend = 12305;
        @StyleRes
        public static final int ChartMarkerSubTitle = 12306;
        @StyleRes
        public static final int ChartMarkerTitle = 12307;
        @StyleRes
        public static final int ClosableFilterTag = 12308;
        @StyleRes
        public static final int ClosableFilterTagText = 12309;
        @StyleRes
        public static final int ClubDiscoveryIndication = 12310;
        @StyleRes
        public static final int ClubDiscoverySignupDateEditText = 12311;
        @StyleRes
        public static final int ClubDiscoverySignupScheduleEditText = 12312;
        @StyleRes
        public static final int ClubDiscoveryValidation = 12313;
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
         * DarkActionBarPopupThemeOverlay starts at 12321, not 12319. Consecutive source lines here
         * differ by two, and the later DarkActionBar_ entries fill the skipped values.
         */
        @StyleRes
        public static final int DarkActionBarPopupThemeOverlay = 12321;
        @StyleRes
        public static final int DarkActionBarThemeOverlay = 12322;
        @StyleRes
        public static final int DarkActionBarThemeOverlay_SpinExam = 12323;
        /**
         * DarkActionBar_SubtitleText and DarkActionBar_TitleText take 12319 and 12320, below the
         * three DarkActionBar constants declared above them (12321 to 12323). Code that scans from
         * CursorColor (12318) upward meets these two first, not DarkActionBarPopupThemeOverlay.
         */
        @StyleRes
        public static final int DarkActionBar_SubtitleText = 12319;
        @StyleRes
        public static final int DarkActionBar_TitleText = 12320;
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
        @StyleRes
        public static final int EditTextValueString = 12359;
        @StyleRes
        public static final int EditTextValueStringWithoutLine = 12360;
        @StyleRes
        public static final int EmailActivationBlueButton = 12361;
        @StyleRes
        public static final int EmailActivationButton = 12362;
        @StyleRes
        public static final int EmailActivationGreyButton = 12363;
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
        @StyleRes
        public static final int FloatingButton = 12399;
        @StyleRes
        public static final int FloatingMenuLabel = 12400;
        @StyleRes
        public static final int FloatingTextLabel = 12401;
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
        @StyleRes
        public static final int FrameworkRoot_Theme = 12421;
        @StyleRes
        public static final int FreqSpinnerItemStyle = 12422;
        @StyleRes
        public static final int GaugeSubTitle = 12423;
        @StyleRes
        public static final int GaugeSubTitleLeft = 12424;
        @StyleRes
        public static final int GaugeSubTitleRight = 12425;
        @StyleRes
        public static final int GaugeTitle = 12426;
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
        @StyleRes
        public static final int HistoricScoreDate = 12468;
        @StyleRes
        public static final int HistoricScoreValue = 12469;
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
        @StyleRes
        public static final int ItemBookingStartAtAmPm = 12480;
        @StyleRes
        public static final int ItemBookingStartAtHours = 12481;
        @StyleRes
        public static final int ItemBookingStartAtMinutes = 12482;
        @StyleRes
        public static final int ItemBookingState = 12483;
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
         * ItemNewsFeedCommentFooter (12553) holds the highest value in this class.
         * Base_Widget_AppCompat_ActionBar (12167) holds the lowest. Every style value here lies
         * between the two, but not every int in that interval is used (see the gap at 12265 to
         * 12271).
         */
        @StyleRes
        public static final int ItemNewsFeedCommentFooter = 12553;
    }
}
