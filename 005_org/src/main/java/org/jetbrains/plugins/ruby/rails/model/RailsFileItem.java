// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** Written from its callers in this project: only the members that they use. */
public class RailsFileItem {
  public Object myFile;
  public RailsFileItem() {}
  public RailsFileItem(VirtualFile p0, Module p1) {}
  public RailsController getController() { return null; }
  public String toString() { return null; }
  public boolean isPartial() { return false; }
  public RailsViewOwner getViewOwner() { return null; }
  public RMethod getMethod() { return null; }
  public VirtualFile getFile() { return null; }
  public Module getModule() { return null; }
  public <R> R getName() { return null; }
}
