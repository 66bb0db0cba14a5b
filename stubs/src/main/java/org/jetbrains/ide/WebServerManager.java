package org.jetbrains.ide;

/** Stand-in for org.jetbrains.ide.WebServerManager: only what this project calls, see stubs/README.md. */
public class WebServerManager {
  private static final WebServerManager ourInstance = new WebServerManager();
  /** The host's built-in web server. */
  public static WebServerManager getInstance() { return ourInstance; }
  private final java.util.List<Object> myClosingListeners = new java.util.concurrent.CopyOnWriteArrayList<Object>();
  /** What is told when the built-in web server stops; the stand-in host runs no web server. */
  public void addClosingListener(Object listener) { myClosingListeners.add(listener); }
}
