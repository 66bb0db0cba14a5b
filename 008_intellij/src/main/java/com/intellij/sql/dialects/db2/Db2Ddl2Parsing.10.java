package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {

  // LOCKSIZE (ROW|BLOCKINSERT|TABLE)
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    // The guard runs before a marker is taken, so a refused call leaves nothing to roll back or
    // drop.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LOCKSIZE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_9_1(builder_, level_ + 1);
    // Roll back only when nothing was pinned. After the leading keyword matches, the partial input
    // is kept so the error stays attached here instead of being reparsed by another alternative.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // Every enterErrorRecordingSection must reach this exit with the same section name. Adding an
    // early return between the two would leave the section open.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once LOCKSIZE is consumed, the rule reports success even if the ROW/BLOCKINSERT/TABLE choice
    // failed. The caller then stops trying other instructions, and the keyword stays consumed with
    // the error recorded.
    return result_ || pinned_;
  }

  // ROW|BLOCKINSERT|TABLE
  private static boolean alter_table_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_BLOCKINSERT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_TABLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_APPEND on_off
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_APPEND);
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (VOLATILE|NOT VOLATILE) DB2_CARDINALITY?
  private static boolean alter_table_instruction_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_11_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_11_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VOLATILE|NOT VOLATILE
  private static boolean alter_table_instruction_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Plain VOLATILE is tried first. NOT VOLATILE begins with a different token, so the order does
    // not change which input matches.
    result_ = consumeToken(builder_, DB2_VOLATILE);
    if (!result_) {
      result_ = alter_table_instruction_11_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT VOLATILE
  private static boolean alter_table_instruction_11_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ always equals result_ here, so the rollback below happens exactly when NOT VOLATILE
    // failed to match.
    result_ = consumeTokens(builder_, 1, DB2_NOT, DB2_VOLATILE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DB2_CARDINALITY?
  private static boolean alter_table_instruction_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_1")) return false;
    // Optional token: the result is ignored and the rule always succeeds, consuming nothing when
    // CARDINALITY is absent.
    consumeToken(builder_, DB2_CARDINALITY);
    return true;
  }

  // DB2_COMPRESS (yes|no)
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMPRESS);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_12_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // yes|no
  private static boolean alter_table_instruction_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_YES);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_NO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ACTIVATE|DEACTIVATE) DB2_VALUE COMPRESSION
  private static boolean alter_table_instruction_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_13_0(builder_, level_ + 1);
    pinned_ = result_;
    // After ACTIVATE or DEACTIVATE is pinned, a missing VALUE COMPRESSION is reported as an error,
    // but the instruction still counts as parsed.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_VALUE, DB2_COMPRESSION));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ACTIVATE|DEACTIVATE
  private static boolean alter_table_instruction_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACTIVATE);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_DEACTIVATE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_LOG INDEX BUILD (on|off|null)
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_LOG, DB2_INDEX, DB2_BUILD);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_14_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (on|off|null)
  private static boolean alter_table_instruction_14_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three alternatives are single distinct tokens, so trying NULL, OFF, ON in this order
    // matches the same input as the order in the grammar comment.
    result_ = consumeToken(builder_, DB2_NULL);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_OFF);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_ON);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER TABLE table_reference alter_table_instruction+
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // Cheap look-ahead rejection before any marker or error section is opened, so a statement that
    // does not start with ALTER costs nothing.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TABLE);
    pinned_ = result_;
    // A missing table reference goes through report_error_ so it is reported without stopping the
    // parse; the ALTER TABLE tokens are already consumed and are never rolled back after the pin.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The table reference result is placed last so a failed reference cannot short-circuit the
    // call; once ALTER TABLE is pinned, the instructions are still parsed after a bad or missing
    // reference, and the statement fails only if the reference or the instruction list fails.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Only the whole statement gets a tree node. The individual instructions drop their markers
      // and leave no node of their own.
      marker_.done(DB2_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first instruction is mandatory (the "+" in the grammar). If it fails, the loop never
    // runs and the whole list rolls back.
    result_ = alter_table_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!result_) break;
      if (!alter_table_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An instruction that succeeds without consuming input would loop forever. Stop here and let
      // the guard report the empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // one of the ALTER TABLESPACE options, tried in order
  static boolean alter_tablespace_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first that succeeds wins. Each failed one rolls back
    // its own marker, so the next starts at the same position. An earlier alternative that matches
    // a prefix of a later one shadows it.
    result_ = alter_tablespace_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = Db2DdlParsing.tablespace_basic_option(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_REBALANCE);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = Db2DdlParsing.size_basic_option(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_9(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_10(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_11(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD (database containers | system containers)
  private static boolean alter_tablespace_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Without a following container clause, ADD alone is rolled back and does not match this
    // alternative.
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_tablespace_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // database_container_list|system_container_clause
  private static boolean alter_tablespace_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The database container form is tried before the system container form. If it fails, it
    // restores the position just after ADD.
    result_ = alter_tablespace_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_tablespace_instruction_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [TO STRIPE SET identifier] database_container_list [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_tablespace_instruction_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_0_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [TO STRIPE SET identifier]
  private static boolean alter_tablespace_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0")) return false;
    // Optional prefix. A partial TO STRIPE without SET or an identifier is rolled back inside the
    // called rule, so those tokens are left for database_container_list.
    alter_tablespace_instruction_0_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // to stripe set identifier
  private static boolean alter_tablespace_instruction_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_STRIPE, DB2_SET);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_2")) return false;
    // Optional clause: its result is ignored, so its absence never fails the enclosing rule.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // system_container_clause on_db_partitions_clause
  private static boolean alter_tablespace_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = system_container_clause(builder_, level_ + 1);
    // After a system container clause the partition clause is required, unlike the optional one
    // after a database container list.
    result_ = result_ && Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEGIN NEW STRIPE SET database_container_list [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four keywords must match. A partial BEGIN NEW is rolled back with the rest of this
    // alternative, so later alternatives see it again.
    result_ = consumeTokens(builder_, 0, DB2_BEGIN, DB2_NEW, DB2_STRIPE, DB2_SET);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_2_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_2_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5")) return false;
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // drop tablespace_container_short_list [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && tablespace_container_short_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_3_2")) return false;
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

}
