/*
 * Parsed profile reply: a status code and a flat response object of personal details, mostly
 * strings plus integer age and sex. The class only exposes getters, so profile changes cannot be
 * written back through it.
 */
package com.zenlevio.video.model;

/**
 * user/getMine.do 的返回：个人资料
 */
public class PersonMsgBean {
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Every string field is null when its key is missing, while age and sex fall back to 0, so a 0
     * cannot tell an absent value from a real one.
     */
    public static class ResponseBean {
        private String nickName;
        private String trueName;
        /**
         * Holds an image address as text; nothing here checks that it is a valid URL.
         */
        private String headImgUrl;
        private String phone;
        private int age;
        private int sex;
        private String hospital;
        /**
         * Field and getter share this exact spelling, which also has to match the response key for
         * the value to be filled.
         */
        private String hosptialRoom;
        private String position;
        private String mail;
        private String province;
        private String address;
        private String school;
        private String postcode;

        public String getNickName() {
            return nickName;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPhone() {
            return phone;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public String getHospital() {
            return hospital;
        }

        public String getHosptialRoom() {
            return hosptialRoom;
        }

        public String getPosition() {
            return position;
        }

        public String getMail() {
            return mail;
        }

        public String getProvince() {
            return province;
        }

        public String getAddress() {
            return address;
        }

        public String getSchool() {
            return school;
        }

        public String getPostcode() {
            return postcode;
        }
    }
}
