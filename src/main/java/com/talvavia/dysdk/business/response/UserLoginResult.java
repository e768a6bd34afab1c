/*
 * Carries the signed-in account's id, username, nickname, avatar, token and new-user flag. The
 * inherited reflective parseData copies them from the data object after a successful
 * parseResponse.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public class UserLoginResult extends BaseResult {
    @Name(name = "username")
    private String username;
    @Name(name = "id")
    private String userId;
    @Name(name = "nickname")
    private String nickname;
    @Name(name = "avatar")
    private String avatar;
    @Name(name = "token_string")
    private String token;
    /**
     * Kept as the raw integer. It has no setter, so only a parsed reply sets it.
     */
    @Name(name = "is_new_user")
    private int isNewUser;

    public UserLoginResult() {
    }

    @Override
    protected BaseResult self() {
        return asLoginResult();
    }

    /**
     * The setters chain and return this, so an account can be built without a reply.
     */
    public UserLoginResult setUsername(String userName) {
        this.username = userName;
        return this;
    }

    public UserLoginResult setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserLoginResult setNickname(String nickName) {
        this.nickname = nickName;
        return this;
    }

    public UserLoginResult setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserLoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    protected UserLoginResult asLoginResult() {
        return this;
    }

    public String getUsername() {
        return username;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        // True only for exactly 1; a value of 0 or 2, or a missing key, gives false.
        return isNewUser == 1;
    }

    @Override
    public String toString() {
        // Shows the flag as the same true or false that isNewUser returns, and leaves out the
        // inherited success and code.
        return "UserLoginResult{" +
                "id='" + userId + '\'' +
                ", userName='" + username + '\'' +
                ", nickName='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                ", isNewUser=" + (isNewUser == 1) +
                '}';
    }
}
