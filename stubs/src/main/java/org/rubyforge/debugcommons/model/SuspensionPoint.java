// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

/** Where a thread stopped. */
public class SuspensionPoint {
  private final int threadId;
  private final String file;
  private final int line;

  public SuspensionPoint(int threadId, String file, int line) {
    this.threadId = threadId;
    this.file = file;
    this.line = line;
  }

  public int getThreadId() { return threadId; }
  public String getFile() { return file; }
  public int getLine() { return line; }
  public boolean isException() { return false; }
}
