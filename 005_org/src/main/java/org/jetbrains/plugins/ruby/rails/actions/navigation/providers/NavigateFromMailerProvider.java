/*
 * Resolves navigation targets for Rails mailers, whose views are mailer templates. From a template
 * file the result is that template itself and its owner. From code inside a mailer method, the
 * result is the templates that method lists. The templates folder URL comes from the mailer found
 * for the element's module and file, and new templates default to .text.erb.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsMailer;
import org.jetbrains.plugins.ruby.rails.model.RailsMailerMethod;
import org.jetbrains.plugins.ruby.rails.model.RailsMailerTemplate;
import org.jetbrains.plugins.ruby.rails.model.RailsViewOwner;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class NavigateFromMailerProvider extends RailsNavigateFromProvider {

  @NotNull
  public List<? extends RailsBaseView> viewsBy(@NotNull final PsiElement element, final boolean forWebNavigate) {
    // A template file takes precedence over the caret position, so inside a template the only
    // result is that template.
    final RailsMailerTemplate railsTemplate = RailsMailerTemplate.fromFile(element.getContainingFile());
    if (railsTemplate != null) {
      return Collections.singletonList(railsTemplate);
    }
    else {
      final RMethod rMethod = PsiTreeUtil.getParentOfType(element, RMethod.class, false);
      // Methods that are not mailer methods, and elements outside any method, end in an empty
      // list.
      if (rMethod != null) {
        final RailsMailerMethod mailerMethod = RailsMailerMethod.fromMethod(rMethod);
        if (mailerMethod != null) {
          return mailerMethod.getTemplates();
        }
      }
    }
    return Collections.emptyList();
  }

  public RailsViewOwner controllerBy(@NotNull final PsiFile file) {
    // The return type is the broader RailsViewOwner, so a template's owner is not limited to a
    // controller.
    final RailsMailerTemplate template = RailsMailerTemplate.fromFile(file);
    if (template != null) {
      return template.getViewOwner();
    }
    final RClass rClass = PsiTreeUtil.getParentOfType(file, RClass.class);
    if (rClass != null) {
      //todo implement
    }
    return null;
  }

  public String viewsFolderUrlBy(@NotNull final PsiElement element) {
    // The mailer is looked up by the containing file, so a caret anywhere in the mailer file gives
    // the same templates folder.
    final RailsMailer mailer =
      RailsMailer.fromFile(ModuleUtil.findModuleForPsiElement(element), element.getContainingFile().getVirtualFile());
    final VirtualFile templateFolder = mailer != null ? mailer.getTemplatesFolder() : null;
    return templateFolder != null ? templateFolder.getUrl() : null;
  }

  public String getDefaultViewExtension() {
    return ".text.erb";
  }
}
