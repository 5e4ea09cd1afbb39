package ui2;

import y.F0_2;
import y.x0_2;

public abstract class SystemBarsDefaultInsetsKt {
    public static final x0_2 getSystemBarsForVisualComponents(x0_2.a_2 companion, Z.l_2 composer, int i) {
        if (Z.v_2.L()) {
            Z.v_2.U(2011811170, i, -1, "androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:23)");
        }
        // i & 14 keeps only the bits of value 2, 4 and 8 from i.
        x0_2 insets = F0_2.c(companion, composer, i & 14);
        if (Z.v_2.L()) {
            Z.v_2.T();
        }
        return insets;
    }
}
