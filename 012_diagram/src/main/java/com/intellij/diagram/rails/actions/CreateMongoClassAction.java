/*
 * Ruby class creation action whose dialog carries a Mongo model title. The typed name goes to the
 * base action's input validator, and the elements that validator collected are returned.
 */
package com.intellij.diagram.rails.actions;

import com.intellij.ide.actions.CreateElementActionBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.actions.CreateRubyClassAction;

public class CreateMongoClassAction extends CreateRubyClassAction {
  @NotNull
  protected PsiElement[] invokeDialog(final Project project, final PsiDirectory directory) {
    final CreateElementActionBase.MyInputValidator validator = new CreateElementActionBase.MyInputValidator(this, project, directory);
    Messages.showInputDialog(project, RBundle.message("action.create.new.class.prompt"),
                             RBundle.message("diagrams.mongo.create.new.model"), Messages.getQuestionIcon(), "", validator);
    // The string returned by showInputDialog is ignored, because the result is read from the
    // validator instead.
    PsiElement[] result = validator.getCreatedElements();
    return result;
  }
}
