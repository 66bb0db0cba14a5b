/*
 * Represents one diagram edge between two Rails model nodes. It carries the forward association
 * and the reverse association, either of which may be null. Both are wrapped in a
 * RailsUmlRelationship for the base edge. The same values are kept for building the HTML label
 * shown on the edge.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;

import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RailsUmlEdge extends DiagramEdgeBase<RClass> {
  private final Association myAssociation;
  private final Association myReverseAssociation;
  /**
   * Kept here as well so the label can fall back to the endpoint class names.
   */
  private final DiagramNode<RClass> mySource;
  private final DiagramNode<RClass> myTarget;

  public RailsUmlEdge(final DiagramNode<RClass> source,
                      final DiagramNode<RClass> target, Association association, Association reverseAssociation) {

    super(source, target, new RailsUmlRelationship(association, reverseAssociation));
    mySource = source;
    myTarget = target;
    myAssociation = association;
    myReverseAssociation = reverseAssociation;
  }

  @Override
  public RailsUmlNode getSource() {
    // The cast holds while edges are built from RailsUmlNode instances, as RailsUmlDataModel does.
    return (RailsUmlNode) super.getSource();

  }

  /**
   * HTML label with one bold "Class:" entry per association, followed by its call text. For
   * example, a class A with call text x gives "<html><b>A:&nbsp</b>x<br>...</html>". With no
   * associations it falls back to the two class names joined by the arrow.
   */
  @Override
  public String getName() {
    StringBuilder nameBuilder = new StringBuilder();
    String newLineChar = "<br>";
    String doubleSpace = "&nbsp";
    // Renders as a less-than sign between non-breaking spaces, so two classes A and B read "A <
    // B".
    String arrowChar = "&nbsp &#60 &nbsp ";

    nameBuilder.append("<html>");

    if (myAssociation != null) {
      RClass associationModel = myAssociation.getItem().getRClass();
      nameBuilder.append("<b>").append(associationModel.getName()).append(":").append(doubleSpace).append("</b>");
      RCall call = myAssociation.getRCall();
      if (call != null) {
        // The line break follows the forward call text only, so the reverse entry starts on its
        // own line. No break is added if the forward association has no call.
        nameBuilder.append(call.getText()).append(newLineChar);
      }
    }

    if (myReverseAssociation != null) {
      RClass reverseAssociationModel = myReverseAssociation.getItem().getRClass();
      nameBuilder.append("<b>").append(reverseAssociationModel.getName()).append(":").append(doubleSpace).append("</b>");
      RCall call = myReverseAssociation.getRCall();
      if (call != null) {
        nameBuilder.append(call.getText());
      }
    }

    // The name fallback applies only when neither association exists and both endpoints are known;
    // otherwise the label is just the empty html wrapper.
    if (myAssociation == null && myReverseAssociation == null && mySource != null && myTarget != null) {
      nameBuilder.append(mySource.getIdentifyingElement().getName()).append(arrowChar).
              append(myTarget.getIdentifyingElement().getName());
    }

    nameBuilder.append("</html>");

    return nameBuilder.toString();
  }

  @Override
  public RailsUmlNode getTarget() {
    return (RailsUmlNode) super.getTarget();
  }


}
