/*
 * Stand-in for vivo Push's UnvarnishedMessage (vendor-only SDK): a pass-through message. The app
 * reads none of its members.
 */
package com.vivo.push.model;

public class UnvarnishedMessage {
}
