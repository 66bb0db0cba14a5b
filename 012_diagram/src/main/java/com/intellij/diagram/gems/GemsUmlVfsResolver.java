package com.intellij.diagram.gems;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/**
 * Turns diagram elements into qualified-name strings and back, so a diagram can be saved and
 * reopened.
 */
public class GemsUmlVfsResolver implements DiagramVfsResolver<RClass> {

    @Override
    @Nullable
    public String getQualifiedName(RClass element) {
        // The dummy root model is keyed by its module name and its gem name, each with a "#"
        // prefix, so it cannot clash with a Ruby class name and can be built again from both.
        if(element instanceof GemsUmlDummyModel) {
            return "#" + ((GemsUmlDummyModel)element).getModule().getName() + "#" + ((GemsUmlDummyModel)element).getGemName();

        }
        // Regular classes use their fully qualified symbol name; with no symbol the result is
        // null.
        Symbol symbol = SymbolUtil.getSymbolByContainer(element);
        if (symbol != null) {
            return SymbolUtil.getSymbolFullQualifiedName(symbol);
        }
        return null;

    }

    @Override
    public RClass resolveElementByFQN(String s, Project project) {
        // A "#" name whose module or gem no longer exists falls through to an ordinary class lookup.
        int gemStart = s.lastIndexOf('#');
        if(s.startsWith("#") && gemStart > 0) {
            String moduleName = s.substring(1, gemStart);
            Module module = ModuleManager.getInstance(project).findModuleByName(moduleName);
            GemInfo gem = module == null ? null : GemSearchUtil.findGem(module, s.substring(gemStart + 1));
            if (gem != null) {
                return new GemsUmlDummyModel(module, gem);
            }
        }

        // The name is looked up as a Ruby class or module; if nothing is found, null is returned.
        Symbol symbol = SymbolUtil.findClassOrModule(project, s);
        PsiElement psi = null;
        if (symbol != null) {
            psi = symbol.getPsiElement();
        }
        return (RClass) psi;
    }
}
