/*
 * Robolectric tests for the recognizer and synthesizer wrappers that Unity drives through
 * Speech._instance. Before each test, setUp launches the activity and initializes both engines.
 * What the recognizer hears comes from the system property named by
 * SpeechRecognizer.HEARD_PROPERTY. Each callback reaches Unity as a named message, and the tests
 * check how many arrive and in what order.
 */
package com.landenex.speech;

import com.iflytek.cloud.SpeechRecognizer;
import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private static final String SPEECH = "com.landenex.speech.Speech._instance.";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ORZActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = UnityHost.launch();
        UnityHost.call(activity, SPEECH + "speechInit 5f1e2d3c");
        UnityHost.call(activity, SPEECH + "synthesizerInit xiaoyan 50 80");
    }

    @After
    public void tearDown() {
        // System properties are global to the JVM, so clearing the property keeps heard text from
        // carrying into the next test.
        System.clearProperty(SpeechRecognizer.HEARD_PROPERTY);
    }

    @Test
    public void heardTextComesInPartsThatJoinAndCompletesOnce() throws Exception {
        // The property is set before listening starts.
        System.setProperty(SpeechRecognizer.HEARD_PROPERTY, "今天天气怎么样");
        UnityHost.call(activity, SPEECH + "speechStartListening");
        List<String> parts = UnityHost.sent("KOnSpeechResult");
        // The text may arrive split into two or more results, and joined they give the full
        // sentence.
        assertTrue(parts.size() >= 2);
        assertEquals("今天天气怎么样", String.join("", parts));
        assertEquals(List.of(""), UnityHost.sent("KOnSpeechComplete"));
        assertEquals(1, UnityHost.sent("KOnBeginOfSpeech").size());
        assertEquals(1, UnityHost.sent("KOnEndOfSpeech").size());
        assertFalse(UnityHost.sent("KOnVolumeChanged").isEmpty());
        // Completion, with an empty string, is the very last message Unity gets.
        assertEquals("KOnSpeechComplete", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[1]);
    }

    @Test
    public void nothingHeardGivesSpeechError() throws Exception {
        // With no property set nothing is heard: one error and no results.
        UnityHost.call(activity, SPEECH + "speechStartListening");
        assertEquals(1, UnityHost.sent("KOnSpeechError").size());
        assertTrue(UnityHost.sent("KOnSpeechResult").isEmpty());
    }

    @Test
    public void speakingTextCompletesAndEmptyTextFails() throws Exception {
        UnityHost.call(activity, SPEECH + "synthesizerStartSpeaking 你好");
        assertEquals(1, UnityHost.sent("KOnSynthesizerSpeakBegin").size());
        assertEquals(1, UnityHost.sent("KOnSynthesizerComplete").size());
        // The trailing space leaves the text empty, so an error is sent and the complete count
        // stays at 1.
        UnityHost.call(activity, SPEECH + "synthesizerStartSpeaking ");
        assertEquals(1, UnityHost.sent("KOnSynthesizerError").size());
        assertEquals(1, UnityHost.sent("KOnSynthesizerComplete").size());
    }

    @Test
    public void synthesizeToUriWritesAWavFile() throws Exception {
        File wav = new File(tmp.getRoot(), "speech.wav");
        // The arguments are the text and a file path, and the file is read back as WAV with signed
        // PCM and at least one frame.
        UnityHost.call(activity, SPEECH + "synthesizeToUri 你好 " + wav.getPath());
        assertEquals(1, UnityHost.sent("KOnSynthesizerComplete").size());
        try (AudioInputStream in = AudioSystem.getAudioInputStream(wav)) {
            assertEquals(AudioFormat.Encoding.PCM_SIGNED, in.getFormat().getEncoding());
            assertTrue(in.getFrameLength() > 0);
        }
    }
}
