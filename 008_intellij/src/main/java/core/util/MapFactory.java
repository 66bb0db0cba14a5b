// Generated from this project's calls; remove this line before editing by hand.
package core.util;

import java.util.WeakHashMap;

/** Written from its callers in this project: only the members that they use. */
public class MapFactory {
  public static <R> R createDataMap(WeakHashMap p0) { return null; }
}
