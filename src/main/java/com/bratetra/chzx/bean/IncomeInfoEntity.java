package com.bratetra.chzx.bean;

/**
 * Response body for the user's income summary. data is null when the response carries none.
 */
public class IncomeInfoEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Commission of today, this month, last month and all time. Boxed, so each stays null when
     * missing.
     */
    public static class DataBean {
        private Double estimatedAllCommission;
        private Double estimatedTheMonthCommission;
        private Double estimatedTodayCommission;
        private Double estimatedUpMonthCommission;

        public Double getEstimatedAllCommission() {
            return estimatedAllCommission;
        }

        public Double getEstimatedTheMonthCommission() {
            return estimatedTheMonthCommission;
        }

        public Double getEstimatedTodayCommission() {
            return estimatedTodayCommission;
        }

        public Double getEstimatedUpMonthCommission() {
            return estimatedUpMonthCommission;
        }
    }
}
