// Stand-in for the desugaring runtime wrapper class, written for this project.
package unnamed;

public final class $r8$wrapper$java$util$function$ToIntFunction$_V_WRP {
  private $r8$wrapper$java$util$function$ToIntFunction$_V_WRP() {}

  /** Wraps a java.util.function.ToIntFunction as a j$ one; null stays null. */
  public static j$.util.function.ToIntFunction convert(java.util.function.ToIntFunction f) {
    return f == null ? null : f::applyAsInt;
  }
}
