package com.intellij.openapi.util;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

/** Stand-in for com.intellij.openapi.util.UserDataHolderBase: only what this project calls, see stubs/README.md. */
public class UserDataHolderBase {
  public boolean Write;
  public Object Read;
  public Object SETTER;
  public Object SET_DECLARATION_HOLDER;
  public Object DYNAMIC;
  public boolean execute(PsiElement p0, ResolveState p1) { return false; }
  public <R> R getMethodExpression() { return null; }
  public <T> T getHint(Key<Object> p0) { return null; }
  public void handleEvent(Object p0, Object p1) { }
  public GeneralCommandLine kickStart(Object p0) throws ExecutionException { return null; }
  private final java.util.Map<Key<?>, Object> myUserMap = new java.util.concurrent.ConcurrentHashMap<Key<?>, Object>();
  public <T> void putUserData(Key<T> key, T value) { if (value == null) myUserMap.remove(key); else myUserMap.put(key, value); }
  public <T> void putCopyableUserData(Key<T> key, T value) { putUserData(key, value); }
  public <T> T putUserDataIfAbsent(Key<Object> p0, T p1) { return null; }
  protected void clearUserData() { }
  public <T> boolean replace(Key<Object> p0, T p1, T p2) { return false; }
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) { return (T)myUserMap.get(key); }
  public boolean isKindOf(Object p0) { return false; }
  public <R> R getExpressionAccess(PsiElement p0) { return null; }
  public <R> R getChildren() { return null; }
  public static class Event {
  }
  public static class AccessibilityProcessingHandler {
    public AccessibilityProcessingHandler() {}
    public AccessibilityProcessingHandler(PsiElement p0, boolean p1) {}
    public boolean accepts(PsiElement p0, UserDataHolderBase p1) { return false; }
    public boolean isProcessStatics() { return false; }
    public void startingParent(PsiElement p0) { }
    public void setProcessStatics(boolean p0) { }
    public void configureClassScope(PsiElement p0) { }
    public void setAllowUnqualifiedStaticsFromInstance(boolean p0) { }
    public void setTypeName(String p0) { }
  }
  public static class DebuggerBackendDriver {
  }
  public static class CompletionResultSink {
    public CompletionResultSink() {}
    public CompletionResultSink(PsiElement p0) {}
  }
  public static class DatabaseTableEditorLocation {
  }
}
