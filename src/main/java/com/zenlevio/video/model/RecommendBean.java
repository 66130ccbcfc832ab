/*
 * Parsed home page data in three levels. The reply holds a list of sections, each section holds a
 * list of items, and each item may hold its own list of id and name pairs. Nothing here sorts or
 * filters, so the order is the order the response sent.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getHomePage.do 的返回：首页推荐的各栏
 */
public class RecommendBean {
    private int code;
    /**
     * Only filled when the response carries an errorMessage key; otherwise null.
     */
    private String errorMessage;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String id;
        /**
         * Integer marker kept per section; its values are not interpreted in this class.
         */
        private int flag;
        private String titleName;
        private String titleDetail;
        /**
         * Items of this section; null if the key is missing, so check before iterating.
         */
        private List<ListBeanX> list;

        public String getId() {
            return id;
        }

        public int getFlag() {
            return flag;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getTitleDetail() {
            return titleDetail;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * One item in a section, with text, image, counters and integer flags plus optional price
         * strings.
         */
        public static class ListBeanX {
            private String id;
            private String columnId;
            private String name;
            private String detail;
            private String imgUrl;
            private String time;
            private String miaoZhao;
            private int num;
            private int isRecommed;
            private int isVideo;
            /**
             * These is-prefixed fields arrive as integers and the class does not map them to
             * booleans, so each caller decides which value means yes.
             */
            private int isMoney;
            /**
             * Prices stay strings as received, so any arithmetic needs an explicit parse that can
             * fail on empty or malformed text.
             */
            private String money;
            private int isMinMoney;
            private String minMoney;
            /**
             * Nested third level of id and name pairs for this item; may be null like the outer
             * lists.
             */
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public String getColumnId() {
                return columnId;
            }

            public String getName() {
                return name;
            }

            public String getDetail() {
                return detail;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTime() {
                return time;
            }

            public String getMiaoZhao() {
                return miaoZhao;
            }

            public int getNum() {
                return num;
            }

            public int getIsRecommed() {
                return isRecommed;
            }

            public int getIsVideo() {
                return isVideo;
            }

            public int getIsMoney() {
                return isMoney;
            }

            public String getMoney() {
                return money;
            }

            public int getIsMinMoney() {
                return isMinMoney;
            }

            public String getMinMoney() {
                return minMoney;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
