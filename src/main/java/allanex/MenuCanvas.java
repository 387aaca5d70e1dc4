/*
 * Draws a dark background, the centred panel and three rows (Play, Sound, Exit), with a green
 * frame around the selected row. Keys -1 and -2 move the selection back and forward with
 * wrap-around, and -5 acts on it. A tap inside the panel's width on a row selects that row and
 * acts on it at once. Play resets the shared game canvas and shows it, Sound flips the shared
 * string flag, and Exit shuts the MIDlet down. The constructor also sets the static banner height
 * offset and loads the static images that the game canvas draws.
 */
package allanex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu: Play, Sound on/off and Exit. It also holds the ad banners and the panel that the
 * game draws on its end screens.
 */
public class MenuCanvas extends Canvas {

    /**
     * Set by the constructor and subtracted from the 50 px banner height, so banners here are 35
     * px tall.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * The panel drawn at the centre of the menu and of the win and lose screens.
     */
    public static Image iFScreen;
    /**
     * Top (addImg1) and bottom (addImg) banners and their links. The ad service is not part of
     * the game: these placeholders stand in for it.
     */
    public static Image addImg1, addImg;
    public static String addURL = "http://localhost/fashionofmaria/ads/top";
    public static String addURL1 = "http://localhost/fashionofmaria/ads/bottom";

    /**
     * Row indices that run in screen order; the wrap arithmetic in keyPressed and the row
     * placement in itemTop both depend on them being 0, 1 and 2.
     */
    static final int PLAY = 0, SOUND = 1, EXIT = 2;
    /**
     * The layout uses the reference size, not getWidth or getHeight, so it matches the size the
     * game canvas accepts.
     */
    public int ScreenH = Constants.CANVAS_HEIGHT;
    public int ScreenW = Constants.CANVAS_WIDTH;
    public Font MenuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Each row is the font height plus 8 px; text is drawn 4 px below the row top, which leaves 4
     * px above and below it.
     */
    int itemHeight = MenuFont.getHeight() + 8;
    int selectedItem = PLAY;
    FashionOfMaria AppMidlet;

    MenuCanvas(FashionOfMaria appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        // ScreenH is 320 here, so the offset is 15.
        if (ScreenH <= 320) AdsHeightDisplacement = 15;
        else AdsHeightDisplacement = 0;
        try {
            // The panel is 216 x 100 px at the reference size (240 * 0.9 and 320 * 0.3125).
            iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/items/menu/iFScreen.png"), (int) (ScreenW * 0.9), (int) (ScreenH * 0.3125));
            addImg1 = LoadingCanvas.scaleImage(Image.createImage("/res/ads/top.png"), ScreenW, 50 - AdsHeightDisplacement);
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/ads/bottom.png"), ScreenW, 50 - AdsHeightDisplacement);
        } catch (IOException ex) {
            // If a load fails, the images after it keep their earlier value.
            System.out.println("Exception loading--MenuCanvas " + ex);
        }
    }

    String label(int item) {
        if (item == PLAY) return "Play";
        // The label is rebuilt on each paint, so it always shows the current state of the shared
        // flag.
        if (item == SOUND) return FashionOfMaria.isSoundOn.equals("true") ? "Sound: On" : "Sound: Off";
        return "Exit";
    }

    int itemTop(int item) {
        // The three rows are stacked around the vertical middle. With itemHeight 24, for example,
        // Play starts at 160 - 36 = 124, Sound at 148 and Exit at 172.
        return ScreenH / 2 - 3 * itemHeight / 2 + item * itemHeight;
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.drawImage(iFScreen, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.setFont(MenuFont);
        for (int i = PLAY; i <= EXIT; i++) {
            if (i == selectedItem) {
                g.setColor(0, 255, 0);
                // The frame is inset 4 px from the panel's left edge and is one pixel shorter than
                // a row, so the frames of neighbouring rows never overlap.
                g.drawRect(ScreenW / 2 - iFScreen.getWidth() / 2 + 4, itemTop(i), iFScreen.getWidth() - 9, itemHeight - 1);
            }
            g.setColor(255, 255, 255);
            g.drawString(label(i), ScreenW / 2, itemTop(i) + 4, Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
                // Adding EXIT (2) steps back one row modulo 3, so from Play (0) the selection
                // wraps to Exit: (0 + 2) % 3 = 2.
                selectedItem = (selectedItem + EXIT) % (EXIT + 1);
                break;
            case -2:
                selectedItem = (selectedItem + 1) % (EXIT + 1);
                break;
            case -5:
                pick(selectedItem);
                break;
        }
        // The canvas repaints after any key, handled or not.
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // A tap only counts inside the panel's horizontal span; the row ranges do not overlap, so
        // at most one row matches.
        if (x >= ScreenW / 2 - iFScreen.getWidth() / 2 && x < ScreenW / 2 + iFScreen.getWidth() / 2) {
            for (int i = PLAY; i <= EXIT; i++) {
                if (y >= itemTop(i) && y < itemTop(i) + itemHeight) {
                    selectedItem = i;
                    pick(i);
                }
            }
        }
        repaint();
    }

    void pick(int item) {
        if (item == PLAY) {
            // Each Play starts a fresh round on the one game canvas.
            AppMidlet.gameCanvas.setInitials();
            AppMidlet.display.setCurrent(AppMidlet.gameCanvas);
        } else if (item == SOUND) {
            // Flips the shared string between "true" and "false"; Sound reads it the next time it
            // plays or stops.
            FashionOfMaria.isSoundOn = FashionOfMaria.isSoundOn.equals("true") ? "false" : "true";
        } else {
            // destroyApp runs first so that the game timer is cancelled and the music is stopped
            // before the MIDlet reports that it is destroyed.
            AppMidlet.destroyApp(true);
            AppMidlet.notifyDestroyed();
        }
    }
}
