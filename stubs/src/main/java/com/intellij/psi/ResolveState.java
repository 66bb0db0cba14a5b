package com.intellij.psi;

import com.intellij.openapi.util.Key;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.psi.ResolveState: an immutable map of keyed values passed along a resolve walk. */
public class ResolveState {
  private static final ResolveState ourInitial = new ResolveState(new HashMap<Key<?>, Object>());
  private final Map<Key<?>, Object> myValues;

  private ResolveState(Map<Key<?>, Object> values) {
    myValues = values;
  }

  public static ResolveState initial() { return ourInitial; }

  @SuppressWarnings("unchecked")
  public <T> T get(Key<T> key) { return (T)myValues.get(key); }

  /** A copy of this state with the value put under the key. */
  public <T> ResolveState put(Key<T> key, T value) {
    Map<Key<?>, Object> values = new HashMap<Key<?>, Object>(myValues);
    values.put(key, value);
    return new ResolveState(values);
  }
}
