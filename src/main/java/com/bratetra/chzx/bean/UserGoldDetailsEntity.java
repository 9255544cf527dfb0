/*
 * Describes one page of a user's commission records as parsed response data. The inherited result
 * fields sit beside a data block that holds the record list and a page block with the paging
 * counters. Every value is a boxed type or a reference, so anything absent from the response stays
 * null, and callers must check data, items and page before using them. Each record carries
 * ready-to-show strings for type, creation time and settlement status next to the numeric
 * commission.
 */
package com.bratetra.chzx.bean;

import java.util.List;

public class UserGoldDetailsEntity extends BaseResultEntity {

    /**
     * Null until set. Holds both the record list and the paging counters for one request.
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
         * May be null or empty when a page has no records, and readers should handle both cases
         * the same way.
         */
        private List<ItemsBean> items;
        private PageBean page;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class ItemsBean {
            /**
             * Boxed, so an absent amount stays null, and unboxing it to a double would throw.
             */
            private Double commission;
            private String commissionTypeStr;
            /**
             * Kept as a formatted string, so no date parsing happens on this side.
             */
            private String createTimeStr;
            private String headimgurl;
            private String nickName;
            private String settlementStatusStr;

            public Double getCommission() {
                return commission;
            }

            public void setCommission(Double commission) {
                this.commission = commission;
            }

            public String getCommissionTypeStr() {
                return commissionTypeStr;
            }

            public void setCommissionTypeStr(String commissionTypeStr) {
                this.commissionTypeStr = commissionTypeStr;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getSettlementStatusStr() {
                return settlementStatusStr;
            }

            public void setSettlementStatusStr(String settlementStatusStr) {
                this.settlementStatusStr = settlementStatusStr;
            }
        }

        public static class PageBean {
            /**
             * All four counters are Integer, so comparing one with an int literal unboxes it and
             * the field must be present. If pages are numbered from 1, pageIndex 2 with pageSize
             * 20 covers records 21 to 40.
             */
            private Integer itemCount;
            private Integer pageCount;
            private Integer pageIndex;
            private Integer pageSize;

            public Integer getItemCount() {
                return itemCount;
            }

            public void setItemCount(Integer itemCount) {
                this.itemCount = itemCount;
            }

            public Integer getPageCount() {
                return pageCount;
            }

            public void setPageCount(Integer pageCount) {
                this.pageCount = pageCount;
            }

            public Integer getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(Integer pageIndex) {
                this.pageIndex = pageIndex;
            }

            public Integer getPageSize() {
                return pageSize;
            }

            public void setPageSize(Integer pageSize) {
                this.pageSize = pageSize;
            }
        }
    }
}
