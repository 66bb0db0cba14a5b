/*
 * Converts breakpoint and stop positions between the IDE and the debugged interpreter. Subclasses
 * supply only the path mapping in each direction, while the one-line shift between the two line
 * counts stays in these two methods.
 */
package org.jetbrains.plugins.ruby.ruby.debugger;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;

import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyPosition;

/**
 * Turns positions of the debugged interpreter's files into the IDE's files and back. The debugger
 * counts lines from 1, the IDE from 0.
 */
public abstract class SourcePositionConverter {
  /** The interpreter's path of an IDE file. */
  protected abstract String toRemotePath(String localPath);

  /** The IDE's path of an interpreter file. */
  protected abstract String toLocalPath(String remotePath);

  public RubyPosition createRemotePosition(final XSourcePosition position) {
    return new RubyPosition(toRemotePath(position.getFile().getPath()), position.getLine() + 1);
  }

  /** Null when the file is not found on the IDE's side. */
  public XSourcePosition createLocalPosition(final RubyPosition position) {
    final String path = position.getPath();
    final VirtualFile file = path == null ? null : LocalFileSystem.getInstance().findFileByPath(toLocalPath(path));
    return file == null ? null : XDebuggerUtil.getInstance().createPosition(file, position.getLine() - 1);
  }
}
