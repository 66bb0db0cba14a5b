/*
 * Ruby file type for PSI built from Slim documents; isTemplateFile checks for it.
 */
package org.jetbrains.plugins.slim.psi;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public interface SlimRubyFile extends RFile {
}
