/*
 * Stand-in for the fragment-animations library (com.labo.kaji.fragmentanimations), which no
 * registry serves: a fragment slides in or out in one of four directions.
 */
package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MoveAnimation {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    /** Entering, the view comes from the side opposite to the direction; leaving, it goes that way. */
    public static Animation create(int direction, boolean enter, long duration) {
        float dx = direction == LEFT ? -1f : direction == RIGHT ? 1f : 0f;
        float dy = direction == UP ? -1f : direction == DOWN ? 1f : 0f;
        Animation animation = enter
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, -dx, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -dy, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dx,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dy);
        animation.setDuration(duration);
        return animation;
    }
}
