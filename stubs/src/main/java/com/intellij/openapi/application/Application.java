package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.Application: only what this project calls, see stubs/README.md. */
public class Application implements com.intellij.openapi.Disposable, com.intellij.openapi.components.ComponentManager {
  /** The host runs in unit-test mode under its test framework, which sets the property idea.is.unit.test. */
  public boolean isUnitTestMode() { return Boolean.getBoolean("idea.is.unit.test"); }
  /** Restarts the application (the stand-in has nothing to restart). */
  public void restart() { }
  /** Internal (developer) mode is off in this stand-in. */
  public boolean isInternal() { return false; }
  private final com.intellij.util.messages.MessageBus myMessageBus = new com.intellij.util.messages.MessageBus();
  private final java.util.Map<String, Object> myComponentsByName = new java.util.concurrent.ConcurrentHashMap<>();
  public com.intellij.util.messages.MessageBus getMessageBus() { return myMessageBus; }
  /** The stand-in runs everything on the calling thread, which thus plays the event dispatch thread. */
  public boolean isDispatchThread() { return true; }
  /** The stand-in runs no write actions, so none holds write access. */
  public boolean isWriteAccessAllowed() { return false; }
  /** Registers an application component under its name (the host does so for each application component it creates). */
  public void registerComponent(String name, Object component) { myComponentsByName.put(name, component); }
  public Object getComponent(String name) { return myComponentsByName.get(name); }
  /**
   * First instance of the type in the map's unspecified order; the host looks a component up by
   * the interface it was registered under.
   */
  public <T> T getComponent(Class<T> type) {
    for (Object component : myComponentsByName.values()) if (type.isInstance(component)) return type.cast(component);
    return null;
  }
  public boolean isHeadlessEnvironment() { return false; }
  /**
   * Checks nothing; the host reports an error when called off the event dispatch thread.
   */
  public void assertIsDispatchThread() { }
  /** The stand-in has no event queue: the runnable runs at once, on the calling thread. */
  public void invokeLater(Runnable runnable) { runnable.run(); }
  private static final java.util.concurrent.ExecutorService ourPool = java.util.concurrent.Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "pooled thread");
    thread.setDaemon(true);
    return thread;
  });
  private static final java.util.Set<java.util.concurrent.Future<?>> ourPooledTasks = java.util.concurrent.ConcurrentHashMap.newKeySet();
  public java.util.concurrent.Future<?> executeOnPooledThread(Runnable action) {
    ourPooledTasks.removeIf(java.util.concurrent.Future::isDone);
    java.util.concurrent.Future<?> task = ourPool.submit(action);
    ourPooledTasks.add(task);
    return task;
  }
  /** The tasks on pooled threads that have not ended when asked (the start waits for the background work of a job). */
  public java.util.Set<java.util.concurrent.Future<?>> getPooledTasks() {
    ourPooledTasks.removeIf(java.util.concurrent.Future::isDone);
    return new java.util.HashSet<>(ourPooledTasks);
  }
  /**
   * Runs at once unless expired holds for null; the host queues the runnable and checks expiry
   * when it comes up.
   */
  public void invokeLater(Runnable runnable, com.intellij.openapi.util.Condition<?> expired) {
    if (!((com.intellij.openapi.util.Condition<Object>)expired).value(null)) runnable.run();
  }
  /** The stand-in has no read/write lock: the action runs at once. */
  public void runWriteAction(Runnable action) { action.run(); }
  public <T> T runWriteAction(com.intellij.openapi.util.Computable<T> computation) { return computation.compute(); }
  /** The stand-in has no read/write lock: the action runs at once. */
  public void runReadAction(Runnable action) { action.run(); }
  /** The stand-in host takes no locks: the token has nothing to release. */
  public AccessToken acquireReadActionLock() { return AccessToken.EMPTY_ACCESS_TOKEN; }
  public AccessToken acquireWriteActionLock(Class marker) { return AccessToken.EMPTY_ACCESS_TOKEN; }
  public <T> T runReadAction(com.intellij.openapi.util.Computable<T> computation) { return computation.compute(); }
  public void invokeLater(Runnable runnable, com.intellij.openapi.application.ModalityState state) { invokeLater(runnable); }
  public void invokeLater(Runnable runnable, com.intellij.openapi.application.ModalityState state, com.intellij.openapi.util.Condition<?> expired) { invokeLater(runnable, expired); }
  /**
   * Runs on the caller's thread; the host runs it on the event dispatch thread and waits.
   */
  public void invokeAndWait(Runnable runnable, com.intellij.openapi.application.ModalityState state) { runnable.run(); }
  public com.intellij.openapi.application.ModalityState getCurrentModalityState() { return com.intellij.openapi.application.ModalityState.NON_MODAL; }
}
