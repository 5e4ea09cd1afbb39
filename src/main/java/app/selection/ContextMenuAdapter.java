/*
 * Gives message rows a long-press context menu instead of multi-selection. bind and the long-click
 * factory both attach a context-menu builder to the row, and every selection query reports nothing
 * selected. The menu offers share and open for file messages that pass isSelectable, and copy when
 * no message is given. It relies on the activityProvider and listener set through the base class
 * setters.
 */
package app.selection;

import app.conversation.ChatMessage;

import app.messages.MessageViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;

import java.util.ArrayList;

public class ContextMenuAdapter extends ItemAdapter {

    public ContextMenuAdapter(ArrayList selectedPositions, boolean multiSelect) {
        super(selectedPositions, multiSelect);
    }

    @Override
    public void bind(final int position, final MessageViewHolder holder, final ChatMessage messageToShow) {
        bindContextMenu(holder, messageToShow);

    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public ArrayList getSelectedItems() {
        // Returns null rather than a list, unlike the selecting adapter.
        return null;
    }

    @Override
    public View.OnClickListener createClickListener(int position, MessageViewHolder holder, ChatMessage messageToShow) {
        return null;
    }

    @Override
    public View.OnLongClickListener createLongClickListener(int position, MessageViewHolder holder, ChatMessage messageToShow) {
        bindContextMenu(holder, messageToShow);
        // Returning false leaves the long press unconsumed, so Android goes on to show the context
        // menu registered above.
        return v -> false;
    }

    @Override
    public boolean isSelectMode() {
        return false;
    }

    @Override
    public void configureViewHolder(RecyclerView.ViewHolder holder) {
        // do nothing
    }

    @Override
    public void restoreSelection() {

    }

    private void bindContextMenu(final MessageViewHolder holder, final ChatMessage messageToShow) {
        holder.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) -> {

            if (activityProvider != null) {
                // The text is read when the menu is built, so copy uses the row's text at that
                // moment rather than when the item is tapped.
                String selectedText = holder.getText();
                activityProvider.getActivity().getMenuInflater().inflate(R.menu.c, menu);
                // A message that exists but fails isSelectable gets the menu items with their
                // inflated visibility unchanged.
                if (messageToShow != null) {
                    if (isSelectable(messageToShow)) {
                        menu.findItem(R.id.o).setVisible(true);
                        menu.findItem(R.id.o).setOnMenuItemClickListener(item -> {
                            listener.shareFile(messageToShow.getFilePath(), ItemActionListener.ShareAction.SHARE);
                            return true;
                        });
                        menu.findItem(R.id.n).setVisible(true);
                        menu.findItem(R.id.n).setOnMenuItemClickListener(item -> {
                            listener.openFile(messageToShow.getFilePath());
                            return true;
                        });
                        menu.findItem(R.id.m).setVisible(false);
                    }
                } else {
                    // With no message, only the copy item is shown and the file actions are
                    // hidden.
                    menu.findItem(R.id.m).setOnMenuItemClickListener(item -> {
                        listener.copyText(selectedText);
                        return true;
                    });
                    menu.findItem(R.id.m).setVisible(true);
                    menu.findItem(R.id.o).setVisible(false);
                    menu.findItem(R.id.n).setVisible(false);
                }
            }
        });
    }
}
