// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members this app calls.
package com.igexin.sdk.message;

/**
 * A push event handed to GTIntentService. The stand-in has no push server, so none is ever made.
 */
public class GTCmdMessage {
}
