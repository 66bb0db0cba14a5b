// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.impl.GherkinStepImpl.
package org.jetbrains.plugins.cucumber.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import java.util.Collections;
import java.util.Set;
import org.jetbrains.plugins.cucumber.psi.GherkinElementTypes;
import org.jetbrains.plugins.cucumber.psi.GherkinPsiElementBase;
import org.jetbrains.plugins.cucumber.psi.GherkinPystring;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;
import org.jetbrains.plugins.cucumber.psi.GherkinTable;
import org.jetbrains.plugins.cucumber.psi.GherkinTokenTypes;
import org.jetbrains.plugins.cucumber.steps.reference.CucumberStepReference;

/** Stand-in (Gherkin plug-in, not here): a step; its text refers to the step definition that matches it. */
public class GherkinStepImpl extends GherkinPsiElementBase implements GherkinStep {
  public GherkinStepImpl(ASTNode node) {
    super(node);
  }

  @Override
  public PsiElement getKeyword() {
    ASTNode keyword = getNode().findChildByType(GherkinTokenTypes.STEP_KEYWORD);
    return keyword == null ? null : keyword.getPsi();
  }

  @Override
  public String getStepName() {
    String text = childText(GherkinTokenTypes.TEXT);
    return text == null ? "" : text;
  }

  @Override
  public GherkinPystring getPystring() {
    ASTNode node = getNode().findChildByType(GherkinElementTypes.PYSTRING);
    return node == null ? null : (GherkinPystring)node.getPsi();
  }

  @Override
  public GherkinTable getTable() {
    ASTNode node = getNode().findChildByType(GherkinElementTypes.TABLE);
    return node == null ? null : (GherkinTable)node.getPsi();
  }

  /** The step's names to look definitions up by: its text (the stand-in does not substitute outline parameters). */
  public Set<String> getSubstitutedNameList() {
    return Collections.singleton(getStepName());
  }

  @Override
  public PsiReference[] getReferences() {
    ASTNode text = getNode().findChildByType(GherkinTokenTypes.TEXT);
    if (text == null) return PsiReference.EMPTY_ARRAY;
    // The reference is built right here and covers only the step's text; the plug-in gathers a
    // step's references through registered reference providers.
    return new PsiReference[]{new CucumberStepReference(this, TextRange.from(text.getStartOffset() - getTextRange().getStartOffset(), text.getTextLength()))};
  }
}
