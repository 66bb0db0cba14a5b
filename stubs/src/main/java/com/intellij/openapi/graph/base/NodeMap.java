package com.intellij.openapi.graph.base;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.openapi.graph.base.NodeMap: only what this project calls, see stubs/README.md. */
public class NodeMap {
  private final Map<Object, Object> myValues = new HashMap<Object, Object>();

  public void set(Object node, Object value) { myValues.put(node, value); }
  public Object get(Object node) { return myValues.get(node); }
}
