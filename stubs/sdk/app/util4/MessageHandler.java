// Stand-in for the evdedex messaging SDK's handler thread (no registry serves the SDK): delayed messages on a
// thread of its own, handed to its listener.
package app.util4;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class MessageHandler {
    private final Handler handler;
    private MessageListener listener;

    public MessageHandler(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (listener != null) listener.handleMessage(message);
            }
        };
    }

    public void setListener(MessageListener listener) { this.listener = listener; }

    public void sendMessageDelayed(Message message, long delayMillis) { handler.sendMessageDelayed(message, delayMillis); }

    public void removeMessages(int what) { handler.removeMessages(what); }

    public void removeAllMessages() { handler.removeCallbacksAndMessages(null); }
}
