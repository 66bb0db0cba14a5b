package com.intellij.xdebugger.settings;

import com.intellij.openapi.options.Configurable;

/** Stand-in for com.intellij.xdebugger.settings.XDebuggerSettings: only what this project calls, see stubs/README.md. */
public class XDebuggerSettings<T> {
  public XDebuggerSettings() {}
  private static final java.util.Map<Class<?>, XDebuggerSettings<?>> ourInstances = new java.util.HashMap<Class<?>, XDebuggerSettings<?>>();
  /** The one settings object of the class: the one the plug-in registers, else made on first use. */
  public static synchronized <S extends XDebuggerSettings<?>> S getInstance(Class<S> settingsClass) {
    XDebuggerSettings<?> settings = ourInstances.get(settingsClass);
    for (com.intellij.openapi.extensions.Extensions.Entry entry : settings != null ? java.util.Collections.<com.intellij.openapi.extensions.Extensions.Entry>emptyList()
                                                               : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.xdebugger.settings")) {
      if (settingsClass.isInstance(entry.instance)) settings = (XDebuggerSettings<?>)entry.instance;
    }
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
  /**
   * Null unless a subclass overrides it, and loadState below ignores its argument; in the IntelliJ
   * Platform both are abstract PersistentStateComponent methods that each settings class must
   * implement.
   */
  public T getState() { return null; }
  public void loadState(T state) { }
  public <R> R getSession() { return null; }
}
