/*
 * Keeps data per PatchEdge in a private HashMap: store puts it, get reads it back (null when
 * absent), and acceptsKey returns whether the key is a PatchEdge.
 */
package app.geom.patch;

import app.util.DataProviderAdapter;

import java.util.HashMap;

// Maps PatchEdge keys to arbitrary data.

class EdgeMap extends DataProviderAdapter {
  private HashMap map = new HashMap();

  public EdgeMap() {
  }

  public boolean acceptsKey(Object key) {
    boolean b = key instanceof PatchEdge;

    if (!LayoutConfiguration.checksOff) {
      if (b) {
        return true;
      }

      return false;
    }

    return b;
  }

  public Object get(Object obj) {
    return map.get(obj);
  }

  public void store(PatchEdge edge, Object data) {
    map.put(edge, data);
  }
}
