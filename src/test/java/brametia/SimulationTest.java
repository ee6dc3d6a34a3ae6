/*
 * Checks the simulation by calling MainPanel.update by hand, with no timer, and using doClick on
 * the Controls buttons. Painting into a BufferedImage lets the tests read pixel colours. The tests
 * expect a shot every tenth update while running, from a nozzle that starts at x=-135 and moves
 * 0.1 right per update, with bullets rising 0.3 per update. They expect 80 reused bullet slots,
 * bullets cleared past y=100, and the scene restarting after about 2751 updates.
 */
package brametia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/** The jobs, on a MainPanel and Controls joined as BrameTia joins them */
public class SimulationTest {

    MainPanel panel;
    Controls controls;
    /**
     * This is the nozzle's own array, so reads always see the current bullets.
     */
    Bullet[] bullet;

    @Before
    public void setUp() {
        panel=new MainPanel(null);
        controls=new Controls(panel);
        bullet=panel.nozzle.bullet;
    }

    void run(int updates) { for(int i=0; i<updates; i++) { panel.update(); } }

    boolean anyShot() {
        for (Bullet b : bullet) { if (b.isShot) return true; }
        return false;
    }

    /**
     * The size is set before painting so the scale comes from w and h; TYPE_INT_RGB gives opaque
     * pixels that match Color.getRGB.
     */
    BufferedImage paint(int w, int h) {
        panel.setSize(w, h);
        BufferedImage img=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        panel.paint(img.getGraphics());
        return img;
    }

    @Test
    public void startPauseResumeCycleAndOnlyRunningMoves() {
        assertEquals("Start", controls.start.getText().trim());
        run(20);
        assertFalse("nothing moves before Start", anyShot());

        controls.start.doClick();
        assertEquals("Pause", controls.start.getText().trim());
        run(10);
        assertTrue(bullet[0].isShot);

        controls.start.doClick();
        assertEquals("Resume", controls.start.getText().trim());
        double y=bullet[0].pos.Y();
        run(10);
        assertEquals("paused: frozen", y, bullet[0].pos.Y(), 0);

        controls.start.doClick();
        assertEquals("Pause", controls.start.getText().trim());
        run(1);
        // After Resume, one update moves bullet 0 up by exactly one 0.3 step.
        assertEquals(y+0.3, bullet[0].pos.Y(), 1e-9);
    }

    @Test
    public void resetStopsClearsAndPutsTheNozzleBack() {
        controls.res.doClick();
        assertEquals("Start", controls.start.getText().trim());
        assertFalse(panel.isRunning || anyShot());

        controls.start.doClick();
        run(25);
        controls.res.doClick();
        assertFalse(panel.isRunning);
        assertEquals("Start", controls.start.getText().trim());
        assertFalse("every bullet is cleared", anyShot());

        controls.start.doClick();
        run(5); // the update count goes on: the next shot is at the 30th update
        // Reset sends the nozzle back to -135, but the update count and slot index carry on: 25+5
        // is update 30, the third shot, in slot 2 at -135+0.5.
        assertEquals(-135+0.5, bullet[2].pos0.X(), 1e-9);
    }

    @Test
    public void pathButtonTogglesThePathLines() {
        controls.start.doClick();
        run(100);
        controls.path.doClick();
        assertEquals("Show paths", controls.path.getText().trim());
        BufferedImage img=paint(1200, 600);
        Bullet b=bullet[0];
        // The midpoint between launch point and current position lies on the straight path,
        // converted to pixels.
        int mx=panel.Xp((b.pos0.X()+b.pos.X())/2), my=panel.Yp((b.pos0.Y()+b.pos.Y())/2);
        assertFalse(grayNear(img, mx, my));

        controls.path.doClick();
        assertEquals("Hide paths", controls.path.getText().trim());
        assertTrue(grayNear(paint(1200, 600), mx, my));
    }

    /**
     * Looks at the 3 by 3 block around the point to allow for rounding; the point must be at least
     * one pixel inside the image.
     */
    boolean grayNear(BufferedImage img, int x, int y) {
        for(int dx=-1; dx<=1; dx++) for(int dy=-1; dy<=1; dy++) {
            if (img.getRGB(x+dx, y+dy)==Color.gray.getRGB()) return true;
        }
        return false;
    }

    @Test
    public void stepShootsEveryTenthUpdateAndBulletsClimbAndDrift() {
        controls.start.doClick();
        run(9);
        assertFalse(bullet[0].isShot);
        run(1);
        assertTrue(bullet[0].isShot);
        // Update 10: the nozzle is at -135+10·0.1 and shoots from height -90.
        assertEquals(-134, bullet[0].pos0.X(), 1e-9);
        assertEquals(-90, bullet[0].pos0.Y(), 1e-9);
        run(10);
        // 11 steps of 0.3 up plus the nozzle's 0.1 right
        assertEquals(-134+1.1, bullet[0].pos.X(), 1e-9);
        assertEquals(-90+3.3, bullet[0].pos.Y(), 1e-9);
        // Bullet 1 is shot at update 20, from -135+2.
        assertEquals(-133, bullet[1].pos0.X(), 1e-9);
        assertFalse(bullet[2].isShot);
    }

    @Test
    public void bulletLeavesPastTheTopAndSlotsAreReused() {
        controls.start.doClick();
        run(10);
        int n=10;
        // n counts updates so far, with a cap of 1000 so the loop always ends.
        while (bullet[0].pos.Y()<=100 && n<1000) { run(1); n++; }
        assertTrue(bullet[0].isShot);
        run(1);
        assertFalse("gone past y=100", bullet[0].isShot);

        // Brings the total to 809 updates; update 810 is shot 81, and with 80 slots it goes back
        // to slot 0, at -135+81.
        run(809-1-n);
        assertFalse(bullet[0].isShot);
        run(1); // the 81st shot takes slot 0
        assertTrue(bullet[0].isShot);
        assertEquals(-135+81, bullet[0].pos0.X(), 1e-6);
    }

    @Test
    public void sceneRestartsOnceTheNozzlePassesTheRightEdge() {
        controls.start.doClick();
        run(10);
        int n=10;
        // Slot (k+79)%80 is k-1 wrapped, the most recent shot; it stays live until the restart
        // clears all slots.
        while (n<3000 && bullet[(panel.nozzle.k+79)%80].isShot) { run(1); n++; }
        assertEquals(2751, n, 1);
        assertFalse(anyShot());
        run(10);
        assertEquals(-135+0.9, bullet[panel.nozzle.k-1].pos0.X(), 1e-9);
    }

    @Test
    public void paintPutsTheSceneOnThePixelsXpYpGive() {
        controls.start.doClick();
        run(100); // nozzle at x=-125, bullet 0 at (-124.9,-62.7)
        // Background outside x 180..1019, y 0..569 puts the field at x -140..140 and y -90..100 in
        // units; Xp(-125) is 600-375=225.
        BufferedImage img=paint(1200, 600); // 100 units are 300 pixels, centre (600,300)
        assertEquals(MainPanel.background.getRGB(), img.getRGB(5, 5));
        assertEquals(MainPanel.background.getRGB(), img.getRGB(179, 300));
        assertEquals(MainPanel.weakBlue.getRGB(), img.getRGB(180, 0));
        assertEquals(MainPanel.weakBlue.getRGB(), img.getRGB(1019, 569));
        assertEquals(MainPanel.background.getRGB(), img.getRGB(1020, 569));
        assertEquals(MainPanel.background.getRGB(), img.getRGB(600, 570));
        assertEquals(225, panel.Xp(-125));
        assertEquals(Color.red.getRGB(), img.getRGB(panel.Xp(-124.9), panel.Yp(-62.7)));
        assertEquals(MainPanel.darkMagenta.getRGB(), img.getRGB(225, panel.Yp(-96)));
        assertEquals(MainPanel.darkGreen.getRGB(), img.getRGB(225, 2));

        // a tall panel: 100 units are a third of the width
        img=paint(600, 1200);
        // At 200 pixels per 100 units with centre (300,600), x=-140 maps to 20 and y=100 maps to
        // 400.
        assertEquals(MainPanel.weakBlue.getRGB(), img.getRGB(20, 400));
        assertEquals(MainPanel.background.getRGB(), img.getRGB(19, 400));
        assertEquals(MainPanel.background.getRGB(), img.getRGB(20, 399));
    }
}
