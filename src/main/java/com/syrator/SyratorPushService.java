/*
 * Declares a PushService subclass that adds no behaviour of its own.
 */
package com.syrator;

import com.igexin.sdk.PushService;

public final class SyratorPushService extends PushService {
}
