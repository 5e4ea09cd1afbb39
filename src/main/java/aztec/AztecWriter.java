/*
 * Renders text as an Aztec barcode bit matrix of a requested size through ZXing's Writer
 * interface. The four-argument encode passes no hints. The five-argument one reads charset,
 * error-correction percent and layer count from the hints, or uses defaults. encodeWithOptions
 * then checks the format, runs ZXing's Aztec Encoder and hands the code to renderMatrix for
 * scaling and centring.
 */
package aztec;

import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.common.BitMatrix;

public final class AztecWriter implements Writer {
  /**
   * Any format other than AZTEC is rejected with IllegalArgumentException before any encoding is
   * done.
   */
  private static BitMatrix encodeWithOptions(String contents, com.google.zxing.BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
    if (format == com.google.zxing.BarcodeFormat.AZTEC) {
      return renderMatrix(Encoder.encode(contents, eccPercent, layers, charset), width, height);
    }
    throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
  }

  // Scales the code's matrix by a whole factor and centres it in the requested size.
  private static BitMatrix renderMatrix(AztecCode aztecCode, int width, int height) {
    BitMatrix input = aztecCode.getMatrix();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    // The output is never smaller than the code itself. A requested size below it is raised to the
    // code's size, which gives a multiple of 1 and no padding.
    int outputWidth = Math.max(width, inputWidth);
    int outputHeight = Math.max(height, inputHeight);
    // Example: a 23x23 code in a 100x80 request gives min(100/23, 80/23) = min(4, 3) = 3, so each
    // module becomes a 3x3 block covering 69x69 pixels.
    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
    // Continuing that example, the left padding is (100 - 69) / 2 = 15 and the top padding is (80
    // - 69) / 2 = 5. Integer division puts any odd leftover pixel on the right or bottom.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
    BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);
    int inputY = 0;
    int outputY = topPadding;
    while (inputY < inputHeight) {
      int outputX = leftPadding;
      int inputX = 0;
      while (inputX < inputWidth) {
        if (input.get(inputX, inputY)) {
          // Only dark modules are drawn, since a new BitMatrix starts all clear.
          bitMatrix.setRegion(outputX, outputY, multiple, multiple);
        }
        inputX++;
        outputX += multiple;
      }
      inputY++;
      outputY += multiple;
    }
    return bitMatrix;
  }

  @Override
  public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height, Map hints) {
    Charset charset = null;
    // These defaults apply when a hint is absent: 33 percent error correction and 0 layers, and a
    // null charset is passed to Encoder as it is.
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      com.google.zxing.EncodeHintType charsetHint = com.google.zxing.EncodeHintType.CHARACTER_SET;
      if (hints.containsKey(charsetHint)) {
        // Using toString accepts either a Charset or a charset name, and an unknown name makes
        // Charset.forName throw.
        charset = Charset.forName(hints.get(charsetHint).toString());
      }
      com.google.zxing.EncodeHintType eccHint = com.google.zxing.EncodeHintType.ERROR_CORRECTION;
      if (hints.containsKey(eccHint)) {
        // Parsing the string form accepts Integer or String hints, and a non-numeric value throws
        // NumberFormatException.
        eccPercent = Integer.parseInt(hints.get(eccHint).toString());
      }
      com.google.zxing.EncodeHintType layersHint = com.google.zxing.EncodeHintType.AZTEC_LAYERS;
      if (hints.containsKey(layersHint)) {
        layers = Integer.parseInt(hints.get(layersHint).toString());
      }
    }
    return encodeWithOptions(contents, format, width, height, charset, eccPercent, layers);
  }
}
