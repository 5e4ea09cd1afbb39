package androidx.databinding;

/**
 * The component handed to the generated bindings. A data binding build generates it with one
 * getter for each class that holds instance binding adapters; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
