// Stand-in for the desugaring runtime class j$.util.function.ToIntFunction, written for this project.
package j$.util.function;

public interface ToIntFunction {
  int applyAsInt(Object t);
}
