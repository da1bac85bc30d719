/*
 * Text view that sweeps a repeating three-stop gradient across its text as a moving shimmer.
 * onSizeChanged builds the shader once from the first non-zero measured width. While scrolling is
 * true, each onDraw then shifts the shader through gradientMatrix and schedules the next frame 50
 * ms later.
 */
package com.selbetor.blink.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class HorseRaceLampTextView extends TextView {

    public LinearGradient gradient;
    public Matrix gradientMatrix;
    public Paint paint;
    /**
     * While this is 0 the shader is not built yet; once set, later size changes keep the first
     * width.
     */
    public int textWidth = 0;
    public int scrollOffset = 0;
    public boolean scrolling = true;

    public HorseRaceLampTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrolling && gradientMatrix != null) {
            // Each frame moves by a tenth of the width, and past the right edge the offset wraps
            // to -textWidth. For width 200 the offset goes 20, 40, … 200, then 220 becomes -200.
            scrollOffset += textWidth / 10;
            if (scrollOffset > textWidth) {
                scrollOffset = -textWidth;
            }
            gradientMatrix.setTranslate(scrollOffset, 0);
            gradient.setLocalMatrix(gradientMatrix);
            // Redraws itself every 50 ms; setting scrolling to false stops the loop after the
            // current frame.
            postInvalidateDelayed(50);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (textWidth == 0) {
            textWidth = getMeasuredWidth();
            if (textWidth > 0) {
                paint = getPaint();
                gradient = new LinearGradient(0, 0, textWidth, 0, new int[]{Color.parseColor("#ff3fd7"), Color.parseColor("#ff8938"), Color.parseColor("#ff3fd7")}, new float[]{0, 0.5f, 1}, Shader.TileMode.REPEAT);
                paint.setShader(gradient);
                gradientMatrix = new Matrix();
            }
        }
    }
}
