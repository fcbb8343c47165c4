package com.priribex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's listener hub: screens register while they are open, and a change is told to each
 * registered listener of the matching type (send state, attention, read state, user picture).
 */
public class ListenerRegistry {

	private static final ListenerRegistry instance = new ListenerRegistry();

	private final List<Object> listeners = new ArrayList<Object>();

	public static ListenerRegistry getInstance() {
		return instance;
	}

	public synchronized void register(Object listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void addListener(Object listener) { register(listener); }

	public synchronized void unregister(Object listener) {
		listeners.remove(listener);
	}

	public void removeListener(Object listener) { unregister(listener); }

	private synchronized List<Object> snapshot() {
		return new ArrayList<Object>(listeners);
	}

	/** A verification code was (re)sent: the other screens may not send one while it counts down. */
	public void disableSending() {
		for (Object listener : snapshot()) {
			if (listener instanceof CountdownObserver) {
				((CountdownObserver) listener).disableSending();
			}
			if (listener instanceof InputStateListener) {
				((InputStateListener) listener).disableSend();
			}
		}
	}

	public void notifyListeners() { disableSending(); }
	public void reset() { disableSending(); }

	/** An attention of the given type ("MALL", "BIZ"...) and id was added. */
	public void notifyAdded(String type, String id) {
		for (Object listener : snapshot()) {
			if (listener instanceof AttentionAddListener) {
				((AttentionAddListener) listener).onUpdate2AddState(id, type);
			}
		}
	}

	/** How a follow asked for by the screen went: told to the screen and to its registered fragments. */
	public void notifyAddResult(Context screen, boolean added) {
		List<Object> listeners = snapshot();
		if (!listeners.contains(screen)) {
			listeners.add(screen);
		}
		for (Object listener : listeners) {
			boolean own = listener == screen
					|| listener instanceof Fragment && ((Fragment) listener).getActivity() == screen;
			if (own && listener instanceof AttentionAddListener) {
				if (added) {
					((AttentionAddListener) listener).onAddOk(0);
				} else {
					((AttentionAddListener) listener).onAddFail(0);
				}
			}
		}
	}

	/** The user has read the information (messages). */
	public void notifyInformationRead() {
		for (Object listener : snapshot()) {
			if (listener instanceof InformationUpdateListener) {
				((InformationUpdateListener) listener).onInformationRead();
			}
			if (listener instanceof NewsStateListener) {
				((NewsStateListener) listener).onNewsUpdateDone();
			}
		}
	}

	/** The user has read the orders. */
	public void notifyOrderRead() {
		for (Object listener : snapshot()) {
			if (listener instanceof OrderUpdateListener) {
				((OrderUpdateListener) listener).onOrderUpdateDone();
			}
		}
	}

	public void setNickname(String nickname) {
		for (Object listener : snapshot()) {
			if (listener instanceof UserInfoListener) {
				((UserInfoListener) listener).onNicknameChanged(nickname);
			}
		}
	}

	public void putNickname(String nickname) { setNickname(nickname); }

	public void putHeadImage(String headImageUri) {
		for (Object listener : snapshot()) {
			if (listener instanceof UserInfoListener) {
				((UserInfoListener) listener).onHeadPortraitChanged(headImageUri);
			}
		}
	}

	/** The user picked (and the app saved) a picture as head image. */
	public void setHeadImage(String imageName, String path, Bitmap bitmap) {
		for (Object listener : snapshot()) {
			if (listener instanceof HeadImageListener) {
				((HeadImageListener) listener).onHeadImageSelected(imageName, path, bitmap);
			}
		}
	}
}
