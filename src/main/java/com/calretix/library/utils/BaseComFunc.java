/*
 * Static helpers for strings, decimal formatting, dates, device and app info, images and windows,
 * with no shared state. getUUID and stringtoBitmap reuse isNull, and getUUID also reads the
 * preference names of BaseSharePreferenceUtil. The number formatters use BigDecimal and return a
 * fallback instead of throwing.
 */
package com.calretix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 公共方法（App的ComFun继承它）
 */
public class BaseComFunc {

    /**
     * One day in milliseconds (86,400,000); the long literal keeps the product in long arithmetic.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * null或空字符串
     */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * null时返回""
     */
    public static String getStringNotNll(String s) {
        return s == null ? "" : s;
    }

    /**
     * 保留两位小数，如 "12.5" -> "12.50"；不是数字时返回 "0.00"
     */
    public static String get2DoubleOnly(String number) {
        try {
            // HALF_UP rounds a trailing 5 away from zero, e.g. "2.345" -> "2.35"; null input
            // throws NullPointerException at trim and lands in the catch like any non-number.
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * dip转像素
     */
    public static int DipToPixels(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, e.g. 3 dip
        // at density 1.5 is 4.5 + 0.5 = 5.0 -> 5.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 按pattern解析服务器返回的时间
     */
    public static Date SetWebServerSplitDate(String date, String pattern) throws ParseException {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // parse errors reach the caller.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.parse(date.trim());
    }

    /**
     * 两个时间相差的整天数（first - second）
     */
    public static long getBetweenDay(Date first, Date second) {
        // Long division truncates toward zero, so dates 47 hours apart give 1, and a second date
        // later than first gives zero or a negative count.
        return (first.getTime() - second.getTime()) / DAY_MILLIS;
    }

    /**
     * App的版本名，取不到时为""
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备唯一标识：第一次生成后保存在本地（share_utils / device_id），之后不变
     */
    public static String getUUID(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(BaseSharePreferenceUtil.SHARE_UTILS, 0);
        String uuid = sp.getString(BaseSharePreferenceUtil.DEVICE_ID, "");
        if (isNull(uuid)) {
            uuid = UUID.randomUUID().toString();
            // An empty default makes a missing entry count as empty; commit writes synchronously,
            // so the new id is stored before it is returned and later calls read it back
            // unchanged.
            sp.edit().putString(BaseSharePreferenceUtil.DEVICE_ID, uuid).commit();
        }
        return uuid;
    }

    /**
     * Base64字符串转图片（可带 "data:image/...;base64," 前缀），失败返回null
     */
    public static Bitmap stringtoBitmap(String string) {
        if (isNull(string)) {
            return null;
        }
        try {
            String base64 = string;
            int comma = base64.indexOf(',');
            // Only a "data:" URI has its header cut at the first comma; plain Base64 text passes
            // through untouched.
            if (base64.startsWith("data:") && comma >= 0) {
                base64 = base64.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and malformed Base64
            // throws IllegalArgumentException, which the catch turns into null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // This flag must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    /**
     * 深拷贝（元素需实现Serializable）
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // Serializing the whole list and reading it back yields new element objects; a
        // non-Serializable element throws NotSerializableException to the caller.
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        List<T> dest = (List<T>) in.readObject();
        in.close();
        return dest;
    }

    /**
     * 中文销量：以万为单位，保留一位小数，如 ("123456", "万") -> "12.3万"
     */
    public static String getSaleCN(String count, String wanUnit) {
        try {
            // Dividing with scale 1 and RoundingMode.DOWN truncates, then stripTrailingZeros drops
            // a zero decimal: "120000" -> 12.0 -> "12" plus the unit; text that is not a number is
            // returned as given.
            BigDecimal wan = new BigDecimal(count.trim()).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
            return wan.stripTrailingZeros().toPlainString() + wanUnit;
        } catch (Exception e) {
            return count;
        }
    }

    /**
     * 英文销量：千以上用k，百万以上用m，保留一位小数，如 "12345" -> "12.3k"
     */
    public static String getSaleEN(String count) {
        try {
            BigDecimal value = new BigDecimal(count.trim());
            // The million check comes first, so "2500000" gives "2.5m" rather than "2500k"; below
            // 1000 the number is returned as parsed.
            if (value.compareTo(new BigDecimal(1000000)) >= 0) {
                return value.divide(new BigDecimal(1000000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "m";
            }
            if (value.compareTo(new BigDecimal(1000)) >= 0) {
                return value.divide(new BigDecimal(1000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "k";
            }
            return value.toPlainString();
        } catch (Exception e) {
            return count;
        }
    }
}
