package com.intellij.sql.psi;

import com.intellij.psi.PsiLanguageInjectionHost;

/** A string literal: a host other languages can be injected into. */
public interface SqlStringLiteralExpression extends SqlExpression, PsiLanguageInjectionHost {
}
