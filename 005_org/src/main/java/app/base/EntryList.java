// Generated from this project's calls; remove this line before editing by hand.
package app.base;

import app.layout.tree.DataHolder;

/** Written from its callers in this project: only the members that they use. */
public class EntryList {
  public void add(DataHolder.DataEntry p0) { }
}
