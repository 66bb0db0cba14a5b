package com.intellij.codeInsight.hint;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.ui.LightweightHint;
import java.awt.Point;

/** Stand-in for com.intellij.codeInsight.hint.HintManagerImpl: only what this project calls, see stubs/README.md. */
public class HintManagerImpl {
  /** An action during which a shown hint stays. */
  public interface ActionToIgnore {
  }
  private static final HintManagerImpl ourInstance = new HintManagerImpl();
  public static HintManagerImpl getInstanceImpl() { return ourInstance; }
  public static <R> R getHintPosition(LightweightHint p0, Editor p1, LogicalPosition p2, short p3) { return null; }
  /**
   * Ignores its arguments and returns a blank hint, while the platform sets it up from them.
   */
  public static com.intellij.ui.HintHint createHintHint(Editor editor, Point point, LightweightHint hint, short constraint) { return new com.intellij.ui.HintHint(); }
  /** Shows the hint in the editor at the point: the stand-in shows no hints. */
  public void showEditorHint(LightweightHint hint, Editor editor, Point point, int flags, int timeout, boolean reviveOnEditorChange,
                             com.intellij.ui.HintHint hintInfo) { }
}
