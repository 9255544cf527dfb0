package com.bratetra.chzx.bean;

/**
 * Response body for the blocked-app list.
 */
public class BlackAppEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * blackAppList holds package names separated by commas.
     */
    public static class DataBean {
        private String blackAppList;

        public String getBlackAppList() {
            return blackAppList;
        }
    }
}
