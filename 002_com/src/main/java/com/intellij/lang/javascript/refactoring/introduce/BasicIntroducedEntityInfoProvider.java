/*
 * Supplies what an introduce-variable style refactoring needs to know about a selected expression
 * and its occurrences: the expression's type as text, suggested names, and checks against names
 * already visible in a scope. Name suggestion starts in processCandidates, which collects raw
 * strings from the call, the reference, the surrounding context and the type, removes duplicates
 * and passes them in priority order to a NameVariantsEvaluator. That evaluator normalizes each
 * string and hands it to doAddName, which appends numbers until the name is free. Conflict checks
 * and doAddName both use findExistingInScopeAndUp, which searches the scope tree first and then
 * resolves upward.
 */
package com.intellij.lang.javascript.refactoring.introduce;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageNamesValidation;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.flex.ImportUtils;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSIndexedPropertyAccessExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSGenericSignature;
import com.intellij.lang.javascript.psi.resolve.ImplicitJSVariableImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.validation.fixes.BaseCreateFix;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.ui.ConflictsDialog;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicIntroducedEntityInfoProvider implements IntroducedEntityInfoProvider {
  public final JSExpression[] myOccurrences;
  public final JSExpression myMainOccurrence;
  /**
   * Element searched for name clashes and the starting point of upward resolution; checkConflicts
   * asserts it is non-null.
   */
  private PsiElement myScope;

  public BasicIntroducedEntityInfoProvider(JSExpression mainOccurrence, JSExpression[] occurrences, PsiElement scope) {
    myOccurrences = occurrences;
    myMainOccurrence = mainOccurrence;
    myScope = scope;
  }

  public int getOccurrenceCount() {
    return myOccurrences.length;
  }

  /**
   * Falls back to a guessed type when evaluation gives NO_TYPE, or gives ANY for a plain
   * reference. ActionScript (ECMA_SCRIPT_L4) files get ActionScript-formatted type text, and other
   * files get the resolved type text.
   */
  public String evaluateType() {
    PsiFile file = myMainOccurrence.getContainingFile();
    final JSType type = JSResolveUtil.getExpressionJSType(myMainOccurrence, file);
    final String finalType =
      JSType.ANY == type && myMainOccurrence instanceof JSReferenceExpression ||
              type == JSType.NO_TYPE
      ?
      BaseCreateFix.guessTypeForExpression(myMainOccurrence, file, false)
      :
      file.getLanguage() == JavaScriptSupportLoader.ECMA_SCRIPT_L4 ?
              JSTypeUtils.getActionScriptType(type, true, true)
              :
              type.getResolvedTypeText();

    // The import-and-shorten call runs inside a write action, which the platform requires for
    // anything that may change the file.
    final String typeString = ApplicationManager.getApplication().runWriteAction(
    new Computable<String>() {
        public String compute() {
          return ImportUtils.importAndShortenReference(finalType, myMainOccurrence, false, false);
        }
      }
    );

    return typeString;
  }

  public PsiFile getContainingFile() {
    return myMainOccurrence.getContainingFile();
  }

  public String[] suggestCandidateNames() {
    return ArrayUtil.toStringArray(getNameCandidates(myMainOccurrence, myScope, Collections.<String>emptyList(), null));
  }

  /**
   * Looks the name up in myScope and its enclosing scopes. A hit shows a conflicts dialog, and its
   * OK result decides whether to go on; no hit returns true.
   */
  public boolean checkConflicts(final String name, boolean replaceAllOccurences) {
    PsiElement tmp = replaceAllOccurences ? PsiTreeUtil.findCommonParent(myOccurrences):myMainOccurrence;
    assert tmp != null;

    final PsiElement scope = myScope;
    assert scope != null;
    final JSNamedElement existing = findExistingInScopeAndUp(name, scope);

    if (existing != null) {
      return showConflictsDialog(existing, name, myMainOccurrence.getProject());
    }
    return true;
  }

  /**
   * Works in two phases. First it visits the scope subtree, recording a variable or function
   * declaration with the name and remembering any unqualified reference to it, and stops
   * descending once a declaration is found. If nothing was declared there, the name is resolved
   * walking up from the scope. If that also fails but an unqualified reference was seen (as with
   * an implicit global `foo = 1`), a synthetic implicit variable is returned so the name still
   * counts as taken.
   */
  private static JSNamedElement findExistingInScopeAndUp(final String name, final PsiElement scope) {
    final Ref<JSNamedElement> existing = new Ref();
    final Ref<JSReferenceExpression> existingRef = new Ref();

    scope.accept(new JSElementVisitor() {
      public void visitJSFile(final JSFile file) {
        if (existing.isNull()) file.acceptChildren(this);
      }

      public void visitJSEmbeddedContent(final JSEmbeddedContent embeddedContent) {
        if (existing.isNull()) embeddedContent.acceptChildren(this);
      }

      @Override
      public void visitJSElement(final JSElement node) {
        if (existing.isNull()) node.acceptChildren(this);
      }

      @Override public void visitJSClass(JSClass aClass) {
        // suppresses search in class declaration
      }

      @Override public void visitJSVariable(JSVariable node) {
        if (name.equals(node.getName())) {
          existing.set(node);
        }
        super.visitJSVariable(node);
      }

      @Override public void visitJSReferenceExpression(JSReferenceExpression node) {
        if (name.equals(node.getReferencedName()) && node.getQualifier() == null) {
          existingRef.set(node);
        }
        super.visitJSReferenceExpression(node);
      }

      @Override
      public void visitJSFunctionDeclaration(JSFunction node) {
        if (name.equals(node.getName())) {
          existing.set(node);
        }
        // A nested function's own name is recorded, but its body is entered only when the function
        // is the search scope itself.
        if (node == scope) super.visitJSFunctionDeclaration(node);
      }
    });

    if (existing.isNull()) {
      // search upper
      ResolveProcessor processor = new ResolveProcessor(name) {
        // Overridden with an empty body so that possible-candidate matches are not recorded; only
        // a real resolution result is used.
        protected void addPossibleCandidateResult(final PsiElement element, final String s) {}
      };
      JSResolveUtil.treeWalkUp(processor, scope, null, scope);
      final PsiElement resolved = processor.getResult();
      // A resolved class does not count as a clash.
      if (resolved instanceof JSNamedElement && !(resolved instanceof JSClass)) {
        existing.set((JSNamedElement)resolved); 
      }

      if (existing.isNull() && !existingRef.isNull()) {
        existing.set(new ImplicitJSVariableImpl(name, (JSType)null, scope));
      }
    }
    return existing.get();
  }

  /**
   * A clash with a function gets the function-specific message, and any other element gets the
   * variable message. Returns true only when the user confirms.
   */
  private static boolean showConflictsDialog(final JSNamedElement existing, final String name, final Project project) {
    final String message =
      existing instanceof JSFunction ? JSBundle.message("javascript.introduce.variable.function.already.exists", CommonRefactoringUtil.htmlEmphasize(name)) :
      JSBundle.message("javascript.introduce.variable.variable.already.exists", CommonRefactoringUtil.htmlEmphasize(name));
    ConflictsDialog conflictsDialog = new ConflictsDialog(project, new String[]{message});
    conflictsDialog.show();
    return conflictsDialog.isOK();
  }

  @Nullable
  public static String suggestCandidateName(JSExpression mainOccurrence, PsiElement scope, EnumSet<NameSuggestOption> options) {
    final Set<String> ourNames = getNameCandidates(mainOccurrence, scope, Collections.<String>emptyList(), options);
    return ourNames.size() > 0 ? ourNames.iterator().next() : null;
  }

  /**
   * IgnoreParamName stops the parameter name from being offered for a call argument.
   * TypeHasHigherPriorityThanName places the type-derived name before the default name, but for
   * call expressions processCandidates recomputes that choice.
   */
  public enum NameSuggestOption {
    IgnoreParamName,
    TypeHasHigherPriorityThanName
  }

  /**
   * Returns the LinkedHashSet filled by the evaluator, so iteration follows suggestion priority.
   */
  @NotNull
  public static Set<String> getNameCandidates(JSExpression mainOccurrence,
                                              final PsiElement scope,
                                              final Collection<String> existing,
                                              @Nullable EnumSet<NameSuggestOption> options) {
    final NameVariantsEvaluator processor = new NameVariantsEvaluator(mainOccurrence, scope, existing);
    processCandidates(mainOccurrence, processor, options);
    return processor.myNames;
  }

  /**
   * When the string is a Java identifier and a scope is given (or scope search is skipped), the
   * name is renumbered while it is in `existing`, or, unless the scope search is skipped, while it
   * is declared in scope or is not a valid identifier. Otherwise the string is added as it is.
   * Example: "item2" taken gives a retry of "item" (the digits are stripped and cnt is reset to
   * 1); if "item" is taken, the next tries are "item2" and then "item3". For "name" taken, "name2"
   * is tried.
   */
  public static void doAddName(String originalString, final Set<String> ourNames, @Nullable final PsiElement scope, final Collection<String> existing, boolean skipSearchInScope) {
    String currentVariant = originalString;

    if ((skipSearchInScope || scope != null) && StringUtil.isJavaIdentifier(originalString)) {
      int cnt = 1;
      String originalStringWithoutTrailingNumbers = null;
      while( existing.contains(currentVariant) || !skipSearchInScope &&
                                                  (findExistingInScopeAndUp(currentVariant,scope) != null ||
                                                   !isValidIdentifier(currentVariant, scope))) {
        ++cnt;
        if (originalStringWithoutTrailingNumbers == null) {
          originalStringWithoutTrailingNumbers = originalString;
          int i = originalStringWithoutTrailingNumbers.length() - 1;

          final int startedPos = i;
          // Scans back over trailing digits of the original string.
          for (; i >= 0 && Character.isDigit(originalStringWithoutTrailingNumbers.charAt(i)); --i) {}

          // i >= 0 excludes an all-digit string, so "123" keeps its digits and becomes "1232",
          // "1233" and so on.
          if (i >= 0 && startedPos != i) {
            originalStringWithoutTrailingNumbers = originalStringWithoutTrailingNumbers.substring(0, i + 1);
            currentVariant = originalStringWithoutTrailingNumbers;
            --cnt;
            continue;
          }
        }
        currentVariant = originalStringWithoutTrailingNumbers + cnt;
      }
    }

    ourNames.add(currentVariant);
  }

  /**
   * "a.b.Foo" gives "Foo"; a string without a dot is returned unchanged.
   */
  private static String takeNameFromQName(String s) {
    int i = s.lastIndexOf('.');
    if (i != -1) {
      s = s.substring(i + 1);
    }
    return s;
  }

  /**
   * Emits candidates in priority order, each at most once: names derived from a call, a bare
   * reference used as a statement, the context (a parameter, an assignment target or a property
   * key), and then the type name and the default name in the order chosen by the priority flag.
   */
  public static void processCandidates(JSExpression mainOccurrence, final Processor<String> processor, @Nullable EnumSet<NameSuggestOption> options) {
    // For `a[i]` the names come from `a`; the evaluator, built with removePlural set, then
    // singularizes them.
    if (mainOccurrence instanceof JSIndexedPropertyAccessExpression) {
      mainOccurrence = ((JSIndexedPropertyAccessExpression) mainOccurrence).getQualifier();
    }
    final Set<String> reported = new THashSet<String>();

    String someDefaultName = null;

    boolean typeHasHigherPriorityThanName =
      options != null && options.contains(NameSuggestOption.TypeHasHigherPriorityThanName);

    PsiFile containingFile = mainOccurrence.getContainingFile();
    String expressionType = JSResolveUtil.getExpressionType(mainOccurrence, containingFile);

    if (mainOccurrence instanceof JSCallExpression) {
      final JSExpression methodExpression = ((JSCallExpression)mainOccurrence).getMethodExpression();

      // For calls the type ranks ahead of the name unless the type is unknown or array-like,
      // whatever the caller's option says.
      typeHasHigherPriorityThanName = expressionType != null && !isSomeArrayType(expressionType);

      if (methodExpression instanceof JSReferenceExpression) {
        String referencedName = ((JSReferenceExpression)methodExpression).getReferencedName();

        if (mainOccurrence instanceof JSNewExpression) {
          // A constructor call with a generic signature is named after the plural of its element
          // type, or of the whole type text when no signature can be extracted.
          ASTNode node = methodExpression.getNode().findChildByType(JSElementTypes.GENERIC_SIGNATURE);
          if (node != null) {
            final JSReferenceExpression reference = ((JSGenericSignature)node.getPsi()).getTypeReference();
            if (reference != null) {
              String typeText = reference.getText();
              JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(typeText);
              referencedName = StringUtil.pluralize(signature == null ? typeText : signature.elementType);
            }
          }
          addName(referencedName, processor, reported);
        }
        else {
          String propertyName = referencedName != null ? JSDocumentationUtils.getPropertyName(referencedName):null;

          if (propertyName != null) {
            addName(propertyName, processor, reported);
          }
          else if ("$".equals(referencedName)) {
            final JSExpression[] arguments = ((JSCallExpression)mainOccurrence).getArguments();
            if (arguments.length > 0 && arguments[0] instanceof JSLiteralExpression) {
              String value = StringUtil.stripQuotesAroundValue(arguments[0].getText());

              int start = 0;
              if (value.length() > 0 && !Character.isJavaIdentifierStart(value.charAt(0))) ++start;
              int index = start;
              for(; index < value.length() && Character.isJavaIdentifierPart(value.charAt(index)); ++index) {
                // just advance
              }

              if (index > start) {
                addName("$"+value.substring(start, index), processor, reported);
              }
            }
            someDefaultName = referencedName;
          } else {
            someDefaultName = referencedName;
          }
        }
      }
    }

    if (expressionType != null) {
      // A generic type text is replaced by the plural of its generic type, which then ranks ahead
      // of the default name.
      JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(expressionType);
      if (signature != null) {
        expressionType = StringUtil.pluralize(signature.genericType);
        typeHasHigherPriorityThanName = true;
      }
    }

    // A type whose last dotted segment is not a valid identifier in the file's language is
    // dropped.
    if (!isValidIdentifier(expressionType, mainOccurrence)) expressionType = null;
    if (mainOccurrence instanceof JSReferenceExpression) {
      JSReferenceExpression reference = (JSReferenceExpression)mainOccurrence;
      someDefaultName = reference.getReferencedName();

      if (reference.getParent() instanceof JSExpressionStatement) {
        // reported right away instead of being kept as the default name
        addName(someDefaultName, processor, reported);
        someDefaultName = null;
      }
    }

    PsiElement parent = mainOccurrence.getParent();

    if (parent instanceof JSArgumentList &&
        (options == null || !options.contains(NameSuggestOption.IgnoreParamName))) {
      // we should suggest at least parameter name
      JSResolveUtil.processParametersForUsedArgument(mainOccurrence, (JSArgumentList)parent, new Processor<JSParameter>() {
        public boolean process(final JSParameter jsParameter) {
          addName(jsParameter.getName(), processor, reported);
          return true;
        }
      });
    } else if (parent instanceof JSAssignmentExpression) {
      final JSExpression lOperand = ((JSAssignmentExpression)parent).getLOperand();

      if (lOperand instanceof JSDefinitionExpression) {
        final JSExpression expression = ((JSDefinitionExpression)lOperand).getExpression();
        if (expression instanceof JSReferenceExpression) {
          final JSReferenceExpression referenceExpression = (JSReferenceExpression)expression;
          final PsiElement resolve = referenceExpression.resolve();

          if (resolve instanceof JSFunction) {
            // For an assignment through a setter, the setter's parameter name is offered unless it
            // is "value", followed by the assigned name itself.
            JSParameter parameter = JSResolveUtil.getParameterFromSetAccessor((JSFunction)resolve);
            if (parameter != null) {
              String name = parameter.getName();
              if (!"value".equals(name)) {
                addName(name, processor, reported);
              }
            }
          }
          final String referencedName = referenceExpression.getReferencedName();
          addName(referencedName, processor, reported);
        }
      }
    } else if (parent instanceof JSProperty) {
      String name = ((JSProperty)parent).getName();

      // The property key is offered only if it is a valid identifier, which rules out quoted or
      // numeric keys that are not.
      if (isValidIdentifier(name, mainOccurrence)) {
        // we should use suggested property name for its values
        addName(name, processor, reported);
      }
    }

    // The type and the default name are emitted last, in the order set by the flag.
    if (typeHasHigherPriorityThanName) {
      addName(expressionType, processor, reported);
    }

    addName(someDefaultName, processor, reported);
    if (!typeHasHigherPriorityThanName) {
      addName(expressionType, processor, reported);
    }
  }

  /**
   * The reported set removes duplicates before forwarding; null is ignored.
   */
  private static void addName(String decapitalized, Processor<String> processor, final Set<String> reported) {
    if (decapitalized != null && reported.add(decapitalized)) {
      processor.process(decapitalized);
    }
  }

  /**
   * Array-like means recognized by JSTypeEvaluateManager or type text that starts with "Array".
   */
  private static boolean isSomeArrayType(String typeString) {
    if (!JSTypeEvaluateManager.isArrayType(typeString)) {
      // check for Array.<...>
      if (!typeString.startsWith("Array")) return false;
    }
    return true;
  }

  /**
   * Checks only the last dotted segment, using the names validator for the context file's
   * language; null is not valid.
   */
  private static boolean isValidIdentifier(String typeString, PsiElement context) {
    if (typeString == null) return false;
    typeString = takeNameFromQName(typeString);
    Language language = context.getContainingFile().getLanguage();
    return LanguageNamesValidation.INSTANCE.forLanguage(language).isIdentifier(typeString, context.getProject());
  }

  /**
   * Whether statics are searched depends on the context of place.
   */
  public PsiElement findNamedElementInScope(String name, PsiElement place) {
    return findExistingInScope(name, place, processStatics(place));
  }

  /**
   * Searches only the declarations the scope itself processes, without walking up. A class scope
   * configures the processor for class members, and an object literal is searched starting from
   * its first property.
   */
  public static PsiElement findExistingInScope(final String s, final PsiElement scope, boolean processStatics) {
    final ResolveProcessor processor = new ResolveProcessor(s);
    processor.setProcessStatics(processStatics);

    if (scope instanceof JSClass) {
      processor.configureClassScope((JSClass)scope);
    }
    PsiElement realPlace = scope;

    // deal with object literal
    PsiElement scope1 = scope;
    if (scope instanceof JSObjectLiteralExpression) {
      scope1 = ((JSObjectLiteralExpression)scope).getFirstProperty();
    }

    scope1.processDeclarations(processor, ResolveState.initial(), scope1, realPlace);
    return processor.getResult();
  }

  protected boolean processStatics(PsiElement place) {
    return BaseCreateFix.calculateStaticFromContext(place);
  }

  /**
   * Turns raw candidates into names. Built-in type names are shortened (int/uint to i, String to
   * s, Boolean to b, Function to f, Class to cls), the qualifier is dropped, the first letter is
   * lowercased, and the name is made singular for indexed access. Then the full name and each
   * suffix starting at a word boundary are added. Example: "getUserName" gives getUserName,
   * userName and name. A suffix that is exactly get, set, is or create is skipped.
   */
  public static class NameVariantsEvaluator implements Processor<String> {
    private final boolean myRemovePlural;
    private final Set<String> myNames;
    private final PsiElement myScope;
    private final Collection<String> myExisting;

    public NameVariantsEvaluator(final boolean removePlural, final Set<String> names, final PsiElement scope, final Collection<String> existing) {
      myRemovePlural = removePlural;
      myNames = names;
      myScope = scope;
      myExisting = existing;
    }

    public NameVariantsEvaluator(final PsiElement context, final PsiElement scope, final Collection<String> existing) {
      // Singular forms are wanted only when the expression is an indexed access.
      this(context instanceof JSIndexedPropertyAccessExpression, new LinkedHashSet<String>(), scope, existing);
    }

    public boolean process(String s) {
      if (StringUtil.isEmpty(s)) return true;
      // "*" is the untyped marker and yields no name.
      if ("*".equals(s)) return true;

      if ("int".equals(s) || "uint".equals(s)) {
        s = "i";
      } else if ("String".equalsIgnoreCase(s)) {
        s = "s";
      } else if ("Boolean".equalsIgnoreCase(s)) {
        s = "b";
      } else if ("Function".equalsIgnoreCase(s)) {
        s = "f";
      } else if ("Class".equals(s)) {
        s = "cls";
      }

      s = takeNameFromQName(s);
      s = StringUtil.decapitalize(s);

      if (myRemovePlural) {
        String singular = StringUtil.unpluralize(s);
        if (singular != null) {
          s = singular;
        }
      }
      addName(s);

      // processing access part of name like getSmth
      for (String namePart : NameUtil.nameToWords(s)) {
        // The suffix starts at the first occurrence of the word in the name and is decapitalized
        // before the checks.
        namePart = StringUtil.decapitalize(s.substring(s.indexOf(namePart)));

        if ("get".equals(namePart) ||
            "set".equals(namePart) ||
            "is".equals(namePart) ||
            "create".equals(namePart)) {
          continue;
        }
        if (StringUtil.isJavaIdentifier(namePart)) {
          addName(namePart);
        }
      }
      return true;
    }

    /**
     * Checks the scope, so a name that is already taken receives a numeric suffix.
     */
    protected void addName(final String s) {
      BasicIntroducedEntityInfoProvider.doAddName(s, myNames, myScope, myExisting, false);
    }

    public Collection<String> getNames() {
      return myNames;
    }
  }
}
