package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

@SuppressWarnings({"ALL"})
public class MysqlDdlParsing {

  // if_exists_clause?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    // The guard refuses entry once the nesting depth carried in level_ is rejected. Every nested
    // call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    // The optional clause's result is ignored, so this helper always succeeds. The report_error_
    // wrapped around its call never fires.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_INDEX index_ref MYSQL_ON table_ref
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    // Cheap rejection before a marker or error section is created.
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path past this point reaches exitErrorRecordingSection, so the section opened here is
    // always closed. No early return may be added between them.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_INDEX);
    // pin = 2: once DROP INDEX is matched the rule is committed. Later parts that fail are
    // reported as errors instead of undoing the match.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // pinned_ is tested first and result_ last, so ON and the table reference are still parsed
    // after an earlier failure. The node then covers the rest of the statement while result_ stays
    // false.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_ON)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    // Only an unpinned failed prefix is undone. A pinned but incomplete statement still gets its
    // node, so the partial text stays inside one element.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_INDEX_STATEMENT);
    }
    // The section exit may change the outcome, so result_ is taken from its return value.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when incomplete, which stops drop_statement from trying
    // other alternatives.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_PROCEDURE if_exists_clause? procedure_ref
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_procedure_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP database_schema if_exists_clause? schema_ref
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DROP);
    result_ = result_ && database_schema(builder_, level_ + 1);
    // Here the pin counts DROP plus the database_schema rule. A DROP whose second part does not
    // match database_schema is rolled back and left to the next alternative.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_SERVER if_exists_clause? server_ref
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_SERVER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_SERVER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_index_statement | drop_schema_statement | drop_table_statement | drop_trigger_statement | drop_view_statement
  // | drop_event_statement | drop_procedure_statement | drop_function_statement | drop_server_statement
  // | drop_user_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Every alternative starts with DROP, so other tokens are rejected here without creating a
    // marker.
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters. Each alternative below commits once its pin is reached and then returns true,
    // so the first one to pin wins and later ones are never tried. A DROP followed by a word that
    // no alternative pins on fails everywhere, and the whole rule rolls back.
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    // When the winning alternative already closed a node at the same start offset whose type
    // extends MYSQL_DROP_STATEMENT, this wrapper marker is dropped so that node is not nested
    // inside a second drop-statement node. Otherwise the match is wrapped in MYSQL_DROP_STATEMENT.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_TEMPORARY? MYSQL_TABLE if_exists_clause? table_ref_list drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DROP);
    result_ = result_ && drop_table_statement_1(builder_, level_ + 1);
    // Here the pin falls after TEMPORARY? TABLE. DROP TEMPORARY without TABLE is therefore not
    // committed, and the remaining alternatives still get a turn.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, MysqlOtherParsing.table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_TEMPORARY? MYSQL_TABLE
  private static boolean drop_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_1")) return false;
    boolean result_ = false;
    // The marker exists only so a failed TEMPORARY? TABLE can be undone. On success it is dropped
    // and adds no node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_table_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TABLE);
    // Rolling back puts back a TEMPORARY token that was consumed when TABLE does not follow it.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_TEMPORARY?
  private static boolean drop_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_1_0")) return false;
    consumeToken(builder_, MYSQL_TEMPORARY);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_TRIGGER if_exists_clause? trigger_ref
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_USER USER_REFERENCE (MYSQL_COMMA (USER_REFERENCE) )*
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_USER);
    pinned_ = result_; // pin = 2
    // Only the first user reference is required. If it is missing, the error is reported and the
    // comma list is still parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_COMMA (USER_REFERENCE) )*
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the loop
      // stops and hands the offset to empty_element_parsed_guard_.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so the list never fails.
    return true;
  }

  // MYSQL_COMMA (USER_REFERENCE)
  private static boolean drop_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      // A comma not followed by a user reference is restored, which ends the list before that
      // comma.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_VIEW if_exists_clause? table_ref (MYSQL_COMMA table_ref)* drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // The first view reference is required. The comma list and drop_behavior are still attempted
    // when it is missing.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_COMMA table_ref)*
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_view_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same no-progress stop as the user list: success without consuming input ends the loop.
        empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // MYSQL_COMMA table_ref
  private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      // A trailing comma without a table reference is restored, so drop_behavior sees the comma.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_ENABLE | enable_disable_event_clause_1
  static boolean enable_disable_event_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_event_clause")) return false;
    // Only ENABLE or DISABLE can start the clause; any other token fails before a marker is made.
    if (!nextTokenIs(builder_, MYSQL_DISABLE) && !nextTokenIs(builder_, MYSQL_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENABLE is tried first. The DISABLE branch runs only when ENABLE is absent.
    result_ = consumeToken(builder_, MYSQL_ENABLE);
    if (!result_) result_ = enable_disable_event_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_DISABLE enable_disable_event_clause_1_1_0?
  private static boolean enable_disable_event_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_event_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DISABLE);
    // The part after DISABLE is optional, so DISABLE alone matches.
    result_ = result_ && enable_disable_event_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable_event_clause_1_1_0?
  private static boolean enable_disable_event_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1")) return false;
    // Result ignored because this part is optional.
    enable_disable_event_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

}
