package com.calretix.library.http.api;

import com.calretix.library.base.MResponse;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 视频上传、下载使用的API
 */
public interface VideoApi {

    //视频上传参数 only GET
    @GET("api/aliyun_sts/config")
    Observable<MResponse> getVideoParams();

    //获取music 数据
    @GET("api/video/music")
    Observable<MResponse> getVideoMusic();

}
