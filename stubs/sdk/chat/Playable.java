// Stand-in for the evdedex messaging SDK's playing-row interface (no registry serves the SDK): a row the audio player can tell to stop.
package chat;

public interface Playable {
    void stopPlaying();
}
