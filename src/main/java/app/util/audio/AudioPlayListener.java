/*
 * Listener that AudioPlayer calls once playback ends, passing the elapsed milliseconds.
 */
package app.util.audio;

public interface AudioPlayListener {
    void onTick(long elapse);
}
