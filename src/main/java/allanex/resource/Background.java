/*
 * Loads one background picture twice, scaled to the screen, and draws the two copies stacked: the
 * first at the top-left corner and the second one screen height above it. Call setCoordinates and
 * load before draw.
 */
package allanex.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import allanex.LoadingCanvas;
import allanex.MyGameCanvas;

public class Background {

    MyGameCanvas GC;
    int BGTempX1, BGTempX2, BGTempY1, BGTempY2, BGmove;
    Image BG1, BG2;

    public Background(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void setCoordinates()// for getting  first coordinate of background
    {
        BGTempX1 = 0;
        BGTempY1 = 0;
        BGTempX2 = 0;
        // Puts the second copy right above the first, e.g. ScreenH 320 gives -320.
        BGTempY2 = BGTempY1 - GC.ScreenH;
        // One fortieth of the screen height, e.g. 8 pixels when ScreenH is 320.
        BGmove = GC.ScreenH / 40;

    }

    public void load() {  // for loading background
        try {
            BG1 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/gameBG.png"), GC.ScreenW, GC.ScreenH);  // here we are using two image for bg
            BG2 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/gameBG.png"), GC.ScreenW, GC.ScreenH);
        } catch (Exception e) {
            System.out.println("Exception in loading Background " + e);
        }
    }

    public void draw(Graphics g) {   // draw the image
        g.drawImage(BG1, BGTempX1, BGTempY1, 0);
        g.drawImage(BG2, BGTempX2, BGTempY2, 0);

    }

}
