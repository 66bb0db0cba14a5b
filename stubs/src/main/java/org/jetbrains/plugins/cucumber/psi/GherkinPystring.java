// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinPystring.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.lang.ASTNode;

/** Stand-in (Gherkin plug-in, not here): a step's doc string. */
public class GherkinPystring extends GherkinPsiElementBase {
  public GherkinPystring(ASTNode node) {
    super(node);
  }
}
