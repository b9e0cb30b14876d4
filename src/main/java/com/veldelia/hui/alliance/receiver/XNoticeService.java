/*
 * Subclasses the igexin PushService unchanged, giving the app its own push service class.
 */
package com.veldelia.hui.alliance.receiver;

import com.igexin.sdk.PushService;

public class XNoticeService extends PushService {
}
