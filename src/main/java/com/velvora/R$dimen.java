/*
 * Names dimension resource identifiers as int constants with no other logic; the size each one
 * refers to is looked up through the id, not stored here.
 */
package com.velvora;

public final class R$dimen {
    /**
     * Ids are not in declaration order: activity_horizontal_margin is 2131230732, while
     * home_dailog_height_425 below it is 2131230720.
     */
    public static final int activity_horizontal_margin = 2131230732;
    public static final int activity_vertical_margin = 2131230733;
    public static final int else_size = 2131230734;
    /**
     * Twelve fields, from home_dailog_height_425 through wenhao_dialog_45, hold the low ids
     * 2131230720 to 2131230731; the other 26 continue from 2131230732, so all 38 values from
     * 2131230720 to 2131230757 are used once.
     */
    public static final int home_dailog_height_425 = 2131230720;
    public static final int home_dailog_width_300 = 2131230721;
    public static final int large_size = 2131230735;
    public static final int learn_progress_height = 2131230736;
    public static final int learn_word_height = 2131230737;
    public static final int little_size = 2131230738;
    public static final int main_second_item_height = 2131230739;
    public static final int middle_size = 2131230740;
    public static final int navi_title_size = 2131230741;
    public static final int normal_size = 2131230742;
    public static final int opager_header_160dp = 2131230743;
    public static final int profile_head_circle_height = 2131230722;
    public static final int profile_head_height = 2131230723;
    public static final int profile_height = 2131230724;
    /**
     * Numbers in names like read_125dp are part of the name only; the field value is the id
     * 2131230744.
     */
    public static final int read_125dp = 2131230744;
    public static final int read_16dp = 2131230745;
    public static final int read_1dp = 2131230746;
    public static final int read_20dp = 2131230747;
    public static final int read_30dp = 2131230748;
    public static final int read_35dp = 2131230749;
    public static final int read_answer_230dp = 2131230750;
    public static final int title_height = 2131230725;
    public static final int title_size = 2131230751;
    public static final int wenhao_dialog_130 = 2131230726;
    public static final int wenhao_dialog_17 = 2131230727;
    public static final int wenhao_dialog_20 = 2131230728;
    public static final int wenhao_dialog_25 = 2131230729;
    public static final int wenhao_dialog_35 = 2131230730;
    public static final int wenhao_dialog_45 = 2131230731;
    /**
     * wenhao_dialog_80 falls in the later run at 2131230752, apart from the other wenhao_dialog
     * fields numbered 2131230726 to 2131230731.
     */
    public static final int wenhao_dialog_80 = 2131230752;
    public static final int word_100 = 2131230753;
    public static final int word_230 = 2131230754;
    public static final int word_250 = 2131230755;
    public static final int word_90 = 2131230756;
    public static final int word_size = 2131230757;
}
