// Stand-in for the unserved dkplayer ijk module: only the members this app calls, written from its callers.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * Makes the players of dkplayer's VideoView; without IjkPlayer they are dkplayer's
 * android.media.MediaPlayer players.
 */
public class IjkPlayerFactory extends PlayerFactory<AbstractPlayer> {
    private final AndroidMediaPlayerFactory factory = AndroidMediaPlayerFactory.create();

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AbstractPlayer createPlayer(Context context) {
        return factory.createPlayer(context);
    }
}
