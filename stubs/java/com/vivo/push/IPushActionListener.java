/*
 * Stand-in for vivo Push's IPushActionListener (vendor-only SDK): the state of a push action,
 * 0 for success.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
