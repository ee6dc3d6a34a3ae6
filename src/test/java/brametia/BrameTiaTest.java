/*
 * Starts the program through BrameTia.main, finds the window it shows, and checks its title, icon,
 * buttons and panel. It then sets the panel running and lets the frame's own timer work until the
 * nozzle shoots. Last, it checks that a timer tick hands its update to the event thread instead of
 * running it on the caller. The finally block stops the timer and closes the window even when an
 * assertion fails.
 */
package brametia;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Test;

/** The start: BrameTia.main on the display */
public class BrameTiaTest {

    @Test
    public void mainShowsTheWindowAndTheTimerDrivesThePanel() throws Exception {
        BrameTia.main(new String[0]);
        // An empty task run with invokeAndWait returns only after all events queued before it have
        // run, so the window work main queued is done first.
        EventQueue.invokeAndWait(() -> { });
        BrameTia frame=(BrameTia)Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof BrameTia && f.isShowing()).findFirst().orElseThrow();
        try {
            assertEquals("Vertical beam simulation", frame.getTitle().trim());
            assertNotNull(frame.getIconImage());
            assertSame(frame.getContentPane(), frame.controls.getParent());
            assertEquals(3, Arrays.stream(frame.controls.getComponents()).filter(c -> c instanceof JButton).count());
            assertTrue(frame.mainPanel.isShowing() && frame.mainPanel.getWidth()>0);

            frame.mainPanel.isRunning=true;
            long end=System.currentTimeMillis()+1000;
            // Polls every 10 ms for up to one second, because the timer's updates arrive on their
            // own schedule.
            while (!frame.mainPanel.nozzle.bullet[0].isShot && System.currentTimeMillis()<end) { Thread.sleep(10); }
            assertTrue("the timer makes the nozzle shoot", frame.mainPanel.nozzle.bullet[0].isShot);

            // A tick while the event thread paints or handles a click must wait for it.
            long[] count=new long[2];
            // While this task holds the event thread, an update the animator queues there cannot
            // run, so the count stays the same only if the tick does not update directly.
            EventQueue.invokeAndWait(() -> {
                count[0]=frame.mainPanel.nozzle.count;
                frame.animator.run();
                count[1]=frame.mainPanel.nozzle.count;
            });
            assertEquals("the update runs on the event thread", count[0], count[1]);
        } finally {
            frame.timer.cancel();
            frame.dispose();
        }
    }
}
