/*
 * Finds mailer classes and wraps them with their module. A class is a mailer when it inherits
 * ActionMailer::Base, whether it is reached from a class, a symbol, a Ruby file or a templates
 * folder. The templates-folder route maps the folder name back to a file of that name in the
 * mailers root, then in the models root. getName and getTemplatesFolder go the other way, from the
 * class name to the views folder, so the two mappings must stay in step.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

/** Mailers of a Rails application: the subclasses of ActionMailer::Base. Their templates lie in app/views/MAILER_NAME. */
public class RailsMailer extends RailsViewOwner {
  public static final String ACTION_MAILER_BASE = "ActionMailer::Base";

  private RailsMailer(@org.jetbrains.annotations.NotNull final com.intellij.openapi.module.Module module, @org.jetbrains.annotations.NotNull final RClass rClass) {
    super(module, rClass);
  }

  /** The mailer of rClass, when it is a mailer class in a module. */
  @Nullable
  public static RailsMailer fromClass(@Nullable final RClass rClass) {
    if (!isActionMailerClass(rClass)) return null;
    // A class with no module gives no mailer, since every item needs a module.
    final com.intellij.openapi.module.Module module = com.intellij.openapi.module.ModuleUtil.findModuleForPsiElement(rClass);
    return module != null ? new RailsMailer(module, rClass) : null;
  }

  /** The mailer defined (as a top-level class) in file, or null. */
  @Nullable
  public static RailsMailer fromFile(@Nullable final com.intellij.openapi.module.Module module, @Nullable final com.intellij.openapi.vfs.VirtualFile file) {
    // An invalid file is skipped before PsiManager is asked for its PSI.
    if (module == null || file == null || !file.isValid()) return null;
    final com.intellij.psi.PsiFile psiFile = com.intellij.psi.PsiManager.getInstance(module.getProject()).findFile(file);
    if (psiFile == null) return null;
    // Only top-level classes are searched, so a mailer nested inside a module of the file is not
    // found; the first mailer class wins.
    for (RClass rClass : RContainerUtil.getTopLevelClasses(psiFile)) {
      if (isActionMailerClass(rClass)) return new RailsMailer(module, rClass);
    }
    return null;
  }

  /** The mailer whose templates folder is folder (app/views/user_mailer for UserMailer), or null. */
  @Nullable
  public static RailsMailer fromTemplatesFolder(@Nullable final com.intellij.openapi.module.Module module, @Nullable final com.intellij.openapi.vfs.VirtualFile folder) {
    final RailsApp app = RailsApp.fromModule(module);
    // Only a direct child of the views root qualifies: app/views/user_mailer works, while
    // app/views/admin/user_mailer does not.
    if (app == null || folder == null || !com.intellij.openapi.util.Comparing.equal(folder.getParent(), app.getViewsRoot())) return null;
    // The mailers root is tried before the models root, and for folder user_mailer both look for
    // user_mailer.rb. A null root gives a null file, which fromFile rejects, so that root is
    // simply skipped.
    for (com.intellij.openapi.vfs.VirtualFile root : new com.intellij.openapi.vfs.VirtualFile[]{app.getMailersRoot(), app.getModelsRoot()}) {
      final com.intellij.openapi.vfs.VirtualFile file = root != null ? root.findChild(folder.getName() + ".rb") : null;
      final RailsMailer mailer = fromFile(module, file);
      if (mailer != null) return mailer;
    }
    return null;
  }

  /** The underscored class name: "user_mailer" for UserMailer. */
  @org.jetbrains.annotations.NotNull
  public String getName() {
    // Must match the folder name that fromTemplatesFolder turns back into a file name.
    return org.jetbrains.plugins.ruby.utils.NamingConventions.toUnderscoreCase(myClass.getName());
  }

  /** The folder of the mailer's templates, app/views/MAILER_NAME, or null when there is none. */
  @Nullable
  public com.intellij.openapi.vfs.VirtualFile getTemplatesFolder() {
    final RailsApp app = getApp();
    final com.intellij.openapi.vfs.VirtualFile viewsRoot = app != null ? app.getViewsRoot() : null;
    // findFileByRelativePath gives null while the folder does not exist.
    return viewsRoot != null ? viewsRoot.findFileByRelativePath(getName()) : null;
  }

  public static boolean isActionMailerClass(@Nullable final RClass rClass) {
    return rClass != null && RContainerUtil.isInheritor(rClass, ACTION_MAILER_BASE);
  }

  /** For the symbol of a class: whether the class is a mailer. */
  public static boolean isActionMailerClass(@Nullable final Symbol symbol) {
    // Only class symbols are considered; any other symbol type gives false before its element is
    // looked at.
    if (symbol == null || symbol.getType() != Type.CLASS) return false;
    final PsiElement element = symbol.getPsiElement();
    return element instanceof RClass && isActionMailerClass((RClass)element);
  }
}
