package com.dorberix.zdyp.ui.cart.model;

/**
 * Response of api/orders/new: the key of the order to confirm.
 */
public class MOrderNew {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
