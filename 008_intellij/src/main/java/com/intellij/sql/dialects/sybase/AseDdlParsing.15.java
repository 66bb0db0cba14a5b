package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parsers for the Adaptive Server DROP statements. Each public rule follows one pattern: quick
 * first-token check, marker, error-recording section, pinned body, then either complete the node
 * or roll back.
 */
public class AseDdlParsing {

  // DROP ENCRYPTION KEY key_reference
  public static boolean drop_encryption_key_statement(PsiBuilder builder_, int level_) {
    // This returns false when the nesting depth passed in level_ grows too large. Each nested call
    // passes level_ + 1 so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "drop_encryption_key_statement")) return false;
    // This cheap look-ahead runs before any marker or error section is opened. Rules that do not
    // start with DROP cost almost nothing.
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This section must be paired with exitErrorRecordingSection on every path. That is why
    // nothing returns between the two calls.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 means DROP ENCRYPTION is the commit point. A missing KEY after those two words is
    // treated as an error inside this statement, not as a non-match.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_; // pin = 2
    // The key reference is not wrapped in report_error_ and no list follows it. A missing
    // reference therefore only clears result_, and the node is still completed because of the pin.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    // Rolling back only when nothing was pinned keeps input such as "DROP TABLE" free for other
    // rules. Past the pin the node is always completed, so errors stay inside this statement.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_ENCRYPTION_KEY_STATEMENT);
    }
    // The result passed back can differ from result_ once the pin and the recorded errors are
    // taken into account. That is why it is reassigned here.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true whenever pinned tells the caller the input was consumed even if parts were
    // missing. That stops it from trying another DROP rule on text this one already claimed.
    return result_ || pinned_;
  }

  // DROP func_or_function function_reference (',' function_reference)*
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && func_or_function(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The missing-reference error is reported at this point. Parsing then carries on into the tail
    // because the guard that follows tests pinned_, not result_.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // result_ is placed last so the comma list is still parsed after a failed first reference.
    // Once pinned, an input like "DROP FUNCTION , f2" still yields one node instead of being cut
    // short.
    result_ = pinned_ && drop_function_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' function_reference)*
  private static boolean drop_function_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_function_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an item matched without moving the offset, the loop would spin forever. The guard
      // reports it and stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_function_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds. A stray trailing comma is left
    // unconsumed for the caller to handle.
    return true;
  }

  // ',' function_reference
  private static boolean drop_function_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Rolling back puts back a comma that is not followed by a reference. "DROP INDEX i,"
    // therefore ends after i, not inside the list.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop() keeps the consumed tokens but adds no tree node. The reference nodes become direct
      // children of the statement.
      marker_.drop();
    }
    return result_;
  }

  // DROP INDEX index_reference (',' index_reference)*
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' index_reference)*
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_index_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_index_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' index_reference
  private static boolean drop_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP LOGIN PROFILE login_profile_reference (',' login_profile_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && drop_login_profile_statement_1(builder_, level_ + 1);
    // The pin counts the LOGIN PROFILE pair as a single element. The statement commits only after
    // all three keywords, so "DROP LOGIN x" stays free for drop_login_statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_login_profile_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_profile_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOGIN PROFILE
  private static boolean drop_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A pin of 0 makes LOGIN PROFILE all-or-nothing. With a lone LOGIN, the enclosing rule fails
    // before its pin and rolls back.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' login_profile_reference)*
  private static boolean drop_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_profile_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_profile_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' login_profile_reference
  private static boolean drop_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4")) return false;
    // The result is ignored because the clause is optional. The inner rollback makes sure a WITH
    // without OVERRIDE is not consumed.
    drop_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words are needed. With only WITH present, nothing is consumed and the statement ends
    // before it.
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP LOGIN login_reference (',' login_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_LOGIN);
    // DROP LOGIN also opens DROP LOGIN PROFILE, and this rule commits as soon as both keywords
    // match. The two forms have to be told apart before this rule is reached.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_login_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' login_reference)*
  private static boolean drop_login_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' login_reference
  private static boolean drop_login_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4")) return false;
    drop_login_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP proc_or_procedure procedure_reference (',' procedure_reference)*
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && proc_or_procedure(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && drop_procedure_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' procedure_reference)*
  private static boolean drop_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_procedure_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_procedure_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' procedure_reference
  private static boolean drop_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ROLE role_reference (WITH OVERRIDE)?
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // The tail here is the optional WITH OVERRIDE, not a list. A role statement names exactly one
    // role.
    result_ = pinned_ && drop_role_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3")) return false;
    drop_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP RULE rule_reference (',' rule_reference)*
  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_RULE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE));
    result_ = pinned_ && drop_rule_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_RULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' rule_reference)*
  private static boolean drop_rule_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_rule_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_rule_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
