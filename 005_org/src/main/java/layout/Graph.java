package layout;

/** Written from its callers in this project: only the members that they use. */
public class Graph<T> {
  public static boolean bypassChecks;
  public static boolean stopEarly;
}
