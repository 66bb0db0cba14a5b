/*
 * Holds the shared relationship kinds that module diagram edges carry. The implicit kinds are
 * drawn dashed, the others with the adapter's default line. The private constructor keeps the
 * class a holder of constants.
 */
package com.intellij.uml.project;

import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.presentation.DiagramLineType;

/** Edge kinds of the module diagram: direct or implicit (exported) module and library dependencies, cycles. */
public class ModulesUmlRelationships {
  public static final DiagramRelationshipInfo MODULE = new DiagramRelationshipInfoAdapter("MODULE");
  /**
   * The string names the kind, and DASHED sets how its edges are drawn.
   */
  public static final DiagramRelationshipInfo MODULE_IMPLICIT = new DiagramRelationshipInfoAdapter("MODULE_IMPLICIT", DiagramLineType.DASHED);
  public static final DiagramRelationshipInfo LIB = new DiagramRelationshipInfoAdapter("LIB");
  public static final DiagramRelationshipInfo LIB_IMPLICIT = new DiagramRelationshipInfoAdapter("LIB_IMPLICIT", DiagramLineType.DASHED);
  public static final DiagramRelationshipInfo CIRCLE_DEPENDENCY = new DiagramRelationshipInfoAdapter("CIRCLE_DEPENDENCY");

  private ModulesUmlRelationships() {
  }
}
