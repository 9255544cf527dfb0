package com.bratetra.chzx.bean;

/**
 * Response body whose data is a single boolean.
 */
public class BooleanResultEntity extends BaseResultEntity {

    private boolean data;

    public boolean getData() {
        return data;
    }
}
