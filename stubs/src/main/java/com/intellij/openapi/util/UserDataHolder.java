package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.UserDataHolder: only what this project calls, see stubs/README.md. */
public interface UserDataHolder {
  <T> T getUserData(Key<T> key);

  <T> void putUserData(Key<T> key, T value);
}
