// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.editor.ex.EditorEx;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class RangeBlinker {
  public RangeBlinker() {}
  public RangeBlinker(EditorEx p0) {}
  public void blink(List p0, int p1, int p2, int p3, Object p4, Object p5) { }
  public void stopBlinking() { }
}
