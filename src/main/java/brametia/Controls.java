/*
 * Button bar that drives the simulation by setting MainPanel.isRunning and the nozzle's path
 * display. The start button cycles Start, Pause, Resume, Pause, and Reset returns it to Start and
 * resets the panel.
 */
package brametia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

class Controls extends JPanel implements ActionListener {
    
    MainPanel mainPanel;

    JButton start=null;
    JButton res=null;
    JButton path=null;

    
    public boolean isActive=false;

    /**
     * Each label is also the action command that actionPerformed matches, so the padded text must
     * match exactly and no two labels may be equal.
     */
    String START="  Start   ",
           PAUSE=" Pause  ",
           RESET=" Reset  ",
           RESUME="Resume",
           HIDE="Hide paths",
           SHOW="Show paths";

    /** reset this button and all related (global) things */
    public void reset() { 
        mainPanel.isRunning=false;
        start.setText(START); 
        mainPanel.reset(); 
    }

    public Controls(MainPanel mainPanel) {
        super();
        this.mainPanel=mainPanel;

        setBackground(MainPanel.background);
        
        start=new JButton(START);
        start.addActionListener(this);
        add(start);
        
        res=new JButton(RESET);
        res.addActionListener(this);
        add(res);

        path=new JButton(HIDE);
        path.addActionListener(this);
        add(path);
    }


    @Override
    public void actionPerformed(ActionEvent ev) {

         // Without an explicit action command, a JButton reports its current text, so the button's
         // label acts as its state.
         String label=ev.getActionCommand();
         
         if (label.equals(START)) {
             mainPanel.isRunning=true;
             start.setText(PAUSE);
         } else
         if (label.equals(RESUME)) {
             mainPanel.isRunning=true;
             start.setText(PAUSE);
         } else
         if (label.equals(PAUSE)) {
             mainPanel.isRunning=false;
             start.setText(RESUME);
         } else
         if (label.equals(RESET)) {
             mainPanel.isRunning=false;
             start.setText(START);
             mainPanel.reset();
         } else
         if (label.equals(SHOW)) {
             mainPanel.nozzle.drawPath(true);
             path.setText(HIDE);
             // Repaint at once so paths appear or vanish even while paused, when update does not
             // repaint.
             mainPanel.repaint();
         } else
         if (label.equals(HIDE)) {
             mainPanel.nozzle.drawPath(false);
             path.setText(SHOW);
             mainPanel.repaint();
         }
         
    } // ActionPerformed   
    
} // Controls
