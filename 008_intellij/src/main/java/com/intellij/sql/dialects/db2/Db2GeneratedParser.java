/*
 * Parses DB2 SQL into a PSI tree. parse chooses an entry rule from the requested root element
 * type; for a whole file it reads a script of statements through statement. Each rule is a static
 * method over one shared PsiBuilder and returns whether it matched. On a match it marks the tokens
 * it consumed with a node type or just drops its marker; otherwise it rolls back. Pinned rules
 * keep their node once the pinned token matches, so a half-written clause still yields a node, and
 * each error section opened with enterErrorRecordingSection is closed by exitErrorRecordingSection
 * in the same call. Statement bodies come from the DDL, DML, other and PL helper parsers, and
 * type_extends_ with EXTENDS_SETS_ stops a statement node from being wrapped in another.
 */
package com.intellij.sql.dialects.db2;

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
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * The rules keep no parse state of their own: everything lives in the PsiBuilder handed to parse,
 * so these static rules can be called from the other DB2 parsing classes with the same builder.
 */
public class Db2GeneratedParser implements PsiParser {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2GeneratedParser");
  @Override
  @NotNull
      public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Nesting depth. Each rule is called with one more than its caller, so the recursion_guard_ at
    // the top of every rule sees how deep the descent has gone.
    int level_ = 0;
    // The adapted builder replaces the argument. Every later call must use builder_ as reassigned
    // here, never the original builder passed in.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // Known sub-rule roots parse only that construct, and the rule marks its own node, so no outer
    // root marker is added. For example, a DB2_EXPRESSION root goes to expression, which adds a
    // zero-width node.
    if (root_ == DB2_CURSOR_FOR_EXPRESSION) {
      cursor_for_expression(builder_, level_ + 1);
    }
    else if (root_ == DB2_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == DB2_SEQUENCE_VALUE_EXPRESSION) {
      sequence_value_expression(builder_, level_ + 1);
    }
    else if (root_ == DB2_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == DB2_TABLE_COLUMN_LIST) {
      table_column_list(builder_, level_ + 1);
    }
    else {
      // Any other root is read as a whole script, and this one marker spans everything read.
      PsiBuilder.Marker marker_ = builder_.mark();
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) builder_.advanceLexer();
      marker_.done(root_);
    }
    // getTreeBuilt turns the finished markers into the AST. Every marker opened above must already
    // be done, dropped or rolled back by this point.
    return builder_.getTreeBuilt();
  }

  /**
   * Overridable hook for the whole-file case. The root type is not used here: the input is read as
   * a script whose statements are parsed one by one through statement_parser_.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  /**
   * Adapter that lets parseScript call statement for each statement in turn, one level deeper than
   * the script.
   */
  static final GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  /**
   * Groups of node types that count as related to one another. The four sets cover CREATE
   * statements, query and table expressions, a narrower group of table expressions, and every
   * statement kind including DB2_STATEMENT itself.
   */
  private static final TokenSet[] EXTENDS_SETS_ = {
    create(DB2_CREATE_AUDIT_POLICY_STATEMENT, DB2_CREATE_BUFFERPOOL_STATEMENT, DB2_CREATE_DATABASE_PARTITION_GROUP_STATEMENT, DB2_CREATE_DATABASE_STATEMENT, DB2_CREATE_EVENT_MONITOR_STATEMENT, DB2_CREATE_FUNCTION_MAPPING_STATEMENT, DB2_CREATE_FUNCTION_STATEMENT, DB2_CREATE_GLOBAL_TEMPORARY_TABLE_STATEMENT, DB2_CREATE_HISTOGRAM_TEMPLATE_STATEMENT, DB2_CREATE_INDEX_EXTENSION_STATEMENT, DB2_CREATE_INDEX_STATEMENT, DB2_CREATE_METHOD_STATEMENT, DB2_CREATE_MODULE_STATEMENT, DB2_CREATE_NICKNAME_STATEMENT, DB2_CREATE_PROCEDURE_STATEMENT, DB2_CREATE_ROLE_STATEMENT, DB2_CREATE_SCHEMA_STATEMENT, DB2_CREATE_SECURITY_LABEL_COMPONENT_STATEMENT, DB2_CREATE_SECURITY_LABEL_STATEMENT, DB2_CREATE_SECURITY_POLICY_STATEMENT, DB2_CREATE_SEQUENCE_STATEMENT, DB2_CREATE_SERVER_STATEMENT, DB2_CREATE_SERVICE_CLASS_STATEMENT, DB2_CREATE_STATEMENT, DB2_CREATE_SYNONYM_STATEMENT, DB2_CREATE_TABLESPACE_STATEMENT, DB2_CREATE_TABLE_STATEMENT, DB2_CREATE_THRESHOLD_STATEMENT, DB2_CREATE_TRANSFORM_STATEMENT, DB2_CREATE_TRIGGER_STATEMENT, DB2_CREATE_TRUSTED_CONTEXT_STATEMENT, DB2_CREATE_TYPE_MAPPING_STATEMENT, DB2_CREATE_TYPE_STATEMENT, DB2_CREATE_USER_MAPPING_STATEMENT, DB2_CREATE_VARIABLE_STATEMENT, DB2_CREATE_VIEW_STATEMENT, DB2_CREATE_WORKLOAD_STATEMENT, DB2_CREATE_WORK_ACTION_SET_STATEMENT, DB2_CREATE_WORK_CLASS_SET_STATEMENT, DB2_CREATE_WRAPPER_STATEMENT),
    create(DB2_COLUMN_ALIAS_DEFINITION, DB2_COMMA_EXPRESSION, DB2_CURSOR_FOR_EXPRESSION, DB2_DATA_CHANGE_QUERY_EXPRESSION, DB2_DML_ALIAS_DEFINITION, DB2_EXPRESSION, DB2_FROM_ALIAS_DEFINITION, DB2_INTERSECT_EXPRESSION, DB2_JOIN_EXPRESSION, DB2_LATERAL_QUERY_EXPRESSION, DB2_ONLY_TABLE_QUERY_EXPRESSION, DB2_PARENTHESIZED_QUERY_EXPRESSION, DB2_PARENTHESIZED_TABLE_EXPRESSION, DB2_QUERY_EXPRESSION, DB2_SELECT_ALIAS_DEFINITION, DB2_SEQUENCE_VALUE_EXPRESSION, DB2_SIMPLE_QUERY_EXPRESSION, DB2_TABLE_EXPRESSION, DB2_TABLE_REFERENCE, DB2_UNION_EXPRESSION, DB2_VALUES_EXPRESSION),
    create(DB2_FROM_ALIAS_DEFINITION, DB2_INTERSECT_EXPRESSION, DB2_JOIN_EXPRESSION, DB2_LATERAL_QUERY_EXPRESSION, DB2_PARENTHESIZED_QUERY_EXPRESSION, DB2_PARENTHESIZED_TABLE_EXPRESSION, DB2_QUERY_EXPRESSION, DB2_TABLE_EXPRESSION, DB2_TABLE_REFERENCE, DB2_UNION_EXPRESSION, DB2_VALUES_EXPRESSION),
    create(DB2_ALLOCATE_CURSOR_STATEMENT, DB2_ALTER_AUDIT_POLICY_STATEMENT, DB2_ALTER_BUFFERPOOL_STATEMENT, DB2_ALTER_DATABASE_PARTITION_GROUP_STATEMENT, DB2_ALTER_DATABASE_STATEMENT, DB2_ALTER_FUNCTION_STATEMENT, DB2_ALTER_HISTOGRAM_TEMPLATE_STATEMENT, DB2_ALTER_INDEX_STATEMENT, DB2_ALTER_METHOD_STATEMENT, DB2_ALTER_MODULE_STATEMENT, DB2_ALTER_NICKNAME_STATEMENT, DB2_ALTER_PACKAGE_STATEMENT, DB2_ALTER_PROCEDURE_STATEMENT, DB2_ALTER_SECURITY_LABEL_COMPONENT_STATEMENT, DB2_ALTER_SECURITY_POLICY_STATEMENT, DB2_ALTER_SEQUENCE_STATEMENT, DB2_ALTER_SERVER_STATEMENT, DB2_ALTER_SERVICE_CLASS_STATEMENT, DB2_ALTER_STATEMENT, DB2_ALTER_TABLESPACE_STATEMENT, DB2_ALTER_TABLE_STATEMENT, DB2_ALTER_THRESHOLD_STATEMENT, DB2_ALTER_TRUSTED_CONTEXT_STATEMENT, DB2_ALTER_TYPE_STATEMENT, DB2_ALTER_USER_MAPPING_STATEMENT, DB2_ALTER_VIEW_STATEMENT, DB2_ALTER_WORKLOAD_STATEMENT, DB2_ALTER_WORK_ACTION_SET_STATEMENT, DB2_ALTER_WORK_CLASS_SET_STATEMENT, DB2_ALTER_WRAPPER_STATEMENT, DB2_ALTER_XSROBJECT_STATEMENT, DB2_ASSOCIATE_LOCATORS_STATEMENT, DB2_AUDIT_STATEMENT, DB2_BEGIN_DECLARE_SECTION_STATEMENT, DB2_BLOCK_STATEMENT, DB2_CALL_STATEMENT, DB2_CASE_STATEMENT, DB2_CLOSE_STATEMENT, DB2_COMMENT_STATEMENT, DB2_COMMIT_STATEMENT, DB2_CONNECT_STATEMENT, DB2_CREATE_AUDIT_POLICY_STATEMENT, DB2_CREATE_BUFFERPOOL_STATEMENT, DB2_CREATE_DATABASE_PARTITION_GROUP_STATEMENT, DB2_CREATE_DATABASE_STATEMENT, DB2_CREATE_EVENT_MONITOR_STATEMENT, DB2_CREATE_FUNCTION_MAPPING_STATEMENT, DB2_CREATE_FUNCTION_STATEMENT, DB2_CREATE_GLOBAL_TEMPORARY_TABLE_STATEMENT, DB2_CREATE_HISTOGRAM_TEMPLATE_STATEMENT, DB2_CREATE_INDEX_EXTENSION_STATEMENT, DB2_CREATE_INDEX_STATEMENT, DB2_CREATE_METHOD_STATEMENT, DB2_CREATE_MODULE_STATEMENT, DB2_CREATE_NICKNAME_STATEMENT, DB2_CREATE_PROCEDURE_STATEMENT, DB2_CREATE_ROLE_STATEMENT, DB2_CREATE_SCHEMA_STATEMENT, DB2_CREATE_SECURITY_LABEL_COMPONENT_STATEMENT, DB2_CREATE_SECURITY_LABEL_STATEMENT, DB2_CREATE_SECURITY_POLICY_STATEMENT, DB2_CREATE_SEQUENCE_STATEMENT, DB2_CREATE_SERVER_STATEMENT, DB2_CREATE_SERVICE_CLASS_STATEMENT, DB2_CREATE_STATEMENT, DB2_CREATE_SYNONYM_STATEMENT, DB2_CREATE_TABLESPACE_STATEMENT, DB2_CREATE_TABLE_STATEMENT, DB2_CREATE_THRESHOLD_STATEMENT, DB2_CREATE_TRANSFORM_STATEMENT, DB2_CREATE_TRIGGER_STATEMENT, DB2_CREATE_TRUSTED_CONTEXT_STATEMENT, DB2_CREATE_TYPE_MAPPING_STATEMENT, DB2_CREATE_TYPE_STATEMENT, DB2_CREATE_USER_MAPPING_STATEMENT, DB2_CREATE_VARIABLE_STATEMENT, DB2_CREATE_VIEW_STATEMENT, DB2_CREATE_WORKLOAD_STATEMENT, DB2_CREATE_WORK_ACTION_SET_STATEMENT, DB2_CREATE_WORK_CLASS_SET_STATEMENT, DB2_CREATE_WRAPPER_STATEMENT, DB2_DDL_STATEMENT, DB2_DECLARE_STATEMENT, DB2_DELETE_STATEMENT, DB2_DESCRIBE_IO_STATEMENT, DB2_DISCONNECT_STATEMENT, DB2_DROP_ALIAS_STATEMENT, DB2_DROP_AUDIT_POLICY_STATEMENT, DB2_DROP_BUFFERPOOL_STATEMENT, DB2_DROP_DATABASE_PARTITION_GROUP_STATEMENT, DB2_DROP_EVENT_MONITOR_STATEMENT, DB2_DROP_FUNCTION_MAPPING_STATEMENT, DB2_DROP_FUNCTION_STATEMENT, DB2_DROP_HISTOGRAM_TEMPLATE_STATEMENT, DB2_DROP_INDEX_EXTENSION_STATEMENT, DB2_DROP_INDEX_STATEMENT, DB2_DROP_METHOD_STATEMENT, DB2_DROP_MODULE_STATEMENT, DB2_DROP_NICKNAME_STATEMENT, DB2_DROP_PACKAGE_STATEMENT, DB2_DROP_PROCEDURE_STATEMENT, DB2_DROP_ROLE_STATEMENT, DB2_DROP_SCHEMA_STATEMENT, DB2_DROP_SECURITY_LABEL_COMPONENT_STATEMENT, DB2_DROP_SECURITY_LABEL_STATEMENT, DB2_DROP_SECURITY_POLICY_STATEMENT, DB2_DROP_SEQUENCE_STATEMENT, DB2_DROP_SERVER_STATEMENT, DB2_DROP_SERVICE_CLASS_STATEMENT, DB2_DROP_STATEMENT, DB2_DROP_TABLESPACE_STATEMENT, DB2_DROP_TABLE_STATEMENT, DB2_DROP_THRESHOLD_STATEMENT, DB2_DROP_TRANSFORM_STATEMENT, DB2_DROP_TRIGGER_STATEMENT, DB2_DROP_TRUSTED_CONTEXT_STATEMENT, DB2_DROP_TYPE_MAPPING_STATEMENT, DB2_DROP_TYPE_STATEMENT, DB2_DROP_USER_MAPPING_STATEMENT, DB2_DROP_VARIABLE_STATEMENT, DB2_DROP_VIEW_STATEMENT, DB2_DROP_WORKLOAD_STATEMENT, DB2_DROP_WORK_ACTION_SET_STATEMENT, DB2_DROP_WORK_CLASS_SET_STATEMENT, DB2_DROP_WRAPPER_STATEMENT, DB2_DROP_XSROBJECT_STATEMENT, DB2_END_DECLARE_SECTION_STATEMENT, DB2_EXECUTE_STATEMENT, DB2_EXPLAIN_STATEMENT, DB2_FETCH_STATEMENT, DB2_FLUSH_STATEMENT, DB2_FREE_LOCATOR_STATEMENT, DB2_GENERAL_PL_STATEMENT, DB2_GET_DIAGNOSTICS_STATEMENT, DB2_GOTO_STATEMENT, DB2_GRANT_STATEMENT, DB2_IF_STATEMENT, DB2_INCLUDE_STATEMENT, DB2_INSERT_STATEMENT, DB2_ITERATE_STATEMENT, DB2_LEAVE_STATEMENT, DB2_LOCK_TABLE_STATEMENT, DB2_LOOP_STATEMENT, DB2_MERGE_STATEMENT, DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT, DB2_OPEN_STATEMENT, DB2_OTHER_STATEMENT, DB2_PREPARE_STATEMENT, DB2_REFRESH_TABLE_STATEMENT, DB2_RELEASE_SAVEPOINT_STATEMENT, DB2_RELEASE_STATEMENT, DB2_RENAME_STATEMENT, DB2_RESIGNAL_STATEMENT, DB2_RETURN_STATEMENT, DB2_REVOKE_STATEMENT, DB2_ROLLBACK_STATEMENT, DB2_SAVEPOINT_STATEMENT, DB2_SELECT_STATEMENT, DB2_SET_STATEMENT, DB2_SIGNAL_STATEMENT, DB2_SQL_EMBEDDED_STATEMENT, DB2_STATEMENT, DB2_TRANSFER_OWNERSHIP_STATEMENT, DB2_TRUNCATE_STATEMENT, DB2_UPDATE_STATEMENT, DB2_VALUES_INTO_STATEMENT, DB2_WHENEVER_STATEMENT)
  };

  /**
   * True when any one set holds both types. For example, DB2_SELECT_STATEMENT and DB2_STATEMENT
   * share the last set, so the call returns true. A type found in no set is related to nothing,
   * not even itself. Swapping the arguments gives the same answer.
   */
  public static boolean type_extends_(final IElementType child_, final IElementType parent_) {
    for (final TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) {
        return true;
      }
    }
    return false;
  }

  // SQL_COLUMN_SHORT_REFERENCE (COMMA SQL_COLUMN_SHORT_REFERENCE)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = SQL_COLUMN_SHORT_REFERENCE
    result_ = result_ && column_list_1(builder_, level_ + 1);
    // Rollback happens only when nothing was pinned. A pinned partial match keeps its tokens, so
    // parsing resumes after them instead of re-reading them.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The section is closed with both the result and the pin flag, and the value it returns
    // replaces result_. It must pair with the enter call above in this same method.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA SQL_COLUMN_SHORT_REFERENCE)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    // Zero or more repetitions, and the method always returns true. The offset check stops the
    // loop when an iteration succeeds without consuming anything, which would otherwise repeat
    // forever; empty_element_parsed_guard_ is given the offset where that empty match happened.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA SQL_COLUMN_SHORT_REFERENCE
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma. For `a, )`, the comma is consumed, the missing reference is left to the
    // error section, and true is still returned, so the loop continues and then stops at `)`.
    // Without a comma it rolls back and returns false, which ends the list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = COMMA
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &LEFT_PAREN LEFT_PAREN column_long_list RIGHT_PAREN
  public static boolean column_list_as_long_ref_list(PsiBuilder builder_, int level_) {
    // Parenthesised list of column references marked as DB2_REFERENCE_LIST. The nextTokenIs check
    // returns false before any marker or error section is opened when the input does not start
    // with a left parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_long_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = LEFT_PAREN
    // report_error_ wraps the inner list so that a missing list is recorded as an error while the
    // rule still goes on to the closing parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_long_list(builder_, level_ + 1));
    // pinned_ leads so the closing parenthesis is still tried after a failed inner list, and
    // result_ trails so short-circuiting does not skip that attempt. For example, `( )` consumes
    // both parentheses, sets result_ false, still completes the node and returns true through the
    // pin.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed even on a pinned failure, so a half-typed list still appears in the
      // tree as a reference list.
      marker_.done(DB2_REFERENCE_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &LEFT_PAREN LEFT_PAREN column_list RIGHT_PAREN
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Same shape as column_list_as_long_ref_list, but the inside is read by column_list as short
    // column references.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = LEFT_PAREN
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_REFERENCE_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQL_COLUMN_REFERENCE (COMMA SQL_COLUMN_REFERENCE)*
  static boolean column_long_list(PsiBuilder builder_, int level_) {
    // Same structure as column_list, but each item is parsed as SQL_COLUMN_REFERENCE instead of
    // the short reference type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    pinned_ = result_; // pin = SQL_COLUMN_REFERENCE
    result_ = result_ && column_long_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA SQL_COLUMN_REFERENCE)*
  private static boolean column_long_list_1(PsiBuilder builder_, int level_) {
    // Repetition for column_long_list with the same zero-progress stop. It always returns true, so
    // the first reference decides whether the list matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_long_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_long_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA SQL_COLUMN_REFERENCE
  private static boolean column_long_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, like column_list_1_0. A trailing comma is kept and reported rather than
    // rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = COMMA
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(RIGHT_PAREN|COMMA|SEMICOLON|"/")
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead. It returns true while the current token is none of `)`, `,`, `;` or `/`.
    // The marker is rolled back whatever happens, so only the current token is tested and no input
    // is ever consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The inner match is inverted: finding one of the stop tokens makes this predicate false.
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // RIGHT_PAREN|COMMA|SEMICOLON|"/"
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match is consumed; the caller's unconditional
    // rollback then undoes it. `/` is matched by its text instead of by a token type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, "/");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &CURSOR cursor_definition_tail
  public static boolean cursor_for_expression(PsiBuilder builder_, int level_) {
    // The lookahead only peeks at CURSOR. The keyword and everything after it are read by
    // Db2PlParsing.cursor_definition_tail. The DB2_CURSOR_FOR_EXPRESSION node is completed only
    // when that succeeds; otherwise all of its input is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CURSOR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2PlParsing.cursor_definition_tail(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_CURSOR_FOR_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // always succeeds, leaving an empty expression node without consuming input
  public static boolean expression(PsiBuilder builder_, int level_) {
    // Nothing is read, so neither a recursion guard nor a lookahead is needed. The node is
    // zero-width and sits at the current position.
    PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(DB2_EXPRESSION);
    return true;
  }

  // index_column_ref (COMMA index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Comma-separated index columns, pinned on the first one. index_column_list_1 always returns
    // true, so the only failure is a missing first column, which rolls back and returns false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_; // pin = index_column_ref
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    // Repetition of comma plus index column, stopping on no progress like the other lists. It
    // always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: `c1, )` keeps the comma and reports the missing column instead of
    // undoing the separator.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = COMMA
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &LEFT_PAREN LEFT_PAREN index_column_list RIGHT_PAREN
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Parenthesised index column list, marked as DB2_REFERENCE_LIST like the plain column lists.
    // It returns true through the pin once the left parenthesis has been consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = LEFT_PAREN
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_REFERENCE_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_expression (ASC|DESC)?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    // Not pinned: if the simple expression fails, the marker is rolled back and false is returned.
    // The optional suffix always succeeds, so both `c1 DESC` and `c1` match, and no node of its
    // own is created.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC|DESC)?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    // The inner result is ignored because the suffix is optional, so a column with neither ASC nor
    // DESC still matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC|DESC
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    // ASC is tried before DESC. Each consumes at most one token, and a miss rolls back to leave
    // the input as it was.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &ROW ROW CHANGE TOKEN FOR sql_table_reference
  public static boolean row_change_expression(PsiBuilder builder_, int level_) {
    // Reads `ROW CHANGE TOKEN FOR t`: the keyword sequence followed by a table reference, marked
    // as a plain DB2_EXPRESSION. If any keyword or the reference is missing, the whole attempt is
    // rolled back and false is returned.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_change_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ROW)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ROW, DB2_CHANGE, DB2_TOKEN, DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_) {
      marker_.done(DB2_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // &NEXT NEXT VALUE FOR sql_sequence_reference
  public static boolean sequence_value_expression(PsiBuilder builder_, int level_) {
    // Same pattern for `NEXT VALUE FOR s`, marked DB2_SEQUENCE_VALUE_EXPRESSION. There is no pin,
    // so `NEXT VALUE` without FOR leaves the input untouched and returns false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_value_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_NEXT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NEXT, DB2_VALUE, DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (result_) {
      marker_.done(DB2_SEQUENCE_VALUE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ddl_statement | dml_statement | other_statement | general_pl_statement
  // recovers with statement_recover
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The start offset lets the check below tell whether a sub-parser's finished node begins
    // exactly where this statement begins.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    // Ordered choice: once an alternative returns true, the rest are not tried. Reordering these
    // calls changes which parser claims input that more than one of them would accept.
    result_ = Db2DdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2OtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.general_pl_statement(builder_, level_ + 1);
    // The latest finished marker is looked at only on success. After a failure last_ stays null,
    // and the rollback branch runs.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the sub-parser already completed a statement-typed node at this start, such as
    // DB2_SELECT_STATEMENT, the outer marker is dropped so the tree has no redundant wrapper. A
    // success without such a node is wrapped as DB2_STATEMENT instead.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), DB2_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin is passed, and statement_recover_parser_ is supplied as the recovery predicate for
    // this section.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  /**
   * Adapter that hands statement_recover to the error section closed in statement.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };

  // !(statement separator or statement start keyword)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead like comma_paren_semicolon_recover. It holds while the current token is
    // neither a statement separator nor a listed keyword, such as SELECT or ELSE, and it never
    // consumes input because the marker is always rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // statement_separator_parsed | SEMICOLON|ALLOCATE|ALTER|ASSOCIATE|AUDIT|BEGIN|CALL|CASE|CLOSE|COMMENT|COMMIT|CONNECT|CREATE|DECLARE|DELETE|DESCRIBE|DISCONNECT|DROP|END|EXECUTE|EXPLAIN|FETCH|FLUSH|FOR|FREE|GET|GOTO|GRANT|IF|INCLUDE|INSERT|ITERATE|LEAVE|LOCK|LOOP|MERGE|OPEN|PREPARE|REFRESH|RELEASE|RENAME|REPEAT|RESIGNAL|RETURN|REVOKE|ROLLBACK|SAVEPOINT|SELECT|SET|SIGNAL|TRANSFER|TRUNCATE|UPDATE|VALUES|WHENEVER|WHILE|WITH|ELSE|ELSEIF|UNTIL|WHEN
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    // statementSeparatorParsed is checked first, then SEMICOLON and the keywords. A statement
    // keyword missing from this list would not stop the predicate, so it keeps holding past that
    // keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.statementSeparatorParsed(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ALLOCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ASSOCIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_AUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CLOSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DESCRIBE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DISCONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_EXPLAIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FETCH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FLUSH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FREE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GOTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_IF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INCLUDE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ITERATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LEAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LOCK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LOOP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_MERGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_OPEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_PREPARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_REFRESH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RELEASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RENAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_REPEAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RESIGNAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_REVOKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ROLLBACK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SAVEPOINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SIGNAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_TRANSFER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_TRUNCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHENEVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WITH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ELSEIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_UNTIL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sql_table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    // A table reference followed by a required parenthesised column list, marked
    // DB2_TABLE_COLUMN_LIST. It is pinned on the table reference, so `t` with no list still
    // completes the node and returns true, and the missing list is left to the section labelled
    // table column list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = sql_table_reference
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sql_table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    // Same as table_column_list, but the parentheses hold index columns with optional ASC or DESC.
    // The node type is still DB2_TABLE_COLUMN_LIST, so both forms look alike in the tree.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = sql_table_reference
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sql_table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    // Like table_column_list, except table_opt_column_list_1 always succeeds. A bare `t` therefore
    // matches in full, and the section has no failure to record.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = sql_table_reference
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    // The result is ignored because the column list is optional here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // &OPTIONS OPTIONS LEFT_PAREN <<parseFn>> (COMMA <<parseFn>>)* RIGHT_PAREN
  public static boolean with_options_clause(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser parseFn) {
    // Parameterised rule: parseFn reads each option, so each caller chooses the option syntax, and
    // the clause becomes a DB2_WITH_OPTIONS_CLAUSE node. Without OPTIONS the lookahead returns
    // false and leaves the input untouched; once OPTIONS is consumed the rule is pinned.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_OPTIONS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OPTIONS);
    pinned_ = result_; // pin = OPTIONS
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN));
    // Every later part is tried as long as OPTIONS matched, even after an earlier part failed,
    // because pinned_ leads and result_ trails each conjunction. For example, `OPTIONS a)` records
    // the missing left parenthesis yet still parses `a` and the right parenthesis.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, parseFn.parse(builder_, level_)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, with_options_clause_3(builder_, level_ + 1, parseFn)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_WITH_OPTIONS_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA <<parseFn>>)*
  private static boolean with_options_clause_3(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser parseFn) {
    // Repeats comma plus option until no comma follows, with the same zero-progress stop as the
    // other repetitions. It always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!with_options_clause_3_0(builder_, level_ + 1, parseFn)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "with_options_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA <<parseFn>>
  private static boolean with_options_clause_3_0(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser parseFn) {
    // Not pinned, unlike the column list items. For `OPTIONS (a, )` the comma is consumed, parseFn
    // fails, and the comma is rolled back. The repetition then ends, and the RIGHT_PAREN check in
    // the caller fails on that comma.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseFn.parse(builder_, level_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
