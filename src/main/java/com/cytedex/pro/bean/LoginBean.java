/*
 * Holds the parsed login reply, with the user nested two levels down under data. The fields have
 * no setters here and are only read through the getters.
 */
package com.cytedex.pro.bean;

/**
 * Login reply: code, message, and the token with the logged-in user.
 */
public class LoginBean {
    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The token and the user arrive together in the same data object.
         */
        private String token;
        private UserDTO user;

        public String getToken() {
            return token;
        }

        public UserDTO getUser() {
            return user;
        }

        public static class UserDTO {
            private int id;
            private String account;
            private String phone;
            /**
             * An int flag rather than a boolean, so callers compare it with numbers.
             */
            private int isVip;

            public int getId() {
                return id;
            }

            public String getAccount() {
                return account;
            }

            public String getPhone() {
                return phone;
            }

            public int getIsVip() {
                return isVip;
            }
        }
    }
}
