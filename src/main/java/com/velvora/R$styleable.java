/*
 * Pairs each custom view's attribute-id array with index constants. Each index constant is a
 * position in its array, so a value read at index k belongs to the attribute whose id is array[k].
 */
package com.velvora;

public final class R$styleable {
    /**
     * Index constants follow array position, not name order: AutofitTextView_precision = 1 selects
     * 2130772118, the middle id.
     */
    public static final int[] AutofitTextView = {2130772117, 2130772118, 2130772119};
    public static final int AutofitTextView_minTextSizeStyle = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
    /**
     * Here index order differs from name order: motionTiltSensitivity is 1 and
     * motionScaledIntensity is 2, pointing at 2130772121 and 2130772122.
     */
    public static final int[] ParallaxImageView = {2130772120, 2130772121, 2130772122};
    public static final int ParallaxImageView_motionIntensity = 0;
    public static final int ParallaxImageView_motionScaledIntensity = 2;
    public static final int ParallaxImageView_motionTiltSensitivity = 1;
    /**
     * This array holds ten ids at indexes 0 to 9. For example, RoundProgressBar_max = 5 selects
     * 2130772128, and inColor = 9 selects the last, 2130772132. Reordering the array without
     * renumbering the indexes would pair each value with the wrong attribute.
     */
    public static final int[] RoundProgressBar = {2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132};
    public static final int RoundProgressBar_inColor = 9;
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_outColor = 8;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    public static final int[] SeekCircle = {2130772133, 2130772134};
    public static final int SeekCircle_min = 1;
    public static final int SeekCircle_progress = 0;
    /**
     * Index 0 holds 16843037, the only id here outside the 21307721xx run, and it is paired by
     * name with android_scaleType. The sriv_ entries take indexes 1 to 7.
     */
    public static final int[] SelectableRoundedImageView = {16843037, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141};
    public static final int SelectableRoundedImageView_android_scaleType = 0;
    public static final int SelectableRoundedImageView_sriv_border_color = 6;
    public static final int SelectableRoundedImageView_sriv_border_width = 5;
    public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
    public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
    public static final int SelectableRoundedImageView_sriv_oval = 7;
    public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
    public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
    public static final int[] circleImageView = {2130772142, 2130772143, 2130772144};
    public static final int circleImageView_border_inside_color = 1;
    public static final int circleImageView_border_outside_color = 2;
    public static final int circleImageView_border_thickness = 0;
    public static final int[] titleTextView = {2130772145};
    public static final int titleTextView_beforeColor = 0;
}
