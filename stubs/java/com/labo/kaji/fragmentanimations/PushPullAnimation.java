/*
 * Stand-in for the fragment-animations library (com.labo.kaji.fragmentanimations), which no
 * registry serves: a fragment is pushed back (shrinks and fades) as it leaves, or pulled forward
 * as it enters, while moving in the given direction.
 */
package com.labo.kaji.fragmentanimations;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class PushPullAnimation {

    public static Animation create(int direction, boolean enter, long duration) {
        AnimationSet set = new AnimationSet(true);
        float from = enter ? 0.8f : 1f;
        float to = enter ? 1f : 0.8f;
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(enter ? 0f : 1f, enter ? 1f : 0f));
        set.addAnimation(MoveAnimation.create(direction, enter, duration));
        set.setDuration(duration);
        return set;
    }
}
