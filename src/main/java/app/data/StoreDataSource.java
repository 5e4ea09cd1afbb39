/*
 * Reactive source of store data, including FAQ, offers, onboarding, rewards, tokens, visits,
 * unlock levels and profile. Each call returns a Flow of ResourceState, and refresh is passed
 * through to the implementation. The static helpers apply default arguments from a bit mask, then
 * forward to the matching interface method on the given source.
 */
package app.data;

import kotlinx.coroutines.flow.Flow;
import app.content.*;
import app.resource.ResourceState;
import java.util.List;

public interface StoreDataSource {

	Flow<ResourceState<kotlin.Unit>> clearCache();

	Flow<ResourceState<List<FaqModel>>> getFaq(boolean refresh);

	Flow<ResourceState<List<Benefits>>> getOffers(boolean refresh);

	Flow<ResourceState<OnboardingDataModel>> getOnboardingData(boolean refresh);

	Flow<ResourceState<TokenCollection>> getProductDetails(boolean refresh, String productId);

	Flow<ResourceState<RewardDetails>> getProperties(boolean refresh);

	Flow<ResourceState<List<TokenCollection>>> getRewards(boolean refresh);

	Flow<ResourceState<List<Coupon>>> getStoreVisits(boolean refresh, Integer page, Integer pageSize);

	Flow<ResourceState<List<Token>>> getTokens(boolean refresh, Integer page, Integer pageSize);

	Flow<ResourceState<List<UnlockLevelModel>>> getUnlockLevels(boolean refresh);

	Flow<ResourceState<kotlin.Unit>> getUserProfile(String userId);

	// Applies the default arguments whose bits are set in the mask.
	static Flow getStoreVisitsDefault(StoreDataSource source, boolean refresh, Integer page, Integer pageSize, int mask, Object marker) {
		// A non-null marker means a super call with defaults, which these helpers reject with
		// UnsupportedOperationException before touching any argument.
		if (marker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStoreVisits");
		}
		// Bit 1 defaults refresh to false, bit 2 defaults page to null, and bit 4 defaults
		// pageSize to null. For example, mask 5 sets refresh false and pageSize null but keeps the
		// caller's page.
		if ((mask & 1) != 0) {
			refresh = false;
		}
		if ((mask & 2) != 0) {
			page = null;
		}
		if ((mask & 4) != 0) {
			pageSize = null;
		}
		return source.getStoreVisits(refresh, page, pageSize);
	}

	/**
	 * Only bit 1 applies here. If it is set, refresh becomes false; any other bit leaves the
	 * argument as given.
	 */
	static Flow getOnboardingDataDefault(StoreDataSource source, boolean refresh, int mask, Object marker) {
		if (marker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOnboardingData");
		}
		if ((mask & 1) != 0) {
			refresh = false;
		}
		return source.getOnboardingData(refresh);
	}

	static Flow getPropertiesDefault(StoreDataSource source, boolean refresh, int mask, Object marker) {
		if (marker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProperties");
		}
		if ((mask & 1) != 0) {
			refresh = false;
		}
		return source.getProperties(refresh);
	}

	static Flow getFaqDefault(StoreDataSource source, boolean refresh, int mask, Object marker) {
		if (marker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFaq");
		}
		if ((mask & 1) != 0) {
			refresh = false;
		}
		return source.getFaq(refresh);
	}

	static Flow getUnlockLevelsDefault(StoreDataSource source, boolean refresh, int mask, Object marker) {
		if (marker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUnlockLevels");
		}
		if ((mask & 1) != 0) {
			refresh = false;
		}
		return source.getUnlockLevels(refresh);
	}

	/**
	 * Uses the same mask layout as getStoreVisitsDefault. With mask 6, page and pageSize become
	 * null while the caller's refresh value is kept.
	 */
	static Flow getTokensDefault(StoreDataSource source, boolean refresh, Integer page, Integer pageSize, int mask, Object marker) {
		if (marker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTokens");
		}
		if ((mask & 1) != 0) {
			refresh = false;
		}
		if ((mask & 2) != 0) {
			page = null;
		}
		if ((mask & 4) != 0) {
			pageSize = null;
		}
		return source.getTokens(refresh, page, pageSize);
	}

}
