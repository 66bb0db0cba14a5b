package com.intellij.diagram.gems;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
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
        // The dummy root model is keyed by its module name with a "#" prefix, so it cannot clash
        // with a Ruby class name.
        if(element instanceof GemsUmlDummyModel) {
            return "#" + ((GemsUmlDummyModel)element).getModule().getName();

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
        if(s.startsWith("#")) {
            String moduleName = s.substring(1);
            ModuleManager.getInstance(project).findModuleByName(moduleName);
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
