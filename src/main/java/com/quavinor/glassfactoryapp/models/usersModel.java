package com.quavinor.glassfactoryapp.models;

/**
 * One customer as the login and password screens read it from the server.
 */
public class usersModel {

    /**
     * Only setters are given; readers take the public fields directly. Values are kept as passed,
     * null included.
     */
    public String userid;
    public String username;
    public String userpassword;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }
}
