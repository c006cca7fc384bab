/*
 * Base fragment with permission helpers. The fragment starts the request itself, so the system
 * result arrives in this fragment's onRequestPermissionsResult, which calls
 * onRequestPermissionsGrantedFragment when the single requested permission was granted.
 */
package com.calretix.library.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 所有Fragment的基类：权限检查（由Fragment发起申请，结果回到本Fragment）
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Same values as the codes in BaseActivity, so a code alone does not tell whether the activity
     * or the fragment asked.
     */
    public static final int CAMERA_REQUEST_CODE = 2;
    public static final int CALL_PHONE_REQUEST_CODE = 3;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 4;

    /**
     * 权限申请通过后的回调
     */
    protected void onRequestPermissionsGrantedFragment(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onRequestPermissionsGrantedFragment(requestCode);
        }
    }

    /**
     * @return true:缺少存储权限，已发起申请
     */
    public boolean doesNeedCheckoutPermissionWriteExternalStorage() {
        return doesNeedCheckoutPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    /**
     * @return true:缺少相机权限，已发起申请
     */
    public boolean doesNeedCheckoutPermissionCamera() {
        return doesNeedCheckoutPermission(Manifest.permission.CAMERA, CAMERA_REQUEST_CODE);
    }

    private boolean doesNeedCheckoutPermission(String permission, int requestCode) {
        // requireContext throws if the fragment is not attached, so call these helpers only while
        // it is added.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            return true;
        }
        return false;
    }
}
