package com.intellij.execution.rmi;

/**
 * Stand-in for com.intellij.execution.rmi.RemoteServer, the remote process's side of RemoteProcessSupport: a server's
 * main hands its entry point to start(). The host exports it over RMI to the IDE; here the server's main runs in the
 * host's own JVM (see RemoteProcessSupport), so start() hands the entry point to the support that started it.
 */
public class RemoteServer {
  private static final ThreadLocal<Object> ourStarted = new ThreadLocal<Object>();

  public static void start(Object entryPoint) {
    ourStarted.set(entryPoint);
  }

  /** The entry point the server's main started on this thread, forgotten once taken. */
  static Object takeStarted() {
    Object entryPoint = ourStarted.get();
    ourStarted.remove();
    return entryPoint;
  }
}
