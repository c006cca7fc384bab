/*
 * Shows a swipeable pager of images whose URLs come from the launching intent, opening on a given
 * index, and lets the user save the image on screen to the public Pictures folder. initView reads
 * the "image", "title" and "position" extras, builds one Glide-loaded PhotoView per URL and hands
 * them to SeeBigImageAdapter, while page changes keep mPosition current. The top bar's right
 * button starts an AsyncTask that fetches the original-size file through Glide off the main
 * thread. On the main thread, saveImage then copies that file, checks its length and broadcasts a
 * media scan. Back, the left button and a tap on any image all finish with the current index as
 * the "pos" result.
 */
package com.dorberix.zdyp.ui.countyhome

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
import com.dorberix.zdyp.databinding.ActCountyBigImageBinding
import com.dorberix.zdyp.ui.bigpicture.SeeBigImageAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.calretix.library.base.BaseActivity
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.utils.ScreenUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class CountyBigImageActivity : PhemeActivity() {

    /**
     * Index of the page on screen, seeded from the "position" extra and updated by onPageSelected,
     * so saving and returning both use the page the user last settled on.
     */
    private var mPosition: Int = 0
    private var mTitle: String = ""
    /**
     * URLs from the "image" extra; initView and the save button dereference it with !!, so the
     * launching intent has to supply it.
     */
    private var immageList: List<String>? = null
    override fun getContentViewLayoutID(): Int {

        return R.layout.act_county_big_image
    }


    /**
     * Turns on data binding in the base activity before initialisation; initView depends on this
     * because it casts dataBinding to ActCountyBigImageBinding.
     */
    override fun beforeInit() {
        BaseActivity.setDoesUseDataBanding(true)
    }

    /**
     * Null tells the base class this screen has no StatefulLayout.
     */
    override fun setStatefulLayout(): StatefulLayout? {

        return null

    }

    private fun showFullScreen() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val params = window.attributes
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                window.attributes = params
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val actCountyBigImageBinding = dataBinding as ActCountyBigImageBinding
        immageList = intent.getStringArrayListExtra("image")
        mTitle = intent.getStringExtra("title")
        mPosition = intent.getIntExtra("position", 0)
        actCountyBigImageBinding.actBigCountyImageTopbar.setTopBarTitle(mTitle)
        actCountyBigImageBinding.actBigCountyImageTopbar.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {

               // Saves whichever URL mPosition points at; the download itself runs in the
               // background task.
               getImageCacheAsyncTask(this@CountyBigImageActivity).execute(immageList!!.get(mPosition))
            }

            override fun onRightLeftClick() {
            }

        })
        val viewList = ArrayList<PhotoView>()
        // Every PhotoView is built and requested from Glide up front, and list index i becomes
        // page i.
        for (i in immageList!!.indices) {
            val imageView = PhotoView(this)
            // DiskCacheStrategy.ALL keeps the fetched data in Glide's disk cache, so a later
            // download of the same URL for saving can be served from it.
            Glide.with(imageView.context).load(immageList!![i]).apply(
                    RequestOptions().error(R.drawable.img_loading_failed).placeholder(R.drawable.klm_default_iamge).diskCacheStrategy(DiskCacheStrategy.ALL)).into(
                    imageView)
            // Full width and a height equal to the screen width, which gives a square box in a
            // full-width pager.
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth())
            imageView.layoutParams = layoutParams
            imageView.setOnClickListener { v -> onImageClick() }
            viewList.add(imageView)
        }
        val seeBigImageAdapter = SeeBigImageAdapter(this, viewList)
        actCountyBigImageBinding.actBigImageViewpager.adapter = seeBigImageAdapter
        // Set after the adapter so the pager opens on the requested image.
        actCountyBigImageBinding.actBigImageViewpager.currentItem = mPosition
        actCountyBigImageBinding.actBigImageViewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                mPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }


    /**
     * Inner class so onPostExecute can reach the activity's saveImage; it takes a URL and yields
     * the downloaded local File, or null.
     */
    private inner class getImageCacheAsyncTask(private val context: Context) : AsyncTask<String, Void, File>() {
        /**
         * Runs on the main thread; a null result means the download threw, and only a failure
         * toast is shown.
         */
        override fun onPostExecute(result: File?) {
            if (result != null) {
                saveImage(result)
            } else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Only the first URL is used; get() blocks this worker thread until Glide has the
         * original-size file, and any exception is swallowed into a null return.
         */
        override fun doInBackground(vararg params: String): File? {
            val imgUrl = params[0]
            try {
                return Glide.with(context).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
            } catch (e: Exception) {
            }

            return null
        }
    }

    private fun onImageClick() {
        onBackPressed()
    }


    /**
     * Copies the cached download to a .jpg in Pictures/dorberix, named after the current time in
     * milliseconds so separate saves get different names.
     */
    fun saveImage(result: File) {
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absoluteFile
        val appDir = File(file, "dorberix")
        // The result of mkdirs is not checked; if the folder is missing, the copy fails, the
        // target length reads as 0 and the check below reports failure.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }


        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val currentFile = File(appDir, fileName)
        copy(result, currentFile)
        // copy swallows its own errors, so comparing sizes is the only success test; a partial
        // file is deleted.
        if (currentFile.length() != result.length()) {
            currentFile.delete()
            Toast.makeText(this@CountyBigImageActivity, "图片保存失败", Toast.LENGTH_SHORT).show()
            return
        }

        //发送广播通知图片保存完毕
        val intent = Intent()
        // Asks the media scanner to index the new file so gallery apps can list it.
        intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
        intent.data = Uri.fromFile(File(currentFile.path))
        sendBroadcast(intent)
        Toast.makeText(this@CountyBigImageActivity, "图片已经保存到" + currentFile.absolutePath, Toast.LENGTH_SHORT).show()


    }

    /**
     * Streams in 1024-byte chunks until read returns -1; exceptions are printed, not rethrown, so
     * callers must verify the result themselves.
     */
    fun copy(source: File, target: File) {
        var fileInputStream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            fileInputStream = FileInputStream(source)
            fileOutputStream = FileOutputStream(target)
            val buffer = ByteArray(1024)
            var length = fileInputStream.read(buffer)
            while (length > 0) {
                fileOutputStream.write(buffer, 0, length)
                length = fileInputStream.read(buffer)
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
     * Returns the current page index as "pos" with RESULT_OK so the caller can sync to the last
     * image viewed; the left button and image taps also end here.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("pos", mPosition)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
