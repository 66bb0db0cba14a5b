/*
 * Collects execution stacks for the threads of every debugger proxy of the process when it
 * suspends. Stacks are appended in proxy order. The stack whose thread is the same object as
 * currentThread becomes the active one. If a proxy fails while reading its threads, its stacks are
 * rolled back, and the stacks of the other proxies are kept.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XSuspendContext;

import java.util.List;

import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.RubyDebuggerProxy;
import org.rubyforge.debugcommons.model.RubyDebugTarget;
import org.rubyforge.debugcommons.model.RubyThread;
import org.rubyforge.debugcommons.model.RubyThreadInfo;

public class RubySuspendContext extends XSuspendContext {

  private final static Logger log = Logger.getInstance(RubySuspendContext.class.getName());
  private RubyExecutionStack activeStack = null;
  private XExecutionStack[] executionStacks = XExecutionStack.EMPTY_ARRAY;

  public RubySuspendContext(Project project,
                            RubyDebugProcess process,
                            RubyThread currentThread) {
    RubyDebuggerProxy[] proxies = process.myRubyDebuggerProxies;

    // Grows with each proxy by copying the previous stacks and appending the new ones. It is
    // published to executionStacks only after the loop.
    XExecutionStack[] clonedPrevStacks = XExecutionStack.EMPTY_ARRAY;
    for (RubyDebuggerProxy proxy : proxies) {
      XExecutionStack[] prevStacks = clonedPrevStacks;
      RubyExecutionStack prevActiveStack = activeStack;
      if (!RubyDebugProcess.waitForDebuggerProxyReady(proxy)) {
        // Returning here skips the final assignment, so executionStacks stays empty even for
        // proxies already read. activeStack keeps any stack set from an earlier proxy.
        return;
      }
      RubyDebugTarget debugTarget = proxy.getDebugTarget();
      try {
        debugTarget.updateThreads();
        RubyThreadInfo[] rubyThreadInfos = proxy.readThreadInfo();

        // Example: two stacks from earlier proxies and three threads from this one give an array
        // of five, with the new stacks in slots 2 to 4.
        clonedPrevStacks = new XExecutionStack[rubyThreadInfos.length + prevStacks.length];
        System.arraycopy(prevStacks, 0, clonedPrevStacks, 0, prevStacks.length);
        for (int j = 0; j < rubyThreadInfos.length; j++) {
          RubyThreadInfo info = rubyThreadInfos[j];
          final RubyThread rubyThread = debugTarget.getThreadById(info.getId());
          RubyExecutionStack rubyStack = new RubyExecutionStack(project, process.getPositionConverter(), proxy, info, rubyThread);
          clonedPrevStacks[j + prevStacks.length] = rubyStack;
          // The threads are matched by reference, so currentThread must be the same object the
          // debug target returns.
          if (currentThread == rubyThread) {
            activeStack = rubyStack;
          }
        }
      } catch (RubyDebuggerException e) {
        // Restoring both values drops everything this proxy added, so a failed proxy contributes
        // no stacks and cannot become the active stack.
        activeStack = prevActiveStack;
        clonedPrevStacks = prevStacks;
        log.debug("Couldn't capture debug stack frames\n" + e);
      }
    }

    executionStacks = clonedPrevStacks;
  }

  @Override
  public XExecutionStack getActiveExecutionStack() {
    return activeStack;
  }

  @Override
  public XExecutionStack[] getExecutionStacks() {
    return executionStacks;
  }
}
