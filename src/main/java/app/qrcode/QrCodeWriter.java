/*
 * Converts text into a QR code bitmap. encode validates its arguments, reads the optional
 * error-correction and margin hints, and asks the library encoder for the module grid.
 * renderMatrix then scales that grid by a whole-number factor and centres it in an output matrix
 * at least as large as requested. The short encode overload passes no hints, so it uses level L
 * and a four-module margin.
 */
package app.qrcode;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.QRCode;
import com.google.zxing.qrcode.encoder.Encoder;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * This object renders a QR code as a {@link BitMatrix}.
 */
public final class QrCodeWriter implements Writer {

    /**
     * Example: a 21x21 grid with quietZone 4 needs 29 modules per side. For a 100x100 request the
     * scale is 100/29 = 3, the code spans 63 pixels, and the left and top padding are (100-63)/2 =
     * 18 each. Because the scale is floored, the padding is never less than quietZone times the
     * scale.
     */
    private static BitMatrix renderMatrix(QRCode zxingCode, int width, int height, int quietZone) {
        ByteMatrix matrix = zxingCode.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }
        int qrWidth = matrix.getWidth();
        int qrHeight = matrix.getHeight();
        // A request smaller than the code plus both margins is enlarged to that minimum, so a
        // width or height of 0 gives a scale of 1.
        int outputWidth = Math.max(width, qrWidth + (quietZone << 1));
        int outputHeight = Math.max(height, qrHeight + (quietZone << 1));
        int qrScale = Math.min(
                outputWidth / (qrWidth + (quietZone << 1)),
                outputHeight / (qrHeight + (quietZone << 1))
        );
        int leftPadding = (outputWidth - (qrWidth * qrScale)) / 2;
        int topPadding = (outputHeight - (qrHeight * qrScale)) / 2;
        BitMatrix bMatrix = new BitMatrix(outputWidth, outputHeight);

        int y = 0;
        int outputY = topPadding;
        while (y < qrHeight) {
            int x = 0;
            int outputX = leftPadding;
            while (x < qrWidth) {
                // Each dark module becomes a scale-by-scale block, and light modules stay unset.
                if (matrix.get(x, y) == 1) {
                    bMatrix.setRegion(outputX, outputY, qrScale, qrScale);
                }
                x++;
                outputX += qrScale;
            }
            y++;
            outputY += qrScale;
        }

        return bMatrix;
    }


    @Override
    public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height, Map hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != com.google.zxing.BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Zero is allowed and yields the smallest size renderMatrix can produce.
        if ((width < 0) || (height < 0)) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
                    height);
        }

        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // The hint is matched by its string form against the level names, so an unknown
                // name makes valueOf throw IllegalArgumentException; a non-numeric margin makes
                // parseInt throw NumberFormatException.
                errorCorrectionLevel =
                        ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }

        QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
        return renderMatrix(code, width, height, quietZone);
    }

}
