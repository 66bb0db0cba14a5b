package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.DataKey: a typed name of a value in a data context. */
public class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  public static <T> DataKey<T> create(String name) {
    // A new key on every call; the platform gives one shared key per name.
    return new DataKey<T>(name);
  }

  public String getName() {
    return myName;
  }

  public boolean is(String dataId) {
    return myName.equals(dataId);
  }

  @SuppressWarnings("unchecked")
  public T getData(DataContext dataContext) {
    return dataContext == null ? null : (T)dataContext.getData(myName);
  }
}
