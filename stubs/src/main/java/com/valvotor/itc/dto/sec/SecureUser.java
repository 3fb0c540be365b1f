/*
 * Four final fields, set once by the constructor; getters only.
 */
package com.valvotor.itc.dto.sec;

/**
 * Stand-in for the platform's signed-in user: id, name, site and e-mail.
 */
public class SecureUser {
    private final String id;
    private final String name;
    private final String siteId;
    private final String email;

    public SecureUser(String id, String name, String siteId, String email) {
        this.id = id;
        this.name = name;
        this.siteId = siteId;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getEmail() {
        return email;
    }
}
