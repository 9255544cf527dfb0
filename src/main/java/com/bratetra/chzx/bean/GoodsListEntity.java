package com.bratetra.chzx.bean;

import java.util.List;

/**
 * Response body for one page of the goods of a category. data is null when the response carries
 * none.
 */
public class GoodsListEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of goods plus the paging info. Either field can be null.
     */
    public static class DataBean {
        private List<ItemsBean> items;
        private PageBean page;

        public List<ItemsBean> getItems() {
            return items;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One goods: albumPics holds comma-separated picture URLs; id opens its details.
         */
        public static class ItemsBean {
            private int id;
            private String albumPics;
            private String name;

            public int getId() {
                return id;
            }

            public String getAlbumPics() {
                return albumPics;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * pageIndex counts from 1 and is unboxed by the list screen, so it must be set whenever
         * page is present.
         */
        public static class PageBean {
            private Integer pageIndex;

            public Integer getPageIndex() {
                return pageIndex;
            }
        }
    }
}
