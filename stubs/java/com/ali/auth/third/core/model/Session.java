// Stand-in for Alibaba auth's session (com.ali.auth.third.core.model), which no registry serves: only the members this app calls.
package com.ali.auth.third.core.model;

/**
 * The signed-in Taobao user's session; its token stays null until a sign-in.
 */
public class Session {

    public String topAccessToken;
}
