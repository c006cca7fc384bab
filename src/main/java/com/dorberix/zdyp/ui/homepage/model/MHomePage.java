/*
 * Holds the home page layout as a title plus a list of configured sections, each carrying the
 * items it shows. BindingAdapter uses each PageConfigsBean's int_type as the RecyclerView view
 * type and hands the whole bean to a holder, which reads page_config_items. Holder8ViewFolwInfo,
 * for example, lays those items out as pages of 8 using img_url, name and county_id. The classes
 * only hold values through getters and setters and do no checks, so unset lists and strings stay
 * null and ints stay 0.
 */
package com.dorberix.zdyp.ui.homepage.model;

import java.util.List;

public class MHomePage {

    private String title;
    /**
     * A list of this type is what BindingAdapter displays, one list row per entry.
     */
    private List<PageConfigsBean> page_configs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PageConfigsBean> getPage_configs() {
        return page_configs;
    }

    public void setPage_configs(List<PageConfigsBean> page_configs) {
        this.page_configs = page_configs;
    }

    /**
     * One home page section: its view type, its name and the items it displays.
     */
    public static class PageConfigsBean {

        /**
         * BindingAdapter compares this against layout resource ids such as
         * R.layout.view_holder_venue, so it must hold one of those ids for a holder to be created.
         * Any other value gets no holder from that adapter.
         */
        private int int_type;
        private String name;
        private String config_type;
        /**
         * Holder8ViewFolwInfo calls size() on this list and returns early when it is empty, so the
         * list must be non-null for that holder.
         */
        private List<PageConfigItemsBean> page_config_items;
        /**
         * Public as well as reachable through its accessors, so callers may read or write it
         * either way.
         */
        public String cus_country_id;

        public String getCus_country_id() {
            return cus_country_id;
        }

        public void setCus_country_id(String cus_country_id) {
            this.cus_country_id = cus_country_id;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getConfig_type() {
            return config_type;
        }

        public void setConfig_type(String config_type) {
            this.config_type = config_type;
        }

        public List<PageConfigItemsBean> getPage_config_items() {
            return page_config_items;
        }

        public void setPage_config_items(List<PageConfigItemsBean> page_config_items) {
            this.page_config_items = page_config_items;
        }

        /**
         * One entry within a section. The venue grid in Holder8ViewFolwInfo reads only img_url,
         * name and county_id; other section types read other fields.
         */
        public static class PageConfigItemsBean {

            /**
             * Loaded into the cell's KLMCircleImageView through setImageUrl in the venue grid.
             */
            private String img_url;
            /**
             * Shown as the cell caption under the image in the venue grid.
             */
            private String name;
            private String link_url;
            /**
             * Passed to onXianClickListener.onReflues when the matching venue grid cell is tapped.
             */
            private String county_id;
            private String customType;
            private String  head_img;
            private String  content;
            /**
             * Price and the string fields after it are kept as text, so any arithmetic on them
             * needs parsing by the caller first.
             */
            private String  price;
            private String  sale_number;
            private String  spu_id;
            private String  county;
            private String  user;
            private String  like;
            private String  video_id;
            private String  avatar;
            private String  county_name;
            private String  detailed_position;
            /**
             * Counts kept as ints, reading 0 when never set.
             */
            private int nengren_count;
            private int fans_count;
            /**
             * Explicitly set to 0, which matches the int default, so an unset stock total reads as
             * zero rather than missing.
             */
            private int stock_total = 0;

            public int getStock_total() {
                return stock_total;
            }

            public void setStock_total(int stock_total) {
                this.stock_total = stock_total;
            }

            /**
             * Plain string like spu_id, with no link between the two enforced here.
             */
            private String spu_sn;



            public String getSpu_sn() {
                return spu_sn;
            }

            public void setSpu_sn(String spu_sn) {
                this.spu_sn = spu_sn;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCustomType() {
                return customType;
            }

            public void setCustomType(String customType) {
                this.customType = customType;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCounty_id() {
                return county_id;
            }

            public void setCounty_id(String county_id) {
                this.county_id = county_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSale_number() {
                return sale_number;
            }

            public void setSale_number(String sale_number) {
                this.sale_number = sale_number;
            }

            public String getSpu_id() {
                return spu_id;
            }

            public void setSpu_id(String spu_id) {
                this.spu_id = spu_id;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public String getCounty_name() {
                return county_name;
            }

            public void setCounty_name(String county_name) {
                this.county_name = county_name;
            }

            public String getDetailed_position() {
                return detailed_position;
            }

            public void setDetailed_position(String detailed_position) {
                this.detailed_position = detailed_position;
            }

            public int getNengren_count() {
                return nengren_count;
            }

            public void setNengren_count(int nengren_count) {
                this.nengren_count = nengren_count;
            }

            public int getFans_count() {
                return fans_count;
            }

            public void setFans_count(int fans_count) {
                this.fans_count = fans_count;
            }



        }
    }
}
