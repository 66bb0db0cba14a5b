package com.intellij.openapi.extensions;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's extension registry: the start registers each class that a part's plugin descriptor
 * names, and the parts' own lookups (extension point names, language extensions) read it back.
 */
public class Extensions {
  /** One registered extension: its descriptor attributes and the instance the start created. */
  public static final class Entry {
    public final String pointName;
    public final Map<String, String> attributes;
    public final Object instance;
    /** The instance the latest start made for this entry: a project's extensions (asked for with the project) are its. */
    private volatile Object myLatest;

    public Entry(String pointName, Map<String, String> attributes, Object instance) {
      this.pointName = pointName;
      this.attributes = attributes;
      this.instance = instance;
      myLatest = instance;
    }
  }

  private static final Map<String, List<Entry>> ourEntries = new LinkedHashMap<>();
  private static final Map<String, Class<?>> ourPointTypes = new LinkedHashMap<>();

  public static synchronized void registerExtensionPoint(String pointName, Class<?> type) {
    ourPointTypes.put(pointName, type);
  }

  /** Registers an extension; a descriptor entry seen before (same point, same attributes) is registered once. */
  public static synchronized void registerExtension(String pointName, Map<String, String> attributes, Object instance) {
    List<Entry> entries = ourEntries.computeIfAbsent(pointName, k -> new ArrayList<>());
    for (Entry entry : entries) {
      if (entry.attributes.equals(attributes)) {
        entry.myLatest = instance;
        return;
      }
    }
    entries.add(new Entry(pointName, attributes, instance));
  }

  /** Takes the instance's registration back (as the host does when a plug-in's component is unloaded). */
  public static synchronized void unregisterExtension(String pointName, Object instance) {
    List<Entry> entries = ourEntries.get(pointName);
    if (entries != null) entries.removeIf(entry -> entry.instance == instance);
  }

  public static synchronized List<Entry> getEntries(String pointName) {
    List<Entry> entries = ourEntries.get(pointName);
    return entries == null ? Collections.emptyList() : new ArrayList<>(entries);
  }

  public static <T> T[] getExtensions(ExtensionPointName<T> name) {
    return getExtensions(name.getName());
  }

  /** The extensions of an area (a project): each as the latest start made it, for the project it opened. */
  @SuppressWarnings("unchecked")
  public static <T> T[] getExtensions(ExtensionPointName<T> name, Object area) {
    // The area is never looked up: a non-null area gets each entry's latest instance and a null
    // area gets the first, whereas IntelliJ reads the extension point registered in that area.
    if (area == null) return getExtensions(name.getName());
    List<Object> instances = new ArrayList<>();
    for (Entry entry : getEntries(name.getName())) instances.add(entry.myLatest);
    Class<?> type = ourPointTypes.get(name.getName());
    if (type == null) type = commonType(instances);
    return instances.toArray((T[])Array.newInstance(type, 0));
  }

  @SuppressWarnings("unchecked")
  public static <T> T[] getExtensions(String pointName) {
    List<Object> instances = new ArrayList<>();
    for (Entry entry : getEntries(pointName)) instances.add(entry.instance);
    Class<?> type = ourPointTypes.get(pointName);
    // With no registered point type, the element type is guessed from the instances (Object when
    // there are none), whereas IntelliJ uses the point's declared class.
    if (type == null) type = commonType(instances);
    return instances.toArray((T[])Array.newInstance(type, 0));
  }

  /** The most specific type that every instance has: the array the caller gets must be of its element type. */
  private static Class<?> commonType(List<Object> instances) {
    if (instances.isEmpty()) return Object.class;
    List<Class<?>> candidates = new ArrayList<>();
    collectSupertypes(instances.get(0).getClass(), candidates);
    candidates.removeIf(c -> instances.stream().anyMatch(i -> !c.isInstance(i)));
    for (Class<?> c : candidates) {
      if (candidates.stream().allMatch(other -> other.isAssignableFrom(c))) return c;
    }
    return Object.class;
  }

  private static void collectSupertypes(Class<?> c, List<Class<?>> out) {
    if (c == null || out.contains(c)) return;
    out.add(c);
    collectSupertypes(c.getSuperclass(), out);
    for (Class<?> i : c.getInterfaces()) collectSupertypes(i, out);
  }
}
