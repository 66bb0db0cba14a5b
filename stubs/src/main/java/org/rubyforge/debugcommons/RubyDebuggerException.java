// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons;

public class RubyDebuggerException extends Exception {
  public RubyDebuggerException(String message) { super(message); }
  public RubyDebuggerException(Throwable cause) { super(cause); }
  public RubyDebuggerException(String message, Throwable cause) { super(message, cause); }
}
