/*
 * Draws 11 equal bars side by side with 4-pixel gaps. Bars whose zero-based index is in the
 * enabled list are filled with the green colour, and the rest are light grey. setEnabledDivisions
 * stores the given list and calls invalidate, so the next draw uses it.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenbetec.surprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar of 11 parts, one per player of a team; the parts whose indices are enabled are filled.
 */
public class CustomProgress extends View {

    private static final int DIVISIONS = 11;
    private final Paint paint = new Paint();
    private List<Integer> enabledDivisions = new ArrayList<>();

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnabledDivisions(List<Integer> enabledDivisions) {
        this.enabledDivisions = enabledDivisions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 4;
        // There are 11 bars and 10 gaps. For example, a width of 340 px gives (340 - 40) / 11 ≈
        // 27.3 px per bar.
        float width = (getWidth() - gap * (DIVISIONS - 1)) / DIVISIONS;
        for (int i = 0; i < DIVISIONS; i++) {
            // contains compares i after boxing it to Integer. Indices outside 0 to 10 in the list
            // have no bar and are ignored.
            paint.setColor(enabledDivisions.contains(i) ? ContextCompat.getColor(getContext(), R.color.green) : Color.LTGRAY);
            // Bar i starts after i bars and i gaps, so bar 10 ends at 11 × width + 40, which is
            // exactly getWidth().
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
        }
    }
}
