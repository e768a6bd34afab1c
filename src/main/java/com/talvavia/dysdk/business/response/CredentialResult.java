/*
 * Carries an account's id, username and password, which BaseResult.parseData fills from the data
 * object's id, username and pwd keys after a successful parseResponse. The setters chain and
 * return this.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public class CredentialResult extends BaseResult {
    @Name(name = "id")
    private String userId;
    @Name(name = "username")
    private String username;
    @Name(name = "pwd")
    private String password;

    public CredentialResult() {
    }

    @Override
    protected BaseResult self() {
        return asCredentialResult();
    }

    public CredentialResult setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CredentialResult setUsername(String username) {
        this.username = username;
        return this;
    }

    public CredentialResult setPassword(String password) {
        this.password = password;
        return this;
    }

    protected CredentialResult asCredentialResult() {
        return this;
    }


    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        // Prints only the three account values, not the success flag or the code.
        return "{" +
                "uid='" + userId + '\'' +
                ", userName='" + username + '\'' +
                ", passWord='" + password + '\'' +
                '}';
    }
}
