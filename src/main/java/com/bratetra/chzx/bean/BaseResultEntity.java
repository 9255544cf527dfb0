package com.bratetra.chzx.bean;

/**
 * Common part of every response body: success is 1 when the request worked; otherwise error says
 * why (code "10003" means the login has expired).
 */
public class BaseResultEntity {

    private int success;
    private ErrorBean error;

    public int getSuccess() {
        return success;
    }

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
