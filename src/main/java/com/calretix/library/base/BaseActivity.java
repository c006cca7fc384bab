/*
 * Base activity for the app's screens. onCreate registers the activity with ActivityManager, calls
 * beforeInit, sets the layout from getContentViewLayoutID, then runs initView and initViewEnd;
 * onDestroy pops the activity again. The layout goes through DataBindingUtil, which fills
 * dataBinding, or through plain setContentView. Every activity shares the static
 * doesUseDataBanding flag, so a subclass sets it in beforeInit, and onCreate reads and resets it
 * before inflating. The permission helpers request one permission at a time with a fixed request
 * code, and onRequestPermissionsGranted is called only when that permission is granted.
 */
package com.calretix.library.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.calretix.library.utils.ActivityManager;

/**
 * 所有Activity的基类
 * onCreate: beforeInit() -> setContentView (data binding when doesUseDataBanding) -> initView() -> initViewEnd()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request codes passed to requestPermissions and handed back to onRequestPermissionsGranted;
     * code 3 is the one doesPhonePermission tests for.
     */
    public static final int CAMERA_REQUEST_CODE = 2;
    public static final int CALL_PHONE_REQUEST_CODE = 3;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 4;
    public static final int PHONE_STATE_REQUEST_CODE = 5;

    /**
     * 是否使用DataBinding，在beforeInit中设置；每次onCreate后恢复为默认值true
     */
    public static boolean doesUseDataBanding = true;

    /**
     * Takes effect only for the next onCreate, and only if called before onCreate reads the flag,
     * for example from beforeInit; onCreate sets it back to true right afterwards.
     */
    public static void setDoesUseDataBanding(boolean doesUse) {
        doesUseDataBanding = doesUse;
    }

    /**
     * doesUseDataBanding为true时由DataBindingUtil.setContentView得到
     */
    protected ViewDataBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        beforeInit();
        // The value is copied to a local before the reset below, so a subclass that never touches
        // the flag in beforeInit gets data binding.
        boolean useBinding = doesUseDataBanding;
        // the flag is static: restore the default so a false value does not leak into the next screen
        doesUseDataBanding = true;
        if (useBinding) {
            // dataBinding stays null on the plain setContentView path, so a subclass that turns
            // binding off must not read it.
            dataBinding = DataBindingUtil.setContentView(this, getContentViewLayoutID());
        } else {
            setContentView(getContentViewLayoutID());
        }
        initView(savedInstanceState);
        initViewEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popOneActivity(this);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化之前调用（设置doesUseDataBanding等）
     */
    protected void beforeInit() {
    }

    /**
     * initView之后调用
     */
    protected void initViewEnd() {
    }

    /**
     * 权限申请通过后的回调
     */
    protected void onRequestPermissionsGranted(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the one-permission arrays sent by
        // doesNeedCheckoutPermission; a denial or an empty result from an interrupted request
        // calls nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onRequestPermissionsGranted(requestCode);
        }
    }

    /**
     * @return true:缺少拨打电话权限，已发起申请
     */
    public boolean doesNeedCheckoutPermissionCallPhone() {
        return doesNeedCheckoutPermission(Manifest.permission.CALL_PHONE, CALL_PHONE_REQUEST_CODE);
    }

    /**
     * @return true:缺少相机权限，已发起申请
     */
    public boolean doesNeedCheckoutPermissionCamera() {
        return doesNeedCheckoutPermission(Manifest.permission.CAMERA, CAMERA_REQUEST_CODE);
    }

    /**
     * @return true:缺少存储权限，已发起申请
     */
    public boolean doesNeedCheckoutPermissionWriteExternalStorage() {
        return doesNeedCheckoutPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    /**
     * @return true:缺少读取手机状态权限，已发起申请
     */
    public boolean doesNeedCheckoutPermissionPhotoState() {
        return doesNeedCheckoutPermission(Manifest.permission.READ_PHONE_STATE, PHONE_STATE_REQUEST_CODE);
    }

    /**
     * 是否是拨打电话权限的请求码
     */
    public boolean doesPhonePermission(int requestCode) {
        return requestCode == CALL_PHONE_REQUEST_CODE;
    }

    /**
     * Returns false when the permission is already held, so the caller can act at once. Otherwise
     * it starts the system request and returns true, and the caller waits for
     * onRequestPermissionsGranted with requestCode.
     */
    private boolean doesNeedCheckoutPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return true;
        }
        return false;
    }
}
