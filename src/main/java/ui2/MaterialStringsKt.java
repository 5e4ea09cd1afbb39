package ui2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class MaterialStringsKt {
    public static final String getString2(int i, Z.l_2 composer, int flags) {
        // Trace markers run only when L() is true and must stay paired.
        if (Z.v_2.L()) {
            Z.v_2.U(-907677715, flags, -1, "androidx.compose.material3.internal.getString (Strings.android.kt:30)");
        }
        // The first local is read but unused; the Context comes from the second.
        composer.A(AndroidCompositionLocals_androidKt.f());
        String string = ((Context) composer.A(AndroidCompositionLocals_androidKt.g())).getResources().getString(i);
        if (Z.v_2.L()) {
            Z.v_2.T();
        }
        return string;
    }
}
