package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.db2.Db2ElementTypes.Extra;

import static com.intellij.sql.dialects.db2.Db2DdlParsing.base_extended_opt;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.immediate_deferred;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Static recursive-descent rules for DB2 ALTER statements. Each rule returns true when it matched,
 * passes level_ + 1 to sub-rules so the recursion guard can stop runaway depth, and on failure
 * rewinds the builder so the caller's next alternative starts at the same token.
 */
public class Db2Ddl2Parsing {

  private static boolean alter_action_types_clause_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AGGREGATE ACTIVITY DATA and the following base_extended_opt must all match, or everything is
    // rewound. A partial keyword run leaves the builder where it started.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_AGGREGATE, DB2_ACTIVITY, DB2_DATA);
    result_ = result_ && base_extended_opt(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER AUDIT POLICY policy audit_policy_item_list+
  public static boolean alter_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_audit_policy_statement")) return false;
    // This is a cheap first-token check before any marker or error section is opened. Input not
    // starting with ALTER fails with nothing to undo.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_AUDIT, DB2_POLICY);
    // Once ALTER AUDIT POLICY has matched, the statement is committed. From here on the node is
    // always closed with done() and the method returns true, even if later parts are wrong, so the
    // text is not handed to other ALTER rules.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_POLICY_REFERENCE));
    // The order pinned_ && sub-rule && result_ still parses the item list after the policy
    // reference failed. Parsing then goes on past the error instead of stopping at the first bad
    // token.
    result_ = pinned_ && alter_audit_policy_statement_4(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_AUDIT_POLICY_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even when result_ is false. The errors were already
    // recorded, and callers must not try another statement rule on the same text.
    return result_ || pinned_;
  }

  // audit_policy_item_list+
  private static boolean alter_audit_policy_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_audit_policy_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = audit_policy_item_list(builder_, level_ + 1);
    // This is one-or-more: the first item is required above, and the loop only adds repeats. The
    // offset check stops the loop if an iteration succeeds without consuming input, which would
    // otherwise spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (result_ && audit_policy_item_list(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_audit_policy_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_bufferpool_instruction_0|alter_bufferpool_instruction_1|alter_bufferpool_instruction_2|alter_bufferpool_instruction_3
  static boolean alter_bufferpool_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice: the first alternative that succeeds wins and later ones are not
    // tried. Because instruction_0 has only optional parts before SIZE, it fails unless SIZE is
    // present.
    result_ = alter_bufferpool_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_instruction_2(builder_, level_ + 1);
    // BLOCKSIZE alone lands here, because instruction_2 needs NUMBLOCKPAGES first. A BLOCKSIZE
    // that follows NUMBLOCKPAGES n is taken by instruction_2_2 instead.
    if (!result_) result_ = alter_bufferpool_instruction_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // immediate_deferred? (DBPARTITIONNUM number)? SIZE (number|number? AUTOMATIC)
  private static boolean alter_bufferpool_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_bufferpool_instruction_0_0(builder_, level_ + 1);
    result_ = result_ && alter_bufferpool_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_SIZE);
    result_ = result_ && alter_bufferpool_instruction_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // immediate_deferred?
  private static boolean alter_bufferpool_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_0")) return false;
    // This part is optional, so the result is ignored and the rule always succeeds. A partial
    // match is expected to rewind inside immediate_deferred.
    immediate_deferred(builder_, level_ + 1);
    return true;
  }

  // (DBPARTITIONNUM number)?
  private static boolean alter_bufferpool_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1")) return false;
    alter_bufferpool_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DBPARTITIONNUM number
  private static boolean alter_bufferpool_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Rolling back keeps the optional clause all-or-nothing. DBPARTITIONNUM without a number
    // consumes nothing, and the caller then expects SIZE at the original position.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number|number? AUTOMATIC
  private static boolean alter_bufferpool_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A bare number is tried first. For SIZE AUTOMATIC the number fails with nothing consumed, and
    // the second alternative matches AUTOMATIC with the number left out.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_instruction_0_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number? AUTOMATIC
  private static boolean alter_bufferpool_instruction_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_bufferpool_instruction_0_3_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_AUTOMATIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number?
  private static boolean alter_bufferpool_instruction_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1_0")) return false;
    // The number is optional, so this always returns true. AUTOMATIC alone is accepted.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // ADD DATABASE PARTITION GROUP group_reference
  private static boolean alter_bufferpool_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ADD, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NUMBLOCKPAGES number alter_bufferpool_instruction_2_2
  private static boolean alter_bufferpool_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NUMBLOCKPAGES);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && alter_bufferpool_instruction_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_bufferpool_instruction_2_2_0?
  private static boolean alter_bufferpool_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2")) return false;
    // This optional trailing BLOCKSIZE clause always succeeds, so NUMBLOCKPAGES n with nothing
    // after it is a complete instruction.
    alter_bufferpool_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER BUFFERPOOL bufferpool alter_bufferpool_instruction
  public static boolean alter_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement is committed after ALTER BUFFERPOOL; the same pin rules as the audit policy
    // statement apply.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_BUFFERPOOL);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_BUFFERPOOL_REFERENCE));
    // The instruction is required, but it is still attempted after a bad bufferpool reference
    // because the pin is checked first.
    result_ = pinned_ && alter_bufferpool_instruction(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_BUFFERPOOL_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_database_instruction_0 STORAGE ON string_list
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    // The instruction must start with ADD or DROP. Other tokens are rejected before a marker is
    // made.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ADD) || SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_DROP))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_database_instruction_0(builder_, level_ + 1);
    // ADD and DROP share the STORAGE ON string_list tail, so the keyword choice is its own rule
    // and the rest is parsed once.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_STORAGE, DB2_ON);
    result_ = result_ && string_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD|DROP
  private static boolean alter_database_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_database_partition_group_instruction_0|alter_database_partition_group_instruction_1
  static boolean alter_database_partition_group_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction")) return false;
    // This peek lets the zero-or-more loop in the statement end quickly when the next token is
    // neither ADD nor DROP.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ADD) || SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_DROP))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD is tried first. It begins with its own ADD token, so a DROP input fails on the first
    // token and falls through to instruction_1.
    result_ = alter_database_partition_group_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_database_partition_group_instruction_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD alter_database_partition_group_instruction_0_1 db_partitions_clause alter_database_partition_group_instruction_0_3
  private static boolean alter_database_partition_group_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_database_partition_group_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && db_partitions_clause(builder_, level_ + 1);
    // Only the ADD form takes trailing partition options, and they may be left out. The DROP form
    // ends at db_partitions_clause.
    result_ = result_ && alter_database_partition_group_instruction_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DBPARTITIONNUMS|DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // db_partition_options?
  private static boolean alter_database_partition_group_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_3")) return false;
    db_partition_options(builder_, level_ + 1);
    return true;
  }

  // DROP alter_database_partition_group_instruction_1_1 db_partitions_clause
  private static boolean alter_database_partition_group_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_database_partition_group_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && db_partitions_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DBPARTITIONNUMS|DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER DATABASE PARTITION GROUP group_reference alter_database_partition_group_instruction*
  public static boolean alter_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    // The pin is set only after ALTER DATABASE PARTITION has matched. ALTER followed by other
    // words rolls back fully and leaves the text for other statement rules.
    result_ = result_ && alter_database_partition_group_statement_1(builder_, level_+1);
    pinned_ = result_;
    // GROUP and the group reference are reported as errors but do not stop parsing. The
    // instruction list below is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_GROUP));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_DB_PARTITION_GROUP_REFERENCE)) && result_;
    result_ = pinned_ && alter_database_partition_group_statement_4(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_DATABASE_PARTITION_GROUP_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE PARTITION
  private static boolean alter_database_partition_group_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_database_partition_group_instruction*
  private static boolean alter_database_partition_group_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_statement_4")) return false;
    // The list may be empty, so this always returns true. The offset check ends the loop if an
    // instruction ever succeeds without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (alter_database_partition_group_instruction(builder_, level_+1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_partition_group_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
