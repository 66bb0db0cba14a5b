// Generated from this project's calls; remove this line before editing by hand.
package app.layout.dependency;

/** Written from its callers in this project: only the members that they use. */
public class DependencyMatrix {
  public DependencyMatrix(int p0, int p1) {}
  public void a(int p0, int p1, int p2) { }
  public int a(int p0, int p1) { return 0; }
}
