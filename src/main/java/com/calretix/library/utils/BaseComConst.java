/*
 * Declares no members; the public no-argument constructor lets subclasses and callers instantiate
 * it.
 */
package com.calretix.library.utils;

/**
 * 公共常量（App的Constant继承它）
 */
public class BaseComConst {

    public BaseComConst() {
    }
}
