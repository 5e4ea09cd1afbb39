package app.ui.hexagon

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import t0.K0_2
import t0.L0_2
import t0.N0_2
import t0.O_2
import t0.P0_2
import t0.g0_2
import t0.q0_2
import app.ui.theme2.ColorPalette

/**
 * Hexagon filled with [fillColor] and outlined with [borderColor].
 */
@Composable
fun FilledHexagon(
    modifier: Modifier = Modifier,
    strokeWidth: Float,
    radius: Float,
    fillColor: q0_2,
    borderColor: q0_2
) {
    Canvas(
        modifier = modifier,
        onDraw = remember(fillColor, radius, borderColor, strokeWidth) {
            {
                // remember keys on all four inputs, so the draw lambda is rebuilt only when one of
                // them changes.
                drawHexagonFill(fillColor, radius, borderColor, strokeWidth)
            }
        }
    )
}

/**
 * Hexagon filled with a linear gradient from [startColor] to [endColor] and outlined with [strokeColor].
 */
@Composable
fun FilledHexagonWithGradient(
    modifier: Modifier = Modifier,
    strokeWidth: Float,
    radius: Float,
    startColor: q0_2 = ColorPalette.violet,
    endColor: q0_2 = ColorPalette.violet,
    strokeColor: q0_2
) {
    Canvas(
        modifier = modifier,
        onDraw = remember(strokeColor, strokeWidth, radius, startColor, endColor) {
            {
                // With the default arguments, startColor and endColor are both violet, so the fill
                // is one uniform color unless a caller overrides them.
                drawGradientHexagon(strokeColor, strokeWidth, radius, startColor, endColor)
            }
        }
    )
}

/**
 * The high 32 bits of f() are reinterpreted as a Float, so the path depends only on that value.
 */
private fun v0.f_2.drawHexagonFill(
    fillColor: q0_2,
    radius: Float,
    borderColor: q0_2,
    strokeWidth: Float
) {
    // Width of the drawing area, taken from the packed size value.
    val path = PaymentHandler.hexagonPath(Float.fromBits((f() shr 32).toInt()))

    // fillPaint and strokePaint share the same radius argument but differ in their y(...)
    // argument.
    val fillPaint = O_2.a().apply {
        y(N0_2.a.a())
        p(fillColor)
        m(P0_2.a.a(radius))
    }

    val strokePaint = O_2.a().apply {
        y(N0_2.a.b())
        p(borderColor)
        z(strokeWidth)
        m(P0_2.a.a(radius))
    }


    // Both calls use one path, so fill and outline follow the same hexagon. The fillPaint call is
    // issued before the strokePaint call.
    with(G1().e()) {
        L0_2.a(
            this,
            K0_2.a_2(path),
            fillPaint
        )

        L0_2.a(
            this,
            K0_2.a_2(path),
            strokePaint
        )
    }
}

private fun v0.f_2.drawGradientHexagon(
    color: q0_2,
    strokeWidth: Float,
    radius: Float,
    startColor: q0_2,
    endColor: q0_2
) {
    // Width of the drawing area, taken from the packed size value.
    val path = PaymentHandler.hexagonPath(Float.fromBits((f() shr 32).toInt()))

    val strokePaint = O_2.a().apply {
        y(N0_2.a.b())
        p(color)
        z(strokeWidth)
        m(P0_2.a.a(radius))
    }

    with(
        receiver = G1().e()
    ) {
        // Each s0.e_2.e argument packs two floats into one Long, with the first in the high 32
        // bits and the second in the low 32 bits. The first is (0f, 0f) and the second is (100f,
        // 300f). These points are fixed and do not scale with radius.
        L0_2.c(
            this@drawGradientHexagon,
            K0_2.a_2(path),
            g0_2.a_2.e(
                g0_2.b,
                listOf(startColor, endColor),
                s0.e_2.e(
                    (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                ),
                s0.e_2.e(
                    (100.0f.toRawBits().toLong() shl 32) or (300.0f.toRawBits().toLong() and 0xffffffffL)
                )
            )
        )

        // The strokePaint call comes after the gradient call, matching the fill-then-outline order
        // used in drawHexagonFill.
        L0_2.a(
            this,
            K0_2.a_2(path),
            strokePaint
        )
    }
}
