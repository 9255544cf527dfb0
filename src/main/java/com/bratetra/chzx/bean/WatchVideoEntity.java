package com.bratetra.chzx.bean;

/**
 * Response body for whether the user may watch another rewarded video today; data is null when
 * the response carries none.
 */
public class WatchVideoEntity extends BaseResultEntity {

    private Boolean data;

    public Boolean getData() {
        return data;
    }
}
