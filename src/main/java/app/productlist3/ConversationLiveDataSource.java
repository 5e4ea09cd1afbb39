/*
 * Declares four untyped LiveData streams, three keyed by a conversation ID and one for brands.
 */
package app.productlist3;

import androidx.lifecycle.LiveData;

public interface ConversationLiveDataSource {

    LiveData observeConversation(String convID);

    LiveData observeBrands();

    LiveData observeMessages(String convID);

    LiveData observeFiles(String convID);
}
