/*
 * Plays looping background music through one MIDP Player, gated by the FashionOfMaria.isSoundOn
 * flag being the string "true". The constructor loads and prefetches the track, and play and stop
 * then start or pause it. Only the BG_SOUND code does anything: MENU_SOUND and any other code fall
 * through the switch untouched.
 */
package allanex.resource;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import allanex.FashionOfMaria;

public class Sound {

    public final static int BG_SOUND = 1;
    public final static int MENU_SOUND = 2;
    private Player gameBGSound;

    public Sound() {
        // The flag is read once here; turning sound on later leaves gameBGSound null, so play()
        // and stop() do nothing.
        if (FashionOfMaria.isSoundOn.equals("true")) {
            loadSound();
        }
    }

    public void play(int play) {
        // The flag is tested on every call too, so while it is not "true" the call is ignored even
        // if music is playing.
        if (gameBGSound != null && FashionOfMaria.isSoundOn.equals("true")) {
            switch (play) {
                case BG_SOUND:
                    playMusic();
                    break;
            }
        }
    }

    public void stop(int stop) {
        if (gameBGSound != null && FashionOfMaria.isSoundOn.equals("true")) {
            switch (stop) {
                case BG_SOUND:
                    stopMusic();
                    break;
            }
        }
    }

    private void loadSound() {
        try {
            gameBGSound = Manager.createPlayer(this.getClass().getResourceAsStream("/res/sounds/bg.mp3"), "audio/mpeg");
            System.out.println("Sound Loaded ");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        // If createPlayer failed, gameBGSound stays null and the game runs without music.
        if (gameBGSound == null) {
            return;
        }
        // Loop count -1 repeats the track without end.
        gameBGSound.setLoopCount(-1);

        try {
            // Realizing and then prefetching acquires resources ahead of time so start has less
            // delay; each failure is printed and loading goes on, since start realizes and
            // prefetches on its own if needed.
            gameBGSound.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            gameBGSound.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void playMusic() {
        try {
            gameBGSound.start();
            System.out.println("Sound is playing :");
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stopMusic() {
        try {
            // Player.stop pauses, so a later start resumes from the same point rather than from
            // the beginning.
            gameBGSound.stop();
            System.out.println("Sound Stopped :");
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
}
