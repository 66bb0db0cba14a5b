package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Sql92DdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92DdlParsing");

  static boolean alter_column_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_action")) return false;
    // Quick reject: both alternatives start with DROP or SET, so any other token skips marker
    // creation entirely.
    if (!nextTokenIs(builder_, SQL92_DROP) && !nextTokenIs(builder_, SQL92_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_action_1(builder_, level_ + 1);
    // Rolling back on failure puts the builder back at the first token, so the caller's next
    // alternative starts from the same position.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET default_clause
  private static boolean alter_column_action_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP SQL92_DEFAULT
  private static boolean alter_column_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Alternatives 0 and 1 accept the same input as alter_column_action; 2 and 3 add the domain-only
   * constraint forms.
   */
  static boolean alter_domain_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_domain_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET default_clause
  private static boolean alter_domain_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP SQL92_DEFAULT
  private static boolean alter_domain_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD check_constraint_definition
  private static boolean alter_domain_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_ADD);
    result_ = result_ && check_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP SQL92_CONSTRAINT sql_constraint_reference
  private static boolean alter_domain_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must match before the constraint reference is read. Otherwise this alternative
    // rolls back, and the DROP DEFAULT form tried earlier has already failed.
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_ALTER, SQL92_DOMAIN);
    // After ALTER DOMAIN is consumed, the statement is committed: a later failure reports errors
    // instead of rolling back, letting the caller treat the text as this statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    // result_ sits last in the conjunction so the instruction is still parsed after a missing
    // domain name. Once pinned, a failure here still closes the node and the method returns true.
    result_ = pinned_ && alter_domain_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_ALTER_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALTER DOMAIN is tried before ALTER TABLE; both begin with ALTER, and each rolls back unless
    // its second keyword matches, so the order only decides which pinned form claims the input.
    result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Keep the node the inner rule already built when it starts at this statement's first token
    // and its type extends SQL92_ALTER_STATEMENT, so no second ALTER_STATEMENT node wraps it; any
    // other success gets wrapped.
    if (last_ != null && last_.getStartOffset() == start_ &&
        Sql92GeneratedParser.type_extends_(last_.getTokenType(), SQL92_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    // DROP CONSTRAINT (alternative 2) is tried before DROP [COLUMN] name (alternative 3), so input
    // with the CONSTRAINT keyword is offered to the constraint form first.
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    // Only a successful instruction gets its own ALTER_TABLE_INSTRUCTION node; on failure nothing
    // is left in the tree.
    if (result_) {
      marker_.done(SQL92_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // Passes pinned as false, since this rule has no pin point: a failed instruction is reported
    // as a plain mismatch, using the "<alter table instruction>" label given on entry.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SQL92_ADD alter_table_instruction_0_1
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_constraint| [SQL92_COLUMN] column_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table constraint is tried before a column definition. Because COLUMN is optional, the
    // column form can start with a bare name, so trying it first could claim input meant as a
    // constraint.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SQL92_COLUMN] column_definition
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SQL92_COLUMN]
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    // Optional keyword: the result of consumeToken is ignored, and the method always returns true
    // so the enclosing sequence continues with or without COLUMN.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // SQL92_ALTER [SQL92_COLUMN] sql_column_short_reference alter_column_action
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_ALTER);
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_column_action(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SQL92_COLUMN]
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    // Optional COLUMN after ALTER; it always succeeds, like the other optional-keyword helpers.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // DROP SQL92_CONSTRAINT sql_constraint_reference cascade_restrict
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQL92_DROP alter_table_instruction_3_1 sql_column_short_reference cascade_restrict
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_DROP);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SQL92_COLUMN]
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    // Optional COLUMN after DROP; it always succeeds, so the column reference is read next either
    // way.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_ALTER, SQL92_TABLE);
    // Committed once ALTER TABLE is consumed; from here on, errors mark the node instead of
    // rolling back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Same ordering as the domain form: the instruction is parsed even when the table reference
    // failed, because result_ is evaluated last.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_AUTHORIZATION);
    // Pinned on AUTHORIZATION. A missing user name is still reported and the clause returns true,
    // yet the marker is dropped, so no node of its own is produced.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    if (!nextTokenIs(builder_, SQL92_CASCADE) && !nextTokenIs(builder_, SQL92_RESTRICT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CASCADE and RESTRICT are single-token alternatives. The marker only guards the builder
    // position; it never becomes a node.
    result_ = consumeToken(builder_, SQL92_CASCADE);
    if (!result_) result_ = consumeToken(builder_, SQL92_RESTRICT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "character_set_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_CHARACTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CHARACTER and SET are read as one unit. pinned_ follows whatever consumeTokens returns, so
    // the reference is attempted only after that call succeeds.
    result_ = consumeTokens(builder_, 1, SQL92_CHARACTER, SQL92_SET);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done: the charset reference becomes a direct child of whatever rule
      // called this clause.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
