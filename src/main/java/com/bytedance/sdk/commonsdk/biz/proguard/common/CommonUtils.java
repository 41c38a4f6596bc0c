/*
 * Collects static helpers: decimal arithmetic done in BigDecimal over each double's
 * Double.toString form, number and duration formatting, random picks, circle and smooth-path
 * geometry, drawable-to-bitmap conversion, and device and screen lookups. The only shared mutable
 * state is lastClickTime, which isFastClick reads and writes for every caller in the process.
 * divide hands off to divideScaled with DEFAULT_SCALE, and pointOnCircle fills its Point through
 * place. scaleDrawable goes through toBitmap, which picks vectorToBitmap or compatVectorToBitmap
 * by the drawable's runtime type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.yl.lib.privacy_proxy.PrivacyTelephonyProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Building each BigDecimal from Double.toString keeps the short decimal form, so multiply(0.1,
     * 3) gives 0.3 where plain double math gives 0.30000000000000004. NaN or infinite inputs make
     * the BigDecimal constructor throw NumberFormatException.
     */
    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Time in milliseconds of the last click that isFastClick accepted. It is public and static,
     * so one window is shared by every caller and any code may overwrite it.
     */
    public static long lastClickTime;

    /**
     * Returns a value in [min, max] inclusive; for example, min 3 and max 7 give range 5 and
     * results 3 to 7. When max is one below min the range is 0, and the midpoint is returned
     * instead of calling nextInt. Any other non-positive range reaches nextInt, which throws
     * IllegalArgumentException.
     */
    public static int randomInt(Random random, int min, int max) {
        int range = max - min + 1;
        if (range == 0) return (min + max) / 2;
        return random.nextInt(range) + min;
    }

    /**
     * Renders the drawable to a bitmap via toBitmap, then resizes that to exactly w by h, ignoring
     * aspect ratio. A BitmapDrawable's own bitmap is what gets resized, while vectors are already
     * drawn at w by h. Any other drawable type throws IllegalArgumentException from toBitmap.
     */
    public static Drawable scaleDrawable(Context context, Drawable drawable, int w, int h) {
        Bitmap bitmap = toBitmap(drawable, w, h);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return new BitmapDrawable(context.getResources(), scaledBitmap);
    }

    /**
     * Spins the view about its horizontal axis over 800 ms. With front it turns from 0 to 180
     * degrees, otherwise it turns back from 180 to 0, so alternating calls flip it over and back.
     */
    public static void flipImage(ImageView ivSun, boolean front) {
        AnimatorSet firstAnimatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator;
        if (front) {
            objectAnimator = ObjectAnimator.ofFloat(ivSun, "rotationX", 0, 180);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(ivSun, "rotationX", 180, 0);
        }
        objectAnimator.setDuration(800);
        firstAnimatorSet.play(objectAnimator);
        firstAnimatorSet.start();
    }

    /**
     * Number of decimal places that divide keeps when it calls divideScaled.
     */
    public static final int DEFAULT_SCALE = 10;

    /**
     * Rounds half-up to scale places by dividing by one at that scale. round(1.005, 2) gives 1.01
     * because the string-based BigDecimal holds exactly 1.005, whereas the raw double sits just
     * below it and would round to 1.00.
     */
    public static double round(double v1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Always gives two decimals and at least one integer digit, so 3 becomes "3.00".
     * DecimalFormat's default half-even rounding turns 0.125 into "0.12", and the decimal
     * separator follows the default locale.
     */
    public static String formatTwoDecimals(double v){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(v);
    }

    /**
     * Uses the same string-based conversion as multiply, so subtract(1.0, 0.9) gives 0.1 rather
     * than 0.09999999999999998.
     */
    public static double subtract(final double v1, final double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Splits seconds into hour, min and sec and concatenates the unpadded numbers with no
     * separator. From 3600 up, hour is duration / 3600 and the remainder is split, so 3725 gives
     * 1, 2, 5 and the string "125"; below 3600 only min and sec are set. Without withHours,
     * leading zero units are dropped: 125 gives "25" and 45 gives "45". With withHours the hour is
     * always written, so 125 gives "025".
     */
    public static String formatDuration(boolean withHours, int duration) {
        int hour = 0;
        int min = 0;
        int sec = 0;
        int temp = duration % 3600;
        if (duration >= 3600) {
            hour = duration / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    min = temp / 60;
                    temp %= 60;
                }
                if (temp != 0) {
                    sec = temp;
                } else {
                    sec = 0;
                }
            } else {
                sec = 0;
            }

        } else {
            min = duration / 60;

            sec = duration % 60;
            if (sec == 0) {
                sec = 0;
            }
        }
        String d = "";
        if (withHours) {
            d = hour + "" + min + "" + sec + "";
        } else {
            if (hour == 0) {
                if (min != 0) {
                    d = min + "" + sec + "";
                } else {
                    d = sec + "";
                }
            } else {
                d = hour + "" + min + "" + sec + "";
            }

        }
        return d;
    }

    /**
     * 提供加法算数运算
     *
     * @param v1 加数
     * @param v2 加数
     * @return v1+v2算数结果
     */
    public static double add(double v1, double v2) {

        // 0.1 + 0.2 comes out as 0.3 here, not 0.30000000000000004, because both operands enter
        // BigDecimal through their Double.toString form.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Writes into the caller's Point and returns that same instance, so no new Point is allocated.
     * Degrees run from the positive x axis toward positive y: with center (100, 100), radius 50
     * and 90 degrees, x = 100 + 50·cos(π/2) stays 100 and y becomes 150.
     */
    public static Point pointOnCircle(int dx, int dy, int dr, float startDegree, Point point) {
        double radians = startDegree * Math.PI / 180;//角度转弧度;
        place(point, radians, dr, dx, dy);
        return point;
    }

    /**
     * Casting to int truncates toward zero rather than rounding, so 149.9 becomes 149 and -0.5
     * becomes 0.
     */
    private static void place(Point position, double angleInRadians, int orbRadius,
                              int orbCenterXPos, int orbCenterYPos) {

        double x = orbRadius * Math.cos(angleInRadians) + orbCenterXPos;
        double y = orbRadius * Math.sin(angleInRadians) + orbCenterYPos;
        position.x = (int) x;
        position.y = (int) y;
    }

    /**
     * Builds one cubic Bézier segment between each pair of neighbouring points, shaping it with
     * the point before and the point after the pair. Returns false without touching srcPath when
     * fewer than two points are given. Otherwise pathMeasure is bound to the built path with
     * isPercent passed as its forceClosed flag, the segment from 0 to the full length is written
     * into srcPath, and getSegment's result is returned.
     */
    public static boolean buildSmoothPath(float smoothness, int offset, boolean isPercent, PathMeasure pathMeasure,
                                          Path srcPath, List<Point> pointList) {
        int size = pointList.size();
        if (size < 2) {
            return false;
        }
        // NaN marks a slot not yet loaded. On the first pass cur, pre and spr are read from the
        // list; after that they are fed only by the shift at the end of the loop, so each later
        // point is fetched once, as nex.
        float curX = Float.NaN;
        float curY = Float.NaN;
        float preX = Float.NaN;
        float preY = Float.NaN;
        float sprX = Float.NaN;
        float sprY = Float.NaN;
        float nexX = Float.NaN;
        float nexY = Float.NaN;

        srcPath.reset();
        for (int i = 0; i < size; i++) {
            if (Float.isNaN(curX)) {
                Point point = pointList.get(i);
                curX = point.x;
                curY = point.y;
            }
            if (Float.isNaN(preX)) {
                if (i > 0) {
                    Point point = pointList.get(i - 1);
                    preX = point.x;
                    preY = point.y;
                } else {
                    preX = curX;
                    preY = curY;
                }
            }
            if (Float.isNaN(sprX)) {
                if (i > 1) {
                    Point point = pointList.get(i - 2);
                    sprX = point.x;
                    sprY = point.y;
                } else {
                    sprX = preX;
                    sprY = preY;
                }
            }

            // 下一个点
            if (i < size - 1) {
                Point point = pointList.get(i + 1);
                nexX = point.x;
                nexY = point.y;
            } else {
                // At the last point nex repeats cur, so the final segment's second tangent is just
                // cur − pre.
                nexX = curX;
                nexY = curY;
            }

            // Each tangent is the chord across a point's neighbours scaled by smoothness. With
            // smoothness 0.2, offset 0, spr (0,0), pre (10,0), cur (20,10) and nex (30,10), the
            // first control point is (10 + 0.2·20, 0 + 0.2·10) = (14, 2) and the second is (20 −
            // 0.2·20, 10 − 0.2·10) = (16, 8).
            if (i == 0) {
                // 将Path移动到开始点
                srcPath.moveTo(curX, curY);
            } else {
                // 求出控制点坐标
                float firstDiffX = (curX - sprX);
                float firstDiffY = (curY - sprY);
                float secondDiffX = (nexX - preX);
                float secondDiffY = (nexY - preY);
                // 第一个控制点坐标
                float fx = preX + smoothness * firstDiffX + offset;
                float fy = preY + smoothness * firstDiffY + offset;
                // 第二个控制点坐标
                float sx = curX - smoothness * secondDiffX - offset;
                float sy = curY - smoothness * secondDiffY - offset;
                srcPath.cubicTo(fx, fy, sx, sy, curX, curY);
            }

            // Shifts the window one point forward: spr ← pre ← cur ← nex. Because pre equals cur
            // at i = 0, at i = 1 spr and pre both hold point 0 and the first tangent is cur − pre.
            sprX = preX;
            sprY = preY;
            preX = curX;
            preY = curY;
            curX = nexX;
            curY = nexY;
        }
        pathMeasure.setPath(srcPath, isPercent);
        float curLength = pathMeasure.getLength();
        return pathMeasure.getSegment(0.0f, curLength, srcPath, true);
    }

    /**
     * A null value returns false before matching. Otherwise the whole string must match the
     * pattern, which is compiled anew on every call.
     */
    public static boolean isEmptyPatternMatch(String val) {
        Pattern emptyPattern = Pattern.compile("");
        if (val == null) {
            return false;
        }
        Matcher matcher = emptyPattern.matcher(val);
        return matcher.matches();
    }

    /**
     * 将double值限制在[low, high]范围内
     */
    public static double clamp(double d, double low, double high) {
        // max is applied first, so when low exceeds high the result is always high; for example,
        // clamp(5, 10, 0) gives 0.
        return Math.min(Math.max(d, low), high);
    }

    /**
     * A null or empty regex yields false without compiling. Otherwise the entire val must match,
     * since Pattern.matches anchors at both ends.
     */
    public static boolean matchesRegex(String val, String regex) {
        if (TextUtils.isEmpty(regex)) {
            return false;
        }
        return Pattern.matches(regex, val);
    }

    /**
     * Round-trips the list through Java serialization in memory, so the list and every element
     * must be Serializable. Any failure, including a non-serializable element, returns a new empty
     * ArrayList, which callers cannot tell apart from copying an empty list. A null src comes back
     * as null.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        List<E> dest;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);

            dest = (List<E>) in.readObject();
        } catch (Exception e) {

            return new ArrayList<>();
        }
        return dest;
    }

    /**
     * Scales by the display density, so 16 dip is 32 px at density 2.0. The result is a float;
     * callers cast or round it themselves.
     */
    public static float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());

    }

    // 提供除法运算，结果保留 DEFAULT_SCALE 位小数
    public static double divide(double v1, double v2) {
        return divideScaled(v1, v2, DEFAULT_SCALE);
    }

    /**
     * Divides half-up to num decimal places: divideScaled(1, 3, 2) gives 0.33 and divideScaled(2,
     * 3, 2) gives 0.67. A zero divisor makes BigDecimal.divide throw ArithmeticException.
     */
    public static double divideScaled(double v1, double v2, final int num) {
        if (num < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, num, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Prefixes a zero only when the string has at most one character, so "5" becomes "05", ""
     * becomes "0" and "12" is unchanged. A null argument throws inside the try; the stack trace is
     * printed and null is returned.
     */
    public static String padWithZero(String v) {
        try {
            if (v.length() <= 1) {
                v = "0" + v;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * 向下取值保留2位小数
     */
    public static String formatFloor(double v) {
        // FLOOR rounds toward negative infinity, so 1.239 gives "1.23" but -1.231 gives "-1.24".
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(v);
    }

    /**
     * Returns the number of entries in the images asset folder less 2, or 0 when listing throws
     * IOException.
     */
    public static int countImageAssets(Context context) {
        int count = 0;
        AssetManager assetManager = context.getAssets();
        try {
            count = assetManager.list("images").length-2;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * A BitmapDrawable hands back its own bitmap at its own size, ignoring w and h. The two vector
     * types are drawn fresh at w by h, and any other type throws IllegalArgumentException.
     */
    public static Bitmap toBitmap(Drawable drawable, int w, int h) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            return compatVectorToBitmap((VectorDrawableCompat) drawable, w, h);
        } else if (drawable instanceof VectorDrawable) {
            return vectorToBitmap((VectorDrawable) drawable, w, h);
        } else {
            throw new IllegalArgumentException("Unsupported drawable type");
        }
    }

    /**
     * Draws the vector into a new w by h ARGB_8888 bitmap, stretched to fill by setting its bounds
     * to the whole canvas. This leaves the drawable's bounds changed, and a w or h of zero makes
     * createBitmap throw.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap vectorToBitmap(VectorDrawable drawable, int w, int h) {
        final Bitmap bitmap = Bitmap.createBitmap(w,
                h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Follows the same drawing steps as vectorToBitmap for the support-library vector type,
     * including the change to the drawable's bounds.
     */
    public static Bitmap compatVectorToBitmap(VectorDrawableCompat drawable, int w, int h) {
        final Bitmap bitmap = Bitmap.createBitmap(w,
                h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Maps s linearly from [a1, a2] onto [b1, b2] without clamping: 5 in [0, 10] onto [100, 200]
     * gives 150, and 15 gives 250. Equal a1 and a2 divide by zero, yielding infinity or NaN.
     */
    public static double mapRange(double s, double a1, double a2, double b1, double b2) {
        return b1 + (s - a1) / (a2 - a1) * (b2 - b1);
    }

    // 取首字符：匹配时返回其大写，否则返回空串
    public static String pinyinInitial(final String letterPinyin){
        // Null or empty input returns early, before substring(0, 1) could throw on an empty
        // string.
        if (TextUtils.isEmpty(letterPinyin)) return "";
        final String substring = letterPinyin.substring(0, 1);
        Pattern compile = Pattern.compile("");
        if (compile.matcher(substring).matches()){
            return substring.toUpperCase();
        }else if ("0".equals(substring)){
            return "";
        }
        else if ("1".equals(substring)){
            return "";
        }else {
            return "";
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when it
     * is absent, and then 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }
    /**
     * Reads the line-1 number through the telephony proxy only when at least one of READ_SMS,
     * READ_PHONE_NUMBERS or READ_PHONE_STATE is granted; with none granted, the empty if-branch
     * leaves the result empty. Any exception, including a SecurityException, and a null or empty
     * number also yield an empty string.
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            }else {
                phoneNumber = PrivacyTelephonyProxy.TelephonyProxy.getLine1Number(tm);

                if (TextUtils.isEmpty(phoneNumber)) {
                    return "";
                }
            }
        }catch (Exception e){
            return "";
        }

        return phoneNumber;
    }
    /**
     * Reads only the bounds first, then decodes with inSampleSize set to the truncated larger
     * ratio of side to sz. For example, a 1000 by 500 image with sz 300 gives ratios 3.33 and 1.67
     * and sample size 3. Images no larger than sz keep ratios of 0, which the decoder treats as no
     * subsampling. The decoded bitmap is then stretched to exactly sz by sz, so non-square images
     * lose their aspect ratio.
     */
    public static Bitmap decodeScaledBitmap(int sz, int id,Resources resources) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeResource(resources, id, options);
        // Scale down
        float xRatio = 0;
        float yRatio = 0;
        if (options.outWidth > sz || options.outHeight > sz) {
            xRatio = ((float) options.outWidth / (float) sz);
            yRatio = ((float) options.outHeight / (float) sz);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = (int) Math.max(xRatio, yRatio);
        options.inDither = true;
        Bitmap bmp = new WeakReference<>(BitmapFactory.decodeResource(resources, id, options)).get();
        bmp = Bitmap.createScaledBitmap(bmp, sz, sz, true);
        return bmp;
    }
    /**
     * Replaces all of the view's system UI flags with hide-navigation plus immersive-sticky,
     * clearing any flags set before.
     */
    public static void setLightStatusBar(@NonNull View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    /**
     * Truncates a double in [0, 1) scaled by bound, so randomBelow(10) gives 0 to 9 and a bound of
     * 0 always gives 0.
     */
    public static int randomBelow(int bound) {
        return (int) (Math.random() * bound);
    }

    /**
     * 判断是否是快速点击
     *
     * @return boolean true:是快速点击 false:不是快速点击
     */
    public static boolean isFastClick() {
        // A click is fast when it lands within 800 ms after the last accepted one. Fast clicks do
        // not update lastClickTime, so the window is measured from the accepted click: after a
        // click accepted at 1000, a click at 1500 is fast and one at 1900 is accepted. A clock
        // step backwards makes the difference negative, which counts as not fast and resets the
        // time.
        long currentTime = System.currentTimeMillis();
        if (0 < currentTime - lastClickTime && currentTime - lastClickTime < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
    /**
     * 如果cs是null或者是空或者是"null"（不区分大小写），返回空字符串""，否则返回cs.toString()
     *
     * @param cs
     *            需要判断的字符串
     * @return source 如果source不为null且不为空且不等于"null"（不区分大小写），返回source，否则返回""
     */
    public static String nullToEmpty(CharSequence cs) {
        if (cs == null || cs.length() == 0) {
            return "";
        }
        String s = cs.toString();
        if (s == null || s.length() <= 0 || s.equalsIgnoreCase("null")) {
            return "";
        }
        return s;
    }
    /**
     * 是否存在地磁传感器
     */
    public static Boolean hasMagneticSensor(Context context) {
        // getDefaultSensor returns null when the device lacks a magnetic sensor, so the result is
        // false then. The boxed Boolean returned is never null.
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        return (sensor != null);
    }
    public static boolean isNotEmpty(List<?> list) {
        return null != list && list.size() > 0;
    }

}
