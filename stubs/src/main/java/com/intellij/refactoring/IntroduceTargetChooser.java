// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Pass;
import com.intellij.util.Function;
import java.util.List;

/** Stand-in for com.intellij.refactoring.IntroduceTargetChooser: only what this project calls, see stubs/README.md. */
public class IntroduceTargetChooser {
  public static void showChooser(Editor p0, List p1, Pass p2, Function p3, String p4) { }
}
