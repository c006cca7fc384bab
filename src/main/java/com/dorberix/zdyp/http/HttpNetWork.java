package com.dorberix.zdyp.http;

import android.util.Log;

import com.calretix.library.base.RunTimeData;
import com.calretix.library.http.api.UploadService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app. Every request carries the headers that
 * User.setHead stores in RunTimeData (X-Auth-Token and the others), read when the request is sent.
 * The base URL comes from the system property "zdyp.server" (default http://localhost:8686/),
 * read when the clients are built; it must end with "/".
 */
public class HttpNetWork {

    private static final String TAG = "HttpNetWork";
    private static final String DEFAULT_SERVER = "http://localhost:8686/";

    private static HttpNetWork instance;

    private OkHttpClient client;
    private PhemeAPI phemeApi;
    private UploadService uploadApi;
    private String uploadHost;

    public static synchronized HttpNetWork getInstance() {
        if (instance == null) {
            instance = new HttpNetWork();
        }
        return instance;
    }

    private HttpNetWork() {
    }

    /**
     * Builds the OkHttp client; with log set, each request's method, URL and status are logged.
     * The Retrofit clients built from then on use it.
     */
    public synchronized void genericClientForLog(boolean log) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeadInterceptor());
        if (log) {
            builder.addInterceptor(new LogInterceptor());
        }
        client = builder.build();
    }

    /**
     * Called after RunTimeData.setHttpHead: drops the clients so the next call rebuilds them
     * (with the current client and base URL).
     */
    public synchronized void afterHttpHeadChanged() {
        phemeApi = null;
        uploadApi = null;
        uploadHost = null;
    }

    public synchronized PhemeAPI getPhemeApi() {
        if (phemeApi == null) {
            phemeApi = retrofit(getServer()).create(PhemeAPI.class);
        }
        return phemeApi;
    }

    /**
     * The same server as getPhemeApi: there is one base URL.
     */
    public PhemeAPI getSelfApi() {
        return getPhemeApi();
    }

    /**
     * The upload service for an upload host (the OSS host of api/oss/config); a null or empty
     * host means the app's server.
     */
    public synchronized UploadService getUploadApi(String host) {
        String base = host == null || host.isEmpty() ? getServer() : host;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        if (uploadApi == null || !base.equals(uploadHost)) {
            uploadApi = retrofit(base).create(UploadService.class);
            uploadHost = base;
        }
        return uploadApi;
    }

    public static String getServer() {
        return System.getProperty("zdyp.server", DEFAULT_SERVER);
    }

    private Retrofit retrofit(String baseUrl) {
        if (client == null) {
            genericClientForLog(false);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Adds the headers of RunTimeData.getHttpHead; null values are skipped.
     */
    private static class HeadInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            HashMap<String, String> head = RunTimeData.getInstance().getHttpHead();
            if (head != null) {
                for (Map.Entry<String, String> entry : head.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }
            return chain.proceed(builder.build());
        }
    }

    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
            return response;
        }
    }
}
