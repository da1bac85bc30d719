package com.selbetor.blinkchat.base;

/**
 * Receives the message list's state changes.
 */
public interface MessageListener {
}
