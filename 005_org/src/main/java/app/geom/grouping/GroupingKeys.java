/*
 * Gives the group data key a second name in this package; both names refer to one object, so
 * either one finds the same provider.
 */
package app.geom.grouping;

import layout.grouping.GroupKeys;

/** The key of the data provider marking group nodes (the same as GroupKeys.GROUP_KEY). */
public class GroupingKeys {
  public static final Object groupNodeKey = GroupKeys.GROUP_KEY;
}
