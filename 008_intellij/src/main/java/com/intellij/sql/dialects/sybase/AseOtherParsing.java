package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseOtherParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseOtherParsing");

  /**
   * Parses one argument followed by any number of comma-separated ones. Pin 1 means that once the
   * first argument is read, the rule reports success even if the tail fails. In that case the
   * marker is dropped rather than rolled back, so tokens already consumed stay consumed.
   */
  static boolean arg_list(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = arg_list_0(b_, l_ + 1);
    p_ = r_; // pin = 1
    r_ = r_ && arg_list_1(b_, l_ + 1);
    // Rollback happens only when nothing was pinned. A pinned partial match keeps its tokens and
    // leaves the error to the recording section, which receives r_ false and p_ true.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    // True either on a full match or on a pinned partial one. Callers cannot tell the two apart
    // from the return value.
    return r_ || p_;
  }

  // variable reference | number | string
  private static boolean arg_list_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r_) r_ = AseGeneratedParserUtil.parseNumber(b_, l_ + 1);
    if (!r_) r_ = AseGeneratedParserUtil.parseString(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // arg_list_1_0*
  private static boolean arg_list_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_1")) {
      return false;
    }
    // Remembers the offset so that an iteration consuming nothing ends the loop instead of
    // spinning forever.
    int c_ = b_.getCurrentOffset();
    while (true) {
      if (!arg_list_1_0(b_, l_ + 1)) break;
      int c2_ = b_.getCurrentOffset();
      if (c_ == c2_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "arg_list_1");
        break;
      }
      c_ = c2_;
    }
    // Always true, because zero trailing arguments is a valid tail.
    return true;
  }

  // ASE_COMMA (variable reference | number | string)
  private static boolean arg_list_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_1_0")) {
      return false;
    }
    // Pin 1 on the comma: once a comma is consumed, a bad argument after it still counts as
    // success. The comma is kept, and the loop goes on to look for the next comma.
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_COMMA);
    p_ = r_; // pin = 1
    r_ = r_ && arg_list_1_0_1(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // variable reference | number | string
  private static boolean arg_list_1_0_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_1_0_1")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r_) r_ = AseGeneratedParserUtil.parseNumber(b_, l_ + 1);
    if (!r_) r_ = AseGeneratedParserUtil.parseString(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // (ASE_AS | ASE_OP_EQ) identifier
  public static boolean as_new_name_definition(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "as_new_name_definition")) {
      return false;
    }
    // replaceVariants runs only when neither ASE_OP_EQ nor ASE_AS is next, because of
    // short-circuiting. Its result alone decides whether this returns early.
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_OP_EQ)
        && !AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_AS)
        && AseGeneratedParserUtil.replaceVariants(b_, 2, "<as new name definition>")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<as new name definition>");
    r_ = as_new_name_definition_0(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseIdentifier(b_, l_ + 1);
    // There is no pin here. Without both the keyword and the identifier, everything rolls back and
    // no ASE_RENAME_TO_CLAUSE node is built.
    if (r_) m_.done(AseTypes.ASE_RENAME_TO_CLAUSE);
    else m_.rollbackTo();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // ASE_AS | ASE_OP_EQ
  private static boolean as_new_name_definition_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "as_new_name_definition_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_AS);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_OP_EQ);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_AT server reference
  static boolean at_server_clause(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "at_server_clause")) {
      return false;
    }
    // A cheap lookahead that skips marker and error-section setup when ASE_AT is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_AT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    // The marker is only dropped, never done, so the server reference ends up under whatever node
    // the caller is building.
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_AT);
    p_ = r_; // pin = 1
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ASE_BEGIN tran_or_transaction (tx_ref_condition transaction reference)?
  public static boolean begin_transaction_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "begin_transaction_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_BEGIN)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_BEGIN);
    r_ = r_ && tran_or_transaction(b_, l_ + 1);
    // Pin 2: BEGIN without a following tran_or_transaction rolls back completely. Once both are
    // read, the statement node is built whatever follows.
    p_ = r_; // pin = 2
    r_ = r_ && begin_transaction_statement_2(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_BEGIN_TRANSACTION_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (tx_ref_condition transaction reference)?
  private static boolean begin_transaction_statement_2(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "begin_transaction_statement_2")) {
      return false;
    }
    begin_transaction_statement_2_0(b_, l_ + 1);
    return true;
  }

  // tx_ref_condition transaction reference
  private static boolean begin_transaction_statement_2_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "begin_transaction_statement_2_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = tx_ref_condition(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_CHECKPOINT (ASE_ALL | statement_recover catalog reference (ASE_COMMA catalog reference)*)?
  public static boolean checkpoint_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_CHECKPOINT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_CHECKPOINT);
    r_ = r_ && checkpoint_statement_1(b_, l_ + 1);
    // Both checkpoint_statement_1 and the optional group always succeed once the guard passes. So
    // a bare CHECKPOINT already yields an ASE_CHECKPOINT_STATEMENT.
    p_ = r_; // pin = 2
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_CHECKPOINT_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (ASE_ALL | statement_recover catalog reference (ASE_COMMA catalog reference)*)?
  private static boolean checkpoint_statement_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1")) {
      return false;
    }
    checkpoint_statement_1_0(b_, l_ + 1);
    return true;
  }

  // ASE_ALL | statement_recover catalog reference (ASE_COMMA catalog reference)*
  private static boolean checkpoint_statement_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // ASE_ALL is tried first. The catalog list is the alternative only when ALL is absent.
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_ALL);
    if (!r_) r_ = checkpoint_statement_1_0_1(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // statement_recover catalog reference (ASE_COMMA catalog reference)*
  private static boolean checkpoint_statement_1_0_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0_1")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // statement_recover must succeed before the first catalog reference is tried. If it fails,
    // this whole alternative rolls back.
    r_ = AseGeneratedParser.statement_recover(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r_ = r_ && checkpoint_statement_1_0_1_2(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (ASE_COMMA catalog reference)*
  private static boolean checkpoint_statement_1_0_1_2(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0_1_2")) {
      return false;
    }
    int c_ = b_.getCurrentOffset();
    while (true) {
      if (!checkpoint_statement_1_0_1_2_0(b_, l_ + 1)) break;
      int c2_ = b_.getCurrentOffset();
      if (c_ == c2_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "checkpoint_statement_1_0_1_2");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  // ASE_COMMA catalog reference
  private static boolean checkpoint_statement_1_0_1_2_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0_1_2_0")) {
      return false;
    }
    // There is no pin, so a trailing comma without a catalog reference is rolled back and left for
    // the caller.
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_CLOSE cursor reference
  public static boolean close_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "close_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_CLOSE)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_CLOSE);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // The pin sits on the last element, so it acts like a plain sequence. Any failure before it
    // rolls back, and success builds ASE_CLOSE_STATEMENT.
    p_ = r_; // pin = 2
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_CLOSE_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ASE_COMMIT (ASE_TRANSACTION | ASE_TRAN | ASE_WORK)? (tx_ref_condition transaction reference)?
  public static boolean commit_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_COMMIT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_COMMIT);
    r_ = r_ && commit_statement_1(b_, l_ + 1);
    // Pin 2 falls after the optional keyword group, which always succeeds. Therefore COMMIT alone
    // is enough to build ASE_COMMIT_STATEMENT.
    p_ = r_; // pin = 2
    r_ = r_ && commit_statement_2(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_COMMIT_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // commit_statement_1_0?
  private static boolean commit_statement_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_1")) {
      return false;
    }
    // TRANSACTION, TRAN or WORK may be absent. The result is ignored so the sequence continues
    // either way.
    commit_statement_1_0(b_, l_ + 1);
    return true;
  }

  // ASE_TRANSACTION | ASE_TRAN | ASE_WORK
  private static boolean commit_statement_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_1_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_TRANSACTION);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_TRAN);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_WORK);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // commit_statement_2_0?
  private static boolean commit_statement_2(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_2")) {
      return false;
    }
    commit_statement_2_0(b_, l_ + 1);
    return true;
  }

  // tx_ref_condition transaction reference
  private static boolean commit_statement_2_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_2_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = tx_ref_condition(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_CONNECT connect_to_statement_1_0?
  public static boolean connect_to_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_CONNECT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_CONNECT);
    r_ = r_ && connect_to_statement_1(b_, l_ + 1);
    // CONNECT with neither alternative after it is still accepted as a statement.
    p_ = r_; // pin = 2
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_CONNECT_TO_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // connect_to_statement_1_0?
  private static boolean connect_to_statement_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1")) {
      return false;
    }
    connect_to_statement_1_0(b_, l_ + 1);
    return true;
  }

  // connect_to_statement_1_0_0 | connect_to_statement_1_0_1
  private static boolean connect_to_statement_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // The TO form is tried first. If it fails, its tokens are rolled back before
    // connect_to_statement_1_0_1 starts from the same position.
    r_ = connect_to_statement_1_0_0(b_, l_ + 1);
    if (!r_) r_ = connect_to_statement_1_0_1(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // ASE_TO !ASE_ASE server reference
  private static boolean connect_to_statement_1_0_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1_0_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_TO);
    // The negative lookahead keeps TO followed by ASE_ASE out of this alternative, so that input
    // falls through to connect_to_statement_1_0_1.
    r_ = r_ && connect_to_statement_1_0_0_1(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // !ASE_ASE
  private static boolean connect_to_statement_1_0_0_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1_0_0_1")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_NOT_", null);
    // This is true only when ASE_ASE is not next. The consume is undone by the unconditional
    // rollback below, so this check never advances the input.
    r_ = !AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_ASE);
    m_.rollbackTo();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

}
