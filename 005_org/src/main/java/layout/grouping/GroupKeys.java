/*
 * Keys for the graph data providers that describe groups. Each key is a distinct String spelling
 * its own qualified name, so lookups match by equals. NodeGrouping reads GROUP_KEY, NODE_ID_KEY
 * and PARENT_NODE_ID_KEY.
 */
package layout.grouping;

/** Keys of the data providers that describe the grouping of a graph. */
public class GroupKeys {
  public static final Object GROUP_KEY = "layout.grouping.GroupKeys.GROUP_KEY";
  public static final Object NODE_ID_KEY = "layout.grouping.GroupKeys.NODE_ID_KEY";
  public static final Object PARENT_NODE_ID_KEY = "layout.grouping.GroupKeys.PARENT_NODE_ID_KEY";
  public static final Object GROUP_INSETS_KEY = "layout.grouping.GroupKeys.GROUP_INSETS_KEY";
  public static final Object SIZE_KEY = "layout.grouping.GroupKeys.SIZE_KEY";
}
