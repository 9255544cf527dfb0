package com.bratetra.chzx.bean;

import java.util.List;

/**
 * Response body for one page of the user's friends of one level. data is null when the response
 * carries none.
 */
public class FriendListEntity extends BaseResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of friends plus the paging info. Either field can be null.
     */
    public static class DataBean {
        private List<ItemsBean> items;
        private PageBean page;

        public List<ItemsBean> getItems() {
            return items;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One friend: upInvitationNum is how many users the friend invited, rewardAmount the
         * gold the friend brought the user, inviteOfficerNickName the nickname of the friend's
         * inviter. The counts are boxed and stay null when missing.
         */
        public static class ItemsBean {
            private String headimgurl;
            private String inviteOfficerNickName;
            private String nickName;
            private Integer rewardAmount;
            private Integer upInvitationNum;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getInviteOfficerNickName() {
                return inviteOfficerNickName;
            }

            public String getNickName() {
                return nickName;
            }

            public Integer getRewardAmount() {
                return rewardAmount;
            }

            public Integer getUpInvitationNum() {
                return upInvitationNum;
            }
        }

        /**
         * pageIndex counts from 1 and is unboxed by the list screen, so it must be set whenever
         * page is present.
         */
        public static class PageBean {
            private Integer pageIndex;

            public Integer getPageIndex() {
                return pageIndex;
            }
        }
    }
}
