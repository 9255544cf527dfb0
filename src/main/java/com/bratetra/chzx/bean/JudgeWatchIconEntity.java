package com.bratetra.chzx.bean;

/**
 * Response body for whether the reward button is shown.
 */
public class JudgeWatchIconEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * watchIconStatus 1 shows the button; boxed, so a missing status stays null.
     */
    public static class DataBean {
        private Integer watchIconStatus;

        public Integer getWatchIconStatus() {
            return watchIconStatus;
        }
    }
}
