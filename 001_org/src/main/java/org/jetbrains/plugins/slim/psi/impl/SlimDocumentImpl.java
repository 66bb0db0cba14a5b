/*
 * Creates a composite XmlElement node with element type SlimElementTypes.SLIM_DOCUMENT; it does
 * nothing beyond setting that type and giving a fixed toString label.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlElement;

import org.jetbrains.plugins.slim.psi.SlimElementTypes;

/**
 * The document node under a Slim file: holds the top level tags.
 */
public final class SlimDocumentImpl extends CompositePsiElement implements XmlElement {
  public SlimDocumentImpl() {
    super(SlimElementTypes.SLIM_DOCUMENT);
  }

  @Override
  public String toString() {
    return "SlimDocument";
  }
}
