/*
 * Holds a status code and a list of subscriptions. Each entry has a columnId and a nested
 * ColumnBean with name, detail, image and an int count.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * user/mySomething.do 的返回（我的订阅）
 */
public class MineSubscribeBean {
    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String columnId;
        /**
         * ColumnBean carries no id, so the column is identified by getColumnId() on the entry;
         * column is null if it was never assigned.
         */
        private ColumnBean column;

        public String getColumnId() {
            return columnId;
        }

        public ColumnBean getColumn() {
            return column;
        }

        public static class ColumnBean {
            private String name;
            private String detail;
            private String imgUrl;
            private int num;

            public String getName() {
                return name;
            }

            public String getDetail() {
                return detail;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
