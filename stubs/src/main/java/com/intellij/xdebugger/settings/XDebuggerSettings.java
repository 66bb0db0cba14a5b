package com.intellij.xdebugger.settings;

import com.intellij.openapi.options.Configurable;

/** Stand-in for com.intellij.xdebugger.settings.XDebuggerSettings: only what this project calls, see stubs/README.md. */
public class XDebuggerSettings<T> {
  public XDebuggerSettings() {}
  private static final java.util.Map<Class<?>, XDebuggerSettings<?>> ourInstances = new java.util.HashMap<Class<?>, XDebuggerSettings<?>>();
  /** The one settings object of the class, made on first use. */
  public static synchronized <S extends XDebuggerSettings<?>> S getInstance(Class<S> settingsClass) {
    XDebuggerSettings<?> settings = ourInstances.get(settingsClass);
    if (settings == null) {
      try {
        settings = settingsClass.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      ourInstances.put(settingsClass, settings);
    }
    return settingsClass.cast(settings);
  }
  public XDebuggerSettings(String p0) {}
  public Configurable createConfigurable() { return null; }
  public T getState() { return null; }
  public void loadState(T state) { }
  public <R> R getSession() { return null; }
}
