/*
 * Declares the element types that tag Puppet tokens and syntax-tree nodes, and turns tree nodes
 * into typed PSI objects. Each constant is a PuppetElementType built from a debug name:
 * punctuation and keyword tokens use their source spelling, such as "=>" or "if", while most node
 * kinds use upper-case labels such as "IF_STATEMENT". Once a tree of ASTNode objects is tagged
 * with these types, Factory.createElement is called on a composite node to wrap it in its matching
 * Impl class. All matching is by object identity, so every part of the program must share these
 * exact instances.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.impl.PuppetAppendStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetArrayImpl;
import com.intellij.lang.puppet.psi.impl.PuppetAssignmentImpl;
import com.intellij.lang.puppet.psi.impl.PuppetBlockImpl;
import com.intellij.lang.puppet.psi.impl.PuppetBooleanValueImpl;
import com.intellij.lang.puppet.psi.impl.PuppetCaseStatementBodyImpl;
import com.intellij.lang.puppet.psi.impl.PuppetCaseStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetClassArgumentImpl;
import com.intellij.lang.puppet.psi.impl.PuppetClassDeclarationImpl;
import com.intellij.lang.puppet.psi.impl.PuppetClassNameImpl;
import com.intellij.lang.puppet.psi.impl.PuppetCollectionBodyImpl;
import com.intellij.lang.puppet.psi.impl.PuppetCollectionHandImpl;
import com.intellij.lang.puppet.psi.impl.PuppetCollectionImpl;
import com.intellij.lang.puppet.psi.impl.PuppetCommentImpl;
import com.intellij.lang.puppet.psi.impl.PuppetDefaultCaseImpl;
import com.intellij.lang.puppet.psi.impl.PuppetEdgeImpl;
import com.intellij.lang.puppet.psi.impl.PuppetElseIfStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetElseStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetExpressionImpl;
import com.intellij.lang.puppet.psi.impl.PuppetFunctionStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetHashPairImpl;
import com.intellij.lang.puppet.psi.impl.PuppetHashStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetIfStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetImportStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetInheritsStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetKeyImpl;
import com.intellij.lang.puppet.psi.impl.PuppetKeywordImpl;
import com.intellij.lang.puppet.psi.impl.PuppetNodeDeclarationImpl;
import com.intellij.lang.puppet.psi.impl.PuppetOperatorImpl;
import com.intellij.lang.puppet.psi.impl.PuppetOptionalCaseImpl;
import com.intellij.lang.puppet.psi.impl.PuppetParameterNameImpl;
import com.intellij.lang.puppet.psi.impl.PuppetParameterValueImpl;
import com.intellij.lang.puppet.psi.impl.PuppetRegExpImpl;
import com.intellij.lang.puppet.psi.impl.PuppetRelationshipImpl;
import com.intellij.lang.puppet.psi.impl.PuppetRelationshipLeftSideImpl;
import com.intellij.lang.puppet.psi.impl.PuppetRelationshipRightSideImpl;
import com.intellij.lang.puppet.psi.impl.PuppetResourceBodyImpl;
import com.intellij.lang.puppet.psi.impl.PuppetResourceImpl;
import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceImpl;
import com.intellij.lang.puppet.psi.impl.PuppetResourceNameImpl;
import com.intellij.lang.puppet.psi.impl.PuppetResourceParameterImpl;
import com.intellij.lang.puppet.psi.impl.PuppetResourceReferenceImpl;
import com.intellij.lang.puppet.psi.impl.PuppetSelectorHandImpl;
import com.intellij.lang.puppet.psi.impl.PuppetSelectorImpl;
import com.intellij.lang.puppet.psi.impl.PuppetSelectorValueImpl;
import com.intellij.lang.puppet.psi.impl.PuppetUnlessStatementImpl;
import com.intellij.lang.puppet.psi.impl.PuppetValueImpl;
import com.intellij.lang.puppet.psi.impl.PuppetVirtualResourceDeclarationImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

/**
 * Fields of an interface are implicitly public, static and final, so each type below is created
 * once when the interface is initialised. A class that implements the interface can name the types
 * without the PuppetTokenTypes prefix.
 */
public interface PuppetTokenTypes {

    /**
     * One declaration creates every type, and the string given to each constructor is only a debug
     * name. Two constants built from the same string would still be different objects and would
     * never compare equal under ==. The types fall into two groups. Tokens such as NAME, STRING,
     * VARIABLE, the keywords and the operator and bracket symbols have no branch in
     * Factory.createElement. Composite kinds such as IF_STATEMENT or RESOURCE_BODY each get a
     * branch. KEYWORD and OPERATOR sit among the tokens but are in the composite group, since the
     * factory builds PSI objects for them. A constant added here that should yield a PSI object
     * needs a matching branch in the factory.
     */
    IElementType
            NAMESPACE_SEPARATOR = new PuppetElementType("NAMESPACE_SEPARATOR"),
    DIGIT = new PuppetElementType("DIGIT"),
    ESCAPE_SEQUENCE = new PuppetElementType("ESCAPE_SEQUENCE"),
    ANY_CHAR = new PuppetElementType("ANY_CHAR"),

    //NAME AND STRING
    OPEN_QUOTE = new PuppetElementType("OPEN_QUOTE"),
    CLOSING_QUOTE = new PuppetElementType("CLOSING_QUOTE"),
    NAME = new PuppetElementType("NAME"),
            CAPITALIZED_NAME = new PuppetElementType("CAPITALIZED_NAME"),

    INTERPOLATED_VARIABLE_PART = new PuppetElementType("INTERPOLATED_VARIABLE_PART"),
            STRING = new PuppetElementType("STRING"),
            SINGLE_QUOTED_STRING = new PuppetElementType("SINGLE_QUOTED_STRING"),
            DOUBLE_QUOTED_STRING = new PuppetElementType("DOUBLE_QUOTED_STRING"),
            VARIABLE = new PuppetElementType("VARIABLE"),
            VAR_INTERPOLATION_START = new PuppetElementType("VAR_INTERPOLATION_START"),
            VAR_INTERPOLATION_END = new PuppetElementType("VAR_INTERPOLATION_END"),
            REGULAR_STRING_PART = new PuppetElementType("REGULAR_STRING_PART"),

    //INTEGER AND FLOAT
    INTEGER_LITERAL_WITHOUTQ = new PuppetElementType("INTEGER_LITERAL_WITHOUTQ"),
            FLOAT_LITERAL = new PuppetElementType("FLOAT_LITERAL"),

    AND = new PuppetElementType("and"),
            APPEND_STATEMENT = new PuppetElementType("APPEND_STATEMENT"),
            BOOLEAN_VALUE = new PuppetElementType("BOOLEAN_VALUE"),
            CASE = new PuppetElementType("case"),
            CASE_STATEMENT = new PuppetElementType("CASE_STATEMENT"),
            CASE_STATEMENT_BODY = new PuppetElementType("CASE_STATEMENT_BODY"),
            CLASS = new PuppetElementType("class"),
            DEFAULT = new PuppetElementType("default"),
            DEFINE = new PuppetElementType("define"),
            ELSE = new PuppetElementType("else"),
            ELSE_STATEMENT = new PuppetElementType("ELSE_STATEMENT"),
            ELSE_IF_STATEMENT = new PuppetElementType("ELSE_IF_STATEMENT"),
            IF = new PuppetElementType("if"),
            IF_STATEMENT = new PuppetElementType("IF_STATEMENT"),
            IN = new PuppetElementType("in"),
            FUNCTION_STATEMENT = new PuppetElementType("FUNCTION_STATEMENT"),
            ELSIF = new PuppetElementType("elsif"),
            FALSE = new PuppetElementType("false"),
            IMPORT = new PuppetElementType("import"),
            INHERITS = new PuppetElementType("inherits"),
            NODE = new PuppetElementType("node"),
            OR = new PuppetElementType("or"),
            KEYWORD = new PuppetElementType("KEYWORD"),
            TRUE = new PuppetElementType("true"),
            UNDEF = new PuppetElementType("undef"),
            UNLESS = new PuppetElementType("unless"),
            UNLESS_STATEMENT = new PuppetElementType("UNLESS_STATEMENT"),

    EQUALS = new PuppetElementType("="),
            LESSEQUAL = new PuppetElementType("=<"),
            LBRACK = new PuppetElementType("["),
            RBRACK = new PuppetElementType("]"),
            LPAREN = new PuppetElementType("("),
            RPAREN = new PuppetElementType(")"),

    COMMA = new PuppetElementType(","),
            SEMIC = new PuppetElementType(";"),
            DOT = new PuppetElementType("."),
            FARROW = new PuppetElementType("=>"),
            PARROW = new PuppetElementType("+>"),
            APPENDS = new PuppetElementType("+="),
            ISEQUAL = new PuppetElementType("=="),
            NOTEQUAL = new PuppetElementType("!="),
            COLON = new PuppetElementType(":"),
            AT = new PuppetElementType("@"),
    ATAT = new PuppetElementType("@@"),

    IN_EDGE = new PuppetElementType("->"),
            IN_EDGE_SUB = new PuppetElementType("~>"),
            OUT_EDGE = new PuppetElementType("<-"),
            OUT_EDGE_SUB = new PuppetElementType("<~"),

    //COLLECTION
    LCOLLECT = new PuppetElementType("<|"),
            LLCOLLECT = new PuppetElementType("<<|"),
            RCOLLECT = new PuppetElementType("|>"),
            RRCOLLECT = new PuppetElementType("|>>"),

    LBRACE = new PuppetElementType("{"),
            RBRACE = new PuppetElementType("}"),
            COLLECTION = new PuppetElementType("COLLECTION"),
            COLLECTION_HAND = new PuppetElementType("COLLECTION_HAND"),
            NESTEDDECLARATION = new PuppetElementType("nestedDeclaration"),
            RESOURCE_BODY = new PuppetElementType("RESOURCE_BODY"),
            RESOURCE_PARAMETER = new PuppetElementType("RESOURCE_PARAMETER"),
            VIRTUAL_RESOURCE_DECLARATION = new PuppetElementType("VIRTUAL_RESOURCE_DECLARATION"),

    NOT = new PuppetElementType("!"),
            GREATERTHAN = new PuppetElementType(">"),
            GREATEREQUAL = new PuppetElementType(">="),
            LESSTHAN = new PuppetElementType("<"),
            LSHIFT = new PuppetElementType("<<"),
            RSHIFT = new PuppetElementType(">>"),
            PLUS = new PuppetElementType("+"),
            MINUS = new PuppetElementType("-"),
            TIMES = new PuppetElementType("*"),
            DIV = new PuppetElementType("/"),
            HASH = new PuppetElementType("#"),
            UP = new PuppetElementType("^"),
            MATCH = new PuppetElementType("=~"),
            NOMATCH = new PuppetElementType("!~"),
            QMARK = new PuppetElementType("?"),

    OPERATOR = new PuppetElementType("OPERATOR"),

    DOLLAR = new PuppetElementType("$"),

    EXPRESSION = new PuppetElementType("EXPRESSION"),
            REG_EXP = new PuppetElementType("REG_EXP"),

    CLASS_DECLARATION = new PuppetElementType("CLASS_DECLARATION"),
            NODE_DECLARATION = new PuppetElementType("NODE_DECLARATION"),
            HASH_PAIR = new PuppetElementType("HASH_PAIR"),
            HASH_STATEMENT = new PuppetElementType("HASH_STATEMENT"),
            KEY = new PuppetElementType("KEY"),
            IMPORT_STATEMENT = new PuppetElementType("IMPORT_STATEMENT"),
            INHERITS_STATEMENT = new PuppetElementType("INHERITS_STATEMENT"),

    CLASS_NAME = new PuppetElementType("CLASS_NAME"),
            PARAMETER_NAME = new PuppetElementType("PARAMETER_NAME"),
            PARAMETER_VALUE = new PuppetElementType("PARAMETER_VALUE"),
            BLOCK = new PuppetElementType("BLOCK"),
            ASSIGNMENT = new PuppetElementType("ASSIGNMENT"),
            CLASS_ARGUMENT = new PuppetElementType("CLASS_ARGUMENT"),
            VALUE = new PuppetElementType("VALUE"),

    //COLLECTION
    COLLECTION_BODY = new PuppetElementType("COLLECTION_BODY"),

    //CASE STATEMENT
    DEFAULT_CASE = new PuppetElementType("DEFAULT_CASE"),
            OPTIONAL_CASE = new PuppetElementType("OPTIONAL_CASE"),

    ARRAY = new PuppetElementType("ARRAY"),
            COMMENT = new PuppetElementType("COMMENT"),
            RESOURCE_INSTANCE = new PuppetElementType("RESOURCE_INSTANCE"),
            RESOURCE = new PuppetElementType("RESOURCE"),
            RESOURCE_NAME = new PuppetElementType("RESOURCE_NAME"),
            EDGE = new PuppetElementType("EDGE"),
            RELATIONSHIP = new PuppetElementType("RELATIONSHIP"),
            RELATIONSHIP_LEFT_SIDE = new PuppetElementType("RELATIONSHIP_LEFT_SIDE"),
            RELATIONSHIP_RIGHT_SIDE = new PuppetElementType("RELATIONSHIP_RIGHT_SIDE"),
            RESOURCE_REFERENCE = new PuppetElementType("RESOURCE_REFERENCE"),
            SELECTOR = new PuppetElementType("SELECTOR"),
            SELECTOR_HAND = new PuppetElementType("SELECTOR_HAND"),
            SELECTOR_VALUE = new PuppetElementType("SELECTOR_VALUE");

    /**
     * A class nested in an interface is implicitly public and static, so callers reach the factory
     * as PuppetTokenTypes.Factory without any instance. It holds no state, and its one method
     * depends only on the node it is given.
     */
    class Factory {
        /**
         * Returns a new PSI wrapper around the given node. The Impl class is picked by testing the
         * node's element type against 48 constants in turn, and the first identical one wins. The
         * constants are distinct objects, so at most one branch can match, and the order of the
         * tests does not change the result. For example, a node typed IF_STATEMENT fails the first
         * 22 tests, matches the 23rd and yields a PuppetIfStatementImpl. Each call builds a new
         * object, so calling twice on one node gives two separate wrappers. A null node fails with
         * a NullPointerException at the next line.
         */
        public static PsiElement createElement(ASTNode node) {
            // The type is read once and reused by every comparison below, rather than calling
            // getElementType on each branch.
            IElementType type = node.getElementType();
            // The == test compares references, not debug names, so only the shared constant from
            // this interface matches. The branches are sorted by constant name, which makes a
            // missing or duplicated type easy to spot when a new one is added.
            if (type == APPEND_STATEMENT) {
                return new PuppetAppendStatementImpl(node);
            } else if (type == ARRAY) {
                return new PuppetArrayImpl(node);
            } else if (type == ASSIGNMENT) {
                return new PuppetAssignmentImpl(node);
            } else if (type == BLOCK) {
                return new PuppetBlockImpl(node);
            } else if (type == BOOLEAN_VALUE) {
                return new PuppetBooleanValueImpl(node);
            } else if (type == CASE_STATEMENT) {
                return new PuppetCaseStatementImpl(node);
            } else if (type == CASE_STATEMENT_BODY) {
                return new PuppetCaseStatementBodyImpl(node);
            } else if (type == CLASS_ARGUMENT) {
                return new PuppetClassArgumentImpl(node);
            } else if (type == CLASS_DECLARATION) {
                return new PuppetClassDeclarationImpl(node);
            } else if (type == CLASS_NAME) {
                return new PuppetClassNameImpl(node);
            } else if (type == COLLECTION) {
                return new PuppetCollectionImpl(node);
            } else if (type == COLLECTION_BODY) {
                return new PuppetCollectionBodyImpl(node);
            } else if (type == COLLECTION_HAND) {
                return new PuppetCollectionHandImpl(node);
            } else if (type == COMMENT) {
                // COMMENT is handled as a composite node here, so a node of that type gets its own
                // PSI object like any statement.
                return new PuppetCommentImpl(node);
            } else if (type == DEFAULT_CASE) {
                return new PuppetDefaultCaseImpl(node);
            } else if (type == EDGE) {
                return new PuppetEdgeImpl(node);
            } else if (type == ELSE_IF_STATEMENT) {
                return new PuppetElseIfStatementImpl(node);
            } else if (type == ELSE_STATEMENT) {
                return new PuppetElseStatementImpl(node);
            } else if (type == EXPRESSION) {
                return new PuppetExpressionImpl(node);
            } else if (type == FUNCTION_STATEMENT) {
                return new PuppetFunctionStatementImpl(node);
            } else if (type == HASH_PAIR) {
                return new PuppetHashPairImpl(node);
            } else if (type == HASH_STATEMENT) {
                return new PuppetHashStatementImpl(node);
            } else if (type == IF_STATEMENT) {
                return new PuppetIfStatementImpl(node);
            } else if (type == IMPORT_STATEMENT) {
                return new PuppetImportStatementImpl(node);
            } else if (type == INHERITS_STATEMENT) {
                return new PuppetInheritsStatementImpl(node);
            } else if (type == KEY) {
                return new PuppetKeyImpl(node);
            } else if (type == KEYWORD) {
                // The generic KEYWORD node has its own wrapper. The single-keyword tokens such as
                // IF, CASE or NODE have no branch and would reach the assertion below.
                return new PuppetKeywordImpl(node);
            } else if (type == NODE_DECLARATION) {
                return new PuppetNodeDeclarationImpl(node);
            } else if (type == OPERATOR) {
                // OPERATOR likewise gets a wrapper, while individual operator tokens such as PLUS,
                // MATCH or FARROW do not.
                return new PuppetOperatorImpl(node);
            } else if (type == OPTIONAL_CASE) {
                return new PuppetOptionalCaseImpl(node);
            } else if (type == PARAMETER_NAME) {
                return new PuppetParameterNameImpl(node);
            } else if (type == PARAMETER_VALUE) {
                return new PuppetParameterValueImpl(node);
            } else if (type == REG_EXP) {
                return new PuppetRegExpImpl(node);
            } else if (type == RELATIONSHIP) {
                return new PuppetRelationshipImpl(node);
            } else if (type == RELATIONSHIP_LEFT_SIDE) {
                return new PuppetRelationshipLeftSideImpl(node);
            } else if (type == RELATIONSHIP_RIGHT_SIDE) {
                return new PuppetRelationshipRightSideImpl(node);
            } else if (type == RESOURCE) {
                // RESOURCE and the five RESOURCE_* kinds that follow are separate types, each with
                // its own Impl class. A node's kind is decided only by the type the tree gave it,
                // never by its text or children.
                return new PuppetResourceImpl(node);
            } else if (type == RESOURCE_BODY) {
                return new PuppetResourceBodyImpl(node);
            } else if (type == RESOURCE_INSTANCE) {
                return new PuppetResourceInstanceImpl(node);
            } else if (type == RESOURCE_NAME) {
                return new PuppetResourceNameImpl(node);
            } else if (type == RESOURCE_PARAMETER) {
                return new PuppetResourceParameterImpl(node);
            } else if (type == RESOURCE_REFERENCE) {
                return new PuppetResourceReferenceImpl(node);
            } else if (type == SELECTOR) {
                return new PuppetSelectorImpl(node);
            } else if (type == SELECTOR_HAND) {
                return new PuppetSelectorHandImpl(node);
            } else if (type == SELECTOR_VALUE) {
                return new PuppetSelectorValueImpl(node);
            } else if (type == UNLESS_STATEMENT) {
                return new PuppetUnlessStatementImpl(node);
            } else if (type == VALUE) {
                return new PuppetValueImpl(node);
            } else if (type == VIRTUAL_RESOURCE_DECLARATION) {
                // This is the last recognised type. Past this point, the types that have no branch
                // include NESTEDDECLARATION and every token type, such as NAME, LBRACE or SEMIC.
                return new PuppetVirtualResourceDeclarationImpl(node);
            }
            // Any type without a branch ends here, so callers must pass only nodes whose types
            // appear above. The message joins the type's string form to the text, so an unexpected
            // token shows its debug name, for example "Unknown element type: =>" for FARROW if its
            // toString returns that name. A node whose getElementType returns null yields the
            // message "Unknown element type: null" rather than an earlier failure, because every
            // == test against null is false. AssertionError is an Error, not an Exception, so a
            // catch (Exception e) around the call will not trap it.
            throw new AssertionError("Unknown element type: " + type);
        }
    }
}
