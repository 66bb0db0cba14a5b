// Generated from this project's calls; remove this line before editing by hand.
package app.layout;

/** Written from its callers in this project: only the members that they use. */
public interface BaseLayout {
  default boolean canLayout(LayoutGraph p0) { return false; }
  default void doLayout(LayoutGraph p0) { }
}
