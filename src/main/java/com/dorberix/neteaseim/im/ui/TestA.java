/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorberix.neteaseim.im.ui;

public class TestA {
}
