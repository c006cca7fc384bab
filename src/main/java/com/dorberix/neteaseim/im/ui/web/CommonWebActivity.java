/*
 * Shows a web page in a WebView, taking the URL from the intent extra "url" both at creation and
 * when a new intent arrives, and finishing when it is absent. A progress dialog is shown while
 * pages load and is hidden when a page finishes or when page script calls web_info through the
 * "android_klm" bridge. For file inputs, the chrome client stores the page's callback and opens a
 * CommonImagePick. The picker's result comes back through onActivityResult into handleCallback,
 * which answers the callback and clears both callbacks and the picker. Links containing "tel:" are
 * turned into direct call intents.
 */
package com.dorberix.neteaseim.im.ui.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorberix.neteaseim.R;
import com.calretix.library.base.BaseActivity;
import com.calretix.library.custom.ProgressDialog;
import com.calretix.library.custom.topbar.KLMTopBarContract;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.logutils.LogUtil;
import com.calretix.library.utils.BaseToast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommonWebActivity extends BaseActivity {
    /**
     * Holds the last non-empty "url" extra; it is only assigned when the extra is non-empty.
     */
    private String loadUrl;

    private WebView webview;
    private KLMTopBarView klmTopBarView;
    private ProgressDialog mProgressDialog;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; at most one is kept, and a
     * replaced one is first answered with null.
     */
    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending array callback from onShowFileChooser, kept one at a time under the same
     * replace-with-null rule.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    /**
     * Created lazily in showDialog and set back to null in removeIPDialog; onActivityResult
     * forwards results only while it is non-null.
     */
    private CommonImagePick ip;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_webview_im;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the existing WebView; the progress dialog appears through onPageStarted rather
        // than here.
        String currentLoadUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(currentLoadUrl)) {
            loadUrl = currentLoadUrl;
            webview.loadUrl(loadUrl);
        } else {
            finish();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String currentLoadUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(currentLoadUrl)) {
            loadUrl = currentLoadUrl;
        } else {
            finish();
        }
        // finish() does not stop this method, so this second check keeps the view setup from
        // running when no URL was given, showing an error toast instead.
        if (TextUtils.isEmpty(loadUrl)) {
            BaseToast.showBaseErrorShort(CommonWebActivity.this);
            finish();
        } else {
            klmTopBarView = findViewById(R.id.act_web_topbar);
            klmTopBarView.setTopBarLeftVisiable(true);
            klmTopBarView.setTopBarRightVisiable(false);
            klmTopBarView.setKLMTopBarPresent(new KLMTopBarContract.IKLMTopBarView() {
                @Override
                public void onLeftClick() {
                    onBackPressed();
                }

                @Override
                public void onRightClick() {

                }

                @Override
                public void onRightLeftClick() {

                }
            });

            webview = findViewById(R.id.act_web_im);
            webview.requestFocus();
            // Shown before the first load; onPageStarted calls showProgress again, which reuses
            // the same dialog instance.
            showProgress();
            webview.setWebChromeClient(webChromeClient);
            webview.setWebViewClient(new WebViewClient() {
                // 处理SSL证书问题
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // The load waits on the user's choice: the positive button calls proceed and
                    // the negative one calls cancel.
                    new AlertDialog.Builder(CommonWebActivity.this)
                            .setMessage(getResources().getString(R.string.notification_error_ssl_cert_invalid))
                            .setPositiveButton(getResources().getString(R.string.ssl_continue), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.proceed();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.cancel), (DialogInterface dialogInterface, int which) -> {
                                handler.cancel();
                            })
                            .show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Runs for every navigation, including page links and reloads.
                    showProgress();
                    LogUtil.d("CommonWebActivity", "onPageStarted --> " + url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    LogUtil.d("CommonWebActivity", "onReceivedError --> " + failingUrl);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    LogUtil.d("CommonWebActivity", "onPageFinished --> " + url);
                    // Either this or web_info hides the dialog, whichever comes first.
                    dismissProgress();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean handled = false;
                    LogUtil.d("CommonWebActivity", "shouldOverrideUrlLoading --> " + url);
                    String tag = "tel:";
                    // Matches "tel:" anywhere in the URL, and the number is the text after the
                    // last colon, e.g. "tel:123456" gives "123456". Returning true keeps the
                    // WebView from loading the link even when no call is placed.
                    if (url.contains(tag)) {
                        // The call is started only when doesNeedCheckoutPermissionCallPhone
                        // returns false.
                        if (!doesNeedCheckoutPermissionCallPhone()) { //  检查权限
                            String mobile = url.substring(url.lastIndexOf(":") + 1);
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                            startActivity(intent);
                        }
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            });

            webview.getSettings().setJavaScriptEnabled(true);
            // Exposes this activity's @JavascriptInterface methods (web_info and both user_info
            // overloads) to page script under the name "android_klm".
            webview.addJavascriptInterface(this, "android_klm");

            try {
                // setMixedContentMode exists only from API 21. Any exception here is swallowed so
                // the page still loads.
                if (Build.VERSION.SDK_INT >= 21) {
                    webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            } catch (Exception e) {
            }

            webview.loadUrl(loadUrl);
        }
    }


    /**
     * Opens the picker only when doesNeedCheckoutPermissionCamera returns false. Each call re-arms
     * the cancel listener, which answers the pending callback with null.
     */
    public void showDialog() {
        LogUtil.d("CommonWebActivity", "显示选择照片");
        if (!doesNeedCheckoutPermissionCamera()) { // 检查权限
            if (ip == null)
                ip = new CommonImagePick(CommonWebActivity.this);
            ip.setCancel(new CommonImagePick.MyDismiss() {
                @Override
                public void dismiss() {
                    handleCallback(null);
                }
            });
            ip.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a grant for CAMERA_REQUEST_CODE retries the
        // picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                showDialog();
            }
        }
    }


    /**
     * Assigned as a field initializer, so it exists before initView installs it on the WebView.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.d("CommonWebActivity", "onReceivedTitle --> " + title);
            // The page's own title replaces the top bar title; web_info may overwrite it later.
            klmTopBarView.setTopBarTitle(title);
        }

        // The three openFileChooser overloads carry no @Override. All of them ignore acceptType
        // and capture and route to handle.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            handle(uploadMsg);
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            handle(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            handle(uploadMsg);
        }


        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.d("CommonWebActivity", "onShowFileChooser");
            // The earlier request is answered with null before it is replaced, so it is not left
            // waiting. Returning true means this code takes responsibility for calling
            // filePathCallback.
            if (mFilePathCallbackArray != null) {
                mFilePathCallbackArray.onReceiveValue(null);
            }
            mFilePathCallbackArray = filePathCallback;
            showDialog();
            return true;
        }

        private void handle(ValueCallback<Uri> uploadMsg) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = uploadMsg;
            showDialog();
        }

    };


    private int CAMERA_REQUEST_CODE = 2;
    private int CALL_PHONE_REQUEST_CODE = 3;


    @Override
    public void onBackPressed() {
        // Back steps through the web history first and finishes only at the first page; the top
        // bar's left button takes the same path.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    @SuppressLint("ObsoleteSdkInt")
    protected void onResume() {
        super.onResume();
    }

    /**
     * JS调用安卓方法
     */
    @JavascriptInterface
    public void web_info(String title, String url) {
        LogUtil.d("WebActivityA", "setTitle title --> " + title);
        LogUtil.d("WebActivityA", "setTitle url   --> " + url);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                klmTopBarView.setTopBarTitle(title);
                dismissProgress();
            }
        });
    }

    private boolean doesIndexPages(String url) {
        return url.equals("/") || url.equals("/ucenter");
    }

    /**
     * JS调用安卓传入用户信息
     */
    @JavascriptInterface
    public void user_info(String token, String language, String im_id, String im_password) {
        // Only language and im_id are logged; token and im_password are neither logged nor stored.
        LogUtil.d("CommonWebActivity", "setTitle language   --> " + language);
        LogUtil.d("CommonWebActivity", "setTitle im_id   --> " + im_id);
    }

    /**
     * JS调用安卓传入用户信息
     */
    @JavascriptInterface
    public void user_info(String token, String language) {
        // Two-argument overload for pages that send only token and language; it logs the language
        // alone.
        LogUtil.d("CommonWebActivity", "setTitle language   --> " + language);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and drops its reference so the destroyed activity's dialog is not
        // reused.
        dismissProgress();
        if (mProgressDialog != null) {
            mProgressDialog = null;
        }
    }

    private void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showProgress() {
        // Created once and reused, so repeated page starts show the same dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, or a result with no picker open, answers the pending callback with
        // null so the page's file input is released. Otherwise the picker passes its Uri to
        // handleCallback through MyUri.getUri.
        if (resultCode == RESULT_OK && ip != null) {
            ip.onActivityResult(requestCode, resultCode, data, new CommonImagePick.MyUri() {
                @Override
                public void getUri(Uri uri) {
                    handleCallback(uri);
                }
            });
        } else {
            handleCallback(null);
        }
    }

    private void handleCallback(Uri uri) {
        // On API 21 and above, only the array callback is answered; below that, only the
        // single-Uri callback. removeIPDialog then clears both fields either way.
        if (Build.VERSION.SDK_INT >= 21) {   // 版本 5.0 以上
            if (mFilePathCallbackArray != null) {
                if (uri != null) {
                    mFilePathCallbackArray.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = null;
            }
        } else {     // 版本 5.0 以下
            if (mFilePathCallback != null) {
                if (uri != null) {
                    mFilePathCallback.onReceiveValue(uri);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        }
        removeIPDialog();
    }

    private void removeIPDialog() {
        // Clears both callbacks and dismisses and discards the picker, so the next showDialog
        // builds a fresh CommonImagePick.
        if (mFilePathCallback != null)
            mFilePathCallback = null;
        if (mFilePathCallbackArray != null)
            mFilePathCallbackArray = null;
        if (ip != null) {
            ip.dismissDialog();
            ip = null;
        }
    }
}
