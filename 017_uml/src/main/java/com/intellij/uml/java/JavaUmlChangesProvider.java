/*
 * Plugs Java support into diagram change tracking: it claims Java files and creates a
 * JavaChangeTracker for a pair of file revisions.
 */
package com.intellij.uml.java;

import com.intellij.diagram.ChangeTracker;
import com.intellij.diagram.DiagramChangesProvider;
import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

public class JavaUmlChangesProvider extends DiagramChangesProvider {

    public boolean accept(final FileType fileType, final String s) {
        // Only the file type is checked; the string argument plays no part.
        return fileType == JavaFileType.INSTANCE;
    }

    @Override
    public ChangeTracker createTracker(final Project project, final @Nullable PsiFile beforeRevision, final @Nullable PsiFile afterRevision) {
        // Either revision may be null, and it is passed on to the tracker unchanged.
        return new JavaChangeTracker(project, beforeRevision, afterRevision);
    }
}
