/*
 * Marker type for PSI elements that hold Ruby code injected into Slim.
 */
package org.jetbrains.plugins.slim.ruby.psi;

import com.intellij.psi.PsiElement;

public interface SlimRubyInjection extends PsiElement {
}
