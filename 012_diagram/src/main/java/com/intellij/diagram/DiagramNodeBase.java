// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

/** Written from its callers in this project: only the members that they use. */
public class DiagramNodeBase<T> {
  public String getName() { return null; }
  public T getIdentifyingElement() { return null; }
}
