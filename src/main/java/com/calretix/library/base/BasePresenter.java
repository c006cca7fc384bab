/*
 * Presenter contract made of a subscribe method and a matching unSubscribe method.
 */
package com.calretix.library.base;

public interface BasePresenter {

    /**
     * 订阅
     */
    void subscribe();

    /**
     * 取消订阅
     */
    void unSubscribe();

}
