// Stand-in for the desugaring runtime wrapper class, written for this project.
package unnamed;

public final class $r8$wrapper$java$util$function$ToLongFunction$_V_WRP {
  private $r8$wrapper$java$util$function$ToLongFunction$_V_WRP() {}

  /** Wraps a java.util.function.ToLongFunction as a j$ one; null stays null. */
  public static j$.util.function.ToLongFunction convert(java.util.function.ToLongFunction f) {
    return f == null ? null : f::applyAsLong;
  }
}
