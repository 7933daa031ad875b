// Stand-in for CountAnimationTextView (com.daasuu.cat), which is not served by Maven Central: a
// TextView that counts its number from one value to another with a ValueAnimator.
package com.daasuu.cat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountAnimationTextView extends AppCompatTextView {
    private static final long DEFAULT_DURATION = 1000;

    private final ValueAnimator countAnimator = new ValueAnimator();
    private boolean isAnimating;

    public CountAnimationTextView(Context context) {
        this(context, null);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        countAnimator.setDuration(DEFAULT_DURATION);
        // Each frame shows the animated value as a plain integer; the library can also format it
        // with a DecimalFormat, which this stub cannot.
        countAnimator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public CountAnimationTextView setAnimationDuration(long duration) {
        countAnimator.setDuration(duration);
        return this;
    }

    public void countAnimation(int fromValue, int toValue) {
        if (isAnimating) {
            return;
        }
        countAnimator.setIntValues(fromValue, toValue);
        countAnimator.start();
    }
}
