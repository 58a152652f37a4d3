// Stand-in for the loading-indicator library com.wang.avi, which no registry here serves: only the
// members that the scan screen calls.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * While shown, draws a dot that grows and shrinks.
 */
public class AVLoadingIndicatorView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator pulse = ValueAnimator.ofFloat(0.3f, 1f);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        pulse.setDuration(600);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    /** Hides the indicator and stops its animation. */
    public void hide() {
        pulse.cancel();
        setVisibility(INVISIBLE);
    }

    /** Shows the indicator and starts its animation. */
    public void show() {
        setVisibility(VISIBLE);
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * (Float) pulse.getAnimatedValue();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
