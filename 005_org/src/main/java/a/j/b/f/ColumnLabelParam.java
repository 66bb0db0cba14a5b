// Generated from this project's calls; remove this line before editing by hand.
package a.j.b.f;

/** Written from its callers in this project: only the members that they use. */
public class ColumnLabelParam {
}
