/*
 * Lists color resource identifiers as int constants, one field per color name, with no logic. Each
 * field holds an id that is passed to a resource lookup to obtain the color; the number is not the
 * color itself. The 111 ids run without gaps from 2131427328 to 2131427438 in the order the fields
 * are declared, so each value appears once.
 */
package com.velvora;

/**
 * All fields are compile-time constants that Java inlines into every using class, so renumbering
 * here takes effect only after those classes are recompiled.
 */
public final class R$color {
    public static final int ask_right = 2131427328;
    public static final int ask_wrong = 2131427329;
    public static final int bg_color = 2131427330;
    public static final int black = 2131427331;
    public static final int blood_oxygen_bg_color = 2131427332;
    public static final int blue = 2131427333;
    public static final int btn_normal_text_color = 2131427334;
    public static final int chat_name_i = 2131427335;
    public static final int chat_select_self = 2131427336;
    public static final int chat_time_display = 2131427337;
    public static final int chat_view_bg = 2131427338;
    /**
     * The color_ fields are used by name as they stand; the field's value is the id 2131427339,
     * not anything spelled in the suffix.
     */
    public static final int color_0076FF = 2131427339;
    public static final int color_292c37 = 2131427340;
    public static final int color_30323a = 2131427341;
    public static final int color_31343D = 2131427342;
    public static final int color_333333 = 2131427343;
    public static final int color_373a44 = 2131427344;
    public static final int color_3a3d46 = 2131427345;
    public static final int color_3e404b = 2131427346;
    public static final int color_424654 = 2131427347;
    public static final int color_444856 = 2131427348;
    public static final int color_474a54 = 2131427349;
    public static final int color_4a4a4a = 2131427350;
    public static final int color_606060 = 2131427351;
    /**
     * Names with eight characters after color_, such as color_66000000, get ids in the same
     * sequence as six-character ones; the name length changes nothing about the stored value.
     */
    public static final int color_66000000 = 2131427352;
    public static final int color_666666 = 2131427353;
    public static final int color_6c6e76 = 2131427354;
    public static final int color_757780 = 2131427355;
    public static final int color_7E7E88 = 2131427356;
    public static final int color_7F666666 = 2131427357;
    public static final int color_7F9a9daa = 2131427358;
    public static final int color_7FFFFFFF = 2131427359;
    public static final int color_888888 = 2131427360;
    public static final int color_8e8e96 = 2131427361;
    public static final int color_929299 = 2131427362;
    public static final int color_949494 = 2131427363;
    public static final int color_969696 = 2131427364;
    public static final int color_9a9daa = 2131427365;
    /**
     * color_9a9daa5 is its own id, 2131427366, one above color_9a9daa at 2131427365, so the two
     * are not interchangeable.
     */
    public static final int color_9a9daa5 = 2131427366;
    public static final int color_9b9b9b = 2131427367;
    /**
     * color_D4B049 is declared before color_a3a3a3 because uppercase letters sort before lowercase
     * ones, keeping ids ascending through this block.
     */
    public static final int color_D4B049 = 2131427368;
    public static final int color_a3a3a3 = 2131427369;
    public static final int color_a8a9ae = 2131427370;
    public static final int color_aaaaaa = 2131427371;
    public static final int color_bbbbbb = 2131427372;
    public static final int color_bfbfbf = 2131427373;
    public static final int color_c3c3c3 = 2131427374;
    public static final int color_c5c5c5 = 2131427375;
    public static final int color_cccccc = 2131427376;
    public static final int color_d0d0d0 = 2131427377;
    public static final int color_dadada = 2131427378;
    public static final int color_dfdcd7 = 2131427379;
    public static final int color_dfdfdf = 2131427380;
    public static final int color_e8e8e8 = 2131427381;
    public static final int color_ebebeb = 2131427382;
    public static final int color_ededed = 2131427383;
    public static final int color_eeeeee = 2131427384;
    /**
     * Fields here mix eight-character and six-character suffixes, color_f2292c37 then
     * color_f2f2f2, ordered by plain character comparison.
     */
    public static final int color_f2292c37 = 2131427385;
    public static final int color_f2f2f2 = 2131427386;
    public static final int color_f2f5f5f5 = 2131427387;
    public static final int color_f2ffffff = 2131427388;
    public static final int color_f45825 = 2131427389;
    public static final int color_f4f4f4 = 2131427390;
    public static final int color_f5f5f5 = 2131427391;
    public static final int color_f7f8fa = 2131427392;
    public static final int color_f8f8f8 = 2131427393;
    public static final int color_fafafa = 2131427394;
    public static final int color_ffffff = 2131427395;
    public static final int dack_gray = 2131427396;
    public static final int deep_blue = 2131427397;
    public static final int default_color = 2131427398;
    public static final int divider_color = 2131427399;
    public static final int easycolor = 2131427400;
    public static final int gray = 2131427401;
    public static final int green = 2131427402;
    public static final int has_seat_button_color = 2131427403;
    public static final int have_strengthen_color = 2131427404;
    public static final int item_color = 2131427405;
    /**
     * main_color, main_color_99 and main_theme_color are three different ids, 2131427406 to
     * 2131427408.
     */
    public static final int main_color = 2131427406;
    public static final int main_color_99 = 2131427407;
    public static final int main_theme_color = 2131427408;
    /**
     * night (2131427409) and night_bg_color (2131427410) are distinct fields.
     */
    public static final int night = 2131427409;
    public static final int night_bg_color = 2131427410;
    public static final int no_strengthen_color = 2131427411;
    public static final int pink = 2131427412;
    public static final int post_share_checked_color = 2131427413;
    public static final int read_gray_899D9D9D = 2131427414;
    public static final int red = 2131427415;
    public static final int seat_is_not_full_color = 2131427416;
    public static final int seat_summary_top_bg_color = 2131427417;
    public static final int six_blue = 2131427418;
    public static final int six_dgreen = 2131427419;
    public static final int six_item = 2131427420;
    public static final int six_lgreen = 2131427421;
    public static final int six_line = 2131427422;
    public static final int six_purple = 2131427423;
    public static final int six_red = 2131427424;
    public static final int six_yellow = 2131427425;
    public static final int summary_divider_color = 2131427426;
    public static final int text_black = 2131427427;
    public static final int text_gray = 2131427428;
    public static final int transparent = 2131427429;
    public static final int view_pager_bg = 2131427430;
    /**
     * webview_bg_day_color and webview_bg_night_color are separate ids, 2131427431 and 2131427432.
     */
    public static final int webview_bg_day_color = 2131427431;
    public static final int webview_bg_night_color = 2131427432;
    public static final int white = 2131427433;
    /**
     * white, white_50 and white_80 are three consecutive ids, 2131427433 to 2131427435.
     */
    public static final int white_50 = 2131427434;
    public static final int white_80 = 2131427435;
    public static final int yellow = 2131427436;
    /**
     * The two selector fields come after yellow and break the alphabetical order of the rest, yet
     * their ids 2131427437 and 2131427438 still continue the sequence without a gap.
     */
    public static final int reg_text_color_selector = 2131427437;
    public static final int word_text_color_selector = 2131427438;
}
