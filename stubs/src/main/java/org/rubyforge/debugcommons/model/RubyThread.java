// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.RubyDebuggerProxy;

public class RubyThread {
  private final RubyDebugTarget target;
  private final int id;
  private boolean suspended;
  private RubyFrame[] frames;

  public RubyThread(RubyDebugTarget target, int id) {
    this.target = target;
    this.id = id;
  }

  public int getId() { return id; }
  public String getName() { return "Thread " + id; }
  public RubyDebugTarget getTarget() { return target; }
  public RubyDebuggerProxy getProxy() { return target.getProxy(); }
  public boolean isSuspended() { return suspended; }
  public void setSuspended(boolean suspended) {
    this.suspended = suspended;
    if (!suspended) frames = null;
  }

  public RubyFrame[] getFrames() throws RubyDebuggerException {
    if (frames == null) frames = getProxy().readFrames(this);
    return frames;
  }

  public RubyFrame getTopFrame() throws RubyDebuggerException {
    final RubyFrame[] all = getFrames();
    return all.length == 0 ? null : all[0];
  }

  public void runTo(String file, int line) throws RubyDebuggerException {
    getProxy().runTo(this, file, line);
  }

  public void resume() {
    getProxy().resume(this);
    setSuspended(false);
  }
}
