package com.bratetra.chzx.bean;

/**
 * Response body for one goods. data is null when the response carries none.
 */
public class GoodsDetailsEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * albumPics holds comma-separated picture URLs; description is an HTML fragment.
     */
    public static class DataBean {
        private String albumPics;
        private String description;
        private String name;

        public String getAlbumPics() {
            return albumPics;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }
    }
}
