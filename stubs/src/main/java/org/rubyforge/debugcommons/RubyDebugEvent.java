// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons;

import org.rubyforge.debugcommons.model.RubyThread;
import org.rubyforge.debugcommons.model.SuspensionPoint;

/** A suspension of a thread, or the end of the debugged program. */
public class RubyDebugEvent {
  public enum Type { SUSPENSION, TERMINATE }

  private final Type type;
  private final RubyThread rubyThread;
  private final SuspensionPoint suspensionPoint;

  public RubyDebugEvent(Type type, RubyThread rubyThread, SuspensionPoint suspensionPoint) {
    this.type = type;
    this.rubyThread = rubyThread;
    this.suspensionPoint = suspensionPoint;
  }

  public Type getType() { return type; }
  public boolean isSuspensionType() { return type == Type.SUSPENSION; }
  public boolean isTerminateType() { return type == Type.TERMINATE; }
  public RubyThread getRubyThread() { return rubyThread; }
  public SuspensionPoint getSuspensionPoint() { return suspensionPoint; }
  public String getFilePath() { return suspensionPoint == null ? null : suspensionPoint.getFile(); }
  public int getLine() { return suspensionPoint == null ? -1 : suspensionPoint.getLine(); }
}
