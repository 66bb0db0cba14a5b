package com.intellij.openapi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

/** Stand-in for com.intellij.openapi.util.UserDataHolderBase: only what this project calls, see stubs/README.md. */
public class UserDataHolderBase implements UserDataHolder {
  private final java.util.Map<Key<?>, Object> myUserMap = new java.util.concurrent.ConcurrentHashMap<Key<?>, Object>();
  public <T> void putUserData(Key<T> key, T value) { if (value == null) myUserMap.remove(key); else myUserMap.put(key, value); }
  /**
   * Shares the plain map here; IntelliJ keeps copyable data apart from what getUserData sees.
   */
  public <T> void putCopyableUserData(Key<T> key, T value) { putUserData(key, value); }
  public <T> T getCopyableUserData(Key<T> key) { return getUserData(key); }
  @SuppressWarnings("unchecked")
  public <T> T putUserDataIfAbsent(Key<T> key, T value) { return (T)myUserMap.computeIfAbsent(key, k -> value); }
  /**
   * Empty here; IntelliJ's clearUserData drops all stored data.
   */
  protected void clearUserData() { }
  public synchronized <T> boolean replace(Key<T> key, T oldValue, T newValue) {
    if (!java.util.Objects.equals(getUserData(key), oldValue)) return false;
    putUserData(key, newValue);
    return true;
  }
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) { return (T)myUserMap.get(key); }
  public boolean isKindOf(Object p0) { return false; }
  public <R> R getChildren() { return null; }
}
