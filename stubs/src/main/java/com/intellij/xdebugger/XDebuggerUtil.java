package com.intellij.xdebugger;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.ui.XBreakpointGroupingRule;
import com.intellij.xdebugger.frame.XValueContainer;

/** Stand-in for com.intellij.xdebugger.XDebuggerUtil: only what this project calls, see stubs/README.md. */
public class XDebuggerUtil {
  private static final XDebuggerUtil ourInstance = new XDebuggerUtil();
  public static XDebuggerUtil getInstance() { return ourInstance; }

  /** A position at a line of a file; the offset is not known without a document, so it is the line's index. */
  public XSourcePosition createPosition(final VirtualFile file, final int line) {
    if (file == null || line < 0) return null;
    // The offset is always -1 here, whereas IntelliJ works out the line's start offset from the
    // file's document.
    return new SimplePosition(file, line, -1);
  }

  public XSourcePosition createPositionByOffset(final VirtualFile file, final int offset) {
    if (file == null || offset < 0) return null;
    // The line is always -1 here, whereas IntelliJ works out the line from the offset through the
    // file's document.
    return new SimplePosition(file, -1, offset);
  }

  public <B extends XBreakpoint<?>> XBreakpointGroupingRule<B, ?> getGroupingByFileRule() {
    return new XBreakpointGroupingRule<B, Object>("by-file", "By File") { };
  }

  public XValueContainer getValueContainer(DataContext dataContext) { return null; }

  private static final class SimplePosition implements XSourcePosition {
    private final VirtualFile myFile;
    private final int myLine;
    private final int myOffset;
    SimplePosition(VirtualFile file, int line, int offset) { myFile = file; myLine = line; myOffset = offset; }
    public int getLine() { return myLine; }
    public int getOffset() { return myOffset; }
    public VirtualFile getFile() { return myFile; }
  }
}
