/*
 * Recognizes mailer template files and links each one back to its mailer and to the method that
 * renders it. fromFile goes from the file's parent folder to the mailer through
 * RailsMailer.fromTemplatesFolder. getMethod goes from the file name to a method of that mailer's
 * class.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** A template of a mailer: app/views/user_mailer/welcome.text.erb renders the mail of UserMailer#welcome. */
public class RailsMailerTemplate extends RailsFileItem implements RailsBaseView {
  @NotNull private final RailsMailer myMailer;

  RailsMailerTemplate(@NotNull final VirtualFile file, @NotNull final RailsMailer mailer) {
    super(file, mailer.getModule());
    myMailer = mailer;
  }

  /** The template of file, when file lies in the templates folder of a mailer. */
  @Nullable
  public static RailsMailerTemplate fromFile(@Nullable final PsiFile file) {
    final VirtualFile vFile = file != null ? file.getOriginalFile().getVirtualFile() : null;
    // Directories are rejected, so a templates folder itself is never taken as a template.
    if (vFile == null || vFile.isDirectory()) return null;
    final RailsMailer mailer = RailsMailer.fromTemplatesFolder(ModuleUtil.findModuleForPsiElement(file), vFile.getParent());
    return mailer != null ? new RailsMailerTemplate(vFile, mailer) : null;
  }

  /**
   * The mailer was found through RailsApp.fromModule for this same module, which gave an
   * application; this narrowing to not-null relies on that still holding.
   */
  @NotNull
  @Override
  public RailsApp getApp() {
    //noinspection ConstantConditions
    return super.getApp();
  }

  @NotNull
  @Override
  public RailsViewOwner getViewOwner() {
    return myMailer;
  }

  /** The mailer method named like the template ("welcome" for welcome.text.erb), or null. */
  @Nullable
  @Override
  public RMethod getMethod() {
    // getNameWithoutExtension drops only the last extension, then the text before the first dot is
    // kept. So welcome.text.erb becomes welcome.text, then welcome; a name with no further dot is
    // used whole.
    final String name = FileUtil.getNameWithoutExtension(myFile.getName());
    final int dot = name.indexOf('.');
    return RubyPsiUtil.getMethodWithPossibleZeroArgsByName(myMailer.getRClass(), dot < 0 ? name : name.substring(0, dot));
  }
}
