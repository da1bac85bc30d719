package com.selbetor.blinkchat.utils.audio;

/**
 * The path of the voice message being played, or null.
 */
public class VoicePlayer {
    public String currentPath;
}
