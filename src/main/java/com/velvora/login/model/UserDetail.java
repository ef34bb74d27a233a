/*
 * Serializable holder for one user, matching a user_info row as read and written by UserDao.
 */
package com.velvora.login.model;

import java.io.Serializable;

public class UserDetail implements Serializable
{
    /**
     * A fixed id keeps previously serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7242369711332715678L;
    public String uid;
    public String nick_name;
    public String mobile;
    public String email;
    public String head_url;
    public String sex;
    public String login_key;
    /**
     * 0 means logged out; UserDao treats a row with 1 as the current user.
     */
    public int islogin = 0;
    /**
     * Stored in the temp1 column by UserDao's SQL.
     */
    public String is_certified;//temp1

    @Override
    public String toString()
    {
        return "UserDetail [uid=" + uid + ", nick_name=" + nick_name
                + ", mobile=" + mobile + ", email=" + email + ", head_url="
                + head_url + ", sex=" + sex + ", login_key=" + login_key
                + ", islogin=" + islogin +", is_certified="
                + is_certified +"]";
    }
}
