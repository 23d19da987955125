// Stand-in for a text-to-speech library's TTs, written for this project from its callers.
package com.giuseppe.salvi.icos.library.TextToSpeech;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;

/**
 * Wraps Android's TextToSpeech, raising prefix_ready once the engine initializes and giving each
 * utterance a new counter-based id.
 */
public class TTs {
	private TextToSpeech tts;
	private int utterances;

	public void InitializeTTs(final BA ba, final String prefix, final String language) {
		tts = new TextToSpeech(ba.context, status -> {
			if (status == TextToSpeech.SUCCESS && language.length() > 0)
				tts.setLanguage(new java.util.Locale(language));
			ba.raiseEvent(this, prefix + "_ready", status == TextToSpeech.SUCCESS);
		});
	}

	public boolean IsInitialized() {
		return tts != null;
	}

	private String next() {
		return "tts" + (++utterances);
	}

	public void Speaking(BA ba, String text) {
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, next());
	}

	public void AddSpeaking(BA ba, Object text) {
		tts.speak(String.valueOf(text), TextToSpeech.QUEUE_ADD, null, next());
	}

	public void PlaySilence(BA ba, long ms) {
		tts.playSilentUtterance(ms, TextToSpeech.QUEUE_ADD, next());
	}

	public void RateToSpeak(BA ba, float rate) {
		tts.setSpeechRate(rate);
	}

	public boolean IsSpeaking(BA ba) {
		return tts.isSpeaking();
	}

	public void StopToSpeak(BA ba) {
		tts.stop();
	}

	public void ShutDown(BA ba) {
		tts.shutdown();
	}
}
