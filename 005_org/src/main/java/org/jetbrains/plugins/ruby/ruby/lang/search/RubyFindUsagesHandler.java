/*
 * Extends the platform usage search for Ruby so that related declarations also appear as usages.
 * processElementUsages first runs the standard search. Then, inside one read action, it adds the
 * name of each partial declaration of a class or module, and the names of a method's super methods
 * and overriding methods. Each extra usage is a UsageInfo that covers only the name identifier
 * inside its declaration, and the two private helpers build it. A false from the processor stops
 * the work at any stage.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.find.findUsages.FindUsagesOptions;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyFQNUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyOverrideImplementUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyFindUsagesHandler extends FindUsagesHandler {

    protected RubyFindUsagesHandler(PsiElement psiElement) {
        super(psiElement);
    }

    @Override
    public boolean processElementUsages(@NotNull final PsiElement element, @NotNull final Processor<UsageInfo> processor, @NotNull final FindUsagesOptions options) {
        // The base search runs first, and if its processor asked to stop, no extra usages are
        // added.
        if (!super.processElementUsages(element, processor, options)) {
            return false;
        }

        return ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
            @Override
            public Boolean compute() {
                if (element instanceof RClass || element instanceof RModule) {
                    // Partial declarations are found by fully qualified name, so class or module
                    // bodies reopened elsewhere are reported as usages of this one.
                    for (RContainer partialDeclaration : RubyFQNUtil.getFQNBasedPartialDeclarations((RContainer)element, element)) {
                        if (!processClassOrModuleUsage(partialDeclaration, processor)) return false;
                    }
                }

                if (element instanceof RMethod) {
                    for (PsiElement superMethod : RubyOverrideImplementUtil.getSuperMethods((RMethod)element)) {
                        if (!processMethodNameUsage(superMethod,  processor)) return false;
                    }

                    for (RContainer overridingMethod : RubyOverrideImplementUtil.getOverridingElements((RMethod)element)) {
                        if (!processMethodNameUsage(overridingMethod, processor)) return false;
                    }
                }

                return true;
            }
        });
    }

    private static boolean processClassOrModuleUsage(PsiElement partialDeclaration, Processor<UsageInfo> processor) {
        PsiElement identifierElement = null;
        if (partialDeclaration instanceof RClass) {
            identifierElement = ((RClass)partialDeclaration).getClassName();
        } else if (partialDeclaration instanceof RModule) {
            identifierElement = ((RModule)partialDeclaration).getModuleName();
        }
        // A declaration with no name element adds nothing and lets the search continue.
        if (identifierElement == null) return true;
        // The range is measured from the declaration's start. For example, a declaration starting
        // at offset 100 whose name starts at 106 with length 5 yields the range 6 to 11.
        int start = identifierElement.getTextOffset() - RubyPsiUtil.getOriginalTextOffset(partialDeclaration);
        int end = start + identifierElement.getTextLength();
        // The final false marks the entry as a code usage rather than a non-code one.
        return processor.process(new UsageInfo(partialDeclaration, start, end, false));
    }

    private static boolean processMethodNameUsage(PsiElement method, Processor<UsageInfo> processor) {
        PsiElement nameIdentifier = null;
        if (method instanceof RMethod) {
            nameIdentifier = ((RMethod)method).getMethodName();
        }
        // Only RMethod instances provide a name identifier here, and other elements are skipped
        // with true.
        if (nameIdentifier == null) return true;
        int start = nameIdentifier.getTextOffset() - RubyPsiUtil.getOriginalTextOffset(method);
        int end = start + nameIdentifier.getTextLength();
        return processor.process(new UsageInfo(method, start, end, false));
    }
}
