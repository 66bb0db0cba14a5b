package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiCodeFragment;

/** A JavaScript expression parsed on its own, as the text of a dialog field. */
public interface JSExpressionCodeFragment extends PsiCodeFragment, JSFile {
}
