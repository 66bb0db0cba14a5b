package com.intellij.xdebugger.frame;

import java.util.List;
import javax.swing.Icon;

/** Stand-in for com.intellij.xdebugger.frame.XExecutionStack: only what this project calls, see stubs/README.md. */
public abstract class XExecutionStack {
  public static final XExecutionStack[] EMPTY_ARRAY = new XExecutionStack[0];
  private final String myDisplayName;
  private final Icon myIcon;
  protected XExecutionStack(String displayName) { this(displayName, null); }
  protected XExecutionStack(String displayName, Icon icon) {
    myDisplayName = displayName;
    myIcon = icon;
  }
  public final String getDisplayName() { return myDisplayName; }
  public final Icon getIcon() { return myIcon; }
  public abstract XStackFrame getTopFrame();
  public abstract void computeStackFrames(int firstFrameIndex, XStackFrameContainer container);
  public interface XStackFrameContainer {
    void addStackFrames(List<? extends XStackFrame> stackFrames, boolean last);
    void errorOccurred(String errorMessage);
    boolean isObsolete();
  }
}
