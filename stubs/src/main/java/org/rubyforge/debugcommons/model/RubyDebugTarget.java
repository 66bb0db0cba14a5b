// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

import java.io.File;

import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.RubyDebuggerProxy;

/** The debugged Ruby program: where its debugger listens, and its threads. */
public class RubyDebugTarget {
  private final RubyDebuggerProxy proxy;
  private final String host;
  private final int port;
  private final Process process;
  private final String debuggedFile;
  private final File baseDir;
  private RubyThread[] threads = new RubyThread[0];

  public RubyDebugTarget(RubyDebuggerProxy proxy, String host, int port) {
    this(proxy, host, port, null, null, null);
  }

  public RubyDebugTarget(RubyDebuggerProxy proxy, String host, int port, Process process, String debuggedFile, File baseDir) {
    this.proxy = proxy;
    this.host = host;
    this.port = port;
    this.process = process;
    this.debuggedFile = debuggedFile;
    this.baseDir = baseDir;
  }

  public RubyDebuggerProxy getProxy() { return proxy; }
  public String getHost() { return host; }
  public int getPort() { return port; }
  public Process getProcess() { return process; }
  public File getBaseDir() { return baseDir; }
  public boolean isRemote() { return process == null; }

  public RubyThread[] getThreads() { return threads; }

  /**
   * The thread of an id the debugger reported; one that started after the last update (a server's request thread, between
   * an update and a later thread list) joins the threads now.
   */
  public RubyThread getThreadById(int id) {
    RubyThread thread = findThread(id);
    if (thread == null) {
      thread = new RubyThread(this, id);
      threads = java.util.Arrays.copyOf(threads, threads.length + 1);
      threads[threads.length - 1] = thread;
    }
    return thread;
  }

  private RubyThread findThread(int id) {
    for (RubyThread thread : threads) {
      if (thread.getId() == id) return thread;
    }
    return null;
  }

  /** Re-reads the program's threads from the debugger. */
  public void updateThreads() throws RubyDebuggerException {
    final RubyThreadInfo[] infos = proxy.readThreadInfo();
    final RubyThread[] updated = new RubyThread[infos.length];
    for (int i = 0; i < infos.length; i++) {
      final RubyThread known = findThread(infos[i].getId());
      updated[i] = known != null ? known : new RubyThread(this, infos[i].getId());
    }
    threads = updated;
  }
}
