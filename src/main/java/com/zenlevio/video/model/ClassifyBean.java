/*
 * Holds a status code, an error message and one ResponseBean that groups two lists. The office
 * list has entries with id and name, and the topic list has entries with id, name and detail.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getOffice.do 的返回：科室和专题
 */
public class ClassifyBean {
    private int code;
    private String errorMessage;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * The two lists are independent: either may be null if it was never assigned, and both
         * getters return the stored list rather than a copy.
         */
        private List<OfficeBean> office;
        private List<TopicBean> topic;

        public List<OfficeBean> getOffice() {
            return office;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public static class OfficeBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * TopicBean differs from OfficeBean only by its extra detail field.
         */
        public static class TopicBean {
            private String id;
            private String name;
            private String detail;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
