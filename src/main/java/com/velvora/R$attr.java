/*
 * Maps each theme attribute name to a fixed int identifier, one public static final constant per
 * attribute, with no methods or state beyond these values. Code elsewhere reads an attribute by
 * passing one of these constants to a resource or theme lookup, so the name is the stable handle
 * and the number is only a key. Every integer from 2130771968 to 2130772145 is used exactly once
 * across the 178 fields, so no two attributes share an id. Declaration order is not numeric order,
 * so one field's value cannot be inferred from its neighbour.
 */
package com.velvora;

/**
 * Because every field is a compile-time constant, Java copies its value into each class that uses
 * it; changing a number here without recompiling those classes leaves them holding the old id.
 */
public final class R$attr {
    /**
     * Sorts first because uppercase letters precede lowercase ones in character order ('C' is 67,
     * 'a' is 97), and so takes the lowest id, 2130771968.
     */
    public static final int CommunityHeadTextColorValue = 2130771968;
    public static final int aboutBgValue = 2130771969;
    public static final int aboutInfoBgValue = 2130771970;
    public static final int aboutKekongjianValue = 2130771971;
    public static final int aboutReaxtorValue = 2130771972;
    public static final int arrangeTextBgValue = 2130771973;
    public static final int backImgValue = 2130771974;
    public static final int btn_post_gallery = 2130771975;
    public static final int communityCommentValue = 2130771976;
    public static final int communityZanValue = 2130771977;
    public static final int dialogBtnImgValue = 2130771978;
    public static final int dialogPostBgValue = 2130771979;
    public static final int downloadManageHeadBgColorValue = 2130771980;
    public static final int downloadManageListTextColorValue = 2130771981;
    public static final int easyMainBottomBgValue = 2130771982;
    public static final int easyMainTopBgValue = 2130771983;
    public static final int epoShadeBottomValue = 2130771984;
    public static final int epoShadeTopValue = 2130771985;
    public static final int epoTraitColorValue = 2130771986;
    public static final int feedbackInputTextValue = 2130771987;
    /**
     * A separate id from feedbackInputTextValue one line above (2130771988 versus 2130771987), so
     * the enabled and plain variants cannot be swapped by value.
     */
    public static final int feedbackInputTextValueEnable = 2130771988;
    public static final int feedbackInputValue = 2130771989;
    public static final int grayBgValue = 2130771990;
    public static final int greCollectValue = 2130771991;
    public static final int greExpCollectItemTextValue = 2130771992;
    public static final int greExpDetailGrayValue = 2130771993;
    public static final int greSpeackViewpagerBgValue = 2130771994;
    public static final int greWriteBgValue = 2130771995;
    public static final int greWriteContentBgValue = 2130771996;
    public static final int greWriteNameValue = 2130771997;
    public static final int greWriteTimeValue = 2130771998;
    public static final int ivDownloadling = 2130771999;
    public static final int laba = 2130772000;
    public static final int listUpArrowValue = 2130772001;
    public static final int listViewHeaderValue = 2130772002;
    public static final int listenDownloadHeadLineColorValue = 2130772003;
    public static final int listenDownloadHeadTextColorValue = 2130772004;
    public static final int listenDownloadIcon = 2130772005;
    public static final int listen_progress_icon = 2130772006;
    public static final int listeningPlayBgValue = 2130772007;
    public static final int listviewItemBgValue = 2130772008;
    public static final int llSectionBarBgValue = 2130772009;
    public static final int login_bg = 2130772010;
    public static final int login_btn_bg = 2130772011;
    public static final int mainBg = 2130772012;
    /**
     * mainBg (2130772012), mainBgValue (2130772013) and mainbackground (2130772016) are three
     * separate ids despite the similar names.
     */
    public static final int mainBgValue = 2130772013;
    public static final int mainTabBgValue = 2130772014;
    public static final int mainTabTextColorValue = 2130772015;
    public static final int mainbackground = 2130772016;
    public static final int miJiMainBottonBgValue = 2130772017;
    public static final int modelVoiceBgValue = 2130772018;
    public static final int msgContentValue = 2130772019;
    public static final int msgInputBgValue = 2130772020;
    public static final int msgInputHintColorValue = 2130772021;
    public static final int myAttentionSeatValue = 2130772022;
    public static final int myProfleSetBgValue = 2130772023;
    public static final int mySeatDivideValue = 2130772024;
    public static final int mySeatHeadBgValue = 2130772025;
    public static final int mySpeakItemDescValue = 2130772026;
    /**
     * Jumps from 2130772026 on the previous line to 2130772028; the skipped 2130772027 belongs to
     * nextMonth, declared at the end of the class.
     */
    public static final int noFavoriteBgValue = 2130772028;
    public static final int noMessageBgValue = 2130772029;
    public static final int noNetworkImgValue = 2130772030;
    public static final int noPostBgValue = 2130772031;
    public static final int oralItemPageLineValue = 2130772032;
    public static final int oralListViewItemBgValue = 2130772033;
    public static final int original_pager = 2130772034;
    public static final int pageDivideValue = 2130772035;
    public static final int paragraphTextBgValue = 2130772036;
    public static final int paragraphTextviewBgValue = 2130772037;
    public static final int paragraphTextviewValue = 2130772038;
    /**
     * personChatBgValue1 and personChatBgValue2 are distinct consecutive ids, 2130772039 and
     * 2130772040, not one id with two names.
     */
    public static final int personChatBgValue1 = 2130772039;
    public static final int personChatBgValue2 = 2130772040;
    public static final int personChatLeftBgValue = 2130772041;
    public static final int personChatTBColorValue = 2130772042;
    public static final int personalBg = 2130772043;
    public static final int playIcon = 2130772044;
    public static final int pointIcon = 2130772045;
    public static final int popupOralSpeackValue = 2130772046;
    public static final int postDetailBottomBgColorValue = 2130772047;
    public static final int postDetailInputBgColorValue = 2130772048;
    public static final int postDetailTopicTitleBgValue = 2130772049;
    public static final int practicePen = 2130772050;
    /**
     * previousMonth sits in the alphabetical run at 2130772051, while nextMonth is declared at the
     * end of the class with 2130772027.
     */
    public static final int previousMonth = 2130772051;
    public static final int profileTextColorValue = 2130772052;
    public static final int progressViewValue = 2130772053;
    public static final int progress_loading = 2130772054;
    public static final int radio_button = 2130772055;
    public static final int readBg = 2130772056;
    public static final int readingContentBgValue = 2130772057;
    public static final int register_check = 2130772058;
    public static final int replyInputBgValue = 2130772059;
    public static final int replyListSelectorValue = 2130772060;
    public static final int replySendSelectorValue = 2130772061;
    public static final int reportHeadBgValue = 2130772062;
    public static final int reviewDetailBgValue = 2130772063;
    public static final int seatHeadBgValue = 2130772064;
    public static final int seatListBgValue = 2130772065;
    public static final int seatListDivideValue = 2130772066;
    public static final int seatPageBgValue = 2130772067;
    public static final int seatTimeBgValue = 2130772068;
    public static final int seatTimeTextValue = 2130772069;
    public static final int second_progress_loading = 2130772070;
    public static final int sectionBarTextLeftBgValue = 2130772071;
    public static final int sectionBarTextMiddleBgValue = 2130772072;
    public static final int sectionBarTextRightBgValue = 2130772073;
    public static final int sectionBarTextValue = 2130772074;
    public static final int seekBarSetValue = 2130772075;
    public static final int setBgValue = 2130772076;
    public static final int setLineValue = 2130772077;
    public static final int settingArrow = 2130772078;
    public static final int settingValue = 2130772079;
    /**
     * settingbackground follows settingValue because lowercase 'b' sorts after uppercase 'V', so
     * the three setting fields keep ascending ids 2130772078 to 2130772080.
     */
    public static final int settingbackground = 2130772080;
    public static final int shaixuan_bg = 2130772081;
    public static final int shaixuan_bulid_bg = 2130772082;
    public static final int shapeProfilePhotoSelectorValue = 2130772083;
    public static final int speackFirstBgValue = 2130772084;
    public static final int speakHistoryBgValue = 2130772085;
    public static final int study_review_bg = 2130772086;
    public static final int tabIcon = 2130772087;
    public static final int taskNameColorValue = 2130772088;
    /**
     * Three similar names map to three different ids: textColorValue here is 2130772089,
     * text_color_value is 2130772090 and textColor is 2130772126, so each must be referenced by
     * its exact spelling.
     */
    public static final int textColorValue = 2130772089;
    public static final int text_color_value = 2130772090;
    public static final int thumbBar = 2130772091;
    public static final int titleBarBgValue = 2130772092;
    public static final int titleDividerValue = 2130772093;
    public static final int titleTextValue = 2130772094;
    public static final int topBarLeftIcon = 2130772095;
    public static final int topDateValue = 2130772096;
    public static final int tpoFilterValue = 2130772097;
    public static final int transparentListSelectorValue = 2130772098;
    public static final int tvExamNumValue = 2130772099;
    public static final int tvTimeHintValue = 2130772100;
    public static final int warnDialogBgValue = 2130772101;
    public static final int warnDialogFillBtnSelectorValue = 2130772102;
    public static final int warnDialogLeftBtnSelectorValue = 2130772103;
    public static final int warnDialogRightBtnSelectorValue = 2130772104;
    public static final int welcome_ditu = 2130772105;
    /**
     * The four whiteListSelectorValue fields, plain, _all, _bottom and _top, take the consecutive
     * ids 2130772106 through 2130772109.
     */
    public static final int whiteListSelectorValue = 2130772106;
    public static final int whiteListSelectorValue_all = 2130772107;
    public static final int whiteListSelectorValue_bottom = 2130772108;
    public static final int whiteListSelectorValue_top = 2130772109;
    public static final int wordAgendaBtnValue = 2130772110;
    public static final int wordFilterBtnSelectorValue = 2130772111;
    public static final int wordFilterInColorValue = 2130772112;
    public static final int wordFilterOutColorValue = 2130772113;
    public static final int wordFilterWordValue = 2130772114;
    public static final int word_bg3 = 2130772115;
    /**
     * Last field of the alphabetical run that starts at CommunityHeadTextColorValue; its id
     * 2130772116 ends that run, and the fields after it follow no alphabetical order.
     */
    public static final int word_filter_btn_selector = 2130772116;
    /**
     * Starts a second, unsorted group whose ids continue the count at 2130772117, one above the
     * last alphabetical field.
     */
    public static final int minTextSizeStyle = 2130772117;
    public static final int precision = 2130772118;
    public static final int sizeToFit = 2130772119;
    public static final int motionIntensity = 2130772120;
    public static final int motionTiltSensitivity = 2130772121;
    public static final int motionScaledIntensity = 2130772122;
    /**
     * roundColor through min take ids 2130772123 to 2130772134, in declaration order except for
     * the swap noted at style.
     */
    public static final int roundColor = 2130772123;
    public static final int roundProgressColor = 2130772124;
    public static final int roundWidth = 2130772125;
    public static final int textColor = 2130772126;
    public static final int textSize = 2130772127;
    public static final int max = 2130772128;
    /**
     * Declared after max but numbered one above textIsDisplayable: max is 2130772128,
     * textIsDisplayable 2130772129, style 2130772130, so source order and id order differ here.
     */
    public static final int style = 2130772130;
    public static final int textIsDisplayable = 2130772129;
    public static final int outColor = 2130772131;
    public static final int inColor = 2130772132;
    public static final int progress = 2130772133;
    public static final int min = 2130772134;
    /**
     * beforeColor holds the highest id, 2130772145, yet is declared before the three border fields
     * numbered 2130772142 to 2130772144.
     */
    public static final int beforeColor = 2130772145;
    public static final int border_thickness = 2130772142;
    public static final int border_inside_color = 2130772143;
    public static final int border_outside_color = 2130772144;
    /**
     * The sriv fields span 2130772135 to 2130772141: the four corner radii take the lower ids
     * 2130772135 to 2130772138, then width, color and oval take 2130772139 to 2130772141, the
     * reverse of their order in the source.
     */
    public static final int sriv_border_width = 2130772139;
    public static final int sriv_border_color = 2130772140;
    public static final int sriv_oval = 2130772141;
    public static final int sriv_left_top_corner_radius = 2130772135;
    public static final int sriv_right_top_corner_radius = 2130772136;
    public static final int sriv_left_bottom_corner_radius = 2130772137;
    public static final int sriv_right_bottom_corner_radius = 2130772138;
    /**
     * Fills the gap left between mySpeakItemDescValue and noFavoriteBgValue; a new field reusing
     * any id from 2130771968 to 2130772145 would share it with an existing attribute.
     */
    public static final int nextMonth = 2130772027;
  }
