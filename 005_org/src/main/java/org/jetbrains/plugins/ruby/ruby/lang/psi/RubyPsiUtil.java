/*
 * Static helpers shared by the Ruby PSI code. Most walk up the tree to the enclosing statement,
 * expression, call, method, class, module or container; others read a name out of symbols, strings
 * and hash keys, or scan direct children and siblings by class or element type. A further group
 * edits the tree: renaming a token, replacing or deleting elements, and inserting an include call.
 * Most walks stop at the PsiFile and give null when nothing matches. The only state is two
 * user-data keys that mark selections and generated elements.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.lang.ASTNode;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/** Helpers over the Ruby PSI tree. */
public class RubyPsiUtil {
  /** The level a file was set to (LanguageLevel.KEY on the file), else the default level. */
  public static LanguageLevel getLanguageLevel(final PsiElement element) {
    // A null element, or one with no file, falls through every step to LanguageLevel.DEFAULT.
    final PsiFile file = element == null ? null : element.getContainingFile();
    final LanguageLevel level = file == null ? null : file.getUserData(LanguageLevel.KEY);
    // A level stored on the file wins over anything the project would push.
    if (level != null) return level;
    // else the level the project gives the file (its virtual file's pushed level, the VM option, the module's SDK)
    final LanguageLevel pushed = file == null ? null : org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher.getLanguageLevelByElement(file);
    return pushed != null ? pushed : LanguageLevel.DEFAULT;
  }

  /** The statement holding the element: its ancestor (or itself) that is a child of a compound statement. */
  public static RPsiElement getStatement(final PsiElement element) {
    // Climbs until the parent's node is a compound statement, so the innermost statement wins; for
    // the 1 in a body line x = foo(1), the walk rises to the assignment and returns it. If that
    // child is not an RPsiElement the answer is null and the walk stops there.
    PsiElement current = element;
    while (current != null && !(current instanceof PsiFile)) {
      final PsiElement parent = current.getParent();
      final ASTNode parentNode = parent == null ? null : parent.getNode();
      if (parentNode != null && parentNode.getElementType() == RubyElementTypes.COMPOUND_STATEMENT) {
        return current instanceof RPsiElement ? (RPsiElement)current : null;
      }
      current = parent;
    }
    return null;
  }

  /**
   * True when the element is assigned here: it is the left side of an assignment, or one of the
   * left sides of a multiple assignment (`a, b = 1, 2`).
   */
  public static boolean isDeclaration(final PsiElement element) {
    if (element == null) return false;
    final PsiElement parent = element.getParent();
    // For a plain assignment only the left side counts: in x = y, x gives true and y gives false.
    if (parent instanceof RAssignmentExpression) {
      return ((RAssignmentExpression) parent).getObject() == element;
    }
    final ASTNode parentNode = parent == null ? null : parent.getNode();
    // Only the direct parent is checked, so any direct child of an MLHS node counts, while an
    // element nested deeper in a left side gives false.
    return parentNode != null && parentNode.getElementType() == RubyElementTypes.MLHS;
  }

  /** Whether the element of node is assigned there (see isDeclaration of an element). */
  public static boolean isDeclaration(final ASTNode node) {
    return node != null && isDeclaration(node.getPsi());
  }

  /**
   * Gives a variable element a new name: its token is replaced by one of the same type with prefix + name (@ for an
   * instance variable, @@ for a class variable, "" for a local). Gives the element.
   */
  public static PsiElement setElementName(final PsiElement element, final String name, final String prefix) {
    // Descends along first children to the leftmost leaf and replaces only that leaf, so later
    // tokens of a longer name stay. Name x with prefix @ writes @x; a null prefix writes just x.
    // The element must sit in a tree, since the leaf's parent is used.
    final ASTNode node = element.getNode();
    ASTNode leaf = node;
    while (leaf.getFirstChildNode() != null) {
      leaf = leaf.getFirstChildNode();
    }
    final String text = (prefix != null ? prefix : "") + name;
    if (leaf == node) {
      // When the element is itself a leaf, its own node is swapped in its parent.
      node.getTreeParent().replaceChild(node, new com.intellij.psi.impl.source.tree.LeafPsiElement(node.getElementType(), text));
      return element;
    }
    leaf.getTreeParent().replaceChild(leaf, new com.intellij.psi.impl.source.tree.LeafPsiElement(leaf.getElementType(), text));
    return element;
  }

  /** Whether element is (in) the name of a class, module or method definition: Foo in class Foo, bar in def bar. */
  public static boolean isClassModuleOrMethodName(final PsiElement element) {
    // The first RName met on the way up decides, by its parent's type; reaching a container first
    // gives false, so a word inside a class body is not taken as the class name.
    for (PsiElement e = element; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      if (e instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName) {
        final PsiElement definition = e.getParent();
        return definition instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass ||
               definition instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule ||
               definition instanceof RMethod;
      }
      if (e instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer) {
        return false;
      }
    }
    return false;
  }

  /** True when first starts before second in the same file. */
  public static boolean isBefore(final PsiElement first, final PsiElement second) {
    // Offsets count from the file start, so elements of different files cannot be ordered this
    // way; equal starts, as for an element and its first child, give false.
    return first.getTextRange().getStartOffset() < second.getTextRange().getStartOffset();
  }

  /** The expression covering the element: itself or its nearest expression ancestor in the file. */
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression getCoveringExpression(final PsiElement element) {
    PsiElement current = element;
    // Stops at the file, so an element outside every expression gives null.
    while (current != null && !(current instanceof PsiFile)) {
      if (current instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression) {
        return (org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression)current;
      }
      current = current.getParent();
    }
    return null;
  }

  /**
   * Where names at the element are looked up: inside a code fragment (an expression typed in a
   * dialog) that is the fragment's context element, elsewhere the element itself.
   */
  public static RPsiElement getRealContext(final RPsiElement element) {
    final PsiFile file = element.getContainingFile();
    if (file instanceof RubyExpressionCodeFragment) {
      final PsiElement context = file.getContext();
      // A fragment whose context is not a Ruby element, null included, falls back to the element
      // itself.
      if (context instanceof RPsiElement) {
        return (RPsiElement)context;
      }
    }
    return element;
  }

  public static <R> R getContainingRModule(PsiNamedElement element) { return null; }
  /** The method of that name written in the container that can be called with no arguments, or null. */
  public static RMethod getMethodWithPossibleZeroArgsByName(PsiNamedElement container, String name) {
    // A non-container or a null name gives null. The container's structure elements are scanned in
    // order, and the first method with that name and a minimum of zero arguments is returned.
    if (!(container instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer) || name == null) return null;
    for (RPsiStructureElement element : ((org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer)container).getStructureElements()) {
      if (element instanceof RMethod && name.equals(((RMethod)element).getName()) && ((RMethod)element).getMinNumberOfArguments() == 0) {
        return (RMethod)element;
      }
    }
    return null;
  }
  /** The class the element is written in (the element itself excluded), or null. */
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass getContainingRClass(final PsiElement element) {
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(element, org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass.class);
  }
  /**
   * The text an element stands for as a name: a symbol's name without the colon (:foo gives foo), a string's
   * content without the quotes ('foo' gives foo), else the element's text; null for null.
   */
  public static String getElementText(final PsiElement element) {
    if (element == null) return null;
    if (element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol) {
      final String value = ((org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol)element).getValue();
      // The leading colon is cut when present; a null value falls through to the text checks
      // below.
      if (value != null) return value.startsWith(":") ? value.substring(1) : value;
    }
    if (element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString) {
      final String content = ((org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString)element).getContent();
      // A null content also falls through to the text checks.
      if (content != null) return content;
    }
    final String text = element.getText();
    // a 1.9 hash key is the label key: : its name is the text before the colon
    if (element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey && text.endsWith(":")) {
      return text.substring(0, text.length() - 1);
    }
    // A leading :: is a scope operator, so ::Foo is kept whole. Otherwise :foo gives foo and :"foo
    // bar" gives foo bar; quotes are cut only when the name opens and closes with the same quote
    // and is longer than one character, so :" gives ".
    if (text.length() > 1 && text.startsWith(":") && !text.startsWith("::")) {
      final String name = text.substring(1);
      return name.length() > 1 && (name.charAt(0) == '"' || name.charAt(0) == '\'') && name.endsWith(name.substring(0, 1))
             ? name.substring(1, name.length() - 1) : name;
    }
    // Plain text loses its quotes only when both ends hold the same quote: 'a' gives a, while 'a"
    // and a lone " are returned as written.
    if (text.length() > 1 && (text.charAt(0) == '"' || text.charAt(0) == '\'') && text.endsWith(text.substring(0, 1))) {
      return text.substring(1, text.length() - 1);
    }
    return text;
  }
  /** The Ruby element at or above the element (the element itself when it is one), or null. */
  public static RPsiElement getCoveringRPsiElement(PsiElement element) {
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(element, RPsiElement.class, false);
  }
  /** The items that are not null, in their order. */
  public static <T> List<T> collectNotNull(final java.util.Collection<? extends T> items) {
    // Builds a new list and leaves items unchanged; items itself must not be null.
    final List<T> result = new java.util.ArrayList<T>();
    for (T item : items) {
      if (item != null) result.add(item);
    }
    return result;
  }

  /**
   * True when element is the command of a call (`foo(1)`, `foo 1`), so it names a method and is
   * not a variable access.
   */
  public static boolean isExplicitCall(final RPsiElement element) {
    final PsiElement parent = element.getParent();
    // Only the command position counts: in foo(bar), foo gives true and bar gives false, as does
    // any element whose parent is not a call.
    return parent instanceof RCall && ((RCall)parent).getPsiCommand() == element;
  }

  /** The first leaf at or after the element that is neither white space nor a comment, or null. */
  public static PsiElement getSignificantLeafToTheRight(PsiElement element) {
    // Starts with the element itself, so a significant element comes back as it is even when it is
    // not a leaf. Leaves with blank text are skipped even when they are not PsiWhiteSpace, and the
    // walk gives null past the file's last leaf.
    while (element != null && (element instanceof com.intellij.psi.PsiWhiteSpace || element instanceof com.intellij.psi.PsiComment
                               || element.getText().trim().length() == 0)) {
      element = com.intellij.psi.util.PsiTreeUtil.nextLeaf(element);
    }
    return element;
  }

  /** The last leaf at or before the element that is neither white space nor a comment, or null. */
  public static PsiElement getSignificantLeafToTheLeft(PsiElement element) {
    // Mirror of the walk to the right, stepping with prevLeaf; it gives null before the first
    // leaf.
    while (element != null && (element instanceof com.intellij.psi.PsiWhiteSpace || element instanceof com.intellij.psi.PsiComment
                               || element.getText().trim().length() == 0)) {
      element = com.intellij.psi.util.PsiTreeUtil.prevLeaf(element);
    }
    return element;
  }

  /** The direct child of the compound statement that holds the element (or is it), else null. */
  public static PsiElement getCompoundStatementChild(final org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement compoundStatement,
                                                     final PsiElement element) {
    PsiElement current = element;
    // A null compound statement gives null at once. The element must lie strictly inside it:
    // passing the compound statement itself, or an element under another one, climbs to the file
    // and gives null.
    while (current != null && compoundStatement != null) {
      final PsiElement parent = current.getParent();
      if (parent == compoundStatement) {
        return current;
      }
      if (parent instanceof PsiFile) {
        return null;
      }
      current = parent;
    }
    return null;
  }

  /** The nearest compound statement holding the element (the element itself excluded), or null. */
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement getCompoundStatement(final PsiElement element) {
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(element, org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement.class);
  }

  /** The Ruby file holding element (the original file for a copy made for completion); null outside a Ruby file. */
  @org.jetbrains.annotations.Nullable
  public static RFile getRFile(@org.jetbrains.annotations.Nullable final PsiElement element) {
    if (element == null) {
      return null;
    }
    final com.intellij.psi.PsiFile file = element.getContainingFile();
    if (file == null) {
      return null;
    }
    // For a completion copy the original file is the Ruby one; for an ordinary file the file
    // itself is tested next.
    final com.intellij.psi.PsiFile original = file.getOriginalFile();
    if (original instanceof RFile) {
      return (RFile) original;
    }
    return file instanceof RFile ? (RFile) file : null;
  }

  /** The innermost file, class, module or method that element lies in (not element itself); null outside one. */
  @org.jetbrains.annotations.Nullable
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer getParentContainer(@org.jetbrains.annotations.Nullable final PsiElement element) {
    if (element == null) {
      return null;
    }
    // Ruby elements answer for themselves; other elements, such as plain tokens, use the strict
    // ancestor search, which skips the element.
    if (element instanceof RPsiElement) {
      return ((RPsiElement) element).getParentContainer();
    }
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(element, org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer.class);
  }

  /** The index-th child of element (counting from 0) that is an instance of aClass; null when there are fewer. */
  public static <T> T getChildByFilter(final PsiElement element, final Class<T> aClass, final int index) {
    int i = 0;
    // Looks only at direct children and counts only the matching ones: with children A, b, A,
    // index 1 gives the second A (the third child). A negative index never matches and gives null.
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) {
        if (i == index) return aClass.cast(child);
        i++;
      }
    }
    return null;
  }

  /** The index-th child of element (counting from 0) whose node has the given type; null when there are fewer. */
  public static PsiElement getChildByFilter(final PsiElement element, final com.intellij.psi.tree.IElementType type, final int index) {
    int i = 0;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      final ASTNode node = child.getNode();
      // Types are compared by identity; children without a node are skipped and not counted.
      if (node != null && node.getElementType() == type) {
        if (i == index) return child;
        i++;
      }
    }
    return null;
  }

  /** The children of element that are instances of aClass, in order. */
  public static <T> List<T> getChildrenByFilter(final PsiElement element, final Class<? extends T> aClass) {
    final List<T> result = new java.util.ArrayList<T>();
    // Direct children only; with none matching, the result is an empty list.
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result;
  }

  /** The innermost class or module around element (not element itself); null at the top level. */
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer getContainingRClassOrModule(final PsiElement element) {
    // Starts at the parent, so the element is excluded, and stops at the file; the first class or
    // module met is the innermost.
    for (PsiElement e = element == null ? null : element.getParent(); e != null && !(e instanceof PsiFile); e = e.getParent()) {
      if (e instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass ||
          e instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule) {
        return (org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer)e;
      }
    }
    return null;
  }

  /** Puts newElement in place of element in element's parent; gives newElement's PSI there. */
  public static PsiElement replaceInParent(final PsiElement element, final PsiElement newElement) {
    // After replaceChild the old element is out of the tree, so callers must go on with the
    // returned PSI of the new node.
    final ASTNode parent = element.getNode().getTreeParent();
    final ASTNode newNode = newElement.getNode();
    parent.replaceChild(element.getNode(), newNode);
    return newNode.getPsi();
  }

  /**
   * Put on an expression made up for a selection that cuts through the tree (e.g. "a + b" of
   * "a + b + c"): the first and last selected leaves of the real file.
   */
  public static final com.intellij.openapi.util.Key<com.intellij.openapi.util.Pair<PsiElement, PsiElement>> SELECTION_BREAKS_AST_NODE =
    new com.intellij.openapi.util.Key<com.intellij.openapi.util.Pair<PsiElement, PsiElement>>("ruby.selection.breaks.ast.node");

  /** Put on elements a refactoring generated. */
  public static final com.intellij.openapi.util.Key<Boolean> GENERATED_KEY = new com.intellij.openapi.util.Key<Boolean>("ruby.generated");

  /** Marks the method as generated by a refactoring. */
  public static void markGenerated(final RMethod method) {
    // Java picks this overload or the next one by the argument's static type; both set the same
    // flag, so readers check only GENERATED_KEY.
    method.putUserData(GENERATED_KEY, Boolean.TRUE);
  }

  /** Marks any element made by the IDE (a generated call, for one) as generated. */
  public static void markGenerated(final PsiElement element) {
    element.putUserData(GENERATED_KEY, Boolean.TRUE);
  }

  /** The statement of the compound statement that holds the element (or is it), else null. */
  public static RPsiElement getStatement(final org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement compoundStatement,
                                         final PsiElement element) {
    final PsiElement child = getCompoundStatementChild(compoundStatement, element);
    // A child that is not a Ruby element, such as a comment, gives null.
    return child instanceof RPsiElement ? (RPsiElement)child : null;
  }

  /** Deletes the elements from the tree; null ones are skipped. */
  public static void removeElements(final PsiElement... elements) {
    for (PsiElement element : elements) {
      // The validity test skips elements that are already gone, such as a child of an element
      // deleted earlier in the same list.
      if (element != null && element.isValid()) {
        element.delete();
      }
    }
  }

  /** Adds copies of the elements, in their order, before the anchor into the anchor's parent. */
  public static void addBeforeInParent(final PsiElement anchor, final PsiElement... elements) {
    final PsiElement parent = anchor.getParent();
    for (PsiElement element : elements) {
      // Each element goes right before the anchor, so order is kept: for a and b the parent reads
      // a, b, anchor.
      parent.addBefore(element, anchor);
    }
  }

  /**
   * True for values that never change: number, symbol and string literals without #{...},
   * nil/true/false/self, and constants.
   */
  public static boolean isConstantValue(final PsiElement element) {
    // Strings are tested first: "a" counts as constant, but "a#{x}" does not, since its value
    // depends on x. Arrays, hashes and other expressions give false.
    if (element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral) {
      return !((org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral)element).hasExpressionSubstitutions();
    }
    return element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RIntegerConstant
           || element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RFloatConstant
           || element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol
           || element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant
           || element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
  }

  /** True when the element is (inside) a call of raise or fail. */
  public static boolean isInRaiseCall(final PsiElement element) {
    // Every call up to the file is checked, not only the innermost. In raise Foo.new(bar), bar
    // lies first in Foo.new, and the walk goes on to the raise call and gives true.
    for (PsiElement current = element; current != null && !(current instanceof PsiFile); current = current.getParent()) {
      if (current instanceof RCall) {
        final String command = ((RCall)current).getCommand();
        if ("raise".equals(command) || "fail".equals(command)) {
          return true;
        }
      }
    }
    return false;
  }
  /** The call that element is part of (element itself when it is a call), or null. */
  public static RCall getCoveringRCall(@org.jetbrains.annotations.Nullable final PsiElement element) {
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(element, RCall.class, false);
  }
  /** The nearest previous sibling of the element that is neither white space nor a comment, or null. */
  public static PsiElement getPrevSignificantSibling(final PsiElement element) {
    // Only siblings are scanned: the element itself is never returned, and the walk does not climb
    // to the parent, so a first child gives null.
    PsiElement prev = element == null ? null : element.getPrevSibling();
    while (prev != null && (prev instanceof com.intellij.psi.PsiWhiteSpace || prev instanceof com.intellij.psi.PsiComment
                            || prev.getText().trim().length() == 0)) {
      prev = prev.getPrevSibling();
    }
    return prev;
  }

  /** The element itself when it is a file, class, module or method; else the innermost one it lies in; null outside one. */
  @org.jetbrains.annotations.Nullable
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer getParentContainerOrSelf(@org.jetbrains.annotations.Nullable final PsiElement element) {
    return element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer
           ? (org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer)element : getParentContainer(element);
  }

  /** The outermost class around the container (the container itself when it is one and no class encloses it); null without one. */
  @org.jetbrains.annotations.Nullable
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass getContainingUpperRClass(@org.jetbrains.annotations.Nullable final PsiElement container) {
    // Begins with the container when it is a class, then overwrites with each class met up to the
    // file, so the last one seen is the outermost: for a method in class B inside class A, the
    // answer is A.
    org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass result =
      container instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass
      ? (org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass)container : null;
    for (PsiElement e = container == null ? null : container.getParent(); e != null && !(e instanceof PsiFile); e = e.getParent()) {
      if (e instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass) {
        result = (org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass)e;
      }
    }
    return result;
  }

  /** The scope that scopeComputable gives (computed in a read action); a global scope is narrowed to Ruby files. */
  public static com.intellij.psi.search.SearchScope restrictScopeToRubyFiles(
    final com.intellij.openapi.util.Computable<com.intellij.psi.search.SearchScope> scopeComputable) {
    // The computable runs inside a read action, so the caller need not hold one.
    final com.intellij.psi.search.SearchScope scope =
      com.intellij.openapi.application.ApplicationManager.getApplication().runReadAction(scopeComputable);
    // Only a global scope is narrowed; any other scope is returned unchanged.
    if (scope instanceof com.intellij.psi.search.GlobalSearchScope) {
      return com.intellij.psi.search.GlobalSearchScope.getScopeRestrictedByFileTypes(
        (com.intellij.psi.search.GlobalSearchScope)scope, org.jetbrains.plugins.ruby.ruby.lang.RubyFileType.RUBY);
    }
    return scope;
  }

  /** Where the element's own text starts (a method's getTextOffset gives its name instead). */
  public static int getOriginalTextOffset(final PsiElement element) {
    // Other elements use the start of their text range.
    if (element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.RMethodBase) {
      return ((org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.RMethodBase)element).getOriginalTextOffset();
    }
    return element.getTextRange().getStartOffset();
  }

  /**
   * Makes the container include the module of that full name: "include fqn" goes in as the first statement of its body,
   * unless an include call there already names it.
   */
  public static void addIncludeFQNCall(final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer container, final String fqn) {
    // A container without a body is left unchanged.
    final org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement body = container.getCompoundStatement();
    if (body == null) return;
    final List<RPsiElement> statements = body.getStatements();
    for (RPsiElement statement : statements) {
      // Only the body's top-level statements are checked, and an argument must match the text
      // exactly: include ::Foo does not stop fqn Foo from being added again.
      if (statement instanceof RCall && org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes.isIncludeCall((RCall)statement)) {
        for (RPsiElement argument : ((RCall)statement).getArguments()) {
          if (fqn.equals(argument.getText())) return;
        }
      }
    }
    final RPsiElement include = RubyElementFactory.createElementFromText(container, "include " + fqn);
    // A null result from the factory leaves the body untouched.
    if (include == null) return;
    if (statements.isEmpty()) {
      body.add(include);
    }
    else {
      // Both insertions go before the old first statement, so the body reads include, then a line
      // break, then that statement.
      final PsiElement anchor = statements.get(0);
      body.addBefore(include, anchor);
      body.addBefore(RubyElementFactory.createNewLine(container), anchor);
    }
  }

  /** The method the element is written in (the element itself excluded), or null. */
  public static RMethod getContainingRMethod(final PsiElement element) {
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(element, RMethod.class);
  }

  /** The nearest sibling to the left of the element (same parent) that is of the given class; null when none is. */
  @org.jetbrains.annotations.Nullable
  public static <T extends PsiElement> T getElementToLeftWithSameParent(final PsiElement element, final Class<T> aClass) {
    // Walks left one sibling at a time, so the nearest match wins; the element must not be null.
    for (PsiElement sibling = element.getPrevSibling(); sibling != null; sibling = sibling.getPrevSibling()) {
      if (aClass.isInstance(sibling)) return aClass.cast(sibling);
    }
    return null;
  }
}
