/*
 * Stand-in for the Tencent LiteAV SDK (not served): a pusher's audio effects and background music.
 * The app only hands it from the pusher to the audio panel; no sound is mixed here, so it holds nothing.
 */
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
}
