// Stand-in for the desugaring runtime class j$.util.function.ToLongFunction, written for this project.
package j$.util.function;

public interface ToLongFunction {
  long applyAsLong(Object t);
}
