/*
 * Evaluates debugger expressions in the context of one stack frame. doEvaluate passes the
 * expression, the source position, and the frame's number and thread to OCEvaluationUtil. It then
 * wraps the returned value and its accompanying string in an OCEvaluatedValue.
 * getConsoleDescriptionWithErrors turns a value into console text and writes evaluation failures
 * into that text instead of throwing.
 */
package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.Pair;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCEvaluatedValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCEvaluationUtil;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

public class OCEvaluator
  extends XDebuggerEvaluator
{
  /**
   * Set at construction; doEvaluate reads the frame number and thread id from myFrame, not from
   * these fields.
   */
  protected final int myThreadId;
  protected final int myFrameNumber;
  protected OCStackFrame myFrame;
  
  public OCEvaluator(int frameNumber, OCStackFrame frame, int threadId)
  {
    this.myFrameNumber = frameNumber;
    this.myFrame = frame;
    this.myThreadId = threadId;
  }
  
  public static StringBuilder getConsoleDescriptionWithErrors(DebuggerBackendDriver driver, OCPhysicalValue value)
    throws ExecutionException
  {
    StringBuilder out = new StringBuilder();
    try {
      out.append(value.getConsoleDescription(driver));
    } catch (DBCannotEvaluateException e) {
      // Both backend failures produce the same "error: " line, so callers always get text; only
      // ExecutionException propagates.
      out.append("error: ").append(e.getMessage());
    } catch (DBCannotCollectVariablesException e) {
      out.append("error: ").append(e.getMessage());
    }
    return out;
  }
  
  public OCEvaluatedValue doEvaluate(DebuggerBackendDriver driver, XSourcePosition position, String expressionText) throws ExecutionException, DBCannotEvaluateException
  {
    // convertAndEvaluate returns the LLValue as first and a String as second; both pass unchanged
    // into the result object.
    Pair<LLValue, String> evaluationResult = OCEvaluationUtil.getInstance().convertAndEvaluate(this.myFrame
      .getProcess(), driver, expressionText, position, this.myFrame
      .getFrameNumber(), this.myFrame
      .getThreadId());
    
    return new OCEvaluatedValue(this.myFrame.getProcess(), driver, position, this.myFrame, (LLValue)evaluationResult.first, (String)evaluationResult.second);
  }
}
