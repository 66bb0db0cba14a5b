package geom;

/**
 * Angle arithmetic.
 */
public class DoubleCompare
{
  public static boolean enabled;

  /**
   * @return the sum of both angles, shifted by one full turn when it is at least 2 PI or negative
   */
  public static double addAngles( double first, double second ) {
    double dA = first + second;
    boolean negative = dA < 0d;
    if( !Point.checkEnabled ) {
      // At most one turn is removed or added: 5 + 2 gives 7 - 2π ≈ 0.717, and -1 + 0.5 gives about
      // 5.783.
      if( dA >= 2d * Math.PI ) {
        dA -= 2d * Math.PI;
      }
      negative = dA < 0d;
    }
    return negative ? dA + 2d * Math.PI : dA >= 2d * Math.PI ? dA - 2d * Math.PI : dA;
  }

}
