package allanex;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen ad shown after a level clear; its picture is a placeholder of the ad service.
 * Any key or tap closes it and play goes on.
 */
public class FullScreenAd {

    FashionOfMaria AppMidlet;
    /**
     * The ad's picture; null means there is no ad to show.
     */
    public static Image addImg;

    public FullScreenAd(FashionOfMaria appMidlet) {
        AppMidlet = appMidlet;
    }

    /**
     * Scaled to w x h so the ad covers the canvas when drawn at 0,0. On a load error addImg keeps
     * its old value, null at first.
     */
    public void LoadImages(int w, int h) {
        try {
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/ads/fullscreen.png"), w, h);
        } catch (IOException ex) {
            System.out.println("Exception LoadImages--FullScreenAd " + ex);
        }
    }

    public void DrawFullScreenAd(Graphics g) {
        g.drawImage(addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void keyPressed(int keyCode) {
        close();
    }

    public void pointerReleased(int x, int y) {
        close();
    }

    /**
     * Both fields are static on MyGameCanvas, so closing needs no reference to the canvas.
     */
    private void close() {
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
        MyGameCanvas.boolgamebegin = true;
    }
}
