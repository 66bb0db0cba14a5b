/*
 * Defines the element types that tag the JavaScript parser's tree nodes, one shared constant for
 * each syntax kind, and groups them into token sets for fast membership tests. Most constants are
 * anonymous JSCompositeElementType subclasses whose construct override turns a parsed ASTNode into
 * the matching PSI implementation object. Adding a syntax kind therefore means adding both a
 * constant here and its Impl class. EMBEDDED_CONTENT differs from the rest: it is lazily
 * parseable, and its parseContents runs the JavaScript parser over a chameleon node's text only
 * when asked, returning a light tree. The token sets at the end combine constants declared here
 * with ones inherited from JSStubElementTypes.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.LighterLazyParseableNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.javascript.parsing.JSParser;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.e4x.impl.JSE4XFilterQueryArgumentListImpl;
import com.intellij.lang.javascript.psi.e4x.impl.JSE4XNamespaceReferenceImpl;
import com.intellij.lang.javascript.psi.e4x.impl.JSXmlLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSAwaitStatementImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSQuasiLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSRequiresStatementImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptArrayTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptCallSignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptFunctionSignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptFunctionTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptImportStatementImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptIndexSignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptModuleImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptObjectTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptPropertySignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptSingleTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeAssertionImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSConditionalCompileVariableReferenceImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSGenericSignatureImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSSuperExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSArgumentListImpl;
import com.intellij.lang.javascript.psi.impl.JSArrayComprehensionImpl;
import com.intellij.lang.javascript.psi.impl.JSArrayLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSAssignmentExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSBinaryExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSBlockStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSBreakStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSCallExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSCaseClauseImpl;
import com.intellij.lang.javascript.psi.impl.JSCatchBlockImpl;
import com.intellij.lang.javascript.psi.impl.JSCommaExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSConditionalExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSContinueStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSDefinitionExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSDestructuringArrayImpl;
import com.intellij.lang.javascript.psi.impl.JSDestructuringObjectImpl;
import com.intellij.lang.javascript.psi.impl.JSDoWhileStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSEmbeddedContentImpl;
import com.intellij.lang.javascript.psi.impl.JSEmptyStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSExpressionStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSForInStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSForStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSGeneratorExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSIfStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSIndexedPropertyAccessExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSLabeledStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSLetExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSLetStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSLocalVariableImpl;
import com.intellij.lang.javascript.psi.impl.JSNewExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSObjectLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSParenthesizedExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSPostfixExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSPrefixExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSPropertyImpl;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSReturnStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSSwitchStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSThisExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSThrowStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSTryStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSWhileStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSWithStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSYieldExpressionImpl;
import com.intellij.lang.javascript.settings.JSRootConfiguration;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.ILightLazyParseableElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.diff.FlyweightCapableTreeStructure;

/**
 * Every field is implicitly public static final and is created once, when the interface is
 * initialized, so callers compare node types by identity against these constants. Names such as
 * VAR_STATEMENT, FUNCTION_DECLARATION, CLASS, VARIABLE and FUNCTION_EXPRESSION are not declared
 * here; they resolve through the JSStubElementTypes superinterface. Initializers run in textual
 * order, and Java rejects a simple-name forward reference in a field initializer, so each token
 * set must stay below every constant it lists.
 */
public interface JSElementTypes extends JSStubElementTypes {
  /**
   * Being an ILazyParseableElementType, a node of this type keeps its text unparsed until its
   * children are needed. Implementing ILightLazyParseableElementType also lets the platform ask
   * for a lightweight tree through parseContents without building full AST nodes.
   */
  class EmbeddedContentElementType extends ILazyParseableElementType implements ILightLazyParseableElementType {
    public EmbeddedContentElementType() {
      // The first argument is the debug name and the second is the language the element type
      // registers under. Parsing below does not use this language to pick the dialect.
      super("EMBEDDED_CONTENT", JavaScriptSupportLoader.JS_IN_HTML_DIALECT);
    }

    @Override
    public FlyweightCapableTreeStructure<LighterASTNode> parseContents(final LighterLazyParseableNode chameleon) {
      // The containing file is the only route to the project, and both the builder factory and the
      // language-level lookup need the project.
      final PsiFile file = chameleon.getContainingFile();
      // The assert reports the chameleon itself when it has no file. With assertions disabled, a
      // null file instead fails on the getProject call one line below.
      assert file != null: chameleon;

      // The builder is created over the chameleon node, so the tokens it sees are limited to the
      // embedded fragment and do not include the whole file.
      final PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(file.getProject(), chameleon);
      // The dialect comes from the project's configured JavaScript language level, not from
      // JS_IN_HTML_DIALECT passed to the constructor. This element type is passed in together with
      // the builder.
      JSParser.parseJS(this, builder, JSRootConfiguration.getLanguageLevel(file.getProject()).getDialect());
      // getLightTree reads the markers the parser left on the builder, so it must run after
      // parseJS. No PSI or full AST is created here.
      return builder.getLightTree();
    }
  }

  /**
   * One instance is shared by every embedded-content node, so identity checks against this
   * constant match all of them.
   */
  IElementType EMBEDDED_CONTENT = new EmbeddedContentElementType();
  

  /**
   * Unlike EMBEDDED_CONTENT this is an ordinary composite type with no lazy parsing, although its
   * PSI object is also a JSEmbeddedContentImpl.
   */
  IElementType EMBEDDED_EXPRESSION = new JSCompositeElementType("EMBEDDED_EXPRESSION") {
    // construct is the factory hook for this node kind. Like every override in this interface, it
    // keeps no state and wraps the given node in a new Impl, so calling it twice for one node
    // gives two distinct PSI objects over the same node.
    @Override
    public JSElement construct(final ASTNode node) {
      return new JSEmbeddedContentImpl(node);
    }
  };

  IElementType ARGUMENT_LIST = new JSCompositeElementType("ARGUMENT_LIST") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSArgumentListImpl(node);
    }
  };

  /**
   * This is kept separate from ARGUMENT_LIST, so an identity test against ARGUMENT_LIST is false
   * for E4X filter-query argument lists, and code handling both must check both constants.
   */
  IElementType E4X_FILTER_QUERY_ARGUMENT_LIST = new JSCompositeElementType("E4X_FILTER_QUERY_ARGUMENT_LIST") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSE4XFilterQueryArgumentListImpl(node);
    }
  };

  IElementType E4X_NAMESPACE_REFERENCE = new JSCompositeElementType("E4X_NAMESPACE_REFERENCE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSE4XNamespaceReferenceImpl(node);
    }
  };

  IElementType SUPER_EXPRESSION = new JSCompositeElementType("SUPER_EXPRESSION") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new JSSuperExpressionImpl(node);
    }
  };

  IElementType GENERIC_SIGNATURE = new JSCompositeElementType("GENERIC_SIGNATURE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new JSGenericSignatureImpl(node);
    }
  };

  IElementType CONDITIONAL_COMPILE_VARIABLE_REFERENCE = new JSCompositeElementType("CONDITIONAL_COMPILE_VARIABLE_REFERENCE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new JSConditionalCompileVariableReferenceImpl(node);
    }
  };

  /**
   * A block statement is listed first in STATEMENTS, so block nodes count as statements in
   * membership tests.
   */
  IElementType BLOCK_STATEMENT = new JSCompositeElementType("BLOCK_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSBlockStatementImpl(node);
    }
  };

  IElementType LABELED_STATEMENT = new JSCompositeElementType("LABELED_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSLabeledStatementImpl(node);
    }
  };

  /**
   * An expression statement wraps an expression node. The wrapper is in STATEMENTS and the inner
   * node is in EXPRESSIONS, so for `f();` the outer node tests true only for STATEMENTS and the
   * inner CALL_EXPRESSION only for EXPRESSIONS.
   */
  IElementType EXPRESSION_STATEMENT = new JSCompositeElementType("EXPRESSION_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSExpressionStatementImpl(node);
    }
  };

  IElementType LET_STATEMENT = new JSCompositeElementType("LET_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSLetStatementImpl(node);
    }
  };

  IElementType EMPTY_STATEMENT = new JSCompositeElementType("EMPTY_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSEmptyStatementImpl(node);
    }
  };

  IElementType IF_STATEMENT = new JSCompositeElementType("IF_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSIfStatementImpl(node);
    }
  };

  IElementType CONTINUE_STATEMENT = new JSCompositeElementType("CONTINUE_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSContinueStatementImpl(node);
    }
  };

  IElementType BREAK_STATEMENT = new JSCompositeElementType("BREAK_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSBreakStatementImpl(node);
    }
  };

  IElementType WITH_STATEMENT = new JSCompositeElementType("WITH_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSWithStatementImpl(node);
    }
  };

  IElementType RETURN_STATEMENT = new JSCompositeElementType("RETURN_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSReturnStatementImpl(node);
    }
  };

  IElementType THROW_STATEMENT = new JSCompositeElementType("THROW_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSThrowStatementImpl(node);
    }
  };

  /**
   * The try statement and its catch blocks use separate types; CATCH_BLOCK appears in none of the
   * token sets below.
   */
  IElementType TRY_STATEMENT = new JSCompositeElementType("TRY_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSTryStatementImpl(node);
    }
  };
  IElementType CATCH_BLOCK = new JSCompositeElementType("CATCH_BLOCK") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSCatchBlockImpl(node);
    }
  };

  /**
   * CASE_CLAUSE, like CATCH_BLOCK, belongs to no token set, so a case clause never counts as a
   * statement by itself even though its parent SWITCH_STATEMENT does.
   */
  IElementType CASE_CLAUSE = new JSCompositeElementType("CASE_CLAUSE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSCaseClauseImpl(node);
    }
  };
  IElementType SWITCH_STATEMENT = new JSCompositeElementType("SWITCH_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSSwitchStatementImpl(node);
    }
  };

  IElementType FOR_STATEMENT = new JSCompositeElementType("FOR_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSForStatementImpl(node);
    }
  };
  IElementType FOR_IN_STATEMENT = new JSCompositeElementType("FOR_IN_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSForInStatementImpl(node);
    }
  };
  IElementType WHILE_STATEMENT = new JSCompositeElementType("WHILE_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSWhileStatementImpl(node);
    }
  };
  /**
   * The field is named DOWHILE_STATEMENT but its debug name is "DO_WHILE_STATEMENT", so a search
   * through tree dumps and a search through source need different spellings.
   */
  IElementType DOWHILE_STATEMENT = new JSCompositeElementType("DO_WHILE_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSDoWhileStatementImpl(node);
    }
  };
  /**
   * REQUIRES_STATEMENT is the last kind added to STATEMENTS below.
   */
  IElementType REQUIRES_STATEMENT = new JSCompositeElementType("REQUIRES_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSRequiresStatementImpl(node);
    }
  };
  /**
   * No construct override is given, so the node-to-PSI mapping for mixin statements is whatever
   * JSCompositeElementType itself provides. This kind is also absent from STATEMENTS.
   */
  IElementType MIXIN_STATEMENT = new JSCompositeElementType("MIXIN_STATEMENT");
  /**
   * AWAIT_STATEMENT has its own PSI class but is not in STATEMENTS, so a membership test against
   * that set is false for await nodes.
   */
  IElementType AWAIT_STATEMENT = new JSCompositeElementType("AWAIT_STATEMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSAwaitStatementImpl(node);
    }
  };
  /**
   * The TypeScript module is counted in SOURCE_ELEMENTS but not in STATEMENTS, so it is accepted
   * only where source elements are checked.
   */
  IElementType TYPESCRIPT_MODULE = new JSCompositeElementType("TYPESCRIPT_MODULE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptModuleImpl(node);
    }
  };
  /**
   * TYPESCRIPT_IMPORT_STATEMENT is not in STATEMENTS, unlike the inherited IMPORT_STATEMENT, so
   * the two import kinds behave differently in membership tests.
   */
  IElementType TYPESCRIPT_IMPORT_STATEMENT = new JSCompositeElementType("TYPESCRIPT_IMPORT_STATEMENT") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptImportStatementImpl(node);
    }
  };

  /**
   * These are statement kinds for identity-based membership tests. VAR_STATEMENT,
   * IMPORT_STATEMENT, PACKAGE_STATEMENT and USE_NAMESPACE_DIRECTIVE are inherited, and the rest
   * are declared above, which the initialization order requires.
   */
  TokenSet STATEMENTS = TokenSet.create(BLOCK_STATEMENT, LABELED_STATEMENT, VAR_STATEMENT, EMPTY_STATEMENT, IF_STATEMENT, CONTINUE_STATEMENT,
                                        BREAK_STATEMENT, WITH_STATEMENT, RETURN_STATEMENT, THROW_STATEMENT, TRY_STATEMENT,
                                        SWITCH_STATEMENT, FOR_IN_STATEMENT, FOR_STATEMENT, WHILE_STATEMENT, DOWHILE_STATEMENT,
                                        EXPRESSION_STATEMENT, LET_STATEMENT, IMPORT_STATEMENT, PACKAGE_STATEMENT, USE_NAMESPACE_DIRECTIVE,
                                        REQUIRES_STATEMENT);

  /**
   * This is the union of STATEMENTS with declaration-level kinds. USE_NAMESPACE_DIRECTIVE appears
   * in both operands, but a set union holds it once, so the duplicate has no effect.
   * TYPESCRIPT_ENUM and TYPESCRIPT_INTERFACE are inherited names.
   */
  TokenSet SOURCE_ELEMENTS = TokenSet.orSet(STATEMENTS, TokenSet.create(FUNCTION_DECLARATION, CLASS, NAMESPACE_DECLARATION,
                                                                        INCLUDE_DIRECTIVE, USE_NAMESPACE_DIRECTIVE, TYPESCRIPT_MODULE,
                                                                        TYPESCRIPT_ENUM, TYPESCRIPT_INTERFACE));
  IElementType THIS_EXPRESSION = new JSCompositeElementType("THIS_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSThisExpressionImpl(node);
    }
  };
  /**
   * Reference expressions are in EXPRESSIONS. GWT_REFERENCE_EXPRESSION below is a separate kind
   * and is in no token set here.
   */
  IElementType REFERENCE_EXPRESSION = new JSCompositeElementType("REFERENCE_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSReferenceExpressionImpl(node);
    }
  };
  /**
   * Local variables are grouped with the inherited VARIABLE and FORMAL_PARAMETER in VARIABLES, not
   * in EXPRESSIONS.
   */
  IElementType LOCAL_VARIABLE = new JSCompositeElementType("LOCAL_VARIABLE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSLocalVariableImpl(node);
    }
  };
  /**
   * No construct override is given, so PSI creation falls back to JSCompositeElementType's own
   * behaviour for this kind.
   */
  IElementType GWT_REFERENCE_EXPRESSION = new JSCompositeElementType("GWT_REFERENCE_EXPRESSION");
  IElementType LITERAL_EXPRESSION = new JSCompositeElementType("LITERAL_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSLiteralExpressionImpl(node);
    }
  };
  IElementType XML_LITERAL_EXPRESSION = new JSCompositeElementType("XML_LITERAL_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSXmlLiteralExpressionImpl(node);
    }
  };
  IElementType PARENTHESIZED_EXPRESSION = new JSCompositeElementType("PARENTHESIZED_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSParenthesizedExpressionImpl(node);
    }
  };
  IElementType ARRAY_LITERAL_EXPRESSION = new JSCompositeElementType("ARRAY_LITERAL_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSArrayLiteralExpressionImpl(node);
    }
  };
  IElementType YIELD_EXPRESSION = new JSCompositeElementType("YIELD_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSYieldExpressionImpl(node);
    }
  };
  /**
   * PROPERTY is not an expression kind; it is the child unit of an object literal, and only
   * OBJECT_LITERAL_EXPRESSION is in EXPRESSIONS.
   */
  IElementType PROPERTY = new JSCompositeElementType("PROPERTY") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSPropertyImpl(node);
    }
  };
  IElementType OBJECT_LITERAL_EXPRESSION = new JSCompositeElementType("OBJECT_LITERAL_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSObjectLiteralExpressionImpl(node);
    }
  };
  IElementType ASSIGNMENT_EXPRESSION = new JSCompositeElementType("ASSIGNMENT_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSAssignmentExpressionImpl(node);
    }
  };
  IElementType CONDITIONAL_EXPRESSION = new JSCompositeElementType("CONDITIONAL_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSConditionalExpressionImpl(node);
    }
  };
  /**
   * An array comprehension has its own type rather than reusing ARRAY_LITERAL_EXPRESSION, and both
   * are listed in EXPRESSIONS.
   */
  IElementType ARRAY_COMPREHENSION = new JSCompositeElementType("ARRAY_COMPREHENSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSArrayComprehensionImpl(node);
    }
  };
  IElementType BINARY_EXPRESSION = new JSCompositeElementType("BINARY_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSBinaryExpressionImpl(node);
    }
  };
  IElementType PREFIX_EXPRESSION = new JSCompositeElementType("PREFIX_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSPrefixExpressionImpl(node);
    }
  };
  IElementType POSTFIX_EXPRESSION = new JSCompositeElementType("POSTFIX_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSPostfixExpressionImpl(node);
    }
  };
  IElementType COMMA_EXPRESSION = new JSCompositeElementType("COMMA_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSCommaExpressionImpl(node);
    }
  };

  IElementType NEW_EXPRESSION = new JSCompositeElementType("NEW_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSNewExpressionImpl(node);
    }
  };
  IElementType INDEXED_PROPERTY_ACCESS_EXPRESSION = new JSCompositeElementType("INDEXED_PROPERTY_ACCESS_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSIndexedPropertyAccessExpressionImpl(node);
    }
  };
  IElementType CALL_EXPRESSION = new JSCompositeElementType("CALL_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSCallExpressionImpl(node);
    }
  };
  /**
   * DEFINITION_EXPRESSION is counted among expressions, so a node of this kind tests true against
   * EXPRESSIONS like any ordinary reference.
   */
  IElementType DEFINITION_EXPRESSION = new JSCompositeElementType("DEFINITION_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSDefinitionExpressionImpl(node);
    }
  };
  IElementType LET_EXPRESSION = new JSCompositeElementType("LET_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSLetExpressionImpl(node);
    }
  };
  /**
   * No construct override is given, and SPREAD_EXPRESSION is not in EXPRESSIONS, so a spread node
   * tests false against that set.
   */
  IElementType SPREAD_EXPRESSION = new JSCompositeElementType("SPREAD_EXPRESSION");
  IElementType QUASI_LITERAL_EXPRESSION = new JSCompositeElementType("QUASI_LITERAL_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSQuasiLiteralExpressionImpl(node);
    }
  };
  /**
   * The destructuring object and array kinds both belong to DESTRUCTURING_CONTAINER and to
   * EXPRESSIONS, so a pattern node matches either set.
   */
  IElementType DESTRUCTURING_OBJECT = new JSCompositeElementType("DESTRUCTURING_OBJECT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSDestructuringObjectImpl(node);
    }
  };
  IElementType DESTRUCTURING_ARRAY = new JSCompositeElementType("DESTRUCTURING_ARRAY") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSDestructuringArrayImpl(node);
    }
  };
  IElementType GENERATOR_EXPRESSION = new JSCompositeElementType("GENERATOR_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSGeneratorExpressionImpl(node);
    }
  };

  //typescript types
  IElementType FUNCTION_TYPE = new JSCompositeElementType("FUNCTION_TYPE") {
    // The types from here down to ARRAY_TYPE describe TypeScript type annotations and signatures,
    // not runtime values. Each one still maps its node to a dedicated Impl through construct.
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptFunctionTypeImpl(node);
    }
  };
  IElementType OBJECT_TYPE = new JSCompositeElementType("OBJECT_TYPE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptObjectTypeImpl(node);
    }
  };
  /**
   * The call, index, property and function signature kinds are members of an object type, and none
   * of them is placed in TYPESCRIPT_TYPES.
   */
  IElementType CALL_SIGNATURE = new JSCompositeElementType("CALL_SIGNATURE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptCallSignatureImpl(node);
    }
  };
  IElementType INDEX_SIGNATURE = new JSCompositeElementType("INDEX_SIGNATURE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptIndexSignatureImpl(node);
    }
  };
  IElementType PROPERTY_SIGNATURE = new JSCompositeElementType("PROPERTY_SIGNATURE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptPropertySignatureImpl(node);
    }
  };
  IElementType FUNCTION_SIGNATURE = new JSCompositeElementType("FUNCTION_SIGNATURE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptFunctionSignatureImpl(node);
    }
  };
  IElementType SINGLE_TYPE = new JSCompositeElementType("SINGLE_TYPE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptSingleTypeImpl(node);
    }
  };
  IElementType ARRAY_TYPE = new JSCompositeElementType("ARRAY_TYPE") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptArrayTypeImpl(node);
    }
  };
  
  /**
   * A type assertion is an expression that carries a type, so it is listed in EXPRESSIONS rather
   * than in TYPESCRIPT_TYPES.
   */
  IElementType TYPE_ASSERTION = new JSCompositeElementType("TYPE_ASSERTION") {
    @Override
    public JSElement construct(final ASTNode node) {
      return new TypeScriptTypeAssertionImpl(node);
    }
  };  

  /**
   * Only four kinds count as TypeScript types here: function, object, single and array types.
   */
  TokenSet TYPESCRIPT_TYPES = TokenSet.create(FUNCTION_TYPE, OBJECT_TYPE, SINGLE_TYPE, ARRAY_TYPE);

  /**
   * This set holds the two destructuring pattern kinds. Each of them is also a member of
   * EXPRESSIONS.
   */
  TokenSet DESTRUCTURING_CONTAINER = TokenSet.create(DESTRUCTURING_OBJECT, DESTRUCTURING_ARRAY);

  /**
   * VARIABLE and FORMAL_PARAMETER are inherited, and LOCAL_VARIABLE is declared above. Membership
   * checks here cover all three declaration kinds at once.
   */
  TokenSet VARIABLES = TokenSet.create(VARIABLE, LOCAL_VARIABLE, FORMAL_PARAMETER);
  /**
   * These are expression kinds for membership tests; FUNCTION_EXPRESSION is inherited. For
   * example, in `a = b()` the ASSIGNMENT_EXPRESSION, the CALL_EXPRESSION and the
   * REFERENCE_EXPRESSION for `a` all test true here, while the enclosing EXPRESSION_STATEMENT does
   * not.
   */
  TokenSet EXPRESSIONS = TokenSet.create(THIS_EXPRESSION, REFERENCE_EXPRESSION, LITERAL_EXPRESSION,
                                         PARENTHESIZED_EXPRESSION,
                                         ARRAY_LITERAL_EXPRESSION, OBJECT_LITERAL_EXPRESSION, ASSIGNMENT_EXPRESSION, CONDITIONAL_EXPRESSION,
                                         BINARY_EXPRESSION, PREFIX_EXPRESSION, POSTFIX_EXPRESSION, COMMA_EXPRESSION, FUNCTION_EXPRESSION,
                                         NEW_EXPRESSION, INDEXED_PROPERTY_ACCESS_EXPRESSION, CALL_EXPRESSION, DEFINITION_EXPRESSION,
                                         XML_LITERAL_EXPRESSION, SUPER_EXPRESSION, LET_EXPRESSION, ARRAY_COMPREHENSION,
                                         QUASI_LITERAL_EXPRESSION, DESTRUCTURING_OBJECT, DESTRUCTURING_ARRAY,
                                         GENERATOR_EXPRESSION, TYPE_ASSERTION, YIELD_EXPRESSION);
}
