package brametia;

/** A 2D vector in model units, y upward */
class Vector {
    
    private double x, y;

    public Vector() { this(0., 0.); }

    public Vector(double x, double y) { this.x=x; this.y=y; }

    public Vector(Vector v) { this(v.x, v.y); }

    /** set from polar form: length r, angle phi (radians, counter-clockwise from +x) */
    public void setPol(double r, double phi) { x=r*Math.cos(phi); y=r*Math.sin(phi); }

    /** rotate in place by phi (radians, counter-clockwise) about the origin */
    public void rotate(double phi) {
        double c=Math.cos(phi), s=Math.sin(phi);
        double nx=x*c-y*s; y=x*s+y*c; x=nx;
    }

    /** the sum as a new vector; this one is unchanged */
    public Vector add(Vector v) { return new Vector(x+v.x, y+v.y); }

    public double X() { return x; }

    public double Y() { return y; }
    
} // Vector
