/*
 * Declares every node type the Ruby parser marks, grouped into statements, definitions, control
 * structures, expressions, calls, and variables and literals. Rules such as COMPSTMT close their
 * markers with these constants and return the same constant to their caller, so the caller can
 * branch on what was parsed. LexicalBNF collects some of these types into sets that are tested
 * after a rule returns. Element types kept in stubs use the stub element types; the rest are plain
 * RubyElementTypes. Several types share one PSI class, so for those only the node type tells them
 * apart.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RIfStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RReturnStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.heredocs.RHeredocIdImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RArrayImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.assoc.RAssocListImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.assoc.RAssocImpl;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RExpressionSubstitutionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString.RDStringLiteralImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString.RStringLiteralImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.heredocs.RHeredocValueImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.regexp.RRegexpLiteralImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.xString.RDXStringLiteralImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RCaseStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RConditionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RDefinedStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RForStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RLBeginStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RLEndStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RNextStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RRedoStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RRetryStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RUnlessStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RUntilStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RWhenCaseImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RWhileStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RBodyStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RCompoundStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RElseBlockImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RElsifBlockImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.REnsureBlockImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RRescueBlockImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.RCommandArgumentListImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.RFunctionArgumentListImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments.RArgumentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments.RArrayArgumentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments.RBlockArgumentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments.RHashArgumentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments.RNamedArgumentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments.RPredefinedArgumentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements.RIfModStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements.RRescueModStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements.RUnlessModStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements.RUntilModStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements.RWhileModStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.names.RNameImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RListOfExpressionsImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RMathBinExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RBinaryExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBlockVariablesImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBraceCodeBlockImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RDoCodeBlockImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RArgumentToBlockImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RArrayToArgumentsImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RHashToArgumentsImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RColonReferenceImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RDotReferenceImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RFNameImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RFidImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RBreakStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RYieldStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RMultiAssignmentExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RBoolBinExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RBoolNegExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RTernaryExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RPseudoConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RIntegerConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RFloatConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RSymbolImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RArrayIndexingImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes.RSuperClassImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes.RClassObjectImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RBeginEndBlockStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RRangeExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RBoolMatchingExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RUnaryExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.words.RWordsImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RIdentifierImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RAliasStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RBlockCallStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RCallStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RClassStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RClassVariableStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RGlobalVariableStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RInstanceVariableStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RMethodStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RModuleStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RObjectClassStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types.RSingletonMethodStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBraceBlockCallImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RDoBlockCallImpl;

/**
 * Types of the nodes the Ruby parser builds. EMPTY_INPUT is never put in the tree: a rule returns
 * it when it parsed nothing. A type's second argument is the class of its PSI, which the parser
 * definition makes through the type (a public constructor taking the node); a type without one
 * gets a plain RPsiElementBase.
 */
public interface RubyElementTypes {
  /**
   * Declared as IElementType rather than RubyElementType because it never has PSI. Rules compare
   * against it by identity (==), as COMPSTMT does, so every rule that parses nothing must return
   * this exact instance.
   */
  IElementType EMPTY_INPUT = new RubyElementType("empty input", null);

  // statements and blocks
  RubyElementType COMPOUND_STATEMENT = new RubyElementType("Compound statement", RCompoundStatementImpl.class);
  /**
   * Kept apart from COMPOUND_STATEMENT, which COMPSTMT.parse closes for every statement list,
   * empty lists included. A plain statement list and a body therefore each map to their own PSI
   * class.
   */
  RubyElementType BODY_STATEMENT = new RubyElementType("Body statement", RBodyStatementImpl.class);
  /**
   * Rescue, else and ensure clauses each get their own type and PSI class, so code walking a body
   * can tell the clauses apart by node type alone.
   */
  RubyElementType RESCUE_BLOCK = new RubyElementType("Rescue block", RRescueBlockImpl.class);
  RubyElementType ELSE_BLOCK = new RubyElementType("Else block", RElseBlockImpl.class);
  RubyElementType ENSURE_BLOCK = new RubyElementType("Ensure block", REnsureBlockImpl.class);
  RubyElementType ELSIF_BLOCK = new RubyElementType("Elsif block", RElsifBlockImpl.class);
  /**
   * The display names separate this begin ... end type from the two below, whose names spell BEGIN
   * and END in capitals. The token sets likewise keep kLBEGIN and kLEND apart from kBEGIN and
   * kEND.
   */
  RubyElementType BEGIN_END_BLOCK_STATEMENT = new RubyElementType("Begin end block statement", RBeginEndBlockStatementImpl.class);
  RubyElementType LBEGIN_STATEMENT = new RubyElementType("BEGIN statement", RLBeginStatementImpl.class);
  RubyElementType LEND_STATEMENT = new RubyElementType("END statement", RLEndStatementImpl.class);

  // definitions; the types of elements kept in stubs are stub element types (RubyStubElementType)
  RModuleStubElementType MODULE = new RModuleStubElementType("Module");
  /**
   * No PSI class is passed here, unlike the RubyElementType constants. Whatever PSI a class node
   * gets is decided inside RClassStubElementType.
   */
  RClassStubElementType CLASS = new RClassStubElementType("Class");
  RObjectClassStubElementType OBJECT_CLASS = new RObjectClassStubElementType("Object class");
  /**
   * Plain methods and singleton methods are distinct stub types, so code reading a node can tell
   * them apart by type without looking at its children.
   */
  RMethodStubElementType METHOD = new RMethodStubElementType("Method");
  RSingletonMethodStubElementType SINGLETON_METHOD = new RSingletonMethodStubElementType("Singleton method");
  /**
   * NAME and FNAME are separate types with separate PSI classes, even though both hold a name.
   */
  RubyElementType NAME = new RubyElementType("Name", RNameImpl.class);
  RubyElementType FNAME = new RubyElementType("Function name", RFNameImpl.class);
  RubyElementType SUPER_CLASS = new RubyElementType("Super class", RSuperClassImpl.class);
  RubyElementType CLASS_OBJECT = new RubyElementType("Class object", RClassObjectImpl.class);
  /**
   * Function and command argument lists are separate types, each with its own class. Code that
   * handles parameters must therefore accept both.
   */
  RubyElementType FUNCTION_ARGUMENT_LIST = new RubyElementType("Function argument list", RFunctionArgumentListImpl.class);
  RubyElementType COMMAND_ARGUMENT_LIST = new RubyElementType("Command argument list", RCommandArgumentListImpl.class);
  /**
   * Each parameter kind below has its own type and PSI class, so a parameter's kind is given by
   * its node type.
   */
  RubyElementType ARGUMENT = new RubyElementType("Argument", RArgumentImpl.class);
  RubyElementType PREDEFINED_ARGUMENT = new RubyElementType("Predefined argument", RPredefinedArgumentImpl.class);
  RubyElementType NAMED_ARGUMENT = new RubyElementType("Named argument", RNamedArgumentImpl.class);
  /**
   * COMPSTMT.parseStatement also accepts this type as the first left side of a multiple
   * assignment. When a statement beginning with * yields this type and a comma follows, as in *a,
   * b = list, the statement becomes a MULTI_ASSIGNMENT_EXPRESSION.
   */
  RubyElementType ARRAY_ARGUMENT = new RubyElementType("Array argument", RArrayArgumentImpl.class);
  RubyElementType HASH_ARGUMENT = new RubyElementType("Hash argument", RHashArgumentImpl.class);
  RubyElementType BLOCK_ARGUMENT = new RubyElementType("Block argument", RBlockArgumentImpl.class);
  /**
   * Alias statements are a stub type, unlike UNDEF_STATEMENT below, which is a plain type with no
   * PSI class.
   */
  RAliasStubElementType ALIAS_STATEMENT = new RAliasStubElementType("Alias statement");
  /**
   * Passing null gives undef nodes the plain base element rather than a class of their own.
   */
  RubyElementType UNDEF_STATEMENT = new RubyElementType("Undef statement", null);

  // control structures
  RubyElementType IF_STATEMENT = new RubyElementType("If statement", RIfStatementImpl.class);
  /**
   * Each branch and loop statement has its own type with a matching class. The modifier forms
   * below are separate types, so if a then b end and b if a never share a type.
   */
  RubyElementType UNLESS_STATEMENT = new RubyElementType("Unless statement", RUnlessStatementImpl.class);
  RubyElementType WHILE_STATEMENT = new RubyElementType("While statement", RWhileStatementImpl.class);
  RubyElementType UNTIL_STATEMENT = new RubyElementType("Until statement", RUntilStatementImpl.class);
  RubyElementType FOR_STATEMENT = new RubyElementType("For statement", RForStatementImpl.class);
  RubyElementType CASE_STATEMENT = new RubyElementType("Case statement", RCaseStatementImpl.class);
  RubyElementType WHEN_CASE = new RubyElementType("When case", RWhenCaseImpl.class);
  /**
   * Condition gets a node of its own, separate from the statement that owns it.
   */
  RubyElementType CONDITION = new RubyElementType("Condition", RConditionImpl.class);
  /**
   * COMPSTMT.parseStatement picks among these five from the modifier token, taking either the
   * modifier or the plain keyword form of if, unless, while and until. RESCUE_MOD_STATEMENT is its
   * fallback, and the loop there lets only kRESCUE_MOD reach that fallback.
   */
  RubyElementType IF_MOD_STATEMENT = new RubyElementType("If modifier statement", RIfModStatementImpl.class);
  RubyElementType UNLESS_MOD_STATEMENT = new RubyElementType("Unless modifier statement", RUnlessModStatementImpl.class);
  RubyElementType WHILE_MOD_STATEMENT = new RubyElementType("While modifier statement", RWhileModStatementImpl.class);
  RubyElementType UNTIL_MOD_STATEMENT = new RubyElementType("Until modifier statement", RUntilModStatementImpl.class);
  RubyElementType RESCUE_MOD_STATEMENT = new RubyElementType("Rescue modifier statement", RRescueModStatementImpl.class);
  /**
   * Jump statements get one type each. A plain if, unless, while or until that follows one of them
   * on its line is still closed as one of the modifier types above by COMPSTMT.
   */
  RubyElementType RETURN_STATEMENT = new RubyElementType("Return statement", RReturnStatementImpl.class);
  RubyElementType BREAK_STATEMENT = new RubyElementType("Break statement", RBreakStatementImpl.class);
  RubyElementType NEXT_STATEMENT = new RubyElementType("Next statement", RNextStatementImpl.class);
  RubyElementType REDO_STATEMENT = new RubyElementType("Redo statement", RRedoStatementImpl.class);
  RubyElementType RETRY_STATEMENT = new RubyElementType("Retry statement", RRetryStatementImpl.class);
  /**
   * YIELD_STATEMENT is in LexicalBNF.ITERATOR_OBJECTS, so a do ... end block may be attached to a
   * yield result.
   */
  RubyElementType YIELD_STATEMENT = new RubyElementType("Yield statement", RYieldStatementImpl.class);
  RubyElementType DEFINED_STATEMENT = new RubyElementType("Defined statement", RDefinedStatementImpl.class);

  // expressions
  RubyElementType ASSIGNMENT_EXPRESSION = new RubyElementType("Assignment expression", RAssignmentExpressionImpl.class);
  RubyElementType SELF_ASSIGNMENT_EXPRESSION = new RubyElementType("Self assignment expression", RSelfAssignmentExpressionImpl.class);
  /**
   * COMPSTMT closes this type around an MLHS node, the =, and the right side parsed by CALL_ARGS.
   * For a, b = 1, 2 the MLHS covers a, b.
   */
  RubyElementType MULTI_ASSIGNMENT_EXPRESSION = new RubyElementType("Multi assignment expression", RMultiAssignmentExpressionImpl.class);
  /**
   * No PSI class, so the left-side group gets the plain base element. The first left side of a
   * multiple assignment is inside it too, because COMPSTMT starts this marker before the first
   * expression.
   */
  RubyElementType MLHS = new RubyElementType("Mlhs", null);
  /**
   * Arithmetic has its own class, while the bit, shift and comparison types below all share
   * RBinaryExpressionImpl. For those three, only the node type distinguishes the operator family.
   */
  RubyElementType MATH_BINARY_EXPRESSION = new RubyElementType("Math binary expression", RMathBinExpressionImpl.class);
  RubyElementType BIT_EXPRESSION = new RubyElementType("Bit expression", RBinaryExpressionImpl.class);
  RubyElementType SHIFT_EXPRESSION = new RubyElementType("Shift expression", RBinaryExpressionImpl.class);
  /**
   * Boolean binary, negation and matching expressions each have a dedicated class, unlike the
   * comparison type, which shares the generic binary class.
   */
  RubyElementType BOOL_BINARY_EXPRESSION = new RubyElementType("Bool binary expression", RBoolBinExpressionImpl.class);
  RubyElementType BOOL_NEGATION = new RubyElementType("Bool negation", RBoolNegExpressionImpl.class);
  RubyElementType COMPARISON_EXPRESSION = new RubyElementType("Comparison expression", RBinaryExpressionImpl.class);
  RubyElementType MATCHING_EXPRESSION = new RubyElementType("Matching expression", RBoolMatchingExpressionImpl.class);
  RubyElementType RANGE_EXPRESSION = new RubyElementType("Range expression", RRangeExpressionImpl.class);
  RubyElementType TERNARY_EXPRESSION = new RubyElementType("Ternary expression", RTernaryExpressionImpl.class);
  RubyElementType UNARY_EXPRESSION = new RubyElementType("Unary expression", RUnaryExpressionImpl.class);
  RubyElementType GROUPED_EXPRESSION = new RubyElementType("Grouped expression", org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RGroupedExpressionImpl.class);
  RubyElementType LIST_OF_EXPRESSIONS = new RubyElementType("List of expressions", RListOfExpressionsImpl.class);

  // calls
  RCallStubElementType CALL = new RCallStubElementType("Call");
  /** Returned (never built) for a call with command arguments and no parentheses: puts 1, 2 */
  RCallStubElementType COMMAND_CALL = new RCallStubElementType("Command call");
  /**
   * Dot and colon references are both in ITERATOR_OBJECTS, so a.b do end and A::b do end can take
   * a do block.
   */
  RubyElementType DOT_REFERENCE = new RubyElementType("Dot reference", RDotReferenceImpl.class);
  RubyElementType COLON_REFERENCE = new RubyElementType("Colon reference", RColonReferenceImpl.class);
  /**
   * The PSI class is RArrayIndexingImpl, whose name differs from the type's name.
   */
  RubyElementType ARRAY_REFERENCE = new RubyElementType("Array reference", RArrayIndexingImpl.class);
  /**
   * Shares RPseudoConstantImpl with PSEUDO_CONSTANT. Code that checks the PSI class alone cannot
   * tell super from nil or self; it must check the node type.
   */
  RubyElementType SUPER = new RubyElementType("Super", RPseudoConstantImpl.class);
  /**
   * These three mark argument forms inside a call, each with its own class, and are separate from
   * the parameter types in definitions above.
   */
  RubyElementType ARRAY_TO_ARGUMENTS = new RubyElementType("Array to arguments", RArrayToArgumentsImpl.class);
  RubyElementType HASH_TO_ARGUMENTS = new RubyElementType("Hash to arguments", RHashToArgumentsImpl.class);
  RubyElementType ARG_TO_BLOCK = new RubyElementType("Argument to block", RArgumentToBlockImpl.class);
  /**
   * Unlike the other stub types here, the block call types also take their PSI class as a second
   * argument. Both are in ITERATOR_OBJECTS, so a block call may itself receive another do block.
   */
  RBlockCallStubElementType BRACE_BLOCK_CALL = new RBlockCallStubElementType("Brace block call", RBraceBlockCallImpl.class);
  RBlockCallStubElementType DO_BLOCK_CALL = new RBlockCallStubElementType("Do block call", RDoBlockCallImpl.class);
  /**
   * The code block types are the block bodies, kept apart from the block call types that wrap a
   * call together with its block.
   */
  RubyElementType BRACE_CODE_BLOCK = new RubyElementType("Brace code block", RBraceCodeBlockImpl.class);
  RubyElementType DO_CODE_BLOCK = new RubyElementType("Do code block", RDoCodeBlockImpl.class);
  /**
   * Ruby19ElementTypes.BLOCK_LOCAL_VARIABLES is a separate type for the locals after ';'.
   */
  RubyElementType BLOCK_VARIABLES = new RubyElementType("Block variables", RBlockVariablesImpl.class);

  // variables and literals
  RubyElementType IDENTIFIER = new RubyElementType("Identifier", RIdentifierImpl.class);
  /**
   * A plain RubyStubElementType built from a name only, with no dedicated stub subclass as the
   * variable kinds below have. CONSTANT is in ITERATOR_OBJECTS, so a constant used as a call can
   * take a do block.
   */
  RubyStubElementType CONSTANT = new RubyStubElementType("Constant");
  RubyElementType FID = new RubyElementType("Fid", RFidImpl.class);
  /**
   * Global, instance and class variables each have their own stub type.
   */
  RGlobalVariableStubElementType GLOBAL = new RGlobalVariableStubElementType("Global variable");
  RInstanceVariableStubElementType INSTANCE_VARIABLE = new RInstanceVariableStubElementType("Instance variable");
  RClassVariableStubElementType CLASS_VARIABLE = new RClassVariableStubElementType("Class variable");
  /**
   * The tokens in kPSEUDO_CONSTANTS are nil, self, true, false, __FILE__ and __LINE__.
   */
  RubyElementType PSEUDO_CONSTANT = new RubyElementType("Pseudo constant", RPseudoConstantImpl.class);
  RubyElementType INTEGER = new RubyElementType("Integer", RIntegerConstantImpl.class);
  RubyElementType FLOAT = new RubyElementType("Float", RFloatConstantImpl.class);
  /**
   * Single-quoted strings, double-quoted strings and command strings map to three separate
   * classes.
   */
  RubyElementType STRING = new RubyElementType("String", RStringLiteralImpl.class);
  RubyElementType DSTRING = new RubyElementType("Double quoted string", RDStringLiteralImpl.class);
  RubyElementType XSTRING = new RubyElementType("Command string", RDXStringLiteralImpl.class);
  /**
   * STRINGS and CHARACTER pass no PSI class, so they get the plain base element.
   */
  RubyElementType STRINGS = new RubyElementType("Strings", null);
  RubyElementType CHARACTER = new RubyElementType("Character", null);
  /**
   * The constant name is spelled EXPR_SUBTITUTION, and every reference must use that spelling.
   */
  RubyElementType EXPR_SUBTITUTION = new RubyElementType("Expression substitution", RExpressionSubstitutionImpl.class);
  RubyElementType REGEXP = new RubyElementType("Regexp", RRegexpLiteralImpl.class);
  RubyElementType WORDS = new RubyElementType("Words", RWordsImpl.class);
  /**
   * The heredoc id stays where it is written in the statement. COMPSTMT.passTerms groups the body
   * lines and end marker that follow the line end into a separate HEREDOC_VALUE node.
   */
  RubyElementType HEREDOC_ID = new RubyElementType("Heredoc id", RHeredocIdImpl.class);
  RubyElementType HEREDOC_VALUE = new RubyElementType("Heredoc value", RHeredocValueImpl.class);
  /**
   * DSYMBOL passes no PSI class, unlike SYMBOL.
   */
  RubyElementType SYMBOL = new RubyElementType("Symbol", RSymbolImpl.class);
  RubyElementType DSYMBOL = new RubyElementType("Double quoted symbol", null);
  /**
   * Hash literals use ASSOC_LIST with ASSOC children. The key: value form has its own ASSOC_KEY
   * type in Ruby19ElementTypes.
   */
  RubyElementType ARRAY = new RubyElementType("Array", RArrayImpl.class);
  RubyElementType ASSOC_LIST = new RubyElementType("Assoc list", RAssocListImpl.class);
  RubyElementType ASSOC = new RubyElementType("Assoc", RAssocImpl.class);
  /**
   * Both pass no PSI class. The tokens tBACK_REF and tNTH_REF can start a primary expression.
   */
  RubyElementType BACK_REF = new RubyElementType("Back reference", null);
  RubyElementType NTH_REF = new RubyElementType("Nth reference", null);
}
