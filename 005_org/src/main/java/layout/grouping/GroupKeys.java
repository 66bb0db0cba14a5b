// Generated from this project's calls; remove this line before editing by hand.
package layout.grouping;

/** Written from its callers in this project: only the members that they use. */
public class GroupKeys {
  public static final Object GROUP_KEY = null;
  public static final Object NODE_ID_KEY = null;
  public static final Object PARENT_NODE_ID_KEY = null;
  public static final Object GROUP_INSETS_KEY = null;
  public static final Object SIZE_KEY = null;
}
