package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

/** Mailers of a Rails application: the subclasses of ActionMailer::Base. */
public class RailsMailer {
  public static final String ACTION_MAILER_BASE = "ActionMailer::Base";

  public static boolean isActionMailerClass(@Nullable final RClass rClass) {
    return rClass != null && RContainerUtil.isInheritor(rClass, ACTION_MAILER_BASE);
  }

  /** For the symbol of a class: whether the class is a mailer. */
  public static boolean isActionMailerClass(@Nullable final Symbol symbol) {
    if (symbol == null || symbol.getType() != Type.CLASS) return false;
    final PsiElement element = symbol.getPsiElement();
    return element instanceof RClass && isActionMailerClass((RClass)element);
  }
}
