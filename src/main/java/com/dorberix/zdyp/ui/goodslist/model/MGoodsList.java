/*
 * Plain data holder for one page of search results: list wraps the page's goods, as MGoodsItem
 * entries, together with the link to the next page.
 */
package com.dorberix.zdyp.ui.goodslist.model;

import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem;
import java.util.List;

/**
 * Response of api/goods/search.
 */
public class MGoodsList {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * next_page_url is null on the last page.
     */
    public static class ListBean {
        private String next_page_url;
        /**
         * Null until set, so check it before iterating or appending to a list.
         */
        private List<MGoodsItem> data;

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public List<MGoodsItem> getData() {
            return data;
        }

        public void setData(List<MGoodsItem> data) {
            this.data = data;
        }
    }
}
