/*
 * Builds JavaScript completion lookup items and works out what each item displays.
 * createPrioritizedLookupItem is the entry point: it first asks willCreateLookupElement whether
 * the priority qualifies. It then creates a LookupItem whose renderElement fills in the icon, type
 * hint and tail text from the private helpers. Its handleInsert can prefix the inserted name with
 * its package. The integer priority both orders items and controls how fully they are rendered.
 * The only shared state is an empty icon, created lazily.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.javascript.JSParameterInfoHandler;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JSItemPresentation;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.ui.RowIcon;
import com.intellij.util.PlatformIcons;
import com.intellij.util.ui.EmptyIcon;

import icons.JavaScriptLanguageIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class JSLookupUtilImpl {
  /**
   * Threshold for a priority to count. Priorities at or below it get no type hint, and they are
   * dropped during smart completion.
   */
  private static final int MY_LAST_VALUE_WITHOUT_PRIORITY = 1;

  /**
   * Rendering uses priority >= MAX_PRIORITY (5) to decide full decoration. KEYWORDS_PRIORITY (6),
   * NEIGHBOUR_REFERENCES_PRIORITY (7) and SMART_KEYWORDS_PRIORITY (101) pass this test, while
   * priorities 3 and 4 do not.
   */
  public static final int MAX_PRIORITY               = 5;
  public static final int CONDITIONAL_COMPILATION_CONSTANTS_PRIORITY = 4;
  public static final int KEYWORDS_PRIORITY          = 6;
  public static final int NON_CONTEXT_KEYWORDS_PRIORITY          = 3;
  public static final int SMART_KEYWORDS_PRIORITY    = 101;
  public static final int NEIGHBOUR_REFERENCES_PRIORITY = 7;

  /**
   * Returns the right-hand type column text. Above the threshold it uses the function return type,
   * the variable type, the index-recorded type, or the file name for classes and namespaces.
   * Otherwise, or when none of these is found, it returns "" for navigation items and
   * "HTMLElement" for anything else.
   */
  private static String getTypeHint(PsiElement element, float priority) {
    if (priority > MY_LAST_VALUE_WITHOUT_PRIORITY) {
      if (element instanceof JSFunction) {
        JSFunction fun = (JSFunction)element;
        String typeString = fun.getReturnTypeString();
        // A setter whose return type is void shows the type taken from its set accessor, if there
        // is one.
        if ("void".equals(typeString) && fun.isSetProperty()) {
          final String typeFromSetAccessor = JSResolveUtil.getTypeFromSetAccessor(fun);
          if (typeFromSetAccessor != null) typeString = typeFromSetAccessor;
        }
        // Types are shortened, for example "a.b.Sprite" becomes "Sprite".
        if (typeString != null) return getShortName(typeString);
      } else if (element instanceof JSVariable) {
        final String typeString = ((JSVariable)element).getTypeString();
        if (typeString != null) return getShortName(typeString);
      } else if (element instanceof JSNamedElementProxy) {
        // Index proxies use the type stored in their index entry, returned without shortening.
        final String type = JSIndexEntry.getElementType((PsiNamedElement)element);
        if (type != null) return type;
      } else if (element instanceof JSClass || element instanceof JSNamespaceDeclaration) {
        return JSItemPresentation.getFileName(element.getContainingFile());
      }
    }
    return element instanceof NavigationItem ? "":"HTMLElement";
  }

  /**
   * A nested holder, so the empty icon is built on the first getEmptyIcon call. It is sized like
   * the class icon, so blank slots line up with real icons.
   */
  private static class IconHolder {
    private static final Icon ourEmptyIcon = new EmptyIcon(PlatformIcons.CLASS_ICON.getIconWidth(), PlatformIcons.CLASS_ICON.getIconHeight());
  }

  private static Icon getEmptyIcon() {
    return IconHolder.ourEmptyIcon;
  }

  private static boolean isPredefined(final PsiElement element) {
    final PsiFile containingFile = element != null ? element.getContainingFile():null;
    return containingFile != null && JavaScriptIndex.isFromPredefinedFile(containingFile);
  }

  @Nullable
  private static String getPackageLocationString(final JSQualifiedNamedElement elt) {
    final PsiElement parent = JSResolveUtil.findParent(elt);

    if (parent instanceof JSPackageStatement || parent instanceof JSFile || elt instanceof XmlBackedJSClassImpl) {
      final String qName = elt.getQualifiedName();
      if (qName != null) {
        final String packageName = StringUtil.getPackageName(qName);
        if (packageName.length() > 0) return " (" + packageName + ")";
      }
    }
    if (parent instanceof JSFile) {
      return getLocationStringFromPresentation(elt);
    }
    return null;
  }

  /**
   * ECMAScript items show the element's own icon. Other items show a two-slot row: the element
   * icon, wrapped with a blank second slot if it is not already a RowIcon, then a browser marker.
   * Elements that are not JS elements, including null, use the XML tag icon.
   */
  private static Icon getIcon(final PsiElement element, @Iconable.IconFlags int flags, final boolean ecma) {

    Icon originalIcon = element instanceof JSElement ? element.getIcon(flags): PlatformIcons.XML_TAG_ICON;
    if (ecma) return originalIcon;

    if (!(originalIcon instanceof RowIcon)) {
      Icon oldOriginalIcon = originalIcon;
      originalIcon = new RowIcon(2);
      ((RowIcon)originalIcon).setIcon(oldOriginalIcon,0);
      ((RowIcon)originalIcon).setIcon(getEmptyIcon(), 1);
    }
    RowIcon icon = new RowIcon(2);
    icon.setIcon(originalIcon,0);

    Icon browserIcon = getEmptyIcon();
    // Only symbols from predefined index files get a browser marker. Gecko is checked first, then
    // IE, then Opera, and the first match wins.
    if ((element instanceof JSNamedElementProxy) && isPredefined(element)) {
      final JSNamedElementIndexItem indexItem = ((JSNamedElementProxy)element).getIndexItem();
      if (indexItem.isGeckoSpecificSymbol()) browserIcon = JavaScriptLanguageIcons.Completion.Firefox;
      else if (indexItem.isIESpecificSymbol()) browserIcon = JavaScriptLanguageIcons.Completion.Explorer;
      else if (indexItem.isOperaSpecificSymbol()) browserIcon = JavaScriptLanguageIcons.Completion.Opera;
    }
    icon.setIcon(browserIcon, 1);
    return icon;
  }

  /**
   * Tail text is chosen in this order: a function signature with its location, then the package
   * location, then the presentation location string. For named non-class elements, the index proxy
   * at the same file, name and offset is used when it is a navigation item.
   */
  private static String getTailText(PsiElement element, boolean withSignature) {
    final PsiElement possibleFunction = JSUtils.calculatePossibleFunction(element, withSignature);

    if (possibleFunction instanceof JSFunction) {
      final String s = getFunctionTailText((JSFunction)possibleFunction, true);
      if (s!=null) return s;
    }

    if (element instanceof JSQualifiedNamedElement) {
      final String packageLocationString = getPackageLocationString((JSQualifiedNamedElement)element);
      if (packageLocationString != null) return packageLocationString;
    }

    if (element instanceof JSNamedElement && !(element instanceof JSClass)) {
      final PsiFile file = element.getContainingFile();

      if (file != null) {
        final PsiElement proxy = JavaScriptIndex.getInstance(file.getProject()).findSymbolByFileAndNameAndOffset(
          file,
          ((JSNamedElement)element).getName(),
          element.getTextOffset()
        );
        if (proxy instanceof NavigationItem) element = proxy;
      }
    }

    // From here on, element is cast to NavigationItem: either the element itself or the proxy
    // found above.
    String locationStr = getLocationStringFromPresentation((NavigationItem)element);

    return locationStr;
  }

  @Nullable
  public static String getFunctionTailText(final JSFunction function, final boolean withLocation) {
    final JSParameterList parameterList = function.getParameterList();
    if (parameterList != null && !function.isGetProperty() && !function.isSetProperty()) {

      StringBuilder result = new StringBuilder();
      result.append("(");
      for (final JSParameter parameter : parameterList.getParameters()) {
        // A length above 1 means a parameter follows the opening parenthesis, so a separator goes
        // before every parameter except the first.
        if (result.length() > 1) result.append(", ");
        result.append(JSParameterInfoHandler.getSignatureForParameter(parameter));
      }
      result.append(")");
      if (withLocation) {
        String packageLocationString = getPackageLocationString(function);
        if (packageLocationString != null) result.append(packageLocationString);
      }
      return result.toString();
    }
    return null;
  }

  /**
   * Prefixes a space so the location sits apart from the preceding text. With no presentation or
   * no location string it returns "", never null.
   */
  private static String getLocationStringFromPresentation(final NavigationItem item) {
    final ItemPresentation presentation = item.getPresentation();
    if (presentation != null) {
      String locationString = presentation.getLocationString();
      if (locationString!=null) return " " +locationString;
    }
    return "";
  }

  /**
   * Priorities above 1 always produce an item. Priorities of 1 or less produce one only outside a
   * smart completion action.
   */
  public static boolean willCreateLookupElement(final float priority) {
    return priority > MY_LAST_VALUE_WITHOUT_PRIORITY ||
           !JSCompletionContributor.getInstance().isDoingSmartCodeCompleteAction();
  }

  /**
   * Vector generics are rendered recursively as "Vector.<Short>". Plain dotted names keep their
   * last segment, so "a.b.C" becomes "C", and a name without a dot stays whole because lastIndexOf
   * gives -1 + 1 = 0. Names containing any of < [ ( = { are kept unchanged.
   */
  public static String getShortName(String qName) {
    final JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(qName);
    final String textToRender;

    if (signature!=null) {
      textToRender = "Vector.<" + getShortName(signature.genericType)+">";
    } else if (!StringUtil.containsAnyChar(qName,"<[(={")) {
      textToRender = qName.substring(qName.lastIndexOf( '.' ) + 1);
    } else {
      textToRender = qName;
    }
    return textToRender;
  }

  @Nullable
  public static LookupElement createPrioritizedLookupItem(@Nullable final PsiElement value,
                                                          final String name,
                                                          final int priority,
                                                          final boolean fromClass,
                                                          final boolean ecma) {
    if (willCreateLookupElement(priority)) {
      // Aborts with ProcessCanceledException if the completion has been cancelled, before any item
      // is built.
      ProgressManager.checkCanceled();

      final LookupItem<Object> item = new LookupItem<Object>(value != null? value : name, name) {
        @Override
        public void renderElement(LookupElementPresentation presentation) {
          presentation.setItemText(getPresentableText());
          // Items below MAX_PRIORITY get only their text unless the presentation is real. Value
          // may be null here, in which case getIcon uses the XML tag icon, the type hint falls
          // back to "HTMLElement", and the tail is skipped.
          if (priority >= MAX_PRIORITY || presentation.isReal()) {
            presentation.setIcon(JSLookupUtilImpl.getIcon(value, Iconable.ICON_FLAG_VISIBILITY, ecma));
            presentation.setTypeText(JSLookupUtilImpl.getTypeHint(value, priority));
            presentation.setStrikeout(JSDocumentationUtils.isDeprecated(value));
            if (value != null) {
              presentation.setTailText(JSLookupUtilImpl.getTailText(value, true), false);
            }
            presentation.setItemTextBold(isBold());
          }
        }

        @Override
        public void handleInsert(final InsertionContext context) {
          final Object object = super.getObject();
          // Items backed by a plain name string use the default insertion.
          if (!(object instanceof PsiElement)) {
            super.handleInsert(context);
            return;
          }

          final PsiElement element = (PsiElement) object;
          final String qName = element instanceof JSQualifiedNamedElement?((JSQualifiedNamedElement)element).getQualifiedName():null;
          final PsiFile file = context.getFile();
          boolean doQualify = false;

          String packageName = null;
          // Qualifies only when the qualified name has a non-empty package and the FORCE_QUALIFY
          // attribute is set. packageName is assigned inside the condition and is used after
          // insertion.
          if (qName != null && (packageName = StringUtil.getPackageName(qName)).length() > 0 &&
               getAttribute(LookupItem.FORCE_QUALIFY) != null) {
            doQualify = true;
          }
          super.handleInsert(context);
          if (doQualify) {
            // prefix the inserted reference with its package name
            final Editor editor = context.getEditor();
            // The document is committed so the PSI includes the just-inserted name before a
            // reference is looked up.
            PsiDocumentManager.getInstance(context.getProject()).commitDocument(editor.getDocument());
            // Offset minus one is the last character of the inserted name, just before the caret.
            final PsiReference ref = file.findReferenceAt(editor.getCaretModel().getOffset() - 1);
            if (ref != null) {
              final TextRange refRange = ref.getRangeInElement();
              final TextRange elementRange = ref.getElement().getTextRange();
              // The absolute start of the reference is the element start plus the reference's
              // offset within it. With the element at 100 and the range starting at 0, "a.b." is
              // inserted at 100.
              editor.getDocument().insertString(elementRange.getStartOffset() + refRange.getStartOffset(), packageName + ".");
            }
          }
        }
      };
      // The priority orders the item in the list, and items marked fromClass are shown bold.
      item.setPriority(priority).setPresentableText(name);
      if (fromClass) item.setBold();
      return item;
    }
    return null;
  }
}
