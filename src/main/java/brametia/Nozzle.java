package brametia;

import java.awt.Color;
import java.awt.Graphics;

/** The nozzle that moves along the bottom and shoots bullets */
class Nozzle {
    
    MainPanel main;
    private final Color c;
    private final Color cb;
    private Vector pos;
    private final double angle;
    private final Vector lu,ll,ru,rl,lur,llr,rur,rlr;
    /**
     * Step per update. It is also added to every flying bullet each update, so bullets drift right
     * with the nozzle.
     */
    public Vector deltaPos=new Vector(0.1, 0);
    
    final int numbOfBullets=80;
    Bullet[] bullet;
    long count=0;
    int k=0;

    boolean drawPath=false;

    public Nozzle(MainPanel main, Color bodyCol, Color bulletCol, double angle) {
        this.main=main; 
        pos=new Vector(-135.,-90.); 
        this.c=bodyCol; this.cb=bulletCol; 
        this.angle=angle;
        
        lu=new Vector(0.,1.5);
        ll=new Vector(0.,-1.5);
        // The body extends 7 units behind pos before rotation, so the muzzle sits at pos, where
        // bullets start.
        ru=new Vector(-7., 1.5);
        rl=new Vector(-7.,-1.5);

        lur=new Vector(lu); llr=new Vector(ll); rur=new Vector(ru); rlr=new Vector(rl);
        lur.rotate(angle); llr.rotate(angle); rur.rotate(angle); rlr.rotate(angle);
        
        bullet=new Bullet[numbOfBullets];
        for(int i=0; i<numbOfBullets; i++) { bullet[i]=new Bullet(this,cb,true); }
    } 

    public void reset() {
        for(int i=0; i<numbOfBullets; i++) { bullet[i].reset(); }
        pos=new Vector(-135.,-90.);
    }

    public void drawPath(boolean dp) {
        drawPath=dp;
        for(int i=0; i<numbOfBullets; i++) { bullet[i].doDrawPath(dp); }
    }

    public void update() {
        pos=pos.add(deltaPos);
        count++;
        // One shot every 10 updates. With 80 bullets a slot is reused after 800 updates, which
        // cuts that bullet's earlier flight short.
        if (count%10==0) { bullet[k++].shoot(pos, angle); } // Every 10-th pass shoot a new bullet ..
        if (k>=numbOfBullets) { k=0; }                      // .. and cycle multiple times
        // Keeps count bounded; only count%10 is used.
        if (count>100000) { count=0; }
        for(int i=0; i<numbOfBullets; i++) { bullet[i].update(); } // Update all bullets
        // The whole scene restarts, which also stops every bullet.
        if (pos.X()>140) { main.reset(); } // restart if the nozzle is out of sight
    }

    void draw(Graphics g) {
        // Bullets
        for(int i=0; i<numbOfBullets; i++) { bullet[i].draw(g); }
        
        // Draw the nozzle
        double[] x=new double[4]; double[] y=new double[4];
        x[0]=pos.add(llr).X(); y[0]=pos.add(llr).Y();
        x[1]=pos.add(lur).X(); y[1]=pos.add(lur).Y();
        x[2]=pos.add(rur).X(); y[2]=pos.add(rur).Y();
        x[3]=pos.add(rlr).X(); y[3]=pos.add(rlr).Y();
        main.fillPolygon(g, c, x, y, 4);
        
        // Mark the nozzle's x position at the top edge
        main.fillCircle(g,MainPanel.darkGreen,pos.X(),100,3.0);
    }
    
} // Nozzle
