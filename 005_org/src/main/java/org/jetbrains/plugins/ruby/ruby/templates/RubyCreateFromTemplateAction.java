/*
 * Extends the platform's create-from-template action only to carry optional attribute defaults for
 * the template dialog. The target directory is found exactly as the parent does it.
 */
package org.jetbrains.plugins.ruby.ruby.templates;

import com.intellij.ide.IdeView;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiDirectory;

/** The action creating a Ruby-related file from a template, with defaults (such as the file name) for its dialog. */
public class RubyCreateFromTemplateAction extends com.intellij.ide.fileTemplates.actions.CreateFromTemplateAction {
  private final com.intellij.ide.fileTemplates.actions.AttributesDefaults myAttributesDefaults;

  public RubyCreateFromTemplateAction(final com.intellij.ide.fileTemplates.FileTemplate template,
                                      @org.jetbrains.annotations.Nullable final com.intellij.ide.fileTemplates.actions.AttributesDefaults attributesDefaults) {
    super(template);
    // The defaults object is stored as given, so later changes to it show in the dialog. Null
    // means no preset values.
    myAttributesDefaults = attributesDefaults;
  }

  @org.jetbrains.annotations.Nullable
  public com.intellij.ide.fileTemplates.actions.AttributesDefaults getAttributesDefaults() {
    return myAttributesDefaults;
  }

  @Override
  protected PsiDirectory getTargetDirectory(DataContext dataContext, IdeView view) { return super.getTargetDirectory(dataContext, view); }
}
