/*
 * Renders a flip-clock style digit card from ten digit drawables. The view is split into an upper
 * and a lower rounded card, each showing the matching half of a digit bitmap. A third card is
 * drawn under a camera rotation about the x-axis, so it turns over the horizontal center line. A
 * touch in the lower half starts a forward flip from 0 degrees and one in the upper half a
 * backward flip from 180. Moves turn the vertical drag into xAngle through frontRotator, and
 * release picks an end angle and a target index and animates there. Touch handling, the animators
 * and drawing all share xAngle, currentState, cardIndex and the shadow fields.
 */
package com.midaria.mobile.widget.card;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntRange;

import com.blankj.utilcode.util.ImageUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mapper.RotationMapper;
import com.bytedance.sdk.commonsdk.biz.proguard.mapper.ShadowOffsetMapper;
import com.bytedance.sdk.commonsdk.biz.proguard.mapper.ShadowRadiusMapper;
import com.bytedance.sdk.commonsdk.biz.proguard.mapper.ValueMapper;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtils;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import com.midaria.mobile.R;

import java.util.ArrayList;

public class NumCardView extends View {

    @NotNull
    public Camera camera = new Camera();
    @NotNull
    public Paint paint = new Paint();
    @NotNull
    public Matrix matrix = new Matrix();
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Drawable ids indexed by digit. loadBitmaps converts them in this order, so bitmaps.get(n) is
     * the image for digit n and cardIndex indexes both.
     */
    public Integer[] imageResIds =
            new Integer[]{R.drawable.num0, R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9};

    // Card margin
    public float cardMargin = DensityUtils.INSTANCE.dpToPx(20.0f);
    // Card shadow radius
    public float shadowRadius = 10;
    // Card shadow vertical offset
    public float shadowOffset = 10;

    // Whether to draw the lower half
    public boolean showBottomHalf = true;
    // Whether to draw the flipping
    public boolean showFlipping = true;
    // Whether to draw the upper half
    public boolean showTopHalf = true;

    // Card width and card height
    public float cardWidth, cardHeight;
    // Rotation angles around the x-axis and y-axis
    public float xAngle, yAngle;
    // Camera translation along the z-axis
    public float depth;

    /**
     * touchDownY is the baseline that each ACTION_MOVE subtracts from the current y to get the
     * drag distance.
     */
    public float touchDownX, touchDownY;
    /**
     * Vertical distance from the touch-down point, positive when dragging downward, passed to
     * applyDragOffset on each move.
     */
    public float dragOffset;

    /**
     * Configured by initRotators with input 0..2*cardHeight and output 0..180. Its value holds the
     * angle the current gesture started from, set through applyAngles, and the 90-degree checks in
     * drawFlipping and ACTION_UP compare xAngle against it.
     */
    @Nullable
    public ValueMapper frontRotator;

    /**
     * Both map the flip angle (0..180) onto 0..50 for the shadow under the flipping card only; the
     * two static halves always use a radius and offset of 10.
     */
    @Nullable
    public ValueMapper shadowRadiusAnimator;
    @Nullable
    public ValueMapper shadowOffsetAnimator;

    // Index of the currently displayed card
    @IntRange(from = 0L, to = 9L)
    public int cardIndex;

    /**
     * Distinct state codes. Touching the lower half enters next, touching the upper half enters
     * prev, and idle returns when a flip animation ends.
     */
    public final int nextState = 2;
    public final int prevState = 3;
    public final int idleState = 4;
    // Current flip state (idle, next or previous)
    public int currentState = idleState;

    public NumCardView(@Nullable Context context) {
        this(context, null);
    }

    public NumCardView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    /**
     * Runs from the constructor, so the digit bitmaps exist before the first draw.
     */
    public final void initPaint(Context context, AttributeSet attrs) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);

        loadBitmaps();
    }

    /**
     * Appends one bitmap per digit, giving a list of ten whose positions match imageResIds.
     */
    public final void loadBitmaps() {
        for (int index = 0; index <= 9; index++) {
            Drawable drawable = getResources().getDrawable(imageResIds[index]);
            bitmaps.add(ImageUtils.drawable2Bitmap(drawable));
        }
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);

        // Shadow layers on shapes and bitmaps are only rendered by the software pipeline on older
        // API levels, so the view forces a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Draw order matters: both static halves go first and the flipping card last, so it covers
        // whichever half it is passing over.
        updateVisibility(currentState);
        if (canvas == null) return;
        drawBottomHalf(canvas);
        drawTopHalf(canvas);
        drawFlipping(canvas);
    }

    /**
     * Only the idle branch turns the halves back on, so a half hidden at a boundary digit stays
     * hidden until the flip ends. Example: cardIndex 9 in nextState hides the lower card, because
     * no digit 10 exists to reveal there.
     */
    public final void updateVisibility(int state) {
        if (state == idleState) {
            showFlipping = false;
            showBottomHalf = true;
            showTopHalf = true;
        } else {
            if (state == nextState) {
                showFlipping = true;
                if ((cardIndex + 1) > 9) {
                    showTopHalf = false;
                }
            } else if (state == prevState) {
                showFlipping = true;
                if ((cardIndex - 1) < 0) {
                    showBottomHalf = false;
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Initialize the width and height of the card
        cardWidth = getWidth() - cardMargin * 2;
        // getHeight() / 2 is integer division. Example: a 1000x1600 view with a 60 px margin gives
        // cardWidth 880 and cardHeight 740, so the upper card spans y 60..800 and the lower card
        // spans y 800..1540, meeting at the center line.
        cardHeight = (getHeight() / 2) - cardMargin;
        initRotators();
    }

    /**
     * Rebuilt on every size change because the drag range depends on cardHeight. With cardHeight
     * 740, the drag input range is 0..1480 px against 0..180 degrees. The value 45 is only a
     * baseline until the first touch replaces it.
     */
    public final void initRotators() {
        frontRotator = new RotationMapper();
        frontRotator.setInputStart(0);
        frontRotator.setInputEnd(cardHeight * 2);
        frontRotator.setOutputStart(0);
        frontRotator.setOutputEnd(180);
        frontRotator.setValue(45);

        shadowRadiusAnimator = new ShadowRadiusMapper();
        shadowRadiusAnimator.setInputStart(0);
        shadowRadiusAnimator.setInputEnd(180);
        shadowRadiusAnimator.setOutputEnd(50);
        shadowRadiusAnimator.setOutputStart(0);
        shadowRadiusAnimator.setValue(10);

        shadowOffsetAnimator = new ShadowOffsetMapper();
        shadowOffsetAnimator.setInputStart(0);
        shadowOffsetAnimator.setInputEnd(180);
        shadowOffsetAnimator.setOutputEnd(50);
        shadowOffsetAnimator.setOutputStart(0);
        shadowOffsetAnimator.setValue(10);
    }

    /**
     * Despite its name, this fills the lower rectangle (center line to bottom margin) with the
     * lower half of a digit. In nextState it shows the next digit, which the flip uncovers;
     * otherwise it shows the current one. The shadow is cleared before the bitmap so only the card
     * casts it.
     */
    public final void drawTopHalf(Canvas canvas) {
        if (showTopHalf) {
            paint.setShadowLayer(10, 0, 10, Color.GRAY);
            paint.setColor(Color.WHITE);
            RectF cardRectF = new RectF(cardMargin, cardMargin + cardHeight,
                    cardMargin + cardWidth, cardMargin + cardHeight * 2);
            // Draw rounded rectangle
            canvas.drawRoundRect(cardRectF, 20, 20, paint);
            paint.clearShadowLayer();
            Bitmap currentBitmap = bitmaps.get(cardIndex);
            if (currentState == nextState) {
                Bitmap nextBitmap = bitmaps.get(cardIndex + 1);
                if ((cardIndex + 1) <= 9) {
                    canvas.drawBitmap(nextBitmap, new Rect(0, nextBitmap.getHeight() / 2,
                            nextBitmap.getWidth(), nextBitmap.getHeight()), cardRectF, paint);
                }
            } else {
                canvas.drawBitmap(currentBitmap, new Rect(0, currentBitmap.getHeight() / 2,
                        currentBitmap.getWidth(), currentBitmap.getHeight()), cardRectF, paint);
            }
        }
    }

    /**
     * Draws the moving card at the lower rectangle's position, then rotates it by xAngle about the
     * center line. Below 90 degrees its front face shows a digit's lower half; from 90 onward its
     * back face shows an upper half.
     */
    public final void drawFlipping(Canvas canvas) {
        if (showFlipping) {
            canvas.save();
            // Reset the transform matrix
            matrix.reset();
            // Save camera state
            camera.save();
            // Move the camera along the z-axis
            camera.translate(0, 0, depth);
            // Rotate around the x-axis
            camera.rotateX(xAngle);
            // Rotate around the y-axis
            camera.rotateY(yAngle);
            // Copy the camera transform into the matrix
            camera.getMatrix(matrix);
            // Restore camera
            camera.restore();

            // Scale the perspective terms by the screen density
            float dpi = getResources().getDisplayMetrics().density;
            // Indices 6 and 7 are the perspective terms (Matrix.MPERSP_0 and MPERSP_1). Dividing
            // by a density of 3 makes them a third as large, flattening the perspective on dense
            // screens.
            float[] f = new float[9];
            matrix.getValues(f);
            f[6] = f[6] / dpi;
            f[7] = f[7] / dpi;
            matrix.setValues(f);

            // Rotate around the canvas center
            matrix.preTranslate(-canvas.getWidth() / 2f, -canvas.getHeight() / 2f);
            matrix.postTranslate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            // Apply the matrix
            canvas.concat(matrix);
            paint.setColor(Color.WHITE);
            // Radius and offset come from updateShadows, so the shadow changes with the flip
            // angle.
            paint.setShadowLayer(shadowRadius, 0, shadowOffset, Color.GRAY);
            RectF cardRectF = new RectF(cardMargin, cardMargin + cardHeight,
                    cardMargin + cardWidth, cardMargin + cardHeight * 2);
            // Draw rounded rectangle
            canvas.drawRoundRect(cardRectF, 20, 20, paint);
            paint.clearShadowLayer();
            // get bitmap
            Bitmap currentBitmap = bitmaps.get(cardIndex);
            Bitmap sideBitmap = null;
            // Past halfway through the flip
            if (xAngle >= 90) {

                // Rotating 180 degrees then mirroring x gives a net vertical flip. The flipped
                // bitmap's lower half is the digit's upper half, and it reads upright once the
                // card has turned past 90 degrees. The source region takes the current bitmap's
                // size.
                Matrix m = new Matrix();
                m.postRotate(180);
                m.postScale(-1, 1);
                // Forward flip: the back face is the next digit. Backward flip: the back face is
                // the previous digit only once the angle has moved at least 90 from its start
                // (digit 0 at the lower bound), otherwise the current digit.
                if (currentState == nextState) {
                    if ((cardIndex + 1) <= 9) {
                        sideBitmap = Bitmap.createBitmap(bitmaps.get(cardIndex + 1), 0, 0,
                                currentBitmap.getWidth(), currentBitmap.getHeight(), m, false);
                    }
                } else if (currentState == prevState) {
                    if (Math.abs(frontRotator.getValue() - xAngle) >= 90) {
                        if ((cardIndex - 1) >= 0) {
                            sideBitmap = Bitmap.createBitmap(bitmaps.get(cardIndex - 1), 0, 0,
                                    currentBitmap.getWidth(), currentBitmap.getHeight(), m, false);
                        } else {
                            sideBitmap = Bitmap.createBitmap(bitmaps.get(0), 0, 0,
                                    currentBitmap.getWidth(), currentBitmap.getHeight(), m, false);
                        }
                    } else {
                        sideBitmap = Bitmap.createBitmap(bitmaps.get(cardIndex), 0, 0,
                                currentBitmap.getWidth(), currentBitmap.getHeight(), m, false);
                    }
                }
                if (sideBitmap != null) {
                    canvas.drawBitmap(sideBitmap, new Rect(0, sideBitmap.getHeight() / 2,
                            sideBitmap.getWidth(), sideBitmap.getHeight()), cardRectF, paint);
                }
            } else {
                // Front face: after a backward flip has moved at least 90 degrees from its start,
                // it shows the previous digit's lower half, or nothing at index 0. Otherwise it
                // shows the current digit.
                if (Math.abs(frontRotator.getValue() - xAngle) >= 90) {
                    if ((cardIndex - 1) >= 0) {
                        sideBitmap = bitmaps.get(cardIndex - 1);
                    }
                    if (sideBitmap != null) {
                        canvas.drawBitmap(sideBitmap, new Rect(0, sideBitmap.getHeight() / 2,
                                sideBitmap.getWidth(), sideBitmap.getHeight()), cardRectF, paint);
                    }
                } else {
                    canvas.drawBitmap(currentBitmap, new Rect(0, currentBitmap.getHeight() / 2,
                            currentBitmap.getWidth(), currentBitmap.getHeight()), cardRectF, paint);
                }
            }
            canvas.restore();
        }
    }


    /**
     * Despite its name, this fills the upper rectangle with the upper half of a digit. In
     * prevState it shows the previous digit, which the backward flip uncovers; at index 0
     * updateVisibility has already hidden this card.
     */
    public final void drawBottomHalf(Canvas canvas) {
        if (showBottomHalf) {
            paint.setShadowLayer(10, 0, 10, Color.GRAY);
            paint.setColor(Color.WHITE);
            RectF cardRectF = new RectF(cardMargin, cardMargin, cardMargin + cardWidth,
                    cardMargin + cardHeight);
            // Draw rounded rectangle
            canvas.drawRoundRect(cardRectF, 20, 20, paint);
            paint.clearShadowLayer();
            Bitmap currentBitmap = bitmaps.get(cardIndex);
            if (currentState == prevState) {
                if ((cardIndex - 1) >= 0) {
                    Bitmap preBitmap = bitmaps.get(cardIndex - 1);
                    canvas.drawBitmap(preBitmap, new Rect(0, 0,
                            preBitmap.getWidth(), preBitmap.getHeight() / 2), cardRectF, paint);
                }
            } else {
                canvas.drawBitmap(currentBitmap, new Rect(0, 0,
                        currentBitmap.getWidth(), currentBitmap.getHeight() / 2), cardRectF, paint);
            }
        }
    }

    /**
     * Worked example with cardHeight 740: k = 180 / 1480 ≈ 0.1216 and b = 180. With a baseline
     * value of 0 and a drag of 200 px, the mapper input is 180 / 0.1216 + 200 ≈ 1680.
     */
    public final void applyDragOffset(float offsetY) {
        if (frontRotator != null) {
            float k = (frontRotator.getOutputEnd() - frontRotator.getOutputStart()) /
                    (frontRotator.getInputEnd() - frontRotator.getInputStart());
            float b = frontRotator.getOutputEnd() - frontRotator.getOutputStart();
            xAngle = frontRotator.map((frontRotator.getValue() + b) / k + offsetY);
        }
        // Runs even when frontRotator is still null, so the shadows follow whatever xAngle holds.
        updateShadows(xAngle);
    }

    /**
     * Converts the angle into the flipping card's shadow radius and offset; each field is left
     * unchanged while its mapper is null.
     */
    public final void updateShadows(float angle) {
        if (shadowRadiusAnimator != null) {
            shadowRadius = shadowRadiusAnimator.map(angle);
        }
        if (shadowOffsetAnimator != null) {
            shadowOffset = shadowOffsetAnimator.map(angle);
        }
    }

    /**
     * Returning true for every event keeps this view as the gesture target, so the MOVE and UP
     * events of the same touch arrive here.
     */
    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if (event == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A flip still running ends here (applying its index) so it can't overwrite the
                // new drag.
                if (flipAnimator != null) {
                    flipAnimator.cancel();
                }
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Touching the lower card starts a forward flip from flat (0); touching the upper
                // card starts a backward flip from the fully turned position (180).
                if (touchDownY >= (getHeight() / 2)) {
                    xAngle = 0f;
                    currentState = nextState;
                } else {
                    xAngle = 180f;
                    currentState = prevState;
                }
                // Records the start angle as frontRotator's baseline, which the release logic
                // measures distance from.
                applyAngles();
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                dragOffset = event.getY() - touchDownY;
                applyDragOffset(dragOffset);
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Example: start 0, release at 120 degrees. Because |0 - 120| >= 90, it animates
                // to 180 and advances cardIndex, or at digit 9 snaps back to 0 instead. A release
                // under 90 degrees from the start returns to the start angle with the index
                // unchanged.
                if (xAngle >= 90f) {
                    if (Math.abs(frontRotator.getValue() - xAngle) >= 90) {
                        if ((cardIndex + 1) <= 9) {
                            animateTo180(cardIndex + 1);
                        } else {
                            cardIndex = 9;
                            animateToZero(9);
                        }
                    } else {
                        animateTo180(cardIndex);
                    }
                } else {
                    if (Math.abs(frontRotator.getValue() - xAngle) >= 90) {
                        if ((cardIndex - 1) >= 0) {
                            animateToZero(cardIndex - 1);
                        } else {
                            cardIndex = 0;
                            animateTo180(0);
                        }
                    } else {
                        animateToZero(cardIndex);
                    }
                }
                // Clears the touch-down point so the next gesture starts from its own ACTION_DOWN
                // coordinates.
                touchDownX = 0;
                touchDownY = 0;
                break;
        }
        return true;
    }

    /**
     * Stores the current angle and shadow radius as the mappers' values. frontRotator's value then
     * serves as the baseline for later drags and 90-degree checks.
     */
    public final void applyAngles() {
        if (frontRotator != null) {
            frontRotator.setValue(xAngle);
        }
        if (shadowRadiusAnimator != null) {
            shadowRadiusAnimator.setValue(shadowRadius);
        }
    }

    /**
     * Holds at most one running flip; each start and each touch-down cancels the previous one
     * first.
     */
    public ValueAnimator flipAnimator;


    /**
     * Animates from the current angle to 0 over 400 ms. On Android, cancel() also delivers
     * onAnimationEnd, so a cancelled flip still applies its index and returns to idle.
     */
    public final void animateToZero(final int index) {

        if (flipAnimator != null) {
            flipAnimator.cancel();
        }
        flipAnimator = ValueAnimator.ofFloat(xAngle, 0f);
        flipAnimator.setDuration(400);
        flipAnimator.addUpdateListener(this::onRevertUpdate);
        flipAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the baseline to the final angle before idling, so the next gesture's
                // distance checks start from where this flip stopped.
                syncAngles(NumCardView.this);
                currentState = idleState;
                cardIndex = index;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        flipAnimator.start();
    }

    /**
     * Mirror of animateToZero that ends at 180 degrees, with the same end handling of the
     * baseline, idle state and index.
     */
    public final void animateTo180(final int index) {

        if (flipAnimator != null) {
            flipAnimator.cancel();
        }
        flipAnimator = ValueAnimator.ofFloat(xAngle, 180f);
        flipAnimator.setDuration(400);
        flipAnimator.addUpdateListener(this::onFlipUpdate);
        flipAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                syncAngles(NumCardView.this);
                currentState = idleState;
                cardIndex = index;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        flipAnimator.start();
    }

    /**
     * Static helper used by the anonymous listeners to call applyAngles on the outer view.
     */
    private static void syncAngles(NumCardView view) {
        view.applyAngles();
    }

    /**
     * Per-frame update: it copies the animated angle into xAngle, recomputes the shadows and
     * schedules a redraw. onFlipUpdate below does the same.
     */
    private void onRevertUpdate(ValueAnimator valueAnimator) {
        xAngle = (float)valueAnimator.getAnimatedValue();
        updateShadows(xAngle);
        postInvalidate();
    }

    private void onFlipUpdate(ValueAnimator valueAnimator) {
        xAngle = (float)valueAnimator.getAnimatedValue();
        updateShadows(xAngle);
        postInvalidate();
    }

}
