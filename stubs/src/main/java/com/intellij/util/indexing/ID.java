package com.intellij.util.indexing;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.util.indexing.ID: the name of a file-based index; one ID per name. */
public class ID<K, V> {
  private static final Map<String, ID<?, ?>> ourIds = new HashMap<String, ID<?, ?>>();
  private final String myName;

  protected ID(String name) {
    myName = name;
  }

  @SuppressWarnings("unchecked")
  public static synchronized <K, V> ID<K, V> create(String name) {
    ID<?, ?> id = ourIds.get(name);
    if (id == null) {
      id = new ID<K, V>(name);
      ourIds.put(name, id);
    }
    return (ID<K, V>)id;
  }

  public String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
