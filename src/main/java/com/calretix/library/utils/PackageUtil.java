/*
 * Reads the running app's version name and package name from PackageManager, and compares the
 * package name against three fixed ids. getVersionName takes its Context from the RunTimeData
 * singleton, which must hold a context before the call. getAppPackageName takes its Context as an
 * argument. All three comparison methods rely on getAppPackageName, so each one returns false when
 * that method returns the empty string.
 */
package com.calretix.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calretix.library.base.RunTimeData;

/**
 * 获取APP包名 版本号
 */
public class PackageUtil {

    /**
     * 获取版本号
     */
    public static String getVersionName() {
        String versionName = "";

        //获取packagemanager的实例
        PackageManager packageManager = RunTimeData.getInstance().getmContext().getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(RunTimeData.getInstance().getmContext().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the app's own package is not found; callers then get "1.0" rather
            // than an empty string.
            versionName = "1.0";
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取apk的android StudioAppPackageName
     *
     * @return 当前应用的StudioAppPackageName
     */
    public static String getAppPackageName(Context context) {
        // Stays empty if any exception is thrown, including when the context is null.
        String packageNames = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageNames = packInfo.packageName;

        } catch (Exception e) {

        }

        return packageNames;
    }

    /**
     * 当前用户使用的是否是马来
     */
    public static boolean doesMMForMYApp(Context context) {
        // Exact string match on the package id; any other id gives false.
        return getAppPackageName(context).equals("com.dorberix.malaysia_miaomi");
    }

    /**
     * 当前用户使用的是否是KLM
     */
    public static boolean doesKLMForMYApp(Context context){
        return getAppPackageName(context).equals("com.calretix.aphrodite");
    }

    /**
     * 当前用户使用的是否是进货王APP
     */
    public static boolean doesAppFoyZDYP(Context context){
        return getAppPackageName(context).equals("com.dorberix.zdyp");
    }

}
