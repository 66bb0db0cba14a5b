/*
 * Simple DataContext backed by a map from DataKey names to values, used to carry gem fields to
 * readers such as GemsDataKeys.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class GemDataContext implements DataContext {
  /**
   * LinkedHashMap keeps insertion order, so toString lists keys in the order they were first put.
   */
  private final Map<String, Object> dataMap = new LinkedHashMap<String, Object>();

  @Override
  public Object getData(@NonNls String dataId) {
    return dataMap.get(dataId);
  }

  public void putData(DataKey<?> key, @Nullable Object data) {
    // A null value is stored as an entry, but getData returns null both for it and for an absent
    // key.
    dataMap.put(key.getName(), data);
  }

  public String toString() {
    StringBuilder result = new StringBuilder();
    for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
      String data;
      Object value = entry.getValue();
      // Set values print one element per line indented two spaces, e.g. key "a" with {x, y} gives
      // "a=\n  x\n  y\n".
      if (value instanceof Set) {
        StringBuilder collected = new StringBuilder();
        for (Object o: (Set<?>)value) {
          collected.append("\n  ").append(o);
        }
        data = collected.toString();
      } else {
        data = String.valueOf(value);
      }
      result.append(entry.getKey()).append("=").append(data).append("\n");
    }
    return result.toString();
  }
}
