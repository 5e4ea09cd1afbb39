package app.productlist3;

import androidx.lifecycle.K_2;

/**
 * Every method except observeBrands is scoped to one conversation by convID.
 */
public interface ConversationLiveDataSource {

    K_2 observeConversation(String convID);

    K_2 observeBrands();

    K_2 observeMessages(String convID);

    K_2 observeFiles(String convID);
}
