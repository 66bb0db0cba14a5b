/*
 * Keeps a two-way map between marker numbers and V8 object ref ids under one lock, so a marker can
 * be found from an object's ref id.
 */
package com.intellij.chromeConnector.debugger;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import org.jetbrains.annotations.Nullable;

public class ValueMarkersRefIds {
  private BiMap<Integer, String> myRefIds = HashBiMap.create();
  private final Object myLock = new Object();

  /**
   * A HashBiMap rejects a ref id already bound to a different marker with an
   * IllegalArgumentException.
   */
  public void addMarker(int marker, String refId) {
    synchronized(myLock) {
      myRefIds.put(marker, refId);
    }

  }

  @Nullable
  public Integer getMarker(String refId) {
    synchronized(myLock) {
      return myRefIds.inverse().get(refId);
    }
  }

  public void removeMarker(int marker) {
    synchronized(myLock) {
      myRefIds.remove(marker);
    }
  }
}
