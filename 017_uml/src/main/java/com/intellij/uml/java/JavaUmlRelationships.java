/*
 * Fixed edge kinds used when the Java data model rebuilds its edges. Only realization, a class
 * implementing an interface, is drawn dashed; the rest use the adapter's default line.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.presentation.DiagramLineType;

/** The edge kinds of the Java class diagram. */
public class JavaUmlRelationships {
  public static final DiagramRelationshipInfo GENERALIZATION = new DiagramRelationshipInfoAdapter("GENERALIZATION");
  public static final DiagramRelationshipInfo INTERFACE_GENERALIZATION = new DiagramRelationshipInfoAdapter("INTERFACE_GENERALIZATION");
  public static final DiagramRelationshipInfo REALIZATION = new DiagramRelationshipInfoAdapter("REALIZATION", DiagramLineType.DASHED);
  public static final DiagramRelationshipInfo INNER_CLASS = new DiagramRelationshipInfoAdapter("INNER_CLASS");

  private JavaUmlRelationships() {
  }
}
