// Stand-in for the data-binding runtime's DataBindingComponent: no component is ever passed.
package android.databinding;

public interface DataBindingComponent {
}
