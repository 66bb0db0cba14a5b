/*
 * Wraps a back end value with the frame, driver and position needed to show it in the debugger
 * tree. Type, pointer and name questions are forwarded to the LLValue. All display work goes
 * through a renderer that is created on first use by the process's factory and then cached.
 * Presentation and child listing report failures on the node instead of throwing, and a node that
 * has become obsolete is left untouched.
 */
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XNavigatable;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;
import com.jetbrains.cidr.execution.debugger.OCDebugProcess;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.OCStackFrame;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.ValueRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A value that exists in the debuggee (variable, member, element or evaluation result) as the back end
 * reported it; how it is shown is decided by the renderer the session's factory picks for it.
 */
public class OCPhysicalValue extends OCValue {
  @NotNull protected final OCDebugProcess myProcess;
  @NotNull protected final DebuggerBackendDriver myDriver;
  @Nullable protected final XSourcePosition mySourcePosition;
  @NotNull protected final OCStackFrame myFrame;
  @NotNull protected final LLValue myVar;
  /**
   * Volatile so that a renderer created on one thread is seen by the others; it is null until
   * getRenderer first runs.
   */
  private volatile ValueRenderer myRenderer;

  public OCPhysicalValue(@NotNull OCDebugProcess process, @NotNull DebuggerBackendDriver driver,
                         @Nullable XSourcePosition sourcePosition, @NotNull OCStackFrame frame,
                         @NotNull LLValue var, @NotNull String name) throws ExecutionException {
    super(name);
    myProcess = process;
    myDriver = driver;
    mySourcePosition = sourcePosition;
    myFrame = frame;
    myVar = var;
  }

  @NotNull
  public OCDebugProcess getProcess() {
    return myProcess;
  }

  @NotNull
  public LLValue getVar() {
    return myVar;
  }

  @NotNull
  public String getType() {
    return myVar.getBestType();
  }

  @NotNull
  public OCStackFrame getFrame() {
    return myFrame;
  }

  public int getThreadId() {
    return myFrame.getThreadId();
  }

  public int getFrameNumber() {
    return myFrame.getFrameNumber();
  }

  @NotNull
  public OCDebuggerTypesHelper getTypesHelper() {
    return OCDebuggerTypesHelper.getInstance();
  }

  public boolean isOCObject() {
    // A null answer from the back end counts as false.
    return Boolean.TRUE.equals(myVar.isOCObject());
  }

  /** The implicit this of a C++ member function. */
  public boolean isCPPThis() {
    // The name must be "this" and the value must be a pointer; the name alone is not enough.
    return "this".equals(myVar.getName()) && myVar.isPointer();
  }

  public boolean hasStructType() {
    return myVar.isStruct();
  }

  /** Expression the debugger gave for reaching this value. */
  @NotNull
  public String getReferenceExpression() {
    return myVar.getReferenceExpression();
  }

  /** Expression that yields this value again in the frame, e.g. for watches. */
  @Override
  @NotNull
  public String getEvaluationExpression() {
    // Subclasses override this; element values, for example, ask their container's renderer
    // instead.
    return myVar.getReferenceExpression();
  }

  @NotNull
  public ValueRenderer getRenderer() throws ExecutionException {
    // Reads the field once into a local so that the check and the return see the same renderer.
    // Two threads may each create one, and the renderer written last is the one kept in the field.
    ValueRenderer renderer = myRenderer;
    if (renderer == null) {
      renderer = myProcess.getValueRendererFactory().createValueRenderer(myDriver, this);
      myRenderer = renderer;
    }
    return renderer;
  }

  /** One line for the console: the name and the rendered value. */
  @NotNull
  public String getConsoleDescription(@NotNull DebuggerBackendDriver driver)
    throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException {
    // Renders with the driver passed in, which may differ from the driver this value was created
    // with.
    return getName() + " = " + getRenderer().computeValue(driver);
  }

  @Override
  public void computePresentation(@NotNull XValueNode node, @NotNull XValuePlace place) {
    String value;
    boolean hasChildren;
    try {
      final ValueRenderer renderer = getRenderer();
      value = renderer.computeValue(myDriver);
      hasChildren = renderer.hasChildren(myDriver);
    }
    catch (ExecutionException e) {
      OCDebuggerLog.LOG.debug(e);
      // On failure the exception message is shown as the value and the node gets no expand arrow.
      value = e.getMessage();
      hasChildren = false;
    }
    // A node that is obsolete has been replaced by the tree, so a result that arrives late is
    // dropped.
    if (!node.isObsolete()) {
      // No icon is given, and the type shown is the best type the back end reports.
      node.setPresentation(null, getType(), value, hasChildren);
    }
  }

  @Override
  public void computeChildren(@NotNull XCompositeNode node) {
    try {
      // The renderer adds the children itself; a failure shows the message on the node instead.
      getRenderer().computeChildren(myDriver, node);
    }
    catch (ExecutionException e) {
      OCDebuggerLog.LOG.debug(e);
      node.setErrorMessage(e.getMessage());
    }
  }

  @Override
  public void computeSourcePosition(@NotNull XNavigatable navigatable) {
    // Without a frame position, null is passed straight through, and doComputePosition is not
    // called.
    navigatable.setSourcePosition(mySourcePosition == null ? null : doComputePosition(mySourcePosition));
  }

  /** Where the value is declared; by default the position of the frame it belongs to. */
  @Nullable
  protected XSourcePosition doComputePosition(@NotNull XSourcePosition stackFrameSourcePosition) {
    // Overridable hook; it is called only with a non-null frame position.
    return stackFrameSourcePosition;
  }

  @Nullable
  public XSourcePosition getSourcePosition() {
    return mySourcePosition;
  }
}
