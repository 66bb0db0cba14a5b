/*
 * One precondition shared by the Ruby intentions; a null file fails the instanceof test, so the
 * check returns false.
 */
package org.jetbrains.plugins.ruby.ruby.actions.intention;

import com.intellij.psi.PsiFile;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/** Checks shared by the Ruby intentions. */
public class RubyIntentionUtil {
  private RubyIntentionUtil() {
  }

  /** The Ruby intentions apply only to Ruby files that can be edited. */
  public static boolean isAvailable(PsiFile file) {
    return file instanceof RFile && file.isWritable();
  }
}
