/*
 * Plugs Ruby files into diagram change tracking. accept admits only the Ruby file type and ignores
 * the filename, and createTracker passes both file versions to a RubyChangeTracker.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.ChangeTracker;
import com.intellij.diagram.DiagramChangesProvider;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;

public class RubyChangeProvider extends DiagramChangesProvider {
  @Override
  public boolean accept(FileType type, String filename) {

    return RubyFileType.RUBY == type;
  }

  @Override
  public ChangeTracker createTracker(Project project, @Nullable PsiFile psiBefore, @Nullable PsiFile psiAfter) {
    // Either version may be null, which stands for an added or a deleted file.
    return new RubyChangeTracker(project, psiBefore, psiAfter);
  }
}
