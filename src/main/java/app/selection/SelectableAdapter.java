/*
 * Implements multi-selection of message rows with a contextual action bar. A long press on a file
 * row, or on a row without a message, turns on select mode, which opens an ActionMode through the
 * activity; later taps toggle rows. selectedItems holds row positions and selectedObjects maps
 * each position to the selected File or the row's text. After each change, updateMenuItems chooses
 * which action items are shown, and ending the action mode clears both collections and notifies
 * the helper.
 */
package app.selection;

import app.conversation.ChatMessage;

import app.messages.MessageViewHolder;

import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;

import app.logging.Logger2;

import java.io.File;
import java.util.ArrayList;

public class SelectableAdapter extends ItemAdapter implements ActionMode.Callback, MenuItem.OnMenuItemClickListener {

    private static final String TAG = "i";

    /**
     * Keys are adapter positions. Values are a File for file rows and the holder's text otherwise,
     * and buildSelectedText and onMenuItemClick read them back.
     */
    private SparseArray selectedObjects;
    private boolean selectMode = false;
    private ActionMode actionMode;
    private MenuItem shareItem;
    private MenuItem moreItem;

    public SelectableAdapter(ArrayList selectedItems, boolean multiSelect) {
        super(selectedItems, multiSelect);
        selectedObjects = new SparseArray();
    }

    @Override
    public void bind(final int position, final MessageViewHolder holder, final ChatMessage messageToShow) {
        setLongClick(position, holder, messageToShow);
        setClick(position, holder, messageToShow);
        updateSelection(position, holder, messageToShow);
    }

    @Override
    public boolean hasSelection() {
        return hasFileSelected();
    }

    @Override
    public ArrayList getSelectedItems() {
        return selectedItems;
    }

    @Override
    public View.OnClickListener createClickListener(final int position, final MessageViewHolder holder, final ChatMessage messageToShow) {
        return v -> onItemClick(position, holder, messageToShow);
    }

    @Override
    public View.OnLongClickListener createLongClickListener(final int position, final MessageViewHolder holder, final ChatMessage messageToShow) {
        return v -> onItemLongClick(position, holder, messageToShow);
    }

    @Override
    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public void configureViewHolder(RecyclerView.ViewHolder holder) {
        holder.itemView.setLongClickable(false);
    }

    @Override
    public void restoreSelection() {
        // Positions restored into selectedItems reopen select mode. Their objects are filled back
        // in as each row is rebound through updateSelection.
        if (selectedItems.size() > 0) {
            setSelectMode(true);
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        if (item.getItemId() == R.id.a) {
            // R.id.a copies the text of all selected entries, joined by newlines. It then ends the
            // action mode, which clears the selection.
            String selectedText = buildSelectedText();
            listener.copyText(selectedText);
            actionMode.finish();
            return true;
        } else if (item.getItemId() == R.id.b) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Creates the mode only after setSelectMode has set the flag. It keeps the two menu items
        // so updateMenuItems can toggle them later, and routes the submenu entries of R.id.b to
        // onMenuItemClick.
        if (isSelectMode()) {
            this.actionMode = actionMode;
            helper.onSelectionStarted();
            activityProvider.getActivity().getMenuInflater().inflate(R.menu.a, menu);
            shareItem = menu.findItem(R.id.a);
            moreItem = menu.findItem(R.id.b);
            moreItem.getSubMenu().findItem(R.id.d).setOnMenuItemClickListener(this);
            moreItem.getSubMenu().findItem(R.id.c).setOnMenuItemClickListener(this);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        clearSelection();
        helper.onSelectionEnded();
        this.actionMode = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Acts on the entry with the lowest position, because SparseArray keeps its keys in
        // ascending order.
        File file = (File) selectedObjects.get(selectedObjects.keyAt(0));
        if (file != null) {
            if (item.getItemId() == R.id.d) {

                listener.shareFile(file.getPath(), ItemActionListener.ShareAction.SHARE);
                return true;
            } else if (item.getItemId() == R.id.c) {
                listener.openFile(file.getPath());
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    public void setClick(final int position, final MessageViewHolder holder, final ChatMessage messageToShow) {
        holder.setOnClickAction(v -> onItemClick(position, holder, messageToShow));
    }

    private void setLongClick(final int position, final MessageViewHolder holder, final ChatMessage messageToShow) {
        holder.setOnLongClickAction(v -> onItemLongClick(position, holder, messageToShow));
    }

    private void setSelectMode(boolean selectMode) {
        // This guard keeps repeated calls from starting a second action mode.
        if (this.selectMode == selectMode) {
            return;
        }
        this.selectMode = selectMode;
        if (selectMode) {
            activityProvider.getActivity().startActionMode(this);
        } else if (actionMode != null) {
            actionMode.finish();
        }
        Logger2.instance.debug(TAG, "set Selectable : " + selectMode);
    }

    private void updateSelection(final int position, final MessageViewHolder holder, ChatMessage messageToShow) {
        if (selectedItems != null && selectedItems.size() != 0) {
            // A row rebound at a saved position is marked selected first, so toggleSelection
            // records its object instead of removing it.
            if (selectedItems.contains(position)) {
                holder.itemView.setSelected(true);
                toggleSelection(position, holder, messageToShow);
                return;
            } else {
                updateMenuItems();
            }
        }
        // Other rows take their highlight from selectedObjects.
        holder.itemView.setSelected(isPositionSelected(position));
    }

    private void toggleSelection(int position, MessageViewHolder holder, ChatMessage messageToShow) {
        // Whether to add or remove is decided from the view's selected flag, so callers must set
        // that flag beforehand.
        boolean isSelected = holder.itemView.isSelected();
        Object object = isSelectable(messageToShow) ? new File(messageToShow.getFilePath()) : (holder.getText());
        if (isSelected) {
            selectedObjects.put(position, object);
            if (!selectedItems.contains(position)) {
                selectedItems.add(position);
            }
        } else {
            selectedObjects.delete(position);
            // The Integer cast picks ArrayList.remove(Object); a plain int would remove by index.
            selectedItems.remove((Integer) position);
        }

        updateMenuItems();
    }

    private void clearSelection() {
        selectedObjects.clear();
        selectedItems.clear();
        setSelectMode(false);
    }

    private void updateMenuItems() {
        if (this.actionMode == null) {
            return;
        }

        // No entries ends select mode. Exactly one file shows only moreItem, several entries
        // including a file hide both items, and text-only selections show only shareItem. For
        // example, two text rows leave shareItem visible.
        if (selectedItems.size() == 0) {
            setSelectMode(false);
        } else {
            if (selectedItems.size() == 1 && hasFileSelected()) {
                shareItem.setVisible(false);
                moreItem.setVisible(true);
            } else {
                if (selectedItems.size() > 1 && hasFileSelected()) {
                    shareItem.setVisible(false);
                    moreItem.setVisible(false);
                } else {
                    shareItem.setVisible(true);
                    moreItem.setVisible(false);
                }
            }
        }
    }


    private String buildSelectedText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedObjects.size(); i++) {
            Logger2.instance.debug(TAG, "mSelectedPositions.keyAt(i) = " + selectedObjects.keyAt(i));
            // Values are appended through toString, so a File contributes its path. Positions 2
            // "hi" and 5 "ok" give "hi\nok".
            builder.append(selectedObjects.get(selectedObjects.keyAt(i)));
            if (i < selectedObjects.size() - 1) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }

    private boolean hasFileSelected() {
        // While the two collections differ in size, as after restoreSelection before every row is
        // rebound, the result falls back to the multiSelect flag.
        if (selectedObjects.size() != selectedItems.size()) {
            return multiSelect;
        }
        if (selectedObjects != null) {
            for (int i = 0; i < selectedObjects.size(); i++) {
                if ((selectedObjects.get(selectedObjects.keyAt(i))) instanceof File) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isPositionSelected(int position) {
        return selectedObjects.get(position) != null;
    }

    private void onItemClick(int position, MessageViewHolder holder, ChatMessage messageToShow) {
        if (isSelectMode() && (messageToShow == null || isSelectable(messageToShow))) {
            holder.itemView.setSelected(!holder.itemView.isSelected());
            toggleSelection(position, holder, messageToShow);
        }
    }

    private boolean onItemLongClick(int position, MessageViewHolder holder, ChatMessage messageToShow) {
        // Only a long press outside select mode starts it. Otherwise false is returned and the
        // press is left unconsumed.
        if (!isSelectMode()) {
            if (messageToShow == null || isSelectable(messageToShow)) {
                setSelectMode(true);
                holder.itemView.setSelected(true);
                toggleSelection(position, holder, messageToShow);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
