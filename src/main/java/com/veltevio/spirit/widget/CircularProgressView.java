/*
 * Draws one arc inside a square centred in the padded area and animates it through a chain of
 * AnimatorSets. startStep builds one step, and listeners write the shared angle fields. When a
 * step ends, onAnimationFinished starts the next one. Attach, detach and visibility changes go
 * through updateAnimation, which decides whether the chain runs. The animator field serves both as
 * the set now playing and as the flag that lets a finished step continue.
 */
package com.veltevio.spirit.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.oaennjjf.pbchhinl.R;

/**
 * Indeterminate loading ring: an arc whose head runs ahead, whose tail then catches up, while the
 * whole ring turns. It spins while it is shown and attached, and stops otherwise.
 *
 * The arc starts at startAngle + animatedOffset and sweeps the smaller of animatedSweep (the head
 * running ahead) and sweepAngle (the tail catching up). One step is the head stretching from
 * MIN_SWEEP to MAX_SWEEP, then the tail moving up so the arc shrinks back to MIN_SWEEP; each step
 * ends with onAnimationFinished, which starts the next.
 */
public class CircularProgressView extends View {
    /**
     * Three steps close one cycle. Each step turns the ring 720 / 3 = 240°, so three steps turn
     * 720°, a whole number of turns, and step 0 can follow step 2 without a visible jump.
     */
    private static final int STEPS = 3;
    private static final long STEP_DURATION = 1000L;
    private static final float MIN_SWEEP = 15f;
    /**
     * The longest arc, worked out: 360 * 2 / 3 + 15 = 255°.
     */
    private static final float MAX_SWEEP = 360f * (STEPS - 1) / STEPS + MIN_SWEEP;

    /** Turn of the whole ring. */
    Float animatedOffset = 0f;
    /** Arc length while the head runs ahead. */
    Float animatedSweep = MIN_SWEEP;
    /** Arc length ProgressArcUpdateListener last reported while the tail catches up. */
    float rotateOffset;
    /** Angle of the arc's tail. */
    float startAngle = -90f;
    /** Arc length while the tail catches up. */
    float sweepAngle = MAX_SWEEP;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * The set now playing, or null when no further step should start; onAnimationFinished tests
     * it.
     */
    private AnimatorSet animator;
    /**
     * Which step of the cycle is playing, from 0 to STEPS - 1. It selects the slice of the ring's
     * turn.
     */
    private int step;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // Converts 3 dp to pixels; for example, density 3 gives a 9 px stroke.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.common_blue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width keeps the whole stroke
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        // Worked case: a 100×60 view without padding gives size 60, left 20 and top 0. With a 3 px
        // stroke the bounds are (21.5, 1.5, 78.5, 58.5).
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // Angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock. The min picks
        // whichever length is changing in the current half, and useCenter false draws the arc
        // without lines to the centre.
        canvas.drawArc(bounds, startAngle + animatedOffset, Math.min(animatedSweep, sweepAngle), false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The chain is stopped before the view leaves the window, so no step restarts on a
        // detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also runs when an ancestor's visibility changes. isShown checks the whole parent
        // chain, so hiding a parent stops the ring.
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            // A chain that is already running is left alone; starting another would drive the same
            // fields from two sets at once.
            if (animator == null) {
                step = 0;
                startStep();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            // animator is cleared before cancel so that onAnimationFinished, if the cancelled
            // set's end reaches it, finds null and starts no new step.
            AnimatorSet running = animator;
            animator = null;
            running.cancel();
        }
    }

    /** The step just played to its end: play the next one. */
    void onAnimationFinished() {
        // A finish that arrives after stopAnimation is dropped here.
        if (animator != null) {
            // Steps cycle 0, 1, 2, 0, and so on.
            step = (step + 1) % STEPS;
            startStep();
        }
    }

    private void startStep() {
        // Java's % keeps the sign: -90 stays -90 and 435 becomes 75. This folds startAngle back
        // into a single turn at the start of each step.
        float tail = startAngle % 360f;
        startAngle = tail;
        // Each step starts from a 15° arc, because onDraw draws min(15, 255).
        animatedSweep = MIN_SWEEP;
        sweepAngle = MAX_SWEEP;
        // Each step turns 240°, split into two linear halves of 120°.
        float turn = 720f / STEPS;

        ValueAnimator head = ValueAnimator.ofFloat(MIN_SWEEP, MAX_SWEEP);
        head.setDuration(STEP_DURATION / 2);
        head.setInterpolator(new DecelerateInterpolator());
        head.addUpdateListener(new ProgressSweepListener(this));

        // For example, step 1 turns from 240 to 360 here and from 360 to 480 in secondTurn.
        ValueAnimator firstTurn = ValueAnimator.ofFloat(step * turn, (step + 0.5f) * turn);
        firstTurn.setDuration(STEP_DURATION / 2);
        firstTurn.setInterpolator(new LinearInterpolator());
        firstTurn.addUpdateListener(new ProgressOffsetListener(this));

        // The head stays at tail + MAX_SWEEP while the arc shrinks, so the tail moves up.
        ValueAnimator shrink = ValueAnimator.ofFloat(MAX_SWEEP, MIN_SWEEP);
        shrink.setDuration(STEP_DURATION / 2);
        shrink.setInterpolator(new DecelerateInterpolator());
        shrink.addUpdateListener(new ProgressTailUpdateListener(this));
        shrink.addUpdateListener(new ProgressArcUpdateListener(this, tail, MAX_SWEEP));

        ValueAnimator secondTurn = ValueAnimator.ofFloat((step + 0.5f) * turn, (step + 1) * turn);
        secondTurn.setDuration(STEP_DURATION / 2);
        secondTurn.setInterpolator(new LinearInterpolator());
        secondTurn.addUpdateListener(new ProgressEndOffsetListener(this));

        AnimatorSet set = new AnimatorSet();
        // The head and the first half-turn run together for 500 ms. The shrink and the second
        // half-turn start when the first half-turn ends, so a whole step lasts 1000 ms.
        set.play(head).with(firstTurn);
        set.play(shrink).with(secondTurn).after(firstTurn);
        set.addListener(new CancelableEndListener(this));
        animator = set;
        set.start();
    }
}
