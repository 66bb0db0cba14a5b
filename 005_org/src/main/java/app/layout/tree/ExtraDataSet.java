/*
 * Keeps, per key, a growing list of entries that each pair a small signed code with an edge object
 * and optional fraction values, and exposes the whole key-to-list map as a data provider on the
 * owner graph. The constructor registers the map under DataHolder.DATA_KEY, every add method
 * funnels through addEntry, and dispose unregisters it. Once dispose has run, valueMap is null, so
 * further add or discard calls fail with a NullPointerException.
 */
package app.layout.tree;

import app.base.DataMap;
import app.base.EntryList;
import app.base.Graph;
import app.util.MapFactory;
import app.util.MapWrapper;

/**
 * Collects entries per key and publishes the resulting map on the owner graph.
 */
class ExtraDataSet implements DataHolder {
    private Graph owner;
    private DataMap valueMap;

    public ExtraDataSet(final Graph owner) {
        this.owner = owner;
        valueMap = MapFactory.createDataMap();

        if (owner != null) {
            // The map is wrapped before registration, but addEntry keeps writing to valueMap
            // afterwards, so readers of the owner graph's provider see later additions.
            owner.addDataProvider(DataHolder.DATA_KEY, MapWrapper.wrap((Object) valueMap));
        }
    }

    public Object getData() {
        return valueMap;
    }

    /**
     * Removes the provider before clearing the fields; this must happen while owner is still set.
     */
    public void dispose() {
        if(owner != null) {
            owner.removeDataProvider(DataHolder.DATA_KEY);
        }
        owner = null;
        valueMap = null;
    }

    public Entry addAfter(final Object edge, final Object label) {
        // addAfter entries use code 1 and addBefore entries use -1; the two-argument forms pass 1
        // as the single fraction value.
        final DataEntry entry = new DataEntry((byte) 1, edge, 1);
        addEntry(label, entry);
        return entry;
    }

    public Entry addAfter(final Object edge, final Object label,
                          final int totalFraction) {
        final DataEntry entry = new DataEntry((byte) 1,
                                              edge, totalFraction);
        addEntry(label, entry);
        return entry;
    }

    public Entry addAfter(final Object edge, final Object label,
                          final int fullFraction, final int totalFraction) {
        final DataEntry entry = new DataEntry((byte) 1,
                                              edge, fullFraction, totalFraction);
        addEntry(label, entry);
        return entry;
    }

    public Entry addBefore(final Object edge, final Object label) {
        final DataEntry entry = new DataEntry((byte) -1, edge, 1);
        addEntry(label, entry);
        return entry;
    }

    public Entry addBefore(final Object edge, final Object label,
                           final int totalFraction) {
        final DataEntry entry = new DataEntry((byte) -1, edge,
                                              totalFraction);
        addEntry(label, entry);
        return entry;
    }

    public Entry addBefore(final Object edge, final Object label,
                           final int fullFraction, final int totalFraction) {
        final DataEntry entry = new DataEntry((byte) -1, edge,
                                              fullFraction, totalFraction);
        addEntry(label, entry);
        return entry;
    }

    public Entry addSame(final Object edge, final Object label) {
        // Same-level entries carry code 0 and a fraction of 0.
        final DataEntry entry = new DataEntry((byte) 0, edge, 0);
        addEntry(label, entry);
        return entry;
    }

    /**
     * Unlike the label-keyed methods, addLast and addFirst key the list by the edge argument
     * itself and store no edge in the entry.
     */
    public Entry addLast(final Object edge) {
        final DataEntry entry = new DataEntry((byte) 2, null, 0);
        addEntry(edge, entry);
        return entry;
    }

    public Entry addFirst(final Object edge) {
        final DataEntry entry = new DataEntry((byte) -2,
                                              null, 0);
        addEntry(edge, entry);
        return entry;
    }

    public void discard(final Object edge) {
        // Setting the key to null drops its whole list, so the next addEntry for that key starts a
        // new, empty one.
        valueMap.set(edge, null);
    }

    /**
     * Adds an entry to the list stored for the given key.
     */
    private void addEntry(final Object edge, final DataEntry de) {
        // Lists are created lazily on the first entry for a key, and repeated adds append in call
        // order, so duplicate entries are kept.
        EntryList list = (EntryList)valueMap.get(edge);
        if (list == null) {
            list = new EntryList();
            valueMap.set(edge, list);
        }
        list.add(de);
    }
}
