package com.intellij.ide.util.treeView;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleTextAttributes;
import java.awt.Color;

/** Stand-in for com.intellij.ide.util.treeView.PresentableNodeDescriptor: a tree node that fills a PresentationData. */
public class PresentableNodeDescriptor<E> extends NodeDescriptor<E> {
  private PresentationData myPresentation;

  public PresentableNodeDescriptor() {
  }

  public PresentableNodeDescriptor(Project project, NodeDescriptor parentDescriptor) {
    super(project, parentDescriptor);
  }

  /**
   * Empty here, so the presentation stays blank unless a subclass fills it; abstract in the
   * platform.
   */
  protected void update(PresentationData presentation) { }

  protected void postprocess(PresentationData presentation) { }

  @Override
  public boolean update() {
    PresentationData presentation = new PresentationData();
    update(presentation);
    postprocess(presentation);
    boolean changed = myPresentation == null || !presentation.toString().equals(myPresentation.toString());
    myPresentation = presentation;
    return changed;
  }

  public PresentationData getPresentation() {
    if (myPresentation == null) {
      update();
    }
    return myPresentation;
  }

  public Color getColor() { return null; }

  @Override
  public String toString() { return getPresentation().toString(); }

  /** A piece of node text with its attributes. */
  public static class ColoredFragment {
    private final String myText;
    private final SimpleTextAttributes myAttributes;

    public ColoredFragment(String text, SimpleTextAttributes attributes) {
      myText = text;
      myAttributes = attributes;
    }

    public ColoredFragment(String text, String toolTip, SimpleTextAttributes attributes) {
      // The tool tip is dropped here; the platform's fragment keeps it and returns it from
      // getToolTip.
      this(text, attributes);
    }

    public String getText() { return myText; }
    public SimpleTextAttributes getAttributes() { return myAttributes; }
  }
}
