package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {

  // ALTER XSROBJECT xsrobject_reference enable_disable DECOMPOSITION
  public static boolean alter_xsrobject_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xsrobject_statement")) return false;
    // Bail out before any marker or error section is opened once nesting is too deep; the same
    // guard heads every rule here.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_XSROBJECT);
    // The rule is committed once ALTER XSROBJECT is consumed. From then on a failure later in the
    // statement still yields a statement node, and callers do not try other alternatives.
    pinned_ = result_; // pin = 2
    // The reference is only attempted when both keywords matched; report_error_ records an error
    // if it is missing.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE));
    // pinned_ comes first and result_ last, so enable_disable is still parsed after a broken
    // reference. This lets the parser recover instead of abandoning the rest of the statement.
    result_ = pinned_ && report_error_(builder_, Db2DdlParsing.enable_disable(builder_, level_ + 1)) && result_;
    // A missing DECOMPOSITION leaves result_ false, but since the rule is pinned the node is still
    // completed.
    result_ = pinned_ && consumeToken(builder_, DB2_DECOMPOSITION) && result_;
    // Rollback only happens when not even the leading keywords matched. A partial statement keeps
    // its consumed tokens and is marked with errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_ALTER_XSROBJECT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete match still reports success to the caller.
    return result_ || pinned_;
  }

  // LEFT_PAREN [name_type_element_opt (COMMA name_type_element_opt)*] RIGHT_PAREN
  static boolean argument_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list")) return false;
    // Fast reject on the opening parenthesis, before a marker is created.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The optional argument list always succeeds, so "()" is accepted. A broken list still lets
    // RIGHT_PAREN be tried, because line 44 tests pinned_ rather than result_.
    result_ = result_ && report_error_(builder_, argument_type_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // The marker is dropped rather than done, so the list creates no tree node of its own; its
      // children attach to the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [name_type_element_opt (COMMA name_type_element_opt)*]
  private static boolean argument_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1")) return false;
    // The result is ignored on purpose: the bracketed part is optional and an empty list is valid.
    argument_type_list_1_0(builder_, level_ + 1);
    return true;
  }

  // name_type_element_opt (COMMA name_type_element_opt)*
  private static boolean argument_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
    // Once a first element has parsed, a bad tail is reported here rather than rolling back the
    // element.
    pinned_ = result_; // pin = 1
    result_ = result_ && argument_type_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA name_type_element_opt)*
  private static boolean argument_type_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (argument_type_list_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration consumed nothing, the loop stops. Otherwise a match of zero width would
      // repeat forever; the guard call records the problem at that offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "argument_type_list_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA name_type_element_opt
  private static boolean argument_type_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    // Once the comma is consumed, the item counts as taken even if no element follows it. The
    // offset has then advanced, so the loop goes on rather than dropping the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (BEFORE | AFTER) string
  static boolean array_element_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_element_clause")) return false;
    // Both accepted leading tokens are checked, so the rule fails fast on anything else.
    if (!nextTokenIs(builder_, DB2_AFTER) && !nextTokenIs(builder_, DB2_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = array_element_clause_0(builder_, level_ + 1);
    // After BEFORE or AFTER the clause is committed, and a missing string becomes an error rather
    // than a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BEFORE|AFTER
  private static boolean array_element_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_element_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BEFORE);
    if (!result_) result_ = consumeToken(builder_, DB2_AFTER);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_partition_ref boundary_spec FROM table_reference [(BUILD | REQUIRE) MISSING INDEXES]
  static boolean attach_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition")) return false;
    // This rule has no pin: any missing part rolls the whole clause back, so a caller can try
    // another alternative from the same position.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_partition_ref(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.boundary_spec(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Always succeeds; the trailing MISSING INDEXES clause is optional.
    result_ = result_ && attach_partition_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // [(BUILD | REQUIRE) MISSING INDEXES]
  private static boolean attach_partition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition_4")) return false;
    attach_partition_4_0(builder_, level_ + 1);
    return true;
  }

  // (BUILD | REQUIRE) MISSING INDEXES
  private static boolean attach_partition_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = attach_partition_4_0_0(builder_, level_ + 1);
    // BUILD or REQUIRE without MISSING INDEXES rolls back to before the keyword.
    result_ = result_ && consumeTokens(builder_, 0, DB2_MISSING, DB2_INDEXES);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // BUILD | REQUIRE
  private static boolean attach_partition_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BUILD);
    if (!result_) result_ = consumeToken(builder_, DB2_REQUIRE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CATEGORIES audit_category (COMMA audit_category)*) | ERROR TYPE {NORMAL | AUDIT}
  static boolean audit_policy_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list")) return false;
    // Only CATEGORIES or ERROR can start either branch; any other token fails without creating a
    // marker.
    if (!nextTokenIs(builder_, DB2_CATEGORIES) && !nextTokenIs(builder_, DB2_ERROR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = audit_policy_item_list_0(builder_, level_ + 1);
    // The ERROR TYPE branch is tried only when the CATEGORIES branch failed outright. A pinned
    // CATEGORIES branch never falls through to it.
    if (!result_) result_ = audit_policy_item_list_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // CATEGORIES audit_category (COMMA audit_category)*
  private static boolean audit_policy_item_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CATEGORIES);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, Db2DdlParsing.audit_category(builder_, level_ + 1));
    // The comma list is tried even after a missing first category, so "CATEGORIES , x" still
    // parses the later items.
    result_ = pinned_ && audit_policy_item_list_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA audit_category)*
  private static boolean audit_policy_item_list_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (audit_policy_item_list_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "audit_policy_item_list_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA audit_category
  private static boolean audit_policy_item_list_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && Db2DdlParsing.audit_category(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ERROR TYPE {NORMAL | AUDIT}
  private static boolean audit_policy_item_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_ERROR, DB2_TYPE);
    pinned_ = result_; // pin = 1
    // NORMAL or AUDIT is required once the leading keywords matched; if neither follows, the
    // pinned node records the error.
    result_ = result_ && audit_policy_item_list_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // {NORMAL | AUDIT}
  private static boolean audit_policy_item_list_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NORMAL);
    if (!result_) result_ = consumeToken(builder_, DB2_AUDIT);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACCESSCTRL | BINDADD | CONNECT | CREATETAB | CREATE_EXTERNAL_ROUTINE | CREATE_NOT_FENCED_ROUTINE |
  //	                            DATAACCESS | DBADM [dbadm-option]... | EXPLAIN | IMPLICIT_SCHEMA | LOAD | QUIESCE_CONNECT | SECADM | SQLADM | WLMADM
  static boolean authorities_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorities_privilege")) return false;
    // Alternatives are tried in order and the first token that matches wins. The DBADM branch also
    // consumes any options that follow it.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACCESSCTRL);
    if (!result_) result_ = consumeToken(builder_, DB2_BINDADD);
    if (!result_) result_ = consumeToken(builder_, DB2_CONNECT);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATETAB);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATE_EXTERNAL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATE_NOT_FENCED_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, DB2_DATAACCESS);
    if (!result_) result_ = authorities_privilege_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_IMPLICIT_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, DB2_LOAD);
    if (!result_) result_ = consumeToken(builder_, DB2_QUIESCE_CONNECT);
    if (!result_) result_ = consumeToken(builder_, DB2_SECADM);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLADM);
    if (!result_) result_ = consumeToken(builder_, DB2_WLMADM);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBADM [dbadm-option]...
  private static boolean authorities_privilege_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorities_privilege_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DBADM);
    // Always true, so DBADM with no options is accepted.
    result_ = result_ && authorities_privilege_7_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // [dbadm-option]...
  private static boolean authorities_privilege_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorities_privilege_7_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Options are consumed greedily until dbadm_option fails or makes no progress.
    while (Db2Ddl2Parsing.dbadm_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "authorities_privilege_7_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //	 [BY ALL]
  static boolean by_all(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "by_all")) return false;
    // Always succeeds, so callers can use this rule where BY ALL may be absent.
    by_all_0(builder_, level_ + 1);
    return true;
  }

  //	 BY ALL
  private static boolean by_all_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "by_all_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BY without ALL is rolled back, so the BY token stays available to the caller.
    result_ = consumeTokens(builder_, 0, DB2_BY, DB2_ALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable QUERY OPTIMIZATION
  static boolean constraint_alteration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_alteration")) return false;
    // ENABLE or DISABLE must lead the clause. Without QUERY OPTIMIZATION after it, the whole
    // clause rolls back and is unpinned, so the keyword is left for other rules.
    if (!nextTokenIs(builder_, DB2_DISABLE) && !nextTokenIs(builder_, DB2_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_QUERY, DB2_OPTIMIZATION);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }
}
