package app.base;

import java.util.HashMap;
import java.util.Map;

/** A graph; here the registry of the data providers that layout stages publish on it by key. */
public class Graph<T> {
  private final Map dataProviders = new HashMap();

  public void addDataProvider(Object key, Object provider) {
    dataProviders.put(key, provider);
  }

  public Object getDataProvider(Object key) {
    return dataProviders.get(key);
  }

  public void removeDataProvider(Object key) {
    dataProviders.remove(key);
  }
}
