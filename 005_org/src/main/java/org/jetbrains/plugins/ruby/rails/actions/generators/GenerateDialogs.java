// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorInputValidator;

/** Written from its callers in this project: only the members that they use. */
public class GenerateDialogs {
  public static void showGenerateDialog(Module p0, String p1, GeneratorPanel p2, SimpleGeneratorInputValidator p3) { }
  public static class GenerateDialog {
  }
}
