/*
 * Read-only contact name and mobile; nothing here assigns them, so both stay null.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 联系人
 */
public class Contact {

    private String firstName;
    private String mobile;

    public String getFirstName() {
        return firstName;
    }

    public String getMobile() {
        return mobile;
    }
}
