package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {

  /**
   * This clause is optional. The inner result is ignored, so input without FOR EACH still
   * succeeds; false comes only from the recursion guard.
   */
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // For Each Row |For Each Statement
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If FOR EACH matches but neither ROW nor STATEMENT follows, the rollback below gives FOR EACH
    // back, so the optional clause consumes nothing.
    result_ = consumeTokens(builder_, 0, DERBY_FOR, DERBY_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Row |Statement
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_ROW);
    if (!result_) result_ = consumeToken(builder_, DERBY_STATEMENT_TOKEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This is the optional MODE DB2SQL clause. Both tokens must be present, or the rollback leaves
   * the input untouched.
   */
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // Mode Db2Sql
  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DERBY_MODE, DERBY_DB2SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  create_type_statement: create type type_reference external name string language java
  */
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    // When the guard refuses, false is returned before any marker is made, so no input is
    // consumed.
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    // Fast exit: this rule can only start with CREATE, so any other token fails at once without
    // marking.
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    // This is the pin point. Once CREATE TYPE and a type reference have matched, the statement is
    // committed. Input that stops before this point rolls back, so other create alternatives can
    // still try it.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_EXTERNAL, DERBY_NAME));
    // Operand order matters here: the string is parsed before result_ is tested, so once pinned,
    // the later parts are still consumed and checked even if an earlier part failed. Only pinned_
    // can cut the chain short.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    // An unpinned failure restores the builder. A pinned one still closes the node, so partial
    // input yields a DERBY_CREATE_TYPE_STATEMENT that carries errors.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned keeps enclosing alternatives from reparsing the same tokens, even
    // though the statement is incomplete.
    return result_ || pinned_;
  }

  /*
  create_view_statement: create view table_reference [ column_alias_list ] as query_expression
  */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // This runs only while result_ is still true, which right after the pin is the same as
    // pinned_.
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_AS)) && result_;
    // The query is evaluated before result_, so a bad alias list or a missing AS does not stop the
    // query from being parsed.
    result_ = pinned_ && DerbyDmlParsing.query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ column_alias_list ]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /*
  ddl_statement: create_statement
               | drop_statement
               | alter_statement
               | grant_statement
               | revoke_statement
  */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in order and the first success wins. Each one restores the builder on
    // an unpinned failure, so the next one starts from the same token.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    final LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the matched alternative already closed a node at the same start offset whose type extends
    // DERBY_DDL_STATEMENT, wrapping it again would nest a redundant node, so the outer marker is
    // dropped. Any other success is wrapped in DERBY_DDL_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_){
      marker_.done(DERBY_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
  default_clause: default simple_expression
  */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_DEFAULT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_DEFAULT);
    // The rule pins on DEFAULT alone. A missing or malformed expression still yields a
    // DERBY_DEFAULT_CONSTRAINT_DEFINITION node, and the method returns true.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_function_statement : drop function function_reference
  */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_FUNCTION);
    pinned_ = result_;
    // Once DROP FUNCTION has matched, a missing function reference still produces the node and a
    // true result.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_index_statement : drop index index_reference
  */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_INDEX);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_procedure_statement : drop procedure procedure_reference
  */
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_PROCEDURE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_role_statement : drop role role_reference
  */
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_ROLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_schema_statement : drop schema schema_reference restrict
  */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SCHEMA);
    pinned_ = result_;
    // A missing schema reference is reported, but parsing still goes on to look for RESTRICT.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    // RESTRICT is required. When it is absent, the pinned statement is still closed as
    // DERBY_DROP_SCHEMA_STATEMENT and the method returns true.
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_sequence_statement : drop sequence sequence_reference restrict
  */
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    // As with schemas, a missing RESTRICT still closes the pinned DERBY_DROP_SEQUENCE_STATEMENT.
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_statement: drop_function_statement
                | drop_index_statement
                | drop_procedure_statement
                | drop_role_statement
                | drop_schema_statement
                | drop_sequence_statement
                | drop_synonym_statement
                | drop_table_statement
                | drop_trigger_statement
                | drop_type_statement
                | drop_view_statement
  */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Every alternative starts with DROP, so any other token fails here before a marker is
    // created.
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Each drop_* rule pins only after both of its keywords match, and then returns true. The
    // second keyword therefore picks the branch, and later alternatives are never tried for it.
    result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    final LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Same rule as in ddl_statement: a child node at the same offset whose type already extends
    // DERBY_DROP_STATEMENT is not wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_){
      marker_.done(DERBY_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /*
  drop_synonym_statement : drop synonym synonym_reference
  */
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SYNONYM);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
