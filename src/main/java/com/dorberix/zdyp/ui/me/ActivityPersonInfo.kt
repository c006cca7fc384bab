/*
 * Shows the signed-in user's profile record and lets the user change its nickname, WeChat account,
 * mobile number, WeChat binding and avatar. initView parses the JSON "data" extra into
 * mSelfCenterData and binds it to the layout. Row clicks open other screens, and onActivityResult
 * copies what they return into mSelfCenterData and rebinds, sometimes reloading the whole record
 * from the server. The avatar path is pick or capture, then cutImage to crop, setImageToView to
 * decode, getOSSData for the upload form, UploadTask to post the bytes, and editProfileData to
 * save the returned location. WeChat binding sends an auth request, and onResume hands the code
 * found on the User singleton to wechatBindingData.
 */
package com.dorberix.zdyp.ui.me

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActPersonInfoBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.login.BindMobileActivity
import com.dorberix.zdyp.ui.login.model.MUser
import com.dorberix.zdyp.ui.me.model.MOssConfig
import com.dorberix.zdyp.ui.me.model.MSelfCenterData
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.logutils.LogUtil
import com.calretix.library.utils.BaseToast
import com.calretix.library.utils.upload.HttpClientUploadManager
import com.calretix.library.utils.upload.PostResponse
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashMap

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ActivityPersonInfo : PhemeActivity() {

    /**
     * Supplies no stateful layout for this screen.
     */
    override fun setStatefulLayout(): StatefulLayout? {
       return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_person_info
    }

    override fun beforeInit() {
        super.beforeInit()
        // Turned on here, ahead of initView, which casts dataBinding to ActPersonInfoBinding.
        BaseActivity.setDoesUseDataBanding(true)
    }

    /**
     * One dialog shared by every request and by the upload task; initView creates it, and
     * showProgress recreates it if it is null.
     */
    private var _progressDialog: ProgressDialog? = null

    lateinit var personInfoBinding: ActPersonInfoBinding
    lateinit var topBarView: KLMTopBarView
    var context: Context = this
    /**
     * Raw JSON of the profile record, first from the launching intent and later replaced by
     * getDataBack.
     */
    lateinit var data: String

    /**
     * The model bound to the layout; edits change its user in place, then reassign selfCenter so
     * the bindings refresh.
     */
    lateinit var mSelfCenterData: MSelfCenterData

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _progressDialog = ProgressDialog(context)

        // The caller must supply the "data" extra; assigning a missing extra to this non-null
        // String throws.
        data = intent.getStringExtra("data")
        mSelfCenterData = JsonUtils.fromJsonDate(data, MSelfCenterData::class.java) as MSelfCenterData
        personInfoBinding = dataBinding as ActPersonInfoBinding
        topBarView = findViewById(R.id.act_person_info_topbar)
        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
                Toast.makeText(this@ActivityPersonInfo, "save", Toast.LENGTH_SHORT).show()
            }

            override fun onRightLeftClick() {}
        })
        personInfoBinding.selfCenter = mSelfCenterData

        // One listener for all rows, chosen by view id; any other id does nothing.
        personInfoBinding.myClick = View.OnClickListener { view ->
            when (view.id) {
                R.id.user_info_avatar_layout -> {
                    onHeadSelfClick()
                }
                R.id.user_info_nick_name_layout -> {
                    var intent = Intent()
                    intent.setClass(this@ActivityPersonInfo, ActivityEditInfo::class.java)
                    intent.putExtra("type", "nickName")
                    // defaultData pre-fills the editor; the edited value comes back under
                    // REQUST_CODE_NICKNAME.
                    intent.putExtra("defaultData", mSelfCenterData.user!!.nickname)
                    startActivityForResult(intent, REQUST_CODE_NICKNAME)
                }
                R.id.user_info_weixin_layout -> {
                    var intent = Intent()
                    intent.setClass(this@ActivityPersonInfo, ActivityEditInfo::class.java)
                    intent.putExtra("type", "weixin")
                    intent.putExtra("defaultData", mSelfCenterData.user!!.wechat_account)
                    startActivityForResult(intent, REQUST_CODE_WEIXIN)
                }
                R.id.user_info_phone_layout -> {
                    // Only acts while no mobile number is stored, null or empty; once a number
                    // exists, tapping the row does nothing.
                    if (mSelfCenterData.user!!.mobile == null || mSelfCenterData.user!!.mobile == "") {
                        var intent = Intent()
                        intent.putExtra("buy", true)
                        intent.setClass(context, BindMobileActivity::class.java)
                        startActivityForResult(intent, REQUST_CODE_MOBILE)
                    }
                }
                R.id.user_info_bingding_weixin_layout -> {
                    // Binding only starts when weixin_nickname is null or empty, so a bound
                    // account ignores taps.
                    if (mSelfCenterData.user!!.weixin_nickname == null || mSelfCenterData.user!!.weixin_nickname == "") {
                        if (!msgApi.isWXAppInstalled) {
                            var toast = Toast.makeText(this@ActivityPersonInfo, "请先安装微信客户端", Toast.LENGTH_LONG)
                            toast.show()
                        } else {
                            // The app id is registered with the WeChat API before each auth
                            // request is sent.
                            msgApi.registerApp(resources.getString(R.string.wx_appid))
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            // The state is the current millisecond clock as text, and it is posted
                            // back with the code in wechatBindingData.
                            req.state = System.currentTimeMillis().toString() + ""
                            msgApi.sendReq(req)
                            // Stays visible while WeChat is in front; the next onResume dismisses
                            // it.
                            _progressDialog!!.show()
                        }
                    }
                }
            }
        }

        // Sets the binding row's text, icon and arrow from the record just parsed.
        weixinBinding()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which also closes the dialog opened before leaving for WeChat.
        _progressDialog!!.dismiss()
        // The code is taken from the User singleton and cleared at once, so one code starts at
        // most one binding request even if the screen resumes again.
        var wx_code = User.getInstance().wx_code
        User.getInstance().wx_code = null
        User.getInstance().wx_login_from = ""
        if (wx_code != null) {
            wechatBindingData("binding", wx_code.code, wx_code.state)
        }
    }

    /**
     * These must differ from CHOOSE_PICTURE, TAKE_PICTURE and CROP_SMALL_PICTURE (0, 1, 2),
     * because onActivityResult tells results apart by request code alone.
     */
    private val REQUST_CODE_NICKNAME: Int = 100
    private val REQUST_CODE_WEIXIN: Int = 101
    private val REQUST_CODE_MOBILE: Int = 102

    /**
     * Created on first use, which is the first tap on the binding row.
     */
    internal val msgApi by lazy { WXAPIFactory.createWXAPI(this, null) }

    /**
     * Posts type, code and state to wechatLogin; a null code or state throws at the !! before any
     * request is made.
     */
    fun wechatBindingData(strType: String, strCode: String?, strState: String?) {
        _progressDialog!!.show()
        var map = HashMap<String, String>()
        map.put("type", strType)
        map.put("code", strCode!!)
        map.put("state", strState!!)
        HttpNetWork.getInstance().phemeApi.wechatLogin(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MResponse> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        _progressDialog!!.dismiss()
                    }

                    override fun onNext(mResponse: MResponse?) {
                        _progressDialog!!.dismiss()
                        // biz_action 0 is the success branch; any other value shows the server
                        // message as an error.
                        if (mResponse!!.biz_action == 0) {
                            BaseToast.show(this@ActivityPersonInfo, mResponse.biz_msg)
                            var user = MUser()
                            try {
                                user = JsonUtils.fromJsonDate(mResponse.data, MUser::class.java) as MUser
                                // Only the WeChat nickname is copied from the returned user;
                                // weixinBinding then switches the row to its bound look.
                                mSelfCenterData.user!!.weixin_nickname = user.user?.weixin_nickname
                                personInfoBinding.selfCenter = mSelfCenterData
                                weixinBinding()
                            } catch (e: Exception) {
                                System.out.println(e.message.toString())
                            }

                        } else {
                            BaseToast.showBaseErrorShortByDex(this@ActivityPersonInfo, mResponse!!.biz_msg)
                        }
                    }
                })
    }

    /**
     * Fetches the upload settings, builds the form fields for a POST upload and starts UploadTask;
     * the dialog shown here is dismissed when the reply arrives.
     */
    fun getOSSData() {
        _progressDialog!!.show()
        HttpNetWork.getInstance().phemeApi.getOSSData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MResponse> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        _progressDialog!!.dismiss()
                    }

                    override fun onNext(mResponse: MResponse?) {
                        _progressDialog!!.dismiss()
                        if (mResponse!!.biz_action == 0) {
                            BaseToast.show(this@ActivityPersonInfo, mResponse.biz_msg)
                            try {
                                mMOssConfig = JsonUtils.fromJsonDate(mResponse.data, MOssConfig::class.java)
                                HttpNetWork.getInstance().getUploadApi(mMOssConfig?.host)
                                var map = HashMap<String, String>()
                                // Each !! throws if the config lacks that field, which lands in
                                // the catch below, so no upload starts.
                                map.put("OSSAccessKeyId", mMOssConfig?.accessid!!)
                                map.put("policy", mMOssConfig?.policy!!)
                                map.put("Signature", mMOssConfig?.signature!!)
                                map.put("success_action_status", "201")
                                // The object key is the config's dir with a generated name
                                // appended; see getPictureName.
                                map.put("key", getPictureName(mMOssConfig?.dir!!))
                                // The task posts to the host from the same config and reads the
                                // bitmap field for its bytes.
                                var uploadTask = UploadTask(this@ActivityPersonInfo, map, mMOssConfig?.host!!)
                                uploadTask.execute()
                            } catch (e: Exception) {
                                System.out.println(e.message.toString())
                            }

                        } else {
                            BaseToast.showBaseErrorShortByDex(this@ActivityPersonInfo, mResponse!!.biz_msg)
                        }
                    }
                })
    }

    /**
     * Bound means a non-empty weixin_nickname: the row shows that nickname with the bound icon and
     * hides the arrow. Otherwise it shows a prompt with the unbound icon and a visible arrow.
     */
    fun weixinBinding() {
        if (mSelfCenterData!!.user!!.weixin_nickname != null && mSelfCenterData!!.user!!.weixin_nickname.length > 0 && mSelfCenterData!!.user!!.weixin_nickname != "") {
            val bindingTv = findViewById<KLMEduSohoIconTextView>(R.id.user_info_binding_weixin)
            bindingTv.text = mSelfCenterData!!.user!!.weixin_nickname
            findViewById<ImageView>(R.id.user_info_binding_weixin_icon).setImageResource(R.mipmap.winxin_binding)
            val goIcon = findViewById<KLMEduSohoIconTextView>(R.id.user_info_binding_weixin_right)
            goIcon.visibility = View.GONE
        } else {
            val bindingTv = findViewById<KLMEduSohoIconTextView>(R.id.user_info_binding_weixin)
            bindingTv.text = "绑定微信可使用快捷登录"
            findViewById<ImageView>(R.id.user_info_binding_weixin_icon).setImageResource(R.mipmap.winxin_unbinding)
            val goIcon = findViewById<KLMEduSohoIconTextView>(R.id.user_info_binding_weixin_right)
            goIcon.visibility = View.VISIBLE
        }
    }

    /**
     * tempUri holds the image sent to the crop app; uritempFile is where the crop app writes its
     * output, which setImageToView reads.
     */
    protected lateinit var tempUri: Uri
    private lateinit var uritempFile: Uri
    /**
     * These values are also the dialog item indices: item 0 opens the album and item 1 opens the
     * camera, in the order of items below.
     */
    protected val CHOOSE_PICTURE: Int = 0
    protected val TAKE_PICTURE: Int = 1
    private val CROP_SMALL_PICTURE: Int = 2

    private fun onHeadSelfClick() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.xuanze))
        val items = arrayOf(resources.getString(R.string.xiangce), resources.getString(R.string.paizhao))
        builder.setNegativeButton(resources.getString(R.string.quxiao), null)

        builder.setItems(items, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (which == CHOOSE_PICTURE) {
                    // Returns early whenever the base check reports true, so the user has to tap
                    // the option again.
                    if (doesNeedCheckoutPermissionCamera()) {
                        return
                    }
                    val openAlbumIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    openAlbumIntent.type = "image/*"
                    startActivityForResult(openAlbumIntent, CHOOSE_PICTURE)
                } else if (which == TAKE_PICTURE) {
                    if (doesNeedCheckoutPermissionCamera()) {
                        return
                    }
                    dispatchTakePictureIntent()
                }

            }
        })
        builder.show()
    }

    /**
     * Asks a camera app to save a photo to zdyp/test.jpg under external storage; onActivityResult
     * reads the same fixed path.
     */
    private fun dispatchTakePictureIntent() {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                val path = Environment.getExternalStorageDirectory().toString() + "/zdyp"
                val dir = File(path)
                if (!dir.exists()) dir.mkdirs()
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val f = File(dir, "test.jpg")
                // The output extras are only added when some app handles the capture intent; the
                // start below runs either way, and ActivityNotFoundException is caught.
                if (takePictureIntent.resolveActivity(packageManager) != null) {

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                        val uri = FileProvider.getUriForFile(this, "com.dorberix.zdyp.provider", f)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    } else {
                        // Below N a plain file URI is passed, along with an ORIENTATION extra of
                        // 0.
                        val u = Uri.fromFile(f)
                        takePictureIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, u)
                    }

                }
                startActivityForResult(takePictureIntent, TAKE_PICTURE)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "\u6ca1\u6709\u627e\u5230\u50a8\u5b58\u76ee\u5f55", Toast.LENGTH_LONG).show()
            }

        } else {
            Toast.makeText(this, "\u6ca1\u6709\u50a8\u5b58\u5361", Toast.LENGTH_LONG).show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE) {
                var file = File(Environment.getExternalStorageDirectory().toString() + "/zdyp/test.jpg")
                try {
                    // insertImage copies the photo into the MediaStore and returns a content URI
                    // string, which is handed to the crop app; any exception is only printed.
                    val uri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, null, null))
                    cutImage(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == CHOOSE_PICTURE) {
                // The picked image's URI comes straight from the album result.
                val uri = data!!.data
                cutImage(uri)
            } else if (requestCode == CROP_SMALL_PICTURE) {
                // The crop app has written its output to uritempFile by now.
                setImageToView()
            } else if (requestCode == REQUST_CODE_NICKNAME) {
                mSelfCenterData.user!!.nickname = data!!.getStringExtra("nickName")
                personInfoBinding.selfCenter = mSelfCenterData
            } else if (requestCode == REQUST_CODE_WEIXIN) {
                // Applies the edit locally, then getSelfCenterData reloads the full record from
                // the server and replaces it.
                mSelfCenterData.user!!.wechat_account = data!!.getStringExtra("weixin")
                personInfoBinding.selfCenter = mSelfCenterData
                getSelfCenterData()
            } else if (requestCode == REQUST_CODE_MOBILE) {
                mSelfCenterData.user!!.mobile = data!!.getStringExtra("mobile")
                personInfoBinding.selfCenter = mSelfCenterData
                getSelfCenterData()
            }

        }
    }

    /**
     * Starts the system crop action with a 1:1 frame and 300×300 output, written as JPEG to
     * small.jpg in external storage; a null uri starts nothing.
     */
    protected fun cutImage(uri: Uri?) {
        if (uri != null) {
            tempUri = uri
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1)// 裁剪框比例
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 300)// 输出图片大小
            intent.putExtra("outputY", 300)
            // Asks for the data back in the result as well as in the output file, though only the
            // file is read.
            intent.putExtra("return-data", true)
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().path + "/small.jpg")

            intent.putExtra("output", uritempFile)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            startActivityForResult(intent, CROP_SMALL_PICTURE)
        }
    }

    /**
     * The cropped avatar; avatarUpload reads this field on the task's worker thread.
     */
    private var bitmap: Bitmap? = null
    protected fun setImageToView() {
        val cr = this.contentResolver
        // use closes the stream after decoding; if openInputStream returns null, bitmap becomes
        // null.
        bitmap = cr.openInputStream(uritempFile)?.use { BitmapFactory.decodeStream(it) }
        uploadImage(bitmap!!)
    }

    lateinit var imageHeader: String
    private var mBitmap: Bitmap? = null

    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.arg1) {
                1 -> if (msg.what > 0) {
                    LogUtil.d("SelfFragment", "msg.what = " + msg.what)
                }

            }
        }
    }

    /**
     * Creates the dialog if needed, but only calls showProgress on it when it is already showing.
     */
    private fun showProgress() {
        if (_progressDialog == null) {
            _progressDialog = ProgressDialog(this)
        }
        if (_progressDialog!!.isShowing) {
            _progressDialog!!.showProgress()
        }
    }

    private fun dismissProgress() {
        if (_progressDialog != null) {
            _progressDialog!!.dismiss()
        }
    }

    private fun uploadImage(bitmap: Bitmap) {
        // getOSSData starts the request chain that ends in UploadTask.
        getOSSData()
        showProgress()
    }

    private var mMOssConfig: MOssConfig? = null
    /**
     * Appends the millisecond time, an underscore and a six-digit random number to path.
     * Math.random() lies in [0,1), so ×900000 + 100000 lies in [100000,1000000), and toInt gives
     * 100000 to 999999. For example, path "a/", time 1234567890123 and random 123456 give
     * "a/1234567890123_123456.jpg".
     */
    private fun getPictureName(path: String): String {
        var userInfoDate = System.currentTimeMillis();
        var userInfoRandom = ((Math.random() * 900000) + 100000).toInt()
        var userInfoName = path + userInfoDate + "_" + userInfoRandom + ".jpg";
        return userInfoName;
    }

    fun Bitmap2Bytes(bm: Bitmap?): ByteArray {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bm!!.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * Called from doInBackground; any exception goes back to the task's catch.
     */
    @Throws(Exception::class)
    fun avatarUpload(host: String, mapParams: HashMap<String, String>): PostResponse? {
        var file = Bitmap2Bytes(bitmap)
        return HttpClientUploadManager.upload(host, file, mapParams)
    }

    /**
     * Uploads the cropped bitmap off the main thread and passes the returned location to
     * editProfileData.
     */
    protected inner class UploadTask(private val _context: Context, private val mapParams: HashMap<String, String>, private val host: String) : AsyncTask<Any, Int, PostResponse>() {

        override fun onPreExecute() {
            showProgress()
        }

        override fun doInBackground(vararg params: Any): PostResponse? {
            // Stays null when the upload throws, which sends onPostExecute to its failure branch.
            var response: PostResponse? = null
            try {
                response = avatarUpload(host, mapParams)
                showProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return response
        }

        /**
         * Runs on the main thread; the response's location becomes the new head_img.
         */
        override fun onPostExecute(response: PostResponse?) {
            if (response == null) {
                LogUtil.d("SelfFragment", "图片上传失败。。。。。")
                dismissProgress()
            } else {
                LogUtil.d("SelfFragment", "上传成功。。。。。")
                LogUtil.d("getETag", response.eTag)
                LogUtil.d("getBucket", response.bucket)
                LogUtil.d("getKey", response.key)
                LogUtil.d("getLocation", response.location)
                editProfileData(response.location)
            }
        }
    }

    /**
     * Saves the uploaded image's location as head_img on the server, then copies it into the local
     * record so the bound avatar updates.
     */
    fun editProfileData(avatar: String) {
        _progressDialog!!.show()
        var map = HashMap<String, String>()
        map.put("head_img", avatar)
        HttpNetWork.getInstance().phemeApi.updateProfile(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onNext(t: MResponse?) {
                        _progressDialog!!.dismiss()
                        // ValidateResult decides success; when it is false, the local record is
                        // left unchanged.
                        var b = JsonUtils.ValidateResult(t)
                        if (b) {
                            BaseToast.show(this@ActivityPersonInfo, t!!.biz_msg)
                            mSelfCenterData.user!!.head_img = avatar
                            personInfoBinding.selfCenter = mSelfCenterData
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShortByDex(context, e?.message)
                    }
                })
    }

    /**
     * Reloads the full profile record through getOauthData and hands the reply to getDataBack.
     */
    fun getSelfCenterData() {
        HttpNetWork.getInstance().phemeApi.getOauthData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onNext(t: MResponse?) {
                        getDataBack(t!!)
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }
                })
    }

    /**
     * Replaces both data and mSelfCenterData with the server copy, so local edits made before the
     * call are overwritten by whatever the server returns. It then rebinds and refreshes the
     * WeChat row; a parse failure is printed and keeps the old record.
     */
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        var b = JsonUtils.ValidateResult(mResponse)
        if (b) {
            try {
                data = mResponse.data
                mSelfCenterData = JsonUtils.fromJsonDate(mResponse.data, MSelfCenterData::class.java) as MSelfCenterData
                personInfoBinding.selfCenter = mSelfCenterData
                weixinBinding()
            } catch (e: Exception) {
                System.out.println(e.message)
            }

        } else {
            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
        }
    }
}
