/*
 * Pairs a Ruby method call with the argument element being inspected or completed, and derives the
 * file, enclosing class, module and project that param defs query. The call drives the file, class
 * and project lookups, while the module is found from the value element.
 * getNeighboursForTopLevelElement climbs from the value element to the nearest enclosing hash or
 * expression list and returns that list's elements.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class ParamContext {
    private final RPsiElement valueElement;
    private final RCall call;

    public ParamContext(RCall call, RPsiElement valueElement) {
        this.call = call;
        this.valueElement = valueElement;
    }

    /**
     * Throws IllegalStateException instead of returning null when the context was built with a
     * null value element.
     */
    @NotNull
    public RPsiElement getValueElement() {
        RPsiElement rPsiElement = valueElement;
        if (rPsiElement == null) {
            throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/paramDefs/ParamContext.getValueElement must not return null");
        }
        return rPsiElement;
    }

    /**
     * Throws IllegalStateException when the context was built with a null call.
     */
    @NotNull
    public RCall getCall() {
        RCall rCall = call;
        if (rCall == null) {
            throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/paramDefs/ParamContext.getCall must not return null");
        }
        return rCall;
    }

    /**
     * Throws IllegalStateException when the call has no containing file, so callers never see
     * null.
     */
    @NotNull
    public PsiFile getRFile() {
        PsiFile containingFile = getCall().getContainingFile();
        if (containingFile == null) {
            throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/paramDefs/ParamContext.getRFile must not return null");
        }
        return containingFile;
    }

    @Nullable
    public RClass getRClass() {
        return RubyPsiUtil.getContainingRClass(getCall());
    }

    /**
     * Finds the module from the value element rather than the call, and reads the field directly
     * instead of going through getValueElement.
     */
    @Nullable
    public Module getModule() {
        return ModuleUtil.findModuleForPsiElement(valueElement);
    }

    @Nullable
    public Project getProject() {
        return getCall().getProject();
    }

    /**
     * Climbs parents until the first RAssocList or RListOfExpressions and returns every element of
     * that list, which can include the entry that holds the value itself. Reaching the top of the
     * tree without a match gives an empty list.
     */
    public List<RPsiElement> getNeighboursForTopLevelElement() {
        PsiElement elementPtr = getValueElement();
        while (elementPtr != null && !isAssocList(elementPtr)) {
            elementPtr = elementPtr.getParent();
        }
        if (elementPtr instanceof RAssocList) {
            return ((RAssocList) elementPtr).getElements();
        } else if (elementPtr instanceof RListOfExpressions) {
            return ((RListOfExpressions) elementPtr).getElements();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * True for both hash-style and plain expression lists, so the upward walk stops at whichever
     * is nearer.
     */
    static boolean isAssocList(PsiElement elementPtr) {
        return elementPtr instanceof RAssocList || elementPtr instanceof RListOfExpressions;
    }

}
