/*
 * Declares one permission-name string constant as Manifest.permission.RECEIVE_MSG.
 */
package com.dorberix.zdyp;

public final class Manifest {

    public static final class permission {
        public static final String RECEIVE_MSG = "com.dorberix.zdyp.permission.RECEIVE_MSG";
    }
}
