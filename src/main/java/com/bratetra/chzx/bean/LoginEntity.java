package com.bratetra.chzx.bean;

/**
 * Response body for the WeChat login. data is null when the response carries none.
 */
public class LoginEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserLoginInfoBean userLoginInfo;

        public UserLoginInfoBean getUserLoginInfo() {
            return userLoginInfo;
        }

        /**
         * The session token and the user's own invite code.
         */
        public static class UserLoginInfoBean {
            private String inviteCode;
            private String token;

            public String getInviteCode() {
                return inviteCode;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
