// Stand-in for the Adad SDK's video ad listener.
package ir.talriza.client;

public interface VideoAdListener extends AdListener {
    void onVideoAdFinishedPlaying();

    void onVideoAdInvalidated();

    void onVideoAdOpened();

    void onVideoSkipped();
}
