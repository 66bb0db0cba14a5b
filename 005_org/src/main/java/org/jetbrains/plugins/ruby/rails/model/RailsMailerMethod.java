/*
 * Pairs a Ruby method with the mailer that defines it and lists the method's template files.
 * fromMethod finds the containing class and lets RailsMailer decide whether it is a mailer.
 * getTemplates then scans that mailer's templates folder, so it depends on the folder naming
 * RailsMailer uses.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** A method of a mailer: the mail it builds is rendered from the templates named like it. */
public class RailsMailerMethod {
  @NotNull private final RailsMailer myMailer;
  @NotNull private final RMethod myMethod;

  private RailsMailerMethod(@NotNull final RailsMailer mailer, @NotNull final RMethod method) {
    myMailer = mailer;
    myMethod = method;
  }

  /** The mailer method of method, when it is defined in a mailer class. */
  @Nullable
  public static RailsMailerMethod fromMethod(@Nullable final RMethod method) {
    final RailsMailer mailer = method != null ? RailsMailer.fromClass(RubyPsiUtil.getContainingRClass(method)) : null;
    return mailer != null ? new RailsMailerMethod(mailer, method) : null;
  }

  @NotNull
  public RailsMailer getMailer() {
    return myMailer;
  }

  @NotNull
  public RMethod getMethod() {
    return myMethod;
  }

  /** The templates "NAME.*" of the method in the mailer's templates folder. */
  @NotNull
  public List<RailsMailerTemplate> getTemplates() {
    final List<RailsMailerTemplate> result = new ArrayList<RailsMailerTemplate>();
    final VirtualFile folder = myMailer.getTemplatesFolder();
    final String name = myMethod.getName();
    // A missing folder or an unnamed method gives an empty list, never null.
    if (folder == null || name == null) return result;
    for (VirtualFile file : folder.getChildren()) {
      // The dot after the name keeps method welcome from matching welcome_back.text.erb.
      // Subfolders are skipped, and a new list is built on every call.
      if (!file.isDirectory() && file.getName().startsWith(name + ".")) {
        result.add(new RailsMailerTemplate(file, myMailer));
      }
    }
    return result;
  }
}
