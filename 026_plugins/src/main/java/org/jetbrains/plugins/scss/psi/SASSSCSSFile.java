package org.jetbrains.plugins.scss.psi;

import com.intellij.psi.css.CssFile;

/** A Sass or SCSS file. */
public interface SASSSCSSFile extends CssFile {
}
