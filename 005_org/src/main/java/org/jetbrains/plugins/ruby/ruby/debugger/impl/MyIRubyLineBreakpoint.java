/*
 * Wraps a position and an optional condition for the back end. Path and line are taken from the
 * position on each call, while the enabled state and index can be changed later.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import org.jetbrains.annotations.NotNull;
import org.rubyforge.debugcommons.model.IRubyLineBreakpoint;

/** A line breakpoint as the debugger back end sees it: the interpreter's path and 1-based line. */
public class MyIRubyLineBreakpoint implements IRubyLineBreakpoint {
  private final RubyPosition myPosition;
  private final String myCondition;
  private boolean myEnabled = true;
  /**
   * Starts at -1 and changes only through setIndex.
   */
  private int myIndex = -1;

  public MyIRubyLineBreakpoint(@NotNull final RubyPosition position, final String condition) {
    myPosition = position;
    myCondition = condition;
  }

  public String getFilePath() {
    return myPosition.getPath();
  }

  public int getLineNumber() {
    return myPosition.getLine();
  }

  public RubyPosition getPosition() {
    return myPosition;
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
    return myCondition;
  }

  @Override
  public String toString() {
    // Prints as path and line joined by a colon, for example foo.rb:10.
    return getFilePath() + ":" + getLineNumber();
  }
}
