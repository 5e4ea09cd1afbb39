// Stand-in for the evdedex messaging SDK's handler-thread listener (no registry serves the SDK).
package app.util4;

import android.os.Message;

public interface MessageListener {
    void handleMessage(Message message);
}
