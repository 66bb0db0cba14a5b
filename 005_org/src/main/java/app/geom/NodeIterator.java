// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class NodeIterator {
  public void e() { }
  public <R> R j() { return null; }
  public void f() { }
  public void i() { }
  public void isValid() { }
  public <R> R next() { return null; }
  public <R> R current() { return null; }
  public void hasCurrent() { }
  public <R> R advance() { return null; }
  public void ok() { }
}
