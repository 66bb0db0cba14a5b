// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinPsiElement.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

/** Stand-in (Gherkin plug-in, not here): an element of a .feature file's tree. */
public interface GherkinPsiElement extends PsiElement {
}
