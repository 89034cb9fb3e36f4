// Stand-in for the desugaring runtime wrapper class, written for this project.
package unnamed;

public final class $r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP {
  private $r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP() {}

  /** Wraps a java.util.function.ToDoubleFunction as a j$ one; null stays null. */
  public static j$.util.function.ToDoubleFunction convert(java.util.function.ToDoubleFunction f) {
    return f == null ? null : f::applyAsDouble;
  }
}
