/*
 * Singleton exposing one shared set built once at class load from two annotation names,
 * kotlin.internal.NoInfer and kotlin.internal.Exact.
 */
package app.config2;

import java.util.Set;

import kotlin.collections.Z_2;

public final class TypeInferenceAnnotations {

	public static final TypeInferenceAnnotations instance = new TypeInferenceAnnotations();

	private static final Set annotationNames = Z_2.j(new Io.c_2[]{new Io.c_2("kotlin.internal.NoInfer"), new Io.c_2("kotlin.internal.Exact")});

	private TypeInferenceAnnotations() {}

	/**
	 * Returns the same set object on every call.
	 */
	public final Set getAnnotationNames() {
		return annotationNames;
	}

}
