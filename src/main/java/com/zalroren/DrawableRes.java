package com.zalroren;

/**
 * As in the other tables, these static final ints are inlined into callers when they are compiled.
 * A changed value only reaches code rebuilt against this class. Because they are constant
 * expressions, they can also be used as switch case labels.
 */
public final class DrawableRes {
    public static final int arrow_right_in_circle = 2130837589;
    public static final int bg_black_toast = 2130837591;
    public static final int e_delete_normal = 2130837610;
    public static final int e_delete_pressed = 2130837611;
    /**
     * The emoji_ entries run without a gap from 2130837612 here to 2130837697 at
     * emoji_grid_item_selector, each one above the last. A range check over these values would
     * depend on that run staying unbroken.
     */
    public static final int emoji_1f446 = 2130837612;
    public static final int emoji_1f447 = 2130837613;
    public static final int emoji_1f448 = 2130837614;
    public static final int emoji_1f449 = 2130837615;
    public static final int emoji_1f44a = 2130837616;
    public static final int emoji_1f44b = 2130837617;
    public static final int emoji_1f44c = 2130837618;
    public static final int emoji_1f44d = 2130837619;
    public static final int emoji_1f44e = 2130837620;
    public static final int emoji_1f44f = 2130837621;
    public static final int emoji_1f450 = 2130837622;
    public static final int emoji_1f47f = 2130837623;
    public static final int emoji_1f4a9 = 2130837624;
    public static final int emoji_1f4aa = 2130837625;
    public static final int emoji_1f525 = 2130837626;
    public static final int emoji_1f55a = 2130837627;
    public static final int emoji_1f55b = 2130837628;
    public static final int emoji_1f600 = 2130837629;
    public static final int emoji_1f601 = 2130837630;
    public static final int emoji_1f602 = 2130837631;
    public static final int emoji_1f603 = 2130837632;
    public static final int emoji_1f604 = 2130837633;
    public static final int emoji_1f605 = 2130837634;
    public static final int emoji_1f606 = 2130837635;
    public static final int emoji_1f607 = 2130837636;
    public static final int emoji_1f608 = 2130837637;
    public static final int emoji_1f609 = 2130837638;
    public static final int emoji_1f60a = 2130837639;
    public static final int emoji_1f60b = 2130837640;
    public static final int emoji_1f60c = 2130837641;
    public static final int emoji_1f60d = 2130837642;
    public static final int emoji_1f60e = 2130837643;
    public static final int emoji_1f60f = 2130837644;
    public static final int emoji_1f610 = 2130837645;
    public static final int emoji_1f611 = 2130837646;
    public static final int emoji_1f612 = 2130837647;
    public static final int emoji_1f613 = 2130837648;
    public static final int emoji_1f614 = 2130837649;
    public static final int emoji_1f615 = 2130837650;
    public static final int emoji_1f616 = 2130837651;
    public static final int emoji_1f617 = 2130837652;
    public static final int emoji_1f618 = 2130837653;
    public static final int emoji_1f619 = 2130837654;
    public static final int emoji_1f61a = 2130837655;
    public static final int emoji_1f61b = 2130837656;
    public static final int emoji_1f61c = 2130837657;
    public static final int emoji_1f61d = 2130837658;
    public static final int emoji_1f61e = 2130837659;
    public static final int emoji_1f61f = 2130837660;
    public static final int emoji_1f620 = 2130837661;
    public static final int emoji_1f621 = 2130837662;
    public static final int emoji_1f622 = 2130837663;
    public static final int emoji_1f623 = 2130837664;
    public static final int emoji_1f624 = 2130837665;
    public static final int emoji_1f625 = 2130837666;
    public static final int emoji_1f626 = 2130837667;
    public static final int emoji_1f627 = 2130837668;
    public static final int emoji_1f628 = 2130837669;
    public static final int emoji_1f629 = 2130837670;
    public static final int emoji_1f62a = 2130837671;
    public static final int emoji_1f62b = 2130837672;
    public static final int emoji_1f62c = 2130837673;
    public static final int emoji_1f62d = 2130837674;
    public static final int emoji_1f62e = 2130837675;
    public static final int emoji_1f62f = 2130837676;
    public static final int emoji_1f630 = 2130837677;
    public static final int emoji_1f631 = 2130837678;
    public static final int emoji_1f632 = 2130837679;
    public static final int emoji_1f633 = 2130837680;
    public static final int emoji_1f634 = 2130837681;
    public static final int emoji_1f635 = 2130837682;
    public static final int emoji_1f636 = 2130837683;
    public static final int emoji_1f637 = 2130837684;
    public static final int emoji_1f64c = 2130837685;
    public static final int emoji_1f64f = 2130837686;
    public static final int emoji_1f68c = 2130837687;
    public static final int emoji_1f68f = 2130837688;
    public static final int emoji_261d = 2130837689;
    public static final int emoji_263a = 2130837690;
    public static final int emoji_270a = 2130837691;
    public static final int emoji_270b = 2130837692;
    public static final int emoji_270c = 2130837693;
    public static final int emoji_delete_selector = 2130837694;
    public static final int emoji_e11d = 2130837695;
    public static final int emoji_e408 = 2130837696;
    public static final int emoji_grid_item_selector = 2130837697;
    public static final int express_item = 2130837698;
    public static final int icon_flower = 2130837724;
    public static final int layout_root_state_bg = 2130837732;
    public static final int notification_action_background = 2130837738;
    public static final int notification_bg = 2130837739;
    public static final int notification_bg_low = 2130837740;
    public static final int notification_bg_low_normal = 2130837741;
    public static final int notification_bg_low_pressed = 2130837742;
    public static final int notification_bg_normal = 2130837743;
    public static final int notification_bg_normal_pressed = 2130837744;
    public static final int notification_icon_background = 2130837745;
    /**
     * Entries are ordered by name, not by value. This one (2130837783) and the next (2130837784)
     * sit between 2130837745 above and 2130837746 below. Neither value order nor the position of
     * the largest value can be read off the listing.
     */
    public static final int notification_template_icon_bg = 2130837783;
    public static final int notification_template_icon_low_bg = 2130837784;
    public static final int notification_tile_bg = 2130837746;
    public static final int notify_panel_notification_icon_bg = 2130837747;
    public static final int script_background_50_black_solid_corner = 2130837750;
    public static final int script_icon_double_arrow = 2130837751;
    public static final int script_icon_loading_white = 2130837752;
    public static final int script_icon_right_arrow = 2130837753;
    public static final int script_item_click = 2130837754;
    /**
     * This is the last line but not the largest value: the two notification_template entries
     * above, at 2130837783 and 2130837784, are higher.
     */
    public static final int xxdefalut_userheader_small_sb = 2130837782;
}
