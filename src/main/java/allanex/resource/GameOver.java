/*
 * Loads the game-over picture scaled to part of the screen and hands it out through getImage,
 * which gives null until load has succeeded.
 */
package allanex.resource;

import javax.microedition.lcdui.Image;

import allanex.LoadingCanvas;
import allanex.MyGameCanvas;

public class GameOver {

    MyGameCanvas GC;
    Image mGameOverImage;

    public GameOver(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void load() {
        try {
            // E.g. a 240 by 320 screen gives a 78 by 60 image.
            int TempGameOverX = (int) (GC.ScreenW * 0.325);
            int TempGameOverY = (int) (GC.ScreenH * 0.1875);

             mGameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"), TempGameOverX, TempGameOverY);
           
        } catch (Exception e) {
            System.out.println("Exception loading Bomb " + e);
        }
    }

    public Image getImage() {
        return mGameOverImage;
    }
}
