/*
 * Holds one saved login account both as a database row, keyed by platform id plus uid, and as
 * JSON. The field annotations feed DbEntity's reflective table, cursor and ContentValues code,
 * while parseJson and toJson handle the JSON form. The password lives in two fields kept in step.
 * setPassword fills the plain text and its cipher output, and setEncryptedPassword fills the
 * cipher bytes and their decryption. Each password getter rebuilds its side from the other when
 * that side is empty. The cipher and the plain password carry no @Column, so only the BLOB reaches
 * the table.
 */
package com.talvavia.dysdk.data.entity;

import com.talvavia.dysdk.common.crypto.CryptoHelper;
import com.talvavia.dysdk.common.crypto.RsaCrypto;
import com.talvavia.dysdk.data.annotation.Column;
import com.talvavia.dysdk.data.annotation.Table;
import com.talvavia.dysdk.data.database.Platform;

import org.json.JSONObject;

@Table(tableName = AccountEntity.TABLE_NAME)
public final class AccountEntity extends DbEntity {
    public static final String TABLE_NAME = "account";
    @Column(columnName = "auto_login", columnType = "BOOLEAN DEFAULT 0")
    private boolean autoLogin;
    /**
     * Created in the constructor before any password call. Every password setter and getter goes
     * through it, so it must be set before they run.
     */
    private CryptoHelper cipher;
    @Column(columnName = "avatar")
    private String avatar;
    @Column(columnName = "platform_id", columnType = "INTEGER")
    private int platformId = Platform.TALVAVIA.getId();
    @Column(columnName = "uid")
    private String uid;
    @Column(columnName = "platform_name")
    private String platformName = Platform.TALVAVIA.getName();
    @Column(columnName = "username")
    private String username;
    @Column(columnName = "nickname")
    private String nickname;
    @Column(columnName = "password", columnType = "BLOB")
    private byte[] encryptedPassword;
    private String plainPassword;
    @Column(columnName = "remind_psw", columnType = "BOOLEAN DEFAULT 0")
    private boolean rememberPassword;
    @Column(columnName = "token")
    private String token;
    @Column(columnName = "last_login_time", columnType = "INT(10)")
    private long lastLoginTime;

    public AccountEntity setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public AccountEntity setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        return this;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    /**
     * Sets id and name together from the enum so the two columns cannot disagree. A null platform
     * throws NullPointerException.
     */
    public AccountEntity setPlatform(Platform platform) {
        this.platformId = platform.getId();
        this.platformName = platform.getName();
        return this;
    }

    public boolean isAutoLogin() {
        return this.autoLogin;
    }

    public AccountEntity setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
        return this;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public AccountEntity setToken(String token) {
        this.token = token;
        return this;
    }

    public long getLastLoginTime() {
        return this.lastLoginTime;
    }

    public AccountEntity setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }

    public boolean isRememberPassword() {
        return this.rememberPassword;
    }

    public AccountEntity setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Null or empty input is ignored and leaves the earlier password in place. Otherwise the plain
     * text is refreshed at once by decrypting the bytes.
     */
    public AccountEntity setEncryptedPassword(byte[] encPsw) {
        if (encPsw == null || encPsw.length == 0) {
            return this;
        }
        this.encryptedPassword = encPsw;
        this.plainPassword = this.cipher.decryptToString(this.encryptedPassword);
        return this;
    }

    public AccountEntity setUsername(String username) {
        this.username = username;
        return this;
    }

    public AccountEntity setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Blank input is ignored and keeps any earlier password. The text is trimmed before
     * encryption, so "  abc " is both kept and encrypted as "abc".
     */
    public AccountEntity setPassword(String psw) {
        if (psw == null || psw.trim().isEmpty()) {
            return this;
        }
        this.plainPassword = psw.trim();
        this.encryptedPassword = this.cipher.encryptString(this.plainPassword);
        return this;
    }

    public String getUsername() {
        // Null becomes an empty string and spaces are trimmed, while nickname, token and platform
        // name are returned exactly as stored.
        return trimOrEmpty(this.username);
    }

    public String getToken() {
        return this.token;
    }

    @Override // com.talvavia.dysdk.data.entity.DbEntity
    protected String primaryKeyClause() {
        // Composite key, so the same uid may appear once per platform id. buildCreateTableSql
        // appends this after the last column's comma, and the leading space separates the two.
        return " primary key (" + AccountKeys.KEY_PLATFORM_ID + "," + AccountKeys.KEY_UID + ")";
    }

    public String getPassword() {
        // Decrypts only when the plain text is blank and bytes exist. This covers rows from
        // loadFromCursor, which writes encryptedPassword directly and skips setEncryptedPassword.
        // The result is cached in plainPassword.
        if ((this.plainPassword == null || this.plainPassword.trim().isEmpty()) && this.encryptedPassword != null && this.encryptedPassword.length > 0) {
            this.plainPassword = this.cipher.decryptToString(this.encryptedPassword);
        }
        return trimOrEmpty(this.plainPassword);
    }

    public static final class AccountKeys {
        public static final String KEY_AUTO_LOGIN = "auto_login";
        public static final String KEY_AVATAR = "avatar";
        public static final String KEY_LAST_LOGIN_TIME = "last_login_time";
        public static final String KEY_NICKNAME = "nickname";
        public static final String KEY_PASSWORD = "password";
        public static final String KEY_PLATFORM_ID = "platform_id";
        public static final String KEY_PLATFORM_NAME = "platform_name";
        public static final String KEY_REMIND_PSW = "remind_psw";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_UID = "uid";
        public static final String KEY_USERNAME = "username";
    }

    /**
     * The cipher must be built first because every later password call depends on it.
     */
    public AccountEntity() {
        this.cipher = new CryptoHelper(new RsaCrypto());
        setPlatform(Platform.TALVAVIA);
    }

    @Override // com.talvavia.dysdk.data.entity.DbEntity
    public Object fromJson(String obj) {
        return parseJson(obj);
    }

    /**
     * Fills this instance in place and returns it. It returns null when the JSON cannot be parsed
     * or the uid is blank, and fields assigned before that point stay changed.
     */
    public AccountEntity parseJson(String obj) {
        boolean find = false;
        try {
            JSONObject json = new JSONObject(obj);
            this.platformId = json.optInt(AccountKeys.KEY_PLATFORM_ID, Platform.TALVAVIA.getId());
            this.platformName = json.optString(AccountKeys.KEY_PLATFORM_NAME, "");
            // An unknown platform_id falls back to TALVAVIA, and the name always comes from the
            // enum rather than from the JSON.
            for (Platform value : Platform.values()) {
                if (value.getId() == this.platformId) {
                    setPlatform(value);
                    find = true;
                    break;
                }
            }
            if (!find) {
                setPlatform(Platform.TALVAVIA);
            }
            this.uid = trimOrEmpty(json.optString(AccountKeys.KEY_UID, ""));
            this.username = json.optString(AccountKeys.KEY_USERNAME, "");
            String psw = json.optString(AccountKeys.KEY_PASSWORD, "");
            // Goes through setPassword so both password fields are filled. A missing or blank
            // password leaves any earlier one untouched.
            setPassword(psw);
            this.nickname = json.optString(AccountKeys.KEY_NICKNAME, "");
            this.avatar = json.optString(AccountKeys.KEY_AVATAR, "");
            this.token = json.optString(AccountKeys.KEY_TOKEN, "");
            this.lastLoginTime = json.optLong(AccountKeys.KEY_LAST_LOGIN_TIME, 0);
            this.rememberPassword = json.optBoolean(AccountKeys.KEY_REMIND_PSW, false);
            this.autoLogin = json.optBoolean(AccountKeys.KEY_AUTO_LOGIN, false);
            // uid is part of the primary key, so an entry without one is rejected.
            if (this.uid == null || this.uid.trim().isEmpty()) {
                return null;
            }
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // com.talvavia.dysdk.data.entity.DbEntity
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(AccountKeys.KEY_PLATFORM_ID, this.platformId);
            obj.put(AccountKeys.KEY_PLATFORM_NAME, this.platformName);
            obj.put(AccountKeys.KEY_UID, this.uid);
            obj.put(AccountKeys.KEY_USERNAME, this.username);
            // Uses getPassword so a row loaded with only the BLOB still yields its decrypted text
            // in the JSON.
            obj.put(AccountKeys.KEY_PASSWORD, getPassword());
            obj.put(AccountKeys.KEY_NICKNAME, this.nickname);
            obj.put(AccountKeys.KEY_AVATAR, this.avatar);
            obj.put(AccountKeys.KEY_TOKEN, this.token);
            obj.put(AccountKeys.KEY_LAST_LOGIN_TIME, this.lastLoginTime);
            obj.put(AccountKeys.KEY_REMIND_PSW, this.rememberPassword);
            obj.put(AccountKeys.KEY_AUTO_LOGIN, this.autoLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public byte[] getEncryptedPassword() {
        // Mirror of getPassword: it encrypts and caches only when the bytes are empty and plain
        // text exists.
        if ((this.encryptedPassword == null || this.encryptedPassword.length == 0) && this.plainPassword != null && !this.plainPassword.isEmpty()) {
            this.encryptedPassword = this.cipher.encryptString(this.plainPassword);
        }
        return this.encryptedPassword;
    }

    public String getAvatar() {
        return trimOrEmpty(this.avatar);
    }
}
