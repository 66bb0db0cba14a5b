/*
 * Stores an exception breakpoint's class name in a public field so the breakpoint framework can
 * save and restore it; the object serves as its own state.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.breakpoints;

import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

/** The exception class a Ruby exception breakpoint stops on, e.g. "NoMethodError". */
public class RubyExceptionBreakpointProperties extends XBreakpointProperties<RubyExceptionBreakpointProperties> {
  public String myException;

  /**
   * Leaves the name null; the breakpoint type's createProperties uses this constructor.
   */
  public RubyExceptionBreakpointProperties() {
  }

  public RubyExceptionBreakpointProperties(final String exception) {
    myException = exception;
  }

  @Override
  public RubyExceptionBreakpointProperties getState() {
    return this;
  }

  @Override
  public void loadState(final RubyExceptionBreakpointProperties state) {
    myException = state.myException;
  }
}
