/*
 * Stand-in for OPPO/HeyTap Push's DataMessage (vendor-only SDK): a data (pass-through) message.
 * The app reads none of its members.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
}
