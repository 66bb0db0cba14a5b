// Stand-in for the host's com.intellij.ide.diff.DirDiffSettings: what a directory diff shows, and its extra actions.
package com.intellij.ide.diff;

import com.intellij.openapi.actionSystem.AnAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirDiffSettings {
  public boolean showSize = true;
  /** How far apart (ms) two timestamps may be and still count as equal. */
  public int compareTimestampAccuracy = 0;
  public boolean showDate = true;
  public boolean showCompareModes = true;
  public boolean showEqual = false;
  public boolean showDifferent = true;
  public boolean showNewOnSource = true;
  public boolean showNewOnTarget = true;
  public final HashMap<Object, Object> customSettings = new HashMap<Object, Object>();
  private final List<AnAction> myExtraActions = new ArrayList<AnAction>();

  public void addExtraAction(AnAction action) { myExtraActions.add(action); }
}
