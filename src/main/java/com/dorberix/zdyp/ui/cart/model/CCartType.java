/*
 * Wraps one row of the shopping cart list. A row is either a goods line (cartType equal to
 * R.layout.item_goods_cart, data in carts) or a group head (R.layout.item_goods_cart_head, data in
 * cartsXian), and cartType decides which of the two beans the checks read. getSelectImg,
 * isCanSelect and getStockStr work out the row's checkbox image, whether it can be selected and
 * its stock message. They use the bean's sale, stock and quantity values plus the county_id
 * marker, so county_id and the matching bean must be set before they are called.
 */
package com.dorberix.zdyp.ui.cart.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorberix.zdyp.R;

public class CCartType {
    /**
     * Holds a layout resource id. Any value other than the two cart layouts makes the derived
     * getters fall through to their defaults: a null image, selectable, and an empty message.
     */
    private int cartType;
    private MCarts.CartsBeanX cartsXian;
    private MCarts.CartsBeanX.CartsBean carts;
    private Boolean isSelect = false;
    private int position;
    /**
     * A value of "-1" marks a goods row as invalid: it gets img_cart_shixiao and cannot be
     * selected. Goods rows with carts set call equals on it, so it must be non-null for them.
     */
    private String county_id;

    public Boolean getHeadCanSelect() {
        return isHeadCanSelect;
    }

    public void setHeadCanSelect(Boolean headCanSelect) {
        isHeadCanSelect = headCanSelect;
    }

    /**
     * Only read for head rows. While true the head shows the select or unselect image; once false
     * it shows img_cart_enable whatever isSelect holds.
     */
    private Boolean isHeadCanSelect = true;

    /**
     * Checks run in order: county "-1", then quantity over stock, then selection. For example,
     * sku_number 3 with sku_stock 2 gives img_cart_enable even when isSelect is true. The result
     * is null when the needed bean is missing or the type is unknown.
     */
    public Drawable getSelectImg(Context context) {
        if (cartType == R.layout.item_goods_cart) {
            if (carts != null) {
                if (getCounty_id().equals("-1")) {
                    return context.getResources().getDrawable(R.mipmap.img_cart_shixiao);
                }
                if (carts.getSku_number() > carts.getSku_stock()) {
                    return context.getResources().getDrawable(R.mipmap.img_cart_enable);
                }

                if (getSelect()) {
                    return context.getResources().getDrawable(R.mipmap.img_cart_select);
                } else {
                    setSelect(false);
                    return context.getResources().getDrawable(R.mipmap.img_cart_unselect);
                }
            }
            return null;
        } else if (cartType == R.layout.item_goods_cart_head) {
            if (cartsXian != null) {
                if (isHeadCanSelect) {
                    if (getSelect()) {
                        return context.getResources().getDrawable(R.mipmap.img_cart_select);
                    } else {
                        setSelect(false);
                        return context.getResources().getDrawable(R.mipmap.img_cart_unselect);
                    }
                }
                return context.getResources().getDrawable(R.mipmap.img_cart_enable);
            }
            return null;
        }
        return null;
    }

    /**
     * Head rows, rows without carts and unknown types return true, so a head's own selectability
     * comes from isHeadCanSelect instead.
     */
    public Boolean isCanSelect() {
        if (cartType == R.layout.item_goods_cart) {
            if (carts != null) {
                if (getCounty_id().equals("-1")) {
                    return false;
                }
                if (!carts.isIs_on_sale() || carts.getHas_stock() == 0) {
                    return false;
                }
                if (carts.getSku_number() > carts.getSku_stock()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Order decides which message wins: off-sale beats any stock message, and stock at or below
     * zero beats a shortfall. For example, on sale with stock 0 and quantity 1 gives 暂无库存 rather
     * than 库存不足. The empty string means there is nothing to show.
     */
    public String getStockStr() {
        String str = "";
        if (cartType == R.layout.item_goods_cart) {
            if (carts != null) {
                if (!carts.isIs_on_sale()) {
                    return "已下架";
                }
                if (carts.getSku_stock() <= 0) {
                    return "暂无库存";
                }

                if (carts.getSku_stock() < carts.getSku_number()) {
                    return "库存不足";
                }
            }
        }
        return str;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public int getPostion() {
        return position;
    }

    public void setPostion(int postion) {
        this.position = postion;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public MCarts.CartsBeanX getCartsXian() {
        return cartsXian;
    }

    public void setCartsXian(MCarts.CartsBeanX cartsXian) {
        this.cartsXian = cartsXian;
    }

    public MCarts.CartsBeanX.CartsBean getCarts() {
        return carts;
    }

    public void setCarts(MCarts.CartsBeanX.CartsBean carts) {
        this.carts = carts;
    }
}
