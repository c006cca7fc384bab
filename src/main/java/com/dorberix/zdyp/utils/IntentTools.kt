/*
 * Turns URLs and actions into activity launches. gotoWhereByUrl and gotoWhereByUrlFromWebOpen
 * parse URLs the same way. A URL containing "/video?" is split at "?", and its "&"-separated pairs
 * are scanned for the first one starting with "id=" or "out_id="; that pair opens the player. A
 * URL containing "/spu/" opens goods details. Only gotoWhereByUrl falls back to a web page for
 * unmatched URLs. gotoVideoPlayer chooses between the in-app player, which needs a numeric id, and
 * an implicit play action that carries the raw id.
 */
package com.dorberix.zdyp.utils

import android.content.Context
import android.content.Intent

import com.dorberix.neteaseim.im.IMHelper
import com.dorberix.zdyp.ui.cart.CartActivity
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity
import com.dorberix.zdyp.ui.login.Login
import com.dorberix.zdyp.ui.order.MakeSureOrderActivity
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity
import com.dorberix.zdyp.ui.webview.PhemeWebActivity

class IntentTools {
    companion object {

        /**
         * A null url throws at the !! below; "/video?" is checked before "/spu/", so a URL
         * containing both is treated as a video link.
         */
        fun gotoWhereByUrl(context: Context, url: String?) {
            val intent = Intent()
            if (url!!.indexOf("/video?") > -1) {
                // For example, "h/video?id=5&x=1" gives ["h/video", "id=5&x=1"]. "h/video?" gives
                // ["h/video", ""], and the trailing empty piece is dropped, so the size is 1 and
                // the web page fallback is used.
                val list = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                val canshu: Array<String> = list.toTypedArray()

                // the query part follows the "?"
                if (canshu!!.size > 1) {
                    val list2 = canshu[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }
                    val ids: Array<String> = list2.toTypedArray()
                    for (i in ids.indices) {
                        val temp = ids[i]
                        // indexOf == 0 means the pair starts with the key. "out_id=" does not
                        // start with "id=", so the two branches never overlap.
                        if (temp.indexOf("id=") == 0) {
                            // replace strips every occurrence of "id=", not only the prefix;
                            // "id=5" gives "5".
                            val id = temp.replace("id=", "")
                            gotoVideoPlayer(context, id, false)
                            return
                        } else if (temp.indexOf("out_id=") == 0) {
                            // For example, "out_id=abc" gives "abc", which is sent down the
                            // background path as a string.
                            val id = temp.replace("out_id=", "")
                            gotoVideoPlayer(context, id, true)
                            return
                        }
                    }
                }
            } else if (url.indexOf("/spu/") > -1) {
                // Adding 5 skips the "/spu/" marker itself. "h/spu/SN1" gives "SN1", and any query
                // after it stays in the id.
                var id = url.substring(url.indexOf("/spu/") + 5, url.length)
                gotoGoodsDetails(context, id)
                // Returning here prevents the web page fallback below from also opening.
                return
            }
            // Reached when no marker matched, or when a video URL had no id or out_id pair.
            intent.setClass(context, PhemeWebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /**
         * Same parsing as gotoWhereByUrl, but an unmatched URL launches nothing.
         */
        fun gotoWhereByUrlFromWebOpen(context: Context, url: String?) {
            if (url!!.indexOf("/video?") > -1) {
                val list = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                val canshu: Array<String> = list.toTypedArray()

                // the query part follows the "?"
                if (canshu!!.size > 1) {
                    val list2 = canshu[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }
                    val ids: Array<String> = list2.toTypedArray()
                    for (i in ids.indices) {
                        val temp = ids[i]
                        if (temp.indexOf("id=") == 0) {
                            val id = temp.replace("id=", "")
                            gotoVideoPlayer(context, id, false)
                            return
                        } else if (temp.indexOf("out_id=") == 0) {
                            val id = temp.replace("out_id=", "")
                            gotoVideoPlayer(context, id, true)
                            return
                        }
                    }
                }
            } else if (url.indexOf("/spu/") > -1) {
                val id = url.substring(url.indexOf("/spu/") + 5, url.length)
                gotoGoodsDetails(context, id)
            }
        }

        /**
         * Users not logged in according to User.isLogin go to Login with isNeedBack set to true.
         * Everyone else opens recent contacts through IMHelper.
         */
        fun gotoMessage(context: Context?) {
            if (!User.getInstance().isLogin(context)) {
                val intent = Intent()
                intent.setClass(context, Login::class.java)
                intent.putExtra("isNeedBack", true)
                context!!.startActivity(intent)
            } else {
                IMHelper.getInstance().gotoRecentContacts(context)
            }
        }

        fun gotoGoodsDetails(context: Context, spuSN: String) {
            val intent = Intent()
            intent.setClass(context, GoodsDetailActivity::class.java)
            intent.putExtra("spu_sn", spuSN)
            context.startActivity(intent)
        }

        fun gotoCartsList(context: Context) {
            val intent = Intent()
            intent.setClass(context, CartActivity::class.java)
            context.startActivity(intent)
        }

        fun gotoOrderMakesure(context: Context, key: String) {
            val intent = Intent()
            intent.setClass(context, MakeSureOrderActivity::class.java)
            intent.putExtra("key", key)
            context.startActivity(intent)
        }

        /**
         * loadingurl defaults to "" and is passed through unchanged, even when null.
         */
        fun gotoVideoPlayer(context: Context, videoID: String, fromBackground: Boolean, loadingurl: String? = "") {
            if (fromBackground) {
                // This intent is implicit, so it resolves by action string rather than by class;
                // the id stays a string under "vid".
                var intent = Intent("com.dorberix.video.action.play")
                intent.putExtra("type", "vidsts")
                intent.putExtra("vid", videoID)
                intent.putExtra("loadingurl", loadingurl)
                context.startActivity(intent)
            } else {
                val intent = Intent()
                intent.setClass(context, PhemeVideoPlayerActivity::class.java)
                intent.putExtra("type", "dorberix")
                // toLong throws NumberFormatException for a non-numeric id, such as one parsed
                // from "id=abc".
                intent.putExtra("id", videoID.toLong())
                intent.putExtra("loadingurl", loadingurl)
                context.startActivity(intent)
            }

        }
    }
}
