package app.selection;

import app.messages.MessageViewHolder;

/**
 * Callbacks the adapters invoke for download, share, copy and open actions.
 */
public interface ItemActionListener {

    void downloadFile(String url, boolean isOpen,MessageViewHolder.ShareCallback shareCallback);

    void shareFile(String filePath, ShareAction shareAction);

    void copyText(String text);

    void openFile(String path);

    /** A link in the message at this position was tapped. */
    void onUrlClicked(String url, boolean longClick, int position);

    enum ShareAction {
        SHARE, OPEN
    }
}
