/*
 * Maps ten style names to fixed int identifiers, consecutive from 2131296256 for AppBaseTheme to
 * 2131296265 for robProgressDialog, so each style is referred to by number.
 */
package com.velvora;

public final class R$style {
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
    public static final int AppThemeCetFour = 2131296258;
    public static final int AppThemeCetSix = 2131296259;
    public static final int customDialog = 2131296260;
    public static final int exitStyle = 2131296261;
    public static final int navigation_title_style = 2131296262;
    public static final int nightTheme = 2131296263;
    public static final int normalTheme = 2131296264;
    public static final int robProgressDialog = 2131296265;
}
