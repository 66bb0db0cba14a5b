/*
 * Builds the HTML shown as Ruby documentation and the shorter hover info for Ruby PSI elements.
 * getHelpByElement first resolves the reference under the original element, then falls back to the
 * target's container symbol, and for variables, constants, aliases and calls to a reference at the
 * target or a plain description. Text is assembled in one StringBuilder by append helpers in a
 * fixed order: symbol kind, name, visibility and location, inferred type, superclass, partial
 * declarations and documentation comments. Hyperlinks encode "path::offset", which
 * getElementByLink turns back into an element. For RubyMotion symbols without Ruby comments, Cocoa
 * documentation is fetched and its argument labels are rewritten with display type names.
 */
package org.jetbrains.plugins.ruby.ruby.lang.documentation;

import com.intellij.codeInsight.documentation.DocumentationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.cidr.CocoaDocumentationManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.motion.symbols.FunctionSymbol;
import org.jetbrains.plugins.ruby.motion.symbols.MotionClassSymbol;
import org.jetbrains.plugins.ruby.motion.symbols.MotionSymbol;
import org.jetbrains.plugins.ruby.motion.symbols.MotionSymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyFQNUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.SymbolResolveResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.RMethodSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.TypedSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RSymbolType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceHelper;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.RubyElementNameAndDescriptionProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.FieldType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class RubyHelpUtil {
  /**
   * Only used at info level, to record why no documentation was produced.
   */
  private static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyHelpUtil");
  /**
   * Prefix joined with a running index in appendElementLocations.
   */
  @NonNls static final String ELEMENT = "ELEMENT";
  /**
   * Written between consecutive entries in a partial-declaration location list.
   */
  @NonNls static final String COMMA = ",";
  /**
   * Shown in place of a null or empty alias name or original name.
   */
  private static final String UNDEFINED_TEXT = "[undefined]";

  /**
   * Static helpers only; the class is not instantiated.
   */
  private RubyHelpUtil() {
  }

  /**
   * Returns the short info for an element, or null for null, for files, and when nothing was
   * appended; inBrowser false selects the formatted form with bold code and "&nbsp;" separators.
   * In that form the inferred type and partial declarations are added too, while the superclass
   * line is added in both forms whenever a symbol exists.
   */
  @Nullable
  public static String getSimpleInfo(@Nullable RPsiElement element, final boolean inBrowser) {
    if (element == null || element instanceof PsiFile) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    // Only RContainer elements can carry a symbol; every other element gets its kind label from
    // getElementKindInfo instead.
    Symbol symbol = element instanceof RContainer ? SymbolUtil.getSymbolByContainer((RContainer) element) : null;
    if (symbol != null) {
      appendSymbolTypeName(symbol, sb, !inBrowser);
    } else {
      String kind = getElementKindInfo(element);
      if (kind != null) {
        // The separator choice is inverted relative to appendSymbolTypeName: here the browser form
        // gets a plain space and the other form gets "&nbsp;".
        String sep = inBrowser ? " " : "&nbsp;";
        sb.append(kind).append(sep);
      }
    }
    appendPresentableName(element, symbol, sb, !inBrowser);
    appendVisibilityAndLocation(element, symbol, sb, !inBrowser);

    if (!inBrowser) {
      // With a null location hint and no symbol, the type comes from method inference for RMethod
      // elements, or else from the expression type of the element itself when it is a typed
      // element.
      appendInferredType(null, element, sb, null);
    }
    if (symbol != null) {
      appendSuperClassInfo(symbol, sb, !inBrowser, element);
    }
    if (symbol != null && !inBrowser) {
      appendPartialDeclarations(symbol, element, sb);
    }
    // An empty buffer becomes null so callers see "no info" rather than an empty string.
    return sb.length() > 0 ? sb.toString() : null;
  }

  /**
   * Tries the sources of help in order and returns the first non-null one; a file target always
   * yields null.
   */
  @Nullable
  public static String getHelpByElement(@Nullable RPsiElement original, @NotNull RPsiElement target) {
    if (target instanceof RFile) {
      LOG.info("No documentation: target is file");
      return null;
    }

    //try to resolve reference from original element
    if (original != null) {
      // The original element serves both as the place where the reference is looked up and as the
      // location hint for type inference.
      String help = getHelpByReference(original, original, target);
      if (help != null) {
        return help;
      }
    } else {
      LOG.info("no original RPsiElement");
    }

    // A container target never reaches the typed-element branch below, so a container without a
    // symbol gives null.
    if (target instanceof RContainer) {
      final Symbol symbol = SymbolUtil.getSymbolByContainer((RContainer) target);
      if (symbol != null) {
        return createHelpForSymbol(symbol, original, target);
      } else {
        LOG.info("No documentation: no symbol for container");
        return null;
      }
    }

    // Here the reference is looked up at the target itself, while the original element is still
    // passed as the location hint; if that gives nothing, a description built without a symbol is
    // used.
    if (isTypedElement(target) ||
        target instanceof RConstant ||
        target instanceof RField ||
        target instanceof RGlobalVariable ||
        target instanceof RAliasStatement ||
        target instanceof RCall ||
        target instanceof RBlockCall) {
      String help = getHelpByReference(target, original, target);
      if (help != null) {
        return help;
      }
      return getDescriptionWithoutSymbol(target);
    }
    LOG.info("No documentation: unknown target element type " + target.getClass().getName());
    return null;
  }

  /**
   * Returns a localized kind label or null. Identifiers are labelled only as parameters or local
   * variables, constants and globals only at their declaration site, and fields by their field
   * type, class variable or otherwise instance variable.
   */
  @Nullable
  private static String getElementKindInfo(@NotNull RPsiElement psiElement) {
    if (psiElement instanceof RIdentifier) {
      RIdentifier id = (RIdentifier) psiElement;
      if (id.isParameter()) {
        return RBundle.message("parameter");
      }
      if (id.isLocalVariable()) {
        return RBundle.message("local.variable");
      }
      return null;
    }

    if (psiElement instanceof RConstant) {
      if (RubyPsiUtil.isDeclaration((RConstant) psiElement)) {
        return RBundle.message("constant");
      }
    } else if (psiElement instanceof RField) {
      return ((RField) psiElement).getFieldType() == FieldType.CLASS_VARIABLE ? RBundle.message("class.variable") : RBundle.message("instance.variable");
    } else if (psiElement instanceof RGlobalVariable) {
      if (RubyPsiUtil.isDeclaration((RGlobalVariable) psiElement)) {
        return RBundle.message("global.variable");
      }
    } else if (psiElement instanceof RMethod) {
      return RBundle.message("method");
    } else if (psiElement instanceof RClass) {
      return RBundle.message("class");
    } else if (psiElement instanceof RModule) {
      return RBundle.message("module");
    }
    return null;
  }

  /**
   * Adds two line breaks, the bold "inferred type" label and the type text in single quotes.
   */
  private static void appendElementTypeFullInfo(@NotNull StringBuilder buffer, @NotNull RType type) {
    buffer.append("<br>").append("<br>");
    RubyDocumentationMarkupUtil.appendBold(buffer, RBundle.message("ruby.doc.inferred.type"));
    String name = getTypeText(type);
    buffer.append(" '").append(name).append("'");
  }

  /**
   * Symbol types become a hyperlink labelled with the symbol's fully qualified name; other types
   * use their presentable name.
   */
  @Nullable
  private static String getTypeText(RType type) {
    if (type instanceof RSymbolType) {
      return createRefText(((RSymbolType) type).getSymbol(), false);
    }
    return type.getPresentableName();
  }

  /**
   * The link target is the symbol's file path plus "::" plus the text offset of its PSI element,
   * for example "/src/a.rb::120"; getElementByLink decodes this. Without a PSI element or virtual
   * file the bare name is written. shortName chooses the simple name over the fully qualified one.
   */
  static String createRefText(Symbol symbol, boolean shortName) {
    StringBuilder buffer = new StringBuilder();
    PsiElement element = symbol.getPsiElement();
    PsiFile file = element == null ? null : element.getContainingFile();
    VirtualFile virtualFile = file == null ? null : file.getVirtualFile();
    String url = virtualFile == null ? null : virtualFile.getPath() + "::" + element.getTextOffset();
    String name = shortName ? symbol.getName() : SymbolUtil.getSymbolFullQualifiedName(symbol);
    if (url != null) {
      DocumentationManager.createHyperlink(buffer, url, name, true);
    } else {
      buffer.append(name);
    }
    return buffer.toString();
  }

  /**
   * Decodes a "path::offset" link: "/src/a.rb::120" splits at the first "::" into "/src/a.rb" and
   * 120, the file is found through its URL, and the nearest named element enclosing offset 120 is
   * returned. Any missing step or a non-numeric offset gives null.
   */
  public static PsiElement getElementByLink(String linkText, PsiManager psiManager) {
    if (linkText.contains("::")) {
      String[] split = linkText.split("::", 2);
      try {
        int offset = Integer.parseInt(split[1]);
        final VirtualFile fileUrl = VirtualFileManager.getInstance().findFileByUrl(VfsUtil.pathToUrl(split[0]));
        if (fileUrl == null) return null;
        PsiFile file = psiManager.findFile(fileUrl);
        if (file == null) return null;
        PsiElement elementAt = file.findElementAt(offset);
        if (elementAt == null) return null;
        return PsiTreeUtil.getParentOfType(elementAt, PsiNamedElement.class);
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return null;
  }

  @Nullable
  private static RType inferMethodType(RMethod method) {
    // Infers the method's return type with an empty list of call sites.
    return TypeInferenceHelper.inferTypeOfMethodCall(method, Collections.<RCall>emptyList());
  }

  /**
   * Non-containers take the first non-null name from the registered extension providers, or else
   * their raw text; methods use their presentable name and other containers their plain name.
   */
  @NotNull
  private static String getPresentableName2(@NotNull PsiElement element) {
    if (!(element instanceof RContainer)) {
      RubyElementNameAndDescriptionProvider[] providers = Extensions.getExtensions(RubyElementNameAndDescriptionProvider.EXTENSION_POINT_NAME);
      for (RubyElementNameAndDescriptionProvider provider : providers) {
        String name = provider.getPresentableName(element);
        if (name != null) return name;
      }
      return element.getText();
    }
    String target = ((RContainer) element).getName();
    if (element instanceof RMethod) {
      return ((RMethod) element).getPresentableName(true);
    }
    return target;
  }

  /**
   * Renders "alias(original: old)", with both names as bold code in the formatted editor; each
   * empty or null name becomes UNDEFINED_TEXT.
   */
  private static void appendNameWithOriginal(@Nullable String aliasName, @Nullable String originalName, StringBuilder buffer, boolean inFormattedEditor) {
    if (StringUtil.isEmpty(aliasName)) aliasName = UNDEFINED_TEXT;
    if (inFormattedEditor) {
      RubyDocumentationMarkupUtil.appendBoldCode(buffer, aliasName);
    } else {
      buffer.append(aliasName);
    }
    if (StringUtil.isEmpty(originalName)) originalName = UNDEFINED_TEXT;
    buffer.append("(").append(RBundle.message("ruby.doc.original")).append(": ");
    if (inFormattedEditor) {
      RubyDocumentationMarkupUtil.appendBoldCode(buffer, originalName);
    } else {
      buffer.append(originalName);
    }
    buffer.append(')');
  }

  /**
   * Finds comment text in order: comments on the target, then for an alias symbol comments on the
   * aliased method, then for a Motion symbol the Cocoa documentation. The result is separated from
   * earlier content by a rule only when the buffer is non-empty, and when nothing was found the
   * not-found message is written instead.
   */
  private static void appendDocumentation(StringBuilder sb, PsiElement target, @Nullable Symbol symbol) {
    String comments = RubyCommentsUtil.getPsiHelp(target);
    if (comments == null && symbol != null && symbol.getType() == org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.ALIAS) {
      Symbol methodSymbolByAlias = SymbolUtil.getMethodSymbolByAlias(symbol);
      if (methodSymbolByAlias != null) {
        PsiElement psi = methodSymbolByAlias.getPsiElement();
        if (psi != null) {
          comments = RubyCommentsUtil.getPsiHelp(psi);
        }
      }
    }
    if (comments != null) {
      // Only Ruby comments go through this processing; Cocoa HTML is handled by
      // replaceArgumentTypes instead.
      comments = RubyDocumentationMarkupUtil.processCodeDocumentation(symbol, comments);
    }
    if (comments == null && symbol instanceof MotionSymbol) {
      MotionSymbol motionSymbol = (MotionSymbol) symbol;
      CocoaDocumentationManager.DocTokenType tokenType = motionSymbol.getInfoType();
      CocoaDocumentationManager manager = CocoaDocumentationManager.getInstance(symbol.getProject());
      Symbol parentSymbol = symbol.getParentSymbol();
      String parentName = parentSymbol == null ? null : parentSymbol.getName();
      // The lookup uses the symbol's info name and a single (parent name, token type) pair; the
      // parent name is null when the symbol has no parent.
      CocoaDocumentationManager.DocumentationBean docInfo = manager.getTokenInfo(motionSymbol.getInfoName(), Collections.singletonList(new Pair<String, CocoaDocumentationManager.DocTokenType>(parentName, tokenType)));
      comments = docInfo != null ? replaceArgumentTypes(docInfo.html, motionSymbol, target) : null;
    }

    if (sb.length() > 0) sb.append("<br>").append("<hr>");
    // Cocoa HTML is written without the "Documentation:" header, Ruby comments with it.
    if (comments != null) sb.append(symbol instanceof MotionSymbol ? "" : getDocumentationHeader()).append(comments);
    else {
      sb.append(RBundle.message("ruby.doc.not.found"));
    }

  }
  /**
   * For function symbols each "<code>name:</code>" label becomes an indented "<code>name</code>:
   * (type) "; for example an argument "view" whose type resolves to a display name "UIView" turns
   * "<code>view:</code>" into "&nbsp;&nbsp;<code>view</code>: (UIView) ". Then for every Motion
   * symbol the anchors and the declaration paragraphs are removed.
   */
  private static String replaceArgumentTypes(String html, MotionSymbol symbol, PsiElement target) {
    if (symbol instanceof FunctionSymbol) {
      FunctionSymbol functionSymbol = (FunctionSymbol) symbol;
      List<Pair<String, String>> arguments = functionSymbol.getFunction().getArguments();
      if (arguments.size() > 0) {

        for (Pair<String, String> argument : arguments) {
          html = html.replace("<code>"+argument.first+":</code>","&nbsp;&nbsp;<code>"+argument.first+"</code>: (" + getTypeNameForDisplay(functionSymbol.getProject(), argument.second) + ") ");
        }
      }
    }
    // Drops the opening and closing anchor tags but keeps the link text.
    html = html.replaceAll("<a href=[^>]*>","").replaceAll("</a>","");
    // These patterns match only when the paragraph's content contains no '>' character.
    html = html.replaceAll("<p><b>Declaration:</b> <PRE>[^>]*</PRE></p>","");
    return html.replaceAll("<p><b>Declared In:</b> [^>]*</p>","");
  }

  /**
   * Also stripped from each variant in getHelpByReference, so the header text must match here and
   * there.
   */
  private static String getDocumentationHeader() {
    return "<h2>" + RBundle.message("ruby.doc.documentation") + ":</h2>";
  }

  /**
   * Writes the location of each RContainer element, with a comma and two "&nbsp;" between entries;
   * other elements are skipped but still advance the counter. The first flag puts separators only
   * between written entries, never in front of the first one.
   */
  private static void appendElementLocations(@NotNull final StringBuilder sb, @NotNull final Collection<? extends PsiElement> elements) {
    boolean first = true;
    int elementCount = 0;
    for (PsiElement element : elements) {
      String kind = null;
      String text = null;
      if (element instanceof RContainer) {
        kind = RContainerPresentationUtil.getLocation((RContainer) element);
        text = ELEMENT + elementCount;
      }

      if (kind != null && text != null) {
        if (!first) {
          sb.append(COMMA);
          String sep = "&nbsp;";
          sb.append(sep).append(sep);
        }
        first = false;
        sb.append(kind);
      }
      elementCount++;
    }
  }

  /**
   * Looks up the reference at the start offset of original in its file; only poly-variant
   * references are handled, and an empty resolve gives null. Help comes from a symbol when the
   * symbol results agree, from a single resolved element, or else from a "several variants" list
   * of every resolved element.
   */
  @Nullable
  private static String getHelpByReference(RPsiElement original, RPsiElement loHint, RPsiElement elHint) {
    final PsiFile file = original.getContainingFile();
    final PsiReference reference = file.findReferenceAt(original.getTextOffset());
    if (reference instanceof RPsiPolyVariantReference) {
      final ResolveResult[] results = ((RPsiPolyVariantReference) reference).multiResolve(false);
      //do not process symbols if resolve is broken
      if (results.length == 0) {
        return null;
      }

      List<PsiElement> elements = new ArrayList<PsiElement>();

      String result = null;
      Symbol main = null;
      for (ResolveResult rr : results) {
        if (rr instanceof SymbolResolveResult) {
          Symbol symbol = ((SymbolResolveResult) rr).getSymbol();
          if (symbol != null) {
            // The first symbol sets the result; a later result whose symbol is a different object
            // clears it, and a symbol seen after such a clear starts a new result. With symbols A,
            // A the help for A is kept; with A, B it is cleared.
            if (result == null) {
              result = createHelpForSymbol(symbol, loHint, elHint);
              main = symbol;
            } else if (main != symbol) {
              result = null;
            }
          }
        }

        PsiElement element = rr.getElement();
        if (element != null) elements.add(element);
      }

      if (result != null) return result;

      // One resolved element without usable symbol help is described directly, with no variants
      // header.
      if (elements.size() == 1) return getDescriptionWithoutSymbol((RPsiElement) elements.get(0));

      //several variants
      StringBuilder sb = new StringBuilder();
      sb.append("<h2>").append(RBundle.message("ruby.doc.several.variants")).append(":</h2>");
      for (PsiElement element : elements) {
        String elementInfo = getDescriptionWithoutSymbol((RPsiElement) element);
        if (elementInfo != null) {
          // Each variant is flattened into one section: rules become line breaks, runs of breaks
          // collapse to one, and the documentation header is removed.
          elementInfo = elementInfo.replaceAll("<hr>|<hr/>", "<br>").replaceAll("(<br>|<br/>)+", "<br>");
          elementInfo = elementInfo.replaceAll(getDocumentationHeader(),"");
          sb.append("<hr>").append(elementInfo);
        } else {
          // When a variant has no description, its short formatted info is appended instead.
          elementInfo = getSimpleInfo((RPsiElement) element, false);
          sb.append("<hr>").append(elementInfo);
        }
      }
      return sb.toString();
    }
    // A reference that is not poly-variant, or no reference at all, ends here.
    LOG.info("no help from symbol: no reference found");
    return null;
  }

  /**
   * Combines the formatted short info with the element's comments, using no symbol.
   * appendDocumentation always appends either comments or the not-found message.
   */
  @Nullable
  private static String getDescriptionWithoutSymbol(@NotNull RPsiElement input) {
    StringBuilder sb = new StringBuilder();
    String simpleInfo = getSimpleInfo(input, false);
    if (simpleInfo != null) {
      sb.append(simpleInfo);
    }
    appendDocumentation(sb, input, null);
    return sb.length() > 0 ? sb.toString() : null;
  }

  /**
   * Builds the full formatted help in a fixed order. Because visibility is inserted at the front,
   * a public method comes out as "public&nbsp;" followed by the type name, then the bold name and
   * "in" with its location.
   */
  @Nullable
  private static String createHelpForSymbol(@NotNull Symbol symbol, @Nullable RPsiElement loHint, @NotNull RPsiElement elHint) {
    StringBuilder sb = new StringBuilder();
    appendSymbolTypeName(symbol, sb, true);
    appendPresentableName(elHint, symbol, sb, true);
    appendVisibilityAndLocation(elHint, symbol, sb, true);

    // The location hint may be null, in which case type inference relies on the target and the
    // symbol.
    appendInferredType(loHint, elHint, sb, symbol);

    appendSuperClassInfo(symbol, sb, true, loHint);

    appendPartialDeclarations(symbol, elHint, sb);

    appendDocumentation(sb, elHint, symbol);
    return sb.length() > 0 ? sb.toString() : null;
  }

  /**
   * Prefers the presentable name of the type resolved from the name; otherwise "SEL" is shown as
   * "selector", any name containing "(^)" as "lambda", and any other name as it stands.
   */
  private static String getTypeNameForDisplay(Project project, String type) {
    RType resultType = MotionSymbolUtil.getTypeByName(project, type);
    if(resultType != REmptyType.INSTANCE) return resultType.getPresentableName();
    if("SEL".equals(type)) return "selector";
    if(type.contains("(^)")) return "lambda";
    return type;
  }

  /**
   * Aliases show both names: an alias call with exactly two arguments uses the first as the alias
   * and the second as the original, and an alias statement uses its name and old name. Every other
   * case, including alias calls with another argument count, falls through to the generic name.
   */
  private static void appendPresentableName(@NotNull final PsiElement element, @Nullable Symbol symbol, StringBuilder sb, boolean siInFormattedEditor) {

    if (symbol != null && symbol.getType() == org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.ALIAS) {
      if (element instanceof RCall) {
        List<RPsiElement> types = ((RCall) element).getArguments();
        if (types.size() == 2) {
          RPsiElement alias = types.get(0);
          RPsiElement orig = types.get(1);
          String aliasName = alias == null ? null : RubyPsiUtil.getElementText(alias);
          String origName = orig == null ? null : RubyPsiUtil.getElementText(orig);
          appendNameWithOriginal(aliasName, origName, sb, siInFormattedEditor);
          return;
        }
      } else if (element instanceof RAliasStatement) {
        RAliasStatement as = (RAliasStatement) element;
        appendNameWithOriginal(as.getName(), as.getOldName(), sb, siInFormattedEditor);
        return;
      }
    }

    String name = getPresentableName2(element);
    if (siInFormattedEditor) {
      RubyDocumentationMarkupUtil.appendBoldCode(sb, name);
    } else {
      sb.append(name);
    }
  }

  /**
   * Containers and alias symbols get " in <location>"; visibility goes in front for methods and
   * for aliases whose method symbol is an RMethodSymbol. The extension providers are called for
   * every element, whether or not that part applied.
   */
  private static void appendVisibilityAndLocation(RPsiElement element, @Nullable Symbol symbol, StringBuilder sb, boolean siInFormattedEditor) {
    String sep = siInFormattedEditor ? "&nbsp;" : " ";

    if (element instanceof RContainer || symbol != null && symbol.getType() == org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.ALIAS) {
      if (element instanceof RMethod) {
        String v = ((RMethod) element).getVisibility().getPresentableName();
        // Inserting the separator and then the visibility at index 0 yields "visibility sep" ahead
        // of the existing text.
        sb.insert(0, sep).insert(0, v);
      } else if (symbol != null && symbol.getType() == org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.ALIAS) {
        Symbol method = SymbolUtil.getMethodSymbolByAlias(symbol);
        if (method != null && method instanceof RMethodSymbol) {
          String v = ((RMethodSymbol) method).getVisibility().getPresentableName();
          sb.insert(0, sep).insert(0, v);
        }
      }

      // A plain space precedes "in" in both forms; only the separator after it depends on the
      // form.
      sb.append(" ");
      sb.append(RBundle.message("in")).append(sep);
      String location = RContainerPresentationUtil.getLocation(element);
      if (siInFormattedEditor) {
        RubyDocumentationMarkupUtil.appendCode(sb, location);
      } else {
        sb.append(location);
      }
    }

    RubyElementNameAndDescriptionProvider[] providers = Extensions.getExtensions(RubyElementNameAndDescriptionProvider.EXTENSION_POINT_NAME);
    for (RubyElementNameAndDescriptionProvider provider : providers) {
      provider.appendVisibilityAndLocation(element, sb, siInFormattedEditor);
    }
  }

  private static void appendPartialDeclarations(Symbol symbol, RPsiElement elementHint, StringBuilder sb) {
    // Only for module or class symbols, and only when the hint is a container, are the other
    // declarations with the same fully qualified name listed.
    if (org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types.MODULE_OR_CLASS.contains(symbol.getType())) {
      Collection<? extends RPsiElement> partials = Collections.emptyList();
      // show partial declarations
      if (elementHint instanceof RContainer) partials = RubyFQNUtil.getFQNBasedPartialDeclarations((RContainer) elementHint, elementHint);
      if (!partials.isEmpty()) {
        String name = RBundle.message("partial");
        sb.append("<br>").append("<br>");
        RubyDocumentationMarkupUtil.appendBold(sb, name);
        sb.append("&nbsp;").append(RBundle.message("in")).append(':');
        sb.append("<br>");
        appendElementLocations(sb, partials);
      }
    }
  }

  /**
   * Only class symbols get a superclass line, resolved with the hint; the formatted form shows a
   * bold label and a hyperlink, the plain form a new line with the full path.
   */
  private static void appendSuperClassInfo(@NotNull Symbol symbol, StringBuilder sb, boolean siInFormattedEditor, @Nullable final PsiElement hint) {
    if (symbol.getType() == org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.CLASS) {
      // A class symbol that is not a ClassModuleSymbol is handled as a MotionClassSymbol.
      final Symbol superSymbol = symbol instanceof ClassModuleSymbol ? ((ClassModuleSymbol) symbol).getSuperClassSymbol(hint):((MotionClassSymbol) symbol).getSuperClassSymbol(hint);
      if (superSymbol != null) {

        final String name = "Superclass";
        if (siInFormattedEditor) {
          sb.append("<br>").append("<br>");
          RubyDocumentationMarkupUtil.appendBold(sb, name);
          sb.append(": ");
        } else {
          sb.append("\n").append(name).append(": ");
        }

        String ref = siInFormattedEditor ? createRefText(superSymbol, false) : SymbolUtil.getSymbolFullPath(superSymbol);
        String sep = siInFormattedEditor ? "&nbsp;" : " ";
        // Two separators go between the label and the reference in both forms.
        sb.append(sep).append(sep);
        sb.append(ref);
      }
    }
  }

  /**
   * Picks the first available type: the expression type of a typed location hint, then the
   * inferred return type of a method target, then (only with no location hint) the expression type
   * of a typed target, and finally the typed symbol's type in the context of the hint or the
   * target. An empty type is not shown.
   */
  private static void appendInferredType(@Nullable RPsiElement loHint, RPsiElement elHint, StringBuilder sb, @Nullable Symbol symbol) {
    RType typeHint = null;
    if (isTypedElement(loHint)) {
      typeHint = RTypeUtil.getExpressionType(loHint);
    }

    if (typeHint == null) {
      if (elHint instanceof RMethod) {
        typeHint = inferMethodType((RMethod) elHint);
      }
      // getSimpleInfo passes no location hint, so the target itself must supply the expression
      // type.
      if (typeHint == null && loHint == null) {
        //special hack for multi helps
        if (isTypedElement(elHint)) typeHint = RTypeUtil.getExpressionType(elHint);
      }
    }

    if (typeHint == null && symbol instanceof TypedSymbol) {
      // The context of the location hint is preferred; the target's context is used only when that
      // gives none.
      Context c = loHint == null ? null : Context.getContext(loHint);
      if (c == null && elHint != null) {
        c = Context.getContext(elHint);
      }
      typeHint = c == null ? null : ((TypedSymbol) symbol).getType(c);
    }

    if (typeHint != null && typeHint != REmptyType.INSTANCE) {
      appendElementTypeFullInfo(sb, typeHint);
    }
  }

  /**
   * A symbol type with a null presentable name adds nothing, not even the separator.
   */
  private static void appendSymbolTypeName(Symbol symbol, StringBuilder sb, boolean siInFormattedEditor) {
    String sep = siInFormattedEditor ? "&nbsp;" : " ";
    String typeName = symbol.getType().getPresentableName();
    if (typeName != null) sb.append(typeName).append(sep);
  }

  /**
   * Four kinds count as typed, and null is not typed since instanceof fails on it.
   */
  private static boolean isTypedElement(RPsiElement element) {
    return element instanceof RIdentifier
           || element instanceof RInstanceVariable
           || element instanceof RClassVariable
           || element instanceof RConstant;
  }
}
