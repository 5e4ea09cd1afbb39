/*
 * Promotion action that processes a promotion: execute passes the customer's auth token and the
 * given string to the loyalty API's processPromotion, together with the coroutine continuation,
 * and returns that call's result.
 */
package app.loyalty2;

import com.brisadex.repositories.repository.customer.Customer;
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion;

import kotlin.coroutines.Continuation;

public final class ProcessPromotion extends LoyaltyRepository.PromotionAction {
    final LoyaltyRepository loyaltyRepository;

    ProcessPromotion(LoyaltyRepository loyaltyRepository, String str) {
        // PromotionAction is an inner class, so the repository is its enclosing instance.
        loyaltyRepository.super(str);
        this.loyaltyRepository = loyaltyRepository;
    }

    @Override
    protected Object execute(Customer customer, LamPromotion lamPromotion, String str,
            Continuation continuation) {
        return LoyaltyRepository.getLoyaltyApi(this.loyaltyRepository).processPromotion(customer.getAuthToken(), str, continuation);
    }
}
