// Stand-in for the evdedex messaging SDK's alternative send path of a message request (no registry serves the SDK).
package strategy;

import app.request.SendMessageRequest;

public interface SendStrategy {
    void send(SendMessageRequest request);
}
