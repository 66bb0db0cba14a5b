/*
 * Declares the LESS file PSI contract: a CSS file that also exposes its stylesheet and its
 * variable declarations grouped by name.
 */
package org.jetbrains.plugins.less.psi;

import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.util.containers.MultiMap;

import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;

public interface LESSFile extends CssFile {
    MultiMap<String, LESSVariableDeclaration> getVariableDeclarations();
	CssStylesheet getStylesheet();
}
