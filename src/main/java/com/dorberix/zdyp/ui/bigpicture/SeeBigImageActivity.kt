/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, starting at
 * a given index, and lets the user save the current image to the public Pictures folder. initView
 * builds one PhotoView per URL, loaded through Glide, and hands them to a ViewPager; page changes
 * keep mPosition and the "n/total" label in step. Saving runs a background task that fetches
 * Glide's original-size file, then copies it on the main thread into a timestamped file and asks
 * the media scanner to index it. Pressing back, the top-bar left button or tapping an image
 * returns the current index as the "pos" result.
 */
package com.dorberix.zdyp.ui.bigpicture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActBigImageBinding
import com.github.chrisbanes.photoview.PhotoView
import com.calretix.library.base.BaseActivity
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.utils.ScreenUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class SeeBigImageActivity : PhemeActivity() {


    /**
     * Image URLs from the "image" string-array extra; initView dereferences it with !!, so the
     * launching intent must supply it.
     */
    private var immageList: List<String>? = null
    /**
     * Index of the shown page; starts from the "position" extra (default 0), follows page
     * selection, and picks both the image Save downloads and the index returned on exit.
     */
    private var mPosition: Int = 0

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_big_image
    }

    /**
     * Turns on data binding in the base activity; initView relies on this when casting dataBinding
     * to ActBigImageBinding.
     */
    override fun beforeInit() {
        BaseActivity.setDoesUseDataBanding(true)
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    /**
     * Lets content draw under the status bar: API 21+ uses layout flags with a transparent status
     * bar, API 19–20 uses a translucent status flag, and older versions are left unchanged.
     */
    private fun showFullScreen() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = window.decorView
                // LAYOUT_STABLE plus LAYOUT_FULLSCREEN lay the content out behind the status bar
                // without hiding it.
                val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                decorView.systemUiVisibility = option
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor below to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val localLayoutParams = window.attributes
                // OR-ing keeps the window's existing flags while adding translucency.
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
                window.attributes = localLayoutParams
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val bind = dataBinding as ActBigImageBinding
        showFullScreen()
        immageList = intent.getStringArrayListExtra("image")
        mPosition = intent.getIntExtra("position", 0)
        bind.actBigImageTopbar.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {

            }

            override fun onRightLeftClick() {

            }
        })

        // Every URL gets its own PhotoView up front, so all images start loading when the screen
        // opens, not when paged to.
        val viewList = ArrayList<PhotoView>()
        for (i in immageList!!.indices) {
            val view = PhotoView(this@SeeBigImageActivity)
            Glide.with(view.context)
                    .load(immageList!![i])
                    .apply(RequestOptions().error(R.drawable.img_loading_failed).placeholder(R.drawable.klm_default_iamge).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(view)
            // Height is set to the screen width, e.g. 1080 px tall on a 1080 px wide screen.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth())
            // Tapping an image leaves the same way as back, returning the current index.
            view.setOnClickListener { onImageClick() }
            viewList.add(view)
        }

        val adapter = SeeBigImageAdapter(this, viewList)
        bind.actBigImageViewpager.adapter = adapter
        // Set after the adapter so the starting index refers to existing pages.
        bind.actBigImageViewpager.currentItem = mPosition
        // The label is 1-based: position 0 of 5 images shows "1/5".
        bind.actBigImagePos.text = "" + (mPosition + 1) + "/" + immageList!!.size
        bind.actBigImageViewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps mPosition current so Save and the returned result both use the visible
                // page.
                mPosition = position;
                bind.actBigImagePos.text ="" + (position + 1) + "/" + immageList!!.size;



            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        bind.actBigImageSave.setOnClickListener {
            // The download runs off the main thread; the task's onPostExecute then passes the file
            // to saveImage.
            getImageCacheAsyncTask(this@SeeBigImageActivity).execute(immageList!!.get(mPosition))
        }
    }

    private fun onImageClick() {
        onBackPressed()
    }

    /**
     * Copies a downloaded file into a "dorberix" folder under the public Pictures directory,
     * naming it by current milliseconds with a .jpg extension whatever the source format, then
     * checks it by size and notifies the media scanner.
     */
    fun saveImage(result: File) {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absoluteFile, "dorberix")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val currentFile = File(dir, fileName)
        copy(result, currentFile)
        // A missing file or a length differing from the source counts as failure; the partial file
        // is deleted so no broken image remains.
        if (!currentFile.exists() || currentFile.length() != result.length()) {
            currentFile.delete()
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show()
            return
        }
        // Asks the media scanner to index the new file so gallery apps can list it.
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(currentFile.path))))
        Toast.makeText(this, "图片已经保存到" + currentFile.absolutePath, Toast.LENGTH_SHORT).show()
    }

    /**
     * Streams source into target in 1 KB chunks; errors are printed and swallowed, so the caller
     * checks the outcome itself, as saveImage does by comparing lengths.
     */
    fun copy(source: File, target: File) {
        var fileInputStream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            fileInputStream = FileInputStream(source)
            fileOutputStream = FileOutputStream(target)
            val buffer = ByteArray(1024)
            var length = 0
            // read returns -1 at end of file, ending the loop; a 2500-byte file is written as
            // 1024, 1024 and 452 bytes.
            while (fileInputStream.read(buffer).also { length = it } > 0) {
                fileOutputStream.write(buffer, 0, length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileInputStream!!.close()
                fileOutputStream!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Puts the viewed index under "pos" with RESULT_OK for the launching activity, then finishes.
     */
    override fun onBackPressed() {
        val intent = Intent();
        intent.putExtra("pos", mPosition);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * An inner class, so onPostExecute can call the activity's saveImage on the main thread.
     */
    private inner class getImageCacheAsyncTask(private val context: Context) : AsyncTask<String, Void, File>() {

        /**
         * Any download failure is swallowed and yields null, so onPostExecute saves nothing and
         * shows a failure message.
         */
        override fun doInBackground(vararg params: String): File? {
            val imgUrl = params[0]
            var result: File? = null
            try {
                // SIZE_ORIGINAL requests the unresized source file, and get() blocks until it is
                // ready, which is why this runs in doInBackground.
                result = Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
            } catch (e: Exception) {
            }
            return result
        }

        override fun onPostExecute(result: File?) {
            if (result != null) {
                saveImage(result)
            } else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
