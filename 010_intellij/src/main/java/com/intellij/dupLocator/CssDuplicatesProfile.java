/*
 * Hooks CSS into the duplicate locator. It builds a CssDuplocateVisitor from the stored lower
 * bound, exposes that bound through a DuplocatorState and supplies a CSS-specific results view. A
 * candidate group counts as CSS by looking at the first element of its first occurrence. Each code
 * node is typed by the file it lives in.
 */
package com.intellij.dupLocator;

import com.intellij.dupLocator.resultUI.CodeFragmentType;
import com.intellij.dupLocator.resultUI.CodeNode;
import com.intellij.dupLocator.resultUI.DuplicatesView;
import com.intellij.dupLocator.resultUI.FileBasedCodeFragmentType;
import com.intellij.dupLocator.resultUI.InvalidatedException;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.css.CssFileType;

import org.jetbrains.annotations.NotNull;

public class CssDuplicatesProfile extends DuplicatesProfile {
    @NotNull
    public DuplocateVisitor createVisitor(@NotNull FragmentsCollector collector) {
        // The bound is copied into the visitor here, so a later settings change affects only
        // visitors created afterwards.
        return new CssDuplocateVisitor(collector, CssDuplocateSettings.getInstance().LOWER_BOUND);
    }

    public boolean isMyLanguage(@NotNull Language language) {
        return language == CssFileType.INSTANCE.getLanguage();
    }

    public CodeFragmentType getType(@NotNull CodeNode node) throws InvalidatedException {
        return new FileBasedCodeFragmentType(node.getVirtualFile(), node.getProject());
    }

    @NotNull
    public DuplocatorState getDuplocatorState(@NotNull Language language) {
        final CssDuplocateSettings settings = CssDuplocateSettings.getInstance();
        // The anonymous state holds the settings object rather than a copy of the bound, so
        // getLowerBound reflects edits made after it was created.
        return new DuplocatorState() {
            public int getLowerBound() {
                return settings.LOWER_BOUND;
            }

            public int getDiscardCost() {
                return 0;
            }

            public DuplocatorSettingsEditor createEditor() {
                return new CssDuplocatorSettingsEditor();
            }
        };
    }

    @NotNull
    public DuplicatesView createView(@NotNull Project project) {
        return new CssDuplicatesView(project);
    }

    /**
     * Only fragments[0].getElements()[0] of occurrence i is inspected; an occurrence with no
     * fragments, or a first fragment with no elements, yields false instead of an index error.
     */
    public boolean isMyDuplicate(@NotNull final DupInfo info, final int i) {
        final PsiFragment[] fragments = info.getFragmentOccurences(i);
        if (fragments.length > 0) {
            final PsiElement[] elements = fragments[0].getElements();
            if (elements.length > 0) {
                final PsiElement element = elements[0];
                return element instanceof CssElement;
            }
        }
        return false;
    }

    public boolean supportIndex() {
        return false;
    }
}
