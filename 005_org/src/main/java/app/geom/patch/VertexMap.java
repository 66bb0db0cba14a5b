/*
 * Keeps data per LayoutNode2 in a private HashMap filled by store and read by get, which returns
 * null for a node never stored; acceptsKey reports whether a key is a LayoutNode2.
 */
package app.geom.patch;

import app.graph.LayoutNode2;
import app.util.DataProviderAdapter;

import java.util.HashMap;

// Given a Node returns an Object.

class VertexMap extends DataProviderAdapter {
  private HashMap map = new HashMap();

  public VertexMap() {
  }

  public boolean acceptsKey(Object key) {
    boolean b = key instanceof LayoutNode2;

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

  public void store(LayoutNode2 node, Object data) {
    map.put(node, data);
  }
}
