/*
 * Models one projectile fired from the nozzle. Shoot places it at the nozzle position with a fixed
 * direction, each update moves it by its own step plus the nozzle's current step, and draw fills a
 * small turned rectangle there, optionally with a gray line back to where it was fired. It stays
 * idle until shot and goes idle again once above the top edge.
 */
package brametia;

import java.awt.Color;
import java.awt.Graphics;

/** The bullet that is shot from the 'gun' (nozzle) */
class Bullet {
    
    Nozzle nozzle;
    Vector pos0;     // initial position vector
    Vector pos;      // position vector
    Vector deltaPos; // offset vector (direction of movement)
    Color c;
    double angle;
    /**
     * Step length per update in model units; adding the nozzle step of (0.1, 0) gives each update
     * a move of deltaPos plus 0.1 in x.
     */
    double dDist=0.3; 
    boolean isShot=false;
    boolean drawPath;
    Vector ll,lu,ru,rl, llr,lur,rur,rlr;
    
    public Bullet(Nozzle nozzle, Color c, boolean drawPath) {
        this.nozzle=nozzle;
        this.c=c;
        isShot=false;
        this.drawPath=drawPath;
        
        ll=new Vector(-0.7,-1.2);
        lu=new Vector(-0.7, 1.2);
        ru=new Vector( 0.7, 1.2);
        rl=new Vector( 0.7,-1.2);
    }

    public void doDrawPath(boolean dp) { drawPath=dp; }

    public void reset() { isShot=false; }

    public void shoot(Vector p, double phi) {
        angle=phi;
        isShot=true; 
        pos0=new Vector(p);
        pos=new Vector(pos0);
        deltaPos=new Vector(); deltaPos.setPol(dDist, angle);

        // Corner offsets are turned once per shot, since the angle stays fixed while the bullet
        // flies.
        llr=new Vector(ll); 
        lur=new Vector(lu); 
        rur=new Vector(ru); 
        rlr=new Vector(rl);

        llr.rotate(angle); lur.rotate(angle); rur.rotate(angle); rlr.rotate(angle);
        
    }

    public void disable() {
        isShot=false; drawPath=true;
    }

    boolean changedDir=false;

    void update() {            
        if (!isShot) return;
        if (pos.Y()>100) { isShot=false; }
        else { pos=pos.add(deltaPos).add(nozzle.deltaPos); }
    }
    
    void draw(Graphics g) {
        if (!isShot) return;
        if (drawPath) nozzle.main.drawLine(g, Color.gray, pos0.X(), pos0.Y(), pos.X(), pos.Y());
        
        // Draw bullet
        double[] x=new double[4]; double[] y=new double[4];
        x[0]=pos.add(llr).X(); y[0]=pos.add(llr).Y();
        x[1]=pos.add(lur).X(); y[1]=pos.add(lur).Y();
        x[2]=pos.add(rur).X(); y[2]=pos.add(rur).Y();
        x[3]=pos.add(rlr).X(); y[3]=pos.add(rlr).Y();
        nozzle.main.fillPolygon(g, c, x, y, 4);
    }
}
