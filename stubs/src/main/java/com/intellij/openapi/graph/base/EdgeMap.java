package com.intellij.openapi.graph.base;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.openapi.graph.base.EdgeMap: only what this project calls, see stubs/README.md. */
public class EdgeMap {
  private final Map<Object, Object> myValues = new HashMap<Object, Object>();

  public void set(Object edge, Object value) { myValues.put(edge, value); }
  public Object get(Object edge) { return myValues.get(edge); }
}
