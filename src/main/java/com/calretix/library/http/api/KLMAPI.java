/*
 * Retrofit interface with one GET for home data, delivered through an RxJava Observable.
 */
package com.calretix.library.http.api;

import com.calretix.library.base.MResponse;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 所有的API
 */
public interface KLMAPI {


    @GET("api/v2/home")
    Observable<MResponse> getHomeData();

}
