// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinFeature.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.lang.ASTNode;

/** Stand-in (Gherkin plug-in, not here): a feature: its title and its scenarios. */
public class GherkinFeature extends GherkinPsiElementBase {
  public GherkinFeature(ASTNode node) {
    super(node);
  }

  public String getFeatureName() {
    return childText(GherkinTokenTypes.TEXT);
  }
}
