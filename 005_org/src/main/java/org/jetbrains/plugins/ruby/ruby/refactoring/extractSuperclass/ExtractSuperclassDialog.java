/*
 * Configures the shared extract dialog for Extract Superclass. It sets the title, the members
 * border caption, the help id, the file browser title and the "superclass" kind string. Unlike the
 * module dialog, it adds no context panel and keeps the base behaviour for the root and for
 * allowed members.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.extractSuperclass;

import com.intellij.openapi.project.Project;
import com.intellij.refactoring.RefactoringBundle;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyExtractSuperBaseDialog;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfoStorage;

public class ExtractSuperclassDialog extends RubyExtractSuperBaseDialog {

  public ExtractSuperclassDialog(final Project project, final RContainer aClass, RubyMemberInfoStorage storage) {
    super(project, aClass, storage);
    setTitle(RefactoringBundle.message("extract.superclass.title"));
    // init() must follow setTitle so the panels are built with this dialog's overrides in place.
    init();
  }

  @Override
  protected String getMembersBorderTitle() {
    return RefactoringBundle.message("members.to.form.superclass");
  }

  protected String getHelpId() {
    return "refactoring.extract.superclass.dialog";
  }

  @Override
  protected String getSuperBaseType() {
    return "superclass";
  }

  @Override
  protected String getFileBrowserTitle() {
    return RBundle.message("refactoring.extract.superclass.directory.for.class");
  }
}
