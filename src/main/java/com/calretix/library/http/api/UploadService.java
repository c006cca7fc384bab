/*
 * Retrofit multipart POST to a full URL passed on each call. signMap becomes query parameters, and
 * each map entry becomes a part named by its key. The raw ResponseBody is returned unparsed
 * through an Observable, and the caller must close it.
 */
package com.calretix.library.http.api;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface UploadService {

    //异步上传
    @Headers("Connection: close")
    @Multipart
    @POST
    Observable<okhttp3.ResponseBody> uploadFileInfo(@Url String url, @QueryMap Map<String, String> signMap, @PartMap Map<String, RequestBody> map);//RequestBody图片、文件、请求参数



}
