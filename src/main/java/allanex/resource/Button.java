package allanex.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import allanex.LoadingCanvas;
import allanex.MyGameCanvas;

public class Button {

    private MyGameCanvas mGC;
    private Image mButtonImage;
    private Sprite mButtonSprite;
    private int mRadius, mTempX, mTempY;
    private float mInitialAngle, mAngle;
    private String xyz = "";
    int myrotateincrement;

    public Button(MyGameCanvas GC, int maxButton, int screenH) {
        this.mGC = GC;
        // Radius is the screen height split by maxButton - 1, e.g. 320 / (5 - 1) = 80; maxButton
        // of 1 divides by zero.
        mRadius = (screenH / (maxButton - 1));
        myrotateincrement = 5;   // INITIAL ROTATION
    }

    public void load() {    // for loading all type of buttons
        try {
            // Width is a quarter of the screen (0.125 doubled) because the image holds two frames
            // side by side.
            int TempButtonX = (int) ( mGC.getWidth() * 0.125 )*2;
            int TempButtonY = (int) ( mGC.getHeight() * 0.0875 );

            mButtonImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/button/button.png"), TempButtonX, TempButtonY);
        } catch (Exception e) {
            System.out.println("Exception in loading Buttons " + e);
        }
    }

    public void createSprite() {
        // Two frames of half the image width each; load() must succeed first or mButtonImage is
        // null here.
        mButtonSprite = new Sprite(Image.createImage(mButtonImage), mButtonImage.getWidth() / 2, mButtonImage.getHeight());
    }

    public Sprite getSprite() {
        return mButtonSprite;
    }

    public void setInitialAngle(float angle) {   // for setting the initial angle of button
        mInitialAngle = angle;
        mAngle = mInitialAngle;
    }

    public void setPosition(int x, int y) {  //for setting position where button is created
        mButtonSprite.setPosition(x, y);
    }

    public void rotate(int cx, int cy) {    // places the button on a circle of radius mRadius around (cx, cy)

        // 0.017453292 converts degrees to radians; angle 0 puts the button straight below the
        // centre, at (cx, cy + mRadius).
        mTempX = cx + (int) (Math.sin(mAngle * 0.017453292F) * mRadius);
        mTempY = cy + (int) (Math.cos(mAngle * 0.017453292F) * mRadius);
        setPosition(mTempX, mTempY);
    }

    public void draw(Graphics g) {        // draw the image of button sprite
        mButtonSprite.paint(g);

    }

    public void repeatFrame() {      // for button animation
        mButtonSprite.nextFrame();
    }

    public void move(int x, int y) { // for movement of buttons in vertical direction
        // The x and y arguments are ignored; buttons always rise by 1/53 of the screen height per
        // call.
        mButtonSprite.move(0, -mGC.ScreenH / 53);   // for vertical speed of buttons

    }

    /**
     * Only stores the value; rotate() does not read it.
     */
    public void Increment(int myrotateincrement) {  // sets the rotation increment
        this.myrotateincrement = myrotateincrement;
    }

    public void resetSpeed() {    // restores the initial rotation increment
        myrotateincrement = 5;
    }

    public int getX() {  // for getting X axis value 
        return mButtonSprite.getX();
    }

    public int getY() {  // for getting Y axis value 
        return mButtonSprite.getY();
    }
}
