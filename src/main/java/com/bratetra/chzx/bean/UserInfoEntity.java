/*
 * Holds one user's profile and balances as parsed response data: the inherited result fields plus
 * a single data block with names, avatar link, invite details, level and several commission
 * amounts. Nothing here computes the amounts or checks them against each other, so each is stored
 * exactly as received. Every field is boxed or a reference, so missing values stay null.
 */
package com.bratetra.chzx.bean;

public class UserInfoEntity extends BaseResultEntity {

    /**
     * Null when the response carried no profile, so read it through a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The four Double amounts are kept separately, and none is derived from another here. They
         * are boxed, so each may be null and must be checked before unboxing.
         */
        private Double commission;
        private String headimgurl;
        private Double integral;
        /**
         * Stored as given, with no format or length enforced.
         */
        private String inviteCode;
        private String inviterNickName;
        private String mobile;
        private String nickName;
        private Double reflectCommission;
        private Double totalCommission;
        /**
         * An Integer, so a missing level stays null rather than defaulting to 0.
         */
        private Integer userLevelId;
        private Double weiTotalCommission;

        public Double getCommission() {
            return commission;
        }

        public void setCommission(Double commission) {
            this.commission = commission;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public Double getIntegral() {
            return integral;
        }

        public void setIntegral(Double integral) {
            this.integral = integral;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getInviterNickName() {
            return inviterNickName;
        }

        public void setInviterNickName(String inviterNickName) {
            this.inviterNickName = inviterNickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Double getReflectCommission() {
            return reflectCommission;
        }

        public void setReflectCommission(Double reflectCommission) {
            this.reflectCommission = reflectCommission;
        }

        public Double getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(Double totalCommission) {
            this.totalCommission = totalCommission;
        }

        public Integer getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(Integer userLevelId) {
            this.userLevelId = userLevelId;
        }

        public Double getWeiTotalCommission() {
            return weiTotalCommission;
        }

        public void setWeiTotalCommission(Double weiTotalCommission) {
            this.weiTotalCommission = weiTotalCommission;
        }
    }
}
