/*
 * Carries one page of withdrawal records as parsed response data, shaped like the other paged
 * entities: a data block with an item list and a page block of counters. Each record stores the
 * amount, a numeric status, a reference string and a time value exactly as received, with no
 * conversion or formatting here. All fields are boxed, so absent values stay null.
 */
package com.bratetra.chzx.bean;

import java.util.List;

public class WithdrawHistoryEntity extends BaseResultEntity {

    /**
     * Null when the response had no data block.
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
         * May be null or empty for a page with no withdrawals.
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
            private Double money;
            /**
             * A raw Integer code. Turning it into text is left to whoever reads this object.
             */
            private Integer status;
            private String withdrawNo;
            /**
             * A Long rather than a formatted string, so it must be converted before display,
             * unlike the time field in the commission records.
             */
            private Long withdrawTime;

            public Double getMoney() {
                return money;
            }

            public void setMoney(Double money) {
                this.money = money;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getWithdrawNo() {
                return withdrawNo;
            }

            public void setWithdrawNo(String withdrawNo) {
                this.withdrawNo = withdrawNo;
            }

            public Long getWithdrawTime() {
                return withdrawTime;
            }

            public void setWithdrawTime(Long withdrawTime) {
                this.withdrawTime = withdrawTime;
            }
        }

        public static class PageBean {
            /**
             * The same four boxed counters as the other paged entities, and each may be null.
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
