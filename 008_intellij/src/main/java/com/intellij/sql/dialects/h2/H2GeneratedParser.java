/*
 * Builds the PSI tree for H2 SQL text from a PsiBuilder. parse picks one entry rule by the
 * requested root type, and otherwise parses a whole script of statements. Every rule method
 * follows one pattern: guard recursion depth, open a marker, try its alternatives or sequence,
 * then either finish the marker as a node, drop it so the tokens join the parent, or roll back so
 * that nothing is consumed. Each nested call passes level + 1. statement hands the real work to
 * H2DdlParsing, H2DmlParsing and H2OtherParsing, and uses statement_recover to resynchronise after
 * a bad statement.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import org.jetbrains.annotations.NotNull;

import static com.intellij.psi.tree.TokenSet.create;
import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2GeneratedParser implements PsiParser {
  /**
   * Logger registered under this class's fully qualified name.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2GeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(final IElementType root, PsiBuilder builder) {
    // Recursion depth starts at zero here, and each rule below is entered one level deeper.
    final int level = 0;
    // The builder is replaced by the one adapt_builder_ returns, and every later call in this
    // method uses the replaced builder.
    builder = SqlGeneratedParserUtil.adapt_builder_(root, builder, this);
    // Four root types map directly to a single rule, so a fragment such as an analytic clause or a
    // statement can be reparsed on its own without wrapping it in a script.
    if (root == H2_ANALYTIC_CLAUSE) {
      analytic_clause(builder, level + 1);
    }
    else if (root == H2_EXPRESSION) {
      expression(builder, level + 1);
    }
    else if (root == H2_STATEMENT) {
      statement(builder, level + 1);
    }
    else if (root == H2_TABLE_COLUMN_LIST) {
      table_column_list(builder, level + 1);
    }
    else {
      // Any other root is treated as a full script: one marker spans everything, and statements
      // are parsed inside it.
      final PsiBuilder.Marker marker = builder.mark();
      parse_root_(root, builder, level);
      // Tokens left after parse_root_ stops are skipped until the lexer runs out, so the root node
      // always covers the whole input. For example, a trailing token that no statement rule
      // accepts still ends up inside the root.
      while (null != builder.getTokenType()) {
        builder.advanceLexer();
      }
      marker.done(root);
    }
    final ASTNode treeBuilt = builder.getTreeBuilt();
    // Guards the @NotNull contract: a null tree becomes an IllegalStateException instead of a null
    // return.
    if (treeBuilt == null) {
      throw new IllegalStateException(
        "@NotNull method com/intellij/sql/dialects/h2/H2GeneratedParser.parse must not return null");
    }
    return treeBuilt;
  }

  protected boolean parse_root_(final IElementType root, final PsiBuilder builder, final int level) {
    // The script is parsed as a sequence of statement calls through statement_parser_, so root and
    // the level given here only affect depth.
    return SqlGeneratedParserUtil.parseScript(builder, level + 1, statement_parser_);
  }

  /**
   * Groups of element types treated as related by type_extends_. Two types are related only when
   * some single set contains both. The fourth set holds H2_STATEMENT together with every concrete
   * statement type, and statement relies on that set.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    create(H2_CREATE_AGGREGATE_STATEMENT,
           H2_CREATE_ALIAS_STATEMENT,
           H2_CREATE_CONSTANT_STATEMENT, H2_CREATE_DOMAIN_STATEMENT,
           H2_CREATE_INDEX_STATEMENT,
           H2_CREATE_LINKED_TABLE_STATEMENT,
           H2_CREATE_ROLE_STATEMENT, H2_CREATE_SCHEMA_STATEMENT,
           H2_CREATE_SEQUENCE_STATEMENT, H2_CREATE_STATEMENT, H2_CREATE_TABLE_STATEMENT,
           H2_CREATE_TRIGGER_STATEMENT, H2_CREATE_USER_STATEMENT, H2_CREATE_VIEW_STATEMENT),
    create(H2_COLUMN_ALIAS_DEFINITION, H2_COMMA_EXPRESSION,
           H2_EXPRESSION, H2_FROM_ALIAS_DEFINITION,
           H2_INTERSECT_EXPRESSION, H2_JOIN_EXPRESSION,
           H2_PARENTHESIZED_QUERY_EXPRESSION, H2_PARENTHESIZED_TABLE_EXPRESSION,
           H2_QUERY_EXPRESSION, H2_SELECT_ALIAS_DEFINITION,
           H2_SIMPLE_QUERY_EXPRESSION, H2_TABLE_ALIAS_DEFINITION, H2_TABLE_EXPRESSION,
           H2_TABLE_REFERENCE, H2_UNION_EXPRESSION, H2_VALUES_EXPRESSION),
    create(H2_FROM_ALIAS_DEFINITION, H2_INTERSECT_EXPRESSION,
           H2_JOIN_EXPRESSION, H2_PARENTHESIZED_QUERY_EXPRESSION,
           H2_PARENTHESIZED_TABLE_EXPRESSION, H2_QUERY_EXPRESSION, H2_TABLE_REFERENCE,
           H2_UNION_EXPRESSION, H2_VALUES_EXPRESSION),
    create(H2_ALTER_INDEX_RENAME_STATEMENT, H2_ALTER_SCHEMA_RENAME_STATEMENT, H2_ALTER_SEQUENCE_STATEMENT,
           H2_ALTER_STATEMENT, H2_ALTER_TABLE_ALTER_STATEMENT, H2_ALTER_USER_ADMIN_STATEMENT,
           H2_ALTER_VIEW_STATEMENT, H2_ANALYZE_STATEMENT, H2_BACKUP_STATEMENT, H2_CALL_STATEMENT,
           H2_CHECKPOINT_STATEMENT, H2_COMMENT_STATEMENT, H2_COMMIT_STATEMENT, H2_CREATE_AGGREGATE_STATEMENT,
           H2_CREATE_ALIAS_STATEMENT, H2_CREATE_CONSTANT_STATEMENT, H2_CREATE_DOMAIN_STATEMENT,
           H2_CREATE_INDEX_STATEMENT, H2_CREATE_LINKED_TABLE_STATEMENT, H2_CREATE_ROLE_STATEMENT,
           H2_CREATE_SCHEMA_STATEMENT, H2_CREATE_SEQUENCE_STATEMENT, H2_CREATE_STATEMENT, H2_CREATE_TABLE_STATEMENT,
           H2_CREATE_TRIGGER_STATEMENT, H2_CREATE_USER_STATEMENT, H2_CREATE_VIEW_STATEMENT, H2_DDL_STATEMENT,
           H2_DELETE_STATEMENT, H2_DML_STATEMENT, H2_DROP_AGGREGATE_STATEMENT, H2_DROP_ALIAS_STATEMENT,
           H2_DROP_ALL_OBJECTS_STATEMENT, H2_DROP_CONSTANT_STATEMENT, H2_DROP_DOMAIN_STATEMENT, H2_DROP_INDEX_STATEMENT,
           H2_DROP_ROLE_STATEMENT, H2_DROP_SCHEMA_STATEMENT, H2_DROP_SEQUENCE_STATEMENT, H2_DROP_STATEMENT,
           H2_DROP_TABLE_STATEMENT, H2_DROP_TRIGGER_STATEMENT, H2_DROP_USER_STATEMENT, H2_DROP_VIEW_STATEMENT,
           H2_EXPLAIN_STATEMENT, H2_GRANT_RIGHT_STATEMENT, H2_HELP_STATEMENT, H2_INSERT_STATEMENT,
           H2_MERGE_STATEMENT, H2_OTHER_STATEMENT, H2_PREPARE_COMMIT_STATEMENT, H2_REVOKE_RIGHT_STATEMENT,
           H2_ROLLBACK_STATEMENT, H2_ROLLBACK_TRANSACTION_STATEMENT, H2_RUNSCRIPT_STATEMENT, H2_SAVEPOINT_STATEMENT,
           H2_SCRIPT_STATEMENT, H2_SELECT_STATEMENT, H2_SET_AT_STATEMENT, H2_SHOW_STATEMENT, H2_SHUTDOWN_STATEMENT,
           H2_STATEMENT, H2_TRUNCATE_TABLE_STATEMENT, H2_UPDATE_STATEMENT)
  };

  /**
   * Membership is checked without regard to order, so swapping child and parent gives the same
   * answer. For example, H2_CREATE_TABLE_STATEMENT with H2_STATEMENT returns true because both are
   * in the fourth set. H2_EXPRESSION with H2_STATEMENT returns false, since H2_STATEMENT is in no
   * set that also holds H2_EXPRESSION.
   */
  public static boolean type_extends_(final IElementType child, final IElementType parent) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child) && set.contains(parent)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // OVER '(' ')'
  public static boolean analytic_clause(final PsiBuilder builder, final int level) {
    // When the depth guard fails, this returns false and creates no marker.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "analytic_clause")) return false;
    // Cheap lookahead: if the next token is not OVER, the method returns before it opens a marker
    // or an error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_OVER)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_OVER);
    // Once OVER is consumed the clause is pinned: from here on it always produces an
    // H2_ANALYTIC_CLAUSE node and returns true, even if the parentheses are missing.
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, SqlGeneratedParserUtil.consumeToken(builder, H2_LEFT_PAREN));
    // Because result is evaluated last, the right parenthesis is still tried when the left one was
    // missing. For "OVER )", the ')' is consumed and the node is still finished.
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, H2_RIGHT_PAREN) && result;
    // Only an unpinned failure rolls back. A pinned partial match keeps its tokens so the error is
    // reported inside the clause.
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_ANALYTIC_CLAUSE);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // CASE WHEN THEN ELSE END
  static boolean case_expression_stub(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "case_expression_stub")) return false;
    // The next token must be CASE, otherwise the method returns false at once.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_CASE)) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Matches exactly the five keywords CASE WHEN THEN ELSE END, in this order and with nothing
    // between them. If any one is missing, the whole attempt rolls back.
    result = SqlGeneratedParserUtil.consumeTokens(
      builder, 0,
      H2_CASE, H2_WHEN, H2_THEN,
      H2_ELSE, H2_END);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // column_short_reference (',' column_short_reference)*
  static boolean column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // The first column reference pins the list. If it is absent, the marker rolls back and the
    // method returns false, consuming nothing.
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned = result;
    // The repeated ", column" tail always returns true, so a single column such as "a" is a
    // complete list.
    result = result && column_list_1(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /**
   * Zero-or-more loop over ", column_short_reference". For "a, b, c" after a: the first pass
   * consumes ", b", the second ", c", and the third fails on the next token, ending the loop. The
   * method always returns true.
   */
  private static boolean column_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_1")) return false;
    while (true) {
      int offset = builder.getCurrentOffset();
      if (!column_list_1_0(builder, level + 1)) break;
      // If an iteration reports success but the offset has not moved, the loop would never end, so
      // the guard is notified and the loop stops.
      if (offset == builder.getCurrentOffset()) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, offset, "column_list_1");
        break;
      }
    }
    return true;
  }

  private static boolean column_list_1_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_1_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // The comma pins the repetition: for "a," followed by ')', the comma stays consumed and this
    // returns true even though no reference follows.
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_COMMA);
    pinned = result;
    result = result
             && SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // left_paren column_list right_paren
  public static boolean column_list_as_ref_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_as_ref_list")) return false;
    // Needs '(' as the next token; otherwise it returns false without consuming anything.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_LEFT_PAREN)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_LEFT_PAREN);
    // After '(' the list is pinned. A missing column list or ')' still yields an H2_REFERENCE_LIST
    // node, so that callers see a reference list at this position.
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, column_list(builder, level + 1));
    // As in analytic_clause, ')' is tried even when the inner list failed, because result is
    // checked last.
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, H2_RIGHT_PAREN) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_REFERENCE_LIST);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // !(')' | ',' | ';')
  static boolean comma_paren_semicolon_recover(final PsiBuilder builder, final int level) {
    // Negative lookahead used for error recovery. It returns true while the next token is not ')',
    // ',' or ';', and it never consumes input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "comma_paren_semicolon_recover")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_NOT_", null);
    // The result is the inverse of whether one of the three stop tokens matched.
    result = !comma_paren_semicolon_recover_0(builder, level + 1);
    // The rollback is unconditional, so the probe consumes nothing whichever way it went.
    marker.rollbackTo();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, false, "_SECTION_NOT_", null);
    return result;
  }

  private static boolean comma_paren_semicolon_recover_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "comma_paren_semicolon_recover_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // The three tokens are tried in order, and the first match ends the probe.
    result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_RIGHT_PAREN);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_COMMA);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_SEMICOLON);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* stub: marks an empty expression */
  public static boolean expression(final PsiBuilder builder, final int level) {
    builder.mark().done(H2_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref (',' index_column_ref)*
  static boolean index_column_list(final PsiBuilder builder, final int level) {
    // Same shape as column_list, but each element is an index column that may carry ordering and
    // null-placement modifiers.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // The first index column pins the list. Without it, the method rolls back and returns false.
    result = index_column_ref(builder, level + 1);
    pinned = result;
    result = result && index_column_list_1(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /**
   * Zero-or-more loop over ", index_column_ref". It always returns true and stops if an iteration
   * consumes nothing.
   */
  private static boolean index_column_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_1")) return false;
    while (true) {
      int offset = builder.getCurrentOffset();
      if (!index_column_list_1_0(builder, level + 1)) break;
      // The offset comparison stops the loop when an iteration succeeds without advancing, which
      // would otherwise repeat forever.
      if (offset == builder.getCurrentOffset()) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, offset, "index_column_list_1");
        break;
      }
    }
    return true;
  }

  private static boolean index_column_list_1_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_1_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // A consumed comma pins the step, so a dangling comma is kept and the step still returns true.
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_COMMA);
    pinned = result;
    result = result && index_column_ref(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // left_paren index_column_list right_paren
  public static boolean index_column_list_as_ref_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_as_ref_list")) return false;
    // Requires '(' next. Only after that is a marker opened and an error section entered.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_LEFT_PAREN)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_LEFT_PAREN);
    // Pinned on '(': the method then always finishes an H2_REFERENCE_LIST node and returns true,
    // even if the index list or ')' is missing.
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, index_column_list(builder, level + 1));
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, H2_RIGHT_PAREN) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_REFERENCE_LIST);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // reference (ASC | DESC)? (NULLS (FIRST | LAST))?
  static boolean index_column_ref(final PsiBuilder builder, final int level) {
    // The reference is the only required part. For "col DESC NULLS LAST" it consumes all four
    // tokens, and for "col" it consumes just the reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Both optional parts always return true once reached, so a false result here can only come
    // from a missing reference or a depth guard.
    result = result && index_column_ref_1(builder, level + 1);
    result = result && index_column_ref_2(builder, level + 1);
    // On success the marker is dropped, so no separate node wraps a single index column.
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /**
   * Optional wrapper: it runs the ASC/DESC choice but returns true whether or not either keyword
   * was present.
   */
  private static boolean index_column_ref_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_1")) return false;
    index_column_ref_1_0(builder, level + 1);
    return true;
  }

  private static boolean index_column_ref_1_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // ASC is tried before DESC, and at most one of them is consumed.
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_ASC);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, H2_DESC);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /**
   * Optional wrapper around the NULLS FIRST/LAST pair. It always returns true once past the depth
   * guard.
   */
  private static boolean index_column_ref_2(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_2")) return false;
    index_column_ref_2_0(builder, level + 1);
    return true;
  }

  private static boolean index_column_ref_2_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_2_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_NULLS);
    // NULLS must be followed by FIRST or LAST. For "NULLS" followed by some other token, the whole
    // pair rolls back and NULLS is left unconsumed for the caller.
    result = result && index_column_ref_2_0_1(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean index_column_ref_2_0_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_2_0_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // FIRST is tried before LAST, and only one of them can match.
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_FIRST);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, H2_LAST);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // NEXT VALUE FOR sequence
  static boolean sequence_value_expression(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "sequence_value_expression")) return false;
    // The lookahead on NEXT rejects other input before a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_NEXT)) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Accepts only the fixed phrase NEXT VALUE FOR, and then a sequence reference. For "NEXT VALUE
    // FOR seq1", all four tokens are consumed.
    result = SqlGeneratedParserUtil.consumeTokens(builder, 0, H2_NEXT, H2_VALUE, H2_FOR);
    result = result && SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // If any part fails, everything rolls back, including tokens already consumed. On success the
    // marker is dropped, so the tokens attach to the caller's node.
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement
  public static boolean statement(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement")) return false;
    boolean result = false;
    // The start offset is recorded so the code can later tell whether the node just finished
    // begins exactly where this statement began.
    final int start = builder.getCurrentOffset();
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_RECOVER_", "<statement>");
    // Alternatives are tried in a fixed order: DDL first, then DML, then other statements. The
    // first one that succeeds wins, so a construct accepted by two of them is claimed by the
    // earlier one.
    result = H2DdlParsing.ddl_statement(builder, level + 1);
    if (!result) result = H2DmlParsing.dml_statement(builder, level + 1);
    if (!result) result = H2OtherParsing.other_statement(builder, level + 1);
    final LighterASTNode last = result ? builder.getLatestDoneMarker() : null;
    // If the last finished node starts at the statement start and belongs to the statement family
    // in EXTENDS_SETS_, it already is the statement node. The extra marker is then dropped to
    // avoid a redundant H2_STATEMENT wrapper. For example, a finished H2_DROP_TABLE_STATEMENT at
    // start keeps its own type.
    if (last != null && last.getStartOffset() == start && type_extends_(last.getTokenType(), H2_STATEMENT)) {
      marker.drop();
    }
    else if (result) {
      // Otherwise a successful parse is wrapped in a generic H2_STATEMENT node.
      marker.done(H2_STATEMENT);
    }
    else {
      marker.rollbackTo();
    }
    // No pinning is used here, and statement_recover_parser_ is handed to
    // exitErrorRecordingSection with the recover section opened above, under the name
    // "<statement>".
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result;
  }

  /* ********************************************************** */
  // !(';' | CREATE | DROP | ALTER | SELECT | UPDATE | DELETE | MERGE | GRANT | REVOKE | SHUTDOWN)
  static boolean statement_recover(final PsiBuilder builder, final int level) {
    // Negative lookahead for statement recovery. It returns true while the next token is not ';'
    // or one of the listed statement-starting keywords, and it never consumes input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement_recover")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_NOT_", null);
    // The result is the negation of whether any stop token matched at the current position.
    result = !statement_recover_0(builder, level + 1);
    // The rollback is always done, so this check only looks at the next token and never moves the
    // builder.
    marker.rollbackTo();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, false, "_SECTION_NOT_", null);
    return result;
  }

  private static boolean statement_recover_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement_recover_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Ten stop tokens are tried in order, and the probe ends at the first match. Adding a keyword
    // here makes it another point where skipping stops.
    result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_SEMICOLON);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_CREATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_DROP);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_ALTER);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_SELECT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_UPDATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_DELETE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_MERGE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_GRANT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_REVOKE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2_SHUTDOWN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_column_list")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<table column list>");
    // The table reference pins the rule. After it, the H2_TABLE_COLUMN_LIST node is always
    // finished and the method returns true, even if the column list is missing.
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    // Here the parenthesised column list is required, unlike in table_opt_column_list.
    result = result && column_list_as_ref_list(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_TABLE_COLUMN_LIST);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(final PsiBuilder builder, final int level) {
    // Like table_column_list, but the list holds index columns with optional ASC/DESC and NULLS
    // FIRST/LAST. For "t(a DESC, b)" the result is an H2_TABLE_COLUMN_LIST with a reference list
    // inside.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_index_column_list")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<table index column list>");
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    result = result && index_column_list_as_ref_list(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_TABLE_COLUMN_LIST);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_list")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<table opt column list>");
    // A table reference is required and pins the rule. The column list after it is optional.
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    // The optional tail always returns true, so once the table reference parses, "t" on its own is
    // accepted as a complete H2_TABLE_COLUMN_LIST.
    result = result && table_opt_column_list_1(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_TABLE_COLUMN_LIST);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /**
   * The result of column_list_as_ref_list is ignored: whether or not a list follows, this returns
   * true.
   */
  private static boolean table_opt_column_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_list_1")) return false;
    column_list_as_ref_list(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // column_list_as_ref_list | table_reference column_list_as_ref_list?
  public static boolean table_opt_column_opt_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_opt_list")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<table opt column opt list>");
    // A bare "(a, b)" is tried first. Only when no '(' starts the input does it fall back to a
    // table reference with an optional column list.
    result = column_list_as_ref_list(builder, level + 1);
    if (!result) result = table_opt_column_opt_list_1(builder, level + 1);
    // Both alternatives are wrapped in the same H2_TABLE_COLUMN_LIST node. Without a match, the
    // marker is rolled back.
    if (result) marker.done(H2_TABLE_COLUMN_LIST);
    else marker.rollbackTo();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, false, "_SECTION_GENERAL_", null);
    return result;
  }

  private static boolean table_opt_column_opt_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_opt_list_1")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // The table reference pins this alternative, and its marker is dropped, so the reference and
    // any list become direct children of the outer node.
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    result = result && table_opt_column_opt_list_1_1(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  private static boolean table_opt_column_opt_list_1_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_opt_list_1_1")) return false;
    // The optional column list; its result is ignored so the alternative still succeeds after a
    // bare table reference.
    column_list_as_ref_list(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // string|id
  static boolean transaction_ref(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "transaction_ref")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // A string literal is tried before an identifier. The first one that matches is kept, and on
    // failure the rollback leaves the input untouched.
    result = SqlGeneratedParserUtil.parseString(builder, level + 1);
    if (!result) result = SqlGeneratedParserUtil.consumeIdentifier(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // role_reference
  static boolean user_or_role_ref(final PsiBuilder builder, final int level) {
    // Both users and roles are parsed as SQL_ROLE_REFERENCE elements, with no marker and no depth
    // guard of its own.
    return SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
  }

  /**
   * Wraps statement as a Parser object so that parse_root_ can pass it to parseScript. Each call
   * adds one level.
   */
  static final GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder, final int level) {
      return statement(builder, level + 1);
    }
  };
  /**
   * Wraps statement_recover as a Parser object for the recovery step in statement. Each call adds
   * one level.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder, final int level) {
      return statement_recover(builder, level + 1);
    }
  };
}
