/*
 * Renders text as a PDF417 bit matrix through the ZXing Writer interface. encode copies optional
 * hints into the encoder and local settings. encodeBarcode then builds the module matrix, rotates
 * it when its orientation disagrees with the requested size and scales it by a whole factor.
 * toBitMatrix adds the margin.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;

public final class Pdf417Writer implements Writer {

  /**
   * Rows are written bottom-up, so input row 0 lands on the last row inside the margin. With
   * margin 30 and 10 rows, the matrix is 70 high and row 0 goes to y 39. Every row must be as long
   * as input[0].
   */
  private static BitMatrix toBitMatrix(byte[][] input, int margin) {
    int matrixWidth = input[0].length + margin * 2;
    int matrixHeight = input.length + margin * 2;
    BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);
    output.clear();
    for (int inputY = 0, outputY = output.getHeight() - margin - 1; inputY < input.length; inputY++, outputY--) {
      byte[] inputRow = input[inputY];
      for (int inputX = 0; inputX < input[0].length; inputX++) {
        if (inputRow[inputX] == 1) {
          output.set(margin + inputX, outputY);
        }
      }
    }
    return output;
  }

  private static BitMatrix encodeBarcode(PDF417 encoder, String msg, int errorCorrectionLevel, int width, int height, int margin, boolean autoEci) throws WriterException {
    encoder.generateBarcodeLogic(msg, errorCorrectionLevel, autoEci);
    byte[][] aspectRatioMatrixInput = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // The XOR rotates only when exactly one of the two is taller than wide, the requested size or
    // the barcode, so afterwards both have the same orientation.
    if (height > width ^ aspectRatioMatrixInput[0].length < aspectRatioMatrixInput.length) {
      aspectRatioMatrixInput = rotate(aspectRatioMatrixInput);
      rotated = true;
    }
    int scaleX = width / aspectRatioMatrixInput[0].length;
    int scaleY = height / aspectRatioMatrixInput.length;
    // The smaller whole factor keeps the barcode inside the requested size. For example, 400 wide
    // over 100 columns gives 4 and 200 high over 40 rows gives 5, so scale is 4 and the matrix is
    // regenerated at 4 by 16. The margin is added afterwards.
    int scale = Math.min(scaleX, scaleY);
    if (scale > 1) {
      byte[][] matrixInput = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        matrixInput = rotate(matrixInput);
      }
      return toBitMatrix(matrixInput, margin);
    }
    // A scale of 0 or 1 returns the unscaled matrix, even when it is larger than the requested
    // size.
    return toBitMatrix(aspectRatioMatrixInput, margin);
  }

  /**
   * Turns the matrix 90 degrees clockwise: element (i, j) moves to row j, column n-1-i, where n is
   * the input row count.
   */
  private static byte[][] rotate(byte[][] array) {
    byte[][] output = new byte[array[0].length][array.length];
    for (int i = 0; i < array.length; i++) {
      int inverseI = array.length - i - 1;
      for (int j = 0; j < array[0].length; j++) {
        output[j][inverseI] = array[i][j];
      }
    }
    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                        BarcodeFormat format,
                        int width, int height,
                        Map hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();
    int margin = 30;
    int errorCorrectionLevel = 2;
    boolean autoECI = false;

    // Hint values are read through toString, so both strings and boxed values work. An unparsable
    // number, an unknown compaction name or an unsupported charset throws from the parsing call.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // a dimensions hint always ends in an exception here
        throw new ClassCastException(String.valueOf(hints.get(EncodeHintType.PDF417_DIMENSIONS)));
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_AUTO_ECI)) {
        autoECI = Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_AUTO_ECI).toString());
      }
    }

    return encodeBarcode(encoder, contents, errorCorrectionLevel, width, height, margin, autoECI);
  }

}
