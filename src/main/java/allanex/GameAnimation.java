package allanex;

import java.util.TimerTask;

/**
 * The game's timer task: each tick repaints the canvas, whose paint drives the ready count, the
 * end screens and the wheel.
 */
public class GameAnimation extends TimerTask {

    MyGameCanvas GC;

    public GameAnimation(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void run() {
        // repaint only asks for a paint; the drawing and the game steps run later, in paint.
        GC.repaint();
    }
}
