/*
 * The graph type of the layout package: the base graph plus two static flags, bypassChecks and
 * stopEarly, whose values are shared by all instances.
 */
package layout;

/** Written from its callers in this project: only the members that they use. */
public class Graph extends app.geom.BaseGraph {
  public static boolean bypassChecks;
  public static boolean stopEarly;
}
