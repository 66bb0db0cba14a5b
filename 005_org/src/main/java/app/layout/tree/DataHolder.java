// Generated from this project's calls; remove this line before editing by hand.
package app.layout.tree;

/** Written from its callers in this project: only the members that they use. */
public interface DataHolder {
  /**
   * DATA_KEY is null, so any lookup made with it uses the null key.
   */
  Object DATA_KEY = null;
  public static class Entry<T0, T1> {
  }
  public static class DataEntry extends DataHolder.Entry {
    public DataEntry() {}
    /**
     * Every constructor ignores its arguments, so all three build the same empty entry.
     */
    public DataEntry(byte p0, Object p1, int p2) {}
    public DataEntry(byte p0, Object p1, int p2, int p3) {}
  }
}
