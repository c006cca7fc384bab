/*
 * Models a three-level region tree: each province holds a list of cities, and each city holds a
 * list of counties. Every level has a string id and name. The lists are stored and returned as
 * given, with no copying or checks.
 */
package com.dorberix.zdyp.ui.address.model;

import java.util.List;

/**
 * Response of api/address/region: provinces, their cities and their counties.
 */
public class MRegionListData {
    /**
     * Has no default, so it stays null until set, unlike the address list.
     */
    private List<RegionsBean> regions;

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionsBean> regions) {
        this.regions = regions;
    }

    /**
     * Province; child is null when it has no cities.
     */
    public static class RegionsBean {
        private String id;
        private String name;
        /**
         * The province's cities.
         */
        private List<ChildBeanX> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public void setChild(List<ChildBeanX> child) {
            this.child = child;
        }

        /**
         * City; child is null when it has no counties.
         */
        public static class ChildBeanX {
            private String id;
            private String name;
            /**
             * The city's counties.
             */
            private List<ChildBean> child;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * County.
             */
            public static class ChildBean {
                /**
                 * The leaf level, with no child list.
                 */
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
