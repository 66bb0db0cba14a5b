/*
 * Registers a step reference provider for every Ruby expression-list element, so
 * CucumberRubyStepReferenceProvider decides which of those elements get references.
 */
package org.jetbrains.plugins.ruby.cucumber.ruby.steps.reference;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

import org.jetbrains.plugins.ruby.cucumber.CucumberRubyStepReferenceProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;

public class CucumberRubyReferenceContributor extends PsiReferenceContributor {

    @Override
    public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
        // The pattern matches on element class alone, so no further filtering happens here.
        registrar.registerReferenceProvider(PlatformPatterns.psiElement(RListOfExpressions.class), new CucumberRubyStepReferenceProvider());
    }
}
