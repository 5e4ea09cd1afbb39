/*
 * Holds the five error fields of a parsed message and routes every public accessor, the clear
 * operation and a device-data lookup through one static dispatch method. The constructor fills the
 * fields once from a JsonObject, and clearFields nulls them again after clearing the superclass
 * state. Each public method packs its instance, and any extra inputs, into an Object array and
 * passes three integers that pick a case. The static counters index and savedIndex are shared by
 * all instances and rewritten on each dispatched call.
 */
package atd.d;

import kotlinx.serialization.json.JsonObject;

public final class AuthenticationRequestParameters extends ChallengeResult {
    // Counters updated by the arithmetic around each operation
    private static int savedIndex;
    private static int index = 1;
    /**
     * Each of the five fields is set only by the constructor and reset to null only by
     * clearFields.
     */
    private String errorCode;
    private String errorComponent;
    private String errorDescription;
    private String errorDetail;
    private String errorMessageType;

    // Selects the operation encoded in the integer arguments
    public static Object dispatch(Object[] args, int base, int offset, int noise) {
        Object result;
        int i3 = ~offset;
        int i4 = ~(offset | (~noise | base));
        // The case number comes from one mixed bitwise and arithmetic expression over all three
        // integers, so the fourth argument, an identity hash code at every call site, enters the
        // selection as well.
        int i5 = base * 471 + offset * 471 + (base | offset) * -470 + (~(~base | i3) | ~(i3 | noise) | i4) * -470
                + (~(base | i3 | noise) | i4) * 470;
        // Cases 1 to 4 hand the array to a static reader that takes the instance from args[0], and
        // case 5 computes its answer inline.
        switch (i5) {
            case 1:
                result = readErrorDescription(args);
                break;
            case 2:
                result = readErrorCode(args);
                break;
            case 3:
                result = resolveTransactionId(args);
                break;
            case 4:
                result = readErrorDetail(args);
                break;
            case 5: {
                // Check derived from the identity hash code of the instance
                AuthenticationRequestParameters parameters = (AuthenticationRequestParameters) args[0];
                // The identity hash code stays fixed for an object's lifetime, so both reads below
                // see the same input and each side of the final comparison depends only on the
                // instance.
                int identityHashCode = System.identityHashCode(parameters);
                int i6 = ~identityHashCode;
                int i7 = ~identityHashCode & (i6 | identityHashCode);
                int i8 = ~i7 & 0x30da0f4a | i7 & 0xcf25f0b5;
                int i9 = i7 & 0x30da0f4a;
                int i10 = ~(i9 & i8 | i8 ^ i9);
                int i11 = 0xcd745e0d ^ i10;
                int i12 = i10 & 0xcd745e0d;
                int i13 = (i12 & i11 | i11 ^ i12) * -235;
                int i14 = 0xf812f0c7 & i13;
                int i15 = i13 ^ 0xf812f0c7 | i14;
                int i16 = (i14 & i15) + (i15 | i14);
                int i17 = 0x30da0f4a & i6 | 0xcf25f0b5 & identityHashCode;
                int i18 = 0x30da0f4a & identityHashCode;
                int i19 = ~(i17 & i18 | i17 ^ i18);
                int i20 = ~i19 & 0xcd745e0d | 0x328ba1f2 & i19;
                int i21 = i19 & 0xcd745e0d;
                int i22 = (i21 & i20 | i20 ^ i21) * -470;
                int i23 = (i16 & i22) + (i22 | i16);
                int i24 = (~(identityHashCode & 0xfdfe5f4f | (i6 & 0xfdfe5f4f | 0x201a0b0 & identityHashCode))
                        | 0x500e08) * 235;
                int i25 = i23 & i24;
                int i26 = i25 + (i24 ^ i23 | i25);
                int identityHashCode1 = System.identityHashCode(parameters);
                int i27 = ~identityHashCode1;
                int i28 = ~i27 & 0x7b45532c | i27 & 0x84baacd3;
                int i29 = 0x7b45532c & i27;
                int i30 = ~(i28 & i29 | i28 ^ i29);
                int i31 = 0x3aa67a27 ^ identityHashCode1;
                int i32 = 0x3aa67a27 & identityHashCode1;
                int i33 = ~(i31 & i32 | i31 ^ i32);
                int i34 = ~i33 & i30 | ~i30 & i33;
                int i35 = i30 & i33;
                int i36 = -(-((i35 & i34 | i34 ^ i35) * 1900));
                int i37 = 0x63202c19 & i36;
                int i38 = (0x63202c19 ^ i36 | i37) << 1;
                int i39 = -((i36 | 0x63202c19) & ~i37);
                int i40 = ((i38 | i39) << 1) - (i39 ^ i38);
                int i41 = ~identityHashCode1 & (i27 | identityHashCode1);
                int i42 = ~(i41 & 0xc55985d8 | i41 ^ 0xc55985d8);
                int i43 = 0x84baacd3 & identityHashCode1;
                int i44 = ~i43 & (0x84baacd3 | identityHashCode1);
                int i45 = ~(i43 & i44 | i44 ^ i43);
                int i46 = i42 & i45;
                int i47 = (i42 | i45) & ~i46;
                int i48 = (i47 & i46 | i47 ^ i46) * -950;
                int i49 = i40 & i48;
                int i50 = -(-(i48 ^ i40 | i49));
                int i51 = (i49 & i50) + (i50 | i49);
                int i52 = i27 ^ 0x84baacd3 | 0x84baacd3 & i27;
                int i53 = (i52 | ~i52) & ~i52;
                int i54 = ~(identityHashCode1 & 0xc55985d8 | (i27 & 0xc55985d8 | 0x3aa67a27 & identityHashCode1));
                int i55 = (i54 & i53 | i53 ^ i54) * 950;
                int i56 = i51 & i55;
                int i57 = (i55 | i51) & ~i56;
                int i58 = i56 << 1;
                // Returns straight from the switch, autoboxed to Boolean, which getSDKAppID then
                // unwraps.
                return i26 > ((i57 | i58) << 1) - (i57 ^ i58);
            }
            default:
                // Every selector value not matched above, including the one clear passes, ends up
                // here and clears the instance.
                result = clearFields(args);
                break;
        }
        return result;
    }

    /**
     * Forwards the JsonObject and MessageField from args[1] and args[2] to
     * atd.json.ChallengeResult.route, then casts the returned FieldValue's getSDKTransactionID
     * result to String.
     */
    private static Object resolveTransactionId(Object[] args) {
        AuthenticationRequestParameters parameters = (AuthenticationRequestParameters) args[0];
        JsonObject jsonObject = (JsonObject) args[1];
        atd.field.MessageField field = (atd.field.MessageField) args[2];
        Object[] routeArgs = {jsonObject, field};
        int i = savedIndex;
        int i1 = (i ^ 0x22) + ((i & 0x22) << 1) - 1;
        index = i1 % 128;
        if (i1 % 2 == 0) {
            // The fourth route argument is the current time in milliseconds truncated to int.
            String value = (String) ((atd.field.FieldValue) atd.json.ChallengeResult.route(routeArgs,
                    2081162798, -2081162795, (int) System.currentTimeMillis())).getSDKTransactionID();
            throw null;
        }
        String value = (String) ((atd.field.FieldValue) atd.json.ChallengeResult.route(routeArgs,
                2081162798, -2081162795, (int) System.currentTimeMillis())).getSDKTransactionID();
        int i2 = savedIndex;
        // (i2 & 0x2d) + (i2 | 0x2d) equals i2 + 0x2d, reduced modulo 128 before being stored.
        index = ((i2 & 0x2d) + (i2 | 0x2d)) % 128;
        return value;
    }

    private static Object readErrorCode(Object[] args) {
        AuthenticationRequestParameters parameters = (AuthenticationRequestParameters) args[0];
        // Since ~x is -x - 1, -2 - ~(index + 90) equals index + 89, so an index of 1 yields 90 and
        // savedIndex becomes 90.
        int i = -2 - ~(index + 90);
        int i1 = i % 128;
        savedIndex = i1;
        int i2 = i % 2;
        // The field is read after savedIndex is written, and index is updated afterwards from that
        // new savedIndex.
        String value = parameters.errorCode;
        if (i2 != 0) {
            throw null;
        }
        int i3 = ((i1 | 0x6d) << 1) - (i1 ^ 0x6d);
        index = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return value;
    }

    private static Object readErrorDescription(Object[] args) {
        AuthenticationRequestParameters parameters = (AuthenticationRequestParameters) args[0];
        int i = index;
        int i1 = i & 9;
        // ((i | 9) & ~(i & 9)) is i ^ 9, and adding (i & 9) << 1 gives i + 9, so an index of 1
        // yields 8 + 2 = 10.
        int i2 = ((i | 9) & ~i1) + (i1 << 1);
        int i3 = i2 % 128;
        savedIndex = i3;
        int i4 = i2 % 2;
        String value = parameters.errorDescription;
        if (i4 != 0) {
            int i5 = 78 / 0;
        }
        int i5 = (i3 ^ 0x7b) - ~((i3 & 0x7b) << 1) - 1;
        index = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return value;
    }

    @Override
    final String getDeviceData(JsonObject jsonObject, atd.field.MessageField field) throws atd.exception.InvalidInputException {
        // Passes this together with the JsonObject and field as a three-element array, which is
        // the layout resolveTransactionId reads.
        return (String) dispatch(new Object[]{this, jsonObject, field}, 2011308684, -2011308681, System.identityHashCode(this));
    }

    @Override
    public final boolean getSDKAppID() {
        // Unwraps the dispatch result as a Boolean, so the selected case has to return one or the
        // cast throws ClassCastException.
        return ((Boolean) dispatch(new Object[]{this}, 1255345948, -1255345943, System.identityHashCode(this))).booleanValue();
    }

    // Returns the error description
    public final String getSDKReferenceNumber() {
        // Casts the dispatched result to String; the cast holds only if the chosen case returns a
        // String or null.
        return (String) dispatch(new Object[]{this}, 1021810811, -1021810810, System.identityHashCode(this));
    }

    // Returns the error detail
    public final String getDeviceData() {
        return (String) dispatch(new Object[]{this}, -954554922, 954554926, System.identityHashCode(this));
    }

    private static Object readErrorDetail(Object[] args) {
        AuthenticationRequestParameters parameters = (AuthenticationRequestParameters) args[0];
        int i = index;
        int i1 = i & 0x25;
        // Writes savedIndex twice, the second write replacing the first, and leaves index
        // unchanged.
        savedIndex = ((~i1 & (i | 0x25)) - ~-(-(i1 << 1)) - 1) % 128;
        String value = parameters.errorDetail;
        int i2 = (i ^ 0x63 | i & 0x63) << 1;
        int i3 = -(~i & 0x63 | i & ~0x63);
        // (i2 ^ i3) + ((i3 & i2) << 1) is the sum i2 + i3, built from xor and carry.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        savedIndex = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 27 / 0;
        }
        return value;
    }

    public final String getErrorCode() {
        return (String) dispatch(new Object[]{this}, -118575132, 118575134, System.identityHashCode(this));
    }

    AuthenticationRequestParameters(JsonObject jsonObject) throws atd.exception.InvalidInputException {
        super(jsonObject);
        // Each field is looked up by its MessageField through the static getSDKAppID helper on
        // atd.json.ChallengeResult, and the result of getSDKTransactionID is cast to String; an
        // InvalidInputException from any lookup stops construction.
        this.errorCode = (String) atd.json.ChallengeResult.getSDKAppID(jsonObject, atd.field.MessageField.ERROR_CODE).getSDKTransactionID();
        this.errorComponent = (String) atd.json.ChallengeResult.getSDKAppID(jsonObject, atd.field.MessageField.ERROR_COMPONENT).getSDKTransactionID();
        this.errorDescription = (String) atd.json.ChallengeResult.getSDKAppID(jsonObject, atd.field.MessageField.ERROR_DESCRIPTION).getSDKTransactionID();
        this.errorDetail = (String) atd.json.ChallengeResult.getSDKAppID(jsonObject, atd.field.MessageField.ERROR_DETAIL).getSDKTransactionID();
        this.errorMessageType = (String) atd.json.ChallengeResult.getSDKAppID(jsonObject, atd.field.MessageField.ERROR_MESSAGE_TYPE).getSDKTransactionID();
    }

    /**
     * Takes the instance from args[0], clears the superclass state before its own five fields, and
     * returns null, so callers expecting a value from this path get none.
     */
    private static Object clearFields(Object[] args) {
        AuthenticationRequestParameters parameters = (AuthenticationRequestParameters) args[0];
        int i = index;
        int i1 = i | 0x1d;
        savedIndex = ((i1 << 1) - ~-(~(i & 0x1d) & i1) - 1) % 128;
        // A static method cannot write super.clear() for another object, so it calls the private
        // instance wrapper instead.
        parameters.superClear();
        parameters.errorCode = null;
        parameters.errorComponent = null;
        parameters.errorDescription = null;
        parameters.errorDetail = null;
        parameters.errorMessageType = null;
        int i2 = savedIndex;
        // (i2 ^ 0x2b) + ((i2 & 0x2b) << 1) equals i2 + 0x2b; for a savedIndex of 0 that is 43.
        int i3 = (i2 ^ 0x2b) + ((i2 & 0x2b) << 1);
        index = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final void clear() {
        // Ignores the dispatch result because clearing only changes state.
        dispatch(new Object[]{this}, 156580401, -156580401, System.identityHashCode(this));
    }

    // Lets the static dispatcher reach the superclass implementation
    private void superClear() {
        super.clear();
    }
}
