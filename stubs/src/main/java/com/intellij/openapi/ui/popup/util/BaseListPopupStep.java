// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.ui.popup.ListSeparator;
import com.intellij.openapi.ui.popup.PopupStep;
import javax.swing.Icon;

/** Stand-in for com.intellij.openapi.ui.popup.util.BaseListPopupStep: only what this project calls, see stubs/README.md. */
public class BaseListPopupStep<T> {
  public Object FINAL_CHOICE;
  public String getTextFor(T p0) { return null; }
  public PopupStep onChosen(T p0, boolean p1) { return null; }
  public <R> R doFinalStep(Runnable p0) { return null; }
  public Icon getIconFor(T p0) { return null; }
  public <R> R getName() { return null; }
  public <R> R getType() { return null; }
  public boolean hasSubstep(T p0) { return false; }
  public void navigate(boolean p0) { }
  public ListSeparator getSeparatorAbove(T p0) { return null; }
  public <R> R getSeparatorAbove(OpenFileDescriptor p0) { return null; }
  public boolean isSpeedSearchEnabled() { return false; }
  public <R> R getFile() { return null; }
}
