/*
 * Gives each animation resource a fixed int identifier; the ten ids run from 2130968576 to
 * 2130968585 in the alphabetical order the fields are declared, each used once.
 */
package com.velvora;

public final class R$anim {
    public static final int activity_toleftin_anim = 2130968576;
    public static final int activity_toleftout_anim = 2130968577;
    public static final int activity_torightin_anim = 2130968578;
    public static final int activity_torightout_anim = 2130968579;
    public static final int open_from_right = 2130968580;
    public static final int open_to_left = 2130968581;
    public static final int push_down_out = 2130968582;
    public static final int push_up_in = 2130968583;
    public static final int slide_down = 2130968584;
    public static final int slide_up = 2130968585;
}
