/*
 * Reads and deletes the PaymentDetails table for the TaskRunner contract. getLifecycleOwner gives
 * Room LiveData that reruns a SELECT of every column whenever the table changes, and turns each
 * row into a PaymentDetails through readDetails. onRun deletes every row in one blocking write
 * transaction, which the same LiveData then sees.
 */
package app.lifecycle.task;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.basket.payment.GooglePayDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentCreditCardDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentPayPalDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentRedirectDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of the stored payment details (PaymentDetails table): the payment details
 * observed, and removed on run. Each embedded details object is null when all its columns are NULL.
 */
public final class PaymentDetailsDao extends TaskRunner {
  /**
   * The order of these columns fixes the indexes readDetails uses: 0 is id, 1 paymentType, 2-11
   * credit card, 12-17 PayPal, 18-26 Adyen, 27-30 redirect and 31-33 Google Pay. Adding or
   * reordering a column shifts every index after it.
   */
  private static final String COLUMNS = "`id`,`paymentType`,`creditCardamount`,`creditCardpaymentMethodId`,`creditCardcardType`,"
      + "`creditCardtransactionId`,`creditCardrequestId`,`creditCardtoken`,`creditCardcardholder`,`creditCardexpirationMonth`,"
      + "`creditCardexpirationYear`,`creditCardmaskedAccountNumber`,`paypalamount`,`paypalpaymentMethodId`,`paypaltransactionId`,"
      + "`paypalrequestId`,`paypalpayerid`,`paypaltoken`,`adyenamount`,`adyenholderName`,`adyenstoredPaymentMethodId`,`adyencardType`,"
      + "`adyenencryptedCreditCardNumber`,`adyenencryptedCreditCardExpirationMonth`,`adyenencryptedCreditCardExpirationYear`,"
      + "`adyenencryptedCreditCardSecurityCode`,`adyenadyenCardBrand`,`redirectamount`,`redirectpaymentMethodId`,"
      + "`redirectcPaymentOption`,`redirectcRedirectResult`,`googlePayamount`,`googlePaypaymentMethodId`,`googlePaycGooglePayToken`";

  private final RoomDatabase __db;

  /**
   * Turns the stored paymentType text into its method type when rows are read.
   */
  private final DatabaseConverters converters = new DatabaseConverters();

  public PaymentDetailsDao(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns the shared immutable raw-typed empty list; adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  /**
   * Both bounds are inclusive: anyNotNull(stmt, 12, 17) checks all six PayPal columns and returns
   * true at the first non-NULL one.
   */
  private static boolean anyNotNull(final SQLiteStatement stmt, final int from, final int to) {
    for (int i = from; i <= to; i++) {
      if (!stmt.isNull(i)) {
        return true;
      }
    }
    return false;
  }

  private static String text(final SQLiteStatement stmt, final int index) {
    return stmt.isNull(index) ? null : stmt.getText(index);
  }

  /**
   * This keeps SQL NULL as null, not the 0 that getLong gives for NULL, and then narrows the long
   * to int.
   */
  private static Integer integer(final SQLiteStatement stmt, final int index) {
    return stmt.isNull(index) ? null : (int) stmt.getLong(index);
  }

  private PaymentDetails readDetails(final SQLiteStatement stmt) {
    // The amount is read with getDouble, which has no null check, so a card row with a NULL amount
    // but a set token gets the amount 0.0.
    final PaymentCreditCardDetails creditCard = anyNotNull(stmt, 2, 11) ? new PaymentCreditCardDetails(stmt.getDouble(2),
        text(stmt, 3), text(stmt, 4), text(stmt, 5), text(stmt, 6), text(stmt, 7), text(stmt, 8), integer(stmt, 9),
        integer(stmt, 10), text(stmt, 11)) : null;
    final PaymentPayPalDetails payPal = anyNotNull(stmt, 12, 17) ? new PaymentPayPalDetails(stmt.getDouble(12), text(stmt, 13),
        text(stmt, 14), text(stmt, 15), text(stmt, 16), text(stmt, 17)) : null;
    // The Adyen amount is read as a long, unlike the double amounts of the other four methods.
    final PaymentAdyenDetails adyen = anyNotNull(stmt, 18, 26) ? new PaymentAdyenDetails(stmt.getLong(18), text(stmt, 19),
        text(stmt, 20), text(stmt, 21), text(stmt, 22), text(stmt, 23), text(stmt, 24), text(stmt, 25), text(stmt, 26)) : null;
    final PaymentRedirectDetails redirect = anyNotNull(stmt, 27, 30) ? new PaymentRedirectDetails(stmt.getDouble(27),
        text(stmt, 28), text(stmt, 29), text(stmt, 30)) : null;
    final GooglePayDetails googlePay = anyNotNull(stmt, 31, 33) ? new GooglePayDetails(stmt.getDouble(31), text(stmt, 32),
        text(stmt, 33)) : null;
    // A row always yields a PaymentDetails, even when all five method objects are null, because id
    // and paymentType are read without null checks.
    return new PaymentDetails((int) stmt.getLong(0), converters.parsePaymentMethodType(stmt.getText(1)), creditCard, payPal,
        adyen, redirect, googlePay);
  }

  @Override
  public LiveData<List<PaymentDetails>> getLifecycleOwner() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT " + COLUMNS + " FROM PaymentDetails";
    // This watches only the PaymentDetails table, and false runs the query outside a transaction.
    // Each change reruns the lambda and posts a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentDetails"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<PaymentDetails> _result = new ArrayList<PaymentDetails>();
        // step() moves one row forward and returns false after the last one, so an empty table
        // gives an empty list, not null.
        while (_stmt.step()) {
          _result.add(readDetails(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  protected void onRun() {
    // The arguments mean a write (not read-only) inside a transaction, and the call blocks the
    // calling thread until the delete commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // With no WHERE clause this deletes every row; Room's invalidation then makes the
      // getLifecycleOwner LiveData emit an empty list.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM PaymentDetails");
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
