// Stand-in for the desugaring runtime wrapper class, written for this project.
package unnamed;

public final class $r8$wrapper$java$util$function$Function$_V_WRP {
  private $r8$wrapper$java$util$function$Function$_V_WRP() {}

  /** Wraps a java.util.function.Function as a j$ one; null stays null. */
  public static j$.util.function.Function convert(java.util.function.Function f) {
    return f == null ? null : f::apply;
  }
}
