package com.intellij.psi.stubs;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.psi.stubs.StubIndexKey: the name of a stub index; one key per name. */
public final class StubIndexKey<K, Psi> {
  private static final Map<String, StubIndexKey<?, ?>> ourKeys = new HashMap<String, StubIndexKey<?, ?>>();

  private final String myName;

  private StubIndexKey(String name) {
    myName = name;
  }

  @SuppressWarnings("unchecked")
  public static synchronized <K, Psi> StubIndexKey<K, Psi> createIndexKey(String name) {
    StubIndexKey<?, ?> key = ourKeys.get(name);
    if (key == null) {
      key = new StubIndexKey<K, Psi>(name);
      ourKeys.put(name, key);
    }
    return (StubIndexKey<K, Psi>)key;
  }

  public String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
