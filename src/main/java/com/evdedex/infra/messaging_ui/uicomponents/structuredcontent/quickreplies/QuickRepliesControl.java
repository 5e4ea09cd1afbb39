/*
 * Lays out quick-reply buttons in up to three horizontal rows and scrolls them while an
 * accessibility service moves focus. populate creates one LinearLayout per row inside the
 * container found by id, and fills it with buttons that QuickReplyButtonBuilder makes through the
 * element's accept call. Every row gets its own RowAccessibilityDelegate, and all of them share
 * the atStart, atEnd, focusedView and rowsContainer fields. populate sets scrollView before any
 * delegate exists.
 */
package com.evdedex.infra.messaging_ui.uicomponents.structuredcontent.quickreplies;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evdedex.infra.log.LogCategory;
import com.evdedex.infra.log.Logger;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.elements.ElementUiCallback;
import com.evdedex.infra.messaging_ui.uicomponents.elements.quickreplies.DefaultQuickReplyButtonFactory;
import com.evdedex.infra.messaging_ui.uicomponents.elements.quickreplies.QuickReplyButtonBuilder;
import com.evdedex.infra.messaging_ui.uicomponents.elements.quickreplies.QuickReplyButtonFactory;
import com.evdedex.infra.messaging_ui.uicomponents.list.ListItemCallback;

import sdk.messaging.core.structuredcontent.model.elements.Element;
import sdk.messaging.core.structuredcontent.model.elements.basic.ButtonElement;
import sdk.messaging.core.structuredcontent.model.elements.quickreplies.QuickRepliesElement;
import sdk.messaging.core.structuredcontent.visitor.Visitable;

/**
 * Control represents quick replies view.
 *
 */

public class QuickRepliesControl extends ScrollView {

    /**
     * Scrolled by the delegates when accessibility focus moves between buttons.
     */
    private HorizontalScrollView scrollView;
    private QuickReplyButtonFactory buttonFactory = new DefaultQuickReplyButtonFactory();
    /**
     * The delegate sets these to record whether the child last reported in a row was its first or
     * its last; they are read when focus enters another row.
     */
    private boolean atStart;
    private boolean atEnd;
    /**
     * Only the delegate writes this field; populate declares a local of the same name, so this
     * holds the row whose child last took focus.
     */
    private ViewGroup rowsContainer;
    /**
     * Set on the delegate's GAINED_FOCUS event and cleared on LOST_FOCUS; while it is non-null,
     * accessibility focus causes no scrolling.
     */
    private View focusedView;

    public QuickRepliesControl(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Populate self with {@link QuickRepliesElement } elements
     *
     * Populate a LinearLayout (rows_container) with horizontal linear layouts, each horizontal layout represents
     * a row of buttons. At most 3 rows are created.
     *
     * @param elements - the quick replies to show
     * @param scrollStartIndent - define the indent on the start site of the list
     * @param uiCallback - the ui callback for handling actions as view more
     * @param itemCallback - the ui callback for handling actions as on click on element
     */
    public void populate(QuickRepliesElement elements,
                         int scrollStartIndent,
                         String conversationId,
                         ListItemCallback itemCallback,
                         ElementUiCallback uiCallback) {

        //set accessibility for the scroll view
        setContentDescription(getContext().getResources().getString(R.string.h1));

        // position passed to each button starts at 1, element index starts at 0
        int buttonPos = 1;
        int elementIndex = 0;
        // Rows needed at itemsPerRow buttons each, rounded up: 7 elements at 2 per row give
        // ceil(3.5) = 4, and no elements give 0, so no row is added.
        int rows = (int) Math.ceil((double) elements.getElements().size() / elements.getItemsPerRow());

        Resources resources = getResources();
        int margin = (int)resources.getDimension(R.dimen.h);

        int numberOfRows = Math.min(rows, 3);

        Logger.INSTANCE.debug("QuickRepliesControl", LogCategory.QUICK_REPLIES, "numberOfRows = " + numberOfRows);

        scrollView = findViewById(R.id.h);

        LinearLayout rowsContainer = findViewById(R.id.i);
        rowsContainer.setPadding(scrollStartIndent, 0, 0, 0);

        for(int row = 0; row < numberOfRows; row++){
            LinearLayout rowLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(0, 0, 0, margin);
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setAccessibilityDelegate(new RowAccessibilityDelegate());

            // Rows are capped at three, and the last row's bound is the full element count, so it
            // takes every remaining element until the return below stops it; 7 elements at 2 per
            // row give rows of 2, 2 and 3.
            int elementsInRow = (row == numberOfRows - 1) ?
                    elements.getElements().size() :
                    elements.getItemsPerRow();

            Logger.INSTANCE.debug("QuickRepliesControl", LogCategory.QUICK_REPLIES, "Adding buttons to row " + (row+1));
            for (int elPos = 0; elPos < elementsInRow; elPos++) {
                QuickReplyButtonBuilder button = new QuickReplyButtonBuilder(getContext(), rowLayout, conversationId, itemCallback, uiCallback, buttonPos, elements.getElements().size(), buttonFactory);
                Visitable element = (Element) elements.getElements().get(elementIndex);
                // The element visits the builder, which creates the view that getView returns
                // below.
                element.accept(button);
                // Only a ButtonElement has a label to log; any other type fails the cast and is
                // logged as a warning, and its button is still added.
                try {
                    Logger logger = Logger.INSTANCE;
                    logger.debug("QuickRepliesControl", LogCategory.QUICK_REPLIES, "Adding button: '" + logger.mask(((ButtonElement) element).getLabel()) + "'");
                } catch (Exception e) {
                    Logger.INSTANCE.warn("QuickRepliesControl", LogCategory.QUICK_REPLIES, "setQuickRepliesElement: element is not ButtonElement. Cannot log", e);
                }
                rowLayout.addView(button.getView());
                buttonPos++;
                elementIndex++;

                // After the last element the row is added here, because the return skips the
                // addView that follows the loop.
                if(elementIndex == elements.getElements().size()) {
                    rowsContainer.addView(rowLayout);
                    return;
                }
            }
            // Reached for every row but the last, which always ends through the return above.
            rowsContainer.addView(rowLayout);
        }
    }

    /**
     * Watches events that a row's children send up; when accessibility focus crosses into another
     * row, it scrolls scrollView and has the new row's first or last button send a focus event.
     */
    private class RowAccessibilityDelegate extends AccessibilityDelegate {
            @Override
            public boolean onRequestSendAccessibilityEvent
                    (ViewGroup host, View child, AccessibilityEvent event) {
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                int hostWidth;
                int change;
                View target;
                final int UNKNOWN_ACTION = 65536;
                final int GAINED_FOCUS = 128;
                final int LOST_FOCUS = 256;
                // For the event type named UNKNOWN_ACTION, records whether the child is the first
                // or the last of a row that has more than one child; in a single-child row both
                // flags are cleared.
                if (event.getEventType() == UNKNOWN_ACTION) {
                    LinearLayout linearLayout = (LinearLayout) host;
                    if (linearLayout.getChildAt(0) == child &&
                            linearLayout.getChildCount() > 1) {
                        atStart = true;
                        atEnd = false;
                    }
                    else {
                        if (linearLayout.getChildAt(linearLayout.getChildCount() - 1) == child &&
                                linearLayout.getChildCount() > 1) {
                            atEnd = true;
                        }
                        else {
                            atEnd = false;
                        }
                        atStart = false;
                    }
                }
                if (event.getEventType() == GAINED_FOCUS) {
                    focusedView = child;
                    rowsContainer = host;
                }
                else if (event.getEventType() == LOST_FOCUS){
                    focusedView = null;
                }
                else if (focusedView == null && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    if (rowsContainer == host) {
                        if (host.getChildAt(0) != child) {
                            change = child.getLeft() - (screenWidth / 3) + (child.getWidth() / 2);
                            scrollView.scrollTo(change, 0);
                        }
                    }
                    else {
                        // Focus came from another row: if it left that row at the end, scroll back
                        // to the start (HorizontalScrollView clamps the negative x to 0) and have
                        // the first child send TYPE_VIEW_FOCUSED; if it left at the start and this
                        // row's last child ends past the screen width, scroll toward the end and
                        // have the last child send it.
                        rowsContainer = host;
                        if (atEnd) {
                            scrollView.scrollTo(0 - rowsContainer.getWidth(), 0);
                            target = rowsContainer.getChildAt(0);
                            target.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        } else if (atStart) {
                            hostWidth = rowsContainer.getChildAt(rowsContainer.getChildCount() - 1).getRight();
                            if (hostWidth > screenWidth) {
                                scrollView.scrollTo(rowsContainer.getWidth() - (screenWidth / 2), 0);
                                target = rowsContainer.getChildAt(rowsContainer.getChildCount() - 1);
                                target.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            }
                        }
                    }
                }
                // Every event still goes to the default handling, so the delegate only adds
                // scrolling.
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
    }

}
