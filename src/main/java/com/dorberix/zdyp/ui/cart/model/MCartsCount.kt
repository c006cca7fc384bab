/*
 * Holds a mutable cart count that starts at zero.
 */
package com.dorberix.zdyp.ui.cart.model

class MCartsCount {
    var counts = 0
}
