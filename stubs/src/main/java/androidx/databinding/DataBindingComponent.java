// Stands in for androidx.databinding's DataBindingComponent (databinding runtime), which the registry does not serve.
package androidx.databinding;

/**
 * Per-binding provider of binding adapters. The bindings here use only static adapters, so it
 * declares nothing; a binding simply carries the one it was created with.
 */
public interface DataBindingComponent {
}
