/*
 * Lets the background-task setup find the files that depend on a LESS file. accept picks files by
 * extension, and findDependentFiles answers from the shared CSS dependency index.
 */
package org.jetbrains.plugins.less.task;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.bgtask.config.FileDependencyFinder;
import com.intellij.psi.css.index.CssFileDependenciesIndex;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LessFileDependencyFinder implements FileDependencyFinder {
    @Override
    public boolean accept(@Nullable String extension) {
        // Calling equals on the constant makes a null extension return false; the match is
        // case-sensitive, so only the exact lowercase "less" is accepted.
        return "less".equals(extension);
    }

    @NotNull
    @Override
    public Set<VirtualFile> findDependentFiles(@NotNull Project project,
                                               @NotNull VirtualFile file,
                                               @NotNull GlobalSearchScope commonScope) {
        // Uses the same index lookup as CSS files, limited to commonScope.
        return CssFileDependenciesIndex.findDependentFiles(project, file, commonScope);
    }
}
