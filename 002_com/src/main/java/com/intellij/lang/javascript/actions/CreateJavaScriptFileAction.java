/*
 * Adds a new-file action that opens the platform's create-from-template dialog and offers three
 * kinds of file, each pairing a label and an icon with a template name. It implements DumbAware,
 * so it stays available while indexes are being built.
 */
package com.intellij.lang.javascript.actions;

import com.intellij.ide.actions.CreateFileFromTemplateAction;
import com.intellij.ide.actions.CreateFileFromTemplateDialog;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;

public class CreateJavaScriptFileAction extends CreateFileFromTemplateAction implements DumbAware {
  public CreateJavaScriptFileAction() {
    super("JavaScript File", "Creates a JavaScript file from the specified template",
          JavaScriptSupportLoader.JAVASCRIPT.getIcon());
  }

  @Override
  protected void buildDialog(Project project, PsiDirectory directory, CreateFileFromTemplateDialog.Builder builder) {
    // The third argument of each kind is the template name used when that kind is picked. The
    // first argument is only the label the user sees, so two kinds can share an icon but still
    // need distinct template names.
    builder
      .setTitle("New JavaScript file")
      .addKind("JavaScript file", JavaScriptSupportLoader.JAVASCRIPT.getIcon(), "JavaScript File")
      .addKind("AMD JavaScript file", JavaScriptSupportLoader.JAVASCRIPT.getIcon(), "AMD JavaScript File")
      .addKind("TypeScript file", TypeScriptFileType.INSTANCE.getIcon(), "TypeScript File");
  }

  @Override
  protected String getActionName(PsiDirectory directory, String newName, String templateName) {
    // Names the resulting command; for example, creating util gives Create JavaScript file util,
    // whatever kind was chosen.
    return "Create JavaScript file " + newName;
  }
}
