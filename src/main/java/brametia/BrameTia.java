package brametia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/** Main class of the application */
public class BrameTia extends JFrame {
    
    Controls controls;
    MainPanel mainPanel;
    Timer timer;
    Animator animator;

    /** Create the GUI */
    public BrameTia() {
        // Get the dimension of the screen
        Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The window takes 80% x 90% of the screen and may shrink to half of it.
        setSize(new Dimension(dim.width*80/100, dim.height*90/100));
        setMinimumSize(new Dimension(dim.width*50/100,dim.height*50/100));
        setLocation(dim.width/10,dim.height/20);
        setTitle("  Vertical beam simulation");
        setLayout(new BorderLayout());
        
        mainPanel = new MainPanel(this);
        add("Center", mainPanel);
        add("North",controls=new Controls(mainPanel));
        
        animator=new Animator();
        timer=new Timer();
        // First update after 100 ms, then every 10 ms at fixed rate, about 100 updates per second.
        // At 0.1 units per update the nozzle crosses from -135 to 140 in about 27.5 s.
        timer.scheduleAtFixedRate(animator,100,10);
    }
  
    // Application **************************************************************

    /** starts and runs the application */
    public static void main(String[] args) {
        // The frame is built and shown on the Swing event thread.
        EventQueue.invokeLater(() -> {
            BrameTia frame = new BrameTia();
            BufferedImage image=null;
            try {
                image=ImageIO.read(frame.getClass().getResource("favicon.png"));
            } catch (IOException ex) { }
            frame.setIconImage(image);
            frame.setVisible(true);
        });
    }

    /**
     * Runs on the java.util.Timer thread and hands each update to the Swing event thread,
     * where paint and the buttons also read and change the model.
     */
    class Animator extends TimerTask {
        @Override
        public void run() { EventQueue.invokeLater(mainPanel::update); }
    } 
    
} // BrameTia
