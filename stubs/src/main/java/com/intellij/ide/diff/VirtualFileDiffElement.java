// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.diff;

import com.intellij.openapi.vfs.VirtualFile;
import java.io.IOException;

/** Stand-in for com.intellij.ide.diff.VirtualFileDiffElement: only what this project calls, see stubs/README.md. */
public class VirtualFileDiffElement {
  public Object StringUtil;
  public VirtualFileDiffElement[] getChildren() { return null; }
  public VirtualFile getValue() { return null; }
  public boolean isOperationsEnabled() { return false; }
  public long getSize() { return 0; }
  public long getTimeStamp() { return 0; }
  public byte[] getContent() throws IOException { return null; }
  public VirtualFileDiffElement copyTo(DiffElement p0, String p1) { return null; }
  public boolean delete() { return false; }
  public <R> R getPresentablePath() { return null; }
  public VirtualFileDiffElement createElement(VirtualFile p0) { return null; }
  public String getName() { return null; }
  public void disposeViewComponent() { }
  public interface RemoteDiffElement {
  }
  public static class SyncLoadComponent {
  }
}
