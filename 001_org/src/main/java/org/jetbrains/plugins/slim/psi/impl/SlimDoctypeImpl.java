/*
 * Creates a composite XmlElement node with element type SlimElementTypes.SLIM_DOCTYPE and a fixed
 * toString label for debug output.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlElement;

import org.jetbrains.plugins.slim.psi.SlimElementTypes;

/**
 * A 'doctype html' line.
 */
public final class SlimDoctypeImpl extends CompositePsiElement implements XmlElement {
  public SlimDoctypeImpl() {
    super(SlimElementTypes.SLIM_DOCTYPE);
  }

  @Override
  public String toString() {
    return "SlimDoctype";
  }
}
