/*
 * Starts the MIDlet once in headless MicroEmulator with a 240x320 device. Everything written to
 * System.out is copied into a buffer, and the emulator's messages are collected into a list. Tests
 * mark the buffer's length and then count lines such as "Sound is playing" printed after that
 * mark. Tests check what is drawn by painting the game canvas into an offscreen image and
 * comparing pixels with the centre colour of the game's own images. The jobs share one MIDlet and
 * its state, so they run in name order. scaleImageResizesAndKeepsAlpha sorts after job9 and needs
 * no running MIDlet.
 */
package allanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import allanex.resource.Sound;

/**
 * The game's jobs, played through the MIDlet as MicroEmulator starts it. The last job exits it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {

    static FashionOfMaria midlet;
    static MyGameCanvas game;
    static MenuCanvas menu;
    /**
     * Holds every character printed since startup; printed() counts matches after a mark taken
     * from its length.
     */
    static final StringBuffer out = new StringBuffer();
    /**
     * A synchronized list, because the emulator's listener adds to it while a test reads it.
     */
    static final List<String> messages = new Vector<String>();

    @BeforeClass
    public static void startOnce() throws Exception {
        // Keeps a second setup call from starting the emulator again.
        if (midlet != null) return;
        final PrintStream console = System.out;
        // Output is copied to both places: each byte goes to the real console and is also appended
        // as a char. Matching by text therefore only works for single-byte characters.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                out.append((char) b);
            }
        }, true));
        // Keeps only each message's text; job6 counts the texts that end in a banner link.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        // The device size matches Constants, so the game canvas accepts it; the MIDlet's own
        // startApp then builds the screens.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "allanex.FashionOfMaria"});
        // Screens are reached through package-private fields, which is why the test sits in
        // package allanex.
        midlet = (FashionOfMaria) MIDletBridge.getCurrentMIDlet();
        game = midlet.gameCanvas;
        menu = midlet.menuCanvas;
    }

    /** Waits for the display to show screen: MicroEmulator changes screens on its own thread. */
    static void assertShown(Canvas screen) throws InterruptedException {
        // Polls for up to 200 x 25 ms, about 5 s, before asserting.
        for (int i = 0; i < 200 && Display.getDisplay(midlet).getCurrent() != screen; i++) Thread.sleep(25);
        assertSame(screen, Display.getDisplay(midlet).getCurrent());
    }

    /** Picks Play in the menu: a fresh round, still in its ready phase. */
    static void play() throws InterruptedException {
        midlet.StartMenuScreen();
        menu.selectedItem = MenuCanvas.PLAY;
        // Goes through pick rather than showing the canvas directly, so setInitials starts a fresh
        // round.
        menu.keyPressed(-5);
        assertShown(game);
    }

    static void playPastReady() throws InterruptedException {
        play();
        waitPastReady();
    }

    static void waitPastReady() throws InterruptedException {
        // Waits up to 100 x 50 ms, about 5 s, for the ready phase to end.
        for (int i = 0; i < 100 && game.gameReadyB; i++) Thread.sleep(50);
        assertFalse("the ready phase ends", game.gameReadyB);
    }

    static int[] paintGame() {
        Image screen = Image.createImage(240, 320);
        // Calls paint directly so the test sees a frame without waiting for the timer.
        game.paint(screen.getGraphics());
        int[] pixels = new int[240 * 320];
        screen.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        return pixels;
    }

    static int at(int[] pixels, int x, int y) {
        // Drops alpha, so colours compare as 0xRRGGBB.
        return pixels[y * 240 + x] & 0xFFFFFF;
    }

    static int colourOf(Image image) {
        int[] pixel = new int[1];
        // Uses an image's centre pixel as its colour, which only works where that pixel stands for
        // the image.
        image.getRGB(pixel, 0, 1, image.getWidth() / 2, image.getHeight() / 2, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    static void tap(int x, int y) {
        game.pointerPressed(x, y);
        // Sends both press and release, as a real tap would.
        game.pointerReleased(x, y);
    }

    static void tapCentre(Sprite sprite) {
        tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    static int mariaFrame() {
        return game.gameMaria.getSprite().getFrame();
    }

    /** How often the program printed line since mark, a length of out. */
    static int printed(String line, int mark) {
        int n = 0;
        // Counts every occurrence from mark onward, moving one character past each match.
        for (int i = out.indexOf(line, mark); i >= 0; i = out.indexOf(line, i + 1)) n++;
        return n;
    }

    @Test
    public void job1_startShowsMenuThenPlayShowsReadyAndStartsMusic() throws Exception {
        // Printed during startup, so no mark is needed.
        assertTrue(out.indexOf("Sound Loaded") >= 0);
        assertShown(menu);
        play();
        int mark = out.length();
        assertEquals(colourOf(game.imgReady), at(paintGame(), 120, 160));
        // A key pressed during the ready phase leaves Maria at frame 0.
        game.keyPressed(Canvas.KEY_NUM6);
        assertEquals("keys wait for the ready phase", 0, mariaFrame());
        long start = System.currentTimeMillis();
        waitPastReady();
        assertTrue(System.currentTimeMillis() - start > 1500);
        // The music starts exactly once when the ready phase ends.
        assertEquals(1, printed("Sound is playing", mark));
        assertNotEquals(colourOf(game.imgReady), at(paintGame(), 120, 160));
    }

    @Test
    public void job2_keysMoveHighlightAndDressMaria() throws Exception {
        playPastReady();
        game.keyPressed(Canvas.KEY_NUM6);
        assertEquals(1, mariaFrame());
        game.keyPressed(Canvas.KEY_NUM6);
        assertEquals(2, mariaFrame());
        assertEquals(0, game.gameButton[1].getSprite().getFrame());
        assertEquals(1, game.gameButton[0].getSprite().getFrame());
        for (int i = 0; i < 6; i++) game.keyPressed(Canvas.KEY_NUM6);
        // Six more presses would reach frame 8, but the highlight stops at frame 6.
        assertEquals("the highlight stops at the last button", 6, mariaFrame());
        game.keyPressed(Canvas.KEY_NUM4);
        assertEquals(5, mariaFrame());
        // each dress is its own frame of the sheet, so Maria's colour changes with it
        int dressed = at(paintGame(), game.gameMaria.getSprite().getX() + 55, 200);
        game.keyPressed(Canvas.KEY_NUM7);
        assertEquals(0, mariaFrame());
        assertNotEquals(dressed, at(paintGame(), game.gameMaria.getSprite().getX() + 55, 200));
    }

    @Test
    public void job3_tapsAndDragsDressAndReset() throws Exception {
        playPastReady();
        // A tap on button i dresses Maria in frame i + 1; here button 3 gives frame 4.
        tapCentre(game.gameButton[3].getSprite());
        assertEquals(4, mariaFrame());
        tapCentre(game.ResetSprite);
        assertEquals(0, mariaFrame());
        Sprite button = game.gameButton[2].getSprite();
        // Dragging onto a button dresses Maria too, with no release needed.
        game.pointerDragged(button.getX() + 2, button.getY() + 2);
        assertEquals(3, mariaFrame());
    }

    @Test
    public void job4_submitWinsDressedAndLosesUndressed() throws Exception {
        playPastReady();
        game.keyPressed(Canvas.KEY_NUM6);
        // KEY_NUM9 submits; with one dress chosen, the round is won.
        game.keyPressed(Canvas.KEY_NUM9);
        assertTrue(game.gameWinB);
        assertEquals("the dance image first", colourOf(game.rockpartyImage), at(paintGame(), 120, 100));
        // Waits for mTimer to reach 0 before the congratulation screen is drawn.
        for (int i = 0; i < 100 && game.mTimer != 0; i++) Thread.sleep(50);
        int[] congrats = paintGame();
        // The 216 px panel is centred, so it spans x 12 to 227 and y 110 to 209; point (20, 160)
        // lies on it.
        assertEquals(colourOf(MenuCanvas.iFScreen), at(congrats, 20, 160));
        assertTrue("the message is written on the panel", whiteIn(congrats, 140));

        playPastReady();
        // A fresh round is undressed at frame 0, so submitting now loses.
        tapCentre(game.SubmitSprite);
        assertTrue(game.gameOverB);
        assertFalse(game.gameWinB);
        int[] over = paintGame();
        // Samples the game-over image at a third of the height, y 106.
        assertEquals("the game-over image", colourOf(game.imgovr), at(over, 120, 320 / 3));
        assertTrue(whiteIn(over, 140));
    }

    /**
     * Looks for a pure white pixel in 30 rows starting at y, across x 20 to 219.
     */
    static boolean whiteIn(int[] pixels, int y) {
        for (int row = y; row < y + 30; row++)
            for (int x = 20; x < 220; x++)
                if (at(pixels, x, row) == 0xFFFFFF) return true;
        return false;
    }

    @Test
    public void job5_pauseAndResume() throws Exception {
        playPastReady();
        int mark = out.length();
        game.keyPressed(Canvas.KEY_STAR);
        assertEquals(colourOf(game.imgPause), at(paintGame(), 120, 160));
        assertTrue(printed("Sound Stopped", mark) > 0);
        game.keyPressed(Canvas.KEY_NUM6);
        // Keys do not dress Maria while the game is paused.
        assertEquals("no dressing while paused", 0, mariaFrame());
        // Three ways are each shown to resume: KEY_POUND, key -5 and a tap on the pause sprite.
        game.keyPressed(Canvas.KEY_POUND);
        assertFalse(game.gamePauseB);
        game.keyPressed(Canvas.KEY_STAR);
        game.keyPressed(-5);
        assertFalse(game.gamePauseB);
        game.keyPressed(Canvas.KEY_STAR);
        mark = out.length();
        tapCentre(game.pauseSprite);
        assertFalse(game.gamePauseB);
        assertEquals(1, printed("Sound is playing", mark));
    }

    @Test
    public void job6_bannersAreSelectedAndOpened() throws Exception {
        playPastReady();
        game.keyPressed(-1);
        // Key -1 selects the top banner; with the 15 px offset, the green pixel is checked at row
        // 35.
        assertEquals(0x00FF00, at(paintGame(), 10, 50 - MenuCanvas.AdsHeightDisplacement));
        game.keyPressed(-5);
        game.keyPressed(-2);
        game.keyPressed(-2);
        // Row 320 - 50 - 2 + 15 = 283 checks the bottom banner's highlight.
        assertEquals(0x00FF00, at(paintGame(), 10, 320 - 50 - 2 + MenuCanvas.AdsHeightDisplacement));
        game.keyPressed(-5);
        // Taps and drags near the top and bottom edges reach the banners as well.
        tap(10, 5);
        tap(10, 315);
        game.pointerDragged(12, 5);
        game.pointerDragged(12, 315);
        for (int i = 0; i < 40 && messages.size() < 4; i++) Thread.sleep(50);
        // The extra wait lets any late open arrive, so a third open of a link would fail the
        // count.
        Thread.sleep(200);
        // Across the key presses, taps and drags above, each link must have been opened exactly
        // twice.
        assertEquals(2, opened(MenuCanvas.addURL));
        assertEquals(2, opened(MenuCanvas.addURL1));
    }

    static int opened(String url) {
        int n = 0;
        // The message text ends with the link.
        for (int i = 0; i < messages.size(); i++) if (messages.get(i).endsWith(url)) n++;
        return n;
    }

    @Test
    public void job7_backShowsMenuAndPlayStartsFresh() throws Exception {
        playPastReady();
        game.keyPressed(Canvas.KEY_NUM6);
        int mark = out.length();
        game.keyPressed(-7);
        // Key -7 pressed and released leaves the game for the menu and stops the music.
        game.keyReleased(-7);
        assertShown(menu);
        assertTrue(printed("Sound Stopped", mark) > 0);
        play();
        assertTrue(game.gameReadyB);
        assertEquals(0, mariaFrame());
        mark = out.length();
        // (235, 315) lies on the back image at the bottom-right corner.
        tap(235, 315);
        assertShown(menu);
        assertTrue(printed("Sound Stopped", mark) > 0);
    }

    @Test
    public void job8_otherCanvasSizeIsRefused() throws Exception {
        playPastReady();
        game.sizeChanged(320, 240);
        // At any other size the game shows a plain 25,25,25 fill and ignores keys, taps and drags.
        assertEquals(0x191919, at(paintGame(), 5, 160));
        game.keyPressed(Canvas.KEY_NUM6);
        tapCentre(game.gameButton[3].getSprite());
        game.pointerDragged(game.gameButton[3].getSprite().getX() + 2, game.gameButton[3].getSprite().getY() + 2);
        assertEquals(0, mariaFrame());
        // After the reference size is restored, a new round can be dressed again.
        game.sizeChanged(240, 320);
        playPastReady();
        game.keyPressed(Canvas.KEY_NUM6);
        assertEquals(1, mariaFrame());
    }

    @Test
    public void job9_menuSoundSwitchAndExit() throws Exception {
        midlet.StartMenuScreen();
        menu.selectedItem = MenuCanvas.PLAY;
        menu.keyPressed(-2);
        // Down from Play lands on Sound, and selecting it turns sound off.
        menu.keyPressed(-5);
        assertEquals("false", FashionOfMaria.isSoundOn);
        int mark = out.length();
        game.gameSound.play(Sound.BG_SOUND);
        game.gameSound.stop(Sound.BG_SOUND);
        // With sound off, play and stop print nothing that contains "Sound".
        assertEquals(0, printed("Sound", mark));
        menu.pointerPressed(120, menu.itemTop(MenuCanvas.SOUND) + 2);
        assertEquals("true", FashionOfMaria.isSoundOn);
        game.gameSound.play(Sound.BG_SOUND);
        assertEquals(1, printed("Sound is playing", mark));
        menu.keyPressed(-2);
        // Down from Sound lands on Exit, and selecting it destroys the MIDlet.
        menu.keyPressed(-5);
        assertNotEquals(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void scaleImageResizesAndKeepsAlpha() {
        // A 2x1 source, one transparent pixel and one opaque red pixel, is scaled to 4x2. Column x
        // samples source column x * 2 / 4, giving 0, 0, 1, 1, so the left half of each row is
        // transparent and the right half is red.
        Image src = Image.createRGBImage(new int[] {0x00000000, 0xFFFF0000}, 2, 1, true);
        int[] pixels = new int[8];
        LoadingCanvas.scaleImage(src, 4, 2).getRGB(pixels, 0, 4, 0, 0, 4, 2);
        for (int i = 0; i < 8; i++) {
            assertEquals(i % 4 < 2 ? 0 : 0xFF, pixels[i] >>> 24);
            if (i % 4 >= 2) assertEquals(0xFF0000, pixels[i] & 0xFFFFFF);
        }
    }
}
