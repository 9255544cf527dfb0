package com.bratetra.chzx.bean;

/**
 * Response body whose data is a single amount; null when the response carries none.
 */
public class DoubleResultEntity extends BaseResultEntity {

    private Double data;

    public Double getData() {
        return data;
    }
}
