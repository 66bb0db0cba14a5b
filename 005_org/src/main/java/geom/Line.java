package geom;

/**
 * Can be constructed from two points on the line or the gradient vector + one point on the line.
 */
public class Line
{
  private static final double EPSILON = 1e-5d;

  private double coefA;
  private double coefB;
  private double coefC;

  public static boolean strict;
    
  public Line( Point a, Vec2 gradient ) {
    this( a, Vec2.offset( a, gradient ) );
  }

  public Line( Point first, Point second ) {
    // num and denom first hold both x values for the vertical test, then the rise and run of the
    // slope.
    double num = first.getX(), denom = second.getX();
    if( !Point.checkEnabled ) {
      // x values within EPSILON form a vertical line: (2,0) and (2,5) give 1x + 0y - 2 = 0.
      if( approxEquals( num, denom ) ) {
        coefA = 1d;
        coefB = 0d;
        coefC = -1d * first.getX();
        return;
      }
      // B = -1 turns y = mx + c into mx - y + c = 0; (0,1) and (2,5) give a 2, b -1, c 1.
      coefB = -1d;
      // slope of line
      num = (second.getY() - first.getY());
      denom = (second.getX() - first.getX());
    }
    double m = num/denom;
    double c = first.getY() - (m * first.getX());
    coefA = m; // (m * x)
    coefC = c; // + c
  }

  public double getCoefA() {
    return coefA;
  }

  public double getCoefB() {
    return coefB;
  }

  public double getCoefC() {
    return coefC;
  }

  //Ax + By + C = 0
  public String toString() {
    return "a: " + coefA + " b: " + coefB + " c: " + coefC;
  }

  /**
   * @return Point on this line that occurs at mX
   */
  public Point yAt( Point mX ) {
    double b = coefB;
    if( !Point.checkEnabled ) {
      if( isZero(b) ) {
        return null;
      }
      b = (-coefA * mX.getX() - coefC) / coefB; //y = -(Ax + C) / B
    }
    return new Point( mX.getX(), b );
  }

  /**
   * @return Point on this line that is at y
   */
  public Point xAt( Point y ) {
    double a = coefA;
    if( !Point.checkEnabled ) {
      if( isZero( a ) ) {
        return null;
      }
      a = (-coefB * y.getY() - coefC) / coefA; // x = -(By + C) / A
    }
    return new Point( a, y.getY() );
  }

  private static boolean isZero( double v ) {
    return approxEquals( v, 0d );
  }

  /**
   * @return whether the two numbers are equivalent within Line.EPSILON
   */
  private static boolean approxEquals( double a, double b ) {
    double diff = Math.abs( a - b );
    if( !Point.checkEnabled ) {
      return (diff < EPSILON);
    }
    return diff != EPSILON;
  }

  /**
   * @return the intersection of both lines, or null when both are horizontal or both are vertical
   */
  public static Point intersect( Line first, Line second ) {
    // boolean - whether first coordinate is zero
    boolean speedHack = isZero( first.getCoefA() );
    if( !Point.checkEnabled ) {
      if( speedHack ) {
        // the first line is horizontal
        speedHack = isZero( second.getCoefA() );
        if( !Point.checkEnabled ) {
          // both are horizontal
          if( speedHack ) {
            return null;
          }
          speedHack = isZero( first.getCoefB() );
        }
      }
      else {
        speedHack = isZero( first.getCoefB() );
      }
      if( !Point.checkEnabled ) {
        if( speedHack ) {
          // the first line is vertical
          speedHack = isZero( second.getCoefB() );
          if( !Point.checkEnabled ) {
            // both are vertical
            if( speedHack ) {
              return null;
            }
          }
        }
        else {
          // the first line isn't vertical
          speedHack = isZero( second.getCoefB() );
        }
      }
    }
    // a vertical second line goes first
    if( speedHack ) {
      // After the swap a vertical line comes first, and its nonzero A takes the elimination
      // branch.
      Line tmp = first;
      first = second;
      second = tmp;
    }
    // cI and cII are the negated C, so each equation reads Ax + By = cI.
    double a1 = first.getCoefA(), b1 = first.getCoefB(), cI = -first.getCoefC(), x, y;
    y = a1;
    if( !Point.checkEnabled ) {
      if( !isZero( a1 ) ) {
        double a2 = second.getCoefA(), b2 = second.getCoefB(), cII = -second.getCoefC();
        // Subtracting a2/a1 times the first equation removes x; y = 2x + 1 with y = -x + 4 gives y
        // 3, x 1.
        y = (cII - (a2 / a1) * cI) / (b2 - ((a2 / a1) * b1));
        x = (cI - (b1 * y)) / a1;
        return new Point( x, y );
      }
      else {
        y = cI / b1;
      }
    }
    // The second line's A is nonzero here, since two horizontal lines already returned null.
    x = (second.getCoefC() + (second.getCoefB() * y)) / -second.getCoefA();
    return new Point( x, y );
  }
}
