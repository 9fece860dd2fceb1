/*
 * Holds paired constants for styleable attributes. Each int[] lists a view's attribute ids, and
 * each ViewName_attr int is a position in that array. Android's obtainStyledAttributes takes the
 * array, and the TypedArray getters take the index. Each index is valid only for its own array.
 * Reordering an array without renumbering its indices makes every lookup read the wrong attribute.
 */
package com.veltevio.basic_lib;

public final class ResStyleables {

    /**
     * Twenty entries, read by indices 0 through 19, with each index used once. The indices follow
     * array order, not the order of the names. For example, BigShadowView_b_shadowMargin = 0
     * selects 2130772209, and BigShadowView_b_shadowInsectBottom = 19 selects 2130772228.
     */
    public static final int[] BigShadowView = {2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228};
    public static final int BigShadowView_b_backgroundColor = 14;
    public static final int BigShadowView_b_cornerRadius = 5;
    public static final int BigShadowView_b_cornerRadiusBL = 8;
    public static final int BigShadowView_b_cornerRadiusBR = 9;
    public static final int BigShadowView_b_cornerRadiusTL = 6;
    public static final int BigShadowView_b_cornerRadiusTR = 7;
    public static final int BigShadowView_b_shadowColor = 10;
    public static final int BigShadowView_b_shadowDx = 11;
    public static final int BigShadowView_b_shadowDy = 12;
    public static final int BigShadowView_b_shadowInsect = 15;
    public static final int BigShadowView_b_shadowInsectBottom = 19;
    public static final int BigShadowView_b_shadowInsectLeft = 17;
    public static final int BigShadowView_b_shadowInsectRight = 18;
    public static final int BigShadowView_b_shadowInsectTop = 16;
    public static final int BigShadowView_b_shadowMargin = 0;
    public static final int BigShadowView_b_shadowMarginBottom = 4;
    public static final int BigShadowView_b_shadowMarginLeft = 2;
    public static final int BigShadowView_b_shadowMarginRight = 3;
    public static final int BigShadowView_b_shadowMarginTop = 1;
    public static final int BigShadowView_b_shadowRadius = 13;

    /**
     * Index 0, RoundAngleImageView_android_scaleType, points at 16843037. That is the only entry
     * outside the 2130772326 to 2130772332 run, which matches its android_ prefix. The other seven
     * indices, 1 to 7, take the run in order.
     */
    public static final int[] RoundAngleImageView = {16843037, 2130772326, 2130772327, 2130772328, 2130772329, 2130772330, 2130772331, 2130772332};
    public static final int RoundAngleImageView_android_scaleType = 0;
    public static final int RoundAngleImageView_border_color = 5;
    public static final int RoundAngleImageView_border_width = 4;
    public static final int RoundAngleImageView_corner_radius = 3;
    public static final int RoundAngleImageView_mutate_background = 6;
    public static final int RoundAngleImageView_oval = 7;
    public static final int RoundAngleImageView_roundHeight = 2;
    public static final int RoundAngleImageView_roundWidth = 1;

    /**
     * Eight entries, read by indices 0 to 7. For example, RoundProgressBar_rp_style = 7 selects
     * the last value, 2130772340.
     */
    public static final int[] RoundProgressBar = {2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340};
    public static final int RoundProgressBar_rp_borderColor = 5;
    public static final int RoundProgressBar_rp_borderWidth = 6;
    public static final int RoundProgressBar_rp_progressColor = 0;
    public static final int RoundProgressBar_rp_progressMax = 1;
    public static final int RoundProgressBar_rp_style = 7;
    public static final int RoundProgressBar_rp_textColor = 4;
    public static final int RoundProgressBar_rp_textShow = 2;
    public static final int RoundProgressBar_rp_textSize = 3;

    /**
     * Three entries. RoundView_solidColor = 0 selects 2130772341, and RoundView_lineWidth = 2
     * selects 2130772343.
     */
    public static final int[] RoundView = {2130772341, 2130772342, 2130772343};
    public static final int RoundView_lineColor = 1;
    public static final int RoundView_lineWidth = 2;
    public static final int RoundView_solidColor = 0;

    /**
     * Twenty-two entries, read by indices 0 to 21. This set has the same shadow, corner and inset
     * names as BigShadowView, plus android_foreground at 0 and foregroundColor at 11. Those two
     * extra entries shift the shared names, so the BigShadowView indices must not be used here.
     * For example, shadowColor is 10 there but 12 here, and ShadowView[12] = 2130772371.
     */
    public static final int[] ShadowView = {16843017, 2130772360, 2130772361, 2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370, 2130772371, 2130772372, 2130772373, 2130772374, 2130772375, 2130772376, 2130772377, 2130772378, 2130772379, 2130772380};
    /**
     * Like the scaleType entry above, the android_-prefixed attribute sits at index 0 with the
     * only value outside the 2130772360 to 2130772380 run.
     */
    public static final int ShadowView_android_foreground = 0;
    //背景颜色
    public static final int ShadowView_backgroundColor = 16;
    public static final int ShadowView_cornerRadius = 6;
    //左下角圆角角度
    public static final int ShadowView_cornerRadiusBL = 9;
    //右下角圆角角度
    public static final int ShadowView_cornerRadiusBR = 10;
    //左上角圆角角度
    public static final int ShadowView_cornerRadiusTL = 7;
    //右上角圆角角度
    public static final int ShadowView_cornerRadiusTR = 8;
    public static final int ShadowView_foregroundColor = 11;
    //阴影颜色
    public static final int ShadowView_shadowColor = 12;
    //x轴偏移
    public static final int ShadowView_shadowDx = 13;
    //y轴偏移
    public static final int ShadowView_shadowDy = 14;
    public static final int ShadowView_shadowInsect = 17;
    //阴影下面插进距离
    public static final int ShadowView_shadowInsectBottom = 21;
    //阴影左边插进距离
    public static final int ShadowView_shadowInsectLeft = 19;
    //阴影右边插进距离
    public static final int ShadowView_shadowInsectRight = 20;
    //阴影上面插进距离
    public static final int ShadowView_shadowInsectTop = 18;
    public static final int ShadowView_shadowMargin = 1;
    public static final int ShadowView_shadowMarginBottom = 5;
    public static final int ShadowView_shadowMarginLeft = 3;
    public static final int ShadowView_shadowMarginRight = 4;
    public static final int ShadowView_shadowMarginTop = 2;
    //阴影半径
    public static final int ShadowView_shadowRadius = 15;

    /**
     * A one-entry array, so its only valid index is 0.
     */
    public static final int[] ShadowView_Layout = {2130772381};
    public static final int ShadowView_Layout_layout_gravity = 0;
}
