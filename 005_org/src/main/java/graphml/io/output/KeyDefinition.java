// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.output;

/** Written from its callers in this project: only the members that they use. */
public class KeyDefinition {
  public <R> R getDataProvider() { return null; }
  public void setWriteDefault(boolean p0) { }
  public void setDefaultValue(Object p0) { }
  public void setUri(String p0) { }
  public <R> R getInt(Object p0) { return null; }
  public <R> R getDouble(Object p0) { return null; }
  public <R> R getBool(Object p0) { return null; }
  public static class KeyScope {
  }
}
