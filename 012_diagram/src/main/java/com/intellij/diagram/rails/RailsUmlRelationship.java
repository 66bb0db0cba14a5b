/*
 * Describes one diagram edge between two Rails models, built from a forward association and an
 * optional reverse one. The constructor works out everything once: line style, start and end arrow
 * shapes, the two end labels and the "from" label colour. The getters then only return these
 * cached values. An edge counts as invalid when a non-belongs_to association has no reverse and no
 * through model; its from label then shows "?" in red.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.presentation.DiagramLineType;
import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Shape;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.mongoid.associations.MongoAssociationFactory;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;

public class RailsUmlRelationship extends DiagramRelationshipInfoAdapter {

  /**
   * The same red in light and dark themes, used only for the "?" label on invalid edges.
   */
  private static final Color ERROR_LABEL_COLOR = new JBColor(new Color(0xF42F33), new Color(0xF42F33));
  private static final Color OK_LABEL_COLOR = JBColor.foreground;

  private Association myAssociation;
  private Association myReverseAssociation;

  private Shape myEndArrow = NONE;
  private Shape myStartArrow = NONE;

  private DiagramLineType myLineType;

  private String myFromLabel;
  private String myToLabel;
  private Color myFromLabelColor;

  public RailsUmlRelationship(Association association, Association reverseAssociation) {
    // The edge name is the forward association's name, or the reverse's if there is no forward
    // one, or null if both are missing.
    super(association == null ? (reverseAssociation == null ? null : reverseAssociation.getName()) : association.getName());
    this.myAssociation = association;
    this.myReverseAssociation = reverseAssociation;
    // The arrow pass also sets the line type. The label pass relies only on the associations, not
    // on the arrows.
    initializeRelationArrows();
    initializeArrowLabels();
  }

  @Nullable
  public Association getAssociation() {
    return myAssociation;
  }

  @Nullable
  public Association getReverseAssociation() {
    return myReverseAssociation;
  }

  @Override
  public DiagramLineType getLineType() {
    return myLineType;
  }

  @Override
  public String getFromLabel() {
    return myFromLabel;
  }

  @Override
  public String getToLabel() {
    return myToLabel;
  }

  @Override
  public Color getLabelColor() {
    return OK_LABEL_COLOR;
  }

  @Override
  public Color getFromLabelColor() {
    return myFromLabelColor;
  }

  @Override
  public Color getToLabelColor() {
    return OK_LABEL_COLOR;
  }

  public AssociationType getAssociationType() {
    // With no forward association this gives UNDEFINED, which later picks the WHITE_DELTA start
    // arrow and UNDEFINED's own label.
    return myAssociation != null ? myAssociation.getType() : AssociationType.UNDEFINED;
  }

  /**
   * Example: has_many with no reverse and no through model is invalid; belongs_to with no reverse
   * is not; a missing forward association is never invalid.
   */
  public boolean isInvalid() {
    if (myAssociation == null) {
      return false;
    }
    return myAssociation.getType() != AssociationType.BELONGS_TO && myReverseAssociation == null && myAssociation.getThroughModel() == null;
  }

  /**
   * Reads the reverse association directly, so it needs a non-null reverse;
   * initializeRelationArrows checks for one before calling it.
   */
  public AssociationType getReverseAssociationType() {
    return myReverseAssociation.getType();
  }

  @Override
  public Shape getStartArrow() {
    return myStartArrow;
  }

  @Override
  public Shape getEndArrow() {
    return myEndArrow;
  }

  private void initializeRelationArrows() {
    setLineType();
    // The reverse association sets the end arrow first. The forward switch below runs next and
    // sets the start arrow, replacing any start value set here.
    if (myReverseAssociation != null) {
      switch (getReverseAssociationType()) {
        case BELONGS_TO:
          myEndArrow = DIAMOND;
          break;
        case HAS_AND_BELONGS_TO_MANY:
        case HAS_MANY:
        case HAS_ONE:
        case UNDEFINED:
          myEndArrow = NONE;
          break;
        case EMBEDS_ONE:
          myEndArrow = STANDARD;
        case EMBEDDED_IN:
          myStartArrow = NONE;
          myEndArrow = STANDARD;
          break;
        case EMBEDS_MANY:
          myEndArrow = STANDARD;
          break;
      }
    }

    switch (getAssociationType()) {
      case BELONGS_TO:
        // A belongs_to with a matching reverse gets a diamond at both ends; without a reverse it
        // gets a plain arrow at the start.
        myStartArrow = myReverseAssociation == null ? STANDARD : DIAMOND;
        break;
      case HAS_AND_BELONGS_TO_MANY:
      case HAS_MANY:
      case HAS_ONE:
        myStartArrow = NONE;
        break;
      case UNDEFINED:
        myStartArrow = WHITE_DELTA;
        break;
      case EMBEDS_ONE:
        myStartArrow = NONE;
        break;
      case EMBEDDED_IN:
        myStartArrow = STANDARD;
        break;
      case EMBEDS_MANY:
        myStartArrow = NONE;
        break;
    }
  }

  private void setLineType() {
    // Associations made by the Mongo factory draw dashed; all others, and edges with no forward
    // association, draw solid.
    myLineType = myAssociation != null && (myAssociation.getFactory() instanceof MongoAssociationFactory) ? DiagramLineType.DASHED : DiagramLineType.SOLID;
  }

  private void initializeArrowLabels() {
    AssociationType type = getAssociationType();
    String to = type.getType();
    // Only the "to" end is labelled for a valid one-way edge, such as belongs_to with no reverse.
    if (myReverseAssociation == null && !isInvalid()) {
      myToLabel = to;
    }
    else {
      String from;
      // Example: has_many with no reverse and no through model gives from "?" in red and to the
      // has_many type string.
      if (isInvalid()) {
        from = "?";
        myFromLabelColor = ERROR_LABEL_COLOR;
      }
      else {
        from = myReverseAssociation.getType().getType();
      }
      myFromLabel = from;
      myToLabel = to;
    }

    // Valid edges, and one-way edges that have no from label, use the normal foreground colour.
    if (myFromLabelColor == null) {
      myFromLabelColor = OK_LABEL_COLOR;
    }
  }
}
