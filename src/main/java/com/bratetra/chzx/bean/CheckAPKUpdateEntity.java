package com.bratetra.chzx.bean;

/**
 * Response body for the newest app version. data is null when the response carries none.
 */
public class CheckAPKUpdateEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The offered version: versionCode compares with the installed one, message is shown in the
     * update prompt, downloadUrl is opened to update, and forceUpdate leaves no way to skip it.
     */
    public static class DataBean {
        private String versionName;
        private int versionCode;
        private String message;
        private String downloadUrl;
        private boolean forceUpdate;

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getMessage() {
            return message;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
