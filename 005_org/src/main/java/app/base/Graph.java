/*
 * Keeps data providers in a HashMap by key: adding under a used key replaces the old provider, and
 * getDataProvider returns null for an unknown key, cast without a check to the caller's type.
 */
package app.base;

import java.util.HashMap;
import java.util.Map;

/** A graph; here the registry of the data providers that layout stages publish on it by key. */
public class Graph extends layout.Graph {
  private final Map dataProviders = new HashMap();

  public void addDataProvider(Object key, Object provider) {
    dataProviders.put(key, provider);
  }

  public <R> R getDataProvider(Object key) {
    return (R) dataProviders.get(key);
  }

  public void removeDataProvider(Object key) {
    dataProviders.remove(key);
  }
}
