/*
 * Moves the CSS block of an inline style attribute on an HTML or XML tag into a named style
 * declaration, then rewrites the tag to refer to that style. The availability check admits only a
 * caret inside such an attribute's CSS block in an XML file that has an HTML or style tag. The
 * handler then finds that block and calls extract, which first asks for a selector through a
 * dialog built from the tag's id, class and name candidates. Then, in one write command, the
 * chosen StyleCreator writes the declaration, the attribute and one adjacent whitespace are
 * deleted, and any id or class the selector names is added to the tag.
 */
package com.intellij.psi.css.actions;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.css.AbstractTagUtil;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.actions.ruleset.StyleCreator;
import com.intellij.psi.css.impl.util.references.HtmlCssClassOrIdReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.actions.BaseRefactoringAction;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.text.StringTokenizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtractInlineCssAction extends BaseRefactoringAction{
  private static final Logger LOG = Logger.getInstance("#com.intellij.lang.css.refactoring.ExtractEmbeddedCssAction");

  protected boolean isAvailableInEditorOnly() {
    return true;
  }

  protected boolean isAvailableForLanguage(Language language) {
    return CssFileType.INSTANCE.getLanguage().equals(language);
  }

  /**
   * The CssBlock is looked up before the XmlFile check, but it only matters once the file is known
   * to be XML.
   */
  protected boolean isAvailableOnElementInEditorAndFile(PsiElement element, Editor editor, PsiFile file, DataContext context) {
    final PsiFile containingFile = element.getContainingFile();
    if (containingFile == null || !CssSupportLoader.isInFileThatSupportsEmbeddedCss(containingFile)) return false;

    final CssBlock cssBlock = PsiTreeUtil.getParentOfType(element, CssBlock.class);

    if (!(containingFile instanceof XmlFile)) return false;

    final XmlDocument document = ((XmlFile)containingFile).getDocument();

    // True only when the document exists, holds a generic HTML tag or a style tag, and the caret's
    // CssBlock sits directly inside an attribute value, that is, the text of something like
    // style="...".
    return !(document == null || (AbstractTagUtil.findGenericHtmlTag(document) == null && AbstractTagUtil.findStyleTag(document) == null)) &&
           (cssBlock != null && cssBlock.getParent() instanceof XmlAttributeValue);
  }

  /**
   * Always false for element arrays, so availability comes from the editor check above.
   */
  protected boolean isEnabledOnElements(PsiElement[] elements) {
    return false;
  }

  protected RefactoringActionHandler getHandler(DataContext dataContext) {
    return new RefactoringActionHandler() {
      public void invoke(@NotNull final Project project, Editor editor, PsiFile file, DataContext dataContext) {
        // The CssBlock is found again from the caret, relying on the availability check having
        // found one there.
        PsiElement element = BaseRefactoringAction.getElementAtCaret(editor, file);
        CssBlock cssBlock = PsiTreeUtil.getParentOfType(element, CssBlock.class);
        extract(project, file, cssBlock);
      }

      public void invoke(@NotNull final Project project, @NotNull PsiElement[] elements, DataContext dataContext) {
        // Anything other than exactly one element is ignored.
        if (elements.length != 1) return;
        PsiFile file = elements[0].getContainingFile();
        CssBlock cssBlock = PsiTreeUtil.getParentOfType(elements[0], CssBlock.class);
        extract(project, file, cssBlock);
      }
    };
  }

  private void extract(final Project project, final PsiFile file, final CssBlock cssBlock) {
    // The file is made writable before the dialog, so a read-only file stops the action before the
    // user is asked anything.
    if (!CodeInsightUtilBase.prepareFileForWrite(file)) return;
    final Pair<String, StyleCreator> pair = getStyleName(cssBlock);
    if (pair == null) return;

    new WriteCommandAction(project) {
      protected void run(Result result) throws Throwable {
        // CssBlock's parent is the XmlAttributeValue and its grandparent the XmlAttribute; it is
        // captured before the style creator changes the PSI.
        final PsiElement attribute = cssBlock.getParent().getParent();
        final StyleCreator styleCreator = pair.getSecond();
        LOG.assertTrue( styleCreator != null );

        try {
          // The declaration is written first; if it throws IOException, an error dialog is shown
          // and the attribute is left in place.
          styleCreator.createStyleDeclaration(pair.getFirst(), file, cssBlock);

          // The deletion runs with the formatter disabled, so only the removed range changes in
          // the tag text.
          CodeStyleManager.getInstance(project).performActionWithFormatterDisabled(
            new Runnable() {
              public void run() {
                try {
                  //delete from parent element
                  PsiElement elem1, elem2;

                  // Trailing whitespace is preferred, then leading, so no double space is left: in
                  // <div style="x" id="a">, the range 'style="x" ' is deleted.
                  if (attribute.getNextSibling() instanceof PsiWhiteSpace) {
                    elem1 = attribute;
                    elem2 = attribute.getNextSibling();
                  }
                  else if (attribute.getPrevSibling() instanceof PsiWhiteSpace) {
                    elem1 = attribute.getPrevSibling();
                    elem2 = attribute;
                  }
                  else {
                    elem1 = elem2 = attribute;
                  }

                  PsiElement parent = attribute.getParent();
                  parent.deleteChildRange(elem1, elem2);
                  // The new selector's id or class is copied onto the tag so it still matches the
                  // extracted style.
                  if (parent instanceof XmlTag) {
                    appendMissingIdOrClassDeclarations((XmlTag)parent,pair.getFirst());
                  }
                }
                catch (IncorrectOperationException e) {
                  // PSI failures are only logged; the style declaration already written stays.
                  LOG.error(e);
                }
              }
            }
          );
        }
        catch (IOException e) {
          Messages.showErrorDialog(e.getMessage(),
                                   CssBundle.message("css.extract.embedded.css.error")
          );
        }
      }
    }.execute();
  }

  @NotNull
  public String getText() {
    return CssBundle.message("css.extract.embedded.css.action");
  }

  @NotNull
  public String getFamilyName() {
    return CssBundle.message("css.extract.embedded.css.family");
  }

  /**
   * The selector is tokenized with '#' and '.' returned as tokens. For "div#main.box" the tokens
   * are div, #, main, ., box: div comes before any separator and is skipped, main sets id="main",
   * and box is added as a class.
   */
  private static void appendMissingIdOrClassDeclarations(XmlTag tag, String declarationText) throws IncorrectOperationException {
    StringTokenizer tokenizer = new StringTokenizer(declarationText,"#.",true);
    boolean classNext = false, idNext = false;

    while( tokenizer.hasMoreTokens() ) {
      String token = tokenizer.nextToken();

      // Only '#' and '.' tokens count as separators: '.' selects class mode, '#' id mode. Flags
      // are never cleared, so once class mode is on it wins.
      if (token.equals("#") || token.equals(".")) {
        switch( token.charAt(0) ) {
          case '.': classNext = true; break;
          default:  idNext = true; break;
        }
      } else {
        if (classNext) {
          XmlAttribute classAttrValue = tag.getAttribute("class");
          if (classAttrValue==null) {
            tag.setAttribute("class", token);
          }
          else {
            String value = classAttrValue.getValue();
            // The existing class value is split on single spaces; the token is appended only when
            // absent, so "x y" plus box gives "x y box".
            List<String> classList = StringUtil.split(value, " ");
            if (!classList.contains(token)) {
              tag.setAttribute("class", classAttrValue.getValue() + " " + token);
            }
          }

        } else if (idNext) {
          String idValue = tag.getAttributeValue("id");
          // A differing id is overwritten, not merged.
          if (idValue==null || !idValue.equals(token)) tag.setAttribute("id", token);
        }
      }
    }
  }

  @Nullable
  protected Pair<String, StyleCreator> getStyleName(CssBlock cssBlock) {
    List<String> possibleCandidates = buildCandidatePathes(cssBlock);

    ExtractEmbeddedCssDialog dialog = new ExtractEmbeddedCssDialog(cssBlock.getProject(), possibleCandidates, cssBlock.getContainingFile());
    dialog.show();
    if (dialog.getExitCode() != DialogWrapper.OK_EXIT_CODE) return null;
    String name = dialog.getSelectedSelector();
    if (name == null) return null;
    return Pair.create(name, dialog.getStyleCreator());
  }

  /**
   * Builds selector suggestions from the enclosing tag, in attribute order. A tag name without ':'
   * also yields tag-qualified forms and, last, the bare name. For <div id=" top " class="a b">
   * this gives #top, div#top, .a, div.a, .b, div.b, div. With no enclosing tag the list is empty.
   */
  public static List<String> buildCandidatePathes(CssBlock cssBlock) {
    final XmlTag tag = PsiTreeUtil.getParentOfType(cssBlock, XmlTag.class);
    List<String> possibleCandidates = new ArrayList<String>(1);
    if (tag != null) {
      XmlAttribute[] attributes = tag.getAttributes();

      String name = tag.getName();
      boolean isGlobal = name.indexOf(':')==-1;
      for (XmlAttribute attribute : attributes) {
        String attrname = attribute.getName();
        String value = attribute.getValue();
        // Any attribute whose name contains "id" is treated as an id, and is checked before the
        // class branch.
        if (attrname.indexOf("id") != -1 && value != null) {
          possibleCandidates.add("#" + value.trim());
          if (isGlobal) possibleCandidates.add(name + '#' + value.trim());
        }
        else if (attrname.indexOf("class") != -1) {
          final XmlAttributeValue valueElement = attribute.getValueElement();

          if (valueElement != null) {
            for (PsiReference ref : valueElement.getReferences()) {
              if (ref instanceof HtmlCssClassOrIdReference) {
                // The reference range is relative to the value element's text, which includes the
                // quotes, so the substring is just the class name.
                final String className = ref.getRangeInElement().substring(valueElement.getText());
                possibleCandidates.add('.' + className);
                if (isGlobal) possibleCandidates.add(name + '.' + className);
              }
            }
          }
        }
      }

      if (isGlobal) possibleCandidates.add(name);
    }

    return possibleCandidates;
  }

}
