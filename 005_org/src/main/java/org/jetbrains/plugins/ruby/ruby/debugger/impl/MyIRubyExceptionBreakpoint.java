/*
 * Holds an exception breakpoint for the debugger back end. The class name is fixed, while the
 * enabled state and index can change after creation; it never has a condition, and its text form
 * is the class name.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import org.jetbrains.annotations.NotNull;
import org.rubyforge.debugcommons.model.IRubyExceptionBreakpoint;

/** An exception breakpoint as the debugger back end sees it: the exception class name. */
public class MyIRubyExceptionBreakpoint implements IRubyExceptionBreakpoint {
  private final String myException;
  private boolean myEnabled = true;
  /**
   * Starts at -1 and changes only through setIndex.
   */
  private int myIndex = -1;

  public MyIRubyExceptionBreakpoint(@NotNull final String exception) {
    myException = exception;
  }

  public String getException() {
    return myException;
  }

  public int getIndex() {
    return myIndex;
  }

  public void setIndex(final int index) {
    myIndex = index;
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  public void setEnabled(final boolean enabled) {
    myEnabled = enabled;
  }

  public String getCondition() {
    return null;
  }

  @Override
  public String toString() {
    return myException;
  }
}
