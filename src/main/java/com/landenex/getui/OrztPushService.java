package com.landenex.getui;

import com.igexin.sdk.PushService;

/**
 * The app's own push service, handed to PushManager.initialize; Getui's PushService does the work.
 */
public class OrztPushService extends PushService {
}
