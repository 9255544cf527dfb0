package com.bratetra.chzx.bean;

/**
 * Response body whose data is a single string.
 */
public class StringResultEntity extends BaseResultEntity {

    private String data;

    public String getData() {
        return data;
    }
}
