package com.bratetra.chzx.bean;

import java.util.List;

/**
 * Response body for the goods categories, each with its child categories.
 */
public class GoodsCategoryEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * A top-level category and its children.
         */
        public static class ItemsBean {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * A child category; its id selects the goods list.
             */
            public static class ChildrenBean {
                private int id;
                private String name;
                private String iconUrl;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIconUrl() {
                    return iconUrl;
                }
            }
        }
    }
}
