// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

public interface IRubyLineBreakpoint extends IRubyBreakpoint {
  String getFilePath();
  int getLineNumber();
}
