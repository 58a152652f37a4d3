// Stand-in for the ripple library com.skyfishjy.library, which no registry here serves: only the
// members that the scan screen calls, under the names it calls them.
package com.skyfishjy.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that, while its ripple runs, draws behind its children three circles that grow
 * from its centre and fade, over and over.
 */
public class RippleBackground extends RelativeLayout {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator ripple = ValueAnimator.ofFloat(0f, 1f);

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        ripple.setDuration(2000);
        ripple.setRepeatCount(ValueAnimator.INFINITE);
        ripple.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    /** Starts the ripple. */
    public void b() {
        ripple.start();
    }

    /** Stops the ripple. */
    public void c() {
        ripple.cancel();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ripple.isRunning()) {
            return;
        }
        float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            float grown = ((Float) ripple.getAnimatedValue() + i / 3f) % 1f;
            paint.setAlpha((int) (120 * (1 - grown)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, grown * maxRadius, paint);
        }
    }
}
