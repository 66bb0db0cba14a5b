/*
 * Registers the Sprockets reference provider for every comment element; the provider then decides
 * per file and per line whether any directive references exist.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

public class SprocketsReferenceContributor extends PsiReferenceContributor {

  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(PsiComment.class), new SprocketsReferenceProvider());
  }
}
