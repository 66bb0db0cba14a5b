/*
 * PSI accessor for one class or define parameter. Its default value is found through the nullable
 * assignment.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * One parameter of a class or define; the assignment is present when it has a default.
 */
public interface PuppetClassArgument extends PuppetPsiCompositeElement {

  @Nullable
  PuppetAssignment getAssignment();

}
