/*
 * Registers reference providers that turn strings in HTML attribute values and JavaScript literals
 * into navigable references. These cover ids and paths in some attributes, library URLs in src,
 * dojoType values, module paths in define/require arrays and TypeScript imports, and CSS class or
 * id names passed to jQuery-style or dojo.query calls. Each registration pairs an
 * ElementFilter-based pattern, which decides where it applies, with a provider that builds the
 * references. Module paths resolve through JSModuleReference, which tries directories, then
 * implicit extensions, then the bare name. The static selector-scanning and call-context helpers
 * are shared by the filters and providers.
 */
package com.intellij.javascript;

import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.library.JSLibReferenceResolver;
import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.impl.JSReferenceSet;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.paths.PathReferenceManager;
import com.intellij.openapi.paths.PathReferenceProvider;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.impl.util.references.CssClassOrIdReference;
import com.intellij.psi.css.impl.util.references.CssSimpleSelectorReference;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.IdReferenceProvider;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ProcessingContext;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.xml.util.XmlUtil;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JavaScriptReferenceContributor extends PsiReferenceContributor {

  /**
   * Expects index 0 to hold the opening quote. It returns true when index 1 is '<' and index 2 can
   * start a Java identifier, so "'<div>'" gives true and "'<1'" gives false. The length check
   * guards charAt(2) for inputs such as "'<".
   */
  public static boolean isRawHtmlJQuery(final String selectorText) {
    return selectorText.startsWith("<", 1) && selectorText.length() > 2 &&
           Character.isJavaIdentifierStart(selectorText.charAt(2));
  }

  /**
   * Makes six registrations in all; each filter limits where its provider runs.
   */
  public void registerReferenceProviders(final PsiReferenceRegistrar registrar) {
    XmlUtil.registerXmlAttributeValueReferenceProvider(registrar, new String[]{"id", "src", "uri"},
              new ElementFilter() {
                public boolean isAcceptable(Object element, PsiElement context) {
                  // Accepts id, src and uri values only in files that isBindowsFile approves; the
                  // cast assumes the candidate is a PsiElement.
                  return JavaScriptSupportLoader.isBindowsFile((PsiElement) element);
                }

                public boolean isClassAcceptable(Class hintClass) {
                  return true;
                }
    },
    new PsiReferenceProvider() {
      @NotNull
      public PsiReference[] getReferencesByElement(final PsiElement element, final ProcessingContext context) {
        // The provider is registered for attribute values, so the parent is the owning attribute.
        final XmlAttribute attr = (XmlAttribute)element.getParent();

        // An id value gets a global self reference, so the value acts as its own declaration; src
        // and uri fall through to path references.
        if ("id".equals(attr.getName())) {
          return new PsiReference[]{new IdReferenceProvider.GlobalAttributeValueSelfReference(element, true)};
        }

        // Path references come from PathReferenceManager with no extra providers.
        return PathReferenceManager.getInstance().createReferences(element, false, true, true, new PathReferenceProvider[0]);
      }
    });

    XmlUtil.registerXmlAttributeValueReferenceProvider(registrar, new String[]{"dojoType"}, null,
       new PsiReferenceProvider() {
         @NotNull
         public PsiReference[] getReferencesByElement(@NotNull final PsiElement element,
                                                      @NotNull final ProcessingContext context) {
           // Builds JavaScript references over the whole attribute value text, starting at offset
           // 0.
           final JSReferenceSet jsReferenceSet = new JSReferenceSet(element, false);
           jsReferenceSet.update(element.getText(), 0);
           return jsReferenceSet.getReferences();
         }
       }
    );

    XmlUtil.registerXmlAttributeValueReferenceProvider(registrar, new String[]{"src"},
        new ElementFilter() {
          public boolean isAcceptable(Object element, PsiElement context) {
            // Only attribute values whose value JSLibraryUtil reports as containing a library URL
            // pass.
            if (!(element instanceof PsiElement)) return false;
            final PsiElement e = (PsiElement)element;
            if (e instanceof XmlAttributeValue) {
              return JSLibraryUtil.containsLibURL(((XmlAttributeValue)e).getValue());
            }
            return false;
          }

          public boolean isClassAcceptable(Class hintClass) {
            return true;
          }
        },
        new PsiReferenceProvider() {
          @NotNull
          public PsiReference[] getReferencesByElement(@NotNull final PsiElement element, @NotNull final ProcessingContext context) {
            if (element instanceof XmlAttributeValue) {
              // Such a value gets a single reference from JSLibReferenceResolver.
              return new PsiReference[]{JSLibReferenceResolver.createReference((XmlAttributeValue)element)};
            } else {
              return PsiReference.EMPTY_ARRAY;
            }
          }
        });


    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(JSLiteralExpression.class).and(new FilterPattern(new ElementFilter() {
        public boolean isAcceptable(Object element, PsiElement context) {
          // The literal must sit directly in an array literal that is an argument of an
          // unqualified define or require call. So define(['a/b'], f) matches, but
          // foo.require(['x']) and a bare 'a/b' argument do not.
          final PsiElement psiElement = (PsiElement)element;
          final PsiElement parent = psiElement.getParent();
          if (!(parent instanceof JSArrayLiteralExpression)) {
            return false;
          }
          final JSReferenceExpression methodExpression = JSUtils.getMethodNameIfInsideCall(parent.getParent());
          if (methodExpression != null) {
            final String methodName = methodExpression.getReferencedName();
            return ("define".equals(methodName) || "require".equals(methodName)) && methodExpression.getQualifier() == null;
          }
          return false;
        }

        public boolean isClassAcceptable(Class hintClass) {
          return true;
        }
      })
    ), new PsiReferenceProvider() {
      @NotNull
      @Override
      public PsiReference[] getReferencesByElement(@NotNull PsiElement psiElement, @NotNull ProcessingContext processingContext) {
        // Offset 1 maps positions in the unquoted text back into the element text, past the
        // opening quote.
        String text = StringUtil.stripQuotesAroundValue(psiElement.getText());

        int offset = 1;

        // strip loader
        int loaderEnd = text.indexOf('!');
        // Handles a loader prefix before '!'. For "text!tpl.html" no references are returned. For
        // "css!style" the text becomes "style" and the offset grows by 4, to 5, the index of 's'
        // in the quoted literal.
        if (loaderEnd != -1) {
          if ("text".regionMatches(0, text, 0, loaderEnd)) {
            return PsiReference.EMPTY_ARRAY; // no resolve
          }
          else {
            text = text.substring(loaderEnd + 1);
            offset += loaderEnd + 1;
          }
        }

        // strip arguments
        loaderEnd = text.indexOf('?');
        // Only the part before '?' is kept, so the offset stays the same.
        if (loaderEnd != -1) {
          text = text.substring(0, loaderEnd);
        }

        // strip trailing !
        loaderEnd = text.lastIndexOf('!');
        // Drops anything from the last remaining '!', so "a/b!" becomes "a/b".
        if (loaderEnd != -1) {
          text = text.substring(0, loaderEnd);
        }

        if ("require".equals(text)) return PsiReference.EMPTY_ARRAY; // ignored by now
        // "lib.js" is both a plain file reference and relative, "./util" is relative only, and
        // "jquery" is neither.
        final boolean justFileRef = text.endsWith(".js");
        final boolean relative = justFileRef || text.startsWith(".");

        FileReferenceSet fileRefSet = new FileReferenceSet(text, psiElement, offset, this, false) {
          @Override
          @NotNull
          public Collection<PsiFileSystemItem> computeDefaultContexts() {
            // For a package-style name, every package.json in the project is searched. The first
            // one whose directory name equals the first path segment makes that directory's parent
            // the only context, so "lodash/map" resolves from the folder that holds lodash. With
            // no match, the default contexts are used.
            if (!relative) {
              final GlobalSearchScope scope = GlobalSearchScope.allScope(getElement().getProject());
              final Collection<VirtualFile> files =
                 FileBasedIndex.getInstance().getContainingFiles(FilenameIndex.NAME, JSModuleReference.PACKAGE_JSON, scope);
              final String ref = getReference(0).getText();
              for (VirtualFile file : files) {
                final VirtualFile parent = file.getParent();
                if (!parent.getName().equals(ref)) continue;
                final PsiDirectory directory = psiElement.getManager().findDirectory(parent.getParent());
                if (directory != null) {
                  return Collections.<PsiFileSystemItem>singleton(directory);
                }
              }
            }

            return super.computeDefaultContexts();
          }

          @Override
          public FileReference createFileReference(TextRange range, int index, String text) {
            return new JSModuleReference(text, index, range, this) {
              @Override
              public String getNewFileTemplateName() {
                // The template used to create a missing file depends on whether the written name
                // ended in ".js".
                return justFileRef ? "JavaScript File.js" : "AMD JavaScript File.js";
              }

              @Override
              public boolean isSoft() {
                // Package-style names are soft, so an unresolved package name is not reported as
                // an error.
                return !relative;
              }
            };
          }
        };

        // Returns one reference per path segment.
        return fileRefSet.getAllReferences();
      }
    });

    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(JSLiteralExpression.class).and(new FilterPattern(new ElementFilter() {
        public boolean isAcceptable(Object element, PsiElement context) {
          // Requires a quoted literal in a CSS context, with class-name methods allowed. Its text
          // may hold only name characters, whitespace and at most one '.' or '#'.
          final JSLiteralExpression literalExpr = ((JSLiteralExpression)element);
          return literalExpr.isQuotedLiteral() &&
            isLiteralInCssContext(((PsiElement)element), true) &&
            isSimpleCss(StringUtil.stripQuotesAroundValue(((PsiElement)element).getText()), true, true);
        }

        public boolean isClassAcceptable(Class hintClass) {
          return true;
        }
      })
    ), new PsiReferenceProvider() {
      @NotNull
      public PsiReference[] getReferencesByElement(@NotNull final PsiElement psiElement, @NotNull final ProcessingContext processingContext) {
        final String rawText = psiElement.getText();
        final String text = StringUtil.stripQuotesAroundValue(rawText);
        // Because dots are disallowed here, the scan stops at the first '.' or '#'. length is
        // therefore the size of the leading plain name part, and equals text.length() when neither
        // mark is present.
        int length = skipChars(text, false, true);

        // With no '.' or '#', the enclosing method name decides. Names containing "Class", such as
        // addClass, give class references per word; anything else gives one id reference.
        if (length == text.length()) {
          final JSReferenceExpression invokedMethod = JSUtils.getMethodNameIfInsideCall(psiElement.getParent());
          final String name = invokedMethod != null ? invokedMethod.getReferencedName() : null;
          if (name != null && name.contains("Class")) {
            List<PsiReference> result = new ArrayList<PsiReference>();
            // Walks whitespace-separated words, shifting ranges by one for the quote. For "a bc"
            // this gives ranges (1,2) and (3,5). Text that starts with whitespace gives no
            // references, because the first word is empty.
            for(int start = 0; start < text.length(); ) {
              int end = skipChars(text, start, false);
              if (end == start) break;
              result.add(new CssClassOrIdReference(psiElement, new TextRange(start + 1, end + 1), false) {
                protected boolean isId() { return false; }
                protected boolean isExternalCssReference() { return true; }
              });
              if (end == text.length()) break;
              start = skipChars(text, end, true);
            }
            return result.isEmpty() ? PsiReference.EMPTY_ARRAY : result.toArray(new PsiReference[result.size()]);
          } else {
            // Id reference over the whole value without a '#' mark, as in $('main').
            return new PsiReference[] { new CssClassOrIdReference(psiElement, false) {
              protected boolean isId() { return true; }
              protected boolean hasExplicitIdMark() { return false; }
              protected boolean isExternalCssReference() { return true; }
            }};
          }
        } else if (length == 0 && length < text.length() && (text.charAt(length) == '.' || text.charAt(length) == '#')) {
          return new PsiReference[] { new CssClassOrIdReference(psiElement, false) {
            protected boolean isId() { return text.charAt(0) == '#'; }
            protected boolean hasExplicitClassMark() { return true; }
            protected boolean isExternalCssReference() { return true; }
          }};
        } else if (length < text.length() && (text.charAt(length) == '.' || text.charAt(length) == '#')) {
          // A name is followed by a mark. For "div.menu", length is 3, so the tag selector gets
          // range (1,4) covering "div", and the class reference gets (5,9) covering "menu",
          // skipping both the quote and the dot.
          final boolean isId = text.charAt(length) == '#';
          return new PsiReference[] {
            new CssSimpleSelectorReference(psiElement, new TextRange(1, length + 1), false),
            new CssClassOrIdReference(psiElement, new TextRange(length + 1 + 1, text.length() + 1), false) {
              protected boolean isId() { return isId; }
              protected boolean isExternalCssReference() { return true; }
            }
          };
        } else {
          // Reached when the scan stops on a character other than '.' or '#'.
          return PsiReference.EMPTY_ARRAY;
        }
      }
    });

        registrar.registerReferenceProvider(
                PlatformPatterns.psiElement(JSLiteralExpression.class).and(new FilterPattern(new ElementFilter() {
                    @Override
                    public boolean isAcceptable(Object element, PsiElement context) {
                        final PsiElement psiElement = (PsiElement) element;
                        // Matches literals whose direct parent is a TypeScript import statement.
                        return psiElement.getParent() instanceof TypeScriptImportStatement;
                    }

                    @Override
                    public boolean isClassAcceptable(Class hintClass) {
                        return true;
                    }
                })
                ), new PsiReferenceProvider() {
                    @NotNull
                    public PsiReference[] getReferencesByElement(@NotNull PsiElement psiElement, @NotNull ProcessingContext processingContext) {
                        // A non-literal element yields no references.
                        final JSLiteralExpression literalExpression = ObjectUtils.tryCast(psiElement, JSLiteralExpression.class);
                        if (literalExpression != null) {
                            String requiredModuleName = StringUtil.stripQuotesAroundValue(literalExpression.getText());
                            return new FileReferenceSet(requiredModuleName, literalExpression, 1, this, false, false) {
                                @NotNull
                                @Override
                                public Collection<PsiFileSystemItem> computeDefaultContexts() {
                                    // An absolute path such as "/lib/x" starts resolving from the
                                    // local file system root when that root maps to a directory.
                                    if (isAbsolutePathReference()) {
                                        VirtualFile vFile = LocalFileSystem.getInstance().getRoot();
                                        final PsiDirectory directory = literalExpression.getManager().findDirectory(vFile);
                                        if (directory != null) {
                                            return Collections.<PsiFileSystemItem>singleton(directory);
                                        }
                                    }
                                    return super.computeDefaultContexts();
                                }

                                @Override
                                public FileReference createFileReference(TextRange range, int index, String text) {
                                    // Segments of a TypeScript import try ".ts" as their only
                                    // implicit extension.
                                    return new JSModuleReference(text, index, range, this, JSModuleReference.TYPESCRIPT_EXTENSION);
                                }
                            }.getAllReferences();
                        }
                        return PsiReference.EMPTY_ARRAY;
                    }
                });
  }

  /**
   * Allows at most one '.' or '#', and whitespace only as the last character. So "a.b" and "a "
   * are true, while "a b" and "a.b.c" are false.
   */
  public static boolean isSimpleCss(final String text) {
    return skipChars(text, true, false) == text.length();
  }

  private static boolean isSimpleCss(final String text, boolean allowDotsOrSharps, final boolean allowWhiteSpaceSeparators) {
    return skipChars(text, allowDotsOrSharps, allowWhiteSpaceSeparators) == text.length();
  }

  /**
   * Returns the index of the first character that ends the simple-selector run; empty text returns
   * 0. When dots are disallowed, seenDotOrSharp starts true, so the first '.' or '#' stops the
   * scan.
   */
  private static int skipChars(final String text, boolean allowDotsOrSharps, final boolean allowWhiteSpace) {
    int offset = 0;

    boolean seenDotOrSharp = !allowDotsOrSharps;
    final int length = text.length();

    while(offset < length) {
      final char c = text.charAt(offset);
      if (Character.isWhitespace(c)) {
        // Without allowWhiteSpace, a whitespace character stops the scan unless it is the final
        // character.
        if (!allowWhiteSpace && offset < length - 1) break;
      } else if (c == '.' || c == '#') {
        if (seenDotOrSharp) break;
        seenDotOrSharp = true;
      } else if (!isSimpleCssSymbol(c)) {
        break;
      }
      ++offset;
    }
    return offset;
  }

  /**
   * Advances from offset while each character's whitespace-ness equals space. It returns either
   * the end of the current word or of the current gap, or text.length().
   */
  private static int skipChars(final String text, int offset, boolean space) {
    while(offset < text.length() && (space == Character.isWhitespace(text.charAt(offset)))) ++offset;
    return offset;
  }

  private static boolean isSimpleCssSymbol(final char c) {
    // Accepts Java identifier part characters, letters, digits, '_' and '$' among them, plus '-'.
    return c == '-' || Character.isJavaIdentifierPart(c);
  }

  /**
   * jQuery traversal methods whose argument is a selector, used when the call chain starts from $
   * or jQuery.
   */
  private static final THashSet<String> ourJQueryMethodsWithSelectors =
    new THashSet<String>(Arrays.asList("children", "find", "next", "nextAll", "nextUntil", "parent", "parents", "parentsUntil",
                                       "prev", "prevAll", "prevUntil", "siblings", "closest"));

  /**
   * jQuery class-name methods; they count only when allowClassSelectors is set.
   */
  private static final THashSet<String> ourJQueryMethodsWithClassNames =
    new THashSet<String>(Arrays.asList("addClass", "removeClass", "toggleClass", "hasClass"));

  /**
   * True in three cases. The first is when the literal is the last argument of an unqualified $ or
   * jQuery call: $('.a') matches, $('.a', ctx) does not. The second is an argument of a listed
   * method in a chain started by unqualified $ or jQuery, as in $(x).find('.a'). The third is
   * dojo.query('.a') with an unqualified dojo.
   */
  public static boolean isLiteralInCssContext(final PsiElement host, final boolean allowClassSelectors) {
    final PsiElement parent = host.getParent();
    final JSReferenceExpression invokedMethod = JSUtils.getMethodNameIfInsideCall(parent);

    if (invokedMethod != null) {
      final String methodName = invokedMethod.getReferencedName();
      if (invokedMethod.getQualifier() == null &&
          isJQuery(methodName) &&
          parent.getNode().findChildByType(JSElementTypes.EXPRESSIONS, host.getNode().getTreeNext()) == null) {
        return true;
      }

      if ((ourJQueryMethodsWithSelectors.contains(methodName) || (allowClassSelectors && ourJQueryMethodsWithClassNames.contains(methodName)))) {
        // The chain's starting reference must differ from the invoked method, so a bare find('.a')
        // is not accepted.
        final JSReferenceExpression chaining = JSUtils.findRefExprThatStartCallChaining(invokedMethod);

        // got refexpr<---methodcall--->refexpr that starts chaining
        if ( chaining != null && chaining != invokedMethod &&
             chaining.getQualifier() == null &&
             isJQuery(chaining.getReferencedName())) {
          return true;
        }
      } else if("query".equals(methodName)) {
        JSExpression invokedMethodQualifier = invokedMethod.getQualifier();
        if (invokedMethodQualifier instanceof JSReferenceExpression) {
          if ("dojo".equals(((JSReferenceExpression)invokedMethodQualifier).getReferencedName()) &&
              ((JSReferenceExpression)invokedMethodQualifier).getQualifier() == null
          ) {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * Only the exact names "$" and "jQuery" count.
   */
  private static boolean isJQuery(final String methodName) {
    return "$".equals(methodName) || "jQuery".equals(methodName);
  }

  /**
   * File reference for one module path segment that can resolve a name written without its
   * extension.
   */
  public static class JSModuleReference extends FileReference {
    /**
     * Used by define/require module paths; each extension is tried in array order.
     */
    private static final String[] IMPLICIT_EXTENSIONS = { ".js", ".coffee"};
    private static final String[] TYPESCRIPT_EXTENSION = { ".ts" };

    /**
     * Extensions tried, in order, when a segment does not resolve as written.
     */
    private final String[] myImplicitExtensions;

    public JSModuleReference(final String text, final int index,
                             final TextRange range, final FileReferenceSet fileReferenceSet) {
      this(text, index, range, fileReferenceSet, IMPLICIT_EXTENSIONS);
    }

    public JSModuleReference(final String text, final int index, final TextRange range,
                             final FileReferenceSet fileReferenceSet, final String[] implicitExtensions) {
      super(fileReferenceSet, range, index, text);

      myImplicitExtensions = implicitExtensions;
    }

    static final String PACKAGE_JSON = "package.json";

    /**
     * Walks up from curdir to the first directory containing package.json and returns that
     * directory's parent. With package.json in /p/node_modules/lib, a start at
     * /p/node_modules/lib/src returns /p/node_modules. It returns null when no such directory
     * exists or curdir is null.
     */
    public static VirtualFile calcRoot(VirtualFile curdir) {
      while (curdir != null && curdir.findChild(PACKAGE_JSON) == null) {
        //noinspection AssignmentToMethodParameter
        curdir = curdir.getParent();
      }
      return curdir == null ? null : curdir.getParent();
    }

    @Override
    protected void innerResolveInContext(@NotNull String text, @NotNull PsiFileSystemItem context, Collection<ResolveResult> result, boolean caseSensitive) {
      // A result count unchanged from oldSize means no step has resolved the segment yet.
      final int oldSize = result.size();
      final int count = getFileReferenceSet().getAllReferences().length;

      // Only non-last segments are first tried as directories; the last one tries extensions
      // before the bare name.
      final boolean lastRef = getIndex() + 1 == count;
      if (!lastRef) {
        // first try import folder as directory
        super.innerResolveInContext(text, context, result, caseSensitive);
      }

      final String referenceText = getText();

      // try import as file with implicit extension
      for(String ext:myImplicitExtensions) {
        // Each extension is tried until one adds a result. So "util" tries "util.js" and then
        // "util.coffee", while "a.js" never tries "a.js.js".
        if ((result.size() == oldSize) && text.endsWith(referenceText) && !referenceText.endsWith(ext)) {
          super.innerResolveInContext(referenceText + ext, context, result, caseSensitive);
        }
      }

      // then try import as file
      if (lastRef && result.size() == oldSize) {
        super.innerResolveInContext(text, context, result, caseSensitive);
      }
    }

    @Override
    public String getFileNameToCreate() {
      // if url contains extension, fallback to default handling
      final String referenceText = getText();
      // A segment holding a dot keeps its own name. Otherwise the containing file's extension is
      // appended, so "util" written in main.ts creates "util.ts".
      if (referenceText.indexOf('.') != -1) return super.getFileNameToCreate();

      // otherwise autocomplete with extension of current file
      return referenceText + "." + getElement().getContainingFile().getVirtualFile().getExtension();
    }

    @Override
    protected PsiElement rename(String newElementName) throws IncorrectOperationException {
      // Drops the new name's extension when the reference was written without one.
      newElementName = fixExtension(newElementName);

      // A relative reference whose first segment is "." keeps its "./" prefix after renaming.
      if (!getFileReferenceSet().isAbsolutePathReference()) {
        FileReference reference = getFileReferenceSet().getReference(0);
        if (".".equals(reference.getText())) {
          newElementName = "./" + newElementName;
        }
      }

      return super.rename(newElementName);
    }

    /**
     * With reference "util", the new name "helpers.js" becomes "helpers"; with reference
     * "util.js", "helpers.js" stays unchanged.
     */
    private String fixExtension(String newElementName) {
      final String referenceText = getText();

      if (referenceText.indexOf('.') == -1) {
        int index = newElementName.lastIndexOf('.');
        if (index != -1) {
          newElementName = newElementName.substring(0, index);
        }
      }
      return newElementName;
    }

    @Override
    protected PsiElement fixRefText(String str) {
      return super.fixRefText(fixExtension(str));
    }
  }
}
