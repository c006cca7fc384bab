/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each method pairing a verb with a
 * path relative to the base URL. Every call returns an RxJava Observable of MResponse, and
 * Retrofit sends nothing until that Observable is subscribed. Path arguments fill the braced
 * segment. QueryMap entries become URL query parameters even on POST, PUT and PATCH calls, so none
 * of these methods sends a request body.
 */
package com.dorberix.zdyp.http

import com.calretix.library.base.MResponse

import java.util.HashMap

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import rx.Observable

interface PhemeAPI {
    /**
     * The argument fills the {id} segment, so "5" requests api/home/5.
     */
    @GET("api/home/{id}")
    fun getHomePageData(@Path("id") no: String): Observable<MResponse>

    @GET("api/oauth")
    fun getOauthData(): Observable<MResponse>

    @GET("api/base/config")
    fun getBaseConfig(): Observable<MResponse>

    @GET("api/user/info")
    fun getUserInfo(): Observable<MResponse>

    /**
     * The parameter is nullable, but Retrofit rejects a null path value with an
     * IllegalArgumentException, so callers must pass a real serial.
     */
    @GET("api/goods/{spu_sn}")
    fun getGoodsDetails(@Path("spu_sn") spu_sn: String?): Observable<MResponse>

    /**
     * Each map entry becomes one query parameter; every QueryMap method below follows the same
     * pattern.
     */
    @POST("api/oauth/binding")
    fun BindMobile(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/oauth/captcha")
    fun getBindMobileImageCaptcha(): Observable<MResponse>


    @POST("api/oauth/send_sms")
    fun sendBindMobileSms(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/goods/search")
    fun getGoodsList(@QueryMap map: HashMap<String, String>): Observable<MResponse>


    @GET("api/address/list")
    fun getAddressList(): Observable<MResponse>


    @POST("api/address/update/{id}")
    fun updateAddress(@Path("id") no: String, @QueryMap map: HashMap<String, String>): Observable<MResponse>


    @GET("api/address/region")
    fun region(): Observable<MResponse>


    /**
     * Deletion here is issued as a GET, unlike DeleteCart, which uses DELETE.
     */
    @GET("api/address/delete/{id}")
    fun deleteAddress(@Path("id") no: String): Observable<MResponse>


    @POST("api/address/create")
    fun createAddress(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    /**
     * Values are Ints, which Retrofit turns into query text with toString, so 2 becomes "2".
     */
    @POST("api/carts")
    fun addCart(@QueryMap map: HashMap<String, Int>): Observable<MResponse>



    @PUT("api/carts/{id}")
    fun updateCart(@Path("id") no: String, @QueryMap map: HashMap<String, String>): Observable<MResponse>

    @DELETE("api/carts/{id}")
    fun DeleteCart(@Path("id") no: String): Observable<MResponse>


    @POST("api/orders/direct")
    fun ordersDirect(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/carts/count")
    fun getCartsCount(): Observable<MResponse>

    @GET("api/carts")
    fun getCartData(): Observable<MResponse>

    @POST("api/orders/store")
    fun CreateOrder(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    /**
     * Payment endpoints sit under api/order/ (singular), while order creation and confirmation sit
     * under api/orders/.
     */
    @POST("api/order/alipay")
    fun getAlipay(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/order/wxpay")
    fun getWechat(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/orders/confirm")
    fun ordersMakeSure(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/user/order-list")
    fun getOrderList(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/orders/cancel")
    fun ordersCancel(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    /**
     * The same null rule as getGoodsDetails applies to order_sn here and in the next two calls.
     */
    @GET("api/user/order-info/{order_sn}")
    fun getOrderDetail(@Path("order_sn") order_sn: String?): Observable<MResponse>

    @GET("api/user/order-package/{order_sn}")
    fun getOrderPackage(@Path("order_sn") order_sn: String?): Observable<MResponse>

    @GET("api/orders/{order_sn}/is_paid")
    fun OrderConfirmStatus(@Path("order_sn") order_sn: String?): Observable<MResponse>


    /**
     * A Long id is written in decimal, so 42L requests api/video/info/42.
     */
    @GET("api/video/info/{id}")
    fun getVideoInfo(@Path("id") no: Long): Observable<MResponse>


    /**
     * Overloads the getVideoStory below; passing an id first selects this path,
     * api/video/story/{id}, with paging sent as page and per_page query parameters.
     */
    @GET("api/video/story/{id}")
    fun getVideoStory(@Path("id") no: Long, @Query("page") page: Int, @Query("per_page") per_page: Int): Observable<MResponse>


    @GET("api/video/list")
    fun getVideoStoryMy(@Query("page") page: Int, @Query("per_page") per_page: Int): Observable<MResponse>


    /**
     * Without an id, the same name requests api/video/story with only the paging parameters.
     */
    @GET("api/video/story")
    fun getVideoStory(@Query("page") page: Int, @Query("per_page") per_page: Int): Observable<MResponse>


    @POST("api/video/create")
    fun createVideo(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/operate/like")
    fun doLike(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/operate/reward")
    fun dashang(@QueryMap map: HashMap<String, String>): Observable<MResponse>


    @POST("api/orders/new")
    fun ordersNew(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/user/myfans")
    fun myFans(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/operate/like/list")
    fun getLikeList(@QueryMap map: HashMap<String, String>): Observable<MResponse>


    @GET("api/user/reward")
    fun reward(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    /**
     * Credentials travel in the query string as map entries, like every other QueryMap call here.
     */
    @POST("api/login")
    fun login(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/weixin/login")
    fun wechatLogin(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/register")
    fun register(@QueryMap map: HashMap<String, String>): Observable<MResponse>


    @POST("api/register/send_sms")
    fun sendSms(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/user/profit")
    fun profit(@QueryMap map : HashMap<String, String>): Observable<MResponse>

    @POST("api/password/forget")
    fun forgetPasswords(@QueryMap map: HashMap<String, String>): Observable<MResponse>


    @POST("api/password/send_sms")
    fun sendPasswordSms(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @POST("api/oauth/update_profile")
    fun updateProfile(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    @GET("api/oss/config")
    fun getOSSData(): Observable<MResponse>

    @GET("api/version")
    fun getVersionCheck(): Observable<MResponse>

    @GET("api/register/captcha")
    fun getRegistImageCaptcha(): Observable<MResponse>

    @GET("api/password/captcha")
    fun getPasswordImageCaptcha(): Observable<MResponse>

    @POST("api/oauth/password")
    fun changePsw(@QueryMap map: HashMap<String, String>): Observable<MResponse>

    /**
     * Uses PATCH with no body, so only the order_sn in the path identifies the order.
     */
    @PATCH("api/user/order-complete/{order_sn}")
    fun makeShouhuo(@Path("order_sn") order_sn: String): Observable<MResponse>


    @GET("api/county/intro/{id}")
    fun intro(@Path("id")no: String): Observable<MResponse>

    @GET("api/county/genius/{id}")
    fun genius(@Path("id")no: String): Observable<MResponse>


    @GET("api/county/genius/index/{id}")
    fun geniusInfo(@Path("id")no: String, @QueryMap map: HashMap<String, String>): Observable<MResponse>


    /**
     * Accepts any Map, not just HashMap, so a read-only map built with mapOf also works.
     */
    @GET("api/share/info")
    fun getShareConfig(@QueryMap map: Map<String, String>): Observable<MResponse>

    /**
     * Unlike the others, this path has no api/ prefix, so it resolves directly under the base URL.
     */
    @POST("book")
    fun createStudent(@QueryMap map: HashMap<String, String>): Observable<MResponse>
}
