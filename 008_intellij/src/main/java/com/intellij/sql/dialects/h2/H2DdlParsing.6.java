package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class H2DdlParsing {
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // Cheap rejection before any marker is made: nothing is consumed and nothing needs rolling
    // back when the statement does not start with CREATE.
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Every alternative begins with CREATE, and the first one that returns true wins. A pinned
    // alternative returns true even when it recorded errors, so an earlier alternative that pins
    // too soon would hide the later ones.
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_linked_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // An alternative that already closed a node at the same start offset, with a type extending
    // H2_CREATE_STATEMENT, is kept as it is and the outer marker is dropped. This avoids wrapping
    // that node a second time; any other successful match is wrapped in H2_CREATE_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2_CREATE_STATEMENT);
    }
    else {
      // On failure the input is restored, so the caller can try a different statement at the same
      // position.
      marker_.rollbackTo();
    }
    return result_;
  }

  // AS select_statement
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(builder_, H2_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_AS);
    // Once AS is consumed the clause is committed: a missing or broken select is reported as an
    // error instead of rolling back AS, and the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && H2DmlParsing.select_statement(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE (CACHED | MEMORY)? (TEMP | global_local? TEMPORARY)? TABLE if_not_exists? table_reference table_element_list? table_option* create_table_as_select_clause?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TABLE);
    result_ = result_ && create_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinning happens only after CREATE, the optional modifiers, TABLE and the table reference
    // have matched. Before that, a mismatch rolls back cleanly, which lets create_statement move
    // on to the other CREATE forms.
    pinned_ = result_; // pin = 6
    result_ = result_ && report_error_(builder_, create_table_statement_6(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so this part is still parsed after an earlier part
    // failed. The parser keeps building the tree and reporting errors instead of stopping at the
    // first problem.
    result_ = pinned_ && report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    // The trailing AS-select is optional, so nothing is reported here; a failure inside it has
    // already been recorded by that clause.
    result_ = pinned_ && create_table_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A pinned but incomplete statement still gets a CREATE_TABLE_STATEMENT node, so the partial
      // tree keeps its structure.
      marker_.done(H2_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CACHED | MEMORY)?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // The result is ignored because the group is optional; an absent CACHED or MEMORY leaves the
    // input untouched.
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CACHED | MEMORY
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CACHED);
    if (!result_) result_ = consumeToken(builder_, H2_MEMORY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TEMP | global_local? TEMPORARY)?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    create_table_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TEMP | global_local? TEMPORARY
  private static boolean create_table_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TEMP is tried before the TEMPORARY form; the two begin with different tokens, so the order
    // does not change what is accepted.
    result_ = consumeToken(builder_, H2_TEMP);
    if (!result_) result_ = create_table_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // global_local? TEMPORARY
  private static boolean create_table_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_2_0_1_0(builder_, level_ + 1);
    // If global_local matched but TEMPORARY is missing, the rollback below also undoes
    // global_local. The optional group then consumes nothing.
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // global_local?
  private static boolean create_table_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // table_element_list?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_element_list(builder_, level_ + 1);
    return true;
  }

  // table_option*
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A table_option that succeeds without consuming input would loop forever. The guard records
      // it and ends the repetition.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // create_table_as_select_clause?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE TRIGGER if_not_exists? trigger_reference (BEFORE | AFTER | INSTEAD OF) trigger_action (COMMA trigger_action)* ON table_reference (FOR EACH ROW)? (QUEUE number)? NOWAIT? CALL identifier
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_TRIGGER);
    result_ = result_ && create_trigger_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    // The trigger statement commits once its reference is parsed. Everything after that is parsed
    // with error reporting, never rolled back.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1));
    // At least one trigger_action is required; further ones come only through the comma-prefixed
    // repetition.
    result_ = pinned_ && report_error_(builder_, trigger_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_CALL)) && result_;
    result_ = pinned_ && consumeIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // BEFORE | AFTER | INSTEAD OF
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_BEFORE);
    if (!result_) result_ = consumeToken(builder_, H2_AFTER);
    // INSTEAD must be followed by OF; a lone INSTEAD fails this group and is rolled back inside
    // create_trigger_statement_4_2.
    if (!result_) result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_INSTEAD, H2_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA trigger_action)*
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_trigger_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same guard as for table options: a zero-length match stops the loop instead of spinning on
      // one offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA trigger_action
  private static boolean create_trigger_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COMMA);
    // A comma without a following trigger_action is rolled back as a whole, so the loop ends with
    // the comma still unconsumed.
    result_ = result_ && trigger_action(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR EACH ROW)?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // FOR EACH ROW
  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_FOR, H2_EACH, H2_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (QUEUE number)?
  private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
    create_trigger_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // QUEUE number
  private static boolean create_trigger_statement_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_QUEUE);
    // QUEUE without a number fails the group and restores QUEUE to the input, so the optional part
    // consumes nothing.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOWAIT?
  private static boolean create_trigger_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_11")) return false;
    consumeToken(builder_, H2_NOWAIT);
    return true;
  }

  // CREATE USER if_not_exists? user_reference (PASSWORD string | salt_hash_clause), then create_user_statement_5
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_USER);
    result_ = result_ && create_user_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    // The user statement commits after the user reference, just as the trigger statement does
    // after its reference.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_user_statement_4(builder_, level_ + 1));
    // create_user_statement_5 is parsed after the pin without report_error_, and its result still
    // decides result_.
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_user_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // PASSWORD string | salt_hash_clause
  private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_user_statement_4_0(builder_, level_ + 1);
    // salt_hash_clause is tried only when PASSWORD string fails. The inner rollback of a lone
    // PASSWORD means it starts at the same position.
    if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD string
  private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_PASSWORD);
    // PASSWORD alone is not accepted; the string is required, or the whole group is undone.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
