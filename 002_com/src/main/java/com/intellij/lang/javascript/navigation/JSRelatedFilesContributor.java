/*
 * Adds to the related-files set every file that a script tag's src attribute refers to in an XML
 * file, reported under the "JavaScript" group. A recursive XML visitor checks each attribute and
 * resolves every reference on a matching value. Only targets that are PsiFile instances are added.
 */
package com.intellij.lang.javascript.navigation;

import com.intellij.navigation.RelatedToHtmlFilesContributor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSRelatedFilesContributor extends RelatedToHtmlFilesContributor {

  public void fillRelatedFiles(@NotNull final XmlFile xmlFile, @NotNull final Set<PsiFile> resultSet) {
    xmlFile.accept(new XmlRecursiveElementVisitor(true) {
      public void visitXmlAttribute(XmlAttribute attribute) {
        // The tag name and the attribute name are both matched exactly, case included.
        if ("script".equals(attribute.getParent().getName()) && "src".equals(attribute.getName())) {
          XmlAttributeValue valueElement = attribute.getValueElement();
          // An attribute written without a value has no value element, so it is skipped.
          if (valueElement == null) {
            return;
          }
          final PsiReference[] references = valueElement.getReferences();
          for(PsiReference reference: references) {
            if (reference instanceof PsiPolyVariantReference) {
              // A poly-variant reference can resolve to several targets, and each target that is a
              // file is added.
              final ResolveResult[] results = ((PsiPolyVariantReference)reference).multiResolve(false);
              for(ResolveResult result: results) {
                final PsiElement element = result.getElement();
                if (element instanceof PsiFile) {
                  // Because resultSet is a Set, a file referenced from several script tags ends up
                  // in it only once.
                  resultSet.add((PsiFile) element);
                }
              }
            }
            else {
              // A reference that does not resolve, or that resolves to something other than a
              // file, adds nothing.
              final PsiElement element = reference.resolve();
              if (element instanceof PsiFile) {
                resultSet.add((PsiFile) element);
              }
            }
          }
        }
      }
    });
  }

  /**
   * This is the group label under which the collected files are reported.
   */
  public String getGroupName() {
    return "JavaScript";
  }
}
