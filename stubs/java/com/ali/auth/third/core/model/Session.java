// Stand-in for Alibaba auth's session (com.ali.auth.third.core.model), which no registry serves: only the members this app calls.
package com.ali.auth.third.core.model;

/**
 * The signed-in Taobao user's session; its fields stay null while nobody is signed in.
 */
public class Session {

    public String topAccessToken;
}
