package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.projectRoots.Sdk;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

/** Written from its callers in this project: only the members that they use. */
public class RubyCommonRunParamsEditor {
  public <R> R getAnchor() { return null; }
  public void setAnchor(JComponent p0) { }
  public Sdk getSdk() { return null; }
  public <R> R getModule() { return null; }
  public void addSDKChangedListener(ChangeListener p0) { }
  public void addModuleChangedListener(ChangeListener p0) { }
  public void resetEditorFrom(Object p0) { }
  public void applyEditorTo(Object p0) { }
}
