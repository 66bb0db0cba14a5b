/*
 * Represents one frame of a stopped thread in the debugger tree. It names the frame by function
 * and file, lists the frame's arguments and locals through the process's GDBDriver, and wraps each
 * one as an OCPhysicalValue that points back to this frame. Renderers of those values reach
 * getTypeInfo through that back-reference. What they learn about a type is therefore kept for the
 * life of this frame object and shared by all of its values.
 */
package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.psi.PsiElement;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XStackFrame;
import com.jetbrains.cidr.execution.debugger.backend.LLFrame;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One frame of a stopped thread. Facts learned about types while rendering values of this frame are cached
 * per type name, so the debugger is asked once per frame.
 */
public class OCStackFrame extends XStackFrame {
  @NotNull private final OCDebugProcess myProcess;
  /**
   * The thread and frame number are what getVariables is asked with; the number is the frame's
   * level as getFrames read it.
   */
  private final int myThreadId;
  @NotNull private final LLFrame myFrame;
  @Nullable private final XSourcePosition mySourcePosition;
  @Nullable private final PsiElement myContext;
  /**
   * Keyed by type name and guarded by its own lock in getTypeInfo; each entry's field is volatile,
   * so reading it needs no lock.
   */
  private final Map<String, CachedTypeInfo> myTypeInfos = new HashMap<String, CachedTypeInfo>();

  public OCStackFrame(@NotNull OCDebugProcess process, int threadId, @NotNull LLFrame frame,
                      @Nullable XSourcePosition sourcePosition, @Nullable PsiElement context) {
    myProcess = process;
    myThreadId = threadId;
    myFrame = frame;
    mySourcePosition = sourcePosition;
    myContext = context;
  }

  @NotNull
  public OCDebugProcess getProcess() {
    return myProcess;
  }

  public int getThreadId() {
    return myThreadId;
  }

  public int getFrameNumber() {
    return myFrame.getNumber();
  }

  @Override
  public XSourcePosition getSourcePosition() {
    return mySourcePosition;
  }

  /** Source element the frame stopped at, in which type names of its values are resolved; null when unknown. */
  @Nullable
  public PsiElement getContext() {
    return myContext;
  }

  /** The frame's function and where it stopped, e.g. "main shapes.cpp:26". */
  @Override
  public void customizePresentation(SimpleColoredComponent component) {
    component.append(myFrame.getFunction());
    // A frame without a file shows the function alone; File.getName drops the directories from the
    // path.
    if (myFrame.getFile() != null) component.append(" " + new File(myFrame.getFile()).getName() + ":" + myFrame.getLine());
  }

  /** The frame's arguments and locals, each shown by the renderer the session picks for it. */
  @Override
  public void computeChildren(@NotNull XCompositeNode node) {
    final GDBDriver driver = myProcess.getDriver();
    try {
      final List<OCValue> values = new ArrayList<OCValue>();
      // getVariables already leaves out variables GDB cannot make an object for, so one bad local
      // does not fail the whole node.
      for (LLValue variable : driver.getVariables(myThreadId, myFrame.getNumber())) {
        // Each value is given this frame, so its renderers can reach getTypeInfo.
        values.add(new OCPhysicalValue(myProcess, driver, mySourcePosition, this, variable, variable.getName()));
      }
      OCValue.addAllTo(values, node);
    }
    catch (ExecutionException e) {
      // GDB's failure message is shown in place of the children.
      node.setErrorMessage(e.getMessage());
    }
  }

  @NotNull
  public CachedTypeInfo getTypeInfo(@NotNull String typeName) {
    // The look-up and the insert happen under one lock, so two callers asking for the same new
    // name get the same object.
    synchronized (myTypeInfos) {
      CachedTypeInfo info = myTypeInfos.get(typeName);
      if (info == null) {
        info = new CachedTypeInfo();
        myTypeInfos.put(typeName, info);
      }
      return info;
    }
  }

  /** What is known of one type; null means not found out yet. */
  public static class CachedTypeInfo {
    /**
     * Tri-state: null until found out, then true or false; volatile, so a value set on one thread
     * is seen on another without the map's lock.
     */
    @Nullable private volatile Boolean myNSCollection;

    @Nullable
    public Boolean isNSCollection() {
      return myNSCollection;
    }

    public void setNSCollection(@Nullable Boolean isNSCollection) {
      myNSCollection = isNSCollection;
    }
  }
}
