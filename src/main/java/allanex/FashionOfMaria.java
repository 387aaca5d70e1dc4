package allanex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import allanex.resource.Sound;

public class FashionOfMaria extends MIDlet {

    /**
     * "true" while sound is on; the menu sets it and Sound reads it.
     */
    public static String isSoundOn = "true";
    Display display;
    MenuCanvas menuCanvas;
    MyGameCanvas gameCanvas;

    protected void startApp() {
        // startApp runs again after a pause; the screens are made only once.
        if (display == null) {
            display = Display.getDisplay(this);
            // The loading screen shows while the menu and game canvases below load and scale their
            // pictures.
            display.setCurrent(new LoadingCanvas());
            menuCanvas = new MenuCanvas(this);
            gameCanvas = new MyGameCanvas(this);
        }
        // Every start and every resume after a pause lands on the menu, not in a round.
        StartMenuScreen();
    }

    public void StartMenuScreen() {
        display.setCurrent(menuCanvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        if (gameCanvas != null) {
            // Stops the game timer and the music; the menu's Exit calls this before it leaves.
            gameCanvas.timer1.cancel();
            gameCanvas.gameSound.stop(Sound.BG_SOUND);
        }
    }
}
