package com.intellij.openapi.components;

import com.intellij.openapi.Disposable;
import java.util.List;

/** Stand-in for com.intellij.openapi.components.PersistentStateComponent: only what this project calls, see stubs/README.md. */
public interface PersistentStateComponent<T> {
  /**
   * Abstract in the host, as is loadState.
   */
  default T getState() { return null; }
  default void loadState(T p0) { }
  default <R> R setEnabled(boolean p0) { return null; }
  default boolean isEnabledChanged() { return false; }
  default <R> R isEnabled() { return null; }
  default <R> R setEnabledChanged(boolean p0) { return null; }
}
