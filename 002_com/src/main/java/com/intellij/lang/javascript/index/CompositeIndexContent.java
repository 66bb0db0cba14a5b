// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

/** Written from its callers in this project: only the members that they use. */
public class CompositeIndexContent {
  public JSIndexEntry indexEntry;
  public Object inheritanceMap;
  public Object subclassesMap;
  public Object typedefNames;
  public Object interfaces;
  public Object symbolNames;
}
