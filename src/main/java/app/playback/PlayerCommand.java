/*
 * PAUSE and PLAY differ only in commandId; invoke ignores the id and makes the same call on every
 * Player.c listener.
 */
package app.playback;

import com.google.android.exoplayer2.Player;

import util.ListenerSet;

public final class PlayerCommand implements ListenerSet.Event, com.google.crypto.tink.internal.l_2.a_2 {
	public static final PlayerCommand PAUSE = new PlayerCommand(0);
	public static final PlayerCommand PLAY = new PlayerCommand(1);
	public final int commandId;

	public PlayerCommand(int id) {
		this.commandId = id;
	}

	@Override
	public void invoke(Object obj) {
		((Player.c) obj).p();
	}
}
