package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

// Parser rules for DB2 ALTER TABLE instructions and their sub-rules.
public class Db2Ddl2Parsing {

  // <enable disable> QUERY OPTIMIZATION
  private static boolean alter_table_constraint_instruction_0( final PsiBuilder builder_, final int level_ )
  {
    // At too great a nesting depth the guard returns false with nothing consumed, so deep
    // recursion fails as a plain non-match.
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_constraint_instruction_0" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.enable_disable( builder_, level_ + 1 );
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens( builder_, 0, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION );
    // Rolling back on failure returns the builder to its position before enable_disable, so the
    // caller's next alternative starts from the same token.
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // [NOT] ENFORCED
  private static boolean alter_table_constraint_instruction_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_constraint_instruction_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_constraint_instruction_1_0( builder_, level_ + 1 );
    // NOT is optional, so ENFORCED alone decides the result.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_ENFORCED );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // [NOT]
  private static boolean alter_table_constraint_instruction_1_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_constraint_instruction_1_0" ) ) return false;
    // Whether or not NOT is present, the optional part succeeds and consumes at most one token.
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_NOT );
    return true;
  }

  /* ********************************************************** */
  // ADD ... | ALTER ... | RENAME ... | further alternatives
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is named for error messages about this instruction. It must be closed by the
    // matching exit call at the same level on every path, including failure.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_11(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    if (result_) {
      // The node wraps whichever alternative matched and is only created on success.
      marker_.done(Db2Types.DB2_ALTER_TABLE_INSTRUCTION);
    }
    else {
      // On failure every alternative's partial input is undone, so the caller sees no consumed
      // tokens.
      marker_.rollbackTo();
    }
    // The returned value is what the error section exit gives back, which may differ from the
    // alternatives' raw result.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD followed by one of the add alternatives, pinned on ADD
  private static boolean alter_table_instruction_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_ADD );
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1( builder_, level_ + 1 );
    // Once ADD is consumed the marker is kept even on failure, so the tokens stay consumed and the
    // later alternatives in alter_table_instruction are not tried.
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    // A pinned rule reports success to its caller even when its tail failed; the error is left for
    // the error section to report.
    return result_ || pinned_;
  }

  // <table constraint>
  //   | <distribution clause>
  //   | RESTRICT ON DROP
  //   | (<materialized query> | &LEFT_PAREN) <create table as select tail>
  //   | PARTITION <add partition>
  //   | SECURITY POLICY <policy reference>
  //   | [COLUMN] <column definition>
  private static boolean alter_table_instruction_0_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match wins. The last one always pins, so
    // it takes any input the others reject.
    result_ = Db2DdlParsing.table_constraint( builder_, level_ + 1 );
    if ( !result_ ) result_ = Db2DdlParsing.distribution_clause( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_2( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_3( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_4( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_5( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_6( builder_, level_ + 1 );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // RESTRICT ON DROP
  private static boolean alter_table_instruction_0_1_2( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_2" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    // Tests the three tokens in order; whatever consumeTokens returns also sets the pin.
    result_ = SqlGeneratedParserUtil.consumeTokens( builder_, 1, Db2Types.DB2_RESTRICT, Db2Types.DB2_ON, Db2Types.DB2_DROP );
    pinned_ = result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // (<materialized query> | &LEFT_PAREN) <create table as select tail>
  private static boolean alter_table_instruction_0_1_3( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_3" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = alter_table_instruction_0_1_3_0( builder_, level_ + 1 );
    // The rule pins on a materialized query or a lookahead left parenthesis. After ADD, a
    // parenthesis that is neither a table constraint nor a distribution clause is therefore held
    // to the select tail and never reaches the column definition.
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.create_table_as_select_tail( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // <materialized query> | &LEFT_PAREN
  private static boolean alter_table_instruction_0_1_3_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_3_0" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The materialized query is tried before the bare parenthesis lookahead.
    result_ = materialized_query( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_3_0_1( builder_, level_ + 1 );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // &LEFT_PAREN: looks ahead for a left parenthesis without consuming it
  private static boolean alter_table_instruction_0_1_3_0_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_3_0_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_AND_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_LEFT_PAREN );
    // The marker is always rolled back, so the left parenthesis is only checked, never consumed;
    // the result still reports whether it was next, and the select tail then starts at that
    // parenthesis.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, false, "_SECTION_AND_", null );
    return result_;
  }

  // PARTITION <add partition>
  private static boolean alter_table_instruction_0_1_4( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_4" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_PARTITION );
    pinned_ = result_;
    result_ = result_ && add_partition( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // SECURITY POLICY <policy reference>
  private static boolean alter_table_instruction_0_1_5( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_5" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeTokens( builder_, 1, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY );
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN] <column definition>
  private static boolean alter_table_instruction_0_1_6( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_6" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    // [COLUMN] is optional and always succeeds, so this rule pins whatever follows ADD. It must
    // stay the last alternative of the ADD list, or it would take input meant for later ones.
    result_ = alter_table_instruction_0_1_6_0( builder_, level_ + 1 );
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.column_definition( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_0_1_6_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_6_0" ) ) return false;
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_COLUMN );
    return true;
  }

  // ALTER (<constraint alteration> | <column alteration>), pinned on ALTER
  private static boolean alter_table_instruction_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_ALTER );
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_1_1( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // <constraint alteration> | <column alteration>
  private static boolean alter_table_instruction_1_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_0( builder_, level_ + 1 );
    // The column branch begins with an optional COLUMN, so it pins on anything after ALTER that is
    // not FOREIGN KEY or CHECK; it must stay second.
    if ( !result_ ) result_ = alter_table_instruction_1_1_1( builder_, level_ + 1 );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (FOREIGN KEY | CHECK) <constraint reference> <alter table constraint instruction>+
  private static boolean alter_table_instruction_1_1_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = alter_table_instruction_1_1_0_0( builder_, level_ + 1 );
    pinned_ = result_;
    // The parsed reference is tagged as a constraint reference; report_error_ records an error if
    // it is missing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_( builder_, SqlGeneratedParserUtil.parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE ) );
    // Order matters: pinned_ is tested first and result_ last, so the constraint instructions are
    // still parsed after a missing or bad reference, and the rule can go on past the error that
    // report_error_ recorded.
    result_ = pinned_ && alter_table_instruction_1_1_0_2( builder_, level_ + 1 ) && result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // FOREIGN KEY | CHECK
  private static boolean alter_table_instruction_1_1_0_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0_0" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_0_0_0( builder_, level_ + 1 );
    if ( !result_ ) result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_CHECK );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_table_instruction_1_1_0_0_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0_0_0" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeTokens( builder_, 1, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY );
    pinned_ = result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // <alter table constraint instruction>+
  private static boolean alter_table_instruction_1_1_0_2( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0_2" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_constraint_instruction( builder_, level_ + 1 );
    // Offset after the first match, compared after each later match to detect a pass that consumed
    // nothing.
    int offset_ = builder_.getCurrentOffset();
    // Runs only if the first instruction matched, which gives one or more, never zero.
    while ( result_ && alter_table_constraint_instruction( builder_, level_ + 1 ) ) {
      final int next_offset_ = builder_.getCurrentOffset();
      // If a pass consumes no tokens, the loop would repeat forever at the same offset; the guard
      // records this and the loop stops, keeping what has matched so far.
      if ( offset_ == next_offset_ ) { SqlGeneratedParserUtil.empty_element_parsed_guard_( builder_, offset_, "alter_table_instruction_1_1_0_2" ); break; }
      offset_ = next_offset_;
    }
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // [COLUMN] <column reference> <alter table column instruction>
  private static boolean alter_table_instruction_1_1_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_1" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = alter_table_instruction_1_1_1_0( builder_, level_ + 1 );
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_( builder_, SqlGeneratedParserUtil.parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE ) );
    // As in the constraint branch, the column instruction is parsed even when the column reference
    // failed, because result_ is checked only after it.
    result_ = pinned_ && alter_table_column_instruction( builder_, level_ + 1 ) && result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_1_1_1_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_1_0" ) ) return false;
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_COLUMN );
    return true;
  }

  // RENAME [COLUMN] <rename to clause>
  private static boolean alter_table_instruction_2( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_2" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_RENAME );
    pinned_ = result_;
    // The optional COLUMN always succeeds, so report_error_ has nothing to report here;
    // rename_to_clause is still parsed because pinned_ is checked first on the next line.
    result_ = result_ && SqlGeneratedParserUtil.report_error_( builder_, alter_table_instruction_2_1( builder_, level_ + 1 ) );
    result_ = pinned_ && rename_to_clause( builder_, level_ + 1 ) && result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_2_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_2_1" ) ) return false;
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_COLUMN );
    return true;
  }

}
