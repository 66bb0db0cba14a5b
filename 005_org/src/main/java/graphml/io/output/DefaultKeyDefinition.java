// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.output;

import graphml.io.KeyScope;
import graphml.io.ValueType;

/** Written from its callers in this project: only the members that they use. */
public class DefaultKeyDefinition extends KeyDefinition {
  public DefaultKeyDefinition() {}
  public DefaultKeyDefinition(String p0, KeyScope p1, ValueType p2) {}
  public void setSerializationCallback(ElementWriteListener p0) { }
}
