package com.intellij.openapi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

/** Stand-in for com.intellij.openapi.util.UserDataHolderBase: only what this project calls, see stubs/README.md. */
public class UserDataHolderBase implements UserDataHolder {
  private final java.util.Map<Key<?>, Object> myUserMap = new java.util.concurrent.ConcurrentHashMap<Key<?>, Object>();
  public <T> void putUserData(Key<T> key, T value) { if (value == null) myUserMap.remove(key); else myUserMap.put(key, value); }
  public <T> void putCopyableUserData(Key<T> key, T value) { putUserData(key, value); }
  public <T> T getCopyableUserData(Key<T> key) { return getUserData(key); }
  public <T> T putUserDataIfAbsent(Key<Object> p0, T p1) { return null; }
  protected void clearUserData() { }
  public <T> boolean replace(Key<Object> p0, T p1, T p2) { return false; }
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) { return (T)myUserMap.get(key); }
  public boolean isKindOf(Object p0) { return false; }
  public <R> R getChildren() { return null; }
}
