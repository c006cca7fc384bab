/*
 * Empty marker interface for views; it declares no methods.
 */
package com.calretix.library.base;

public interface BaseView {

}
