/*
 * Runs a full-screen dress-up game on a MIDP Canvas: six buttons are drawn and rotated about a
 * centre point, and picking one sets Maria's sprite frame to that button's index plus one.
 * Submitting then ends the round as a win when the frame is non-zero, or as game over when it is
 * zero. Key and touch handlers only change shared flags such as gameReadyB, gamePauseB, gameWinB,
 * gameOverB, selectedMenu and highLight. paint reads those flags each frame, and a Timer started
 * in the constructor drives a GameAnimation built with this canvas. Ad strips sit above and below
 * the play area, and selectedMenu moves between them and the game item at 1.
 */
package allanex;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import allanex.resource.Background;
import allanex.resource.Button;
import allanex.resource.GameOver;
import allanex.resource.Maria;
import allanex.resource.Sound;

/**
 * Holds all game state in fields shared between paint, the key handlers, the pointer handlers and
 * the timer task; several flags are static, so every instance shares them.
 */
public class MyGameCanvas extends Canvas {

    int lastX = 0;
    int lastY = 0;
    public int man_x, man_y;
    public int water_x, water_y;
    Timer timer1;
    /**
     * This define the number of items, here its 1.
     */
    int MaxMenuItem = 1;
    public int p;
    public int framenum = 0;
    public int s = 0;
    public int st = 0;
/**
 * for screen
 */
    public int ScreenH = Constants.CANVAS_HEIGHT;
    public int ScreenW = Constants.CANVAS_WIDTH;

    /**
     * Set in the constructor to 15 when ScreenH is at most 320, otherwise 0; it pulls both ad
     * strips 15 pixels toward the screen edges, which makes the play area taller.
     */
    public static int AdsHeightDisplacement = 0;
    public static int k = 0;
    public static Image imgbg, imgpowerballon, imgballoon, imgman, imgcoin, imgwater, imggate;
    public Sprite balloonsprite;
    public Sprite mansprite;
    public Sprite imgcoinsprite;
    public Image imgmanlevel2, imgmanLevel3;
    public Image imggift;
    public Image exitBackground;
    public Sprite manlevel2;
    public Sprite manlevel3;
    /**
     * Selected Menu of the application.
     */
    /**
     * 0 for addImg1
     */
    int selectedMenu = 1;
    int tempScreenW = 0;
    int tempScreenH = 0;
    int count5 = 0;
    int maxbg = 2;
    int maxcoin = 3;
    int maxballoon = 4;
    /**
     * Min and max value of selected Menu.
     */
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    public boolean boolbackslow = true;
    public boolean boolbackfast = false;
    public boolean bool1 = false;
    public boolean boolmanleftmove = true;
    public boolean boolcollide = false;
    public boolean collision = true;
    /**
     * Index 0 enables the top ad and index 1 the bottom ad; selectedMenuMinMaxValue reads both to
     * set how far selectedMenu may move.
     */
    public static boolean[] isAdsOn = {true, true};
    boolean screen_size = true;
    int random_x = 0, y, tempX, tempY, x = 0, x1, y1, n = 0;
    int MaxCol_man1 = 2;
    int Tempx;
    int Tempy;
    int MaxRow_man1 = 1;
    public int f, d, c, power = 0;
    public int counter;
    public int count3;
    public boolean booldrawballon = true;
    public boolean boolforCounter = true;
    public boolean boolmanmovement = false;
    public boolean boolballoonrandom = false;
    public boolean boolforframe = false;
    public boolean boolleftmove = false;
    public boolean boolrightmove = false;
    public boolean booldownmove = false;
    public boolean boolupmove = false;
    public boolean boolmandied = false;
    public boolean boolmanmovedown = true;
    public boolean bool = false;
    public boolean boolmanmoveup = true;
    public static boolean boolmanmoveright = true;
    /**
     * for exit of the game.
     */
    public static boolean boolexit = false;
    /**
     * To check Game is paused or not.
     */
    public static boolean boolPause = false;

    /**
     * to check that game is ready or not.
     */
    public static boolean boolReady = true;
    /**
     * for gameBegin menu.
     */
    public static boolean boolgamebegin = true;
    public Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public Image imgovr;
    private boolean boolwater = false;
    public boolean boolwin = false;
    Image[] imageEx = new Image[2];
    public boolean boolman1 = true;
    public boolean boolman2 = false;
    public boolean level = false;
    public int t = 0;
    public int count6 = 0;
    private boolean boolrandom = false;
    public boolean level1 = true;
    public boolean level2 = false;
    public boolean level3 = false;
    public boolean boollevelimg3 = true;
    public boolean boollevelimg2 = true;
    public boolean boolcollide1 = false;
    private int count_1 = 0;
    private int count_2 = 0;
    private Image imglevel2;
    private Image imglevel3;
    public boolean boolframe = false;
    public boolean boolmanup = false;
    /**
     * paint draws the game for GScreen and the full-screen ad for FSAScreen; RScreen is accepted
     * only by pointerReleased, and paint draws nothing for it beyond the cleared background.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    private Image imglevelup;
    private int count7 = 0;
    private boolean boollevelup = false;
    private int count8 = 0;
    private boolean movement;
    int mMaxBullets = 1;
    int mMaxButtons = 6;
    FashionOfMaria AppMidlet;
    Background gameBackground;
    Maria gameMaria;
    /**
     * One Button per slot, built in the constructor with the longer screen side, then loaded,
     * given sprites and given starting angles in that order.
     */
    Button gameButton[] = new Button[mMaxButtons];
    Timer GameTimer;
    GameOver gameOver;
    Sound gameSound;
    FullScreenAd fsa;
    int mTimer, mButtonRandomNo, mBulletTimer, mNoOfBullet;
    Random mRandomVar;
    int mBlastCounter;
    boolean moveLeftB, moveRightB;
    int mBoundLeftX;
    int mBoundRightX;
    int mBoundUpY;
    int mBoundDownY;
    String str_score = "";
    public static double score;
    public static double MAXscore = 0;
    Sprite balloonLeftSprite;
    Sprite ResetSprite;
    Sprite SubmitSprite;
    Sprite pauseSprite;
    Image balloonLeftImage;
    Image totalScoreImage;
    int balloonLeft;
    boolean nextLevelB;
    Image levelClearImage;
    int stageNo;
    int mTimerRange;
    boolean gameWinB;
    boolean gamePauseB;
    boolean gameReadyB;
    boolean dressUpB;
    boolean resetB;
    boolean submitB;
    boolean gameOverB;
    Image imgReady, imgReset, imgSubmit, imgPause, rockpartyImage;
    int mButtonNo;
    int centerX;
    int centerY;
    int frameNo;
    /**
     * Index of the keyboard-highlighted button, or -1 when none is highlighted; KEY_NUM4 and
     * KEY_NUM6 move it within -1..5.
     */
    int highLight;


    /**
     * Order matters here: the helpers must exist before loadImage, loadImage must finish before
     * createSprite builds sprites from imgPause, imgReset and imgSubmit, and setInitials positions
     * those sprites, so it must follow createSprite.
     */
    MyGameCanvas(FashionOfMaria appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        // when screen width is not less than screen height the width and height get exchanged.
        if (ScreenH <= 320) AdsHeightDisplacement = 15;
        else AdsHeightDisplacement = 0;
        // tempScreenW always ends up as the shorter side and tempScreenH as the longer one; for
        // example, both 240x320 and 320x240 give 240 and 320.
        if (ScreenW < ScreenH) {
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;
        }
        fsa = new FullScreenAd(AppMidlet);
        gameBackground = new Background(this);
        gameMaria = new Maria(this);
        gameOver = new GameOver(this);
        gameSound = new Sound();
        for (int i = 0; i < mMaxButtons; i++)
            gameButton[i] = new Button(this, mMaxButtons, tempScreenH);

        // Fixes the range selectedMenu may take before any key handler uses it.
        selectedMenuMinMaxValue();
        loadImage();
        createSprite();
        setInitials();
        /**
         * start timer when application is started.
         */
        startTimer();
    }

    /**
     * Menu index 0 is the top ad and MaxMenuItem + 1 the bottom ad; each is only reachable when
     * its isAdsOn flag is set, otherwise the range shrinks toward the game item at 1.
     */
    void selectedMenuMinMaxValue() {

        // With both ads on the range is 0..2; with both off it collapses to 1..1, so up and down
        // keys can only stay on the game item.
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Resets a round to the ready state: flags, bounds, counters, button frames and angles,
     * Maria's frame and position, and the Reset and Submit positions. It needs the sprites from
     * createSprite.
     */
    public void setInitials(){
        selectedMenu = 1;
        gameReadyB = true;
        gamePauseB = false;
        gameWinB = false;
        gameOverB = false;
        nextLevelB = false;
        /**
         * For Bounding of the Black strip.
         */
        mBoundLeftX = 0;
        mBoundRightX = ScreenW;
        // The play band lies 50 pixels inside each screen edge, moved outward by
        // MenuCanvas.AdsHeightDisplacement, a static separate from this class's own field.
        mBoundUpY = 50 - MenuCanvas.AdsHeightDisplacement;
        mBoundDownY = ScreenH - 50 + MenuCanvas.AdsHeightDisplacement;

        mRandomVar = new Random();
        gameBackground.setCoordinates();
        mTimer = 0;
        stageNo = 0;
        mButtonNo = 40;
        // With stageNo 0 this gives 40 + 0*15 = 40.
        balloonLeft = mButtonNo+(stageNo*15);
        mTimerRange = 20;
        highLight = -1;
        gameMaria.setPosition(50 - MenuCanvas.AdsHeightDisplacement);
        for (int i = 0; i < mMaxButtons; i++) {
            gameButton[i].getSprite().setFrame(0);
        }
        frameNo = 0;
        gameMaria.getSprite().setFrame(frameNo);
        // Centres the pause image on the screen; pointerReleased hit-tests this same rectangle to
        // resume.
        pauseSprite.setPosition(ScreenW / 2 - pauseSprite.getWidth() / 2, ScreenH / 2 - pauseSprite.getHeight() / 2);
        centerX = ScreenW / 2 - gameButton[0].getSprite().getWidth() / 2;
        // A 320-wide screen uses centre y 98, and a 176-wide screen uses the fixed centre (72,
        // 75). Any other size uses a third of the height less half a button; for example, ScreenH
        // 320 with 40-pixel buttons gives 106 - 20 = 86.
        if (ScreenW == 320) {
            centerY = 98;
        } else if (ScreenW == 176) {
            centerX = 72;
            centerY = 75;
        } else {
            centerY = ScreenH / 3 - gameButton[0].getSprite().getHeight() / 2;
        }
        // Starting angles step down by 50 from 302 to 52, so the six buttons start spread evenly
        // in the order rotate uses.
        gameButton[0].setInitialAngle(302);
        gameButton[1].setInitialAngle(252);
        gameButton[2].setInitialAngle(202);
        gameButton[3].setInitialAngle(152);
        gameButton[4].setInitialAngle(102);
        gameButton[5].setInitialAngle(52);
        for (int i = 0; i < mMaxButtons; i++) {
            gameButton[i].getSprite().setVisible(true);
        }
        score = 0;
        // Reset hugs the left edge and Submit the right edge, both centred vertically on
        // two-thirds of the canvas height.
        ResetSprite.setPosition(0, 2 * getHeight() / 3 - ResetSprite.getHeight() / 2);
        SubmitSprite.setPosition(getWidth() - imgSubmit.getWidth(), 2 * getHeight() / 3 - imgSubmit.getHeight() / 2);
        boolgamebegin = true;

    }

    /**
     * screen_size is true only when the canvas is exactly Constants.CANVAS_WIDTH by
     * Constants.CANVAS_HEIGHT; paint, keyPressed, keyReleased and the pointer handlers all do
     * nothing but warn while it is false.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            this.screen_size = true;
        } else {
            this.screen_size = false;
        }
    }

    /**
     * Draws four centred text lines at fixed y values 55 to 115 on a dark fill; it does not depend
     * on ScreenW or ScreenH, so it still works after a size change.
     */
    private void showisOrientationChange(Graphics g) {
        int W = this.getWidth();
        int H = this.getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    protected void paint(Graphics g) {
        if (this.screen_size == false) {
            // Clears the game-begin flag so the round does not carry on while the warning is
            // shown.
            this.boolgamebegin = false;
            showisOrientationChange(g);
        } else {
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, ScreenW, ScreenH);
            // Limits drawing to the configured screen size even if the real canvas is larger.
            g.setClip(0, 0, ScreenW, ScreenH);
            g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {
            gameDrawSection(g);
        } else if (CurrentScreen == FSAScreen)
            fsa.DrawFullScreenAd(g);
        }
    }


    /**
     * Paints back to front (background, buttons, Maria) and then the overlays for the current
     * state. It also advances timing through mTimer, so each call is one animation step.
     */
    public void gameDrawSection(Graphics g) {
            gameBackground.draw(g);
            for (int i = 0; i < mMaxButtons; i++) {
                gameButton[i].draw(g);
            }
            gameMaria.draw(g);
            // Stops the background sound on every frame while paused; resuming by touch on the
            // pause image restarts it.
            if (gamePauseB) {
                pauseSprite.paint(g);
                gameSound.stop(Sound.BG_SOUND);
            }
            // The ready overlay counts paints in mTimer. Starting at 0, the test passes when
            // mTimer reaches 41 on the 42nd paint, the music starts, and mTimer is reset and then
            // incremented, so it leaves at 1.
            if (gameReadyB) {
                drawReady(g);
                if (mTimer > 40) {
                    gameReadyB = false;
                    gameSound.play(Sound.BG_SOUND);
                    mTimer = 0;
                }
                mTimer++;
            }
            // Rotation runs after drawing, so the moved positions appear on the next paint.
            for (int i = 0; i < mMaxButtons; i++) {
                gameButton[i].rotate(centerX, centerY);
            }
            ResetSprite.paint(g);
            SubmitSprite.paint(g);
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
            g.setColor(0, 0, 0);
            if (boolgamebegin && (!nextLevelB) && (!gameWinB) && !gamePauseB && gameReadyB && !gameOverB) {
            }
            // mTimer is shared with the ready and win phases, so this fires on the first paint
            // where mTimer is a multiple of 50. From 1, that means 49 more paints. It then adds
            // the next stage's button count to balloonLeft and switches to the full-screen ad only
            // when FullScreenAd.addImg is set.
            if (nextLevelB) {
                g.drawImage(levelClearImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                if (mTimer % 50 == 0) {
                    mTimer = 0;
                    balloonLeft+=mButtonNo+(stageNo*15);
                    nextLevelB = false;
                    if (FullScreenAd.addImg != null) {
                        boolgamebegin = false;
                        CurrentScreen = FSAScreen;
                    } else {
                        boolgamebegin = true;
                    }
                } else {
                    mTimer++;
                }
            }
            // With mTimer at 1 after the ready phase, the party image shows for paints 1..69 and
            // the exit screen appears at 70. mTimer is then reset to 0, which keeps the modulo
            // test true, so the exit screen stays up on every later paint.
            if (gameWinB) {
                gameSound.stop(Sound.BG_SOUND);
                g.drawImage(levelClearImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                if (mTimer % 70 == 0) {
                    exit(g);
                    mTimer = 0;
                } else {
                    g.drawImage(rockpartyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    mTimer++;
                }

            }
            // exit paints the full black result screen first, and the game-over image is drawn on
            // top of it every frame.
            if (gameOverB) {
                exit(g);
                drawGameover(g);
                gameSound.stop(Sound.BG_SOUND);
            }
            // Ads and the back icon are drawn last so they stay above every overlay.
            drawAdd(g);
            drawBack(g);
    }

    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW/2, ScreenH/2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawTotalScore(Graphics g) {
    }

    /**
     * Scales each image to fractions of the screen; for example, on 240x320 Reset and Submit
     * become 50x50. If an image fails, the IOException is only printed and the images after it
     * stay unset, while createSprite needs imgPause, imgReset and imgSubmit.
     */
    public void loadImage() {
        try {
            levelClearImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/levelclear.png"),ScreenW,ScreenH);
            rockpartyImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/rockparty.png"),ScreenW,ScreenH);
            imgReset = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/RESET.png"),(int)(ScreenW*0.20833333333333337),(int)(ScreenH*0.15625));
            imgSubmit = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/SUBMIT.png"),(int)(ScreenW*0.20833333333333337),(int)(ScreenH*0.15625));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"),(int)(ScreenW*0.49583333333333335),(int)(ScreenH*0.171875));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"),(int)(ScreenW*0.49583333333333335),(int)(ScreenH*0.171875));

        } catch (IOException ex) {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }
        // These helper loads sit outside the try, so they still run after an image error above.
        fsa.LoadImages(ScreenW,ScreenH);
        gameBackground.load();
        gameMaria.load();
        gameOver.load();
        // Must follow gameOver.load so the image is already loaded when it is read.
        imgovr = gameOver.getImage();
        for (int i = 0; i < mMaxButtons; i++) {
            gameButton[i].load();
        }
    }

    /**
     * Reset and Submit use the whole image as a single frame; the pause sprite uses the default
     * single-frame constructor.
     */
    public void createSprite() {
        gameMaria.createSprite();
        for (int i = 0; i < mMaxButtons; i++) {
            gameButton[i].createSprite();
        }
        pauseSprite = new Sprite(imgPause);
        ResetSprite = new Sprite(imgReset,imgReset.getWidth(),imgReset.getHeight());
        SubmitSprite = new Sprite(imgSubmit,imgSubmit.getWidth(),imgSubmit.getHeight());
    }


    /**
     * Called only for GScreen from keyPressed, which then repaints. Most dress actions run only
     * when neither the ready overlay nor pause is active.
     */
    public void keyPresssedMenu(int keyCode) {

        switch (keyCode) {
            // Leaves for the menu screen and silences the background music.
            case -7:
                AppMidlet.StartMenuScreen();
                gameSound.stop(Sound.BG_SOUND);
                break;
            case -5://OK Button
                HandleOkKey();
                break;
            // Pauses before moving the selection, so moving between ads and the game item always
            // stops play.
            case -2:
                if (!gamePauseB)
                    gamePauseB = true;
                HandleDown();
                break;
            case -1:
                if (!gamePauseB)
                    gamePauseB = true;
                HandleUp();
                break;
            // Star pauses and drops game-begin; pound clears the pause and returns selection to
            // the game item without starting the music again.
            case KEY_STAR: // for pause
                if (!gamePauseB)
                    gamePauseB = true;
                boolgamebegin = false;
                break;
            case KEY_POUND: // remove pause
                if (gamePauseB)
                    gamePauseB = false;
                selectedMenu = 1;
                boolgamebegin = true;
                break;
            // Moves the highlight left: -1 becomes 0, and 0 becomes -1. For example, from 2 to 1,
            // button 1 gets frame 0, the rest get frame 1, and Maria takes frame 2. At -1 every
            // button gets frame 1 and Maria's frame is left unchanged.
            case KEY_NUM4:
                if (!gameReadyB && !gamePauseB){
                    if (highLight == -1) {
                        highLight = 0;
                    } else if (highLight >= 0) {
                        highLight--;
                        System.out.println("Highlight for left=" + highLight);
                    }
                    for (int i = 0; i < mMaxButtons; i++){
                        if (i == highLight) {
                            gameButton[i].getSprite().setFrame(0);
                            gameMaria.getSprite().setFrame(highLight + 1);
                              } else {
                            gameButton[i].getSprite().setFrame(1);
                        }
                    }
                    System.out.println("*****************8");
                }
                break;
            // Moves the highlight right and stops at 5; from -1 it starts at 0. It marks buttons
            // the same way as KEY_NUM4.
            case KEY_NUM6:
                if (!gameReadyB && !gamePauseB) {
                    if (highLight == -1) {
                        highLight = 0;
                    } else if (highLight < 5) {
                        highLight++;
                        System.out.println("Highlight for right=" + highLight);
                    } else if (highLight > 5) {
                        highLight = 5;
                    }
                     for (int i = 0; i < mMaxButtons; i++) {
                        if (i == highLight) {
                            gameButton[i].getSprite().setFrame(0);
                            gameMaria.getSprite().setFrame(highLight + 1);
                        } else {
                            gameButton[i].getSprite().setFrame(1);

                        }
                    }
                }
                break;
            // Works like the Reset touch: Maria returns to frame 0, the undressed state that
            // submit treats as a loss.
            case KEY_NUM7:
                if (!gameReadyB && !gamePauseB) {
                    gameMaria.getSprite().setFrame(0);
                }
                break;
            // Works like the Submit touch: frame 0 ends the game as game over, and any other frame
            // ends it as a win.
            case KEY_NUM9:
                if (!gameReadyB && !gamePauseB) {
                    if (gameMaria.getSprite().getFrame() == 0)
                        gameOverB = true;
                    else
                        gameWinB = true;
                }
                break;

        }
    }


    /**
     * Input is ignored entirely while the canvas size differs from the expected one; otherwise
     * game keys or ad keys are dispatched by CurrentScreen.
     */
    protected void keyPressed(int keyCode) {
        if (this.screen_size == true) {
           if (CurrentScreen == GScreen) {
            keyPresssedMenu(keyCode);
            } else {
            fsa.keyPressed(keyCode);
            }
        repaint();
        }
    }

    /**
     * Clears the hold flags for movement, reset and submit; release of -7 also drops game-begin
     * before handing over to the menu.
     */
    public void keyReleasedMenu(int key) {
        switch (key) {

            case -7:
                boolgamebegin = false;
                AppMidlet.StartMenuScreen();
                break;
            case KEY_NUM4:
                moveLeftB = false;
                break;
            case KEY_NUM6:
                moveRightB = false;
                break;
            case KEY_NUM7:
                resetB = false;
                break;
            case KEY_NUM9:
                submitB = false;
                break;
        }
    }

    /**
     * Releases are handled only while the game has begun, so releases during pause or while an ad
     * is selected are dropped.
     */
    protected void keyReleased(int keyCode) {
        if (this.screen_size == true) {
            if (boolgamebegin) {
                keyReleasedMenu(keyCode);
            }
        }
    }


    /*
     Key UP pressed.
     */
    public void HandleUp() {
        // Game-begin is set from the value before wrapping. With both ads on, 0 goes to -1 and
        // wraps to 2, the bottom ad. With the top ad off and the bottom on, 1 goes to 0,
        // game-begin is cleared, and the value wraps to 2.
        selectedMenu--;

        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        // Landing on the game item pauses it; OK, pound or a touch on the pause image resumes.
        if (selectedMenu == 1) {
            if (!gamePauseB) {
                gamePauseB = true;
            }
        }
    }

    /*
     key Down pressed.
     */
    public void HandleDown() {
        // Works like HandleUp but forward; with both ads on, 2 goes to 3 and wraps to 0, the top
        // ad.
        selectedMenu++;

        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu == 1) {
            if (!gamePauseB) {
                gamePauseB = true;
            }
        }
    }

    /**
     * If OK selected.
     */
    public void HandleOkKey() {
        // Index 0 opens the top ad link and MaxMenuItem + 1 opens the bottom one; any other index
        // resumes play on the game item.
        if (selectedMenu == 0) {
            openTopURl();
        } else if (selectedMenu == (MaxMenuItem + 1)) {
            openBottumURl();

        } else {
            if (gamePauseB) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            boolgamebegin = true;
        }
    }

    /**
     * Anchored to the bottom-right corner; both pointer handlers test this same corner rectangle
     * for the back action.
     */
    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void drawGameover(Graphics g) {
        g.drawImage(imgovr, ScreenW / 2, ScreenH / 3, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Fills the screen black, centres MenuCanvas.iFScreen, and places the result line one font
     * height above centre and the prompt one font height below it.
     */
    public void exit(Graphics g) {
        g.setFont(ResultFont);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.drawImage(MenuCanvas.iFScreen,ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (gameOverB) {
            g.drawString("Please dress up Maria. ", ScreenW / 2, ScreenH / 2 - ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        } else if(gameWinB){
            g.drawString("Congrats! Maria is dancing. ", ScreenW / 2, ScreenH / 2 - ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }
        g.drawString("Press Back to Play Again", ScreenW / 2, ScreenH / 2  + ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);


    }

    /**
     * Both strips are 50 pixels tall at their inner edge, less AdsHeightDisplacement. For example,
     * with ScreenH 320 and displacement 15, the top image ends at y 35 and its green bar fills
     * 35..36; the bottom image starts at 285 and its bar fills 283..284.
     */
    private void drawAdd(Graphics g) {
        /**
         * Draw the border if ad 1 or ad 2 is selected.
         */
        try {

            // Draws a green bar only for the ad item currently selected, to mark it.
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                // top green border for image addImg1;
                g.fillRect(0, 50 - AdsHeightDisplacement, ScreenW, 2);
            }

            if (selectedMenu == (MaxMenuItem + 1)) {
                g.setColor(0, 255, 0);
                // bottom green region for image addImg;
                g.fillRect(0, ScreenH - 50 - 2 + AdsHeightDisplacement, ScreenW, 2);
            }
            // The top image is bottom-anchored so it ends at the strip edge. If addImg1 is null,
            // the exception from getWidth is caught and the bottom image is not drawn either.
            g.drawImage(MenuCanvas.addImg1, getWidth() / 2 - MenuCanvas.addImg1.getWidth()/2, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(MenuCanvas.addImg, getWidth() / 2 - MenuCanvas.addImg.getWidth()/2, ScreenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);

        } catch (Exception e) {

            System.out.println("Exception drawAdd with GameCanvas : " + e);

        }

    }


    /*
     Timer
     */

    public void startTimer() {
        // The null check stops a second schedule. The task first runs after 100 ms and then every
        // 50 ms on the Timer's own thread, separate from input events.
        if (timer1 == null) {
            timer1 = new Timer();
            timer1.schedule(new GameAnimation(this), 100, 50);
        }
    }





    /**
     * The back corner is checked first and works in any state; otherwise a touch is processed only
     * while the game has begun or is paused.
     */
    protected void pointerPressed(int x, int y) {
        if (this.screen_size == true) {
            if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
                AppMidlet.StartMenuScreen();
               gameSound.stop(Sound.BG_SOUND);

            } else if (boolgamebegin || gamePauseB) {
                calculateSelectionitem(x, y);
            }
        }

    }

    /**
     * Handles a touch at the given point: ad regions, dress buttons, reset and submit.
     * @param x
     * @param y
     */
    void calculateSelectionitem(int x, int y) {
        //Ad region
        if (y >= (ScreenH - 50 + AdsHeightDisplacement)) {
            selectedMenu = (MaxMenuItem + 1);
            HandleOkKey();
        } else if (y < 50 - AdsHeightDisplacement) {
            selectedMenu = 0;
            HandleOkKey();
        }
        // Dress touches count only after the ready overlay and outside pause.
        if (!gameReadyB && !gamePauseB) {
            for (int k = 0; k < mMaxButtons; k++) {
                // The hit test is inclusive on the left edge, exclusive on the right, and
                // exclusive on both top and bottom. The touched button advances its frame and
                // dresses Maria with frame k + 1, and every other button goes back to frame 0.
                if (x >= gameButton[k].getSprite().getX() && x < (gameButton[k].getSprite().getX() + gameButton[k].getSprite().getWidth()) && y > gameButton[k].getSprite().getY() && y < gameButton[k].getSprite().getY() + gameButton[k].getSprite().getHeight()) {
                    gameButton[k].getSprite().nextFrame();
                    gameMaria.getSprite().setFrame(k + 1);
                } else {
                    gameButton[k].getSprite().setFrame(0);
                }
            }
            // Reset undresses Maria and sets the keyboard highlight to 0, not -1.
            if (x >= ResetSprite.getX() && x < (ResetSprite.getX() + ResetSprite.getWidth()) && y > ResetSprite.getY() && y < ResetSprite.getY() + ResetSprite.getHeight()) {
                gameMaria.getSprite().setFrame(0);
                highLight = 0;
            }
            else if (x >= SubmitSprite.getX() && x < (SubmitSprite.getX() + SubmitSprite.getWidth()) && y > SubmitSprite.getY() && y < SubmitSprite.getY() + SubmitSprite.getHeight()) {
                if (gameMaria.getSprite().getFrame() == 0)
                    gameOverB = true;
                else
                    gameWinB = true;
            }
        }

    }


    /**
     * Clears the hold flags on any release. A release inside the pause image resumes play with
     * music, and it also sets selectedMenu to 1 and game-begin even when the game was not paused.
     */
    protected void pointerReleased(int x, int y) {
        if (this.screen_size == true) {

            if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
                moveLeftB = false;
                moveRightB = false;
                // Pre-filters on the pause image's x span and a loose lower y limit before the
                // exact rectangle test inside.
                if ((x > (pauseSprite.getX())) && (x < (pauseSprite.getX() + pauseSprite.getWidth())) && (y > (ScreenH / 4 - imgPause.getHeight()))) {
                    if (y > pauseSprite.getY() && y < (pauseSprite.getY() + pauseSprite.getHeight())) {
                        if (gamePauseB) {
                            gamePauseB = false;
                            gameSound.play(Sound.BG_SOUND);
                        }
                        selectedMenu = 1;
                        boolgamebegin = true;
                    }
                }
                // The back corner drops game-begin before switching to the menu screen.
                if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
                    boolgamebegin = false;
                    AppMidlet.StartMenuScreen();
                }
            } else {
                fsa.pointerReleased(x, y);
            }
        }
    }

    /**
     * Reuses the touch hit test, limited to the band between the ad strips.
     */
    protected void pointerDragged(int x, int y) {
        // Dragging repeats the touch hit test between the ad strips, so sliding across the wheel
        // changes the dress as the finger moves; only a press opens an ad link.
        if (this.screen_size == true && y < (ScreenH - 50 + AdsHeightDisplacement) && y >= 50 - AdsHeightDisplacement) {
            calculateSelectionitem(x, y);
        }
    }

    /**
     * Pauses and drops game-begin before the request, so the game stays paused when control
     * returns. The bottom strip, which shows addImg, opens addURL1, and any failure is swallowed.
     */
    void openBottumURl() {
        gamePauseB = true;
        boolgamebegin = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }

    /**
     * Works like openBottumURl for the top strip, which shows addImg1 and opens addURL.
     */
    void openTopURl() {
        gamePauseB = true;
        boolgamebegin = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }
}
