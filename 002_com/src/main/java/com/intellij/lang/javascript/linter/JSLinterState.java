/*
 * Holds two final flags and changes them only by having the subclass's copy build a new instance.
 * Both setters return this very object when the value is already the one asked for, so callers can
 * compare by identity to learn whether anything changed.
 */
package com.intellij.lang.javascript.linter;

/**
 * The settings of a linter, immutable: each change gives a new state. Whether the linter is on, and whether that
 * changed since the inspection profile was last updated from it.
 */
public abstract class JSLinterState<T extends JSLinterState<T>> {
  private final boolean myEnabled;
  private final boolean myEnabledChanged;

  protected JSLinterState(boolean enabled, boolean enabledChanged) {
    myEnabled = enabled;
    myEnabledChanged = enabledChanged;
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  public boolean isEnabledChanged() {
    return myEnabledChanged;
  }

  /** This state turned on or off; the change is recorded when the value differs. */
  public T setEnabled(boolean enabled) {
    // setEnabled(true) on an enabled state returns this object; on a disabled state it returns an
    // enabled copy with the changed flag set to true.
    return enabled == myEnabled ? self() : copy(enabled, true);
  }

  public T setEnabledChanged(boolean enabledChanged) {
    return enabledChanged == myEnabledChanged ? self() : copy(myEnabled, enabledChanged);
  }

  @SuppressWarnings("unchecked")
  private T self() {
    // The unchecked cast holds as long as each subclass names itself as T.
    return (T)this;
  }

  /** A copy of this state with the two flags given. */
  protected abstract T copy(boolean enabled, boolean enabledChanged);
}
