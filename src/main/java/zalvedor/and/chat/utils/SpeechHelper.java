/*
 * Wraps one TextToSpeech engine that is set to Arabic once it initialises. init must run before
 * speak or shutdown, because until then the engine field is null.
 */
package zalvedor.and.chat.utils;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import zalvedor.and.chat.MainActivity;

public class SpeechHelper implements TextToSpeech.OnInitListener {
    private TextToSpeech textToSpeech;

    public void init(MainActivity activity) {
        textToSpeech = new TextToSpeech(activity, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is set only when initialisation reports SUCCESS, so a failed start
            // leaves the engine's default language.
            textToSpeech.setLanguage(new Locale("ar"));
        }
    }

    public void speak(String text) {
        // QUEUE_FLUSH drops any utterance still pending, so each call replaces what is being
        // spoken.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void shutdown() {
        textToSpeech.shutdown();
    }
}
