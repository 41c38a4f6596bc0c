/*
 * Draws a square circular gauge: a border ring, drifting particles, a radial-gradient dial and a
 * progress ring, all clipped to a pie wedge that grows clockwise from the top. An indicator
 * bitmap, tinted by multiply blending, is rotated to the wedge's leading edge. Values enter
 * through animateTemperature, which animates an angle in tenths of a degree (3600 is a full turn)
 * from startAngle to targetAngle; each frame onTemperatureUpdate chooses colors, rebuilds the dial
 * shader and reshapes the wedge. startCountdown feeds animateTemperature from a falling 1→0
 * animator, while showSpinner switches to a mode with no wedge clip, no indicator and a rotating
 * sweep-shaded ring. Only the endless particle animator calls invalidate, so every redraw,
 * including angle and spin changes, rides on its frames.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gauge;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.sdk.commonsdk.biz.proguard.math.FloatMath;
import com.midaria.mobile.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TemperatureGaugeView extends View {
    // 粒子数量
    public int particleCount =100;
    // 粒子集合
    public List<Particle> particles =new ArrayList<>(particleCount);
    // 边框画笔
    public Paint borderPaint;
    // 进度画笔
    public Paint ringPaint;
    // 粒子画笔
    public Paint particlePaint;

    /**
     * Built by startCountdown and canceled when replaced or when the view detaches.
     */
    public ValueAnimator countdownAnimator;

    // 仪表盘颜色
    public int[] gradientColors =new int[6];
    /**
     * Stops for gradientColors: slots 0, 1, 4 and 5 are transparent and slots 2 and 3 carry the
     * colors. With the gradient radius centerX = 200, color peaks at 172 and 188 pixels from the
     * center and fades to transparent at 138 and 196 pixels.
     */
    public float[] gradientStops={0.0F, 0.69F, 0.86F, 0.94F, 0.98F, 1.0F};
    public RadialGradient dialGradient;
    public SweepGradient sweepShader;
    public Paint dialPaint;
    /**
     * particleAnimator ticks the particle field forever; temperatureAnimator moves the dial angle
     * and is replaced on each animateTemperature call.
     */
    public ValueAnimator particleAnimator;
    public ValueAnimator temperatureAnimator;
    public Random random=new Random();
    public Disposable timerDisposable;
    /**
     * Five color levels loaded from resources in the constructor. resolveColorScheme steps and
     * blends through them as the angle grows, and level 5 is also used outright in warning and
     * spinner mode.
     */
    public int insideColor1;
    public int outsizeColor1;
    public int progressColor1;
    public int pointColor1;
    public int bgCircleColor1;
    public int indicatorColor1;

    public int insideColor2;
    public int outsizeColor2;
    public int progressColor2;
    public int pointColor2;
    public int bgCircleColor2;
    public int indicatorColor2;

    public int insideColor3;
    public int outsizeColor3;
    public int progressColor3;
    public int pointColor3;
    public int bgCircleColor3;
    public int indicatorColor3;

    public int insideColor4;
    public int outsizeColor4;
    public int progressColor4;
    public int pointColor4;
    public int bgCircleColor4;
    public int indicatorColor4;

    public int insideColor5;
    public int outsizeColor5;
    public int progressColor5;
    public int pointColor5;
    public int bgCircleColor5;
    public int indicatorColor5;

    /**
     * Colors used in cleanMode, which startCountdown switches on.
     */
    public int insideColorClear;
    public int outsizeColorClear;
    public int progressColorClear;
    public int pointColorClear;
    public int bgCircleColorClear;
    public int indicatorColorClear;

    /**
     * Single instance that resolveColorScheme overwrites and returns on every call, so a held
     * reference changes on the next call.
     */
    public ColorScheme colorScheme;

    public int linearGradientColor1;
    public int linearGradientColor2;

    /**
     * Ring rotation in degrees, written by spinAnimator from -90 to 270 and applied in onDraw only
     * in spinner mode.
     */
    public float spinAngle;
    // 指针角度，单位为 1/10 度
    public float dialAngle;
    /**
     * Angles in tenths of a degree, like dialAngle. Each temperature animation runs from
     * startAngle to targetAngle, and its end or cancel copies the target into startAngle so the
     * next one starts from there.
     */
    public float startAngle=0;
    public float targetAngle=0;
    /**
     * Decides whether onDraw paints the indicator; it is this view's own flag, separate from the
     * View's visibility.
     */
    public int visibilityState=View.VISIBLE;
    /**
     * Length in milliseconds of each temperature animation; startCountdown sets it to 1000.
     */
    public int animationDuration = 1500;
    public boolean warningMode;
    /**
     * Spinner mode, set by showSpinner and cleared by animateTemperature. While it is set, onDraw
     * skips the wedge clip and the indicator and rotates the ring, and reattaching restarts
     * spinAnimator.
     */
    public boolean keepWare;
    /**
     * When set, and warningMode is not, onTemperatureUpdate uses the Clear colors instead of
     * blending levels; in this state animateTemperature also leaves a running countdown alone.
     */
    public boolean cleanMode;
    public float progressOffset=0;

    public int viewWidth;
    public int viewHeight;
    public int centerX;
    public int centerY;

    // 仪表盘半径
    public int dialRadius;
    // 圆弧线宽
    public int strokeWidth;
    /**
     * Gap between the view edge and the outer edge of the stroke, subtracted in dialRadius.
     */
    public int outerShaderWidth;
    public ValueAnimator spinAnimator;

    // 裁切路径
    public Path clipPath;

    /**
     * indicatorBitmap is the drawable. indicatorLayerBitmap is a same-size solid fill of
     * clearColor, multiplied over it in onDraw to tint it.
     */
    public Bitmap indicatorBitmap;
    public Paint indicatorPaint;
    public Bitmap indicatorLayerBitmap;
    public PorterDuffXfermode multiplyMode;
    public RectF indicatorRect;
    /**
     * Tint for the indicator, taken from the indicator color of the scheme chosen each frame; it
     * starts as indicatorColor1.
     */
    public int clearColor;
    /**
     * Count returned by saveLayer, used to pop exactly that layer after the indicator is
     * composited.
     */
    public int saveLayerId;

    public TemperatureGaugeView(Context context,int size,int height,int outerShaderWidth,int circleStrokeWidth,boolean cleanMode,boolean keepWare) {
        this(context,size,outerShaderWidth,circleStrokeWidth,cleanMode,keepWare);
    }

    public TemperatureGaugeView(Context context,int size,int outerShaderWidth,int strokeWidth,boolean cleanMode,boolean keepWare) {
        this(context, null,size,outerShaderWidth,strokeWidth,cleanMode,keepWare);
    }

    public TemperatureGaugeView(Context context, @Nullable AttributeSet attrs, int size,int outerShaderWidth,int circleStrokeWidth,boolean cleanMode,boolean keepWare) {
        this(context, attrs, 0,size,outerShaderWidth,circleStrokeWidth,cleanMode,keepWare);
    }

    /**
     * Every constructor ends here. Colors are read from resources before init because initGeometry
     * uses indicatorColor1 and initPaints uses the linear-gradient and background colors. size
     * sets both width and height, so the view is square.
     */
    public TemperatureGaugeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,int size,int outerShaderWidth,int circleStrokeWidth,boolean cleanMode,boolean keepWare) {
        super(context, attrs, defStyleAttr);
        this.insideColor1 = getContext().getColor(R.color.progress_inside_color1);
        this.outsizeColor1 = getContext().getColor(R.color.progress_outsize_color1);
        this.progressColor1 = getContext().getColor(R.color.progress_progress_color1);
        this.pointColor1 = getContext().getColor(R.color.progress_point_color1);
        this.bgCircleColor1 = getContext().getColor(R.color.progress_bg_circle_color1);
        this.indicatorColor1 = getContext().getColor(R.color.progress_indicator_color1);

        this.insideColor2 = getContext().getColor(R.color.progress_inside_color2);
        this.outsizeColor2 = getContext().getColor(R.color.progress_outsize_color2);
        this.progressColor2 = getContext().getColor(R.color.progress_progress_color2);
        this.pointColor2 = getContext().getColor(R.color.progress_point_color2);
        this.bgCircleColor2 = getContext().getColor(R.color.progress_bg_circle_color2);
        this.indicatorColor2 = getContext().getColor(R.color.progress_indicator_color2);

        this.insideColor3 = getContext().getColor(R.color.progress_inside_color3);
        this.outsizeColor3 = getContext().getColor(R.color.progress_outsize_color3);
        this.progressColor3 = getContext().getColor(R.color.progress_progress_color3);
        this.pointColor3 = getContext().getColor(R.color.progress_point_color3);
        this.bgCircleColor3 = getContext().getColor(R.color.progress_bg_circle_color3);
        this.indicatorColor3 = getContext().getColor(R.color.progress_indicator_color3);

        this.insideColor4 = getContext().getColor(R.color.progress_inside_color4);
        this.outsizeColor4 = getContext().getColor(R.color.progress_outsize_color4);
        this.progressColor4 = getContext().getColor(R.color.progress_progress_color4);
        this.pointColor4 = getContext().getColor(R.color.progress_point_color4);
        this.bgCircleColor4 = getContext().getColor(R.color.progress_bg_circle_color4);
        this.indicatorColor4 = getContext().getColor(R.color.progress_indicator_color4);

        this.insideColor5 = getContext().getColor(R.color.progress_inside_color5);
        this.outsizeColor5 = getContext().getColor(R.color.progress_outsize_color5);
        this.progressColor5 = getContext().getColor(R.color.progress_progress_color5);
        this.pointColor5 = getContext().getColor(R.color.progress_point_color5);
        this.bgCircleColor5 = getContext().getColor(R.color.progress_bg_circle_color5);
        this.indicatorColor5 = getContext().getColor(R.color.progress_indicator_color5);
        
        this.insideColorClear = getContext().getColor(R.color.progress_inside_color_clear);
        this.outsizeColorClear = getContext().getColor(R.color.progress_outsize_color_clear);
        this.progressColorClear = getContext().getColor(R.color.progress_progress_color_clear);
        this.pointColorClear = getContext().getColor(R.color.progress_point_color_clear);
        this.bgCircleColorClear = getContext().getColor(R.color.progress_bg_circle_color_clear);
        this.indicatorColorClear = getContext().getColor(R.color.progress_indicator_color_clear);
        
        this.colorScheme = new ColorScheme();
        this.linearGradientColor1 = getContext().getColor(R.color.progress_linearGradient_color1);
        this.linearGradientColor2 = getContext().getColor(R.color.progress_linearGradient_color2);
        viewWidth = size;
        viewHeight = size;
        strokeWidth = circleStrokeWidth;
        this.outerShaderWidth=outerShaderWidth;
        this.cleanMode = cleanMode;
        this.keepWare = keepWare;


        init();
    }

    /**
     * Per-frame tick of the endless particleAnimator. Its animated value is ignored; each call
     * steps every particle once and requests a redraw.
     */
    private void onParticleUpdate(ValueAnimator animation) {
        // 粒子更新并重绘
        for (Particle particle : particles) {
            // dialRadius is the respawn circle radius for particles whose lifetime ends.
            particle.update(random,dialRadius);
        }
        invalidate();
    }

    private void onSpinUpdate(ValueAnimator animation) {
        // No invalidate here; the next particle frame redraws with the new angle.
        spinAngle = (float) animation.getAnimatedValue();
    }

    /**
     * Maps the countdown fraction (1 falling to 0) to seconds left and animates the dial to that
     * share of a full turn. With 10 seconds and fraction 0.5, remainingSeconds is 5 and
     * animateTemperature(5, 10) targets 1800, half a turn.
     */
    private void onCountdownUpdate(int totalSeconds, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        float remainingSeconds = totalSeconds * fraction;
        animateTemperature(remainingSeconds, totalSeconds);
    }

    /**
     * Applies one frame of the temperature animation: it stores the angle for the indicator, picks
     * the color set, pushes it into the paints, clearColor and the dial gradient, then reshapes
     * the clip wedge. The wedge uses the raw value, the indicator the value modulo 3600.
     */
    private void onTemperatureUpdate(ValueAnimator animation) {
        float curValue = (float) animation.getAnimatedValue();
        // Modulo keeps the indicator within one turn: 3700 becomes 100, that is 10 degrees.
        dialAngle = curValue%3600;
        ColorScheme colors;
        // warningMode wins over cleanMode; only when both are off do the colors follow the angle.
        if (warningMode) {
            colors = new ColorScheme();
            colors.setBgCircleColor(bgCircleColor5);
            colors.setInsideColor(insideColor5);
            colors.setOutsizeColor(outsizeColor5);
            colors.setPointColor(pointColor5);
            colors.setProgressColor(progressColor5);
            colors.setIndicatorColor(indicatorColor5);
        } else if (cleanMode) {
            colors = new ColorScheme();
            colors.setBgCircleColor(bgCircleColorClear);
            colors.setInsideColor(insideColorClear);
            colors.setOutsizeColor(outsizeColorClear);
            colors.setPointColor(pointColorClear);
            colors.setProgressColor(progressColorClear);
            colors.setIndicatorColor(indicatorColorClear);
        } else {
            colors = resolveColorScheme(curValue);
        }
        particlePaint.setColor(colors.getPointColor());
        ringPaint.setColor(colors.getProgressColor());
        borderPaint.setColor(colors.getBgCircleColor());
        clearColor = colors.getIndicatorColor();
        gradientColors[2] = colors.getInsideColor();
        gradientColors[3] = colors.getOutsizeColor();

        // A RadialGradient's colors are fixed when it is built, so a new one is made each frame
        // after slots 2 and 3 change. It is centered at the origin because onDraw draws the dial
        // after translating to the view center.
        dialGradient = new RadialGradient(
                0, 0, centerX,
                gradientColors,
                gradientStops,
                Shader.TileMode.CLAMP
        );
        dialPaint.setShader(dialGradient);
        // Wedge of radius viewWidth/2, starting at the top (-90 degrees) and sweeping clockwise by
        // the angle in degrees: curValue 900 gives a 90-degree quarter wedge.
        updateArcPath(viewWidth / 2f, -90, curValue / 10);
    }

    /**
     * Blends two ARGB colors at ratio. Red, green and blue are decoded with a 2.2 power into
     * linear values, each channel is blended with FloatMath.lerp, and the result is re-encoded
     * with the 1/2.2 power; alpha is blended directly. The endpoints are passed as Object and
     * unboxed, so int arguments are autoboxed at the call.
     */
    public final int interpolateColor(float ratio, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        int endColor = (Integer) endValue;
        float sA = ((startColor >> 24) & 0xff) / 255.0f;
        // Decoding example: channel 128 gives 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.22; re-encoding
        // 0.22 with the 1/2.2 power returns about 0.502, that is 128.
        float sR = (float) Math.pow(((startColor >> 16) & 0xff) / 255.0f, 2.2);
        float sG = (float) Math.pow(((startColor >> 8) & 0xff) / 255.0f, 2.2);
        float sB = (float) Math.pow((startColor & 0xff) / 255.0f, 2.2);

        float eA = ((endColor >> 24) & 0xff) / 255.0f;
        float eR = (float) Math.pow(((endColor >> 16) & 0xff) / 255.0f, 2.2);
        float eG = (float) Math.pow(((endColor >> 8) & 0xff) / 255.0f, 2.2);
        float eB = (float) Math.pow((endColor & 0xff) / 255.0f, 2.2);

        float a =FloatMath.lerp( eA,sA, ratio,sA);
        float r =FloatMath.lerp(eR,sR, ratio,sR);
        float g = FloatMath.lerp(eG,sG, ratio,sG);
        float b = FloatMath.lerp(eB,sB, ratio,sB);

        float finalR = (float) Math.pow(r, 1/2.2) * 255.0f;
        float finalG = (float) Math.pow(g, 1/2.2) * 255.0f;
        float finalB = (float) Math.pow(b, 1/2.2) * 255.0f;
        int finalA = Math.round(a * 255.0f);

        // Channels are rounded and repacked as ARGB; an alpha of 128 or more sets the sign bit,
        // which is normal for Android color ints.
        return (finalA << 24) |
                (Math.round(finalR) << 16) |
                (Math.round(finalG) << 8) |
                Math.round(finalB);
    }

    /**
     * Chooses colors for an angle in tenths of a degree, using bands of 360. Below 360 it uses
     * level 1; from 360 up to 1800 it blends from level n to n+1 across each band; from 1800 on it
     * uses level 5. Results are written into the shared colorScheme.
     */
    @SuppressLint("RestrictedApi")
    public final ColorScheme resolveColorScheme(float progress) {
        int steps = 6;
        float stepRange = 360f;

        float localProgress = 0f;

        // localProgress is the position inside the current band and stays 0 outside the blended
        // range: progress 900 gives (900 % 360) / 360 = 0.5, halfway from level 2 to level 3.
        if (progress < (steps - 1) * stepRange && progress >= stepRange) {
            localProgress = (progress % stepRange) / stepRange;
        }

        if (progress < stepRange) {
            colorScheme.setInsideColor(insideColor1);
            colorScheme.setOutsizeColor(outsizeColor1);
            colorScheme.setProgressColor(progressColor1);
            colorScheme.setPointColor(pointColor1);
            colorScheme.setBgCircleColor(bgCircleColor1);
            colorScheme.setIndicatorColor(indicatorColor1);
        } else if (progress < 2 * stepRange) {
            colorScheme.setInsideColor(interpolateColor(localProgress, insideColor1, insideColor2));
            colorScheme.setOutsizeColor(interpolateColor(localProgress, outsizeColor1, outsizeColor2));
            colorScheme.setProgressColor(interpolateColor(localProgress, progressColor1, progressColor2));
            colorScheme.setPointColor(interpolateColor(localProgress, pointColor1, pointColor2));
            colorScheme.setBgCircleColor(interpolateColor(localProgress, bgCircleColor1, bgCircleColor2));
            colorScheme.setIndicatorColor(interpolateColor(localProgress, indicatorColor1, indicatorColor2));
        } else if (progress < 3 * stepRange) {
            colorScheme.setInsideColor(interpolateColor(localProgress, insideColor2, insideColor3));
            colorScheme.setOutsizeColor(interpolateColor(localProgress, outsizeColor2, outsizeColor3));
            colorScheme.setProgressColor(interpolateColor(localProgress, progressColor2, progressColor3));
            colorScheme.setPointColor(interpolateColor(localProgress, pointColor2, pointColor3));
            colorScheme.setBgCircleColor(interpolateColor(localProgress, bgCircleColor2, bgCircleColor3));
            colorScheme.setIndicatorColor(interpolateColor(localProgress, indicatorColor2, indicatorColor3));
        } else if (progress < 4 * stepRange) {
            colorScheme.setInsideColor(interpolateColor(localProgress, insideColor3, insideColor4));
            colorScheme.setOutsizeColor(interpolateColor(localProgress, outsizeColor3, outsizeColor4));
            colorScheme.setProgressColor(interpolateColor(localProgress, progressColor3, progressColor4));
            colorScheme.setPointColor(interpolateColor(localProgress, pointColor3, pointColor4));
            colorScheme.setBgCircleColor(interpolateColor(localProgress, bgCircleColor3, bgCircleColor4));
            colorScheme.setIndicatorColor(interpolateColor(localProgress, indicatorColor3, indicatorColor4));
        } else if (progress < 5 * stepRange) {
            colorScheme.setInsideColor(interpolateColor(localProgress, insideColor4, insideColor5));
            colorScheme.setOutsizeColor(interpolateColor(localProgress, outsizeColor4, outsizeColor5));
            colorScheme.setProgressColor(interpolateColor(localProgress, progressColor4, progressColor5));
            colorScheme.setPointColor(interpolateColor(localProgress, pointColor4, pointColor5));
            colorScheme.setBgCircleColor(interpolateColor(localProgress, bgCircleColor4, bgCircleColor5));
            colorScheme.setIndicatorColor(interpolateColor(localProgress, indicatorColor4, indicatorColor5));
        } else {
            colorScheme.setInsideColor(insideColor5);
            colorScheme.setOutsizeColor(outsizeColor5);
            colorScheme.setProgressColor(progressColor5);
            colorScheme.setPointColor(pointColor5);
            colorScheme.setBgCircleColor(bgCircleColor5);
            colorScheme.setIndicatorColor(indicatorColor5);
        }

        return colorScheme;
    }

    // API 21+ 使用
    @RequiresApi(api = 21)
    public final void updateArcPath(float radius, float startAngle, float sweepAngle) {
        // Builds a closed pie slice in center-relative coordinates: the arc on a circle of the
        // given radius, a line to the center, and a close back to the arc start. addArc with four
        // float bounds needs API 21, hence the annotation.
        clipPath.reset();
        clipPath.addArc(-radius, -radius, radius, radius, startAngle,sweepAngle);
        clipPath.lineTo(0, 0);
        clipPath.close();
    }

    /**
     * Order matters: initGeometry sets centerX, dialRadius and clearColor, which initPaints,
     * initIndicator and initAnimators read.
     */
    public final void init() {
        initGeometry();
        initPaints();
        initIndicator();
        initAnimators();
    }

    public final void initAnimators() {
        // clipPath must exist before any temperature frame calls updateArcPath; until then it is
        // empty.
        clipPath = new Path();
        particles.clear();
        // One template is cloned per particle, and each clone gets its own random reset.
        Particle particle=new Particle();
        for (int i = 0; i < particleCount ; i++) {
            Particle clone = particle.clone();
            // Initial particles start half a stroke inside dialRadius, on the inner edge of the
            // ring.
            clone.reset(random,dialRadius - strokeWidth/2f);
            particles.add(clone);
        }
        particleAnimator = ValueAnimator.ofFloat(0, 1);
        // 无限循环
        particleAnimator.setDuration(Integer.MAX_VALUE);
        particleAnimator.setRepeatMode(ValueAnimator.RESTART);
        particleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        particleAnimator.addUpdateListener(animation -> onParticleUpdate(animation));

        // Particles move from construction on; spinAnimator starts only in showSpinner (and on
        // reattach in spinner mode).
        particleAnimator.start();

        // One full turn, starting at the top, every 4 seconds at constant speed.
        spinAnimator = ValueAnimator.ofFloat(-90, 270 );
        spinAnimator.setDuration(4000);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());

        spinAnimator.addUpdateListener(animation -> onSpinUpdate(animation));
    }

    // Detaching cancels the animators; attaching again restarts the particles, and the spinner in
    // spinner mode.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted guards avoid restarting an animator that is already running, which would
        // jump it back to its start.
        if (!particleAnimator.isStarted()) {
            particleAnimator.start();
        }
        // The spinner resumes only in spinner mode.
        if (keepWare && !spinAnimator.isStarted()) {
            spinAnimator.start();
        }
    }

    // 当组件被销毁时取消
    @Override
    public void onDetachedFromWindow() {
        // Stops particles and spinner, and cancels any countdown so it no longer drives the dial.
        super.onDetachedFromWindow();
        stopAnimators();
        if (countdownAnimator!= null){
            countdownAnimator.cancel();
            countdownAnimator.removeAllListeners();
        }
    }

    /**
     * Draw order: first the border circle in view coordinates. Then, with the origin at the center
     * and clipped to the wedge outside spinner mode, come the particles, the dial gradient and the
     * ring. Last, outside spinner mode and while visibilityState is VISIBLE, comes the tinted
     * indicator.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, dialRadius, borderPaint);
        canvas.save();
        canvas.translate(centerX,centerY);
        if(!keepWare){
            canvas.clipPath(clipPath);
        }
        for (Particle particle : particles) {
            // particlePaint is shared, so each particle's alpha is set just before its circle is
            // drawn; the color set in onTemperatureUpdate or showSpinner is kept.
            particlePaint.setAlpha(particle.getAlpha());
            canvas.drawCircle(particle.getPositionX(), particle.getPositionY(), particle.getRadius(), particlePaint);
        }
        // Radius centerX fills the view so the gradient stops map onto it.
        canvas.drawCircle(0, 0, centerX,dialPaint);
        if (keepWare){
            // 先旋转画布
            canvas.save();
            // Rotating the canvas turns the ring's sweep gradient, which makes the circle appear
            // to spin.
            canvas.rotate(spinAngle);
            // 绘制圆弧（相对于新的原点）
            canvas.drawCircle(0, 0, dialRadius,ringPaint);
            // 恢复画布以取消旋转
            canvas.restore();
        }else {
            canvas.drawCircle( 0,0, dialRadius,ringPaint);
        }
        canvas.restore();
        if (!keepWare&&visibilityState == View.VISIBLE){
            canvas.translate(centerX, centerY);
            canvas.rotate(dialAngle / 10f);
            // After rotating about the center, this shift places the top of the indicator
            // rectangle, centered, on the view's top edge, which lies on the wedge's leading edge.
            canvas.translate(-indicatorRect.width()/2, -centerY);
            // An offscreen layer confines the multiply blend to the indicator pixels.
            saveLayerId = canvas.saveLayer(indicatorRect, indicatorPaint);
            // Refilled each frame because clearColor changes with the colors.
            indicatorLayerBitmap.eraseColor(clearColor);
            canvas.drawBitmap(indicatorBitmap, null, indicatorRect, indicatorPaint);
            // 设置正片叠底模式
            indicatorPaint.setXfermode(multiplyMode);
            canvas.drawBitmap(indicatorLayerBitmap, null, indicatorRect, indicatorPaint);
            // Cleared so later uses of indicatorPaint draw normally.
            indicatorPaint.setXfermode(null);
            canvas.restoreToCount(saveLayerId);
        }
    }

    public final void initIndicator() {
        // Decodes the indicator drawable and sizes it from the view width, keeping its aspect
        // ratio. viewWidth 400 gives a height of about 79.3; a 40 by 80 drawable then gets a width
        // of about 39.6 and, after truncation, a 39 by 79 tint bitmap.
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator);
        float height = viewWidth * 0.19817074f;
        float width = height * indicatorBitmap.getWidth() / indicatorBitmap.getHeight();
        multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        indicatorRect = new RectF(0, 0, width, height);
        // Bitmap.createBitmap rejects a zero size, so the view must be wide enough that both
        // truncated dimensions are at least 1.
        indicatorLayerBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        indicatorLayerBitmap.eraseColor(clearColor);
    }

    /**
     * Creates the paints. The dial gradient built here uses slots 2 and 3 before any colors are
     * assigned to them, and is replaced on the first temperature frame or by showSpinner.
     */
    public final void initPaints() {
        dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dialGradient = new RadialGradient(
                0, 0, centerX,
                gradientColors,
                gradientStops,
                Shader.TileMode.CLAMP
        );
        dialPaint.setShader(dialGradient);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        // Sweep colors: color 2 near the start and end of the turn, color 1 between 12% and 88%,
        // with short blends between. It is built once and attached to the ring only by
        // showSpinner.
        int[] colors = new int[6];
        colors[0] = linearGradientColor2;
        colors[1] = linearGradientColor2;
        colors[2] = linearGradientColor1;
        colors[3] = linearGradientColor1;
        colors[4] = linearGradientColor2;
        colors[5] = linearGradientColor2;
        float[] offsetPosition = {0.0f, 0.05f, 0.12f, 0.88f, 0.95f, 1.0f};
        sweepShader = new SweepGradient(0, 0,colors,offsetPosition);


        particlePaint = new Paint();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);


        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(bgCircleColor1);

        indicatorPaint = new Paint();
    }

    /**
     * Sets the values every other init step reads; integer division rounds odd sizes down.
     */
    public final void initGeometry() {
        clearColor = indicatorColor1;
        int transparentColor = Color.parseColor("#00000000");
        // Slots 0, 1, 4 and 5 stay transparent for the gauge's lifetime; only slots 2 and 3 are
        // ever reassigned.
        gradientColors[0] = transparentColor;
        gradientColors[1] = transparentColor;
        gradientColors[4] = transparentColor;
        gradientColors[5] = transparentColor;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Ring center-line radius: viewWidth 400, outerShaderWidth 20 and strokeWidth 10 give 200
        // - 20 - 5 = 175, so the stroke covers 170 to 180 pixels from the center.
        dialRadius = (viewWidth / 2) - outerShaderWidth - (strokeWidth / 2);
    }

    /**
     * Cancels both endless animators; onAttachedToWindow restarts them under its own conditions.
     */
    public void stopAnimators() {
        particleAnimator.cancel();
        spinAnimator.cancel();
    }
    public Paint backgroundPaint;

    /**
     * Starts a countdown in clean mode: the angle resets to zero, each temperature step lasts 1000
     * ms, and each frame of a linear 1→0 animator calls animateTemperature. The wedge therefore
     * follows the remaining fraction of the time. Because startAngle is 0, the first temperature
     * animation sweeps up from empty toward its target.
     */
    public void startCountdown(int seconds){
        startAngle=0;
        targetAngle=0;
        animationDuration = 1000;
        disposeTimer();
        warningMode=false;
        cleanMode =true;
        if (countdownAnimator!= null){
            countdownAnimator.cancel();
            countdownAnimator.removeAllListeners();
        }
        countdownAnimator= ValueAnimator.ofFloat(1,0);
        // Runs one second shorter than the count: 10 seconds gives 9000 ms. A value of seconds
        // below 1 makes a negative duration, which ValueAnimator.setDuration rejects with an
        // exception.
        countdownAnimator.setDuration((seconds - 1) * 1000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(animation -> onCountdownUpdate( seconds, animation));
        countdownAnimator.start();
    }

    /**
     * Animates the dial to value as a share of baseTemperature; a full turn means value equals
     * baseTemperature. It leaves spinner mode, drops the sweep shader and cancels a running
     * temperature animation, whose cancel handler moves startAngle to the old target. It then
     * starts a new animation from there.
     */
    public void animateTemperature(float value, float baseTemperature){
        // A countdown is stopped only when cleanMode is off, so the countdown's own frames, which
        // arrive with cleanMode on, do not cancel it.
        if(countdownAnimator!=null&&countdownAnimator.isRunning()&& !cleanMode){
            countdownAnimator.cancel();
        }
        keepWare=false;
        ringPaint.setShader(null);
        if(temperatureAnimator!=null&&temperatureAnimator.isRunning()){
            temperatureAnimator.cancel();
        }
        // Only a value below the base brings the indicator back; reaching the base hides it at the
        // end of the animation.
        if(value < baseTemperature){
            visibilityState=View.VISIBLE;
        }
        // Example: value 30 with baseTemperature 40 gives 0.75 × 3600 = 2700, three quarters of a
        // turn. A base of 0 gives an infinite or NaN target without an exception.
        targetAngle=(value/baseTemperature)*3600;
        temperatureAnimator = ValueAnimator.ofFloat(startAngle, targetAngle);
        temperatureAnimator.setDuration(animationDuration);
        temperatureAnimator.addUpdateListener(animation -> onTemperatureUpdate(animation));

        temperatureAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The next animation starts from here.
                TemperatureGaugeView.this.startAngle= TemperatureGaugeView.this.targetAngle;
                // A full turn or more hides the indicator once the animation finishes.
                if (TemperatureGaugeView.this.targetAngle >= 3600) {
                    TemperatureGaugeView.this.updateVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancelling, as each countdown frame does, still advances startAngle to the
                // target that was being chased.
                TemperatureGaugeView.this.startAngle = TemperatureGaugeView.this.targetAngle;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        temperatureAnimator.start();
    }

    /**
     * Only ever switches visibilityState to GONE; any other value, including VISIBLE, is ignored
     * here.
     */
    public final void updateVisibility(int newVisibility) {
        if (newVisibility==visibilityState){
            return;
        }
        if (newVisibility == View.GONE){
            visibilityState = View.GONE;
        }
    }

    /**
     * Stores the size only; centerX, dialRadius, the paints and the indicator bitmap keep what
     * init computed.
     */
    public void setViewSize(int width,int height){
        viewWidth=width;
        viewHeight=height;
    }

    /**
     * Disposes the subscription if it is live and clears the field; a null or already disposed one
     * is left unchanged.
     */
    public final void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }
    /**
     * Enters spinner mode: the ring takes the sweep shader, all colors switch to level 5 at once,
     * the dial gradient is rebuilt and spinAnimator starts. Redraws come from the particle
     * animator's frames.
     */
    public void showSpinner(){
        cleanMode =false;
        keepWare=true;
        ringPaint.setShader(sweepShader);
        particlePaint.setColor(pointColor5);
        ringPaint.setColor(progressColor5);
        borderPaint.setColor(bgCircleColor5);
        gradientColors[2] = insideColor5;
        gradientColors[3] = outsizeColor5;
        dialGradient = new RadialGradient(
                0, 0, centerX,
                gradientColors,
                gradientStops,
                Shader.TileMode.CLAMP
        );
        dialPaint.setShader(dialGradient);

        spinAnimator.start();
        invalidate();
    }
}
