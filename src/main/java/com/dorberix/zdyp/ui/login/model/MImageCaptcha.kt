/*
 * Holds an image captcha's key together with its image as a base64 string.
 */
package com.dorberix.zdyp.ui.login.model

class MImageCaptcha {
    var key: String ? = null
    var base64_img: String? = null
}
