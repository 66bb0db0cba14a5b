/*
 * Evaluates Ruby expressions in a suspended frame through the debug-commons proxy. The two static
 * helpers take a suspend context, use the top frame of its active stack and inspect the expression
 * on the calling thread: one returns a truth value for breakpoint conditions, the other a value
 * string. The instance method answers the IDE's evaluate requests on a pooled thread, against the
 * frame given at construction, and reports through the callback. Every path turns a missing stack,
 * a missing frame, a null result or a RubyDebuggerException into a fallback value or an error
 * message rather than throwing.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.values.RubyDebugValueFactory;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.RubyDebuggerProxy;
import org.rubyforge.debugcommons.model.RubyVariable;

public class RubyDebuggerEvaluator extends XDebuggerEvaluator {
  private final Project project;
  /**
   * Frame that evaluate inspects against; it is protected and not final, unlike the other fields.
   */
  protected RubyStackFrame myFrame;
  private final RubyDebuggerProxy proxy;

  private static final Logger LOG = Logger.getInstance(RubyDebuggerEvaluator.class.getName());

  public RubyDebuggerEvaluator(final Project project, @NotNull final RubyStackFrame frame, final RubyDebuggerProxy proxy) {
    this.project = project;
    myFrame = frame;
    this.proxy = proxy;
  }

  /**
   * Returns true for a blank condition, when there is no stack or top frame, and when inspection
   * throws, so in those cases the caller treats the condition as met. A null result gives false.
   * Otherwise the result is false only when its value string is the false or nil keyword text, so
   * a condition evaluating to "0" counts as true.
   */
  public static boolean evaluateCondition(final RubySuspendContext suspendContext, final String condition) {
    if (StringUtil.isEmptyOrSpaces(condition)) return true;
    final XExecutionStack stack = suspendContext.getActiveExecutionStack();
    if (stack != null) {
      final XStackFrame frame = stack.getTopFrame();
      if (frame != null) {
        // Assumes the top frame of a Ruby suspend context is always a RubyStackFrame; any other
        // type would throw ClassCastException here.
        final RubyStackFrame rubyFrame = (RubyStackFrame)frame;
        try {
          final RubyVariable res = rubyFrame.getFrame().inspectExpression(condition);
          if (res == null) return false;

          final String value = res.getValue().getValueString();
          // Compares against the string form of the false and nil keyword token types.
          return !(RubyTokenTypes.kFALSE.toString().equals(value) || RubyTokenTypes.kNIL.toString().equals(value));
        }
        catch (RubyDebuggerException e) {
          LOG.info(e);
          return true;
        }
      }
    }
    return true;
  }

  /**
   * Every failure path returns the empty string, so a caller cannot tell a failed evaluation from
   * a value whose string form is empty.
   */
  public static String evaluateExpression(final RubySuspendContext suspendContext, final String expression) {
    if (StringUtil.isEmptyOrSpaces(expression)) return StringUtil.EMPTY;
    final XExecutionStack stack = suspendContext.getActiveExecutionStack();
    if (stack != null) {
      final XStackFrame frame = stack.getTopFrame();
      if (frame != null) {
        final RubyStackFrame rubyFrame = (RubyStackFrame)frame;
        try {
          final RubyVariable res = rubyFrame.getFrame().inspectExpression(expression);
          if (res == null) return StringUtil.EMPTY;
          return res.getValue().getValueString();
        }
        catch (RubyDebuggerException e) {
          LOG.info(e);
          return StringUtil.EMPTY;
        }
      }
    }
    return StringUtil.EMPTY;
  }

  @Override
  public void evaluate(@NotNull final String expression, final XEvaluationCallback callback, @Nullable final XSourcePosition expressionPosition) {
    // Waiting for the proxy and inspecting both block, so the work runs on a pooled thread; each
    // branch below calls the callback exactly once.
    ApplicationManagerEx.getApplicationEx().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        // If the proxy is not ready when the wait ends, the request fails at once instead of
        // sending a command.
        if (!RubyDebugProcess.waitForDebuggerProxyReady(proxy)) {
          callback.errorOccurred(RBundle.message("ruby.debugger.is.not.ready"));
          return;
        }
        try {
          final RubyVariable var = proxy.inspectExpression(myFrame.getFrame(), expression);
          if (var != null) {
            callback.evaluated(RubyDebugValueFactory.create(project, expressionPosition, myFrame, expression, var, false));
          } else {
            callback.errorOccurred(RBundle.message("ruby.debugger.couldnt.evaluate", expression));
          }
        }
        catch (RubyDebuggerException e) {
          LOG.info(e);
          final StringBuilder message = new StringBuilder();
          // Joins the localized failure text and the debugger's own message with a newline.
          message.append(RBundle.message("ruby.debugger.couldnt.evaluate", expression)).append("\n").append(e.getMessage());
          callback.errorOccurred(message.toString());
        }
      }
    });
  }

  @Override
  public TextRange getExpressionRangeAtOffset(final Project project, final Document document, final int offset,
                                              final boolean sideEffectsAllowed) {
    // Delegates range detection; sideEffectsAllowed is not consulted.
    return RubyDebuggerSupportUtils.getExpressionAtOffset(project, document, offset);
  }
}
