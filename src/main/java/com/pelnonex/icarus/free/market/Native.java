/*
 * Relays events to one registered Java listener through a set of static entry points. A single
 * static field holds the listener, and setListener stores it. Each callback copies that field into
 * a local, checks it for null and passes its arguments unchanged to the matching interface method.
 * With no listener set, every void callback does nothing and the one int callback returns -1, so
 * events raised before setListener, or after it is cleared to null, are dropped rather than
 * queued.
 */
package com.pelnonex.icarus.free.market;

// The private static callbacks below are invoked from native code and forwarded to the registered listener.
public class Native {
	/**
	 * Shared by every callback and the only state the class keeps; null until setListener is
	 * called.
	 */
	static private EventListener listener;
	/**
	 * Replaces any earlier listener outright, since only one is held at a time; passing null turns
	 * all callbacks into no-ops.
	 */
	static public void setListener(EventListener _listener) {listener = _listener;}
	/**
	 * Reading the field once into a local means the null check and the call use the same object,
	 * so a setListener(null) landing between them cannot cause a NullPointerException here. The
	 * remaining callbacks follow the same pattern.
	 */
	static private void OnFullPopUp(int index) { EventListener current = listener; if (current != null) { current.OnFullPopUp(index); } }
	static private void OnMessage(String message) { EventListener current = listener; if (current != null) { current.OnMessage(message); } }
	static private void OnMessageInt(int message) { EventListener current = listener; if (current != null) { current.OnMessageInt(message); } }
	static private void OnEffectVolume(int type) { EventListener current = listener; if (current != null) { current.OnEffectVolume(type); } }
	static private void OnMusicVolume(int type) { EventListener current = listener; if (current != null) { current.OnMusicVolume(type); } }
	static private void OnPreloadStageEffects(int index) { EventListener current = listener; if (current != null) { current.OnPreloadStageEffects(index); } }
	static private void OnPreloadUIEffects(int group) { EventListener current = listener; if (current != null) { current.OnPreloadUIEffects(group); } }
	static private void OnSound(int index) { EventListener current = listener; if (current != null) { current.OnSound(index); } }
	static private void OnReset(int index) { EventListener current = listener; if (current != null) { current.OnReset(index); } }
	static private void OnStopSound(int index) { EventListener current = listener; if (current != null) { current.OnStopSound(index); } }
	static private void OnResumeSound(int index) { EventListener current = listener; if (current != null) { current.OnResumeSound(index); } }
	static private void OnLoadingBGM(int index) { EventListener current = listener; if (current != null) { current.OnLoadingBGM(index); } }
	static private void OnEffect(int index) { EventListener current = listener; if (current != null) { current.OnEffect(index); } }
	/**
	 * Both values are forwarded in the order they arrive, type first and then index.
	 */
	static private void OnDialog(int type, int index) { EventListener current = listener; if (current != null) { current.OnDialog(type, index); } }
	static private void OnStopEffect(int index) { EventListener current = listener; if (current != null) { current.OnStopEffect(index); } }
	static private void OnPauseEffect(int index) { EventListener current = listener; if (current != null) { current.OnPauseEffect(index); } }
	static private void OnResumeEffect(int index) { EventListener current = listener; if (current != null) { current.OnResumeEffect(index); } }
	static private void OnEffectLoop(int index) { EventListener current = listener; if (current != null) { current.OnEffectLoop(index); } }
	static private void OnConfSound(int volume) { EventListener current = listener; if (current != null) { current.OnConfSound(volume); } }
	static private void OnConfEffect(int volume) { EventListener current = listener; if (current != null) { current.OnConfEffect(volume); } }
	static private void OnCommand(int index) { EventListener current = listener; if (current != null) { current.OnCommand(index); } }
	static private void OnAchievement(int index) { EventListener current = listener; if (current != null) { current.OnAchievement(index); } }
	static private void OnADBRIX(int flag) { EventListener current = listener; if (current != null) { current.OnADBRIX(flag); } }
	static private void OnConfXML(String xml) { EventListener current = listener; if (current != null) { current.OnConfXML(xml); } }
	static private void OnRequestLoad(int url) { EventListener current = listener; if (current != null) { current.OnRequestLoad(url); } }
	/**
	 * The four ints are passed through in order with no checks or conversion, so the listener gets
	 * the raw values.
	 */
	static private void OnCallOF(int type, int code, int cost, int price) { EventListener current = listener; if (current != null) { current.OnCallOF(type, code, cost, price); } }
	static private void OnCafe(int index) { EventListener current = listener; if (current != null) { current.OnCafe(index); } }
	static private void OnConnectNetwork(int type) { EventListener current = listener; if (current != null) { current.OnConnectNetwork(type); } }
	/**
	 * Unlike the others, this returns a value to its caller: the listener's result when one is
	 * set, otherwise -1. For example, a call with command 5 and no listener yields -1, so a
	 * listener that itself returns -1 looks the same to the caller as having none.
	 */
	static private int OnCommandCallBack(int command) { EventListener current = listener; if (current != null) { return current.OnCommandCallBack(command); } return -1; }
	/**
	 * Implementations receive every forwarded event, and each method matches one private static
	 * callback above in name and parameters, so adding an event means changing both places
	 * together.
	 */
	public interface EventListener
	{
		void OnFullPopUp(int index);
		void OnMessage(String message);
		void OnMessageInt(int message);
		void OnEffectVolume(int type);
		void OnMusicVolume(int type);
		void OnPreloadStageEffects(int index);
		void OnPreloadUIEffects(int group);
		void OnSound(int index);
		void OnReset(int index);
		void OnStopSound(int index);
		void OnResumeSound(int index);
		void OnLoadingBGM(int index);
		void OnEffect(int index);
		void OnDialog(int type, int index);
		void OnStopEffect(int index);
		void OnPauseEffect(int index);
		void OnResumeEffect(int index);
		void OnEffectLoop(int index);
		void OnConfSound(int volume);
		void OnConfEffect(int volume);
		void OnCommand(int index);
		void OnAchievement(int index);
		void OnADBRIX(int flag);
		void OnConfXML(String xml);
		void OnRequestLoad(int url);
		void OnCallOF(int type, int code, int cost, int price);
		void OnCafe(int index);
		void OnConnectNetwork(int type);
		/**
		 * Whatever this returns is handed straight back by OnCommandCallBack, unchanged.
		 */
		int OnCommandCallBack(int command);
	}
};
