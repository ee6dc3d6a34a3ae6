package brametia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class MainPanel extends JPanel {
    
    BrameTia pg;
    /**
     * Pixel centre, and pixels per 100 model units. They are set on each paint, so Xp, Yp and Lp
     * use the values from the last paint; before the first paint rad is 0.
     */
    int cx,cy;
    int rad;

    Nozzle nozzle;

    public static Color background=new Color(160,176,255);
    public static Color darkMagenta=new Color(170,0,200);
    public static Color darkGreen=new Color(0,170,0);
    public static Color weakGray=new Color(220,220,220);
    public static Color veryWeakGray=new Color(240,240,245);
    public static Color lightRed=new Color(255,150,150);
    public static Color weakRed=new Color(255,220,220);
    public static Color lightBlue=new Color(200,200,255);
    public static Color weakBlue=new Color(246,246,255);
    public static Color lightGreen=new Color(150,255,150);
    public static Color weakGreen=new Color(200,255,200);
    public static Color earthColor=new Color(100,150,220);
    
    public boolean isRunning=false;

    MainPanel(BrameTia pg) {
        this.pg=pg;
        // Every bullet is shot at angle PI/2.
        nozzle=new Nozzle(this, darkMagenta, Color.red, Math.PI/2);
        reset();
    }
    
// model to pixel mapping  ----------------------------------------------------

    /** model x -> pixel x*/
    public int Xp(double x) { return (int)Math.round(x*rad/100.)+cx; } 

    /** model y -> pixel y */
    public int Yp(double y) { return cy-(int)Math.round(y*rad/100.); }

    /** model length -> pixel length */
    public int Lp(double l) { return (int)Math.round(l*rad/100.); }

// lines and shapes ----------------------------------------------------------

    /** draw a line */
    public void drawLine(Graphics g, Color c, double x1,double y1, double x2,double y2) {
        g.setColor(c); g.drawLine(Xp(x1),Yp(y1),  Xp(x2),Yp(y2));
    }

    /** fill a rectangle */
    public void fillRectangle(Graphics g, Color c, double x, double y, double length, double width) {
        // (x,y) is the top-left corner in model units. length runs right and width runs down,
        // since Yp flips the y axis.
        g.setColor(c); g.fillRect(Xp(x), Yp(y), Lp(length), Lp(width));
    }

    /** draw a rectangle */
    public void drawRectangle(Graphics g, Color c, double x, double y, double length, double width) {
        g.setColor(c); g.drawRect(Xp(x), Yp(y), Lp(length), Lp(width));
    }

    /** fill a circle with given radius at model position (x,y) */
    public void fillCircle(Graphics g, Color c, double x, double y, double r) { 
        g.setColor(c); 
        // The bounding box's top-left is (x-r, y+r) because model y grows upward.
        g.fillOval(Xp(x-r), Yp(y+r), Lp(2*r), Lp(2*r));
    }
    
    /** draw a circle with given radius at model position (x,y) */
    public void drawCircle(Graphics g, Color c, double x, double y, double r) { 
        g.setColor(c); 
        g.drawOval(Xp(x-r), Yp(y+r), Lp(2*r), Lp(2*r));
    }

    /** draw a polygon with given coordinates*/
    public void drawPolygon(Graphics g, Color c, double[] x, double[] y, int n) {
        int[] ix=new int[n]; int[] iy=new int[n];
        for(int i=0; i<n; i++) { ix[i]=Xp(x[i]); iy[i]=Yp(y[i]); }
        g.setColor(c); g.drawPolygon(ix,iy,n);
    }

    /** fill a polygon with given coordinates*/
    public void fillPolygon(Graphics g, Color c, double[] x, double[] y, int n) {
        int[] ix=new int[n]; int[] iy=new int[n];
        for(int i=0; i<n; i++) { ix[i]=Xp(x[i]); iy[i]=Yp(y[i]); }
        g.setColor(c); g.fillPolygon(ix,iy,n);
    }
    
    /** write text */
    public void drawText(Graphics g, Color c, String s, double x, double y) {
        g.setColor(c); g.drawString(s, Xp(x), Yp(y));
    }

// ----------------------------------------------------------------------------

    /** Initialize everything */
    public final void reset() {
        // final because the constructor calls it. The nozzle must already exist when it runs.
        nozzle.reset();
        repaint();
    }

    /** update moving objects */
    public void update() {
        // Called on every timer tick. It does nothing while paused, so the picture stays frozen.
        if (isRunning) {
            nozzle.update();
            repaint();
        }
    }

    /** draws the plot */
    @Override
    public void paint(Graphics g) {
        Dimension dim=getSize(); 
        cx=dim.width/2; 
        cy=dim.height/2;

        // choose ranges in X,Y direction s.t. 1cm is equal in both directions
        if (dim.height < 2*dim.width/3) { rad=dim.height/2; }
        else { rad=2*dim.width/6; }
        
        // rad is the smaller of height/2 and width/3. For example, a 1200x600 panel gives rad=300:
        // 100 model units become 300 pixels, and the 280x190 area spans 840x570 pixels.
        g.setColor(background); g.fillRect(0, 0, dim.width, dim.height);
        
        // Drawing area: x from -140 to 140, y from 100 down to -90. The nozzle restarts past x=140
        // and bullets vanish past y=100.
        fillRectangle(g, weakBlue, -140.,100., 280.,190.);
        
        nozzle.draw(g);
    } // paint
    
} // MainPanel
