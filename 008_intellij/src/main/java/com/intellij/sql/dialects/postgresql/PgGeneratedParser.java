/*
 * Turns a PostgreSQL token stream held by a PsiBuilder into a syntax tree, either for a whole
 * script or for one of five fragment roots chosen by the requested element type. parse dispatches
 * on that root. A script goes through parseScript with statement as the unit rule, and statement
 * tries the DDL, DML and other-statement rules of sibling classes in that order. Most rules share
 * one marker discipline: open a marker, try the alternatives, then roll back on failure or finish
 * the marker with a node type on success. Rules that pin on a first token keep a partial node
 * rather than backtracking, and the level argument grows by one per call so the recursion guard
 * can bound depth.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;

import org.jetbrains.annotations.NotNull;

import static com.intellij.psi.tree.TokenSet.create;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.ddl_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.dml_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.window_body;
import static com.intellij.sql.dialects.postgresql.PgExpressionParsing.value_expression;
import static com.intellij.sql.dialects.postgresql.PgOtherParsing.other_statement;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLLATION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * The rule methods are static so that sibling parsing classes and the Parser constants at the end
 * can call them directly; each takes the shared builder and the current depth.
 */
@SuppressWarnings({"ALL"})
public class PgGeneratedParser implements PsiParser {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgGeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Depth starts at zero, and each fragment rule below is entered at level 1, the same depth
    // that parse_root_ passes on to parseScript.
    int level_ = 0;
    // Every later call must use the builder returned here, not the one passed in, because the
    // argument is reassigned before any rule runs.
    builder_ = adapt_builder_(root_, builder_, this);
    // For a fragment root the rule itself finishes the root node, so no extra marker is opened.
    // For PG_STATEMENT the top node may be a more specific statement type (see statement), and
    // tokens after the fragment are left unconsumed.
    if (root_ == PG_ANALYTIC_CLAUSE) {
      analytic_clause(builder_, level_ + 1);
    }
    else if (root_ == PG_ARRAY_LITERAL) {
      array_literal(builder_, level_ + 1);
    }
    else if (root_ == PG_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == PG_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == PG_TABLE_COLUMN_LIST) {
      table_column_list(builder_, level_ + 1);
    }
    else {
      // Any other root is parsed as a script wrapped in one marker. The loop swallows whatever
      // parseScript left behind, so the root node spans the whole input even when parsing stopped
      // early.
      final PsiBuilder.Marker marker_ = builder_.mark();
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) {
        builder_.advanceLexer();
      }
      marker_.done(root_);
    }
    final ASTNode treeBuilt = builder_.getTreeBuilt();
    // A null tree from the builder is treated as an illegal state, so the @NotNull contract of
    // parse always holds.
    if (treeBuilt == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/postgresql/PgGeneratedParser.parse must not return null");
    }
    return treeBuilt;
  }

  // Protected and non-final, so a subclass can replace how a script root is parsed; the result is
  // ignored by parse, which advances past any leftovers itself.
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return parseScript(builder_, level_ + 1, statement_parser_);
  }

  // Returns true when child and parent both appear in at least one set of EXTENDS_SETS_. For
  // example, PG_SELECT_STATEMENT and PG_STATEMENT share the last set, so the result is true, while
  // PG_EXPRESSION and PG_STATEMENT share no set, so it is false. The test is symmetric, so
  // swapping the arguments gives the same answer.
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  // Each set groups element types that count as variants of one another. A type can sit in several
  // sets: PG_CREATE_TABLE_STATEMENT is in both the CREATE set and the statement set, and
  // PG_PARENTHESIZED_QUERY_EXPRESSION is in the query sets and the value-expression set. Adding a
  // statement type here is what lets statement avoid wrapping it in a second node.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    create(
      PG_CREATE_AGGREGATE_STATEMENT, PG_CREATE_CAST_STATEMENT, PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT, PG_CREATE_CONVERSION_STATEMENT,
      PG_CREATE_DATABASE_STATEMENT, PG_CREATE_DOMAIN_STATEMENT, PG_CREATE_EXTENSION_STATEMENT, PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT,
      PG_CREATE_FUNCTION_STATEMENT, PG_CREATE_GROUP_STATEMENT, PG_CREATE_INDEX_STATEMENT, PG_CREATE_LANGUAGE_STATEMENT,
      PG_CREATE_OPERATOR_CLASS_STATEMENT, PG_CREATE_OPERATOR_FAMILY_STATEMENT, PG_CREATE_OPERATOR_STATEMENT, PG_CREATE_PREPARED_STATEMENT,
      PG_CREATE_ROLE_STATEMENT, PG_CREATE_RULE_STATEMENT, PG_CREATE_SAVEPOINT_STATEMENT, PG_CREATE_SCHEMA_STATEMENT,
      PG_CREATE_SEQUENCE_STATEMENT, PG_CREATE_SERVER_STATEMENT, PG_CREATE_STATEMENT, PG_CREATE_TABLESPACE_STATEMENT,
      PG_CREATE_TABLE_STATEMENT, PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT, PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT,
      PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT, PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT, PG_CREATE_TRIGGER_STATEMENT, PG_CREATE_TYPE_STATEMENT,
      PG_CREATE_USER_MAPPING_STATEMENT, PG_CREATE_USER_STATEMENT, PG_CREATE_VIEW_STATEMENT
    ),
    create(
      PG_COLUMN_ALIAS_DEFINITION, PG_COMMA_EXPRESSION, PG_EXPLICIT_TABLE_EXPRESSION, PG_EXPRESSION,
      PG_FROM_ALIAS_DEFINITION, PG_INTERSECT_EXPRESSION, PG_JOIN_EXPRESSION, PG_PARENTHESIZED_QUERY_EXPRESSION,
      PG_PARENTHESIZED_TABLE_EXPRESSION, PG_QUERY_EXPRESSION, PG_RETURNING_EXPRESSION, PG_SELECT_ALIAS_DEFINITION,
      PG_SIMPLE_QUERY_EXPRESSION, PG_TABLE_ALIAS_DEFINITION, PG_TABLE_EXPRESSION, PG_TABLE_REFERENCE,
      PG_UNION_EXPRESSION, PG_VALUES_EXPRESSION
    ),
    create(
      PG_EXPLICIT_TABLE_EXPRESSION, PG_FROM_ALIAS_DEFINITION, PG_INTERSECT_EXPRESSION, PG_JOIN_EXPRESSION,
      PG_PARENTHESIZED_QUERY_EXPRESSION, PG_PARENTHESIZED_TABLE_EXPRESSION, PG_QUERY_EXPRESSION, PG_SIMPLE_QUERY_EXPRESSION,
      PG_TABLE_EXPRESSION, PG_TABLE_REFERENCE, PG_UNION_EXPRESSION, PG_VALUES_EXPRESSION
    ),
    create(
      PG_BETWEEN_EXPRESSION, PG_BINARY_EXPRESSION, PG_CASE_EXPRESSION, PG_PARENTHESIZED_EXPRESSION, PG_PARENTHESIZED_QUERY_EXPRESSION,
      PG_SPECIAL_LITERAL, PG_UNARY_EXPRESSION
    ),
    create(
      PG_ABORT_STATEMENT, PG_ALTER_AGGREGATE_STATEMENT, PG_ALTER_CONVERSION_STATEMENT, PG_ALTER_DATABASE_STATEMENT,
      PG_ALTER_DEFAULT_PRIVILEGES_STATEMENT, PG_ALTER_DOMAIN_STATEMENT, PG_ALTER_EXTENSION_STATEMENT, PG_ALTER_FOREIGN_DATA_WRAPPER_STATEMENT,
      PG_ALTER_FUNCTION_STATEMENT, PG_ALTER_GROUP_STATEMENT, PG_ALTER_INDEX_STATEMENT, PG_ALTER_LANGUAGE_STATEMENT,
      PG_ALTER_LARGE_OBJECT_STATEMENT, PG_ALTER_OPERATOR_CLASS_STATEMENT, PG_ALTER_OPERATOR_FAMILY_STATEMENT, PG_ALTER_OPERATOR_STATEMENT,
      PG_ALTER_ROLE_STATEMENT, PG_ALTER_SCHEMA_STATEMENT, PG_ALTER_SEQUENCE_STATEMENT, PG_ALTER_SERVER_STATEMENT,
      PG_ALTER_STATEMENT, PG_ALTER_TABLESPACE_STATEMENT, PG_ALTER_TABLE_STATEMENT, PG_ALTER_TEXT_SEARCH_CONFIGURATION_STATEMENT,
      PG_ALTER_TEXT_SEARCH_DICTIONARY_STATEMENT, PG_ALTER_TEXT_SEARCH_PARSER_STATEMENT, PG_ALTER_TEXT_SEARCH_TEMPLATE_STATEMENT,
      PG_ALTER_TRIGGER_STATEMENT, PG_ALTER_TYPE_STATEMENT, PG_ALTER_USER_MAPPING_STATEMENT, PG_ALTER_USER_STATEMENT,
      PG_ALTER_VIEW_STATEMENT, PG_ANALYZE_STATEMENT, PG_ASSIGNMENT_STATEMENT, PG_BEGIN_STATEMENT, PG_BLOCK_STATEMENT,
      PG_CASE_STATEMENT, PG_CHECKPOINT_STATEMENT, PG_CLOSE_STATEMENT, PG_CLUSTER_STATEMENT,
      PG_COMMENT_STATEMENT, PG_COMMIT_PREPARED_STATEMENT, PG_COMMIT_STATEMENT, PG_CONTINUE_STATEMENT,
      PG_COPY_STATEMENT, PG_CREATE_AGGREGATE_STATEMENT, PG_CREATE_CAST_STATEMENT, PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT,
      PG_CREATE_CONVERSION_STATEMENT, PG_CREATE_DATABASE_STATEMENT, PG_CREATE_DOMAIN_STATEMENT, PG_CREATE_EXTENSION_STATEMENT,
      PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT, PG_CREATE_FUNCTION_STATEMENT, PG_CREATE_GROUP_STATEMENT, PG_CREATE_INDEX_STATEMENT,
      PG_CREATE_LANGUAGE_STATEMENT, PG_CREATE_OPERATOR_CLASS_STATEMENT, PG_CREATE_OPERATOR_FAMILY_STATEMENT, PG_CREATE_OPERATOR_STATEMENT,
      PG_CREATE_PREPARED_STATEMENT, PG_CREATE_ROLE_STATEMENT, PG_CREATE_RULE_STATEMENT, PG_CREATE_SAVEPOINT_STATEMENT,
      PG_CREATE_SCHEMA_STATEMENT, PG_CREATE_SEQUENCE_STATEMENT, PG_CREATE_SERVER_STATEMENT, PG_CREATE_STATEMENT,
      PG_CREATE_TABLESPACE_STATEMENT, PG_CREATE_TABLE_STATEMENT, PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT, PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT,
      PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT, PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT, PG_CREATE_TRIGGER_STATEMENT, PG_CREATE_TYPE_STATEMENT,
      PG_CREATE_USER_MAPPING_STATEMENT, PG_CREATE_USER_STATEMENT, PG_CREATE_VIEW_STATEMENT, PG_DDL_STATEMENT,
      PG_DEALLOCATE_STATEMENT, PG_DECLARE_CURSOR_STATEMENT, PG_DELETE_STATEMENT, PG_DISCARD_STATEMENT,
      PG_DML_STATEMENT, PG_DO_STATEMENT, PG_DROP_AGGREGATE_STATEMENT, PG_DROP_CAST_STATEMENT,
      PG_DROP_CONVERSION_STATEMENT, PG_DROP_DATABASE_STATEMENT, PG_DROP_DOMAIN_STATEMENT, PG_DROP_EXTENSION_STATEMENT,
      PG_DROP_FOREIGN_DATA_WRAPPER_STATEMENT, PG_DROP_FUNCTION_STATEMENT, PG_DROP_GROUP_STATEMENT, PG_DROP_INDEX_STATEMENT,
      PG_DROP_LANGUAGE_STATEMENT, PG_DROP_OPERATOR_CLASS_STATEMENT, PG_DROP_OPERATOR_FAMILY_STATEMENT, PG_DROP_OPERATOR_STATEMENT,
      PG_DROP_OWNED_STATEMENT, PG_DROP_ROLE_STATEMENT, PG_DROP_RULE_STATEMENT, PG_DROP_SCHEMA_STATEMENT,
      PG_DROP_SEQUENCE_STATEMENT, PG_DROP_SERVER_STATEMENT, PG_DROP_STATEMENT, PG_DROP_TABLESPACE_STATEMENT,
      PG_DROP_TABLE_STATEMENT, PG_DROP_TEXT_SEARCH_CONFIGURATION_STATEMENT, PG_DROP_TEXT_SEARCH_DICTIONARY_STATEMENT, PG_DROP_TEXT_SEARCH_PARSER_STATEMENT,
      PG_DROP_TEXT_SEARCH_TEMPLATE_STATEMENT, PG_DROP_TRIGGER_STATEMENT, PG_DROP_TYPE_STATEMENT, PG_DROP_USER_MAPPING_STATEMENT,
      PG_DROP_USER_STATEMENT, PG_DROP_VIEW_STATEMENT, PG_END_STATEMENT, PG_EXECUTE_STATEMENT,
      PG_EXIT_STATEMENT, PG_EXPLAIN_STATEMENT, PG_FETCH_STATEMENT, PG_GET_DIAGNOSTICS_STATEMENT,
      PG_GRANT_STATEMENT, PG_IF_STATEMENT, PG_INSERT_STATEMENT, PG_LISTEN_STATEMENT,
      PG_LOAD_STATEMENT, PG_LOCK_STATEMENT, PG_LOOP_STATEMENT, PG_MOVE_STATEMENT,
      PG_NOTIFY_STATEMENT, PG_NULL_STATEMENT, PG_OTHER_STATEMENT, PG_PL_EXECUTE_STATEMENT,
      PG_PL_STATEMENT, PG_PREPARE_TRANSACTION_STATEMENT, PG_RAISE_STATEMENT, PG_REASSIGN_OWNED_STATEMENT,
      PG_REINDEX_STATEMENT, PG_RELEASE_SAVEPOINT_STATEMENT, PG_RESET_STATEMENT, PG_RETURN_STATEMENT,
      PG_REVOKE_STATEMENT, PG_ROLLBACK_PREPARED_STATEMENT, PG_ROLLBACK_STATEMENT, PG_ROLLBACK_TO_SAVEPOINT_STATEMENT,
      PG_SELECT_STATEMENT, PG_SET_STATEMENT, PG_SHOW_STATEMENT, PG_START_TRANSACTION_STATEMENT,
      PG_STATEMENT, PG_TRUNCATE_STATEMENT, PG_UNLISTEN_STATEMENT, PG_UPDATE_STATEMENT,
      PG_VACUUM_STATEMENT, PG_WITH_DML_STATEMENT
    ),
  };

  // An ordered choice among six single keyword tokens, where the first that matches is consumed.
  // If none matches, the marker is rolled back and false is returned with nothing consumed, and no
  // node is created either way.
  static boolean additional_keywords(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "additional_keywords")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_TRUE);
    if (!result_) {
      result_ = consumeToken(builder_, PG_FALSE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_UNKNOWN);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_ILIKE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_SIMILAR);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_TO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Has no marker or guard of its own: it parses one name as a SQL_FUNCTION_REFERENCE node through
  // parseReference.
  static boolean aggregate_ref(PsiBuilder builder_, int level_) {
    return parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
  }

  // Parses OVER followed by either an inline window body or the name of a window, and produces a
  // PG_ANALYTIC_CLAUSE node.
  public static boolean analytic_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analytic_clause")) return false;
    // This cheap look-ahead returns false before any marker or error section is opened, so callers
    // can probe for a clause at no cost.
    if (!nextTokenIs(builder_, PG_OVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_OVER);
    // Once OVER is consumed the rule is pinned. The node is finished and true is returned even
    // when no body follows, so input like "OVER" alone still yields a clause node, and the failure
    // is handed to exitErrorRecordingSection instead of being backtracked.
    pinned_ = result_;
    result_ = result_ && analytic_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_ANALYTIC_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // window_body is tried first, and only if it fails is the next token read as a
  // PG_WINDOW_REFERENCE. On total failure the marker rollback undoes anything the first attempt
  // consumed.
  private static boolean analytic_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analytic_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = window_body(builder_, level_ + 1);
    if (!result_) {
      result_ = parseReference(builder_, level_ + 1, PG_WINDOW_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // A nested literal is tried before a general value expression, so "[[1,2],[3]]" becomes
  // ARRAY_LITERAL nodes inside an ARRAY_LITERAL. Because array_literal claims any input starting
  // with '[', value_expression only sees items that do not start with a bracket.
  static boolean array_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_item")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = array_literal(builder_, level_ + 1);
    if (!result_) {
      result_ = value_expression(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean array_literal(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_literal")) return false;
    // Without a leading '[' the rule fails here with no marker, which is what lets array_item fall
    // through to value_expression.
    if (!nextTokenIs(builder_, PG_LEFT_BRACKET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_LEFT_BRACKET);
    // From here on the rule is pinned. Every later step runs even after an earlier one fails,
    // because each line tests pinned_ before result_.
    pinned_ = result_;
    // report_error_ wraps the first item, so a missing item still lets the comma loop and the
    // closing bracket be tried. With "[ ]", the item fails but ']' is consumed, and the node is
    // finished with result_ false.
    result_ = result_ && report_error_(builder_, array_item(builder_, level_ + 1));
    // Because pinned_ is tested first and result_ last, the tail loop runs even when the first
    // item failed. For "[1, 2]" the loop consumes ", 2", and the ']' test below then closes the
    // literal.
    result_ = pinned_ && report_error_(builder_, array_literal_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_BRACKET) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_ARRAY_LITERAL);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero-or-more repetition of ", item". It always returns true, and stops at the first iteration
  // that fails or that consumes no text.
  private static boolean array_literal_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_literal_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!array_literal_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would loop forever, so the guard is
      // called and the loop ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "array_literal_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // One ", item" element. The comma pins it, so a trailing comma with no item still counts as a
  // success and keeps the loop going only if text was consumed.
  private static boolean array_literal_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_literal_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, array_item(builder_, level_ + 1));
    // clearVariants runs only once the comma is consumed, and its result joins the element's
    // result.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Delegates to value_expression unchanged, so a boolean literal position accepts whatever a
  // value expression accepts.
  static boolean boolean_literal(PsiBuilder builder_, int level_) {
    return value_expression(builder_, level_ + 1);
  }

  // An ordered choice among seven operator-class keyword tokens. As with additional_keywords,
  // failure consumes nothing and no node is created.
  static boolean builtin_operators(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "builtin_operators")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_INTEGER_OPS);
    if (!result_) {
      result_ = consumeToken(builder_, PG_INT8_OPS);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_INT4_OPS);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_INT2_OPS);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_TEXT_PATTERN_OPS);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_VARCHAR_PATTERN_OPS);
    }
    if (!result_) {
      result_ = consumeToken(builder_, PG_BPCHAR_PATTERN_OPS);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // A collation is accepted either as a SQL_COLLATION_REFERENCE name or as a string literal, tried
  // in that order.
  static boolean collation_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collation_ref")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_) {
      result_ = parseString(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses "ref (, ref)*" as column short references. The marker is dropped, so the list gets no
  // node of its own; the caller supplies the enclosing node.
  static boolean column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    // Pinned on the first reference, so after one column the rule reports success even if a later
    // element fails.
    result_ = result_ && column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // One ", ref" element. A comma with no reference after it still succeeds because the comma pins
  // it.
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Parses "(a, b)" into a PG_REFERENCE_LIST node holding two SQL_COLUMN_SHORT_REFERENCE nodes.
  // The leading '(' pins the rule, so "(" followed by junk still produces the node.
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_list(builder_, level_ + 1));
    // The closing paren is tried even when the column list failed, so that "()" consumes both
    // parens; the result then stays false, but the node is kept.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_REFERENCE_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // A negative look-ahead that never consumes input, since the marker is always rolled back. It
  // returns true while the next token is not ')', ',' or ';', and false at one of those.
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // Matches one of the three stop tokens. The caller only uses the match to decide, then discards
  // it through its rollback.
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_RIGHT_PAREN);
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_COMMA);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_SEMICOLON);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Always succeeds without consuming tokens: it finishes an empty PG_EXPRESSION node at the
  // current position. When parse is asked for an expression root, the tree is therefore this empty
  // node.
  public static boolean expression(PsiBuilder builder_, int level_) {
    final PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(PG_EXPRESSION);
    return true;
  }

  // Lets callers branch on dialect: parseIfDialect receives the PL dialect instance together with
  // the two alternative parsers.
  static boolean if_pl(PsiBuilder builder_, int level_, Parser first, Parser second) {
    return parseIfDialect(builder_, level_ + 1, PostgresqlDialect.PlDialect.INSTANCE, first, second);
  }

  // An ordered choice in which the first rule family to succeed wins, so input that both the DDL
  // and DML rules could accept is always parsed as DDL. No node is added here.
  static boolean sql_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_statement")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = ddl_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = dml_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = other_statement(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses one statement and makes sure the result is represented by exactly one statement-type
  // node.
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The start offset is recorded so the check below can tell whether the latest finished node
    // covers the statement from its first token.
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    result_ = sql_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker(): null;
    // When the last finished node starts where this statement started and its type is in a
    // statement set, such as PG_SELECT_STATEMENT, that node already stands for the statement, so
    // the outer marker is dropped instead of nesting it inside PG_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), PG_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // A successful statement whose top node is not a statement type, or starts later, is wrapped
      // in a plain PG_STATEMENT.
      marker_.done(PG_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The recovery section is given statement_recover_parser_ as its predicate; the error text
    // "<statement>" comes from the enter call above. Because pinned_ is passed as false, a failed
    // statement returns whatever the helper decides.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  // The recovery predicate for statement. It returns true while the next token is not a
  // statement-start or block keyword or ';', and it never consumes input because its marker is
  // always rolled back.
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // The tokens at which recovery stops: ';', the DDL and DML leading keywords, and block keywords
  // such as BEGIN, END, DECLARE, ELSE, ELSEIF, ELSIF, EXCEPTION and WHEN. Adding a token here
  // makes skipping after a bad statement halt at it.
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_SEMICOLON);
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_CREATE);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_DROP);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_ALTER);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_SELECT);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_UPDATE);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_DELETE);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_INSERT);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_BEGIN);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_END);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_DECLARE);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_ELSE);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_ELSEIF);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_ELSIF);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_EXCEPTION);
    }
    if (!result_) {
      result_ = consumeTokenFast(builder_, PG_WHEN);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Requires a table name followed by a parenthesized column list, as in "t (a, b)". pinned_ is
  // never set, so if either part fails the whole attempt is rolled back and false is returned.
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_TABLE_COLUMN_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Like table_column_list, but the column list is optional: "t" alone succeeds. Both forms
  // produce a PG_TABLE_COLUMN_LIST node.
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned on the table reference, so after a table name the rule succeeds and keeps its node
    // even if a column list starts but fails.
    pinned_ = result_;
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_TABLE_COLUMN_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Makes the column list optional: its result is ignored and true is always returned, apart from
  // a recursion-guard failure.
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // Has no marker or guard of its own: it parses a view name as a SQL_TABLE_REFERENCE node, the
  // same type used for tables.
  static boolean view_ref(PsiBuilder builder_, int level_) {
    return parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
  }

  // Wraps statement as a Parser object so that parseScript can call it once per statement, adding
  // one level of depth.
  final static Parser statement_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  // Wraps statement_recover as a Parser object for the recovery section that statement opens.
  final static Parser statement_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
