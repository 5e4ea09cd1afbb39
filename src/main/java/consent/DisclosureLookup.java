/*
 * Declares one lookup that returns a ConsentDisclosureObject for a string id.
 */
package consent;

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject;

public interface DisclosureLookup {

    ConsentDisclosureObject getDisclosure(String id);
}
