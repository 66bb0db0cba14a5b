package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parses the clauses of ALTER TABLE instructions (drop, modify and replace).
 */
public class AseDdlParsing {

  // DROP ( CONSTRAINT constraint_name | PARTITION partition_name [, partition_name ]... | column_name [, column_name ]... )
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    // Every rule returns false before marking or entering an error section when the recursion
    // guard refuses, so nothing needs undoing on that path.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    // The enter call is paired with the exit call below on every path past this point. Returning
    // early between them would leave the section open.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DROP);
    // Pin = 1: once DROP is consumed the rule is committed. A later failure keeps the tokens, and
    // the caller still gets true.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    // This rolls back only when DROP itself was absent. After the pin, consumed tokens stay in the
    // tree even if the clause is incomplete.
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    // The exit call may change result_, so its return value replaces the local one.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller. A caller trying alternatives will therefore not
    // try another branch after a partial DROP clause.
    return result_ || pinned_;
  }

  /**
   * Ordered choice among the three DROP forms. The first alternative that returns true wins.
   * Because the CONSTRAINT and PARTITION forms pin on their keyword, they return true once that
   * keyword matches, and the column-list form is not tried after them.
   */
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_2(builder_, level_ + 1);
    // Nothing consumed by a failed alternative survives. The marker restores the position taken
    // before the first attempt.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT constraint_name
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // Without a constraint reference, result_ is false but the rule still returns true because
    // CONSTRAINT was pinned.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PARTITION partition_name [, partition_name ]...
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // The repeat is evaluated before result_ is tested, so the rest of the list is still consumed
    // after a bad first name. result_ stays false in that case.
    result_ = pinned_ && alter_table_instruction_1_1_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [, partition_name ]...
  private static boolean alter_table_instruction_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more ", name" pairs. For "DROP PARTITION p1, p2, p3", the first name is parsed by
    // the caller, and this loop succeeds twice on ", p2" and ", p3". It stops on the third attempt
    // when no comma follows.
    while (alter_table_instruction_1_1_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever. The guard
      // reports it and leaves the loop.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_1_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    // An empty repetition is valid, so this always returns true.
    return true;
  }

  // , partition_name
  private static boolean alter_table_instruction_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_name [, column_name ]...
  private static boolean alter_table_instruction_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The list starts with a column reference rather than a keyword, so the pin depends on that
    // reference parsing.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [, column_name ]...
  private static boolean alter_table_instruction_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-or-more loop as the partition list. For "DROP a, b" it consumes ", b" once and
    // then stops.
    while (alter_table_instruction_1_1_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_1_1_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , column_name
  private static boolean alter_table_instruction_1_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MODIFY ( owner clause
  // | PARTITION partition_name [, partition_name ]... SET COMPRESSION [= (NONE | PAGE | ROW)]
  // | column_name column definition )
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODIFY);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Alternatives are tried in order: owner clause, then partition compression, then column
   * definition. The column form comes last because it starts with a plain reference and has no
   * keyword of its own.
   */
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_owner_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION partition_name [, partition_name ]... SET COMPRESSION [= (NONE | PAGE | ROW)]
  private static boolean alter_table_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_; // pin = 1
    // After PARTITION is pinned, each later step runs even if an earlier one failed. Every missing
    // part then gets its own error report instead of the first one hiding the rest.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1_1_2(builder_, level_ + 1)) && result_;
    // SET and COMPRESSION are required together and in this order after the partition list.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.consumeTokens(builder_, -1, AseTypes.ASE_SET, AseTypes.ASE_COMPRESSION)) && result_;
    // The "= level" tail is optional, so this step cannot turn result_ false on its own.
    result_ = pinned_ && alter_table_instruction_2_1_1_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [, partition_name ]...
  private static boolean alter_table_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (alter_table_instruction_2_1_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_2_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , partition_name
  private static boolean alter_table_instruction_2_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= ( NONE | PAGE | ROW )]
  private static boolean alter_table_instruction_2_1_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5")) return false;
    // The outcome is ignored on purpose. An absent "= level" leaves the input untouched and still
    // counts as a match.
    alter_table_instruction_2_1_1_5_0(builder_, level_ + 1);
    return true;
  }

  // = ( NONE | PAGE | ROW )
  private static boolean alter_table_instruction_2_1_1_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    pinned_ = result_; // pin = 1
    // After "=" is pinned, a missing NONE, PAGE or ROW leaves result_ false, but the rule still
    // returns true.
    result_ = result_ && alter_table_instruction_2_1_1_5_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | PAGE | ROW
  private static boolean alter_table_instruction_2_1_1_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the three keywords is accepted, checked in this order.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_name ( type_element | column_option | computed_column_option | DECRYPT )+
  private static boolean alter_table_instruction_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    // A column name alone is not enough: at least one definition element must follow.
    result_ = result_ && alter_table_instruction_2_1_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // one or more column definition elements
  private static boolean alter_table_instruction_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first element is required. The offset below is taken after it, so the loop guard
    // measures progress of each extra element only.
    result_ = alter_table_instruction_2_1_2_1_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only when the first element matched. A failed first element leaves result_
    // false and rolls back the whole list.
    while (result_ && alter_table_instruction_2_1_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // This stops an element that matches without consuming input from looping forever. The
        // elements already parsed are kept.
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_2_1_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // type_element | column_option | computed_column_option | DECRYPT
  private static boolean alter_table_instruction_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching element kind wins, with DECRYPT checked last. Reordering changes which
    // rule claims a token that more than one could accept.
    result_ = type_element(builder_, level_ + 1);
    if (!result_) result_ = column_option(builder_, level_ + 1);
    if (!result_) result_ = computed_column_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DECRYPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REPLACE column_name ( default_constraint_definition | decrypt_default | DROP DECRYPT_DEFAULT )
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REPLACE);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // The replacement part is attempted even when the column reference failed, for the same
    // error-reporting reason as the partition list.
    result_ = pinned_ && alter_table_instruction_3_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // default_constraint_definition | decrypt_default | DROP DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A default definition is tried before decrypt_default and before the DROP form.
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_2_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP and DECRYPT_DEFAULT must appear together and in this order.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_DROP, AseTypes.ASE_DECRYPT_DEFAULT);
    pinned_ = result_; // pin = 1
    // pinned_ always equals result_ here, so this rolls back exactly when the two-token sequence
    // was not matched.
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
