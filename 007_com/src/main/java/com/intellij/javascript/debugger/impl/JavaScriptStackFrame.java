/*
 * Presents a browser frame to the debugger UI from its optional source info. The position comes
 * from that info, and the label is built from the function name, file name and one-based line. The
 * subclass creates the evaluator once, and it is cached here.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.icons.AllIcons;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XStackFrame;
import com.jetbrains.javascript.debugger.SourceInfo;

import org.jetbrains.annotations.Nullable;

/**
 * A browser stack frame. Without source info the frame is invalid: it has no position and is
 * shown by customizeInvalidFramePresentation. The evaluator is made on first use.
 */
public abstract class JavaScriptStackFrame<E extends XDebuggerEvaluator> extends XStackFrame {
  @Nullable
  private final SourceInfo sourceInfo;
  private E evaluator;

  protected JavaScriptStackFrame(@Nullable SourceInfo sourceInfo) {
    this.sourceInfo = sourceInfo;
  }

  protected abstract E createEvaluator();

  @Override
  public final E getEvaluator() {
    // The first call creates the evaluator and later calls reuse it. If createEvaluator returns
    // null, the next call tries again.
    if (evaluator == null) {
      evaluator = createEvaluator();
    }
    return evaluator;
  }

  @Nullable
  @Override
  public XSourcePosition getSourcePosition() {
    return sourceInfo == null ? null : sourceInfo.getPosition();
  }

  @Nullable
  public SourceInfo getSourceInfo() {
    return sourceInfo;
  }

  @Override
  public void customizePresentation(SimpleColoredComponent component) {
    XSourcePosition position = getSourcePosition();
    // A null position covers both a frame without source info and source info without a position;
    // both show the invalid-frame label.
    if (position == null) {
      customizeInvalidFramePresentation(component);
      return;
    }
    // sourceInfo is non-null here, because a position was found.
    String functionName = sourceInfo.getFunctionName();
    if (functionName != null) {
      component.append(functionName + "(), ", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
    component.append(position.getFile().getName() + ":" + (position.getLine() + 1), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    component.setIcon(AllIcons.Debugger.StackFrame);
  }

  /**
   * Subclasses may override this to give a fuller label for frames without a position.
   */
  protected void customizeInvalidFramePresentation(SimpleColoredComponent component) {
    component.append("<frame not available>", SimpleTextAttributes.ERROR_ATTRIBUTES);
  }
}
