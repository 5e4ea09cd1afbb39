// Stand-in for the evdedex messaging SDK's playback interface (no registry serves the SDK): what PlayingAudioManager stops.
package app.chat2;

public interface AudioPlayable {
    void stop();
}
