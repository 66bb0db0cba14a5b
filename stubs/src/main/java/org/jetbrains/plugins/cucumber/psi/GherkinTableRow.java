// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinTableRow.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.lang.ASTNode;

/** Stand-in (Gherkin plug-in, not here): a row of a table. */
public class GherkinTableRow extends GherkinPsiElementBase {
  public GherkinTableRow(ASTNode node) {
    super(node);
  }
}
