/*
 * A RelativeLayout that shows an update prompt for an MVersionUpload, downloads the new package
 * when the user taps update, and opens the package installer. Construction inflates the layout and
 * binds it, then initView wires the close and update clicks. The update click runs showDownload,
 * which subscribes to download status on the main thread and drives a progress view. When the
 * download completes, onUploadSuccess checks the file's package name and signatures against this
 * app before launching the install intent. The listener is told about closing and completion, and
 * the status subscription is disposed when the view detaches.
 */
package com.dorberix.zdyp.ui.main.upload

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ViewVersionUpdateBinding
import com.calretix.library.logutils.LogUtil
import com.calretix.library.utils.BaseComFunc

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File

import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Status

class ViewVersionUpdate(context: Context, versionInfo: MVersionUpload, listener: OnVersionUpdateListener):RelativeLayout(context) {
    lateinit var mContext: Context
    private var mListener: OnVersionUpdateListener? = null
    /**
     * The active status subscription. It is disposed before a new download starts and again on
     * detach.
     */
    private var mDisposable: Disposable? = null
    /**
     * Set once on completion and never reset, so completion handling runs at most once per view.
     */
    private var mDownloadDone = false
    lateinit var binding: ViewVersionUpdateBinding
    lateinit var mVersionInfo: MVersionUpload

    init {
        this.mContext = context
        mListener = listener
        val v = LayoutInflater.from(context).inflate(R.layout.view_version_update, this)
        // inflate with this as root returns this layout itself, so the binding is taken from the
        // inflated root child found by its id.
        binding = DataBindingUtil.bind<ViewVersionUpdateBinding>(v.findViewById<View>(R.id.view_version_rootview))
        mVersionInfo = versionInfo
        initView()
    }



    private fun initView() {
        binding.setIsDownload(false)
        binding.setVersionInfo(mVersionInfo)
        binding.setCloseClick(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mListener != null)
                    mListener!!.onViewClose()
            }
        })
        binding.setUpdateClick(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showDownload()
            }
        })
    }

    private fun showDownload() {
        // Switches the bound layout from the prompt to download mode.
        binding.setIsDownload(true)
        binding.viewVersionLoading.setVisibility(View.VISIBLE)

        val savePath =Environment.getExternalStorageDirectory().path

        // The millisecond timestamp makes each tap produce a new file name, for example
        // "zdyp1.2.0" followed by the current millis, so earlier files are not reused.
        val saveName = "zdyp" + BaseComFunc.getAppVersionName(mContext) + System.currentTimeMillis()
        // Requires mVersionInfo.version to be non-null, otherwise this line throws.
        val mission = Mission(mVersionInfo.version!!.download_url, saveName, savePath)

        // Drops any earlier status stream so that only one subscription updates this view.
        mDisposable?.dispose()
        mDisposable = RxDownload.create(mission).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Status> {
            override fun accept(status: Status) {
                RxDownload.start(mission).subscribe()
                LogUtil.d("AAAA","download---------------------------------------")
                LogUtil.d("AAAA format = ",status.formatString())
                LogUtil.d("AAAA download = ",status.formatDownloadSize())
                LogUtil.d("AAAA total = ",status.formatTotalSize())
                LogUtil.d("AAAA chunkFlag = ",status.chunkFlag)
                LogUtil.d("AAAA download = ",status.downloadSize)
                LogUtil.d("AAAA total = ",status.totalSize)

                // Skips progress updates until the total size is known, which avoids dividing by
                // zero; 512 of 2048 bytes gives 0.25.
                if(status.totalSize > 0) {
                    binding.viewVersionLoading.setProgress(status.downloadSize.toFloat() / status.totalSize)
                }
                // The downloadSize > 0 check stops the 0 == 0 case before any size is known from
                // counting as completion.
                if(!mDownloadDone && status.downloadSize > 0 && status.totalSize == status.downloadSize ){
                    mDownloadDone = true
                    binding.viewVersionLoading.setVisibility(View.GONE)
                    onUploadSuccess(savePath,saveName)

                    if (mListener != null)
                        mListener!!.onDownloadSuccess()
                }
            }
        })
    }

    private fun onUploadSuccess(savePath: String,saveName:String){
        val file = File(savePath+"/"+saveName)
        // If the check fails, no installer is launched, but the caller still gets
        // onDownloadSuccess afterward.
        if (!isSignedLikeThisApp(file)) {
            LogUtil.d("AAAA", "downloaded package does not match the installed app")
            return
        }
        val intent = Intent()
        // Starting an activity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        //文件作为一个Activity启动
        intent.action = Intent.ACTION_VIEW

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val photoURI = FileProvider.getUriForFile(mContext, "com.dorberix.zdyp.provider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(photoURI, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        mContext.startActivity(intent)
    }

    private fun isSignedLikeThisApp(file: File): Boolean {
        val pm = mContext.packageManager
        // A file that cannot be parsed as a package gives null and is rejected.
        val archive = pm.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != mContext.packageName) return false
        val own = pm.getPackageInfo(mContext.packageName, PackageManager.GET_SIGNATURES)
        val archiveSignatures = archive.signatures ?: return false
        val ownSignatures = own.signatures ?: return false
        // Signatures are compared as sets, so order does not matter; an archive with no signatures
        // is rejected.
        return archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == ownSignatures.toSet()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops status callbacks from reaching a detached view.
        mDisposable?.dispose()
        mDisposable = null
    }

    interface OnVersionUpdateListener{
        fun onViewClose()
        fun onDownloadSuccess()
    }
}
