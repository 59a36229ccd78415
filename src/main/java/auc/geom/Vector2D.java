/*
 * Mutable 2D point or displacement with public x and y. The arithmetic methods change the vector
 * in place and return it so that calls can be chained, while distance, abs and the angle methods
 * only read. Equality allows a tolerance: two vectors are equal when their distance is below the
 * shared static precision, and changing that field changes every later comparison, including
 * Polygon2D's vertex matching.
 */
package auc.geom;

/**
 * Z = (x,y) Vector, point or (dx,dy) relative displacement
 */

public class Vector2D
{
    /**
     * x coordinate of 2D Vector2D.
     */

    public double x;

    /**
     * y coordinate of 2D Vector2D.
     */

    public double y;

    /**
     * Precision
     */

    public static double precision = 0.0001;

    ///////////////////////////// Constructors ///////////////////////////////

    /**
     * Construct a Vector2D with given position (x, y).
     *
     * @param x x coordinate
     * @param y y coordinate
     */

    public Vector2D (double x, double y)
    {
	this.x = x;
	this.y = y;
    }

    public Vector2D (Vector2D v)
    {
	// Copies the coordinates, so later changes to v do not affect this vector.
	this.x = v.x;
	this.y = v.y;
    }

    /**
     * Construct a empty Vector (x, y) = (0, 0)
     */

    public Vector2D ()
    {
	this.x = 0.0;
	this.y = 0.0;
    }

    //////////////////////////// Public Methods //////////////////////////////

    /**
     * Are the positions of this vector and another vector equal ?
     *
     * @param o another vector
     * @return true if same coordinates, else false
     */

    public boolean equals (Object o)
    {
	if (getClass().equals(o.getClass())) {
	    Vector2D v = (Vector2D) o;
	    // Distance decides equality, not exact match: at the default 0.0001, (0,0) equals
	    // (0.00006,0), which equals (0.00012,0), yet (0,0) does not equal (0.00012,0), so this
	    // equality is not transitive.
	    if (this.distance(v) < Vector2D.precision)
		return true;
	    else
		return false;
	}
	else
	    return false;
    }

    /**
     * Compute the distance between this vector and another vector
     *
     * @return sqrt((x - v.x) ^ 2 + (y - v.y) ^ 2)
     */

    public double distance (Vector2D v)
    {
	return  Math.sqrt((v.x - x) * (v.x - x) + (v.y - y) * (v.y - y));
    }

    /**
     * Compute the distance between this vector and the Vector (0, 0)
     *
     * @return sqrt((x ^ 2 + y ^ 2))
     */

    public double abs ()
    {
	return  Math.sqrt(x * x + y * y);
    }

    /**
     * Set the coordinates of this vector to new (x, y).
     *
     * @param x new x coordinate
     * @param y new y coordinate
     * @return the updated vector
     */

    public Vector2D set (double x, double y)
    {
	this.x = x;
	this.y = y;
	return  this;
    }

    /**
     * Set this vector to the coordinates of another vector
     *
     * @param v another vector
     * @return the updated vector
     */

    public Vector2D set (Vector2D v)
    {
	set(v.x, v.y);
	return this;
    }

    /**
     * Translate this vector by (x,y)
     *
     * @param x to be added
     * @param y to be added
     * @return the updated vector
     */

    public Vector2D add (double x, double y)
    {
	this.x += x;
	this.y += y;
	return this;
    }

    /**
     * Translate this vector by another vector(x,y)
     *
     * @param v containing (x, y) to be added
     * @return the updated vector
     */

    public Vector2D add (Vector2D v)
    {
	add(v.x, v.y);
	return this;
    }

    /**
     * Translate this vector by (-x,-y)
     *
     * @param x to be subtracted
     * @param y to be subtracted
     * @return the updated vector
     */

    public Vector2D subtract (double x, double y)
    {
	this.x -= x;
	this.y -= y;
	return this;
    }

    /**
     * Translate this vector by another vector (-x,-y)
     *
     * @param v containing (x, y) to be subtracted
     * @return the updated vector
     */

    public Vector2D subtract (Vector2D v)
    {
	subtract(v.x, v.y);
	return this;
    }

    /**
     * 'normalize' this vector to one (leaves it unit length)
     *
     * @return the updated vector
     */

    public Vector2D normalize ()
    {
	double l;
	// A zero vector gives l = 0, and the divisions then turn both coordinates into NaN.
	l = Math.sqrt(x * x + y * y);
	x = (x / l);
	y = (y / l);
	return  this;
    }

    /**
     * Multilply each coordinate by numeric d
     *
     * @param d
     * @return the updated vector
     */

    public Vector2D multiply (double d)
    {
	x *= d;
	y *= d;
	return this;
    }

    /**
     * Rotate this vector around point (0,0) by d radians.
     *
     * @param d
     * @return returns the updated vector
     */

    public Vector2D rotate (double d)
    {
	double ox, oy;
	ox = x;
	oy = y;
	// ox and oy keep the old values because x is overwritten before y is computed; for example,
	// (1,0) rotated by pi/2 gives about (0,1).
	x = ox * Math.cos(d) - oy * Math.sin(d);
	y = oy * Math.cos(d) + ox * Math.sin(d);
	return this;
    }

    /**
     * Find the angle in radians between the x-axis and this vector. [-pi to
     * pi].
     *
     * @return angle between x-axis and this vector
     */

    public double angleX ()
    {
	double z;

	// asin of y over the length gives an angle in [-pi/2, pi/2], and for x < 0 it is reflected to
	// pi minus that angle. The length is clamped to precision to avoid dividing by zero, so the
	// zero vector gives 0.
	z = Math.sqrt(x * x + y * y);
	if (z < Vector2D.precision) z = Vector2D.precision;
	z = Math.asin(y / z);
	if (x < 0)
	    z = Math.PI - z;
	if (z <= -Math.PI)
	    z -= (int) ((z - Math.PI) / 2. / Math.PI) * 2 * Math.PI;
	// Wraps into (-pi, pi]; for example, (-1,-1) gives pi - (-pi/4) = 5pi/4, which then becomes
	// 5pi/4 - 2pi = -3pi/4.
	if (z > Math.PI)
	    z -= (int) ((z + Math.PI) / 2. / Math.PI) * 2 * Math.PI;


	return z;
    }


    /**
     * Find the angle between this vector and another. [-pi to pi].
     *
     * @param Vector2D another vector
     * @return the angle between this vector and another
     */

    public double angle (Vector2D v)
    {
	// The difference of the two x-axis angles, wrapped into (-pi, pi]; for example, this=(-1,-1)
	// at -3pi/4 and v=(-1,1) at 3pi/4 give 3pi/2, which wraps to -pi/2.
	double d = v.angleX() - angleX();
	if (d <= -Math.PI)
	    d -= (int) ((d - Math.PI) / 2. / Math.PI) * 2 * Math.PI;
	if (d > Math.PI)
	    d -= (int) ((d + Math.PI) / 2. / Math.PI) * 2 * Math.PI;
	return d;
    }

    /**
     * Find the angle indicated by this vector and two other points, [a] and
     * [b].
     *
     * @param a
     * @param b
     * @return angle indicated by this vector and two other points [a] and [b]
     */

    public double angle3 (Vector2D a, Vector2D b)
    {
	// Computes the angle at this point between the directions to a and to b; a and b are copied
	// first, so the caller's vectors are not changed.
	Vector2D a1 = new Vector2D(a);
	Vector2D b1 = new Vector2D(b);

	// Translate to origin.
	a1.subtract(this);
	b1.subtract(this);
	return a1.angle(b1);
    }

    /**
     * Representation of a Vector2D as a string
     */

    public String toString ()
    {
	return "Vector2D(" + x + "," + y + ")";
    }
}
