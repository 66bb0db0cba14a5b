/*
 * Builds the IDE's view of one Ruby thread: a display name from its info and, once the proxy is
 * ready and the thread is suspended, a RubyStackFrame wrapper for each frame the thread reports.
 * The frames are fetched once, in the constructor, and computeStackFrames only serves slices of
 * that array. getTopFrame returns the wrapper of the thread's top frame. Equality and hashing use
 * the display name only.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;

import java.util.Arrays;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.debugger.SourcePositionConverter;
import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.RubyDebuggerProxy;
import org.rubyforge.debugcommons.model.RubyFrame;
import org.rubyforge.debugcommons.model.RubyThread;
import org.rubyforge.debugcommons.model.RubyThreadInfo;

public class RubyExecutionStack extends XExecutionStack {
  private static final RubyStackFrame[] EMPTY_FRAMES = new RubyStackFrame[0];

  /**
   * Stays empty when the thread is not suspended, the proxy is not ready, or fetching frames
   * fails.
   */
  private RubyStackFrame[] frames = EMPTY_FRAMES;
  private RubyStackFrame topFrame = null;

  private static final Logger LOG = Logger.getInstance(RubyExecutionStack.class.getName());

  public RubyExecutionStack(final Project project,
                            final SourcePositionConverter converter,
                            final RubyDebuggerProxy proxy,
                            final RubyThreadInfo info, final RubyThread thread) {
    super(buildThreadName(info), thread.isSuspended() ? AllIcons.Debugger.ThreadAtBreakpoint : AllIcons.Debugger.ThreadSuspended);
    // On timeout the stack keeps only its name and icon, with no frames and a null top frame.
    if (!RubyDebugProcess.waitForDebuggerProxyReady(proxy)) {
      LOG.warn("Couldn't evaluate execution stack during timeout");
      return;
    }
    if (thread.isSuspended()) {
      try {
        RubyFrame[] threadFrames = thread.getFrames();
        RubyFrame top = thread.getTopFrame();
        frames = new RubyStackFrame[threadFrames.length];
        for (int i = 0; i < threadFrames.length; i++) {
          RubyFrame frame = threadFrames[i];

          frames[i] = new RubyStackFrame(project, converter, proxy, thread, frame);

          // Matches by object identity; if the top frame is not among the fetched frames, topFrame
          // stays null and getTopFrame returns null.
          if (top == frame) {
            topFrame = frames[i];
          }
        }
      }
      catch (RubyDebuggerException e) {
        // Resets both fields so a partly filled array is never exposed.
        frames = EMPTY_FRAMES;
        topFrame = null;
      }
    }
  }

  /**
   * For id 3, status "run" and pid 42 this yields "Thread 3 [run] (pid 42)"; a pid of -1 leaves
   * off the pid part.
   */
  private static String buildThreadName(final RubyThreadInfo info) {
    final int pid = info.getPid();

    return "Thread " + info.getId() + " [" + info.getStatus() + "]" +
           (pid != -1 ? " (pid " + pid + ")" : "");
  }

  @Override
  public XStackFrame getTopFrame() {
    return topFrame;
  }

  @Override
  public void computeStackFrames(final int firstFrameIndex, final XStackFrameContainer container) {
    // An index equal to the frame count yields an empty list; only a larger index reports an
    // error. Passing true tells the container no more frames follow.
    if (firstFrameIndex <= frames.length) {
      container.addStackFrames(Arrays.asList(frames).subList(firstFrameIndex, frames.length), true);
    } else {
      container.errorOccurred(RBundle.message("ruby.debugger.no.stackframes.available"));

    }
  }

  @Override
  public boolean equals(Object obj) {
    // The display name includes the status, so the same thread seen with a different status is not
    // equal.
    return (obj instanceof RubyExecutionStack) && getDisplayName().equals(((RubyExecutionStack)obj).getDisplayName());
  }

  @Override
  public int hashCode() {
    return getDisplayName().hashCode();
  }
}
