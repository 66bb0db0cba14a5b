/*
 * Offers the ERb tag openers %, %=, %- and %# as completion items in ERb files. They are offered
 * after a '<' typed in markup, and after a '<' inside an attribute value, where each item also
 * carries the '<'. The constructor registers two patterns for these cases. fillCompletionVariants
 * lets the platform apply those patterns for XML-based templates, and for other template languages
 * adds the items itself when the previous character is '<'. addTagVariants gives every item the
 * same insert handler, which closes the tag, and findPrefix decides the text the items are matched
 * against.
 */
package org.jetbrains.plugins.ruby.erb.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionData;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.xml.XMLLanguage;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.erb.ERbFileType;

import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.PlatformPatterns.virtualFile;
import static com.intellij.patterns.XmlPatterns.xmlTag;

public class ERbCompletionContributor extends CompletionContributor {
  public static final String RHTML_SCRIPTLET_START = "%";
  public static final String RHTML_EXPRESSION_START = "%=";
  public static final String RHTML_COMMENT_START = "%#";
  public static final String RHTML_SCRIPTLET_WITH_OMIT_START = "%-";
  /**
   * ERbTagInsertHandler appends this after the chosen opener.
   */
  public static final String RHTML_INJECTION_CLOSE = "%>";
  /**
   * Put in front of items offered inside strings, and used as the match prefix there.
   */
  public static final String INJECTION_START_PREFIX = "<";
  /**
   * Items are added in this order.
   */
  private static final String[] tagPrefixes = new String[]{
          RHTML_SCRIPTLET_START,
          RHTML_EXPRESSION_START,
          RHTML_SCRIPTLET_WITH_OMIT_START,
          RHTML_COMMENT_START
  };

  public ERbCompletionContributor(){
    registerTagCompletion();
    registerStringCompletion();
  }

  private void registerTagCompletion(){
    // Matches an element directly under an XML tag in an ERb file whose previous sibling ends with
    // '<', that is, completion right after '<' in markup.
    this.extend(CompletionType.BASIC, 
        psiElement()
          .withParent(xmlTag())
          .inVirtualFile(virtualFile().ofType(ERbFileType.ERB))
          .and(new FilterPattern(new InjectionInTagsFilter())),
        new CompletionProvider<CompletionParameters>(){
          protected void addCompletions(@NotNull final CompletionParameters parameters,
                                        final ProcessingContext context,
                                        @NotNull final CompletionResultSet result){
            addTagVariants(parameters, result, "");
          }
      });
  }

  @Override
  public void fillCompletionVariants(final CompletionParameters parameters, final CompletionResultSet result) {
    final VirtualFile vFile = parameters.getOriginalFile().getVirtualFile();
    // Files with no virtual file, or of another type, keep the default behaviour.
    if (vFile == null || vFile.getFileType() != ERbFileType.ERB) {
      super.fillCompletionVariants(parameters, result);
      return;
    }

    // The cast assumes that each ERb file's view provider is a template-language provider.
    final TemplateLanguageFileViewProvider fileViewProvider = (TemplateLanguageFileViewProvider)parameters.getOriginalFile().getViewProvider();
    final Language language = fileViewProvider.getTemplateDataLanguage();
    // XML-based templates go through the registered patterns; other template languages skip them
    // and use the check below.
    if (language instanceof XMLLanguage) {
      super.fillCompletionVariants(parameters, result);
      return;
    }
    
    final int offset = parameters.getOffset();
    // Offset 0 has no previous character to inspect, so nothing is offered.
    if (offset <= 0) {
      return;
    }

    // The original file's text is read, so offset - 1 is the character typed just before the
    // caret.
    if (parameters.getOriginalFile().getText().charAt(offset - 1) == '<') {
      addTagVariants(parameters, result, "");
    }
  }

  //string completions
  private void registerStringCompletion(){
    // Matches any element in an ERb file whose node text has the dummy identifier right after '<'.
    final ElementPattern codePlace = psiElement().inVirtualFile(virtualFile().ofType(ERbFileType.ERB)).and(
                                              new FilterPattern(new InjectionInStringsFilter())
                                                                            );

    this.extend(CompletionType.BASIC,
                codePlace,
                new CompletionProvider<CompletionParameters>(){
                  protected void addCompletions(@NotNull final CompletionParameters parameters,
                                                final ProcessingContext context,
                                                @NotNull final CompletionResultSet result){
                    addTagVariants(parameters, result, INJECTION_START_PREFIX);
                  }
                }
    );
  }

  static void addTagVariants(final CompletionParameters parameters, final CompletionResultSet result, final String tagStartPrefix) {
    final String prefix = findPrefix(parameters.getPosition(), parameters.getOffset());
    // Items are matched against the prefix found here and not against the default prefix of the
    // result set.
    final CompletionResultSet tagResultSet = result.withPrefixMatcher(prefix);
    
    for (final String startTagText : tagPrefixes) {
      tagResultSet.addElement(
              LookupElementBuilder.create(tagStartPrefix + startTagText).withInsertHandler(new ERbTagInsertHandler())
      );
    }
  }

  private static String findPrefix(final PsiElement insertedElement, final int offset) {
    // Inside a string after '<', the prefix is "<", so items such as "<%=" match; elsewhere the
    // platform's usual prefix is used.
    if (ifInStringTokenAfterInjectionStartChar(insertedElement.getNode())) {
      return INJECTION_START_PREFIX;
    }
    return CompletionData.findPrefixStatic(insertedElement, offset);
  }

  @SuppressWarnings({"ConstantConditions"})
  public static boolean ifInStringTokenAfterInjectionStartChar(final ASTNode insertedElementNode) {
    final IElementType tokenType = insertedElementNode != null ? insertedElementNode.getElementType() : null;
    final String chars = insertedElementNode != null? insertedElementNode.getText(): null;
    if ((isInjectionToken(tokenType) || tokenType == XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN) && chars != null) {
      final int idIndex = chars.indexOf(CompletionUtil.DUMMY_IDENTIFIER_TRIMMED);
      if (idIndex == -1 || idIndex <= 0) return false;
      return chars.charAt(idIndex - 1) == '<';
    }
    return false;
  }

  private static boolean isInjectionToken(final IElementType tokenType) {
    return false;  
  }

  private static class InjectionInStringsFilter implements ElementFilter {
    public boolean isAcceptable(final Object element, final PsiElement psiElement) {
      return ifInStringTokenAfterInjectionStartChar(psiElement.getNode());
    }

    /**
     * Every element class is accepted, so isAcceptable alone decides.
     */
    public boolean isClassAcceptable(final Class hintClass) {
      return true;
    }
  }

  private static class InjectionInTagsFilter implements ElementFilter {
    public boolean isAcceptable(final Object element, final PsiElement psiElement) {
      // The element must be a tree node that starts with the dummy identifier, which is the
      // completion placeholder, and it must sit under an XML tag.
      if (element instanceof TreeElement && ((TreeElement)element).getText().startsWith(CompletionUtil.DUMMY_IDENTIFIER_TRIMMED) && (psiElement.getParent() instanceof XmlTag)) {
        final PsiElement prevSibling = psiElement.getPrevSibling();
        // A missing previous sibling gives false.
        return prevSibling != null && prevSibling.getText().endsWith("<");
      }
      return false;
    }

    /**
     * Every element class is accepted, so isAcceptable alone decides.
     */
    public boolean isClassAcceptable(final Class hintClass) {
      return true;
    }
  }
}
