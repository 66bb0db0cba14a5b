package com.intellij.rt.coverage.data;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for com.intellij.rt.coverage.data.ProjectData: the coverage of a run, by class (for Ruby: by file). */
public class ProjectData {
  private final Map<String, ClassData> myClasses = new TreeMap<String, ClassData>();

  @SuppressWarnings("unchecked")
  public <R> R getOrCreateClassData(String name) {
    ClassData data = myClasses.get(name);
    if (data == null) myClasses.put(name, data = new ClassData(name));
    return (R)data;
  }

  /** The classes by name, in name order. */
  public Map<String, ClassData> getClasses() { return myClasses; }
}
