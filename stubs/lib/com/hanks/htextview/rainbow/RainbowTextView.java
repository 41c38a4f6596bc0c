// Stand-in for HTextView's RainbowTextView (com.hanks:htextview-rainbow, not served): draws its
// text through a rainbow gradient that slides along the text.
package com.hanks.htextview.rainbow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RainbowTextView extends AppCompatTextView {
    private static final int[] COLORS = {Color.RED, 0xFFFF7F00, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF8B00FF};
    private final Matrix matrix = new Matrix();
    private final float colorSpace;
    private final float colorSpeed;
    private LinearGradient gradient;
    private float translate;

    public RainbowTextView(Context context) {
        this(context, null);
    }

    public RainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // These are fixed at 150 dp and 4 dp a frame here, whereas HTextView's RainbowTextView
        // reads colorSpace and colorSpeed from XML attributes.
        colorSpace = 150 * density;
        colorSpeed = 4 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, colorSpace, 0, COLORS, null, Shader.TileMode.MIRROR);
        }
        translate = (translate + colorSpeed) % (colorSpace * 2);
        matrix.setTranslate(translate, 0);
        gradient.setLocalMatrix(matrix);
        getPaint().setShader(gradient);
        super.onDraw(canvas);
        postInvalidateDelayed(50);
    }
}
