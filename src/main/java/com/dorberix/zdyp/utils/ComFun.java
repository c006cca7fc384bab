/*
 * Adds two helpers to BaseComFunc: JSON output through Gson, and filling in parent data and
 * attr_key on goods attribute values.
 */
package com.dorberix.zdyp.utils;

import android.text.TextUtils;

import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemAttrs;
import com.google.gson.Gson;
import com.calretix.library.utils.BaseComFunc;

public class ComFun extends BaseComFunc {


    /**
     * Builds a fresh default Gson on each call, so null fields are left out of the output.
     */
    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    // 为服务器返回的属性值补全父属性信息和 attr_key（";属性id:值id;"）
    public static void addDataFullForServerData(MGoodsItem data) {
        for (MGoodsItemAttrs attrs : data.getAttrs()) {
            for (MGoodsItemAttrs.ValuesEntity entity : attrs.getValues()) {
                if (entity != null) {
                    // Values that already have a key are left untouched, so a second run changes
                    // nothing. For example, attr id 3 with value id 12 gives ";3:12;".
                    if (TextUtils.isEmpty(entity.getAttr_key())) {
                        entity.setParent_name(attrs.getName());
                        entity.setParent_id(attrs.getId());
                        entity.setAttr_key(";" + attrs.getId() + ":" + entity.getId() + ";");
                    }
                }
            }
        }

    }


}
