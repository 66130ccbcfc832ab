/*
 * Serves two roles. As a parsed response it carries code and response with the list of items. As
 * an event it is built with the two-argument constructor, which sets only size and id. In each
 * role the other fields keep their defaults of 0 or null.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getVoice.do 的返回：专栏的音频列表。
 * 也作 EventBus 事件：列表条数和专栏 id（AudioListFragment 发给 AudioColumnActivity）。
 */
public class AudioBean {
    private int code;
    private ResponseBean response;
    private int size;
    private String id;

    public AudioBean() {
    }

    public AudioBean(int size, String id) {
        this.size = size;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public int getSize() {
        return size;
    }

    public String getId() {
        return id;
    }

    public static class ResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String time;
            /**
             * createTime is held as a long number, while time is a String.
             */
            private long createTime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
