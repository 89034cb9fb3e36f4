// Stand-in for the desugaring runtime class j$.util.function.Function, written for this project.
package j$.util.function;

public interface Function {
  Object apply(Object t);
}
