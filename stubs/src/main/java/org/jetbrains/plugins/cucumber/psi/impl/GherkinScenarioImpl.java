// Stand-in for the Gherkin plug-in's scenario element.
package org.jetbrains.plugins.cucumber.psi.impl;

import com.intellij.lang.ASTNode;
import org.jetbrains.plugins.cucumber.psi.GherkinPsiElementBase;
import org.jetbrains.plugins.cucumber.psi.GherkinScenario;
import org.jetbrains.plugins.cucumber.psi.GherkinTokenTypes;

/** Stand-in (Gherkin plug-in, not here): a scenario, an outline or a background. */
public class GherkinScenarioImpl extends GherkinPsiElementBase implements GherkinScenario {
  public GherkinScenarioImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getScenarioTitle() {
    return childText(GherkinTokenTypes.TEXT);
  }

  @Override
  public boolean isBackground() {
    return getNode().findChildByType(GherkinTokenTypes.BACKGROUND_KEYWORD) != null;
  }
}
