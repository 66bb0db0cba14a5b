// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

import org.rubyforge.debugcommons.RubyDebuggerException;

public class RubyFrame {
  private final RubyThread thread;
  private final int index;
  private final String file;
  private final int line;
  private RubyVariable[] variables;

  public RubyFrame(RubyThread thread, int index, String file, int line) {
    this.thread = thread;
    this.index = index;
    this.file = file;
    this.line = line;
  }

  public RubyThread getThread() { return thread; }
  public int getIndex() { return index; }
  public String getFile() { return file; }
  public int getLine() { return line; }
  public String getName() { return file + ":" + line; }

  public RubyVariable[] getVariables() throws RubyDebuggerException {
    if (variables == null) variables = thread.getProxy().readVariables(this);
    return variables;
  }

  public void clearCachedVariables() { variables = null; }

  public RubyVariable inspectExpression(String expression) throws RubyDebuggerException {
    return thread.getProxy().inspectExpression(this, expression);
  }
}
