/*
 * Gives Ruby code inside a Capfile or a deploy file the Capistrano::Configuration class symbol as
 * its scope, so names in those files resolve against that class. Every other element gets null.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

public class CapistranoSymbolProvider extends RubySymbolProviderBase {
  public Symbol getSymbolScope(@NotNull PsiElement element) {
    Symbol classSymbol = null;

    RPsiElement rPsiElement = RubyPsiUtil.getCoveringRPsiElement(element);

    // An element that is not covered by a Ruby PSI element has no scope.
    if (rPsiElement == null) {
      return null;
    }

    // The file test is done on the file that contains the covering Ruby element, not on the raw
    // element.
    VirtualFile vFile = rPsiElement.getContainingFile().getVirtualFile();
    if (CapistranoUtil.isCapfile(vFile) || CapistranoUtil.isDeployFile(vFile)) {
      // The class symbol is looked up by its fully qualified name in the element's project; for
      // files that are not Capistrano files, classSymbol stays null.
      classSymbol = SymbolUtil.findSymbol(element.getProject(), Type.CLASS, "Capistrano::Configuration", null);
    }

    return classSymbol;
  }
}
