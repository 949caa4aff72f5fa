/*
 * Stand-in for Getui's GTCmdMessage (vendor-only SDK): a command result. The app reads none of its
 * members.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
