/*
 * An immutable directed edge between two model classes. It carries the association declared on the
 * source side and its matching reverse. Equality is not overridden, so a set of edges compares
 * them by identity.
 */
package com.intellij.diagram.rails.associations;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class AssociationRelationship {
  private final RClass mySourceClass;
  private final RClass myTargetClass;
  /**
   * Null for inheritance edges; the reverse is also null for those edges, for leftover belongs_to
   * edges and for has edges without a match.
   */
  private final Association myAssociation;
  private final Association myReverseAssociation;

  public AssociationRelationship(@NotNull RClass source,
                                 @NotNull RClass target,
                                 @Nullable Association association,
                                 @Nullable Association reverseAssociation) {
    mySourceClass = source;
    myTargetClass = target;
    myAssociation = association;
    myReverseAssociation = reverseAssociation;
  }

  public RClass getSourceClass() {
    return mySourceClass;
  }

  public RClass getTargetClass() {
    return myTargetClass;
  }

  @Nullable
  public Association getAssociation() {
    return myAssociation;
  }

  @Nullable
  public Association getReverseAssociation() {
    return myReverseAssociation;
  }
}
