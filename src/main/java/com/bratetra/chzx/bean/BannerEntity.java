package com.bratetra.chzx.bean;

import java.util.List;

/**
 * Response body for the home banners.
 */
public class BannerEntity extends BaseResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner: path is the image URL; type 1 links to the goods goodsId.
     */
    public static class DataBean {
        private int goodsId;
        private String path;
        private Integer type;

        public int getGoodsId() {
            return goodsId;
        }

        public String getPath() {
            return path;
        }

        public Integer getType() {
            return type;
        }
    }
}
