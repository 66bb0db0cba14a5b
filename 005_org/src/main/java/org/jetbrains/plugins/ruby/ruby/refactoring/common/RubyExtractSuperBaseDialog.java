// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;
import javax.swing.Box;
import javax.swing.JPanel;

/** Written from its callers in this project: only the members that they use. */
public class RubyExtractSuperBaseDialog {
  public List<RubyMemberInfo> myMemberInfos;
  public Object myClass;
  public void init() { }
  protected JPanel createNorthPanel() { return null; }
  public Box createBox() { return null; }
  protected String getSuperBaseType() { return null; }
  protected VirtualFile getRoot() { return null; }
  protected String getMembersBorderTitle() { return null; }
  protected String getFileBrowserTitle() { return null; }
  protected boolean isStaticAllowed() { return false; }
  protected boolean isInstanceAllowed() { return false; }
}
