// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.hint;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.ui.LightweightHint;
import java.awt.Point;

/** Stand-in for com.intellij.codeInsight.hint.HintManagerImpl: only what this project calls, see stubs/README.md. */
public class HintManagerImpl {
  public static HintManagerImpl getInstanceImpl() { return null; }
  public static <R> R getHintPosition(LightweightHint p0, Editor p1, LogicalPosition p2, short p3) { return null; }
  public static <R> R createHintHint(Editor p0, Point p1, LightweightHint p2, short p3) { return null; }
}
