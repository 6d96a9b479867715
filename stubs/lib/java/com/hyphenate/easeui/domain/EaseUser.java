/*
 * Stand-in for EaseUI's EaseUser (stubs/, not the real library): an IM user known by the IM id.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
