package allanex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The screen shown while the game loads; it also loads the back image and scales every picture.
 */
public class LoadingCanvas extends Canvas {

    /**
     * The back image, drawn at the bottom-right of the game; a tap on it returns to the menu.
     */
    public static Image back;

    LoadingCanvas() {
        setFullScreenMode(true);
        try {
            // A fifth of the width and a tenth of the height, 48 x 32 at 240 x 320.
            back = scaleImage(Image.createImage("/res/items/back.png"), Constants.CANVAS_WIDTH / 5, Constants.CANVAS_HEIGHT / 10);
        } catch (IOException ex) {
            System.out.println("Exception loading back--LoadingCanvas " + ex);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Resizes src to w x h by sampling its pixels, alpha kept; MIDP 2.0 has no resize of its own.
     */
    public static Image scaleImage(Image src, int w, int h) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcPixels = new int[srcW * srcH];
        src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Nearest-neighbour sampling: row y takes source row y*srcH/h. For example, h 64 from
            // srcH 32 repeats each row twice. Integer division keeps the index below srcH.
            int srcRow = (y * srcH / h) * srcW;
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = srcPixels[srcRow + x * srcW / w];
            }
        }
        // true keeps each pixel's alpha, so transparent parts stay transparent after scaling.
        return Image.createRGBImage(pixels, w, h, true);
    }
}
