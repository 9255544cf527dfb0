package com.bratetra.chzx.bean;

/**
 * Response body for the ad config of one adverType. data is null when no config exists.
 */
public class AdIdEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * adverId is the ad unit id, advertisementKey the key reported back with each show, and
     * loginStatus 1 when the request's token belongs to a user.
     */
    public static class DataBean {
        private int adverId;
        private int advertisementKey;
        private int loginStatus;

        public int getAdverId() {
            return adverId;
        }

        public int getAdvertisementKey() {
            return advertisementKey;
        }

        public int getLoginStatus() {
            return loginStatus;
        }
    }
}
