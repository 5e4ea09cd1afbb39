// Stand-in for the evdedex messaging SDK's message row holder (no registry serves the SDK): a list row whose
// bubble text the selection adapters read, with click actions on the row.
package app.messages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    /** Called with the local path once a file the user shares or opens is downloaded. */
    public interface ShareCallback {
        void onFileReady(String filePath);
    }

    protected MessageViewHolder(View itemView) {
        super(itemView);
    }

    /** The view holding the row's text, or null. */
    protected abstract TextView bubbleText();

    public String getText() {
        TextView text = bubbleText();
        return text == null ? "" : text.getText().toString();
    }

    public void setOnClickAction(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setOnLongClickAction(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }
}
