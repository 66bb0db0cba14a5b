package com.intellij.ide.util;

/** Stand-in for com.intellij.ide.util.PropertiesComponent: only what this project calls, see stubs/README.md. */
public class PropertiesComponent {
  private static final PropertiesComponent ourInstance = new PropertiesComponent();
  /**
   * Values live only in memory in this stub and are lost on exit; IntelliJ saves them with the
   * application or project settings.
   */
  private final java.util.Map<String, String> myValues = new java.util.concurrent.ConcurrentHashMap<String, String>();

  public static PropertiesComponent getInstance() { return ourInstance; }
  private static final java.util.Map<Object, PropertiesComponent> ourProjectInstances = new java.util.WeakHashMap<Object, PropertiesComponent>();
  /** The project's properties. */
  public static synchronized PropertiesComponent getInstance(com.intellij.openapi.project.Project project) {
    return ourProjectInstances.computeIfAbsent(project, p -> new PropertiesComponent());
  }
  public String getValue(String name) { return myValues.get(name); }
  public void setValue(String name, String value) { if (value == null) myValues.remove(name); else myValues.put(name, value); }
  public boolean isValueSet(String name) { return myValues.containsKey(name); }
  public boolean isTrueValue(String name) { return Boolean.valueOf(getValue(name)); }
  public boolean getBoolean(String name, boolean defaultValue) { String value = getValue(name); return value == null ? defaultValue : Boolean.parseBoolean(value); }
  /** The number stored under name, first set to defaultValue when there is none (or it is no number). */
  public long getOrInitLong(String name, long defaultValue) {
    try { return Long.parseLong(getValue(name)); }
    catch (NumberFormatException e) { setValue(name, String.valueOf(defaultValue)); return defaultValue; }
  }
  /** The value of name, first set to defaultValue when there is none. */
  public String getOrInit(String name, String defaultValue) { if (!isValueSet(name)) setValue(name, defaultValue); return getValue(name); }
}
