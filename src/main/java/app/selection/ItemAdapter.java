/*
 * Holds the state shared by the row interaction strategies: the selected-position list, the
 * multi-select flag, and the listener, helper and activity provider injected through setters. It
 * also supplies the file test that subclasses use to decide which messages count as files.
 * Subclasses define how rows are bound and how selection is reported.
 */
package app.selection;

import app.conversation.ChatMessage;

import app.messages.MessageViewHolder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAdapter {

    protected ArrayList selectedItems;
    protected boolean multiSelect;
    protected ItemActionListener listener;
    protected SelectionHelper helper;
    protected ActivityProvider activityProvider;

    public void setActivityProvider(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setHelper(SelectionHelper helper) {
        this.helper = helper;
    }

    ItemAdapter(ArrayList selectedPositions, boolean multiSelect) {
        this.multiSelect = multiSelect;
        // The caller's list is kept rather than copied, so later changes are seen by whoever
        // passed it in. A null list starts an empty one.
        if (selectedPositions != null) {
            this.selectedItems = selectedPositions;
        } else {
            this.selectedItems = new ArrayList();
        }
    }

    public abstract void bind(final int position, final MessageViewHolder holder, final ChatMessage messageToShow);

    public abstract boolean hasSelection();

    public abstract ArrayList getSelectedItems();

    public abstract View.OnClickListener createClickListener(final int position, final MessageViewHolder holder, final ChatMessage messageToShow);

    public abstract View.OnLongClickListener createLongClickListener(final int position, final MessageViewHolder holder, final ChatMessage messageToShow);

    public abstract boolean isSelectMode();

    public abstract void configureViewHolder(RecyclerView.ViewHolder holder);

    public abstract void restoreSelection();

    protected boolean isSelectable(ChatMessage messageToShow) {
        // A message counts as a file only if its file id and path are both non-empty and the path
        // does not contain "VOICE". TextUtils.isEmpty also treats null as empty.
        return messageToShow != null &&
                !TextUtils.isEmpty(messageToShow.getFileId()) &&
                !TextUtils.isEmpty(messageToShow.getFilePath()) &&
                !messageToShow.getFilePath().contains("VOICE");
    }

    public ItemActionListener getListener() {
        return listener;
    }
}
