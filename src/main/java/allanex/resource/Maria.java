/*
 * Builds the player as a seven-frame sprite strip scaled to the screen, places it at a point
 * scaled from the design canvas and steps it sideways. Call load, then createSprite, then the
 * rest; the sprite field is static, so all instances share the last one created.
 */
package allanex.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import allanex.Constants;
import allanex.LoadingCanvas;
import allanex.MyGameCanvas;

public class Maria {

    MyGameCanvas GC;
    Image mMariaImage;
    public static Sprite mMariaSprite;
    private int mMovementX;
    private int playerPosition;

    public Maria(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void load() {
        try {
            // The strip is seven whole frames wide, e.g. ScreenW 240 gives frames of 110 and a
            // strip of 770.
            int TempMariaX = 7*((int) (GC.ScreenW*0.4583333333333333));
            int TempMariaY = (int) (GC.ScreenH*0.8125*0.8);
            mMovementX = GC.ScreenW / 40;
            mMariaImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/player/grl1.png"), TempMariaX, TempMariaY);
        } catch (Exception e) {
            System.out.println("Exception in loading Maria " + e);
        }
    }

    public void createSprite() {
        mMariaSprite = new Sprite(Image.createImage(mMariaImage), mMariaImage.getWidth()/7, mMariaImage.getHeight());
    }

    public Sprite getSprite() {
        return mMariaSprite;
    }

    public void setPosition(int adHeight) {
        // Multiplies before dividing to keep integer precision; adHeight is not read.
        mMariaSprite.setPosition(65*GC.ScreenW/Constants.CANVAS_WIDTH, (62*GC.ScreenH/Constants.CANVAS_HEIGHT));// set the x postion and y position of the character
        
    }

    public void move(int sign) {
        // A sign of 1 moves right and -1 moves left by ScreenW/40, e.g. 6 pixels on a 240-wide
        // screen.
        mMariaSprite.move((mMovementX * sign), 0);   // horeizontal move
    }

    public void draw(Graphics g) {     // paintig the object
        mMariaSprite.paint(g);
    }
}
