package com.intellij.openapi.util;

import java.util.EventListener;

/** Stand-in for com.intellij.openapi.util.ModificationTrackerListener: told when a tracker's modification count changes. */
public interface ModificationTrackerListener<T> extends EventListener {
  void modificationCountChanged(T modificationTracker);
}
