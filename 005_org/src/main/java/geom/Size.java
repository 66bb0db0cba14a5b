/*
 * Holds an immutable width and height pair with value equality, hashing and an ordering by width,
 * then height. Rectangle2 extends it and reuses its hash and ordering.
 */
package geom;

public class Size implements Comparable {
	public final double width;
	public final double height;
	public static int counter;

	public Size(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public final double getWidth() {
		return this.width;
	}

	public final double getHeight() {
		return this.height;
	}

	/**
	 * Determines equality for a Size by comparing the corresponding width and
	 * height are equal for both Size objects
	 */
	public boolean equals(Object object) {
		boolean aE = Point.flagE;
		Object tempThis = this;
		if (!aE) {
			if (tempThis == object) {
				return true;
			}
			tempThis = object;
		}
		if (!aE) {
			if (!(tempThis instanceof Size)) {
				return false;
			}
			tempThis = object;
		}
		// Exact != comparisons mean a Size with a NaN dimension equals only itself, through the
		// identity check.
		Size other = (Size) tempThis;
		if (!aE) {
			if (other.width != this.width) {
				return false;
			}
		}
		if (!aE) {
			if (other.height != this.height) {
				return false;
			}
		}
		if (!aE) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		// The width bits are shifted left before the xor, so the two dimensions are not mixed
		// symmetrically and 2x3 and 3x2 are hashed differently.
		long i = Double.doubleToLongBits(this.width) << 1
				^ Double.doubleToLongBits(this.height);
		return (int) (i ^ (i >> 32));
	}

	public String toString() {
		return "W: " + this.width + " H: " + this.height;
	}

	public int compareTo(Object o) {
		boolean aE = Point.flagE;
		Size other = (Size) o;
		boolean equal = this.equals(other);
		if (!aE) {
			if (equal) {
				return 0;
			}
		}
		// If neither the width nor the height comparison fires, for example when a NaN is
		// involved, the method falls through and returns 0.
		if (!aE) {
			if (other.width > this.width) {
				return -1;
			}
		}
		if (!aE) {
			if (other.width < this.width) {
				return 1;
			}
		}
		if (!aE) {
			if (other.height > this.height) {
				return -1;
			}
		}
		if (!aE) {
			if (other.height < this.height) {
				return 1;
			}
		}
		return 0;
	}
}
