package com.intellij.openapi.actionSystem.impl;

/** Stand-in for com.intellij.openapi.actionSystem.impl.SimpleDataContext: only what this project calls, see stubs/README.md. */
public class SimpleDataContext implements com.intellij.openapi.actionSystem.DataContext {
  private final java.util.Map<String, Object> myData;
  private final com.intellij.openapi.actionSystem.DataContext myParent;

  private SimpleDataContext(java.util.Map<String, Object> data, com.intellij.openapi.actionSystem.DataContext parent) {
    myData = data;
    myParent = parent;
  }

  /** A context answering the map's keys, and asking the parent for the others. */
  public static com.intellij.openapi.actionSystem.DataContext getSimpleContext(java.util.Map<String, Object> data, com.intellij.openapi.actionSystem.DataContext parent) {
    return new SimpleDataContext(data, parent);
  }

  @Override
  public Object getData(String dataId) {
    if (myData.containsKey(dataId)) return myData.get(dataId);
    return myParent == null ? null : myParent.getData(dataId);
  }
  public static com.intellij.openapi.actionSystem.DataContext getSimpleContext(String dataId, Object data, com.intellij.openapi.actionSystem.DataContext parent) { java.util.Map<String, Object> map = new java.util.HashMap<String, Object>(); map.put(dataId, data); return new SimpleDataContext(map, parent); }
  public static com.intellij.openapi.actionSystem.DataContext getSimpleContext(String dataId, Object data) { return getSimpleContext(dataId, data, null); }
}
