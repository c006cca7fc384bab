/*
 * Order-list callbacks; each of the three receives the order's orderSn string.
 */
package com.dorberix.zdyp.ui.order;

public interface iOrderListClick {
    void ToShouHuo(String orderSn);
    void GoToOrderDetailClick(String orderSn);
    void GoToWuLiuClick(String orderSn);
}
