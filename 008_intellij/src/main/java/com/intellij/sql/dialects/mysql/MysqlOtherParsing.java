/*
 * Recursive-descent rules for MySQL administrative, replication, transaction, SET and SHOW
 * statements. Each rule is a static method that reads from a shared PsiBuilder and returns whether
 * it matched. other_statement is the widest entry point: it tries the statement rules in a fixed
 * order, and each statement hands optional parts, alternatives and comma-separated repetitions to
 * numbered helpers. Every call passes level + 1 so recursion_guard_ can stop runaway nesting. A
 * marker is rolled back on failure, dropped to keep its tokens without a node, or completed with
 * done to create a typed node. Once a rule passes its pin point, it completes its node and reports
 * success even if later parts are missing.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.lang.LighterASTNode;
import com.intellij.sql.dialects.mysql.MysqlElementTypes.Extra;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.mysql.MysqlExpressionParsing.value_expression;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;

/*
 * Parser rules for MySQL utility and administrative statements.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlOtherParsing {


  // One logger instance for the whole class, registered under the class's fully qualified name and
  // reachable from outside because it is public and static.
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlOtherParsing");

  // Parses ANALYZE, an optional NO_WRITE_TO_BINLOG or LOCAL, then TABLE and a table reference
  // list, and produces a MYSQL_ANALYZE_TABLE_STATEMENT node. ANALYZE is the pin, so after it the
  // node is always completed and the method returns true. For example, "ANALYZE t1" still yields a
  // statement node, with an error where TABLE was expected.
  public static boolean analyze_table_statement(PsiBuilder builder_, int level_) {
    // When recursion_guard_ refuses this nesting level, the rule fails before any marker is
    // opened, so the builder is left exactly as it was.
    if (!recursion_guard_(builder_, level_, "analyze_table_statement")) return false;
    // This cheap look-ahead makes the rule fail when the next token is not ANALYZE, without
    // opening a marker or an error section. That keeps a failed attempt from other_statement
    // inexpensive.
    if (!nextTokenIs(builder_, MYSQL_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    // The marker is opened before the error section is entered and is closed before the section is
    // exited. Every path through the method keeps this nesting.
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section opened here is always closed by the exitErrorRecordingSection call below,
    // whatever the outcome, so enter and exit calls stay balanced.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ANALYZE);
    // Pinning right after the first keyword commits every later token to this statement, even when
    // later parts fail.
    pinned_ = result_;
    // The optional binlog flag always succeeds, so wrapping it in report_error_ never lowers
    // result_ here.
    result_ = result_ && report_error_(builder_, analyze_table_statement_1(builder_, level_ + 1));
    // The pinned_ && ... && result_ form still runs each later element after an earlier one has
    // failed. A missing TABLE keyword therefore still lets the table list be parsed, while result_
    // stays false.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    // table_ref_list is pinned on its first table reference. A missing list makes result_ false,
    // but the statement node is still completed.
    result_ = pinned_ && table_ref_list(builder_, level_ + 1) && result_;
    // Rollback happens only when ANALYZE itself was not consumed. Any attempt that got past the
    // pin is kept as a node, errors included.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node spans ANALYZE through the last token consumed, even when result_ is false because
      // a later part was missing.
      marker_.done(MYSQL_ANALYZE_TABLE_STATEMENT);
    }
    // Both flags are passed in, so the helper can account for a pinned but incomplete rule. Its
    // return value replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // result_ || pinned_ reports success for any pinned attempt. Once ANALYZE is seen,
    // alternatives listed after this rule in other_statement are not tried.
    return result_ || pinned_;
  }

  // Wrapper for the optional NO_WRITE_TO_BINLOG or LOCAL flag. It always returns true, so the
  // sequence never fails on an absent flag.
  private static boolean analyze_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1")) return false;
    // The inner result is ignored. When neither keyword is present, the inner marker rolls back
    // and nothing is consumed.
    analyze_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean analyze_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1_0")) return false;
    boolean result_ = false;
    // The marker lets this alternative be undone as a unit. When neither keyword matches, nothing
    // was consumed and the rollback is a no-op.
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO_WRITE_TO_BINLOG is tried before LOCAL. The two are distinct tokens, so the order never
    // changes which one matches.
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed keyword in the tree but does not wrap it in a node of its own.
      marker_.drop();
    }
    return result_;
  }

  // OP_EQ | OP_ASSIGN
  static boolean assign_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assign_op")) return false;
    // Both operators are checked up front, so any other token returns before a marker is opened.
    // This rule serves known_system_var_assignment and identifier assignments such as x := 5 or x
    // = 5 in variable_assignment_0_1_1.
    if (!nextTokenIs(builder_, MYSQL_OP_ASSIGN) && !nextTokenIs(builder_, MYSQL_OP_EQ)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OP_EQ is tried first. Either one satisfies the rule, and the first that matches is the one
    // consumed.
    result_ = consumeToken(builder_, MYSQL_OP_EQ);
    if (!result_) result_ = consumeToken(builder_, MYSQL_OP_ASSIGN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BINLOG string_literal
  public static boolean binlog_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "binlog_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_BINLOG)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // BINLOG is consumed first, but the rule is not committed yet because the pin comes later.
    result_ = consumeToken(builder_, MYSQL_BINLOG);
    // The base64-style event payload must be a string literal token read by parseString. Any other
    // token makes result_ false here.
    result_ = result_ && parseString(builder_, level_ + 1);
    // Unlike most statements in this class, the pin is set after the string literal. A BINLOG with
    // no string rolls back completely and returns false, leaving the keyword to other rules.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_BINLOG_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true only for a full BINLOG plus string, because pinned_ can only be true when
    // result_ is true.
    return result_ || pinned_;
  }

  // CACHE INDEX cache_tbl_index_list (COMMA cache_tbl_index_list)* [PARTITION (partition_list | ALL)]
  // IN (identifier | string)
  public static boolean cache_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CACHE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CACHE and INDEX are consumed as one keyword run, and pinned_ is taken from that run's
    // result. The statement commits only after the keyword run succeeds.
    result_ = consumeTokens(builder_, 2, MYSQL_CACHE, MYSQL_INDEX);
    pinned_ = result_;
    // At least one table entry is required after CACHE INDEX. If it is missing, the error is
    // recorded and parsing continues with the later parts.
    result_ = result_ && report_error_(builder_, cache_tbl_index_list(builder_, level_ + 1));
    // More table entries after commas, for example CACHE INDEX t1, t2 (INDEX (i1)) IN c1, where
    // the loop reads the second entry.
    result_ = pinned_ && report_error_(builder_, cache_index_statement_3(builder_, level_ + 1)) && result_;
    // The optional PARTITION part always succeeds, so this step only matters for the errors it
    // records inside.
    result_ = pinned_ && report_error_(builder_, cache_index_statement_4(builder_, level_ + 1)) && result_;
    // IN is required before the key cache name. Because of the pinned form, the name is still
    // attempted when IN is absent.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_IN)) && result_;
    // For CACHE INDEX t1 IN with no name, this step fails, so result_ is false while the
    // MYSQL_CACHE_INDEX_STATEMENT node is still completed.
    result_ = pinned_ && cache_index_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CACHE_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA cache_tbl_index_list)*
  private static boolean cache_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_3")) return false;
    // This zero-or-more loop records the offset before each pass. A pass that reports success
    // without moving the offset would loop forever, so that case calls empty_element_parsed_guard_
    // and stops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!cache_index_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Equal offsets mean the element matched empty input. The guard is called with the stuck
      // offset and the rule name, and the loop ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "cache_index_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Returns true even after zero passes, so the repetition never fails its parent.
    return true;
  }

  // COMMA cache_tbl_index_list
  private static boolean cache_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the entry after it are one unit. If the entry fails, the comma is rolled back
    // too, and the loop ends just before it.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && cache_tbl_index_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PARTITION (partition_list | ALL)]
  private static boolean cache_index_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4")) return false;
    // The inner result is ignored, so a missing PARTITION clause never fails the statement.
    cache_index_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION (partition_list | ALL)
  private static boolean cache_index_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PARTITION and its list form one unit. PARTITION with neither a list nor ALL after it is
    // undone completely.
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    result_ = result_ && cache_index_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_list | ALL
  private static boolean cache_index_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // partition_list is tried before ALL. ALL is tried only when partition_list reports no match
    // at the current token.
    result_ = partition_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identifier | string
  private static boolean cache_index_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier is tried before a string, so a name like c1 is read as an identifier and a
    // quoted name as a string.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference tbl_index_index_clause
  public static boolean cache_tbl_index_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_tbl_index_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The frame label <cache tbl index list> names this rule in the error section it opens. The
    // section is closed below with the same section name.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cache tbl index list>");
    // The table reference is the pin, so a table name alone commits the entry.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // tbl_index_index_clause is optional and always returns true. After a table reference, result_
    // therefore stays true here.
    result_ = result_ && tbl_index_index_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The entry is completed as MYSQL_TABLE_COLUMN_LIST, the same node type that
      // load_tbl_index_list produces.
      marker_.done(MYSQL_TABLE_COLUMN_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHANGE MASTER TO master_option_clause (COMMA master_option_clause)*
  public static boolean change_master_to_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHANGE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CHANGE, MASTER and TO are consumed as one run, and pinned_ follows its result. After the
    // run, everything else is committed to this statement.
    result_ = consumeTokens(builder_, 2, MYSQL_CHANGE, MYSQL_MASTER, MYSQL_TO);
    pinned_ = result_;
    // At least one master option is required. master_option_clause succeeds as soon as any option
    // keyword matches, even if the value after it is wrong.
    result_ = result_ && report_error_(builder_, master_option_clause(builder_, level_ + 1));
    // Further options follow after commas. In MASTER_HOST = 'h', MASTER_PORT = 3306, the first
    // option is parsed on the line above and the second in this loop.
    result_ = pinned_ && change_master_to_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHANGE_MASTER_TO_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA master_option_clause)*
  private static boolean change_master_to_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement_4")) return false;
    // Same offset-guarded repetition as the CACHE INDEX loop. c is replaced here by offset_, the
    // offset after the last successful pass.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!change_master_to_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "change_master_to_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA master_option_clause
  private static boolean change_master_to_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no option keyword after it is rolled back together with the comma, because
    // master_option_clause fails and leaves nothing consumed.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && master_option_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR UPGRADE) | QUICK | FAST | MEDIUM | EXTENDED | CHANGED
  static boolean check_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR UPGRADE is tried first because it is the only two-token option. The rest are single
    // keywords, and the first match ends the search.
    result_ = check_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUICK);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FAST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUM);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXTENDED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CHANGED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR UPGRADE
  private static boolean check_table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means FOR and UPGRADE are both required. A lone FOR is undone by the marker, so FOR
    // can still be read elsewhere.
    result_ = consumeTokens(builder_, 0, MYSQL_FOR, MYSQL_UPGRADE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECK TABLE table_ref_list check_table_option*
  public static boolean check_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CHECK and TABLE are consumed as one run, and the pin follows its result. After that, a
    // missing table list is reported, and options may or may not follow.
    result_ = consumeTokens(builder_, 1, MYSQL_CHECK, MYSQL_TABLE);
    pinned_ = result_;
    // The table list is pinned on its first table. CHECK TABLE with nothing after it records an
    // error, and the node is still completed.
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    // Options repeat with no separator. CHECK TABLE t1 QUICK FAST matches QUICK and FAST in two
    // passes of the loop.
    result_ = pinned_ && check_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHECK_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // check_table_option*
  private static boolean check_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_statement_3")) return false;
    // Zero-or-more loop over check_table_option with the usual offset guard. It stops at the first
    // token that is not an option keyword.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!check_table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "check_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // CHECKSUM TABLE table_ref_list (QUICK | EXTENDED)?
  public static boolean checksum_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECKSUM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CHECKSUM and TABLE are consumed as one run. pinned_ is set from that run, so the rest is
    // committed once both keywords are present.
    result_ = consumeTokens(builder_, 1, MYSQL_CHECKSUM, MYSQL_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    // At most one of QUICK or EXTENDED is taken. CHECKSUM TABLE t1 QUICK EXTENDED consumes only
    // QUICK and leaves EXTENDED to the caller.
    result_ = pinned_ && checksum_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHECKSUM_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (QUICK | EXTENDED)?
  private static boolean checksum_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement_3")) return false;
    // The inner result is ignored, so the absence of QUICK and EXTENDED never fails the statement.
    checksum_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // QUICK | EXTENDED
  private static boolean checksum_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // QUICK is tried before EXTENDED. The two are distinct single tokens.
    result_ = consumeToken(builder_, MYSQL_QUICK);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXTENDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMMIT WORK? commit_statement_2
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMIT);
    // WORK is optional and its helper always returns true, so this step keeps result_ true after
    // COMMIT.
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    // The pin is set after the always-true WORK step, so COMMIT alone pins. Because the
    // chain/release suffix is also optional, the rule succeeds whenever COMMIT is next.
    pinned_ = result_;
    result_ = result_ && commit_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COMMIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // The result of consumeToken is ignored: WORK is optional, and the helper reports success
    // either way.
    consumeToken(builder_, MYSQL_WORK);
    return true;
  }

  // commit_statement_2_0?
  private static boolean commit_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2")) return false;
    // The inner result is ignored. COMMIT with no AND CHAIN or RELEASE suffix is still complete.
    commit_statement_2_0(b, l + 1);
    return true;
  }

  // (MYSQL_AND MYSQL_NO? MYSQL_CHAIN) | (MYSQL_NO? MYSQL_RELEASE)
  private static boolean commit_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // AND [NO] CHAIN is tried before [NO] RELEASE. For NO RELEASE, the first branch fails at once
    // on AND and the second branch reads NO, then RELEASE.
    r = commit_statement_2_0_0(b, l + 1);
    if (!r) r = commit_statement_2_0_1(b, l + 1);
    // Each branch rolls back its own partial match, so at this point a failure has consumed
    // nothing and the rollback only discards the marker.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MYSQL_AND MYSQL_NO? MYSQL_CHAIN
  private static boolean commit_statement_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // AND starts the chain form. NO is optional between AND and CHAIN, so AND CHAIN and AND NO
    // CHAIN both match.
    r = consumeToken(b, MYSQL_AND);
    r = r && commit_statement_2_0_0_1(b, l + 1);
    // If CHAIN is missing, as in AND NO followed by something else, the marker rolls back to
    // before AND.
    r = r && consumeToken(b, MYSQL_CHAIN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MYSQL_NO?
  private static boolean commit_statement_2_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_0_1")) return false;
    // The result is ignored, so NO is optional.
    consumeToken(b, MYSQL_NO);
    return true;
  }

  // MYSQL_NO? MYSQL_RELEASE
  private static boolean commit_statement_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The optional NO is read first. NO without RELEASE after it is rolled back by the marker, so
    // COMMIT NO leaves NO unconsumed.
    r = commit_statement_2_0_1_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_RELEASE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MYSQL_NO?
  private static boolean commit_statement_2_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_1_0")) return false;
    consumeToken(b, MYSQL_NO);
    return true;
  }

  // Parses PREPARE, a statement name, FROM and a source expression, producing
  // MYSQL_CREATE_PREPARED_STATEMENT. The pin comes after the name. PREPARE with no name rolls back
  // entirely, while PREPARE s without FROM still yields a node with an error.
  public static boolean create_prepared_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_prepared_statement")) return false;
    if (!nextTokenIs(b, MYSQL_PREPARE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_PREPARE);
    // The name is read as an Extra.MYSQL_STATEMENT_REFERENCE, the same reference type that EXECUTE
    // and DEALLOCATE use for the statement name.
    r = r && parseReference(b, l + 1, Extra.MYSQL_STATEMENT_REFERENCE);
    p = r; // pin = 2
    // FROM is required after the name. If it is missing, report_error_ lets the error be recorded,
    // and parsing continues.
    r = r && report_error_(b, consumeToken(b, MYSQL_FROM));
    // value_expression from MysqlExpressionParsing is attempted even when FROM was missing,
    // because the pinned form does not short-circuit on r.
    r = p && value_expression(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_CREATE_PREPARED_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Parses SAVEPOINT followed by a savepoint name. The pin is set after the name, so SAVEPOINT
  // alone rolls back and returns false. With a name there is nothing more to parse, so a pinned
  // result is always a successful one.
  public static boolean create_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_savepoint_statement")) return false;
    if (!nextTokenIs(b, MYSQL_SAVEPOINT)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_SAVEPOINT);
    // The name is a SQL_SAVEPOINT_REFERENCE, the same reference type that RELEASE SAVEPOINT and
    // ROLLBACK TO use.
    r = r && parseReference(b, l + 1, SQL_SAVEPOINT_REFERENCE);
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_CREATE_SAVEPOINT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Parses DEALLOCATE or DROP, then PREPARE and a statement name. The pin follows PREPARE. Input
  // such as DROP TABLE t consumes DROP, fails on PREPARE, rolls back and returns false, leaving
  // DROP for other rules.
  public static boolean deallocate_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deallocate_statement")) return false;
    // replaceVariants is called, with the count 2 and this rule's frame name, only when neither
    // keyword is next. The rule exits early only if that call returns true.
    if (!nextTokenIs(b, MYSQL_DEALLOCATE) && !nextTokenIs(b, MYSQL_DROP) && replaceVariants(b, 2, "<deallocate statement>"))
      return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    // The frame label <deallocate statement> is attached to the error section for this rule.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<deallocate statement>");
    r = deallocate_statement_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_PREPARE);
    // After DEALLOCATE PREPARE the node is kept even when the name is missing, because pinned_ is
    // already true.
    p = r; // pin = 2
    // The statement name uses the same reference type as PREPARE and EXECUTE.
    r = r && parseReference(b, l + 1, Extra.MYSQL_STATEMENT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_DEALLOCATE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DEALLOCATE | DROP
  private static boolean deallocate_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deallocate_statement_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // DEALLOCATE is tried before DROP. Either one starts the statement.
    r = consumeToken(b, MYSQL_DEALLOCATE);
    if (!r) r = consumeToken(b, MYSQL_DROP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // Parses DESCRIBE or DESC, a table, and an optional string or column. The result is wrapped in
  // MYSQL_DESCRIBE_STATEMENT unless an extending node was already completed at the same start.
  public static boolean describe_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement")) return false;
    // The early exit mirrors deallocate_statement: replaceVariants runs only when neither DESC nor
    // DESCRIBE is next.
    if (!nextTokenIs(b, MYSQL_DESC) && !nextTokenIs(b, MYSQL_DESCRIBE) && replaceVariants(b, 2, "<describe statement>"))
      return false;
    boolean r = false, p = false;
    // The start offset is saved before marking. The extension check below needs to know whether
    // the latest completed node begins exactly where this statement begins.
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<describe statement>");
    r = describe_statement_0(b, l + 1);
    // Pinned on the keyword. DESCRIBE alone still produces a node, with an error for the missing
    // table.
    p = r; // pin = 1
    // The table reference is required and reported if absent.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    // The optional tail accepts a string pattern or a column name, as in DESCRIBE t1 id. Because
    // the tail helper always succeeds, r here depends only on the earlier parts.
    r = p && describe_statement_2(b, l + 1) && r;
    // d is null whenever r is false, which sends control to the rollback or pinned-completion
    // branches below.
    LighterASTNode d = r ? b.getLatestDoneMarker() : null;
    if (d != null && d.getStartOffset() == c &&
        type_extends_(d.getTokenType(), MYSQL_DESCRIBE_STATEMENT)) m.drop(); // an extending node was already done at this offset
    else if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_DESCRIBE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // DESCRIBE is tried before DESC. They are distinct tokens and either starts the statement.
    r = consumeToken(b, MYSQL_DESCRIBE);
    if (!r) r = consumeToken(b, MYSQL_DESC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // describe_statement_2_0?
  private static boolean describe_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_2")) return false;
    // The result is ignored, so the string or column tail is optional.
    describe_statement_2_0(b, l + 1);
    return true;
  }

  // string | column short reference
  private static boolean describe_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // parseString is tried before the column reference, so a quoted pattern is taken as a string.
    r = parseString(b, l + 1);
    // A bare name after the table is read as a SQL_COLUMN_SHORT_REFERENCE.
    if (!r) r = parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // Parses RELEASE SAVEPOINT followed by a savepoint name, producing
  // MYSQL_DROP_SAVEPOINT_STATEMENT. It starts with RELEASE, so it is reached through
  // transaction_statement.
  public static boolean drop_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_savepoint_statement")) return false;
    if (!nextTokenIs(b, MYSQL_RELEASE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // RELEASE and SAVEPOINT are consumed as a run. The pin follows that run, so RELEASE SAVEPOINT
    // without a name still yields a node with an error.
    r = consumeTokens(b, 2, MYSQL_RELEASE, MYSQL_SAVEPOINT);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SQL_SAVEPOINT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_DROP_SAVEPOINT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Parses EXECUTE, a statement name, and an optional USING list of variables. The pin is after
  // the name, so EXECUTE alone rolls back and returns false. The USING part builds its own
  // MYSQL_EXECUTE_USING_CLAUSE node inside this statement.
  public static boolean execute_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_statement")) return false;
    if (!nextTokenIs(b, MYSQL_EXECUTE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_EXECUTE);
    r = r && parseReference(b, l + 1, Extra.MYSQL_STATEMENT_REFERENCE);
    p = r; // pin = 2
    // The USING clause is optional. Its wrapper always succeeds, so after a name r stays true.
    r = r && execute_statement_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_EXECUTE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // execute_using_clause?
  private static boolean execute_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_statement_2")) return false;
    // The result of execute_using_clause is ignored, so a missing USING never fails the statement.
    execute_using_clause(b, l + 1);
    return true;
  }

  // USING SQL_VARIABLE_REFERENCE (COMMA SQL_VARIABLE_REFERENCE)*
  public static boolean execute_using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause")) return false;
    // Without USING as the next token, the clause fails before marking, which is what makes it
    // cheap to try.
    if (!nextTokenIs(b, MYSQL_USING)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_USING);
    // Pinned on USING. EXECUTE s USING with no variable still yields a clause node, with the
    // missing variable reported.
    p = r; // pin = 1
    // The first variable is required after USING. Further variables come from the comma loop.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
    r = p && execute_using_clause_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_EXECUTE_USING_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (COMMA SQL_VARIABLE_REFERENCE)*
  private static boolean execute_using_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_2")) return false;
    // c holds the offset after the last successful pass. The while form checks the element first
    // and then guards against a pass that consumed nothing.
    int c = b.getCurrentOffset();
    while (execute_using_clause_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "execute_using_clause_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA SQL_VARIABLE_REFERENCE
  private static boolean execute_using_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // A comma with no variable after it is rolled back, so the trailing comma in USING @a, stays
    // unconsumed.
    r = consumeToken(b, MYSQL_COMMA);
    r = r && parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // Parses EXPLAIN, an optional EXTENDED or PARTITIONS, then a SELECT or a table. It is pinned on
  // EXPLAIN, so the rule returns true whenever EXPLAIN is next.
  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement")) return false;
    if (!nextTokenIs(b, MYSQL_EXPLAIN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_EXPLAIN);
    p = r; // pin = 1
    // The modifier is optional. report_error_ around an always-true call never changes r.
    r = r && report_error_(b, explain_statement_1(b, l + 1));
    // The target is required. With EXPLAIN alone, r becomes false, and the node is still completed
    // because p is true.
    r = p && explain_statement_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_EXPLAIN_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // explain_statement_1_0?
  private static boolean explain_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1")) return false;
    explain_statement_1_0(b, l + 1);
    return true;
  }

  // EXTENDED | PARTITIONS
  private static boolean explain_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // EXTENDED is tried before PARTITIONS. Both are single tokens.
    r = consumeToken(b, MYSQL_EXTENDED);
    if (!r) r = consumeToken(b, MYSQL_PARTITIONS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // select_statement | table reference
  private static boolean explain_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // A full SELECT from MysqlDmlParsing is attempted first. Only when that fails is the input
    // read as a table reference, so EXPLAIN t1 names a table and EXPLAIN SELECT 1 a query.
    r = MysqlDmlParsing.select_statement(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // DES_KEY_FILE | HOSTS | log_type? LOGS
  //   | MASTER | PRIVILEGES | QUERY CACHE
  //   | SLAVE | STATUS | TABLES (!WITH flush_table_ref_list)? with_read_lock
  //   | TABLE flush_table_ref_list? | USER_RESOURCES
  static boolean flush_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order and the first match wins. TABLES and TABLE are
    // different tokens, so flush_option_8 and flush_option_9 never compete.
    result_ = consumeToken(builder_, MYSQL_DES_KEY_FILE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_HOSTS);
    // Because log_type is optional, a bare LOGS matches here as well as forms such as BINARY LOGS.
    if (!result_) result_ = flush_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MASTER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PRIVILEGES);
    // QUERY CACHE needs both tokens. QUERY alone is rolled back inside flush_option_5 before SLAVE
    // is tried.
    if (!result_) result_ = flush_option_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SLAVE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_STATUS);
    // TABLES, an optional table list, and an optional WITH READ LOCK.
    if (!result_) result_ = flush_option_8(builder_, level_ + 1);
    // TABLE with an optional table list.
    if (!result_) result_ = flush_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USER_RESOURCES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // log_type? LOGS
  private static boolean flush_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For ERROR LOGS, log_type consumes ERROR and LOGS follows. For ERROR alone, LOGS fails and
    // the marker undoes ERROR too.
    result_ = flush_option_2_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LOGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // log_type?
  private static boolean flush_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_2_0")) return false;
    // The result is ignored, so no log type is needed before LOGS.
    log_type(builder_, level_ + 1);
    return true;
  }

  // QUERY CACHE
  private static boolean flush_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both QUERY and CACHE must be present, otherwise the marker undoes QUERY.
    result_ = consumeTokens(builder_, 0, MYSQL_QUERY, MYSQL_CACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLES (!WITH flush_table_ref_list)? with_read_lock
  private static boolean flush_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // After TABLES, an optional table list is read only when the next token is not WITH, and then
    // the optional WITH READ LOCK. TABLES t1, t2 WITH READ LOCK and TABLES WITH READ LOCK both
    // match.
    result_ = consumeToken(builder_, MYSQL_TABLES);
    // The wrapper always succeeds, so a missing table list does not fail the TABLES option.
    result_ = result_ && flush_option_8_1(builder_, level_ + 1);
    // with_read_lock is optional and always returns true. A partial WITH READ is rolled back
    // inside it.
    result_ = result_ && with_read_lock(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (!WITH flush_table_ref_list)?
  private static boolean flush_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1")) return false;
    flush_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // !WITH flush_table_ref_list
  private static boolean flush_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The negative look-ahead runs first so that WITH is never read as a table name.
    result_ = flush_option_8_1_0_0(builder_, level_ + 1);
    // flush_table_ref_list is pinned on its first reference, so once a table name is read, this
    // step succeeds.
    result_ = result_ && flush_table_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !WITH
  private static boolean flush_option_8_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // _SECTION_NOT_ marks a negative predicate. The section is closed below with pinned false.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // WITH is consumed only to test for it. The result is inverted, so this is true exactly when
    // WITH is not next.
    result_ = !consumeToken(builder_, MYSQL_WITH);
    // The rollback is unconditional, so this method never consumes input whatever the outcome.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // TABLE flush_table_ref_list?
  private static boolean flush_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLE is required, then an optional list. FLUSH TABLE alone and FLUSH TABLE t1 both match.
    result_ = consumeToken(builder_, MYSQL_TABLE);
    result_ = result_ && flush_option_9_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // flush_table_ref_list?
  private static boolean flush_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_9_1")) return false;
    // When no table reference follows, flush_table_ref_list rolls back, and this wrapper still
    // returns true.
    flush_table_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FLUSH (NO_WRITE_TO_BINLOG | LOCAL)? flush_option (COMMA flush_option)*
  public static boolean flush_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_FLUSH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_FLUSH);
    // The optional NO_WRITE_TO_BINLOG or LOCAL always succeeds, so result_ is true here whenever
    // FLUSH was consumed.
    result_ = result_ && flush_statement_1(builder_, level_ + 1);
    // FLUSH alone therefore pins the statement. The first option after it is required and reported
    // when absent.
    pinned_ = result_; // pin = 2
    // FLUSH with no option still produces MYSQL_FLUSH_STATEMENT, with an error recorded for the
    // missing option.
    result_ = result_ && report_error_(builder_, flush_option(builder_, level_ + 1));
    // Further options follow after commas. FLUSH LOCAL HOSTS, PRIVILEGES, STATUS reads HOSTS on
    // the line above and the other two in this loop.
    result_ = pinned_ && flush_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_FLUSH_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (NO_WRITE_TO_BINLOG | LOCAL)?
  private static boolean flush_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1")) return false;
    // The result is ignored. Neither binlog flag is required.
    flush_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean flush_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO_WRITE_TO_BINLOG is tried before LOCAL. They are distinct single tokens.
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA flush_option)*
  private static boolean flush_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3")) return false;
    // Offset-guarded zero-or-more loop over comma plus option pairs.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!flush_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "flush_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA flush_option
  private static boolean flush_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma followed by no recognised option is rolled back, leaving the comma for the caller.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && flush_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference (COMMA !(flush_option) table_reference)*
  static boolean flush_table_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first table reference pins the list, and further references come from the loop.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // After the first table, a failure in the loop can no longer roll the list back.
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_table_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The list marker is dropped rather than completed, so the references become direct children
      // of the surrounding node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA !(flush_option) table_reference)*
  private static boolean flush_table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1")) return false;
    // Offset-guarded loop over comma-separated tables, stopping when no comma is next.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!flush_table_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "flush_table_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA !(flush_option) table_reference
  private static boolean flush_table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Each later entry is pinned on its comma. Once the comma is consumed, the entry returns true
    // and keeps the comma, even if the look-ahead or the table after it fails.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    // The look-ahead stops a flush option after the comma from being read as a table reference. In
    // TABLE t1, HOSTS, HOSTS is not taken as a table name.
    result_ = result_ && flush_table_ref_list_1_0_1(builder_, level_ + 1);
    // The table reference is parsed only when the look-ahead passed, since the sequence
    // short-circuits on result_.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(flush_option)
  private static boolean flush_table_ref_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same negative-predicate shape as the WITH test, run in its own _SECTION_NOT_ section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The probe tries a whole flush_option. The inverted result is true only when no option starts
    // here.
    result_ = !flush_table_ref_list_1_0_1_0(builder_, level_ + 1);
    // The unconditional rollback undoes whatever the probe consumed, so no tokens are kept.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // (flush_option)
  private static boolean flush_table_ref_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // flush_option either matches or rolls back. pinned_ therefore equals result_, and the probe
    // result passes straight through.
    result_ = flush_option(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM | IN
  static boolean from_in(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_in")) return false;
    // Both keywords are checked first, so any other token fails without a marker. SHOW variants
    // use this rule where FROM and IN are interchangeable before a table or schema.
    if (!nextTokenIs(builder_, MYSQL_FROM) && !nextTokenIs(builder_, MYSQL_IN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FROM is tried before IN. Either one is accepted.
    result_ = consumeToken(builder_, MYSQL_FROM);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (GLOBAL | SESSION | LOCAL)?
  static boolean global_session(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session")) return false;
    // The result is ignored, so the scope keyword is optional. show_statement_1_35 therefore
    // accepts plain STATUS as well as GLOBAL STATUS.
    global_session_0(builder_, level_ + 1);
    return true;
  }

  // GLOBAL | SESSION | LOCAL
  private static boolean global_session_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GLOBAL, SESSION and LOCAL are tried in that order, and the first match is consumed.
    result_ = consumeToken(builder_, MYSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SESSION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // HELP string
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "help_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HELP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_HELP);
    // Pinned on HELP. HELP alone still yields a MYSQL_HELP_STATEMENT node, with the missing topic
    // string reported.
    pinned_ = result_; // pin = 1
    // The topic must be a string literal read by parseString.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_HELP_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INSTALL PLUGIN identifier SONAME string
  public static boolean install_plugin_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "install_plugin_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_INSTALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // INSTALL and PLUGIN are consumed as a run, and the pin follows that run.
    result_ = consumeTokens(builder_, 2, MYSQL_INSTALL, MYSQL_PLUGIN);
    pinned_ = result_; // pin = 2
    // After the keywords, the plugin name, SONAME and the library string are each attempted even
    // if an earlier one failed. INSTALL PLUGIN p followed directly by a string reports the missing
    // SONAME but still parses the string.
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_SONAME)) && result_;
    // The library name must be a string literal, and the node is completed whether or not it is
    // present.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_INSTALL_PLUGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // KILL (CONNECTION | QUERY)? number
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_KILL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_KILL);
    // The optional CONNECTION or QUERY always succeeds, so result_ stays true here after KILL.
    result_ = result_ && kill_statement_1(builder_, level_ + 1);
    // KILL alone therefore pins. The thread id is then a required number, as in KILL QUERY 42.
    pinned_ = result_; // pin = 2
    // Any token other than a number makes result_ false, but the node is still completed.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_KILL_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CONNECTION | QUERY)?
  private static boolean kill_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_1")) return false;
    kill_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CONNECTION | QUERY
  private static boolean kill_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CONNECTION is tried before QUERY. Both are single tokens.
    result_ = consumeToken(builder_, MYSQL_CONNECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'autocommit' assign_op zero_one | 'sql_log_bin' assign_op zero_one
  static boolean known_system_var_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "known_system_var_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // autocommit is tried first. Both alternatives need an assignment operator and the literal 0
    // or 1, so autocommit = 2 fails here and is left for the generic assignment rules.
    result_ = known_system_var_assignment_0(builder_, level_ + 1);
    if (!result_) result_ = known_system_var_assignment_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'autocommit' assign_op zero_one
  private static boolean known_system_var_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "known_system_var_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The variable name is matched by token text rather than by element type, so it is recognised
    // from the text autocommit.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "autocommit");
    // assign_op accepts both = and :=.
    result_ = result_ && assign_op(builder_, level_ + 1);
    // zero_one accepts only the literal token text 0 or 1.
    result_ = result_ && zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'sql_log_bin' assign_op zero_one
  private static boolean known_system_var_assignment_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "known_system_var_assignment_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same shape as the autocommit branch, keyed on the text sql_log_bin. Failure rolls back the
    // name and operator together.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "sql_log_bin");
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LIKE' string
  public static boolean like_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LIKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIKE);
    // Pinned on LIKE. LIKE without a pattern string still becomes a MYSQL_LIKE_CLAUSE node with an
    // error, and like_or_where then does not try WHERE.
    pinned_ = result_; // pin = 1
    // The pattern must be a string literal.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_LIKE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (like_clause | where_clause)?
  static boolean like_or_where(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_or_where")) return false;
    // Optional filter used by many SHOW variants. It always returns true, so a missing filter
    // never fails the variant.
    like_or_where_0(builder_, level_ + 1);
    return true;
  }

  // like_clause | where_clause
  private static boolean like_or_where_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_or_where_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LIKE is tried before the WHERE clause from MysqlDmlParsing.
    result_ = like_clause(builder_, level_ + 1);
    // where_clause is reached only when LIKE is not next, since like_clause fails before marking
    // on any other token.
    if (!result_) result_ = MysqlDmlParsing.where_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LOAD' 'INDEX' 'INTO' 'CACHE' load_tbl_index_list (',' load_tbl_index_list)*
  public static boolean load_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The four keywords LOAD INDEX INTO CACHE are consumed as one run, and pinned_ follows its
    // result.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_INTO,
                                                   MysqlTypes.MYSQL_CACHE);
    pinned_ = result_; // pin = 2
    // At least one table entry is required after the keywords. If it is missing, the error is
    // recorded and the comma loop still runs.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, load_tbl_index_list(builder_, level_ + 1));
    // More entries follow after commas, as in LOAD INDEX INTO CACHE t1, t2 IGNORE LEAVES.
    result_ = pinned_ && load_index_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_LOAD_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' load_tbl_index_list)*
  private static boolean load_index_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_index_statement_5")) return false;
    // Offset-guarded zero-or-more loop over comma plus entry pairs.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!load_index_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "load_index_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' load_tbl_index_list
  private static boolean load_index_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_index_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the entry are undone together when the entry fails, leaving the comma
    // unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && load_tbl_index_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference ('PARTITION' '(' ('ALL' | partition_list) ')')? tbl_index_index_clause ('IGNORE' 'LEAVES')?
  public static boolean load_tbl_index_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The frame label <load tbl index list> is given to this rule's error section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<load tbl index list>");
    // The table reference pins the entry.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // After the table, the partition clause, the index clause and IGNORE LEAVES are attempted in
    // that order. Each may be absent.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, load_tbl_index_list_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, tbl_index_index_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_tbl_index_list_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Completed as MYSQL_TABLE_COLUMN_LIST, like the CACHE INDEX entries.
      marker_.done(MysqlTypes.MYSQL_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('PARTITION' '(' ('ALL' | partition_list) ')')?
  private static boolean load_tbl_index_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_1")) return false;
    // The result is ignored, so the partition clause is optional.
    load_tbl_index_list_1_0(builder_, level_ + 1);
    return true;
  }

  // 'PARTITION' '(' ('ALL' | partition_list) ')'
  private static boolean load_tbl_index_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // PARTITION pins this sub-clause. After it, the parentheses and the content are each required
    // and reported.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTITION);
    pinned_ = result_; // pin = 1
    // The opening parenthesis is required after PARTITION. PARTITION ALL without parentheses is
    // kept, with errors for both parentheses.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, load_tbl_index_list_1_0_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is attempted even when the content failed, thanks to the pinned
    // form.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'ALL' | partition_list
  private static boolean load_tbl_index_list_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried before partition_list here, the reverse of the order in the CACHE INDEX form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    if (!result_) result_ = partition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('IGNORE' 'LEAVES')?
  private static boolean load_tbl_index_list_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_3")) return false;
    // The result is ignored, so IGNORE LEAVES is optional.
    load_tbl_index_list_3_0(builder_, level_ + 1);
    return true;
  }

  // 'IGNORE' 'LEAVES'
  private static boolean load_tbl_index_list_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Whatever consumeTokens returns becomes both result_ and pinned_. This method returns false
    // only when it rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_IGNORE, MysqlTypes.MYSQL_LEAVES);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'LOCK' 'TABLES' table_or_table_alias lock_type (',' table_or_table_alias lock_type)*
  public static boolean lock_tables_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_tables_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // LOCK and TABLES are consumed as a run, and the pin follows it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_TABLES);
    pinned_ = result_; // pin = 2
    // At least one table with a lock type is required. table_or_table_alias comes from
    // MysqlDmlParsing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlDmlParsing.table_or_table_alias(builder_, level_ + 1));
    // The lock type is attempted even when the table failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lock_type(builder_, level_ + 1)) && result_;
    // Further table and lock-type pairs follow after commas, as in LOCK TABLES t1 READ LOCAL, t2
    // WRITE.
    result_ = pinned_ && lock_tables_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_LOCK_TABLES_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' table_or_table_alias lock_type)*
  private static boolean lock_tables_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_tables_statement_4")) return false;
    // Offset-guarded zero-or-more loop over comma, table and lock-type triples.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!lock_tables_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "lock_tables_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_or_table_alias lock_type
  private static boolean lock_tables_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_tables_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma entry needs both a table and a lock type. A t2 with neither READ nor WRITE after it
    // rolls back to before the comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && MysqlDmlParsing.table_or_table_alias(builder_, level_ + 1);
    result_ = result_ && lock_type(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'READ' 'LOCAL'? | 'LOW_PRIORITY'? 'WRITE'
  static boolean lock_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The READ form is tried first, then the WRITE form. Their first tokens differ except when
    // LOW_PRIORITY is present.
    result_ = lock_type_0(builder_, level_ + 1);
    if (!result_) result_ = lock_type_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'READ' 'LOCAL'?
  private static boolean lock_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // READ LOCAL and plain READ both match, because LOCAL is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && lock_type_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LOCAL'?
  private static boolean lock_type_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_0_1")) return false;
    // The result is ignored, so LOCAL is optional after READ.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    return true;
  }

  // ('LOW_PRIORITY')? 'WRITE'
  private static boolean lock_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOW_PRIORITY is optional. LOW_PRIORITY without WRITE after it is undone by the marker.
    result_ = lock_type_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WRITE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('LOW_PRIORITY')?
  private static boolean lock_type_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_1_0")) return false;
    // The result is ignored, so LOW_PRIORITY is optional before WRITE.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  // 'BINARY' | 'ENGINE' | 'ERROR' | 'GENERAL' | 'RELAY' | 'SLOW'
  static boolean log_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "log_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Six single-token alternatives. The first match wins and the rest are skipped.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ERROR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_GENERAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SLOW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // One of the master option alternatives, tried in order
  public static boolean master_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "master_option_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The frame label <master option clause> names this rule in its error section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<master option clause>");
    // Every alternative pins on its option keyword. The first alternative whose keyword is next
    // returns true even if = or the value is wrong, and the rest are not tried. MASTER_PORT
    // followed by = and a string stops at alternative 4 with an error.
    result_ = master_option_clause_0(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_1(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_2(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_3(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_4(builder_, level_ + 1);
    // Alternatives 4 through 8 take numeric values, read by parseNumber.
    if (!result_) result_ = master_option_clause_5(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_6(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_7(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_8(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_9(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_10(builder_, level_ + 1);
    // Alternatives 9 through 17 mix string and numeric values. Each keyword fixes which one is
    // expected.
    if (!result_) result_ = master_option_clause_11(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_12(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_13(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_14(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_15(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_16(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_17(builder_, level_ + 1);
    // Alternatives 18 and 19 take the literal 0 or 1. Alternative 20 takes a parenthesised list of
    // server ids.
    if (!result_) result_ = master_option_clause_18(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_19(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_20(builder_, level_ + 1);
    // Since any matched keyword yields success, a failure here means no option keyword was present
    // at all.
    if (result_) {
      // The MYSQL_MASTER_OPTION_CLAUSE node wraps the keyword, =, and the value, including any
      // errors recorded inside.
      marker_.done(MysqlTypes.MYSQL_MASTER_OPTION_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is passed as false because this choice rule has no pin of its own. The pins live in
    // the alternatives.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // Master option clauses: one keyword, '=', then a string or number value.
  private static boolean master_option_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_BIND);
    // The option keyword is the pin. After it, = and the value are each reported separately when
    // missing.
    pinned_ = result_;
    // = is required right after the keyword. The value is still attempted when it is absent.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    // String-valued options use parseString, numeric ones parseNumber. MASTER_BIND takes a string.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    // A pinned attempt is dropped rather than rolled back, keeping its tokens and errors inside
    // the MYSQL_MASTER_OPTION_CLAUSE node.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_HOST = string. The pin on the keyword means that MASTER_HOST followed by a number still
  // counts as this option, with an error on the value.
  private static boolean master_option_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_HOST);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    // The host must be a string literal, as in MASTER_HOST = 'h1'.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_USER = string, with the same keyword pin and separate error reporting for = and the
  // value.
  private static boolean master_option_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_PASSWORD = string. The value is read as a string literal token like the other text
  // options.
  private static boolean master_option_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_PASSWORD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_PORT = number, as in MASTER_PORT = 3306. This is the first numeric option in the list.
  private static boolean master_option_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_PORT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    // parseNumber reads the port. A quoted port makes result_ false but keeps the option.
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_CONNECT_RETRY = number.
  private static boolean master_option_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_CONNECT_RETRY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_RETRY_COUNT = number, with the same numeric handling as the port.
  private static boolean master_option_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_RETRY_COUNT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_DELAY = number.
  private static boolean master_option_clause_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_DELAY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_HEARTBEAT_PERIOD = number. The value goes through parseNumber like the other numeric
  // options.
  private static boolean master_option_clause_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_HEARTBEAT_PERIOD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_LOG_FILE = string. The same keyword also appears in the START SLAVE UNTIL form.
  private static boolean master_option_clause_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_LOG_FILE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_LOG_POS = number.
  private static boolean master_option_clause_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_LOG_POS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RELAY_LOG_FILE = string.
  private static boolean master_option_clause_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_RELAY_LOG_FILE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RELAY_LOG_POS = number.
  private static boolean master_option_clause_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_RELAY_LOG_POS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_SSL_CAPATH = string. It is tried before MASTER_SSL_CA, but the two are distinct tokens,
  // so the order does not change the match.
  private static boolean master_option_clause_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CAPATH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_SSL_CA = string.
  private static boolean master_option_clause_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_SSL_CERT = string.
  private static boolean master_option_clause_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CERT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_SSL_CIPHER = string.
  private static boolean master_option_clause_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CIPHER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_SSL_KEY = string. It is the last string-valued option before the 0 or 1 options.
  private static boolean master_option_clause_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_17")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MASTER_SSL_VERIFY_SERVER_CERT '=' zero_one
  private static boolean master_option_clause_18(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_18")) return false;
    // r and p are assigned before they are read, so they need no initial value.
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_VERIFY_SERVER_CERT);
    // Pinned on MASTER_SSL_VERIFY_SERVER_CERT, so the alternatives after this one are not tried
    // once it matches.
    p = r;
    r = r && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    // The value must be the literal 0 or 1 via zero_one. MASTER_SSL_VERIFY_SERVER_CERT = 2 keeps
    // the option but records an error.
    r = p && zero_one(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // MASTER_SSL '=' zero_one
  private static boolean master_option_clause_19(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_19")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL);
    // Pinned on MASTER_SSL. It is tried after MASTER_SSL_VERIFY_SERVER_CERT, but the two are
    // distinct tokens.
    p = r;
    r = r && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    // Accepts only 0 or 1, like the option above.
    r = p && zero_one(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // IGNORE_SERVER_IDS '=' '(' (server_reference (',' server_reference)*)? ')'
  private static boolean master_option_clause_20(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_IGNORE_SERVER_IDS);
    // Pinned on IGNORE_SERVER_IDS.
    p = r;
    r = r && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    // After =, the opening parenthesis, the optional id list and the closing parenthesis are each
    // attempted and reported separately.
    r = p && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN)) && r;
    // The list is optional, so IGNORE_SERVER_IDS = () is valid.
    r = p && report_error_(b, master_option_clause_20_3(b, l + 1)) && r;
    // The closing parenthesis is attempted even if the opening one was missing.
    r = p && consumeToken(b, MysqlTypes.MYSQL_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (server_reference (',' server_reference)*)?
  private static boolean master_option_clause_20_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3")) return false;
    // The result is ignored, so an empty id list is allowed.
    master_option_clause_20_3_0(b, l + 1);
    return true;
  }

  // server_reference (',' server_reference)*
  private static boolean master_option_clause_20_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The first server reference pins the list. It uses the Extra.MYSQL_SERVER_REFERENCE type.
    r = parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    p = r;
    r = r && master_option_clause_20_3_0_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' server_reference)*
  private static boolean master_option_clause_20_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3_0_1")) return false;
    // c holds the offset after the last successful pass, and the usual guard stops a pass that
    // consumed nothing.
    int c = b.getCurrentOffset();
    while (master_option_clause_20_3_0_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "master_option_clause_20_3_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' server_reference
  private static boolean master_option_clause_20_3_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3_0_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pinned on the comma. For ids written as (1,), the comma is kept and the missing server
    // reference is reported.
    r = consumeToken(b, MysqlTypes.MYSQL_COMMA);
    p = r;
    r = r && parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // char_or_charset (DEFAULT | charset_ref) | NAMES (DEFAULT | string_ (collate_clause)?) | TRANSACTION ISOLATION LEVEL (READ UNCOMMITTED | READ COMMITTED | REPEATABLE READ | SERIALIZABLE)
  static boolean non_standard_set(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Three alternatives with distinct leading parts: a charset form, NAMES, and TRANSACTION
    // ISOLATION LEVEL.
    r = non_standard_set_0(b, l + 1);
    if (!r) r = non_standard_set_1(b, l + 1);
    if (!r) r = non_standard_set_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // char_or_charset (DEFAULT | charset_ref)
  private static boolean non_standard_set_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // char_or_charset comes from MysqlDdlParsing. If it matches but no value follows, the marker
    // undoes it.
    r = MysqlDdlParsing.char_or_charset(b, l + 1);
    r = r && non_standard_set_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFAULT | charset_ref
  private static boolean non_standard_set_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // DEFAULT is checked before charset_ref from MysqlGeneratedParser.
    r = consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = MysqlGeneratedParser.charset_ref(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NAMES (DEFAULT | string_ (collate_clause)?)
  private static boolean non_standard_set_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // NAMES must be followed by DEFAULT, or by a string with an optional collate clause.
    r = consumeToken(b, MysqlTypes.MYSQL_NAMES);
    r = r && non_standard_set_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFAULT | string_ (collate_clause)?
  private static boolean non_standard_set_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // DEFAULT is tried first. Otherwise a string is required.
    r = consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = non_standard_set_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // string_ (collate_clause)?
  private static boolean non_standard_set_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // The character set name must be a string literal here, not a bare identifier.
    r = parseString(b, l + 1);
    r = r && non_standard_set_1_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (collate_clause)?
  private static boolean non_standard_set_1_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1_1_1_1")) return false;
    // collate_clause from MysqlDdlParsing is optional, and its result is ignored.
    MysqlDdlParsing.collate_clause(b, l + 1);
    return true;
  }

  // TRANSACTION ISOLATION LEVEL (READ UNCOMMITTED | READ COMMITTED | REPEATABLE READ | SERIALIZABLE)
  private static boolean non_standard_set_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // TRANSACTION, ISOLATION and LEVEL must all be present (pin 0), followed by one of the four
    // levels.
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_TRANSACTION, MysqlTypes.MYSQL_ISOLATION, MysqlTypes.MYSQL_LEVEL);
    r = r && non_standard_set_2_3(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ UNCOMMITTED | READ COMMITTED | REPEATABLE READ | SERIALIZABLE
  private static boolean non_standard_set_2_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // READ UNCOMMITTED is tried before READ COMMITTED. Both start with READ, and a failed attempt
    // rolls READ back, so the next branch sees it again.
    r = non_standard_set_2_3_0(b, l + 1);
    if (!r) r = non_standard_set_2_3_1(b, l + 1);
    if (!r) r = non_standard_set_2_3_2(b, l + 1);
    // SERIALIZABLE is a single token, tried last.
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_SERIALIZABLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ UNCOMMITTED
  private static boolean non_standard_set_2_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Both READ and UNCOMMITTED are required, so READ COMMITTED fails here and rolls back.
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_READ, MysqlTypes.MYSQL_UNCOMMITTED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ COMMITTED
  private static boolean non_standard_set_2_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_READ, MysqlTypes.MYSQL_COMMITTED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // REPEATABLE READ
  private static boolean non_standard_set_2_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // REPEATABLE READ is the only level that starts with REPEATABLE.
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_REPEATABLE, MysqlTypes.MYSQL_READ);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // OPTIMIZE (NO_WRITE_TO_BINLOG | LOCAL)? TABLE table_ref_list
  public static boolean optimize_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_table_statement")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_OPTIMIZE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_OPTIMIZE);
    // Pinned on OPTIMIZE. After it, the optional flag, TABLE and the table list are each
    // attempted.
    p = r;
    r = r && report_error_(b, optimize_table_statement_1(b, l + 1));
    // TABLE is required and reported when absent. The table list is still attempted.
    r = p && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_TABLE)) && r;
    r = p && table_ref_list(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MysqlTypes.MYSQL_OPTIMIZE_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (NO_WRITE_TO_BINLOG | LOCAL)?
  private static boolean optimize_table_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_table_statement_1")) return false;
    // The result is ignored, so the binlog flag is optional.
    optimize_table_statement_1_0(b, l + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean optimize_table_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_table_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MysqlTypes.MYSQL_NO_WRITE_TO_BINLOG);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_LOCAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // binlog_statement | cache_index_statement | load_index_statement | flush_statement | kill_statement
  public static boolean other_administration_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_administration_statement")) return false;
    boolean r = false;
    // The start offset is saved for the extension check after the alternatives.
    int s = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    // The frame label <other administration statement> is given to this rule's error section.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<other administration statement>");
    // The five statements begin with distinct keywords: BINLOG, CACHE, LOAD, FLUSH and KILL.
    r = binlog_statement(b, l + 1);
    if (!r) r = cache_index_statement(b, l + 1);
    if (!r) r = load_index_statement(b, l + 1);
    if (!r) r = flush_statement(b, l + 1);
    if (!r) r = kill_statement(b, l + 1);
    // The latest completed node is consulted only on success.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If the chosen statement's node starts at s and its type extends
    // MYSQL_OTHER_ADMINISTRATION_STATEMENT, wrapping it again would add a redundant parent, so the
    // marker is dropped.
    if (last != null && last.getStartOffset() == s && MysqlGeneratedParser.type_extends_(last.getTokenType(), MysqlTypes.MYSQL_OTHER_ADMINISTRATION_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      // Otherwise a successful parse is wrapped in a MYSQL_OTHER_ADMINISTRATION_STATEMENT node.
      m.done(MysqlTypes.MYSQL_OTHER_ADMINISTRATION_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    // There is no pin at this level, so failure means full rollback and a false result.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // describe_statement | explain_statement | help_statement | use_schema_statement | analyze_table_statement | checksum_table_statement | check_table_statement | optimize_table_statement | repair_table_statement | install_plugin_statement | uninstall_plugin_statement | set_statement | prepared_statement_statement | replication_statement | transaction_statement | show_statement | other_administration_statement
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    // The start offset is saved for the extension check after the alternatives.
    int s = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    // The frame label <other statement> is given to this rule's error section.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<other statement>");
    // Order matters where statements share leading tokens. describe_statement is tried first.
    // replication_statement, which contains START SLAVE, comes before transaction_statement, which
    // contains START TRANSACTION. Most sub-rules pin on their first keyword, so the first one that
    // recognises its keyword ends the search.
    r = describe_statement(b, l + 1);
    if (!r) r = explain_statement(b, l + 1);
    if (!r) r = help_statement(b, l + 1);
    if (!r) r = use_schema_statement(b, l + 1);
    if (!r) r = analyze_table_statement(b, l + 1);
    if (!r) r = checksum_table_statement(b, l + 1);
    if (!r) r = check_table_statement(b, l + 1);
    if (!r) r = optimize_table_statement(b, l + 1);
    if (!r) r = repair_table_statement(b, l + 1);
    if (!r) r = install_plugin_statement(b, l + 1);
    if (!r) r = uninstall_plugin_statement(b, l + 1);
    // set_statement pins only after its whole body, so a SET it cannot read falls through to the
    // remaining alternatives.
    if (!r) r = set_statement(b, l + 1);
    // PREPARE, EXECUTE and DEALLOCATE, or DROP PREPARE, are grouped under
    // prepared_statement_statement.
    if (!r) r = prepared_statement_statement(b, l + 1);
    if (!r) r = replication_statement(b, l + 1);
    if (!r) r = transaction_statement(b, l + 1);
    if (!r) r = show_statement(b, l + 1);
    // other_administration_statement is the last alternative.
    if (!r) r = other_administration_statement(b, l + 1);
    // The latest completed node is read only on success. It drives the same extension check as in
    // other_administration_statement.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // A node that already extends MYSQL_OTHER_STATEMENT and starts at s is kept as is, so no extra
    // wrapper is added.
    if (last != null && last.getStartOffset() == s && MysqlGeneratedParser.type_extends_(last.getTokenType(), MysqlTypes.MYSQL_OTHER_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(MysqlTypes.MYSQL_OTHER_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    // pinned is false because this rule has no pin. Failure rolls back everything the alternatives
    // tried.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // reference ( , reference )*
  static boolean partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first partition reference pins the list. References use the SQL_PARTITION_REFERENCE
    // type.
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && partition_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The list marker was dropped, not completed, so the references sit directly under the
    // enclosing node.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( , reference )*
  private static boolean partition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1")) return false;
    // war_off_ holds the offset after the previous pass, and cur_off_ the offset after the current
    // one. Equal values trigger the empty-element guard.
    int war_off_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_list_1_0(builder_, level_ + 1)) break;
      final int cur_off_ = builder_.getCurrentOffset();
      if (war_off_ == cur_off_) {
        empty_element_parsed_guard_(builder_, war_off_, "partition_list_1");
        break;
      }
      war_off_ = cur_off_;
      continue;

    }
    return true;
  }

  // , reference
  private static boolean partition_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma. For p1, the comma is kept and the missing partition name is reported.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //     create_prepared_statement
  //     | execute_statement
  //     | deallocate_statement
  public static boolean prepared_statement_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepared_statement_statement")) return false;
    boolean result_ = false;
    // The start offset is saved for the extension check after the alternatives.
    final int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The frame label <prepared statement statement> is given to this rule's error section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<prepared statement statement>");
    // create_prepared_statement and execute_statement pin only after the statement name. EXECUTE
    // alone fails and rolls back, and deallocate_statement is then tried.
    result_ = create_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_statement(builder_, level_ + 1);
    // On success, the latest completed node is checked against MYSQL_PREPARED_STATEMENT_STATEMENT
    // at start_.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), MYSQL_PREPARED_STATEMENT_STATEMENT)) {
      // A sub-statement whose type already extends the group type is left unwrapped.
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_PREPARED_STATEMENT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // There is no pin here, so the result is exactly whether one alternative matched.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ALL
  //     | BLOCK IO
  //     | CONTEXT SWITCHES
  //     | CPU
  //     | IPC
  //     | MEMORY
  //     | PAGE FAULTS
  //     | SOURCE
  //     | SWAPS
  static boolean profile_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried first, then the two-token alternatives interleaved with single tokens in the
    // listed order. A two-token alternative rolls back its first token on a partial match, such as
    // BLOCK without IO.
    result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = profile_type_1(builder_, level_ + 1);
    if (!result_) result_ = profile_type_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CPU);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IPC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEMORY);
    if (!result_) result_ = profile_type_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SOURCE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SWAPS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BLOCK IO
  private static boolean profile_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both BLOCK and IO are required.
    result_ = consumeTokens(builder_, 0, MYSQL_BLOCK, MYSQL_IO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTEXT SWITCHES
  private static boolean profile_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // CONTEXT and SWITCHES are both required. CONTEXT alone is rolled back.
    result_ = consumeTokens(builder_, 0, MYSQL_CONTEXT, MYSQL_SWITCHES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAGE FAULTS
  private static boolean profile_type_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_6")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // PAGE and FAULTS are both required.
    result_ = consumeTokens(builder_, 0, MYSQL_PAGE, MYSQL_FAULTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // profile_type ( , profile_type )*
  static boolean profile_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first type pins. CPU, BLOCK IO reads CPU here and BLOCK IO in the loop.
    result_ = profile_type(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && profile_type_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( , profile_type )*
  private static boolean profile_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1")) return false;
    // Same offset guard as partition_list_1, using the same variable names.
    int war_off_ = builder_.getCurrentOffset();
    while (true) {
      if (!profile_type_list_1_0(builder_, level_ + 1)) break;
      final int cur_off_ = builder_.getCurrentOffset();
      if (war_off_ == cur_off_) {
        empty_element_parsed_guard_(builder_, war_off_, "profile_type_list_1");
        break;
      }
      war_off_ = cur_off_;
      continue;

    }
    return true;
  }

  // , profile_type
  private static boolean profile_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, so a trailing comma is kept and the missing type is reported.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && profile_type(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PURGE ( BINARY | MASTER ) LOGS ( TO string
  //   | BEFORE value_expression )
  public static boolean purge_binary_logs_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_PURGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_PURGE);
    // pinned_ is set after PURGE plus BINARY or MASTER, so PURGE alone rolls back.
    result_ = result_ && purge_binary_logs_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // After the pin, LOGS is reported when missing, and the TO or BEFORE part is still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LOGS));
    // Either TO with a log file name string, or BEFORE with any value expression.
    result_ = pinned_ && purge_binary_logs_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_PURGE_BINARY_LOGS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BINARY | MASTER
  private static boolean purge_binary_logs_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // BINARY is tried before MASTER. Either one is accepted before LOGS.
    result_ = consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // purge_binary_logs_statement_3_0
  // | purge_binary_logs_statement_3_1
  private static boolean purge_binary_logs_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The TO form is tried before the BEFORE form. Their first tokens differ.
    result_ = purge_binary_logs_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = purge_binary_logs_statement_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TO string
  private static boolean purge_binary_logs_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // TO must be followed by a string literal naming the log file.
    result_ = consumeToken(builder_, MYSQL_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEFORE value_expression
  private static boolean purge_binary_logs_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // BEFORE takes any value_expression from MysqlExpressionParsing, such as a date string.
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REPAIR [ NO_WRITE_TO_BINLOG | LOCAL ] TABLE table_ref_list [ QUICK ] [ EXTENDED ] [ USE_FRM ]
  public static boolean repair_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_REPAIR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_REPAIR);
    // Pinned on REPAIR. Every later part is attempted regardless of earlier failures.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, repair_table_statement_1(builder_, level_ + 1));
    // TABLE is required and reported when absent.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_list(builder_, level_ + 1)) && result_;
    // QUICK, EXTENDED and USE_FRM are each optional but must appear in this order. REPAIR TABLE t1
    // EXTENDED QUICK matches EXTENDED and leaves QUICK unconsumed.
    result_ = pinned_ && report_error_(builder_, repair_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, repair_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && repair_table_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_REPAIR_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ NO_WRITE_TO_BINLOG | LOCAL ]
  private static boolean repair_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1")) return false;
    // The result is ignored, so the binlog flag is optional.
    repair_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean repair_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // QUICK
  private static boolean repair_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_4")) return false;
    // The result is ignored, so the wrapper always succeeds.
    consumeToken(builder_, MYSQL_QUICK);
    return true;
  }

  // EXTENDED
  private static boolean repair_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_5")) return false;
    consumeToken(builder_, MYSQL_EXTENDED);
    return true;
  }

  // USE_FRM
  private static boolean repair_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_6")) return false;
    consumeToken(builder_, MYSQL_USE_FRM);
    return true;
  }

  //     purge_binary_logs_statement
  //     | reset_statement
  //     | change_master_to_statement
  //     | start_slave_statement
  //     | stop_slave_statement
  public static boolean replication_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replication_statement")) return false;
    boolean result_ = false;
    // The start offset is saved for the extension check after the alternatives.
    final int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The frame label <replication statement> is given to this rule's error section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<replication statement>");
    // Tried in this order: PURGE, RESET, CHANGE MASTER TO, START SLAVE, STOP SLAVE. The first one
    // that matches or pins wins.
    result_ = purge_binary_logs_statement(builder_, level_ + 1);
    if (!result_) result_ = reset_statement(builder_, level_ + 1);
    if (!result_) result_ = change_master_to_statement(builder_, level_ + 1);
    if (!result_) result_ = start_slave_statement(builder_, level_ + 1);
    if (!result_) result_ = stop_slave_statement(builder_, level_ + 1);
    // The latest completed node is used only on success, to decide between dropping and wrapping.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), MYSQL_REPLICATION_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_REPLICATION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false at this level. A failure rolls back the whole attempt.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // MASTER
  //     | SLAVE [ ALL ]
  //     | QUERY CACHE
  static boolean reset_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // MASTER is tried first. SLAVE takes an optional ALL, and QUERY CACHE requires both tokens.
    result_ = consumeToken(builder_, MYSQL_MASTER);
    if (!result_) result_ = reset_option_1(builder_, level_ + 1);
    if (!result_) result_ = reset_option_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SLAVE [ ALL ]
  private static boolean reset_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // SLAVE ALL and plain SLAVE both match, because ALL is optional.
    result_ = consumeToken(builder_, MYSQL_SLAVE);
    result_ = result_ && reset_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ ALL ]
  private static boolean reset_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option_1_1")) return false;
    // The result is ignored, so ALL is optional.
    consumeToken(builder_, MYSQL_ALL);
    return true;
  }

  // QUERY CACHE
  private static boolean reset_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // QUERY without CACHE is rolled back.
    result_ = consumeTokens(builder_, 0, MYSQL_QUERY, MYSQL_CACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses RESET and one option, then more options after commas, producing MYSQL_RESET_STATEMENT.
  // The pin is after the first option, so RESET followed by no recognised option rolls back and
  // returns false. RESET MASTER, SLAVE ALL pins after MASTER and reads SLAVE ALL in the loop.
  public static boolean reset_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reset_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RESET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RESET);
    result_ = result_ && reset_option(builder_, level_ + 1);
    // The pin comes after the first option, not after RESET.
    pinned_ = result_;
    result_ = result_ && reset_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_RESET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' reset_option)*
  private static boolean reset_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reset_statement_2")) return false;
    // Same offset-guarded repetition as the other loops, written with if and else. The else branch
    // exits when no further comma plus option pair matches.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (reset_statement_2_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "reset_statement_2");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' reset_option
  private static boolean reset_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reset_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no option after it is rolled back, leaving the comma unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && reset_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses ROLLBACK, an optional WORK, and an optional suffix: AND [NO] CHAIN, [NO] RELEASE, or TO
  // [SAVEPOINT] name. pinned_ is set after the always-true WORK step. ROLLBACK alone therefore
  // yields MYSQL_ROLLBACK_STATEMENT, and the rule succeeds whenever ROLLBACK is next.
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The suffix is optional, so this step never turns result_ false.
    result_ = result_ && rollback_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ROLLBACK_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // work?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    // The result is ignored, so WORK is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_WORK);
    return true;
  }

  // rollback_statement_2_0?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    // The result is ignored, so no suffix is required.
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // AND [NO] CHAIN | [NO] RELEASE | TO [SAVEPOINT] savepoint_name
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three suffix forms are tried in order. Any partial match is rolled back before the next
    // one, as with TO without a savepoint name.
    result_ = rollback_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AND [NO] CHAIN
  private static boolean rollback_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND starts this form. AND NO CHAIN and AND CHAIN both match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AND);
    result_ = result_ && rollback_statement_2_0_0_1(builder_, level_ + 1);
    // CHAIN is required after the optional NO, otherwise the marker undoes AND.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHAIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NO]
  private static boolean rollback_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_0_1")) return false;
    // The result is ignored, so NO is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NO);
    return true;
  }

  // [NO] RELEASE
  private static boolean rollback_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional NO, then RELEASE. NO RELEASE and RELEASE both match.
    result_ = rollback_statement_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RELEASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NO]
  private static boolean rollback_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_1_0")) return false;
    // The result is ignored, so NO is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NO);
    return true;
  }

  // TO [SAVEPOINT] savepoint_name
  private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROLLBACK TO SAVEPOINT sp1 and ROLLBACK TO sp1 both match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    result_ = result_ && rollback_statement_2_0_2_1(builder_, level_ + 1);
    // The name is a SQL_SAVEPOINT_REFERENCE, the same reference type that SAVEPOINT and RELEASE
    // SAVEPOINT use.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SAVEPOINT]
  private static boolean rollback_statement_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2_1")) return false;
    // The result is ignored, so the SAVEPOINT keyword is optional after TO.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SAVEPOINT);
    return true;
  }

  // [from_in schema_reference]
  static boolean schema_option_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_option_opt")) return false;
    // The result is ignored, so the FROM or IN schema part is optional, as in SHOW TABLES FROM db1
    // versus SHOW TABLES.
    schema_option_opt_0(builder_, level_ + 1);
    return true;
  }

  // from_in schema_reference
  private static boolean schema_option_opt_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_option_opt_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // from_in and the schema reference are undone together. FROM followed by something that is not
    // a schema reference leaves FROM unconsumed.
    result_ = from_in(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses SET followed by either a scoped non-standard form (charset, NAMES or TRANSACTION
  // ISOLATION LEVEL) or a list of variable assignments, producing MYSQL_SET_STATEMENT. The pin is
  // taken after the whole body, so a SET with no body it can read rolls back and returns false.
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error section opened here is closed below with the pin state, like the other statement
    // rules.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SET);
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    // pinned_ equals result_ here, so the node is completed only when the body matched.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // global_session non_standard_set | variable_assignment_list
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The non-standard forms are tried first. When they fail, the GLOBAL, SESSION or LOCAL read by
    // global_session is rolled back with them, and variable_assignment_list reads it again through
    // variable_scope_prefix. SET GLOBAL autocommit = 1 fails the first branch and succeeds in the
    // second.
    result_ = set_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // global_session non_standard_set
  private static boolean set_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // global_session always succeeds, consuming at most one scope keyword.
    result_ = global_session(builder_, level_ + 1);
    // non_standard_set decides whether this branch holds. Its failure undoes the scope keyword
    // too.
    result_ = result_ && non_standard_set(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses SHOW followed by one of many variants, producing MYSQL_SHOW_STATEMENT. It is pinned on
  // SHOW, so an unknown variant still yields a node with an error and the rule returns true.
  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_SHOW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SHOW);
    // The pin is SHOW alone. Everything after it is committed to this statement.
    pinned_ = result_;
    // show_statement_1 tries each variant in turn. Every failed variant rolls back to just after
    // SHOW.
    result_ = result_ && show_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_SHOW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // one of the SHOW variants, tried in order
  private static boolean show_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AUTHORS is a single-token variant, tried first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AUTHORS);
    // SHOW MASTER STATUS first enters this (BINARY | MASTER) LOGS variant, fails on LOGS, is
    // rolled back, and later matches MASTER STATUS at show_statement_1_24.
    if (!result_) result_ = show_statement_1_1(builder_, level_ + 1);
    // BINLOG EVENTS, with optional IN, FROM and LIMIT parts.
    if (!result_) result_ = show_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_4(builder_, level_ + 1);
    // [FULL] COLUMNS FROM a table. FULL without COLUMNS is rolled back here and tried again by
    // PROCESSLIST and TABLES.
    if (!result_) result_ = show_statement_1_5(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CONTRIBUTORS);
    // COUNT(*) with an optional ERRORS or WARNINGS.
    if (!result_) result_ = show_statement_1_7(builder_, level_ + 1);
    // The six CREATE variants each need CREATE plus their object keyword. A mismatch on the second
    // keyword rolls back CREATE for the next variant.
    if (!result_) result_ = show_statement_1_8(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_9(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_10(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_11(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_12(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_13(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_14(builder_, level_ + 1);
    // ENGINE followed by an identifier and STATUS or MUTEX. ENGINES is a separate token, handled
    // by show_statement_1_17.
    if (!result_) result_ = show_statement_1_15(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_16(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_17(builder_, level_ + 1);
    // ERRORS with an optional LIMIT. The same keyword also appears after COUNT(*).
    if (!result_) result_ = show_statement_1_18(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_19(builder_, level_ + 1);
    // FUNCTION CODE is tried before FUNCTION STATUS. Each needs both keywords, so the order does
    // not change the outcome.
    if (!result_) result_ = show_statement_1_20(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_21(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_22(builder_, level_ + 1);
    // INDEX, INDEXES or KEYS, then FROM or IN a table.
    if (!result_) result_ = show_statement_1_23(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_24(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_25(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PLUGINS);
    // PROCEDURE STATUS is tried before PROCEDURE CODE, the reverse of the FUNCTION order. Both
    // need two keywords, so the outcome is the same.
    if (!result_) result_ = show_statement_1_27(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_28(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PRIVILEGES);
    if (!result_) result_ = show_statement_1_30(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_31(builder_, level_ + 1);
    // PROFILES and PROFILE are separate tokens, so neither shadows the other.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PROFILES);
    if (!result_) result_ = show_statement_1_33(builder_, level_ + 1);
    // SLAVE HOSTS is tried before SLAVE STATUS. For SLAVE STATUS, it consumes SLAVE, fails on
    // HOSTS and rolls back.
    if (!result_) result_ = show_statement_1_34(builder_, level_ + 1);
    // [scope] STATUS. For SESSION VARIABLES, this variant consumes SESSION, fails on STATUS and
    // rolls back for show_statement_1_39.
    if (!result_) result_ = show_statement_1_35(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_36(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_37(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_38(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_39(builder_, level_ + 1);
    // WARNINGS with an optional LIMIT is the last variant. Failing it rolls back to just after
    // SHOW.
    if (!result_) result_ = show_statement_1_40(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BINARY | MASTER) LOGS
  private static boolean show_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SHOW BINARY LOGS and SHOW MASTER LOGS both match.
    result_ = show_statement_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LOGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BINARY | MASTER
  private static boolean show_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BINLOG EVENTS [IN string] [FROM number] followed by one more optional part
  private static boolean show_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BINLOG EVENTS is followed by the optional IN log name, FROM position and LIMIT, in that
    // fixed order, as in BINLOG EVENTS IN a string FROM 4 LIMIT 2, 10.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_BINLOG, MYSQL_EVENTS);
    result_ = result_ && show_statement_1_2_2(builder_, level_ + 1);
    result_ = result_ && show_statement_1_2_3(builder_, level_ + 1);
    result_ = result_ && show_statement_1_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [IN string]
  private static boolean show_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_2")) return false;
    // The result is ignored, so IN is optional.
    show_statement_1_2_2_0(builder_, level_ + 1);
    return true;
  }

  // IN string
  private static boolean show_statement_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IN must be followed by a string. IN alone is undone.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [FROM number]
  private static boolean show_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3")) return false;
    // The result is ignored, so FROM is optional.
    show_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  // FROM number
  private static boolean show_statement_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FROM must be followed by a number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // optional show_statement_1_2_4_0
  private static boolean show_statement_1_2_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_4")) return false;
    // The result is ignored, so LIMIT is optional.
    show_statement_1_2_4_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT [offset,] row_count
  private static boolean show_statement_1_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For LIMIT 2, 10 the offset helper reads 2 and the comma, then parseNumber reads 10. For
    // LIMIT 10 the helper reads 10, finds no comma, rolls back, and parseNumber reads 10 again.
    result_ = consumeToken(builder_, MYSQL_LIMIT);
    result_ = result_ && show_statement_1_2_4_0_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [offset,]
  private static boolean show_statement_1_2_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_2_4_0_1")) return false;
    // The result is ignored, so the offset is optional.
    show_statement_1_2_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  // offset ,
  private static boolean show_statement_1_2_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_2_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both the number and the comma are needed. Otherwise the number is given back for the row
    // count.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER SET
  private static boolean show_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHARACTER SET needs both keywords, followed by an optional LIKE or WHERE filter.
    result_ = consumeTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLLATION
  private static boolean show_statement_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COLLATION followed by an optional filter.
    result_ = consumeToken(builder_, MYSQL_COLLATION);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FULL] COLUMNS FROM sql_ref_TABLE schema_option_opt like_or_where
  private static boolean show_statement_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only FROM is accepted before the table here, unlike the INDEX variant, which uses from_in.
    result_ = show_statement_1_5_0(builder_, level_ + 1);
    // COLUMNS and FROM are both required, after the optional FULL.
    result_ = result_ && consumeTokens(builder_, 0, MYSQL_COLUMNS, MYSQL_FROM);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // An optional FROM or IN schema, then an optional LIKE or WHERE filter, as in FULL COLUMNS
    // FROM t1 FROM db1 LIKE followed by a pattern string.
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FULL]
  private static boolean show_statement_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_5_0")) return false;
    // The result is ignored, so FULL is optional.
    consumeToken(builder_, MYSQL_FULL);
    return true;
  }

  // COUNT(*) [ERRORS | WARNINGS]
  private static boolean show_statement_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COUNT ( * ) is matched as four separate tokens, with * read as the MYSQL_OP_MUL operator
    // token.
    result_ = consumeToken(builder_, MYSQL_COUNT);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, MYSQL_OP_MUL);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    // The ERRORS or WARNINGS tail is optional.
    result_ = result_ && show_statement_1_7_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ERRORS | WARNINGS]
  private static boolean show_statement_1_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_7_4")) return false;
    // The result is ignored, so the tail is optional.
    show_statement_1_7_4_0(builder_, level_ + 1);
    return true;
  }

  // ERRORS | WARNINGS
  private static boolean show_statement_1_7_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_7_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ERRORS is tried before WARNINGS.
    result_ = consumeToken(builder_, MYSQL_ERRORS);
    if (!result_) result_ = consumeToken(builder_, MYSQL_WARNINGS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE DATABASE sql_ref_SCHEMA
  private static boolean show_statement_1_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CREATE DATABASE is followed by a schema reference.
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE EVENT sql_ref_EVENT
  private static boolean show_statement_1_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CREATE EVENT is followed by a reference of the Extra.MYSQL_EVENT_REFERENCE type.
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_EVENT);
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE FUNCTION sql_ref_FUNCTION
  private static boolean show_statement_1_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_FUNCTION);
    // The function name is a SQL_FUNCTION_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE PROCEDURE sql_ref_PROCEDURE
  private static boolean show_statement_1_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_PROCEDURE);
    // The procedure name is a SQL_PROCEDURE_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE TABLE sql_ref_TABLE
  private static boolean show_statement_1_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_TABLE);
    // CREATE TABLE is followed by a table reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE TRIGGER sql_ref_TRIGGER
  private static boolean show_statement_1_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MysqlTypes.MYSQL_TRIGGER);
    // The trigger name is a SQL_TRIGGER_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE VIEW sql_ref_TABLE
  private static boolean show_statement_1_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_VIEW);
    // A view name is parsed as a table reference here.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATABASES like_or_where
  private static boolean show_statement_1_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATABASES followed by an optional LIKE or WHERE filter.
    result_ = consumeToken(builder_, MYSQL_DATABASES);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENGINE IDENTIFIER (STATUS | MUTEX)
  private static boolean show_statement_1_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENGINE, then an identifier naming the engine, then STATUS or MUTEX, as in SHOW ENGINE e1
    // STATUS.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    // The engine name is a plain identifier, not a reference.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && show_statement_1_16_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STATUS | MUTEX
  private static boolean show_statement_1_16_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_16_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // STATUS is tried before MUTEX.
    result_ = consumeToken(builder_, MYSQL_STATUS);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_MUTEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [STORAGE] ENGINES
  private static boolean show_statement_1_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // STORAGE is optional before ENGINES.
    result_ = show_statement_1_17_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_ENGINES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [STORAGE]
  private static boolean show_statement_1_17_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_17_0")) return false;
    // The result is ignored, so STORAGE is optional.
    consumeToken(builder_, MysqlTypes.MYSQL_STORAGE);
    return true;
  }

  // ERRORS [LIMIT [offset,] row_count]
  private static boolean show_statement_1_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ERRORS with an optional LIMIT. An ERRORS LIMIT with no number rolls back LIMIT, leaving it
    // unconsumed.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ERRORS);
    result_ = result_ && show_statement_1_18_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [LIMIT [offset,] row_count]
  private static boolean show_statement_1_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1")) return false;
    // The result is ignored, so LIMIT is optional.
    show_statement_1_18_1_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT [offset,] row_count
  private static boolean show_statement_1_18_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LIMIT, an optional offset with a comma, then the row count.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LIMIT);
    result_ = result_ && show_statement_1_18_1_0_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [offset,]
  private static boolean show_statement_1_18_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1_0_1")) return false;
    // The result is ignored, so the offset is optional.
    show_statement_1_18_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // offset ,
  private static boolean show_statement_1_18_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number not followed by a comma is given back for the row count.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EVENTS schema_option_opt like_or_where
  private static boolean show_statement_1_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EVENTS followed by an optional schema and an optional filter.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_EVENTS);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FUNCTION CODE sql_ref_FUNCTION
  private static boolean show_statement_1_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FUNCTION CODE is followed by a function name reference.
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MysqlTypes.MYSQL_CODE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FUNCTION STATUS like_or_where
  private static boolean show_statement_1_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FUNCTION STATUS followed by an optional filter.
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MYSQL_STATUS);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GRANTS [FOR sql_ref_USER]
  private static boolean show_statement_1_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GRANTS with an optional FOR user.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_GRANTS);
    result_ = result_ && show_statement_1_22_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FOR sql_ref_USER]
  private static boolean show_statement_1_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1")) return false;
    // The result is ignored, so FOR is optional.
    show_statement_1_22_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR sql_ref_USER
  private static boolean show_statement_1_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_FOR);
    // The user after FOR is a SQL_USER_REFERENCE. FOR alone is rolled back.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // show_statement_1_23_0 from_in sql_ref_TABLE schema_option_opt show_statement_1_23_4
  private static boolean show_statement_1_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEX, INDEXES or KEYS, FROM or IN a table, an optional FROM or IN schema, and an optional
    // WHERE clause with no LIKE form, as in SHOW KEYS IN t1 FROM db1.
    result_ = show_statement_1_23_0(builder_, level_ + 1);
    result_ = result_ && from_in(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && show_statement_1_23_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Accepts INDEX, INDEXES or KEYS. The first match wins.
  private static boolean show_statement_1_23_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_23_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_INDEX);
    if (!r) r = consumeToken(b, MYSQL_INDEXES);
    if (!r) r = consumeToken(b, MYSQL_KEYS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // Optional WHERE clause from MysqlDmlParsing. Its result is ignored, so this part never fails.
  private static boolean show_statement_1_23_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_23_4")) return false;
    MysqlDmlParsing.where_clause(b, l + 1);
    return true;
  }

  // MASTER STATUS: both keywords are required. It is reached after the (BINARY | MASTER) LOGS
  // variant has given MASTER back.
  private static boolean show_statement_1_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_24")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_MASTER, MYSQL_STATUS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // OPEN TABLES with an optional schema and filter, as in SHOW OPEN TABLES IN db1.
  private static boolean show_statement_1_25(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_25")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_OPEN, MYSQL_TABLES);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PROCEDURE STATUS with an optional LIKE or WHERE filter.
  private static boolean show_statement_1_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_27")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_PROCEDURE, MYSQL_STATUS);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PROCEDURE CODE followed by a procedure name reference.
  private static boolean show_statement_1_28(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_28")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_PROCEDURE, MYSQL_CODE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // [FULL] PROCESSLIST. PROCESSLIST alone matches, and FULL without PROCESSLIST is rolled back.
  private static boolean show_statement_1_30(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_30")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = show_statement_1_30_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_PROCESSLIST);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // The result is ignored, so FULL is optional.
  private static boolean show_statement_1_30_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_30_0")) return false;
    consumeToken(b, MYSQL_FULL);
    return true;
  }

  // PROFILE, a type list, then optional FOR QUERY n, OFFSET n and LIMIT n in that order, as in
  // SHOW PROFILE CPU, MEMORY FOR QUERY 2 LIMIT 5. The type list is required here:
  // profile_type_list returns false when no type starts it, so SHOW PROFILE alone fails this
  // variant.
  private static boolean show_statement_1_31(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_PROFILE);
    r = r && profile_type_list(b, l + 1);
    r = r && show_statement_1_31_2(b, l + 1);
    r = r && show_statement_1_31_3(b, l + 1);
    r = r && show_statement_1_31_4(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // The result is ignored, so FOR QUERY is optional.
  private static boolean show_statement_1_31_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_2")) return false;
    show_statement_1_31_2_0(b, l + 1);
    return true;
  }

  // FOR, QUERY and the query number are all needed, or the clause is undone.
  private static boolean show_statement_1_31_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_FOR, MYSQL_QUERY);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // The result is ignored, so OFFSET is optional.
  private static boolean show_statement_1_31_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_3")) return false;
    show_statement_1_31_3_0(b, l + 1);
    return true;
  }

  // OFFSET must be followed by a number.
  private static boolean show_statement_1_31_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_OFFSET);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // The result is ignored, so LIMIT is optional.
  private static boolean show_statement_1_31_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_4")) return false;
    show_statement_1_31_4_0(b, l + 1);
    return true;
  }

  // This LIMIT takes a single number, unlike the offset-and-count LIMIT of BINLOG EVENTS, ERRORS
  // and WARNINGS.
  private static boolean show_statement_1_31_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_LIMIT);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SLAVE HOSTS: both tokens are required.
  private static boolean show_statement_1_33(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_33")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SLAVE, MYSQL_HOSTS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SLAVE STATUS: both tokens are required. It is reached after SLAVE HOSTS has rolled back.
  private static boolean show_statement_1_34(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_34")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SLAVE, MYSQL_STATUS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // An optional scope, STATUS, and an optional filter, so SHOW STATUS and SHOW GLOBAL STATUS both
  // match.
  private static boolean show_statement_1_35(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_35")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = global_session(b, l + 1);
    r = r && consumeToken(b, MYSQL_STATUS);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // TABLE STATUS with an optional schema and filter.
  private static boolean show_statement_1_36(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_36")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_TABLE, MYSQL_STATUS);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // [FULL] TABLES with an optional schema and filter, as in SHOW FULL TABLES FROM db1.
  private static boolean show_statement_1_37(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_37")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = show_statement_1_37_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_TABLES);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // The result is ignored, so FULL is optional.
  private static boolean show_statement_1_37_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_37_0")) return false;
    consumeToken(b, MYSQL_FULL);
    return true;
  }

  // TRIGGERS with an optional schema and filter.
  private static boolean show_statement_1_38(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_38")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_TRIGGERS);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // An optional scope, VARIABLES, and an optional filter, so SESSION VARIABLES lands here after
  // the STATUS variant rolled SESSION back.
  private static boolean show_statement_1_39(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_39")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = global_session(b, l + 1);
    r = r && consumeToken(b, MYSQL_VARIABLES);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // WARNINGS with an optional LIMIT offset and count, mirroring the ERRORS variant.
  private static boolean show_statement_1_40(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_WARNINGS);
    r = r && show_statement_1_40_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // The result is ignored, so LIMIT is optional.
  private static boolean show_statement_1_40_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1")) return false;
    show_statement_1_40_1_0(b, l + 1);
    return true;
  }

  // LIMIT, an optional offset with a comma, then the row count. For LIMIT 5, the offset helper
  // reads 5, rolls back, and parseNumber reads 5.
  private static boolean show_statement_1_40_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_LIMIT);
    r = r && show_statement_1_40_1_0_1(b, l + 1);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // The result is ignored, so the offset is optional.
  private static boolean show_statement_1_40_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1_0_1")) return false;
    show_statement_1_40_1_0_1_0(b, l + 1);
    return true;
  }

  // A number with no comma after it is given back for the row count.
  private static boolean show_statement_1_40_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseNumber(b, l + 1);
    r = r && consumeToken(b, MYSQL_COMMA);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // Accepts IO_THREAD or SQL_THREAD. The early check returns false before marking for any other
  // token.
  static boolean slave_thread_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type")) return false;
    if (!nextTokenIs(b, MYSQL_IO_THREAD) && !nextTokenIs(b, MYSQL_SQL_THREAD)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_IO_THREAD);
    if (!r) r = consumeToken(b, MYSQL_SQL_THREAD);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // One or more thread types separated by commas, with the first type as the pin. The early check
  // makes the list fail without side effects when no thread type is next, which lets
  // start_slave_statement_2_1 treat it as optional.
  static boolean slave_thread_type_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type_list")) return false;
    if (!nextTokenIs(b, MYSQL_IO_THREAD) && !nextTokenIs(b, MYSQL_SQL_THREAD)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = slave_thread_type(b, l + 1);
    p = r;
    r = r && slave_thread_type_list_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean slave_thread_type_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type_list_1")) return false;
    // c holds the offset after the last successful pass.
    int c = b.getCurrentOffset();
    while (true) {
      if (!slave_thread_type_list_1_0(b, l + 1)) break;
      int n = b.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (c == n) {
        empty_element_parsed_guard_(b, c, "slave_thread_type_list_1");
        break;
      }
      c = n;
    }
    return true;
  }

  // Pinned on the comma. IO_THREAD, with nothing after the comma keeps the comma and reports the
  // missing thread type.
  private static boolean slave_thread_type_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    r = r && slave_thread_type(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Parses START SLAVE followed by an UNTIL form or an optional thread list, producing
  // MYSQL_START_SLAVE_STATEMENT. The pin follows the two keywords. The thread-list alternative
  // always succeeds, so the statement succeeds once START SLAVE is consumed.
  public static boolean start_slave_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "start_slave_statement")) return false;
    if (!nextTokenIs(b, MYSQL_START)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // START and SLAVE are consumed as a run, and p follows its result.
    r = consumeTokens(b, 2, MYSQL_START, MYSQL_SLAVE);
    p = r;
    // The body never fails once reached, because its second alternative is optional.
    r = r && start_slave_statement_2(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(MYSQL_START_SLAVE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // The UNTIL form is tried first. START SLAVE SQL_THREAD enters it, fails at UNTIL, rolls
  // SQL_THREAD back, and the thread-list branch then reads it.
  private static boolean start_slave_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "start_slave_statement_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = start_slave_statement_2_0(b, l + 1);
    if (!r) r = start_slave_statement_2_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // [SQL_THREAD] UNTIL ((MASTER_LOG_FILE EQ string_value COMMA MASTER_LOG_POS EQ NUM) | (RELAY_LOG_FILE EQ string_value COMMA RELAY_LOG_POS EQ NUM))
  private static boolean start_slave_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // The optional SQL_THREAD, then the required UNTIL, then the log coordinates.
    r_ = start_slave_statement_2_0_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNTIL);
    r_ = r_ && start_slave_statement_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [SQL_THREAD]
  private static boolean start_slave_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_0"))
      return false;
    // The result is ignored, so SQL_THREAD is optional before UNTIL.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SQL_THREAD);
    return true;
  }

  // (MASTER_LOG_FILE EQ string_value COMMA MASTER_LOG_POS EQ NUM) | (RELAY_LOG_FILE EQ string_value COMMA RELAY_LOG_POS EQ NUM)
  private static boolean start_slave_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // Master log coordinates are tried first, relay log coordinates second. Each needs all seven
    // tokens, as in MASTER_LOG_FILE = a string, MASTER_LOG_POS = 4.
    r_ = start_slave_statement_2_0_2_0(builder_, level_ + 1);
    if (!r_) r_ = start_slave_statement_2_0_2_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // MASTER_LOG_FILE EQ string_value COMMA MASTER_LOG_POS EQ NUM
  private static boolean start_slave_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // There is no pin inside. Any missing token rolls back the whole coordinate pair, so a partial
    // UNTIL clause makes the UNTIL branch fail.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_FILE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_POS);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // RELAY_LOG_FILE EQ string_value COMMA RELAY_LOG_POS EQ NUM
  private static boolean start_slave_statement_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // Same seven-token shape as the master branch, with the RELAY_LOG_FILE and RELAY_LOG_POS
    // keywords.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_FILE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_POS);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [slave_thread_type_list]
  private static boolean start_slave_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_1"))
      return false;
    // The result is ignored, so no thread list is required.
    slave_thread_type_list(builder_, level_ + 1);
    return true;
  }

  /*
   * START TRANSACTION [ WITH CONSISTENT SNAPSHOT ] | BEGIN [WORK]
  */
  // START TRANSACTION [ WITH CONSISTENT SNAPSHOT ] | BEGIN [WORK]
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement"))
      return false;
    // Same early exit as deallocate_statement: replaceVariants runs only when neither BEGIN nor
    // START is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_BEGIN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_START)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<start transaction statement>"))
      return false;
    boolean r_ = false;
    // The start offset is saved for the extension check after the alternatives.
    int cur_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<start transaction statement>");
    // START TRANSACTION is tried first, then BEGIN [WORK].
    r_ = start_transaction_statement_0(builder_, level_ + 1);
    if (!r_) r_ = start_transaction_statement_1(builder_, level_ + 1);
    // On success, the latest completed node is compared against MYSQL_START_TRANSACTION_STATEMENT
    // at cur_.
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == cur_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    // There is no pin, so failure rolls back completely and returns false.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false,
                                                          "_SECTION_GENERAL_", null);
    return r_;
  }

  // START TRANSACTION [ WITH CONSISTENT SNAPSHOT ]
  private static boolean start_transaction_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // START and TRANSACTION are both required (pin 0). START SLAVE fails here and rolls back.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_START, MysqlTypes.MYSQL_TRANSACTION);
    // WITH CONSISTENT SNAPSHOT is optional.
    r_ = r_ && start_transaction_statement_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [ WITH CONSISTENT SNAPSHOT ]
  private static boolean start_transaction_statement_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0_2"))
      return false;
    // The result is ignored, so the snapshot suffix is optional.
    start_transaction_statement_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH CONSISTENT SNAPSHOT
  private static boolean start_transaction_statement_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "start_transaction_statement_0_2_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // All three words must be present, or none are consumed.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_CONSISTENT,
                                              MysqlTypes.MYSQL_SNAPSHOT);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // BEGIN [WORK]
  private static boolean start_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // BEGIN followed by an optional WORK.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BEGIN);
    r_ = r_ && start_transaction_statement_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [WORK]
  private static boolean start_transaction_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1_1"))
      return false;
    // The result is ignored, so WORK is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WORK);
    return true;
  }

  /*
   * STOP SLAVE slave_thread_type_list
  */
  // STOP SLAVE slave_thread_type_list
  public static boolean stop_slave_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "stop_slave_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STOP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // STOP and SLAVE are consumed as a run, and the pin follows it.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_STOP, MysqlTypes.MYSQL_SLAVE);
    p_ = r_;
    // The thread list is required. STOP SLAVE alone leaves r false, but the node is completed and
    // the method returns true through p.
    r_ = r_ && slave_thread_type_list(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_STOP_SLAVE_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * table_reference {',' table_reference}
  */
  // table_reference {',' table_reference}
  static boolean table_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first table reference pins the list.
    r_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p_ = r_;
    // More tables follow after commas, as in t1, t2, t3.
    r_ = r_ && table_ref_list_1(builder_, level_ + 1);
    // Dropped, not completed: the references become direct children of the statement node.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // {',' table_reference}
  private static boolean table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1"))
      return false;
    // Offset-guarded loop over comma plus table pairs.
    int c_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_ref_list_1_0(builder_, level_ + 1)) break;
      int c2_ = builder_.getCurrentOffset();
      if (c_ == c2_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "table_ref_list_1");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  // ',' table_reference
  private static boolean table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1_0"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma. t1, with nothing after it keeps the comma and reports the missing
    // table.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * [[INDEX | KEY] '(' index_ref_list ')']
  */
  // [[INDEX | KEY] '(' index_ref_list ')']
  static boolean tbl_index_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause"))
      return false;
    // The result is ignored, so the index clause is optional.
    tbl_index_index_clause_0(builder_, level_ + 1);
    return true;
  }

  // [INDEX | KEY] '(' index_ref_list ')'
  private static boolean tbl_index_index_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "tbl_index_index_clause_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // The index names must be in parentheses, and the INDEX or KEY keyword before them is
    // optional. t1 (i1, i2) and t1 KEY (i1) both match, while KEY without parentheses rolls back.
    r_ = tbl_index_index_clause_0_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // index_ref_list comes from MysqlDmlParsing.
    r_ = r_ && MysqlDmlParsing.index_ref_list(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [INDEX | KEY]
  private static boolean tbl_index_index_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "tbl_index_index_clause_0_0"))
      return false;
    // The result is ignored, so the keyword is optional.
    tbl_index_index_clause_0_0_0(builder_, level_ + 1);
    return true;
  }

  // INDEX | KEY
  private static boolean tbl_index_index_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "tbl_index_index_clause_0_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // INDEX is tried before KEY.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // start_transaction_statement | commit_statement | rollback_statement | create_savepoint_statement | drop_savepoint_statement | lock_tables_statement | unlock_tables_statement | xa_statement
  public static boolean transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_statement"))
      return false;
    boolean r_ = false;
    // The start offset is saved for the extension check after the alternatives.
    int cur_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<transaction statement>");
    // Tried in order: START TRANSACTION or BEGIN, COMMIT, ROLLBACK, SAVEPOINT, RELEASE SAVEPOINT,
    // LOCK TABLES, UNLOCK TABLES, XA. The XA forms all sit behind the XA keyword, so XA START does
    // not reach start_transaction_statement.
    r_ = start_transaction_statement(builder_, level_ + 1);
    if (!r_) r_ = commit_statement(builder_, level_ + 1);
    if (!r_) r_ = rollback_statement(builder_, level_ + 1);
    if (!r_) r_ = create_savepoint_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_savepoint_statement(builder_, level_ + 1);
    if (!r_) r_ = lock_tables_statement(builder_, level_ + 1);
    if (!r_) r_ = unlock_tables_statement(builder_, level_ + 1);
    if (!r_) r_ = xa_statement(builder_, level_ + 1);
    // On success, the latest completed node is compared against MYSQL_TRANSACTION_STATEMENT at
    // cur_.
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == cur_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_TRANSACTION_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(MysqlTypes.MYSQL_TRANSACTION_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    // There is no pin, so failure rolls back completely.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false,
                                                          "_SECTION_GENERAL_", null);
    return r_;
  }

  /*
   * UNINSTALL PLUGIN name
  */
  public static boolean uninstall_plugin_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "uninstall_plugin_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNINSTALL)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // UNINSTALL and PLUGIN are consumed as a run, and the pin follows it.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNINSTALL, MysqlTypes.MYSQL_PLUGIN);
    p_ = r_;
    // The plugin name is a plain identifier, not a reference. A missing name still leaves the node
    // in place.
    r_ = r_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_UNINSTALL_PLUGIN_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * UNLOCK TABLES
  */
  public static boolean unlock_tables_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlock_tables_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNLOCK)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement is only the two keywords, UNLOCK TABLES.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNLOCK, MysqlTypes.MYSQL_TABLES);
    // pinned_ equals result_, so a failed run rolls back and a successful one is completed.
    p_ = r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_UNLOCK_TABLES_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * USE schema_reference
  */
  // USE schema_reference
  public static boolean use_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "use_schema_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_USE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USE);
    // Pinned on USE. USE alone keeps a MYSQL_USE_SCHEMA_STATEMENT node with an error for the
    // missing schema.
    p_ = r_;
    // The schema is a SQL_SCHEMA_REFERENCE.
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_USE_SCHEMA_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * variable_assignment_0 | known_system_var_assignment | set_assignment
  */
  // variable_assignment_0 | known_system_var_assignment | set_assignment
  static boolean variable_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // A scoped assignment is tried first, then the unscoped autocommit or sql_log_bin form, then
    // set_assignment from MysqlDmlParsing. sql_log_bin = 0 matches the second branch.
    r_ = variable_assignment_0(builder_, level_ + 1);
    if (!r_) r_ = known_system_var_assignment(builder_, level_ + 1);
    // Anything the first two branches reject falls through to set_assignment.
    if (!r_) r_ = MysqlDmlParsing.set_assignment(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // One assignment pins, then any number more after commas. SET autocommit = 0, GLOBAL x = 1
  // parses two assignments.
  static boolean variable_assignment_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = variable_assignment(builder_, level_ + 1);
    // The pin comes after the first assignment. An unrecognised first assignment rolls back, which
    // lets set_statement fail cleanly.
    pinned_ = result_;
    result_ = result_ && variable_assignment_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean variable_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1")) return false;
    // Offset-guarded loop over comma plus assignment pairs.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!variable_assignment_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "variable_assignment_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean variable_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma. A trailing comma after a = 1 is kept and the missing assignment is
    // reported.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && variable_assignment(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // A scope prefix followed by either a known system variable or an identifier, an operator and a
  // value. If either part fails, the prefix is rolled back too, so its token is free for the later
  // branches.
  private static boolean variable_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_scope_prefix(builder_, level_ + 1);
    result_ = result_ && variable_assignment_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean variable_assignment_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The known autocommit or sql_log_bin form is tried before the generic identifier form.
    result_ = known_system_var_assignment(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // An identifier, = or :=, and any value expression, as in GLOBAL x1 := 10.
  private static boolean variable_assignment_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && assign_op(builder_, level_ + 1);
    // The value is any expression from MysqlExpressionParsing.
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // A GLOBAL, SESSION or LOCAL keyword, or the token texts @@global, @@session or @@local each
  // followed by a dot. The keyword forms are tried first.
  static boolean variable_scope_prefix(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SESSION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) result_ = variable_scope_prefix_3(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_4(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // @@global is matched by token text, then MYSQL_DOT is required. @@global without a dot rolls
  // back.
  private static boolean variable_scope_prefix_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@@global");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DOT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Same shape for the text @@session followed by a dot.
  private static boolean variable_scope_prefix_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@@session");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DOT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Same shape for the text @@local followed by a dot. It is the last prefix form tried.
  private static boolean variable_scope_prefix_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@@local");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DOT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // The result is ignored, so WITH READ LOCK is optional.
  static boolean with_read_lock(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_read_lock")) return false;
    with_read_lock_0(builder_, level_ + 1);
    return true;
  }

  private static boolean with_read_lock_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_read_lock_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH, READ and LOCK must all be present (pin 0), or the marker undoes them.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_READ, MYSQL_LOCK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses XA followed by one XA form, producing MYSQL_XA_STATEMENT. The pin comes after the body,
  // so XA followed by no valid form rolls back and returns false.
  public static boolean xa_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_XA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_XA);
    result_ = result_ && xa_statement_inner(builder_, level_ + 1);
    // pinned_ equals result_, so the node is completed only for a full XA form.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_XA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Alternatives by leading keyword: START or BEGIN, END, PREPARE, COMMIT, ROLLBACK, RECOVER. All
  // but RECOVER require an xid.
  static boolean xa_statement_inner(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xa_statement_inner_0(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_1(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_2(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_3(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_4(builder_, level_ + 1);
    // RECOVER is a single token, tried last.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RECOVER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // START or BEGIN, an xid, then an optional JOIN or RESUME.
  private static boolean xa_statement_inner_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xa_statement_inner_0_0(builder_, level_ + 1);
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START is tried before BEGIN.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_START);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BEGIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0_2")) return false;
    // The result is ignored, so the JOIN or RESUME suffix is optional.
    xa_statement_inner_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // JOIN is tried before RESUME.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RESUME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // END, an xid, then an optional SUSPEND with an optional FOR MIGRATE.
  private static boolean xa_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_END);
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2")) return false;
    // The result is ignored, so SUSPEND is optional.
    xa_statement_inner_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SUSPEND may stand alone or be followed by FOR MIGRATE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SUSPEND);
    result_ = result_ && xa_statement_inner_1_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0_1")) return false;
    // The result is ignored, so FOR MIGRATE is optional after SUSPEND.
    xa_statement_inner_1_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_1_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR and MIGRATE are both required. FOR alone is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_FOR, MYSQL_MIGRATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PREPARE followed by an xid.
  private static boolean xa_statement_inner_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PREPARE);
    result_ = result_ && xid(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMMIT, an xid, then an optional ONE PHASE.
  private static boolean xa_statement_inner_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMIT);
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_3_2")) return false;
    // The result is ignored, so ONE PHASE is optional.
    xa_statement_inner_3_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_3_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ONE and PHASE are both required.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ONE, MYSQL_PHASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROLLBACK followed by an xid.
  private static boolean xa_statement_inner_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ROLLBACK);
    result_ = result_ && xid(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // A transaction id: a string, optionally a second string, and then optionally a number, each
  // after a comma, as in 'g1', 'b1', 1. It is completed as MYSQL_GENERIC_ELEMENT on success and
  // fully rolled back on failure, with no pin.
  public static boolean xid(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The frame label <xid> names this rule in its error section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<xid>");
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && xid_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_GENERIC_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // The result is ignored, so everything after the first string is optional.
  private static boolean xid_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1")) return false;
    xid_1_0(builder_, level_ + 1);
    return true;
  }

  // The second string and the number are nested, so a number can only follow a second string. In
  // 'g1', 5 the string is missing, so this part fails and the comma is rolled back.
  private static boolean xid_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && xid_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xid_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1_0_2")) return false;
    // The result is ignored, so the trailing number is optional.
    xid_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xid_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the number form one unit. A comma with no number after it is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Matches a token whose text is 0 or 1, as in the value of autocommit = 1. It is used by known
  // system variable assignments and the MASTER_SSL options.
  static boolean zero_one(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "zero_one")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The literal 0 is tried before 1, and both are matched by token text.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
