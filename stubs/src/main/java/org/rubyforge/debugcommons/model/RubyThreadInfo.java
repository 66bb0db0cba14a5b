// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

public class RubyThreadInfo {
  private final int id;
  private final String status;
  private final String file;
  private final int line;
  private final int pid;

  public RubyThreadInfo(int id, String status, String file, int line, int pid) {
    this.id = id;
    this.status = status;
    this.file = file;
    this.line = line;
    this.pid = pid;
  }

  public int getId() { return id; }
  public String getStatus() { return status; }
  public String getFile() { return file; }
  public int getLine() { return line; }
  /** The process id, or -1 when unknown. */
  public int getPid() { return pid; }
}
