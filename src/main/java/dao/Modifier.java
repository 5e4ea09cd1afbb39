/*
 * Stores a PaymentDetails object as one row of a SQL table, flattening its id, payment type and
 * five optional payment groups (card, PayPal, Adyen, redirect and Google Pay) into 34 columns. The
 * constructor builds an insert adapter and an update adapter. Each has a bind method that fills
 * statement slots in the same order as the columns in its SQL. readFirstDetails reverses the
 * mapping and rebuilds a group as null when all of its columns are null. One shared
 * DatabaseConverters instance turns PaymentMethodType into stored text on write and parses it back
 * on read. onRun empties the table, and getLifecycleOwner exposes the first row through LiveData.
 */
package dao;

import F3.l_2;

import J3.b_2;
import J3.d_2;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.basket.PaymentMethodType;
import com.brisadex.repositories.repository.basket.payment.GooglePayDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentCreditCardDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentPayPalDetails;
import com.brisadex.repositories.repository.basket.payment.PaymentRedirectDetails;

import java.util.Collections;
import java.util.List;

import z3.e_2;
import z3.g_2;
import z3.z_2;

/**
 * Holds a database handle and two statement adapters built once in the constructor. Writes go
 * through an adapter and reads through readFirstDetails, and all of them share databaseConverters.
 * Changing the column list therefore means changing the insert SQL, the update SQL, both bind
 * methods and the reader together, or the slots and columns stop lining up.
 */
public final class Modifier extends TaskRunner {
    /**
     * Built in the constructor around the INSERT OR IGNORE statement. Its a override casts the
     * entity to PaymentDetails before binding, so it accepts only that type.
     */
    private final g_2 insertAdapter;
    /**
     * Handle passed to the constructor and used by onRun and getLifecycleOwner; neither adapter
     * reads it.
     */
    private final z_2 database;
    /**
     * Pairs the UPDATE OR IGNORE statement with a bind method that fills 35 slots: the 34 column
     * values, then the id again for the WHERE clause.
     */
    private final e_2 updateAdapter;
    /**
     * Created with the instance and reached by the anonymous adapters through getConverters. The
     * type text written on insert and update is therefore produced by the same object that parses
     * it back in readFirstDetails.
     */
    private final DatabaseConverters databaseConverters = new DatabaseConverters();

    /**
     * Only stores the handle and creates the two anonymous adapter objects. No SQL runs and no
     * slot is bound here, so building a Modifier touches no table.
     */
    public Modifier(z_2 database) {
        this.database = database;
        // Anonymous adapter for inserts. Its bindDetails walks the five groups in column order,
        // and for each nullable field it picks z when the value is null and c0 or x otherwise.
        this.insertAdapter = new g_2() {
            // Forwards to bindDetails after a cast. An entity that is not a PaymentDetails fails
            // with ClassCastException before any slot is bound.
            @Override
            protected void a(d_2 statement, Object entity) {
                bindDetails(statement, (PaymentDetails) entity);
            }

            // The column list has 34 names and VALUES has 34 placeholders. The first placeholder
            // is wrapped in nullif(?, 0), so an id of 0 is stored as NULL; in SQLite that lets an
            // INTEGER PRIMARY KEY column take a new rowid. OR IGNORE makes a row that breaks a
            // constraint, such as a duplicate id, be skipped without an error.
            @Override
            protected String b() {
                return "INSERT OR IGNORE INTO `PaymentDetails` (`id`,`paymentType`,`creditCardamount`,`creditCardpaymentMethodId`,`creditCardcardType`,`creditCardtransactionId`,`creditCardrequestId`,`creditCardtoken`,`creditCardcardholder`,`creditCardexpirationMonth`,`creditCardexpirationYear`,`creditCardmaskedAccountNumber`,`paypalamount`,`paypalpaymentMethodId`,`paypaltransactionId`,`paypalrequestId`,`paypalpayerid`,`paypaltoken`,`adyenamount`,`adyenholderName`,`adyenstoredPaymentMethodId`,`adyencardType`,`adyenencryptedCreditCardNumber`,`adyenencryptedCreditCardExpirationMonth`,`adyenencryptedCreditCardExpirationYear`,`adyenencryptedCreditCardSecurityCode`,`adyenadyenCardBrand`,`redirectamount`,`redirectpaymentMethodId`,`redirectcPaymentOption`,`redirectcRedirectResult`,`googlePayamount`,`googlePaypaymentMethodId`,`googlePaycGooglePayToken`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // A missing embedded group binds all of its columns as null.
            protected void bindDetails(d_2 statement, PaymentDetails details) {
                // Slot 1 gets the raw id; mapping 0 to NULL is done by nullif in the SQL, not
                // here.
                statement.x(1, details.getId());
                // The type is stored as the text the shared converter returns. A null result takes
                // the z branch, so c0 is never handed a null at slot 2.
                String typeName = Modifier.getConverters(Modifier.this).paymentMethodTypeName(details.getPaymentType());
                if (typeName == null) {
                    statement.z(2);
                } else {
                    statement.c0(2, typeName);
                }
                // Slots 3 to 12 hold the card group, ten columns in SQL order: amount, method id,
                // card type, transaction id, request id, token, cardholder, expiry month, expiry
                // year, masked number. Either branch visits all ten indexes.
                PaymentCreditCardDetails credit = details.getCreditCardDetails();
                if (credit != null) {
                    // The amount is bound without a null check, unlike the text fields that follow
                    // it.
                    statement.b(3, credit.getAmount());
                    if (credit.getPaymentMethodId() == null) {
                        statement.z(4);
                    } else {
                        statement.c0(4, credit.getPaymentMethodId());
                    }
                    if (credit.getCardType() == null) {
                        statement.z(5);
                    } else {
                        statement.c0(5, credit.getCardType());
                    }
                    if (credit.getTransactionId() == null) {
                        statement.z(6);
                    } else {
                        statement.c0(6, credit.getTransactionId());
                    }
                    if (credit.getRequestId() == null) {
                        statement.z(7);
                    } else {
                        statement.c0(7, credit.getRequestId());
                    }
                    if (credit.getToken() == null) {
                        statement.z(8);
                    } else {
                        statement.c0(8, credit.getToken());
                    }
                    if (credit.getCardholder() == null) {
                        statement.z(9);
                    } else {
                        statement.c0(9, credit.getCardholder());
                    }
                    // Expiry month and year are Integer objects. Checking for null before intValue
                    // avoids the NullPointerException that unboxing a null would throw.
                    if (credit.getExpirationMonth() == null) {
                        statement.z(10);
                    } else {
                        statement.x(10, credit.getExpirationMonth().intValue());
                    }
                    if (credit.getExpirationYear() == null) {
                        statement.z(11);
                    } else {
                        statement.x(11, credit.getExpirationYear().intValue());
                    }
                    if (credit.getMaskedAccountNumber() == null) {
                        statement.z(12);
                    } else {
                        statement.c0(12, credit.getMaskedAccountNumber());
                    }
                } else {
                    statement.z(3);
                    statement.z(4);
                    statement.z(5);
                    statement.z(6);
                    statement.z(7);
                    statement.z(8);
                    statement.z(9);
                    statement.z(10);
                    statement.z(11);
                    statement.z(12);
                }
                // PayPal takes slots 13 to 18: amount at 13, then method id, transaction id,
                // request id, payer id at 17 and token at 18.
                PaymentPayPalDetails paypal = details.getPayPalDetails();
                if (paypal != null) {
                    statement.b(13, paypal.getAmount());
                    if (paypal.getPaymentMethodId() == null) {
                        statement.z(14);
                    } else {
                        statement.c0(14, paypal.getPaymentMethodId());
                    }
                    if (paypal.getTransactionId() == null) {
                        statement.z(15);
                    } else {
                        statement.c0(15, paypal.getTransactionId());
                    }
                    if (paypal.getRequestId() == null) {
                        statement.z(16);
                    } else {
                        statement.c0(16, paypal.getRequestId());
                    }
                    if (paypal.getPayerid() == null) {
                        statement.z(17);
                    } else {
                        statement.c0(17, paypal.getPayerid());
                    }
                    if (paypal.getToken() == null) {
                        statement.z(18);
                    } else {
                        statement.c0(18, paypal.getToken());
                    }
                } else {
                    statement.z(13);
                    statement.z(14);
                    statement.z(15);
                    statement.z(16);
                    statement.z(17);
                    statement.z(18);
                }
                // Adyen takes slots 19 to 27. Its amount goes through x, the call used for the
                // integer id and card expiry values, while the other groups' amounts use b.
                // readFirstDetails matches this by reading the Adyen amount with getLong instead
                // of getDouble.
                PaymentAdyenDetails adyen = details.getAdyenDetails();
                if (adyen != null) {
                    statement.x(19, adyen.getAmount());
                    if (adyen.getHolderName() == null) {
                        statement.z(20);
                    } else {
                        statement.c0(20, adyen.getHolderName());
                    }
                    if (adyen.getStoredPaymentMethodId() == null) {
                        statement.z(21);
                    } else {
                        statement.c0(21, adyen.getStoredPaymentMethodId());
                    }
                    if (adyen.getCardType() == null) {
                        statement.z(22);
                    } else {
                        statement.c0(22, adyen.getCardType());
                    }
                    // The encrypted card number, expiry month, expiry year and security code go
                    // through c0 unchanged at slots 23 to 26, in that order. The stored expiry
                    // here is a String, unlike the card group's integer expiry at slots 10 and 11.
                    if (adyen.getEncryptedCreditCardNumber() == null) {
                        statement.z(23);
                    } else {
                        statement.c0(23, adyen.getEncryptedCreditCardNumber());
                    }
                    if (adyen.getEncryptedCreditCardExpirationMonth() == null) {
                        statement.z(24);
                    } else {
                        statement.c0(24, adyen.getEncryptedCreditCardExpirationMonth());
                    }
                    if (adyen.getEncryptedCreditCardExpirationYear() == null) {
                        statement.z(25);
                    } else {
                        statement.c0(25, adyen.getEncryptedCreditCardExpirationYear());
                    }
                    if (adyen.getEncryptedCreditCardSecurityCode() == null) {
                        statement.z(26);
                    } else {
                        statement.c0(26, adyen.getEncryptedCreditCardSecurityCode());
                    }
                    if (adyen.getAdyenCardBrand() == null) {
                        statement.z(27);
                    } else {
                        statement.c0(27, adyen.getAdyenCardBrand());
                    }
                } else {
                    statement.z(19);
                    statement.z(20);
                    statement.z(21);
                    statement.z(22);
                    statement.z(23);
                    statement.z(24);
                    statement.z(25);
                    statement.z(26);
                    statement.z(27);
                }
                // Redirect uses slots 28 to 31: amount, payment method id, payment option and
                // redirect result.
                PaymentRedirectDetails redirect = details.getRedirectDetails();
                if (redirect != null) {
                    statement.b(28, redirect.getAmount());
                    if (redirect.getPaymentMethodId() == null) {
                        statement.z(29);
                    } else {
                        statement.c0(29, redirect.getPaymentMethodId());
                    }
                    if (redirect.getCPaymentOption() == null) {
                        statement.z(30);
                    } else {
                        statement.c0(30, redirect.getCPaymentOption());
                    }
                    if (redirect.getCRedirectResult() == null) {
                        statement.z(31);
                    } else {
                        statement.c0(31, redirect.getCRedirectResult());
                    }
                } else {
                    statement.z(28);
                    statement.z(29);
                    statement.z(30);
                    statement.z(31);
                }
                // Google Pay closes the list at slots 32 to 34, so 34 is the last slot the insert
                // binds, matching its 34 placeholders. Example check: 2 + 10 + 6 + 9 + 4 + 3 = 34.
                GooglePayDetails googlePay = details.getGooglePayDetails();
                if (googlePay != null) {
                    statement.b(32, googlePay.getAmount());
                    if (googlePay.getPaymentMethodId() == null) {
                        statement.z(33);
                    } else {
                        statement.c0(33, googlePay.getPaymentMethodId());
                    }
                    if (googlePay.getCGooglePayToken() == null) {
                        statement.z(34);
                    } else {
                        statement.c0(34, googlePay.getCGooglePayToken());
                    }
                } else {
                    statement.z(32);
                    statement.z(33);
                    statement.z(34);
                }
            }
        };

        // Uses the same binding scheme as the insert adapter, but against the UPDATE statement,
        // which has one more slot for choosing the row.
        this.updateAdapter = new e_2() {
            @Override
            protected void a(d_2 statement, Object entity) {
                bindDetails(statement, (PaymentDetails) entity);
            }

            // Every column, id included, is assigned, and the WHERE id = ? placeholder is slot 35.
            // With OR IGNORE, an update that breaks a constraint is skipped. An update whose id
            // matches no row changes nothing and does not insert one.
            @Override
            protected String b() {
                return "UPDATE OR IGNORE `PaymentDetails` SET `id` = ?,`paymentType` = ?,`creditCardamount` = ?,`creditCardpaymentMethodId` = ?,`creditCardcardType` = ?,`creditCardtransactionId` = ?,`creditCardrequestId` = ?,`creditCardtoken` = ?,`creditCardcardholder` = ?,`creditCardexpirationMonth` = ?,`creditCardexpirationYear` = ?,`creditCardmaskedAccountNumber` = ?,`paypalamount` = ?,`paypalpaymentMethodId` = ?,`paypaltransactionId` = ?,`paypalrequestId` = ?,`paypalpayerid` = ?,`paypaltoken` = ?,`adyenamount` = ?,`adyenholderName` = ?,`adyenstoredPaymentMethodId` = ?,`adyencardType` = ?,`adyenencryptedCreditCardNumber` = ?,`adyenencryptedCreditCardExpirationMonth` = ?,`adyenencryptedCreditCardExpirationYear` = ?,`adyenencryptedCreditCardSecurityCode` = ?,`adyenadyenCardBrand` = ?,`redirectamount` = ?,`redirectpaymentMethodId` = ?,`redirectcPaymentOption` = ?,`redirectcRedirectResult` = ?,`googlePayamount` = ?,`googlePaypaymentMethodId` = ?,`googlePaycGooglePayToken` = ? WHERE `id` = ?";
            }

            // Slots 1 to 34 follow the insert layout exactly, so the two bind methods must change
            // together. Unlike the insert SQL, slot 1 has no nullif here, so an id of 0 is used as
            // is in both SET and WHERE.
            protected void bindDetails(d_2 statement, PaymentDetails details) {
                // Example: details with id 7 put 7 in slot 1 and, at the end, 7 in slot 35. The
                // row with id 7 is rewritten in place and its id stays 7.
                statement.x(1, details.getId());
                String typeName = Modifier.getConverters(Modifier.this).paymentMethodTypeName(details.getPaymentType());
                if (typeName == null) {
                    statement.z(2);
                } else {
                    statement.c0(2, typeName);
                }
                // The SET list covers every group's columns, so an update replaces each group as a
                // whole with what this object holds. It never merges with values already on the
                // row, and a group missing from the object replaces the stored one too.
                PaymentCreditCardDetails credit = details.getCreditCardDetails();
                if (credit != null) {
                    statement.b(3, credit.getAmount());
                    if (credit.getPaymentMethodId() == null) {
                        statement.z(4);
                    } else {
                        statement.c0(4, credit.getPaymentMethodId());
                    }
                    if (credit.getCardType() == null) {
                        statement.z(5);
                    } else {
                        statement.c0(5, credit.getCardType());
                    }
                    if (credit.getTransactionId() == null) {
                        statement.z(6);
                    } else {
                        statement.c0(6, credit.getTransactionId());
                    }
                    if (credit.getRequestId() == null) {
                        statement.z(7);
                    } else {
                        statement.c0(7, credit.getRequestId());
                    }
                    if (credit.getToken() == null) {
                        statement.z(8);
                    } else {
                        statement.c0(8, credit.getToken());
                    }
                    if (credit.getCardholder() == null) {
                        statement.z(9);
                    } else {
                        statement.c0(9, credit.getCardholder());
                    }
                    // Same null check before unboxing as in the insert adapter; a null Integer
                    // must not reach intValue.
                    if (credit.getExpirationMonth() == null) {
                        statement.z(10);
                    } else {
                        statement.x(10, credit.getExpirationMonth().intValue());
                    }
                    if (credit.getExpirationYear() == null) {
                        statement.z(11);
                    } else {
                        statement.x(11, credit.getExpirationYear().intValue());
                    }
                    if (credit.getMaskedAccountNumber() == null) {
                        statement.z(12);
                    } else {
                        statement.c0(12, credit.getMaskedAccountNumber());
                    }
                } else {
                    statement.z(3);
                    statement.z(4);
                    statement.z(5);
                    statement.z(6);
                    statement.z(7);
                    statement.z(8);
                    statement.z(9);
                    statement.z(10);
                    statement.z(11);
                    statement.z(12);
                }
                // PayPal again occupies slots 13 to 18, in the same order as the SET list.
                PaymentPayPalDetails paypal = details.getPayPalDetails();
                if (paypal != null) {
                    statement.b(13, paypal.getAmount());
                    if (paypal.getPaymentMethodId() == null) {
                        statement.z(14);
                    } else {
                        statement.c0(14, paypal.getPaymentMethodId());
                    }
                    if (paypal.getTransactionId() == null) {
                        statement.z(15);
                    } else {
                        statement.c0(15, paypal.getTransactionId());
                    }
                    if (paypal.getRequestId() == null) {
                        statement.z(16);
                    } else {
                        statement.c0(16, paypal.getRequestId());
                    }
                    if (paypal.getPayerid() == null) {
                        statement.z(17);
                    } else {
                        statement.c0(17, paypal.getPayerid());
                    }
                    if (paypal.getToken() == null) {
                        statement.z(18);
                    } else {
                        statement.c0(18, paypal.getToken());
                    }
                } else {
                    statement.z(13);
                    statement.z(14);
                    statement.z(15);
                    statement.z(16);
                    statement.z(17);
                    statement.z(18);
                }
                // Adyen uses slots 19 to 27, with its amount again going through x to match the
                // getLong read.
                PaymentAdyenDetails adyen = details.getAdyenDetails();
                if (adyen != null) {
                    statement.x(19, adyen.getAmount());
                    if (adyen.getHolderName() == null) {
                        statement.z(20);
                    } else {
                        statement.c0(20, adyen.getHolderName());
                    }
                    if (adyen.getStoredPaymentMethodId() == null) {
                        statement.z(21);
                    } else {
                        statement.c0(21, adyen.getStoredPaymentMethodId());
                    }
                    if (adyen.getCardType() == null) {
                        statement.z(22);
                    } else {
                        statement.c0(22, adyen.getCardType());
                    }
                    if (adyen.getEncryptedCreditCardNumber() == null) {
                        statement.z(23);
                    } else {
                        statement.c0(23, adyen.getEncryptedCreditCardNumber());
                    }
                    if (adyen.getEncryptedCreditCardExpirationMonth() == null) {
                        statement.z(24);
                    } else {
                        statement.c0(24, adyen.getEncryptedCreditCardExpirationMonth());
                    }
                    if (adyen.getEncryptedCreditCardExpirationYear() == null) {
                        statement.z(25);
                    } else {
                        statement.c0(25, adyen.getEncryptedCreditCardExpirationYear());
                    }
                    if (adyen.getEncryptedCreditCardSecurityCode() == null) {
                        statement.z(26);
                    } else {
                        statement.c0(26, adyen.getEncryptedCreditCardSecurityCode());
                    }
                    if (adyen.getAdyenCardBrand() == null) {
                        statement.z(27);
                    } else {
                        statement.c0(27, adyen.getAdyenCardBrand());
                    }
                } else {
                    statement.z(19);
                    statement.z(20);
                    statement.z(21);
                    statement.z(22);
                    statement.z(23);
                    statement.z(24);
                    statement.z(25);
                    statement.z(26);
                    statement.z(27);
                }
                // Redirect fills slots 28 to 31, the same four fields as on insert.
                PaymentRedirectDetails redirect = details.getRedirectDetails();
                if (redirect != null) {
                    statement.b(28, redirect.getAmount());
                    if (redirect.getPaymentMethodId() == null) {
                        statement.z(29);
                    } else {
                        statement.c0(29, redirect.getPaymentMethodId());
                    }
                    if (redirect.getCPaymentOption() == null) {
                        statement.z(30);
                    } else {
                        statement.c0(30, redirect.getCPaymentOption());
                    }
                    if (redirect.getCRedirectResult() == null) {
                        statement.z(31);
                    } else {
                        statement.c0(31, redirect.getCRedirectResult());
                    }
                } else {
                    statement.z(28);
                    statement.z(29);
                    statement.z(30);
                    statement.z(31);
                }
                // Google Pay fills slots 32 to 34, the last value slots. Slot 35, which selects
                // the row, is bound after this group.
                GooglePayDetails googlePay = details.getGooglePayDetails();
                if (googlePay != null) {
                    statement.b(32, googlePay.getAmount());
                    if (googlePay.getPaymentMethodId() == null) {
                        statement.z(33);
                    } else {
                        statement.c0(33, googlePay.getPaymentMethodId());
                    }
                    if (googlePay.getCGooglePayToken() == null) {
                        statement.z(34);
                    } else {
                        statement.c0(34, googlePay.getCGooglePayToken());
                    }
                } else {
                    statement.z(32);
                    statement.z(33);
                    statement.z(34);
                }
                // Binds the WHERE `id` = ? placeholder
                statement.x(35, details.getId());
            }
        };
    }

    /**
     * Static accessor taking the owning instance. The anonymous adapters call it as
     * getConverters(Modifier.this), and it returns the one converter created with that instance,
     * never a new one.
     */
    static DatabaseConverters getConverters(Modifier modifier) {
        return modifier.databaseConverters;
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST as a raw List. Callers get no element
     * type checking, and an add or remove on it throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Runs a LIMIT 1 query with no ORDER BY, so when the table holds several rows SQL does not fix
     * which one comes back. If l2 returns false, no row is read and null is returned. The
     * statement is closed in finally, after success or after any exception thrown while reading.
     */
    private PaymentDetails readFirstDetails(b_2 connection) {
        d_2 statement = connection.p2("SELECT * FROM PaymentDetails LIMIT 1");
        try {
            // Each position comes from l_2.d with the column's name rather than a fixed number, so
            // the reader follows names instead of the order of SELECT *. All 34 are resolved once,
            // before the row is touched.
            int idIdx = l_2.d(statement, "id");
            int typeIdx = l_2.d(statement, "paymentType");
            int ccAmountIdx = l_2.d(statement, "creditCardamount");
            int ccMethodIdx = l_2.d(statement, "creditCardpaymentMethodId");
            int ccTypeIdx = l_2.d(statement, "creditCardcardType");
            int ccTransactionIdx = l_2.d(statement, "creditCardtransactionId");
            int ccRequestIdx = l_2.d(statement, "creditCardrequestId");
            int ccTokenIdx = l_2.d(statement, "creditCardtoken");
            int ccCardholderIdx = l_2.d(statement, "creditCardcardholder");
            int ccExpMonthIdx = l_2.d(statement, "creditCardexpirationMonth");
            int ccExpYearIdx = l_2.d(statement, "creditCardexpirationYear");
            int ccMaskedIdx = l_2.d(statement, "creditCardmaskedAccountNumber");
            int paypalAmountIdx = l_2.d(statement, "paypalamount");
            int paypalMethodIdx = l_2.d(statement, "paypalpaymentMethodId");
            int paypalTransactionIdx = l_2.d(statement, "paypaltransactionId");
            int paypalRequestIdx = l_2.d(statement, "paypalrequestId");
            int paypalPayerIdx = l_2.d(statement, "paypalpayerid");
            int paypalTokenIdx = l_2.d(statement, "paypaltoken");
            int adyenAmountIdx = l_2.d(statement, "adyenamount");
            int adyenHolderIdx = l_2.d(statement, "adyenholderName");
            int adyenStoredIdx = l_2.d(statement, "adyenstoredPaymentMethodId");
            int adyenCardTypeIdx = l_2.d(statement, "adyencardType");
            int adyenEncCcIdx = l_2.d(statement, "adyenencryptedCreditCardNumber");
            int adyenEncMonthIdx = l_2.d(statement, "adyenencryptedCreditCardExpirationMonth");
            int adyenEncYearIdx = l_2.d(statement, "adyenencryptedCreditCardExpirationYear");
            int adyenEncCvcIdx = l_2.d(statement, "adyenencryptedCreditCardSecurityCode");
            int adyenBrandIdx = l_2.d(statement, "adyenadyenCardBrand");
            int redirectAmountIdx = l_2.d(statement, "redirectamount");
            int redirectMethodIdx = l_2.d(statement, "redirectpaymentMethodId");
            int redirectOptionIdx = l_2.d(statement, "redirectcPaymentOption");
            int redirectResultIdx = l_2.d(statement, "redirectcRedirectResult");
            int gpAmountIdx = l_2.d(statement, "googlePayamount");
            int gpMethodIdx = l_2.d(statement, "googlePaypaymentMethodId");
            int gpTokenIdx = l_2.d(statement, "googlePaycGooglePayToken");
            PaymentDetails result = null;
            if (statement.l2()) {
                // The id is read as a long and narrowed to int for the PaymentDetails constructor.
                // The type text may be null and is passed to parsePaymentMethodType as is.
                int id = (int) statement.getLong(idIdx);
                String typeStr = statement.isNull(typeIdx) ? null : statement.L1(typeIdx);
                PaymentMethodType paymentType = databaseConverters.parsePaymentMethodType(typeStr);
                // An embedded group whose columns are all null is read back as null.
                PaymentCreditCardDetails credit;
                // Example: a row with creditCardamount 12.5 and the other nine card columns null
                // fails this test, so a card object is built with amount 12.5 and nine null
                // fields. Only when all ten columns are null does credit stay null.
                if (statement.isNull(ccAmountIdx) && statement.isNull(ccMethodIdx) && statement.isNull(ccTypeIdx) && statement.isNull(ccTransactionIdx) && statement.isNull(ccRequestIdx) && statement.isNull(ccTokenIdx) && statement.isNull(ccCardholderIdx) && statement.isNull(ccExpMonthIdx) && statement.isNull(ccExpYearIdx) && statement.isNull(ccMaskedIdx)) {
                    credit = null;
                } else {
                    // The amount is read without its own isNull check; this line runs only when at
                    // least one card column is non-null.
                    double ccAmount = statement.getDouble(ccAmountIdx);
                    String ccMethod = statement.isNull(ccMethodIdx) ? null : statement.L1(ccMethodIdx);
                    String ccType = statement.isNull(ccTypeIdx) ? null : statement.L1(ccTypeIdx);
                    String ccTransaction = statement.isNull(ccTransactionIdx) ? null : statement.L1(ccTransactionIdx);
                    String ccRequest = statement.isNull(ccRequestIdx) ? null : statement.L1(ccRequestIdx);
                    String ccToken = statement.isNull(ccTokenIdx) ? null : statement.L1(ccTokenIdx);
                    String ccCardholder = statement.isNull(ccCardholderIdx) ? null : statement.L1(ccCardholderIdx);
                    // Expiry values are read as integers and boxed, so a stored NULL stays null
                    // instead of turning into 0.
                    Integer ccExpMonth = statement.isNull(ccExpMonthIdx) ? null : Integer.valueOf((int) statement.getLong(ccExpMonthIdx));
                    Integer ccExpYear = statement.isNull(ccExpYearIdx) ? null : Integer.valueOf((int) statement.getLong(ccExpYearIdx));
                    String ccMasked = statement.isNull(ccMaskedIdx) ? null : statement.L1(ccMaskedIdx);
                    credit = new PaymentCreditCardDetails(ccAmount, ccMethod, ccType, ccTransaction, ccRequest, ccToken, ccCardholder, ccExpMonth, ccExpYear, ccMasked);
                }
                PaymentPayPalDetails paypal;
                // The six PayPal columns follow the same rule: the group is built if any one of
                // them is non-null.
                if (statement.isNull(paypalAmountIdx) && statement.isNull(paypalMethodIdx) && statement.isNull(paypalTransactionIdx) && statement.isNull(paypalRequestIdx) && statement.isNull(paypalPayerIdx) && statement.isNull(paypalTokenIdx)) {
                    paypal = null;
                } else {
                    double paypalAmount = statement.getDouble(paypalAmountIdx);
                    String paypalMethod = statement.isNull(paypalMethodIdx) ? null : statement.L1(paypalMethodIdx);
                    String paypalTransaction = statement.isNull(paypalTransactionIdx) ? null : statement.L1(paypalTransactionIdx);
                    String paypalRequest = statement.isNull(paypalRequestIdx) ? null : statement.L1(paypalRequestIdx);
                    String paypalPayer = statement.isNull(paypalPayerIdx) ? null : statement.L1(paypalPayerIdx);
                    String paypalToken = statement.isNull(paypalTokenIdx) ? null : statement.L1(paypalTokenIdx);
                    paypal = new PaymentPayPalDetails(paypalAmount, paypalMethod, paypalTransaction, paypalRequest, paypalPayer, paypalToken);
                }
                PaymentAdyenDetails adyen;
                if (statement.isNull(adyenAmountIdx) && statement.isNull(adyenHolderIdx) && statement.isNull(adyenStoredIdx) && statement.isNull(adyenCardTypeIdx) && statement.isNull(adyenEncCcIdx) && statement.isNull(adyenEncMonthIdx) && statement.isNull(adyenEncYearIdx) && statement.isNull(adyenEncCvcIdx) && statement.isNull(adyenBrandIdx)) {
                    adyen = null;
                } else {
                    // The Adyen amount is read with getLong to match the x binding at slot 19; the
                    // other groups read their amounts with getDouble.
                    long adyenAmount = statement.getLong(adyenAmountIdx);
                    String adyenHolder = statement.isNull(adyenHolderIdx) ? null : statement.L1(adyenHolderIdx);
                    String adyenStored = statement.isNull(adyenStoredIdx) ? null : statement.L1(adyenStoredIdx);
                    String adyenCardType = statement.isNull(adyenCardTypeIdx) ? null : statement.L1(adyenCardTypeIdx);
                    String adyenCc = statement.isNull(adyenEncCcIdx) ? null : statement.L1(adyenEncCcIdx);
                    // The encrypted expiry month and year come back as String through L1, unlike
                    // the card group's Integer expiry fields.
                    String adyenMonth = statement.isNull(adyenEncMonthIdx) ? null : statement.L1(adyenEncMonthIdx);
                    String adyenYear = statement.isNull(adyenEncYearIdx) ? null : statement.L1(adyenEncYearIdx);
                    String adyenCvc = statement.isNull(adyenEncCvcIdx) ? null : statement.L1(adyenEncCvcIdx);
                    String adyenBrand = statement.isNull(adyenBrandIdx) ? null : statement.L1(adyenBrandIdx);
                    adyen = new PaymentAdyenDetails(adyenAmount, adyenHolder, adyenStored, adyenCardType, adyenCc, adyenMonth, adyenYear, adyenCvc, adyenBrand);
                }
                PaymentRedirectDetails redirect;
                // Redirect is rebuilt from its four columns whenever any of them is non-null.
                if (statement.isNull(redirectAmountIdx) && statement.isNull(redirectMethodIdx) && statement.isNull(redirectOptionIdx) && statement.isNull(redirectResultIdx)) {
                    redirect = null;
                } else {
                    double redirectAmount = statement.getDouble(redirectAmountIdx);
                    String redirectMethod = statement.isNull(redirectMethodIdx) ? null : statement.L1(redirectMethodIdx);
                    String redirectOption = statement.isNull(redirectOptionIdx) ? null : statement.L1(redirectOptionIdx);
                    String redirectResult = statement.isNull(redirectResultIdx) ? null : statement.L1(redirectResultIdx);
                    redirect = new PaymentRedirectDetails(redirectAmount, redirectMethod, redirectOption, redirectResult);
                }
                GooglePayDetails googlePay;
                // Google Pay uses the same all-null rule over its three columns.
                if (statement.isNull(gpAmountIdx) && statement.isNull(gpMethodIdx) && statement.isNull(gpTokenIdx)) {
                    googlePay = null;
                } else {
                    double gpAmount = statement.getDouble(gpAmountIdx);
                    String gpMethod = statement.isNull(gpMethodIdx) ? null : statement.L1(gpMethodIdx);
                    String gpToken = statement.isNull(gpTokenIdx) ? null : statement.L1(gpTokenIdx);
                    googlePay = new GooglePayDetails(gpAmount, gpMethod, gpToken);
                }
                // All five groups go to one constructor, so a row can yield several groups at
                // once. Nothing here checks that only the group matching paymentType is present.
                result = new PaymentDetails(id, paymentType, credit, paypal, adyen, redirect, googlePay);
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes every PaymentDetails row, since the DELETE has no WHERE. The statement is stepped
     * once through l2 and closed in finally, even if stepping throws. The lambda returns null
     * because it produces no value.
     */
    @Override
    protected void onRun() {
        F3.b_2.d(this.database, false, true, connection -> {
            d_2 statement = connection.p2("DELETE FROM PaymentDetails");
            try {
                // The boolean from l2 is ignored; a DELETE yields no rows to read.
                statement.l2();
            } finally {
                statement.close();
            }
            return null;
        });
    }

    /**
     * Returns a LiveData built from the table name PaymentDetails and a lambda that calls
     * readFirstDetails. Each value it carries is whatever that method returns: the first row's
     * details, or null when the table is empty.
     */
    @Override
    public LiveData getLifecycleOwner() {
        return this.database.y().m(new String[]{"PaymentDetails"}, false, connection -> readFirstDetails(connection));
    }
}
