package com.intellij.openapi.extensions;

/** Stand-in for com.intellij.openapi.extensions.ExtensionPointName: a name that reads the registry in Extensions. */
public class ExtensionPointName<T> {
  private final String myName;

  public ExtensionPointName(String name) {
    myName = name;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<T>(name);
  }

  public String getName() {
    return myName;
  }

  public T[] getExtensions() {
    return Extensions.getExtensions(this);
  }

  public <V extends T> V findExtension(Class<V> instanceOf) {
    for (T t : getExtensions()) {
      if (instanceOf.isInstance(t)) return instanceOf.cast(t);
    }
    return null;
  }

  @Override
  public String toString() {
    return myName;
  }
}
