/*
 * Builds the HAML structure view from the HAML tree. The file node and each tag node run the same
 * collect over their element's children. It stops at tags and Ruby pieces and goes through
 * everything else, so a node lists what is nested under it at any depth short of another tag or
 * Ruby piece.
 */
package org.jetbrains.plugins.haml.structureView;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.haml.psi.HAMLFile;
import org.jetbrains.plugins.haml.ruby.psi.HAMLRubyInjection;

/**
 * Root of the HAML structure view: the file, with a node for each tag and each piece of Ruby code nearest below it;
 * a tag node lists the tags and Ruby code nested in it.
 */
public class HAMLFileNode extends PsiTreeElementBase<HAMLFile> {
  public HAMLFileNode(HAMLFile file) {
    super(file);
  }

  @NotNull
  @Override
  public Collection<StructureViewTreeElement> getChildrenBase() {
    final List<StructureViewTreeElement> result = new ArrayList<StructureViewTreeElement>();
    collect(getElement(), result);
    return result;
  }

  private static void collect(PsiElement element, List<StructureViewTreeElement> result) {
    // A null element gives no children.
    if (element == null) return;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof HAMLRubyInjection) {
        result.add(new HAMLRubyCodeNode((HAMLRubyInjection)child));
      }
      else if (child instanceof XmlTag) {
        result.add(new TagNode((XmlTag)child));
      }
      else {
        // Other elements, such as attributes, are gone through, so Ruby code in a tag's attributes
        // shows up under that tag.
        collect(child, result);
      }
    }
  }

  @Override
  public String getPresentableText() {
    final HAMLFile file = getElement();
    return file == null ? "" : file.getName();
  }

  private static final class TagNode extends PsiTreeElementBase<XmlTag> {
    TagNode(XmlTag tag) {
      super(tag);
    }

    @NotNull
    @Override
    public Collection<StructureViewTreeElement> getChildrenBase() {
      final List<StructureViewTreeElement> result = new ArrayList<StructureViewTreeElement>();
      collect(getElement(), result);
      return result;
    }

    @Override
    public String getPresentableText() {
      final XmlTag tag = getElement();
      // For a HAMLTagImpl this is the '%' name, or div.
      return tag == null ? "" : tag.getName();
    }
  }
}
