/*
 * Flattens token data from a TokensList into plain lists: allValues collects every element held in
 * the locked, claimed, coming-soon and unlocked maps, withExtra pairs a list with a copy of the
 * past tokens, and flattenItems maps nested TokenCollection lists to one list of their animations.
 */
package app.rewards;

import app.content.TokenCollection;
import app.loyalty.tokens.TokensList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class ListUtilsKt {
    private static final List collectValues(TokensList tokensList) {
        // listOfNotNull drops any null map, so a missing category adds nothing; output follows
        // locked, claimed, coming-soon, unlocked order.
        Iterable maps = CollectionsKt.listOfNotNull(new Map[]{tokensList.getLocked(), tokensList.getClaimed(), tokensList
                .getComingSoon(), tokensList.getUnlocked()});
        Collection arrayList = new ArrayList();
        for (Map map : (Iterable<? extends Map>) maps) {
            Iterable<Map.Entry> entries = (Iterable<Map.Entry>) map.entrySet();
            Collection mapValues = new ArrayList();
            for (Map.Entry entry : entries) {
                // Each entry value is itself iterable and its elements are appended, so map keys
                // are discarded.
                CollectionsKt.addAll((Collection) mapValues, (Iterable) entry.getValue());
            }
            CollectionsKt.addAll((Collection) arrayList, (Iterable) mapValues);
        }
        return (List) arrayList;
    }

    public static final List allValues(TokensList tokensList) {
        return collectValues(tokensList);
    }

    private static final List mergeWithExtra(TokensList tokensList, List list) {
        Collection extra = tokensList.getPast();
        List extraCopy = extra != null ? CollectionsKt.toList(extra) : null;
        // Gives at most two lists, the given one then the past copy, leaving out either if null.
        return CollectionsKt.listOfNotNull(new List[]{list, extraCopy});
    }

    public static final List withExtra(TokensList tokensList, List list) {
        return mergeWithExtra(tokensList, list);
    }

    private static final List flattenNested(List list) {
        List arrayList = new ArrayList();
        for (List collection : (Iterable<? extends List>) list) {
            Iterable iterable = (Iterable) collection;
            Collection animations = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (TokenCollection item : (Iterable<? extends TokenCollection>) iterable) {
                animations.add(item.getAnimation());
            }
            CollectionsKt.addAll((Collection) arrayList, (Iterable) animations);
        }
        return CollectionsKt.toList((Iterable) arrayList);
    }

    public static final List flattenItems(List list) {
        return flattenNested(list);
    }
}
