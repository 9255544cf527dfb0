package com.bratetra.chzx.bean;

/**
 * Response body for the reward granted for one rewarded video.
 */
public class AdRewardEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * rewardAmount is boxed, so a missing amount stays null.
     */
    public static class DataBean {
        private Integer rewardAmount;
        private String rewardName;

        public Integer getRewardAmount() {
            return rewardAmount;
        }

        public String getRewardName() {
            return rewardName;
        }
    }
}
