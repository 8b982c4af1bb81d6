package com.hn.cc.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Per position, the slots of its config in waterfall order and the one in turn. */
public class AdSlotCache {
    private static final Map<String, List<EncodedItem>> slots = new HashMap<String, List<EncodedItem>>();
    private static final Map<String, Integer> current = new HashMap<String, Integer>();

    // Keeps the slots of a fresh config; the slot in turn stays in turn while the list still holds it
    public static void saveConfig(String key, AdConfig config) {
        // A null config or slot list stores an empty list. getEntry then returns null and isAtEnd
        // returns true.
        List<EncodedItem> list = (config == null || config.getSlots() == null)
                ? new ArrayList<EncodedItem>() : config.getSlots();
        slots.put(key, list);
        // Example: with slot 3 in turn, a new list of 2 slots resets to 0, while a list of 5 keeps
        // 3.
        if (index(key) >= list.size()) {
            current.put(key, 0);
        }
    }

    public static SlotInfo getSlot(String key) {
        return getEntry(key);
    }

    public static EncodedItem getCurrentAd(String key) {
        return getEntry(key);
    }

    public static EncodedItem getEntry(String key) {
        List<EncodedItem> list = slots.get(key);
        int i = index(key);
        return (list == null || i >= list.size()) ? null : list.get(i);
    }

    // true when no slot follows the one in turn
    public static boolean isAtEnd(String key) {
        List<EncodedItem> list = slots.get(key);
        // For an empty list size() - 1 is -1, so index 0 already counts as the end.
        return list == null || index(key) >= list.size() - 1;
    }

    public static void advance(String key) {
        // Never moves past the last slot. Callers see that the waterfall is used up through
        // isAtEnd.
        if (!isAtEnd(key)) {
            current.put(key, index(key) + 1);
        }
    }

    /**
     * Only the index goes back to the first slot; the stored list is kept.
     */
    public static void reset(String key) {
        current.put(key, 0);
    }

    private static int index(String key) {
        Integer i = current.get(key);
        return i == null ? 0 : i;
    }
}
