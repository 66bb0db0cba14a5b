/*
 * Converts diagram elements to string identifiers and back, so the diagram can refer to them by
 * name. Module placeholders use "#" plus the module name; real classes use their symbol's fully
 * qualified name. Resolving a "#" name builds a new placeholder for that module, and any other
 * string is looked up as a class or module symbol.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RailsUmlVfsResolver implements DiagramVfsResolver<RClass> {

  @Override
  @Nullable
  public String getQualifiedName(RClass element){
    // Placeholders are checked first and get "#" plus the module name, for example "#blog"; real
    // classes go through their symbol.
    if (element instanceof RailsUmlInitialDummyModel) {
      return "#" + ((RailsUmlInitialDummyModel)element).getModule().getName();
    }
    final Symbol symbol = SymbolUtil.getSymbolByContainer(element);
    if (symbol != null){
      return SymbolUtil.getSymbolFullQualifiedName(symbol);
    }
    return null;
  }

  @Override
  @Nullable
  public RClass resolveElementByFQN(String fqn, final Project project){
    // If no module has that name, control falls through to the symbol search below using the full
    // "#"-prefixed string.
    if (fqn.startsWith("#")) {
      String moduleName = fqn.substring(1);
      ModuleManager moduleManager = ModuleManager.getInstance(project);
      Module module = moduleManager.findModuleByName(moduleName);
      if (module != null) {
        // A new placeholder is built on each call, so the same name resolves to separate but
        // equal-looking instances.
        return new RailsUmlInitialDummyModel(module);
      }
    }

    final Symbol symbol = SymbolUtil.findClassOrModule(project, fqn);
    PsiElement psi = null;
    if (symbol != null) {
      psi = symbol.getPsiElement();
    }
    // The symbol may be a Ruby module or be missing; anything that is not an RClass gives null.
    return psi instanceof RClass ? (RClass)psi : null;
  }
}
