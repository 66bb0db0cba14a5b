/*
 * Models a retry statement and the element giving its retry context.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** retry */
public interface RRetryStatement extends RPsiElement {
  RPsiElement getRetryContext();
}
