/*
 * Gives five raw resources fixed int identifiers, consecutive from 2131099648 for easy_cet to
 * 2131099652 for easy_dic.
 */
package com.velvora;

public final class R$raw {
    public static final int easy_cet = 2131099648;
    public static final int easy_cet4_word = 2131099649;
    public static final int easy_cet6 = 2131099650;
    public static final int easy_cet6_word = 2131099651;
    public static final int easy_dic = 2131099652;
}
