/*
 * Maps 316 string resource names to fixed int identifiers, so code names a string by constant and
 * the text itself is fetched from that number at run time through Android's resource calls. The
 * class has no state and no methods, and every member is a public static final int with a literal
 * value. Such fields are compile-time constants, so Java copies the number into each class that
 * reads one. A class compiled against other values therefore keeps its old numbers until it is
 * rebuilt.
 */
package com.velvora;

public final class R$string {
    /**
     * From here to set_is_new_version the entries rise by one per line. action_settings is
     * 2131165265, and set_is_new_version, 143 entries on, is 2131165265 + 143 = 2131165408. Only
     * each name is tied to its text, so code should refer to the constant rather than to an offset
     * from a neighbour.
     */
    public static final int action_settings = 2131165265;
    public static final int app_id = 2131165266;
    public static final int app_name = 2131165267;
    public static final int auth_cancel = 2131165268;
    public static final int auth_error = 2131165269;
    public static final int back_again = 2131165270;
    public static final int cache_all = 2131165271;
    public static final int cancel = 2131165272;
    public static final int cannot_user_sdcard = 2131165273;
    public static final int choose_photo = 2131165274;
    public static final int choose_picture = 2131165275;
    public static final int choose_review = 2131165276;
    public static final int choose_review_finish = 2131165277;
    public static final int choose_review_title = 2131165278;
    public static final int choose_strengthen = 2131165279;
    public static final int choose_strengthen_title = 2131165280;
    public static final int code_fail = 2131165281;
    public static final int confirm = 2131165282;
    public static final int easy = 2131165283;
    public static final int email_send_success = 2131165284;
    /**
     * The seven exam_question_title entries are consecutive, 2131165285 to 2131165291. So title n
     * currently equals 2131165285 + (n - 1); for n = 5 that gives 2131165289, which matches
     * exam_question_title5. Picking a title by such arithmetic works only while the seven stay
     * adjacent and in this order. An array of the named constants does not depend on their
     * spacing.
     */
    public static final int exam_question_title1 = 2131165285;
    public static final int exam_question_title2 = 2131165286;
    public static final int exam_question_title3 = 2131165287;
    public static final int exam_question_title4 = 2131165288;
    public static final int exam_question_title5 = 2131165289;
    public static final int exam_question_title6 = 2131165290;
    public static final int exam_question_title7 = 2131165291;
    public static final int feedback_title = 2131165292;
    public static final int go_learn = 2131165293;
    public static final int go_strengthen = 2131165294;
    public static final int go_word_main = 2131165295;
    public static final int group_num = 2131165296;
    public static final int hello_world = 2131165297;
    public static final int hint = 2131165298;
    public static final int home_exam_date = 2131165299;
    public static final int home_main_default_warn = 2131165300;
    public static final int home_main_default_warn_author = 2131165301;
    public static final int home_main_default_warn_en = 2131165302;
    public static final int home_main_default_warn_zh = 2131165303;
    public static final int home_other_progress = 2131165304;
    public static final int home_word_progress = 2131165305;
    public static final int input_leave = 2131165306;
    public static final int input_leave_200 = 2131165307;
    public static final int know = 2131165308;
    public static final int listen_dialog_msg = 2131165309;
    public static final int listen_dialog_title = 2131165310;
    public static final int listen_download_fail = 2131165311;
    public static final int listen_hint_title = 2131165312;
    public static final int listen_speak_title = 2131165313;
    public static final int listening_practice_convesation = 2131165314;
    public static final int listening_practice_news = 2131165315;
    public static final int listening_practice_passages = 2131165316;
    public static final int listening_practice_title = 2131165317;
    public static final int load_net_data_failure = 2131165318;
    public static final int login = 2131165319;
    public static final int login_email_hint = 2131165320;
    public static final int login_fail = 2131165321;
    public static final int login_input_correct_email = 2131165322;
    public static final int login_input_correct_password = 2131165323;
    public static final int login_password_hint = 2131165324;
    public static final int login_phone_hint = 2131165325;
    public static final int login_success = 2131165326;
    public static final int main_zan_tip = 2131165327;
    public static final int neea_login_input_password = 2131165328;
    public static final int new_password = 2131165329;
    public static final int next_review = 2131165330;
    public static final int next_strengthen = 2131165331;
    public static final int next_word = 2131165332;
    public static final int nightmode = 2131165333;
    public static final int no_network = 2131165334;
    public static final int not_network_speak = 2131165335;
    public static final int offline_manage_hint = 2131165336;
    public static final int offline_manage_title = 2131165337;
    public static final int offline_word = 2131165338;
    /**
     * Each constant is a number, not the text. A concatenation such as "Press " + ok yields the
     * digits 2131165339, not the word. The text comes from handing the id to an Android call that
     * resolves it, such as Context.getString, or to an overload that takes a resource id, such as
     * TextView.setText(int).
     */
    public static final int ok = 2131165339;
    public static final int per_cache = 2131165340;
    public static final int per_exit = 2131165341;
    public static final int per_feedback = 2131165342;
    public static final int per_update = 2131165343;
    public static final int please_input_content = 2131165344;
    public static final int profile_upload_success = 2131165345;
    public static final int progress_day = 2131165346;
    /**
     * The read_ entries are consecutive from read_answer_analysis_title at 2131165347 to
     * read_txt_normal_en at 2131165360, fourteen in all. read_next (2131165355) and read_previous
     * (2131165356) are adjacent only because of where their names fall in this list.
     */
    public static final int read_answer_analysis_title = 2131165347;
    public static final int read_check_answer = 2131165348;
    public static final int read_click_submit = 2131165349;
    public static final int read_commit_answer = 2131165350;
    public static final int read_complete_back = 2131165351;
    public static final int read_complete_content = 2131165352;
    public static final int read_complete_title = 2131165353;
    public static final int read_continue_answer = 2131165354;
    public static final int read_next = 2131165355;
    public static final int read_previous = 2131165356;
    public static final int read_right_answer = 2131165357;
    public static final int read_task_name = 2131165358;
    public static final int read_txt_normal = 2131165359;
    public static final int read_txt_normal_en = 2131165360;
    public static final int reading_aready_num = 2131165361;
    public static final int reading_careful_title = 2131165362;
    public static final int reading_fill_title = 2131165363;
    public static final int reading_match_title = 2131165364;
    public static final int reading_practice_title = 2131165365;
    public static final int refresh_dialog_content = 2131165366;
    public static final int refresh_verify_code = 2131165367;
    /**
     * The reg_ entries from reg_button (2131165368) to reg_yes (2131165382) are fifteen in a row.
     * register, at 2131165383, directly follows them even though its name has no reg_ prefix.
     */
    public static final int reg_button = 2131165368;
    public static final int reg_code_send_success = 2131165369;
    public static final int reg_fail = 2131165370;
    public static final int reg_get_code = 2131165371;
    public static final int reg_get_voice_code = 2131165372;
    public static final int reg_input_correct_nickname = 2131165373;
    public static final int reg_nick_not_null = 2131165374;
    public static final int reg_nickname_hint = 2131165375;
    public static final int reg_no = 2131165376;
    public static final int reg_password_not_null = 2131165377;
    public static final int reg_phone_not_null = 2131165378;
    public static final int reg_phone_not_right = 2131165379;
    public static final int reg_sending = 2131165380;
    public static final int reg_success = 2131165381;
    public static final int reg_yes = 2131165382;
    public static final int register = 2131165383;
    public static final int register_phone_hint = 2131165384;
    public static final int register_xieyi = 2131165385;
    /**
     * Run-time lookups by name, such as Resources.getIdentifier with type "string", must spell a
     * name exactly as declared here, so regiter_next and reigster_tv resolve only in these exact
     * forms. Any other spelling finds no entry, and getIdentifier then returns 0.
     */
    public static final int regiter_next = 2131165386;
    public static final int reigster_tv = 2131165387;
    public static final int reset_paw_success = 2131165388;
    /**
     * The six review_finish entries occupy 2131165389 to 2131165394, with the unsuffixed name
     * first. review_finish_num follows at 2131165395 and is not part of that run. Code that picks
     * a message by adding 0 to 5 to review_finish must not add 6, which lands on
     * review_finish_num.
     */
    public static final int review_finish = 2131165389;
    public static final int review_finish2 = 2131165390;
    public static final int review_finish3 = 2131165391;
    public static final int review_finish4 = 2131165392;
    public static final int review_finish5 = 2131165393;
    public static final int review_finish6 = 2131165394;
    public static final int review_finish_num = 2131165395;
    public static final int review_plan = 2131165396;
    public static final int review_title = 2131165397;
    public static final int review_wenhao_complete_hint = 2131165398;
    public static final int review_wenhao_total_hint = 2131165399;
    public static final int review_word_title = 2131165400;
    public static final int reviewed = 2131165401;
    public static final int rob_success_hint = 2131165402;
    public static final int see_details = 2131165403;
    public static final int set_clear_cache_success = 2131165404;
    public static final int set_feedback_success = 2131165405;
    public static final int set_is_clear_cache = 2131165406;
    public static final int set_is_logout = 2131165407;
    public static final int set_is_new_version = 2131165408;
    /**
     * The ssdk_ names sort into this spot, but most of them take the lowest values in the class:
     * 2131165184 for ssdk_alipay up to 2131165264 for ssdk_youdao, directly below action_settings
     * at 2131165265. Listing order is therefore not value order, and sorting these ids by number
     * puts this group first.
     */
    public static final int ssdk_alipay = 2131165184;
    public static final int ssdk_alipay_client_inavailable = 2131165185;
    /**
     * ssdk_baidutieba and its client_inavailable entry break the low ssdk_ run by taking
     * 2131165409 and 2131165410, the two numbers right after set_is_new_version.
     * ssdk_instapager_login_html at 2131165411 and ssdk_share_to_baidutieba at 2131165412 do the
     * same. A range test such as id <= 2131165264 for the ssdk_ group therefore misses these four.
     */
    public static final int ssdk_baidutieba = 2131165409;
    public static final int ssdk_baidutieba_client_inavailable = 2131165410;
    public static final int ssdk_bluetooth = 2131165186;
    public static final int ssdk_douban = 2131165187;
    public static final int ssdk_dropbox = 2131165188;
    public static final int ssdk_email = 2131165189;
    public static final int ssdk_evernote = 2131165190;
    public static final int ssdk_facebook = 2131165191;
    public static final int ssdk_facebookmessenger = 2131165192;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131165193;
    public static final int ssdk_flickr = 2131165194;
    public static final int ssdk_foursquare = 2131165195;
    public static final int ssdk_google_plus_client_inavailable = 2131165196;
    public static final int ssdk_googleplus = 2131165197;
    public static final int ssdk_instagram = 2131165198;
    public static final int ssdk_instagram_client_inavailable = 2131165199;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131165200;
    public static final int ssdk_instapaper = 2131165201;
    public static final int ssdk_instapaper_email = 2131165202;
    public static final int ssdk_instapaper_login = 2131165203;
    public static final int ssdk_instapaper_logining = 2131165204;
    public static final int ssdk_instapaper_pwd = 2131165205;
    public static final int ssdk_instapager_login_html = 2131165411;
    public static final int ssdk_kaixin = 2131165206;
    public static final int ssdk_kakaostory = 2131165207;
    public static final int ssdk_kakaostory_client_inavailable = 2131165208;
    public static final int ssdk_kakaotalk = 2131165209;
    public static final int ssdk_kakaotalk_client_inavailable = 2131165210;
    public static final int ssdk_laiwang = 2131165211;
    public static final int ssdk_laiwang_client_inavailable = 2131165212;
    public static final int ssdk_laiwangmoments = 2131165213;
    public static final int ssdk_line = 2131165214;
    public static final int ssdk_line_client_inavailable = 2131165215;
    public static final int ssdk_linkedin = 2131165216;
    public static final int ssdk_mingdao = 2131165217;
    public static final int ssdk_mingdao_share_content = 2131165218;
    public static final int ssdk_neteasemicroblog = 2131165219;
    /**
     * The twelve ssdk_oks_ entries run in name order from 2131165220 to 2131165231, inside the low
     * block.
     */
    public static final int ssdk_oks_cancel = 2131165220;
    public static final int ssdk_oks_confirm = 2131165221;
    public static final int ssdk_oks_contacts = 2131165222;
    public static final int ssdk_oks_multi_share = 2131165223;
    public static final int ssdk_oks_pull_to_refresh = 2131165224;
    public static final int ssdk_oks_refreshing = 2131165225;
    public static final int ssdk_oks_release_to_refresh = 2131165226;
    public static final int ssdk_oks_share = 2131165227;
    public static final int ssdk_oks_share_canceled = 2131165228;
    public static final int ssdk_oks_share_completed = 2131165229;
    public static final int ssdk_oks_share_failed = 2131165230;
    public static final int ssdk_oks_sharing = 2131165231;
    public static final int ssdk_pinterest = 2131165232;
    public static final int ssdk_pinterest_client_inavailable = 2131165233;
    public static final int ssdk_pocket = 2131165234;
    public static final int ssdk_qq = 2131165235;
    public static final int ssdk_qq_client_inavailable = 2131165236;
    public static final int ssdk_qzone = 2131165237;
    public static final int ssdk_renren = 2131165238;
    public static final int ssdk_share_to_baidutieba = 2131165412;
    public static final int ssdk_share_to_mingdao = 2131165239;
    public static final int ssdk_share_to_qq = 2131165240;
    public static final int ssdk_share_to_qzone = 2131165241;
    public static final int ssdk_share_to_qzone_default = 2131165242;
    public static final int ssdk_shortmessage = 2131165243;
    public static final int ssdk_sinaweibo = 2131165244;
    public static final int ssdk_sohumicroblog = 2131165245;
    public static final int ssdk_sohusuishenkan = 2131165246;
    public static final int ssdk_tencentweibo = 2131165247;
    public static final int ssdk_tumblr = 2131165248;
    public static final int ssdk_twitter = 2131165249;
    public static final int ssdk_use_login_button = 2131165250;
    public static final int ssdk_vkontakte = 2131165251;
    public static final int ssdk_website = 2131165252;
    public static final int ssdk_wechat = 2131165253;
    public static final int ssdk_wechat_client_inavailable = 2131165254;
    public static final int ssdk_wechatfavorite = 2131165255;
    public static final int ssdk_wechatmoments = 2131165256;
    public static final int ssdk_weibo_oauth_regiseter = 2131165257;
    public static final int ssdk_weibo_upload_content = 2131165258;
    public static final int ssdk_whatsapp = 2131165259;
    public static final int ssdk_whatsapp_client_inavailable = 2131165260;
    public static final int ssdk_yixin = 2131165261;
    public static final int ssdk_yixin_client_inavailable = 2131165262;
    public static final int ssdk_yixinmoments = 2131165263;
    public static final int ssdk_youdao = 2131165264;
    /**
     * start_learn, at 2131165413, continues right after the highest ssdk_ value, 2131165412. From
     * here the class rises by one per line to yanzheng_hint at 2131165499. Together with the
     * blocks above, the 316 constants fill 2131165184 through 2131165499 with no gap and no number
     * used twice.
     */
    public static final int start_learn = 2131165413;
    public static final int start_strengthen = 2131165414;
    /**
     * strengthen_finish through strengthen_finish6 run from 2131165415 to 2131165420, so each sits
     * 26 above the review_finish entry with the same suffix. For example, strengthen_finish3 =
     * 2131165391 + 26 = 2131165417. That gap holds only for the values listed here, and pairing
     * the two sets by name does not depend on it.
     */
    public static final int strengthen_finish = 2131165415;
    public static final int strengthen_finish2 = 2131165416;
    public static final int strengthen_finish3 = 2131165417;
    public static final int strengthen_finish4 = 2131165418;
    public static final int strengthen_finish5 = 2131165419;
    public static final int strengthen_finish6 = 2131165420;
    public static final int strengthen_title = 2131165421;
    public static final int summit = 2131165422;
    public static final int title = 2131165423;
    public static final int update_downing = 2131165424;
    public static final int update_msg = 2131165425;
    public static final int user_contact = 2131165426;
    public static final int user_idea = 2131165427;
    public static final int user_xieyi = 2131165428;
    public static final int userid_found = 2131165429;
    public static final int username_hint = 2131165430;
    public static final int valid_info_hint = 2131165431;
    public static final int version_name = 2131165432;
    public static final int vocabulary_num = 2131165433;
    public static final int weixin_login = 2131165434;
    /**
     * The eleven word_filter_ entries span 2131165435 to 2131165445. The 20 in
     * word_filter_20_words is part of the name only; the field's value is 2131165435.
     */
    public static final int word_filter_20_words = 2131165435;
    public static final int word_filter_error = 2131165436;
    public static final int word_filter_exit_msg = 2131165437;
    public static final int word_filter_finish = 2131165438;
    public static final int word_filter_no_enought = 2131165439;
    public static final int word_filter_summary_exit_no = 2131165440;
    public static final int word_filter_summary_exit_yes = 2131165441;
    public static final int word_filter_summary_hint = 2131165442;
    public static final int word_filter_summary_studying = 2131165443;
    public static final int word_filter_title = 2131165444;
    public static final int word_filter_title2 = 2131165445;
    public static final int word_first_exit_msg = 2131165446;
    public static final int word_first_next = 2131165447;
    public static final int word_first_study_summary_exit_msg = 2131165448;
    public static final int word_first_study_summary_gongxi1 = 2131165449;
    public static final int word_first_study_summary_gongxi2 = 2131165450;
    public static final int word_first_study_summary_next_study = 2131165451;
    public static final int word_first_study_summary_title = 2131165452;
    public static final int word_first_study_thinked = 2131165453;
    public static final int word_first_study_title = 2131165454;
    public static final int word_first_study_title2 = 2131165455;
    public static final int word_first_study_unthinked = 2131165456;
    public static final int word_group_build_num = 2131165457;
    public static final int word_known = 2131165458;
    public static final int word_mean = 2131165459;
    public static final int word_new_study_warn_msg = 2131165460;
    public static final int word_practice_finish_day = 2131165461;
    public static final int word_practice_finish_new = 2131165462;
    public static final int word_practice_finish_review = 2131165463;
    public static final int word_practice_get_word = 2131165464;
    public static final int word_practice_have_strengthen = 2131165465;
    public static final int word_practice_have_update = 2131165466;
    public static final int word_practice_new_finish_click = 2131165467;
    public static final int word_practice_new_word = 2131165468;
    public static final int word_practice_no_review = 2131165469;
    public static final int word_practice_no_strengthen = 2131165470;
    public static final int word_practice_progress_hint = 2131165471;
    public static final int word_practice_review_finish_click = 2131165472;
    public static final int word_practice_review_progress_str = 2131165473;
    public static final int word_practice_review_tip = 2131165474;
    public static final int word_practice_review_word = 2131165475;
    public static final int word_practice_strengthen_tip = 2131165476;
    public static final int word_practice_study_progress_str = 2131165477;
    public static final int word_practice_study_tip = 2131165478;
    public static final int word_practice_studying_progress_str = 2131165479;
    public static final int word_practice_studying_word = 2131165480;
    public static final int word_practice_title = 2131165481;
    public static final int word_practice_total_word = 2131165482;
    public static final int word_practice_un_click_hint = 2131165483;
    public static final int word_unknown = 2131165484;
    /**
     * Each of the four word_wenhao_ texts is followed by its _hint entry at the next number.
     * complete is 2131165485 and complete_hint 2131165486, then finishDay 2131165487/2131165488,
     * studying 2131165489/2131165490 and total 2131165491/2131165492, so hint = base + 1 for all
     * four. review_wenhao_complete_hint (2131165398) and review_wenhao_total_hint (2131165399)
     * have no matching base entry in this class.
     */
    public static final int word_wenhao_complete = 2131165485;
    public static final int word_wenhao_complete_hint = 2131165486;
    public static final int word_wenhao_finishDay = 2131165487;
    public static final int word_wenhao_finishDay_hint = 2131165488;
    public static final int word_wenhao_studying = 2131165489;
    public static final int word_wenhao_studying_hint = 2131165490;
    public static final int word_wenhao_total = 2131165491;
    public static final int word_wenhao_total_hint = 2131165492;
    /**
     * The six xlistview_ entries take 2131165493 to 2131165498, with the footer hints before the
     * header hints because their names sort that way.
     */
    public static final int xlistview_footer_hint_normal = 2131165493;
    public static final int xlistview_footer_hint_ready = 2131165494;
    public static final int xlistview_header_hint_loading = 2131165495;
    public static final int xlistview_header_hint_normal = 2131165496;
    public static final int xlistview_header_hint_ready = 2131165497;
    public static final int xlistview_header_last_time = 2131165498;
    /**
     * yanzheng_hint holds the largest value, 2131165499, and the smallest is ssdk_alipay at
     * 2131165184, a spread of 315. All values are positive and well under Integer.MAX_VALUE
     * (2147483647), so every one fits an int without overflow.
     */
    public static final int yanzheng_hint = 2131165499;
}
