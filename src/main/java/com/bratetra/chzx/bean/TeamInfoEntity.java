package com.bratetra.chzx.bean;

/**
 * Response body for the user's team summary. data is null when the response carries none.
 */
public class TeamInfoEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * directCommunityNum counts the friends the user invited (level 1), friendCommunityV1Num the
     * friends they invited (level 2), communityCommission the commission both levels brought.
     * Boxed, so each stays null when missing.
     */
    public static class DataBean {
        private Double communityCommission;
        private Integer directCommunityNum;
        private Integer friendCommunityV1Num;

        public Double getCommunityCommission() {
            return communityCommission;
        }

        public Integer getDirectCommunityNum() {
            return directCommunityNum;
        }

        public Integer getFriendCommunityV1Num() {
            return friendCommunityV1Num;
        }
    }
}
