/*
 * Text view that draws its glyphs through a horizontal linear-gradient shader set on its own
 * paint. It uses a two-color gradient across the full width when gradientEnabled is true and a
 * flat grey when it is false.
 */
package com.selbetor.blink.android.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {

    public boolean gradientEnabled = false;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The shader is only rebuilt when layout bounds change, so setting gradientEnabled alone takes
     * effect at the next changed layout.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient spans x from 0 to the current width, which is why it needs rebuilding only
        // when the bounds change.
        if (changed) {
            if (gradientEnabled) {
                TextPaint paint = getPaint();
                LinearGradient gradient = new LinearGradient(0, 0, getWidth(), 0, Color.parseColor("#ff8938"), Color.parseColor("#ff3fd7"), Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            } else {
                TextPaint paint = getPaint();
                // A zero-length gradient with both stops set to the same color works as a solid
                // grey fill and replaces any earlier gradient.
                LinearGradient gradient = new LinearGradient(0, 0, 0, 0, Color.parseColor("#b4b4b4"), Color.parseColor("#b4b4b4"), Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            }
        }
    }
}
