package allanex;

/**
 * The reference layout the game is drawn for; MyGameCanvas.sizeChanged compares with it.
 */
public class Constants {

    /**
     * The pictures are scaled from these sizes, e.g. the back image to 48 x 32.
     */
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
