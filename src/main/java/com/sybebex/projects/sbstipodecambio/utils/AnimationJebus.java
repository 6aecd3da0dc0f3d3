/*
 * Wraps ObjectAnimator so that each translation or fade carries a caller-chosen integer id. All
 * four Animator lifecycle callbacks are forwarded, tagged with that id, to one listener. The
 * public methods only pick the property; start sets the duration, attaches the forwarding listener
 * and starts the animator. This lets one listener tell several concurrent animations apart by id.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs the tablet panes' slide and fade animations and reports each one's start and end, under
 * the caller's animation id, to a listener.
 */
public class AnimationJebus {

    public interface OnAnimationJebusListener {
        void onAnimationStart(int animationId);

        void onAnimationEnd(int animationId);

        void onAnimationCancel(int animationId);

        void onAnimationRepeat(int animationId);
    }

    /**
     * Required: every callback calls it without a null check, so a null listener throws as soon as
     * an animation starts.
     */
    private final OnAnimationJebusListener listener;

    public AnimationJebus(OnAnimationJebusListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the view horizontally from one translation to another, in pixels.
     */
    public void setTranslationAnimationX(View view, float from, float to, int duration, int animationId) {
        // from and to are TRANSLATION_X values, which are offsets from the view's layout position,
        // not from where the view currently sits.
        start(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to), duration, animationId);
    }

    /**
     * Fades the view from one alpha to another.
     */
    public void setAlphaAnimation(View view, float from, float to, int duration, int animationId) {
        // Alpha runs from 0 (invisible) to 1 (opaque).
        start(ObjectAnimator.ofFloat(view, View.ALPHA, from, to), duration, animationId);
    }

    /**
     * The duration is in milliseconds. The anonymous listener captures the final animationId, so
     * each animator reports its own id even when several run at once.
     */
    private void start(ObjectAnimator animator, int duration, final int animationId) {
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(animationId);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animationId);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(animationId);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat(animationId);
            }
        });
        // ObjectAnimator needs a thread with a Looper, normally the UI thread. Starting fires the
        // forwarded onAnimationStart.
        animator.start();
    }
}
