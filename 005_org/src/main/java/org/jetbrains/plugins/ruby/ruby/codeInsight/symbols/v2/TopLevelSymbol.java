/*
 * Represents a Ruby file as the root of a symbol tree: it has no parent, is its own root, and its
 * children are the file's own contents, enumerated by SymbolContainerUtil with this symbol as
 * their parent. The children view is built once, lazily, and calls back into processChildrenInner
 * each time it is processed. Equality and hashing depend only on the exact class and the file.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.ChildrenImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public class TopLevelSymbol extends SymbolImpl {
    private Children children;
    private final RFile file;

    public TopLevelSymbol(@NotNull final RFile file) {
        this(file.getProject(), file);
    }

    public TopLevelSymbol(@NotNull final Project project, @Nullable final RFile file) {
        // No PSI element, name or parent is passed up; getPsiElement returns the file instead,
        // which may be null.
        super(project, null, Type.FILE, null);
        this.file = file;
    }

    @Override
    public PsiElement getPsiElement() {
        return file;
    }

    @Override
    @NotNull
    public Children getChildren(final PsiElement startedFrom) {
        // The startedFrom argument is ignored, so every caller gets the same Children instance.
        if (children == null) {
            children = new ChildrenImpl() {
                @Override
                public boolean processChildren(final SymbolPsiProcessor processor) {
                    return TopLevelSymbol.this.processChildrenInner(processor);
                }
            };
        }
        return children;
    }

    protected boolean processChildrenInner(final SymbolPsiProcessor processor) {
        // Without a file there is nothing to enumerate, and true lets the caller's processing
        // continue.
        if (file != null) {
            return SymbolContainerUtil.processOwnChildren(file, processor, TopLevelSymbol.this);
        }

        return true;
    }

    @Override
    public Symbol getRootSymbol() {
        return this;
    }

    @Override
    public Symbol getParentSymbol() {
        return null;
    }

    @Override
    @Nullable
    public Module getModule() {
        if (file != null) {
            // The module is taken from the file when present; otherwise the superclass's answer is
            // used.
            return ModuleUtil.findModuleForPsiElement(file);
        }
        return super.getModule();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TopLevelSymbol that = (TopLevelSymbol) o;

        if (file != null ? !file.equals(that.file) : that.file != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: two symbols for the same file hash alike, and all file-less ones hash to
        // 31.
        return 31 + ((file != null) ? file.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Gives "FILE: " plus the virtual file's path, or just "FILE" when there is no file.
        return "FILE" + ((file != null) ? ": " + file.getVirtualFile().getPath() : "");
    }
}
