package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.*;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent rules for the Sybase ASE DROP statements and encryption key options. Each rule
 * returns true on a match, and on a miss rolls the builder back so the caller can try its next
 * alternative.
 */
@SuppressWarnings({"SameParameterValue", "FeatureEnvy"})
public class AseDdlParsing {
  // The comma and the rule reference match together. A trailing comma is rolled back, not
  // consumed.
  private static boolean drop_rule_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, ASE_RULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'drop' 'service' service_reference
   */
  public static boolean drop_service_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_service_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_SERVICE);
    // Once the keywords are consumed the rule counts as matched. A missing reference then yields
    // an error inside ASE_DROP_SERVICE_STATEMENT rather than a rollback.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_+1, ASE_SERVICE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_SERVICE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, even if the reference failed, so drop_statement stops at this
    // form.
    return result_ || pinned_;
  }

  // Tries each DROP form in a fixed order, and the first one that returns true wins. The forms
  // below are pinned after their leading keywords, so once those keywords match the form returns
  // true and no later alternative is tried. A form whose keywords are a prefix of another's must
  // therefore come after it.
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_database_statement(builder_, level_+1);
    if (!result_) result_ = drop_default_statement(builder_, level_+1);
    if (!result_) result_ = drop_encryption_key_statement(builder_, level_+1);
    if (!result_) result_ = drop_function_statement(builder_, level_+1);
    if (!result_) result_ = drop_index_statement(builder_, level_+1);
    if (!result_) result_ = drop_login_profile_statement(builder_, level_+1);
    if (!result_) result_ = drop_login_statement(builder_, level_+1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_+1);
    if (!result_) result_ = drop_role_statement(builder_, level_+1);
    if (!result_) result_ = drop_rule_statement(builder_, level_+1);
    if (!result_) result_ = drop_service_statement(builder_, level_+1);
    if (!result_) result_ = drop_thread_pool_statement(builder_, level_+1);
    if (!result_) result_ = drop_table_statement(builder_, level_+1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_+1);
    if (!result_) result_ = drop_view_statement(builder_, level_+1);
    // The latest done marker is only looked at on success. On failure there is nothing to wrap.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // an alternative that already produced a DROP_STATEMENT subtype at the same offset is not wrapped again
    if (last_ != null &&
          last_.getStartOffset() == offset_ &&
          AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * 'drop' 'table' table_reference (',' table_reference)*
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_TABLE);
    pinned_ = result_;
    // report_error_ records a missing reference while parsing goes on. result_ becomes false, but
    // the statement is still closed because pinned_ is set.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    // pinned_ comes first and result_ last, so the list of extra references is still parsed after
    // a missing first reference. Moving result_ to the front would skip it through
    // short-circuiting.
    result_ = pinned_ && drop_table_statement_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more ", table_reference" tails, so it always returns true. The offset check ends the
  // loop if an iteration succeeds without consuming input, which would otherwise loop forever.
  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // The comma and the reference match together or not at all. A comma with no reference after it
  // is rolled back and left for the enclosing rule.
  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'drop' 'thread' 'pool' thread_pool_reference
   */
  public static boolean drop_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_thread_pool_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes the whole result of consumeTokens, so the statement node is made only when
    // that call reports success.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_THREAD, ASE_POOL);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_+1, ASE_THREAD_POOL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_THREAD_POOL_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * 'drop' 'trigger' trigger_reference (',' trigger_reference)*
   */
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_TRIGGER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && drop_trigger_statement_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Same zero-or-more tail as for tables. It always returns true and stops on an iteration that
  // consumes nothing.
  private static boolean drop_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_trigger_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_trigger_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // A comma without a following trigger reference is rolled back.
  private static boolean drop_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'drop' 'view' table_reference (',' table_reference)*
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_view_statement_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero-or-more view tail. An empty iteration ends the loop.
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_view_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // A comma without a following reference is rolled back.
  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'as' 'default'
   * |
   * 'for' 'aes'
   * |
   * 'with' encryption_key_with_option*
   */
  static boolean encryption_key_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = encryption_key_option_0(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_option_1(builder_, level_ + 1);
    // The list after 'with' can be empty, so a bare 'with' is accepted.
    if (!result_) result_ = encryption_key_option_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If 'as' is not followed by 'default', the rollback also gives back the consumed 'as'.
    result_ = consumeTokens(builder_, 0, ASE_AS, ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If 'for' is not followed by 'aes', both tokens are rolled back.
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && encryption_key_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Zero or more options after 'with', so it always returns true. The offset check stops an option
  // that matches without consuming input.
  private static boolean encryption_key_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!encryption_key_with_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "encryption_key_option_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * passwd_clause
   * |
   * 'master' 'key'
   * |
   * 'keylength' number
   * |
   * 'init_vector' ('null' | 'random')
   * |
   * 'pad' ('null' | 'random')
   * |
   * ... 'dual_control'
   */
  static boolean encryption_key_with_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_1(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_2(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_KEYLENGTH);
    // 'keylength' needs a number after it. Otherwise the keyword is rolled back and the next
    // alternative is tried.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INIT_VECTOR);
    // 'init_vector' must be followed by 'null' or 'random', or the keyword is given back.
    result_ = result_ && encryption_key_with_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The value is 'null' or 'random'. Anything else rolls back to the start of the value.
    result_ = consumeToken(builder_, ASE_NULL);
    if (!result_) result_ = consumeToken(builder_, ASE_RANDOM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PAD);
    // 'pad' must be followed by 'null' or 'random', or the keyword is rolled back.
    result_ = result_ && encryption_key_with_option_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The value is 'null' or 'random'. Anything else fails.
    result_ = consumeToken(builder_, ASE_NULL);
    if (!result_) result_ = consumeToken(builder_, ASE_RANDOM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'dual_control' must follow whatever encryption_key_with_option_5_0 accepts. If it does not,
    // the rollback also undoes that prefix.
    result_ = encryption_key_with_option_5_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
