// Stand-in for the desugaring runtime class j$.util.function.ToDoubleFunction, written for this project.
package j$.util.function;

public interface ToDoubleFunction {
  double applyAsDouble(Object t);
}
